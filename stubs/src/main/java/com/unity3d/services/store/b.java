// Stand-in for Unity Ads' store operation type (shrunk name); Unity Ads is not served.
package com.unity3d.services.store;

public final class b {
}
