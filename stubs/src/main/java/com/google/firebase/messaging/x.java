// Stand-in for Firebase Messaging's token request de-duplicator under its shrunk name (push, not
// served here): the token requests in flight, by token scope.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class x {
    public final Map<String, Task<String>> b = new HashMap<>();
}
