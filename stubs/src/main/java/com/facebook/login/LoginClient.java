// Stand-in for the Facebook SDK's LoginClient: the request the inlined login code builds and the result code it reports.
package com.facebook.login;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Set;

/**
 * Request keeps only five of its arguments and parcels only the auth id, unlike the SDK's, which
 * stores and parcels all its fields.
 */
public final class LoginClient {
    public interface c {
    }

    public static final class Request implements Parcelable {
        public final String a;
        public final Set<String> b;
        public final String c;
        public final String e;
        public final LoginTargetApp l;
        public boolean f_3;
        public String j;
        public boolean k_2;
        public boolean m;
        public boolean n;

        public Request(String loginBehavior, Set<String> permissions, String defaultAudience, String authType,
                       String applicationId, String authId, LoginTargetApp targetApp, String nonce,
                       String codeVerifier, String codeChallenge, a_2 codeChallengeMethod) {
            this.a = loginBehavior;
            this.b = permissions;
            this.c = defaultAudience;
            this.e = authId;
            this.l = targetApp;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(e);
        }
    }

    public static final class Result {
        public enum a_2 {
            ERROR
        }
    }
}
