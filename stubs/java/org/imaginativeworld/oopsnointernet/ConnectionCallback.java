/*
 * Stand-in for the org.imaginativeworld.oopsnointernet library, which no package registry serves.
 * Written from this app's calls only (BaseActivity); it is not the library's code.
 */
package org.imaginativeworld.oopsnointernet;

/**
 * Told whether the device has a usable connection: once when the dialog starts watching and then
 * on every change.
 */
public interface ConnectionCallback {
    void hasActiveConnection(boolean hasActiveConnection);
}
