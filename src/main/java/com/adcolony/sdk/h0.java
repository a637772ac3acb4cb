package com.adcolony.sdk;

/**
 * An offer-wall request being prepared, parked under this name by the shrinker: b holds its
 * headers (a Map) and c its UrlBuilder, which the com.fyber.offerwall handlers fill in.
 */
public final class h0 {
    public Object b;
    public Object c;
}
