package com.oblario.offers;

import android.widget.Toast;

import com.oblario.offers.helper.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class FaqRetryCallback extends android.support.v4.media.BaseResultCallback {
    public final Faq faq;

    public FaqRetryCallback(Faq faq)
    {
        this.faq = faq;
    }

    @Override
    public final void handleList(ArrayList<HashMap<String, String>> list) {
        faq.loadingDialog.dismiss();
        faq.faqList = list;
        faq.setupList();
    }

    /**
     * The loading dialog is dismissed on every error. Code -9 offers a retry dialog that reruns
     * the request through MultiTypeListener kind 0. Any other code shows message as a long toast.
     */
    @Override
    public final void onError(int code, String message) {
        faq.loadingDialog.dismiss();
        if (code == -9)
        {
            faq.alertDialog = DialogHelper.showConnectionDialog(faq.alertDialog,
                    faq, new MultiTypeListener(this, 0));
        } else {
            Toast.makeText(faq , message, Toast.LENGTH_LONG).show();
        }
    }
}
