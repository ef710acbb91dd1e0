/*
 * Callback contract with a single method for reacting to a session logout.
 */
package com.draleria.app2026.Activitys.Login;

public interface LogoutListener {
    void OnSessionLogout();
}
