// Stand-in for IronSource's ad-unit factory (shrunk name) and its size entry; IronSource is an ad SDK, not rebuilt.
package com.ironsource.mediationsdk.adunit.b;

public final class d {
    public final class a_2 {
        public a_2(int width, int height) {
        }
    }
}
