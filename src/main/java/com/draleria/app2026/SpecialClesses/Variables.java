/*
 * Public mutable static Strings read app-wide: an app id, an app name, two base URLs and an
 * authorization key.
 */
package com.draleria.app2026.SpecialClesses;

public class Variables {

    public static String app_id = "1";

    public static String app_name = "GAMA 567";

    public static String AppUrl = "https://app.sample-host.example/";
    public static String AppUrl2 = "https://sample-host.example/";

    public static String authorization_key = "YOUR_AUTHORIZATION_KEY";

}
