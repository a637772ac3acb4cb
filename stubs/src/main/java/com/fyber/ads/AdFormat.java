// Stand-in for the Fyber SDK's ad formats (not served): the offer-wall pieces name only the offer wall.
package com.fyber.ads;

public enum AdFormat {
    OFFER_WALL
}
