/*
 * Callback reporting a boolean allow flag together with a String named list.
 */
package com.draleria.app2026.SpecialClesses;

public interface MrkCheckListener {
    void marketCheckInfo(boolean allow, String list);
}
