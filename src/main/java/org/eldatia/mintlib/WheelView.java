package org.eldatia.mintlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.oblario.offers.R;
import com.oblario.offers.games.WheelCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The spin wheel: one segment per entry, the last one under the pointer while the wheel rests. A
 * tap winds it up (ClickDispatcher 15), WheelAnimatorListener keeps it turning until the result is
 * in, and applyValue stops it on the won segment, which is then highlighted.
 */
public final class WheelView extends View {
    /** Texts for the wheel screen; [1] is shown when the wheel has no segments to spin. */
    public static String[] messages;

    public int primaryColor, borderWidth, secondaryColor, spacing;
    public Callback callback;
    public ArrayList<HashMap<String, String>> entries;
    public int segmentCount;
    public int highlightIndex = -1;
    /** busy runs from the tap until the result shows; stopRequested and resultReady lead the stop. */
    public boolean busy, stopRequested, resultReady;
    public HashMap<String, String> resultData;
    /** The spin request's last path part: the multiplier played. */
    public String wheelKey;
    public ViewPropertyAnimator animator;
    public WheelAnimatorListener animatorListener;
    public final Handler spinHandler = new Handler();
    /** Runs when the wind-up is over: the spin goes to the server with the chosen multiplier. */
    public final Runnable spinEndRunnable = () -> {
        wheelKey = String.valueOf(((WheelCallback) callback).wheel.multiplier);
        ApiConfig.execute(getContext(), new WheelSpinRequest(this));
    };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public WheelView(Context context) {
        super(context);
        messages = new String[]{"", context.getString(R.string.wheel_empty)};
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListener(Callback callback) {
        this.callback = callback;
    }

    public void setData(ArrayList<HashMap<String, String>> data) {
        entries = data;
        segmentCount = data.size();
        invalidate();
    }

    /** A multiplier can change only while the wheel is not turning. */
    public boolean canApply(int multiplier) {
        return !busy;
    }

    /**
     * Stops the wheel on the segment at index: the entries turn so that it comes last, and the
     * wheel slows down to a whole number of turns, where the last segment rests under the pointer.
     */
    public static void applyValue(WheelView view, int index) {
        Collections.rotate(view.entries, view.segmentCount - 1 - index);
        view.stopRequested = true;
        float rest = view.getRotation() - view.getRotation() % 360f + 3 * 360f;
        view.animator.setInterpolator(new DecelerateInterpolator()).setDuration(3000).rotation(rest).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (segmentCount == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight()) - 2f * spacing;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        float sweep = 360f / segmentCount;
        paint.setTextSize(size / 18f);
        for (int i = 0; i < segmentCount; i++) {
            // segment i is centred i - (segmentCount - 1) steps from the top
            float centre = -90f + (i - (segmentCount - 1)) * sweep;
            int fill = i == highlightIndex ? ContextCompat.getColor(getContext(), R.color.colorPrimaryLight)
                    : i % 2 == 0 ? primaryColor : secondaryColor;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fill);
            canvas.drawArc(oval, centre - sweep / 2f, sweep, true, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(secondaryColor);
            canvas.drawArc(oval, centre - sweep / 2f, sweep, true, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fill == primaryColor ? secondaryColor : primaryColor);
            double angle = Math.toRadians(centre);
            float radius = size * 0.32f;
            canvas.drawText(TextUtils.join(" ", entries.get(i).values()),
                    oval.centerX() + (float) (radius * Math.cos(angle)),
                    oval.centerY() + (float) (radius * Math.sin(angle)), paint);
        }
    }
}
