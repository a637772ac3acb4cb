/*
 * Holds the app id, user id and security token, filled either with empty defaults or from a
 * Builder whose app id is trimmed.
 */
package com.fyber.offerwall;

public final class Credentials {
    public static Credentials DEFAULT = new Credentials();

    public final String appId;
    /**
     * userId is the only non-final field, so it can change after construction, even on the shared
     * DEFAULT instance.
     */
    public String userId;
    public final String securityToken;

    // This is the empty (defaulted) instance
    public Credentials() {
        appId = "";
        userId = "";
        securityToken = null;
    }

    /**
     * Copies the builder's fields as they are; nothing is validated here.
     */
    public Credentials(Builder builder) {
        appId = builder.appId;
        userId = builder.userId;
        securityToken = builder.securityToken;
    }

    @Override public String toString() {
        return String.format("AppId - %s\nUserId - %s\nSecurityToken - %s",
                appId,
                com.vungle.warren.utility.e.z(userId) ? userId : "N/A",
                com.vungle.warren.utility.e.z(securityToken) ? securityToken : "N/A");
    }

    public static final class Builder {
        public String appId;
        public String userId;
        public String securityToken;

        public Builder(String appId) {
            // A null app id stays null instead of throwing; any other id loses surrounding
            // whitespace, e.g. " 123 " becomes "123".
            this.appId = appId != null ? appId.trim() : null;
        }
    }
}
