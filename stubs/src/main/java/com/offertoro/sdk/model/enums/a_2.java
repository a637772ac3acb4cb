// Stand-in for OfferToro's offer type (shrunk name).
package com.offertoro.sdk.model.enums;

public enum a_2 {
    SDK_WALL
}
