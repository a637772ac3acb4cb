package androidx.appcompat.widget;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.oblario.offers.R;
import com.oblario.offers.games.Scratcher;
import com.oblario.offers.games.ScratcherHolder;
import com.oblario.offers.games.Tournament;
import com.oblario.offers.helper.DialogHelper;

import java.io.InputStream;
import java.net.URL;

import app.dispatch.ActionTask;
import app.ui.click.ActionClickHandler;
import app.ui.click.ClickDispatcher;

/**
 * The app's runnables merged into one class: kind picks the task and target must be the type that
 * task casts to. 2 loads a scratch card (on its own thread), 3 polls the tournament question.
 */
public final class GameLoadTask implements Runnable {
    public final Object target;
    public final int kind;

    public GameLoadTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // The card is fetched here, off the main thread; coord holds the scratch area as
                // fractions of the card, "left,top,right,bottom". Views change on the main thread.
                Scratcher scratcher = (Scratcher) target;
                float[] area = new float[4];
                try {
                    InputStream in = new URL(scratcher.image).openStream();
                    Bitmap card = BitmapFactory.decodeStream(in);
                    in.close();
                    String[] parts = scratcher.coord.split(",");
                    for (int i = 0; i < 4; i++) {
                        area[i] = Float.parseFloat(parts[i].trim());
                    }
                    int width = card.getWidth(), height = card.getHeight();
                    scratcher.bitmaps[0] = card;
                    scratcher.bitmaps[1] = Bitmap.createBitmap(card, (int) (area[0] * width), (int) (area[1] * height),
                            (int) ((area[2] - area[0]) * width), (int) ((area[3] - area[1]) * height));
                } catch (Exception e) {
                    scratcher.runOnUiThread(new ActionTask(scratcher, 6));
                    return;
                }
                scratcher.runOnUiThread(() -> showCard(scratcher, area));
                break;
            }
            case 3:
                // The tournament's poll: the same question is still on, so ask again.
                ((Tournament) target).loadQuestion();
                break;
        }
    }

    /**
     * The card shows with its scratch area over the nine cells, each cell covered by that area's
     * picture, and the intro dialog asks to scratch it (or to leave).
     */
    static void showCard(Scratcher scratcher, float[] area) {
        scratcher.cardImage.setImageBitmap(scratcher.bitmaps[0]);
        scratcher.guideLeft.setGuidelinePercent(area[0]);
        scratcher.guideTop.setGuidelinePercent(area[1]);
        scratcher.guideRight.setGuidelinePercent(area[2]);
        scratcher.guideBottom.setGuidelinePercent(area[3]);
        ScratcherHolder cells = new ScratcherHolder(scratcher);
        for (int i = 0; i < 9; i++) {
            scratcher.imageViews[i].setImageBitmap(scratcher.bitmaps[1]);
            scratcher.imageViews[i].setOnClickListener(cells);
        }
        Dialog dialog = DialogHelper.createDialog(scratcher, R.layout.dialog_scratcher, 0.8f);
        dialog.findViewById(R.id.dialog_scratcher_scratch).setOnClickListener(new ClickDispatcher(scratcher, 12));
        dialog.findViewById(R.id.dialog_scratcher_close).setOnClickListener(new ActionClickHandler(scratcher, 15));
        scratcher.extraDialog = dialog;
        scratcher.loadingDialog.dismiss();
        dialog.show();
    }
}
