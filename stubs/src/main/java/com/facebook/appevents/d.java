// Stand-in for the Facebook SDK's app event (shrunk name).
package com.facebook.appevents;

public final class d {
}
