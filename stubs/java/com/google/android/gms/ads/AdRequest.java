// Stand-in for the ad service's request (an ad service, which can't be had here): only the members
// the apps call.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
