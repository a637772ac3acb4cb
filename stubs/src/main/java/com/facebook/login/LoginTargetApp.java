// Stand-in for the Facebook SDK's login target app, the type of fields the inlined login code reads without naming it.
package com.facebook.login;

public enum LoginTargetApp {
    FACEBOOK("facebook");

    public final String a;

    LoginTargetApp(String name) {
        this.a = name;
    }
}
