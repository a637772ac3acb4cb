package com.oblario.offers.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.click.ActionClickHandler;
import app.ui.click.ClickDispatcher;
import app.ui.click.ClickRouter;

import com.oblario.offers.R;
import com.android.volley.toolbox.StringRequest;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.ErrorResponseListener;
import org.eldatia.mintlib.JsonResponseListener;

/**
 * Opens a link of the app's own site (https://domain_name/...): the server answers the link in
 * JSON and its message shows here. After a done link the user signs in again (ClickRouter kind 1)
 * or closes (ClickDispatcher kind 1); after a failed one only closes (ActionClickHandler kind 2).
 */
public class Deeplink extends AppCompatActivity {

    public TextView messageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deeplink);
        messageView = findViewById(R.id.deeplink_message);
        findViewById(R.id.deeplink_close).setOnClickListener(new ActionClickHandler(new Callback(this), 2));
        DeeplinkCallback callback = new DeeplinkCallback(this);
        ApiConfig.requestQueue(getApplicationContext()).add(new StringRequest(getIntent().getDataString(),
                new JsonResponseListener(callback), new ErrorResponseListener(callback, 1)));
    }

    /** The screen that a failed link closes. */
    public static final class Callback {
        public final Activity activity;

        public Callback(Activity activity) {
            this.activity = activity;
        }
    }

    /** The screen that a done link restarts or closes. */
    public static final class ResponseHandler {
        public final Deeplink deeplink;

        public ResponseHandler(Deeplink deeplink) {
            this.deeplink = deeplink;
        }
    }

    /** The server's answer to the link. */
    public static final class DeeplinkCallback extends android.support.v4.media.BaseResultCallback {
        public final Deeplink deeplink;

        public DeeplinkCallback(Deeplink deeplink) {
            this.deeplink = deeplink;
        }

        @Override
        public void onSuccess(String message) {
            deeplink.messageView.setText(message);
            ResponseHandler handler = new ResponseHandler(deeplink);
            View signIn = deeplink.findViewById(R.id.deeplink_signin);
            signIn.setVisibility(View.VISIBLE);
            signIn.setOnClickListener(new ClickRouter(handler, 1));
            deeplink.findViewById(R.id.deeplink_close).setOnClickListener(new ClickDispatcher(handler, 1));
        }

        @Override
        public void onError(int code, String message) {
            deeplink.messageView.setText(message);
        }
    }
}
