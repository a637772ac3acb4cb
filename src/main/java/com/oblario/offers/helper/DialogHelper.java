package com.oblario.offers.helper;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.oblario.offers.DialogConfirmListener;
import com.oblario.offers.MultiClickListener;
import com.oblario.offers.OfferClickListener;
import com.oblario.offers.R;

import org.eldatia.mintlib.HtmlGame;

import java.util.HashMap;

import app.ui.click.ButtonClickListener;
import app.ui.click.ClickDispatcher;
import app.ui.click.ClickListener;
import app.ui.click.ClickRouter;

/**
 * The dialogs every screen shares (loading, connection retry, error, notice, confirm, offers,
 * prompt) and small view and intent helpers. The buttons are the app's kind-switch listeners:
 * ButtonClickListener 12 runs a DialogListener, ClickListener 18 and OfferClickListener (any mode
 * but 0) a DialogCallback, ClickRouter 16 an ActionHandler.
 */
public final class DialogHelper {

    /** The error dialog on show; MultiClickListener 14 closes it together with its screen. */
    public static Dialog activeDialog;

    /** The action of a retry dialog: it repeats the failed work and dismisses its dialog. */
    public interface DialogListener {
        void onAction();
    }

    /** A retry that is also a dialog action. */
    public interface RetryListener extends DialogListener {
    }

    /** The two answers of a yes/no dialog. */
    public interface DialogCallback {
        void onPositive();

        void onNegative();
    }

    /** The one button of a prompt dialog. */
    public interface ActionHandler {
        void perform();
    }

    private DialogHelper() {
    }

    /** A dialog of the given layout over the whole width, dimming the screen by dim. */
    public static Dialog createDialog(Context context, int layout, float dim) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = dim;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        return dialog;
    }

    public static Dialog createLoadingDialog(Context context) {
        return createDialog(context, R.layout.dialog_loading, 0.5f);
    }

    public static ProgressDialog createProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.please_wait));
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * The connection-lost dialog that every screen shows on error -9: retry runs the listener,
     * which dismisses the dialog itself; exit closes the dialog and the screen. A dialog passed in
     * is shown again with the new listener.
     */
    public static Dialog showConnectionDialog(Dialog dialog, Activity activity, DialogListener listener) {
        return showRetryDialog(dialog, activity, new ButtonClickListener(listener, 12));
    }

    /** The same dialog for callers that retry from a click of their own. */
    public static Dialog showRetryDialog(Dialog dialog, Activity activity, View.OnClickListener retry) {
        if (dialog == null) {
            dialog = createDialog(activity, R.layout.dialog_connection, 0.8f);
            dialog.findViewById(R.id.dialog_connection_exit)
                    .setOnClickListener(new DialogConfirmListener(1, dialog, activity));
        }
        dialog.findViewById(R.id.dialog_connection_retry).setOnClickListener(retry);
        dialog.show();
        return dialog;
    }

    /** An error the screen cannot go on from: closing it closes the screen. */
    public static Dialog showErrorDialog(Activity activity, String title, String message) {
        Dialog dialog = createDialog(activity, R.layout.dialog_error, 0.8f);
        ((TextView) dialog.findViewById(R.id.dialog_error_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialog_error_desc)).setText(message);
        dialog.findViewById(R.id.dialog_error_close).setOnClickListener(new MultiClickListener(activity, 14));
        activeDialog = dialog;
        dialog.show();
        return dialog;
    }

    /** The server's global notice; closing it leaves the screen open. */
    public static void showNotice(Activity activity, String notice) {
        Dialog dialog = createDialog(activity, R.layout.dialog_error, 0.8f);
        ((TextView) dialog.findViewById(R.id.dialog_error_title)).setText(R.string.notice);
        ((TextView) dialog.findViewById(R.id.dialog_error_desc)).setText(fromHtml(notice));
        dialog.findViewById(R.id.dialog_error_close).setOnClickListener(new ClickDispatcher(dialog, 8));
        dialog.show();
    }

    /** A message with one button; when finish is true the button also closes the screen. */
    public static void showMessage(Activity activity, String message, boolean finish) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new FinishOnClickListener(activity, finish))
                .create();
        dialog.setOnShowListener(new FbColorOnShowListener(dialog, activity));
        dialog.show();
    }

    /** A yes/no question: yes runs onPositive, no closes the dialog and runs onNegative. */
    public static Dialog show(Activity activity, String message, DialogCallback callback) {
        Dialog dialog = createDialog(activity, R.layout.dialog_quit, 0.8f);
        ((TextView) dialog.findViewById(R.id.dialog_quit_desc)).setText(message);
        dialog.findViewById(R.id.dialog_quit_yes).setOnClickListener(new ClickListener(callback, 18));
        dialog.findViewById(R.id.dialog_quit_no).setOnClickListener(new OfferClickListener(1, dialog, callback));
        dialog.show();
        return dialog;
    }

    /** "Earn more in Offers": yes runs onPositive, later runs onNegative. Shown by the caller. */
    public static Dialog createOffersDialog(Activity activity, DialogCallback callback) {
        Dialog dialog = createDialog(activity, R.layout.dialog_offers, 0.8f);
        dialog.findViewById(R.id.dialog_offers_yes).setOnClickListener(new ClickListener(callback, 18));
        dialog.findViewById(R.id.dialog_offers_no).setOnClickListener(new OfferClickListener(1, dialog, callback));
        return dialog;
    }

    /** The offers dialog titled "Time up", for games whose time ran out. */
    public static Dialog createTimeupDialog(Activity activity, DialogCallback callback) {
        Dialog dialog = createOffersDialog(activity, callback);
        ((TextView) dialog.findViewById(R.id.dialog_offers_title)).setText(R.string.time_up);
        return dialog;
    }

    /** "Not available now", with one button that runs the handler. Shown by the caller. */
    public static Dialog createPromptDialog(Activity activity, ActionHandler handler) {
        Dialog dialog = createDialog(activity, R.layout.dialog_prompt, 0.8f);
        dialog.findViewById(R.id.dialog_prompt_btn).setOnClickListener(new ClickRouter(handler, 16));
        return dialog;
    }

    /** The same message, its button running a DialogListener. Shown by the caller. */
    public static Dialog createDialog(Activity activity, DialogListener listener) {
        Dialog dialog = createDialog(activity, R.layout.dialog_prompt, 0.8f);
        dialog.findViewById(R.id.dialog_prompt_btn).setOnClickListener(new ButtonClickListener(listener, 12));
        return dialog;
    }

    /** Opens an HTML game: url, landscape when ori, the host filter off when na. */
    public static Intent createGameIntent(Context context, String url, boolean ori, boolean na) {
        String[] keys = HtmlGame.strings;
        return new Intent(context, HtmlGame.class)
                .putExtra(keys[11], url)
                .putExtra(keys[5], url)
                .putExtra(keys[16], ori)
                .putExtra(keys[15], !na)
                .putExtra(keys[7], R.layout.dialog_quit)
                .putExtra(keys[9], R.id.dialog_quit_desc)
                .putExtra(keys[6], context.getString(R.string.quit_game))
                .putExtra(keys[14], ContextCompat.getColor(context, R.color.colorPrimaryDark));
    }

    /** The offer wall's "info" map ("app_id", "app_secret"), or null. */
    @SuppressWarnings("unchecked")
    public static HashMap<String, String> getParams(Intent intent) {
        return (HashMap<String, String>) intent.getSerializableExtra("info");
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** Server texts carry HTML and "\n" line breaks. */
    public static CharSequence formatText(String text) {
        return fromHtml(text.replace("\n", "<br>"));
    }

    /** The app's name in the brand colours. */
    public static void styleLogo(Activity activity, View view) {
        TextView logo = (TextView) view;
        logo.setText(R.string.app_name);
        styleTitle(activity, logo);
    }

    public static void styleTitle(Activity activity, TextView title) {
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        float width = title.getPaint().measureText(title.getText().toString());
        title.getPaint().setShader(new LinearGradient(0, 0, width, title.getTextSize(),
                ContextCompat.getColor(activity, R.color.colorPrimary),
                ContextCompat.getColor(activity, R.color.colorPrimaryLight), Shader.TileMode.CLAMP));
    }
}
