// Stand-in for Firebase Dynamic Links' DynamicLink.Builder, under the name the code gives it
// (firebase-dynamic-links, not served): the link's parameters and the builder's own, with the
// app's API key.
package app.ui.common.click.link.builder;

import android.os.Bundle;

import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl;

public final class DynamicLinkBuilder {
    public final FirebaseDynamicLinksImpl firebaseDynamicLinksImpl;
    public final Bundle builderParameters = new Bundle();
    public final Bundle fdlParameters = new Bundle();

    public DynamicLinkBuilder(FirebaseDynamicLinksImpl links) {
        firebaseDynamicLinksImpl = links;
        builderParameters.putString("apiKey", links.app.apiKey);
        builderParameters.putBundle("parameters", fdlParameters);
    }
}
