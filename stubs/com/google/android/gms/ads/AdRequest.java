// Stand-in for part of the Google Mobile Ads SDK, which is not served here (see README): it shows
// no ad and reaches no network.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
