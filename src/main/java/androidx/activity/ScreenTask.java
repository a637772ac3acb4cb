package androidx.activity;

import android.app.Activity;
import android.view.View;

import com.oblario.offers.Home;
import com.oblario.offers.Support;
import com.oblario.offers.chatsupp.ChatSession;

/**
 * The app's runnables merged into one class: kind picks the branch and target must be the type
 * that branch casts to. Kind 10 shows Home's loaded interstitial over the target screen, 5
 * scrolls Support to its newest message and 6 starts a chat session.
 */
public final class ScreenTask implements Runnable {
    public final Object target;
    public final int kind;

    public ScreenTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                // Support: the newest message comes into view
                Support support = (Support) target;
                support.scrollView.fullScroll(View.FOCUS_DOWN);
                break;
            case 6:
                ((ChatSession) target).start();
                break;
            case 10:
                Home.showAd((Activity) target);
                break;
        }
    }
}
