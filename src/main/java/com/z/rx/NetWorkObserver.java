/*
 * Holds a global network flag, publicly writable, that hasNetwork simply returns.
 */
package com.z.rx;

public class NetWorkObserver {

    public static boolean isNetworkAvailable = true;

    public static boolean hasNetwork() {
        return isNetworkAvailable;
    }
}
