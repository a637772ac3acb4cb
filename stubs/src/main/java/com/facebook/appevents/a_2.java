// Stand-in for the Facebook SDK's access-token/app-id pair (shrunk name), a key of the app-event queue.
package com.facebook.appevents;

public final class a_2 {
}
