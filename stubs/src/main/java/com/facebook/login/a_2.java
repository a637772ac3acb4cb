// Stand-in for the Facebook SDK's code challenge method (shrunk name).
package com.facebook.login;

public enum a_2 {
    S256, PLAIN
}
