/*
 * A result callback subclass that adds no members and inherits all its behavior.
 */
package com.fyber.offerwall;

public final class PlaceholderCallback extends android.support.v4.media.BaseResultCallback {
}
