// Stand-in for the Facebook SDK's CallbackManager (shrunk name), through which the login screen hands on activity results.
package com.facebook.internal;

import android.content.Intent;

public interface d {
    boolean a(int requestCode, int resultCode, Intent data);
}
