// Stand-in for the Facebook SDK's flush behaviour (shrunk name).
package com.facebook.appevents;

public enum i {
    AUTO, EXPLICIT_ONLY
}
