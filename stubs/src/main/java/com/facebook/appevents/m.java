// Stand-in for the Facebook SDK's flush reason (shrunk name).
package com.facebook.appevents;

public enum m {
    EVENT_THRESHOLD
}
