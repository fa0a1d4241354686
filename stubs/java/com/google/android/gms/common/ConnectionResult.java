// Stand-in for Google Play services (a host program on the device): only the member the lib reads.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
