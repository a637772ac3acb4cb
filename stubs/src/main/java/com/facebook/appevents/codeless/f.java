// Stand-in for the Facebook SDK's view indexer (shrunk name): the timer and last tree hash that merged library branches use; nothing is uploaded.
package com.facebook.appevents.codeless;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import java.util.Timer;

public final class f {
    public static final String e_3 = "ViewIndexer";
    public Timer c_3;
    public String d;

    public void b(GraphRequest request, String treeHash) {
        d = treeHash;
    }

    public void c() {
    }

    public static final class a_2 {
        public static GraphRequest a(String tree, AccessToken token, String appId) {
            return null;
        }
    }
}
