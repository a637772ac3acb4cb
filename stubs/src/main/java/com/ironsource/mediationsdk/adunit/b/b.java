// Stand-in for an IronSource ad-unit key (shrunk name); IronSource is an ad SDK, not rebuilt.
package com.ironsource.mediationsdk.adunit.b;

public final class b {
}
