// Stand-in for the Fyber SDK's requester that takes a result Intent (not served).
package com.fyber.requesters;

import android.content.Intent;

public interface IntentRequester {
    void handleIntent(Intent intent);
}
