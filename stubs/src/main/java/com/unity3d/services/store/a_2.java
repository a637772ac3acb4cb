// Stand-in for Unity Ads' store error type (shrunk name); Unity Ads is not served.
package com.unity3d.services.store;

public enum a_2 {
    UNKNOWN_ERROR, NO_SUCH_METHOD, ILLEGAL_ACCESS, JSON_ERROR, INVOCATION_TARGET, CLASS_NOT_FOUND
}
