// Stand-in for the Fyber offer wall's user-id source (not served): its class is the lock around the
// generated user id in OfferWallSession.
package com.fyber.offerwall;

public final class UserIdProvider {
}
