// Stand-in for Firebase Dynamic Links' implementation (firebase-dynamic-links, not served; its
// service is shut down): builds the long form of a link from the builder's parameters instead of
// asking the service to shorten it, and reads the deep link from an opening intent.
package com.google.firebase.dynamiclinks.internal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.ui.common.click.link.builder.DynamicLinkBuilder;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.b;
import com.google.firebase.dynamiclinks.c;

public final class FirebaseDynamicLinksImpl extends FirebaseDynamicLinks {
    public final FirebaseApp app;
    public final Api googleApi = new Api();

    public FirebaseDynamicLinksImpl(FirebaseApp app) {
        this.app = app;
    }

    @Override
    public DynamicLinkBuilder createDynamicLink() {
        return new DynamicLinkBuilder(this);
    }

    @Override
    public Task<b> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) return Tasks.forResult(null);
        // A long link names its deep link in "link"; any other link is the deep link itself.
        String link = data.isHierarchical() ? data.getQueryParameter("link") : null;
        return Tasks.forResult(new b(new DynamicLinkData(link != null ? link : data.toString())));
    }

    /** The request to make a short link from the builder's parameters. */
    public static final class CreateShortDynamicLinkImpl {
        final Bundle parameters;

        public CreateShortDynamicLinkImpl(Bundle parameters) {
            this.parameters = parameters;
        }
    }

    /** Where requests go; here they are answered on this device. */
    public static final class Api {
        public Task<c> doWrite(CreateShortDynamicLinkImpl request) {
            Bundle builder = request.parameters;
            Uri dynamicLink = builder.getParcelable("dynamicLink");
            if (dynamicLink != null) return Tasks.forResult(new c(dynamicLink));
            String prefix = builder.getString("domainUriPrefix");
            if (!prefix.contains("://")) prefix = "https://" + prefix;
            Uri.Builder link = Uri.parse(prefix).buildUpon().path("/");
            Bundle fdl = builder.getBundle("parameters");
            for (String key : fdl.keySet()) {
                Object value = fdl.get(key);
                if (value != null) link.appendQueryParameter(key, value.toString());
            }
            return Tasks.forResult(new c(link.build()));
        }
    }
}
