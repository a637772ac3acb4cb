// Stand-in for AdMob's ad request (play-services-ads; an ad service): asks for nothing more than
// an ad.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
