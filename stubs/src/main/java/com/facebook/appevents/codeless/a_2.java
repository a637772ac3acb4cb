// Stand-in for a Facebook SDK codeless-events class (shrunk name), named only as a crash-shield key.
package com.facebook.appevents.codeless;

public final class a_2 {
}
