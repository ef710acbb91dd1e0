/*
 * Callback contract that hands a notification's title and message, both strings, to one
 * implementing method.
 */
package com.draleria.app2026.CallBacks;

public interface NotiCallBack {
    void onNotiMessageReceive(String title, String message);
}
