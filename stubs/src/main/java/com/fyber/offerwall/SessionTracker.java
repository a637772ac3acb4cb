// Stand-in for the Fyber offer wall's session tracker (not served): tracks nothing.
package com.fyber.offerwall;

public final class SessionTracker {
}
