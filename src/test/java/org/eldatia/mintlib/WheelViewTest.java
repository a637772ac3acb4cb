package org.eldatia.mintlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    @Test
    public void theWonSegmentComesLastAndTheWheelRestsOnAWholeTurn() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        ArrayList<HashMap<String, String>> segments = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            HashMap<String, String> segment = new HashMap<>();
            segment.put("t", "s" + i);
            segments.add(segment);
        }
        wheel.setData(segments);
        wheel.setRotation(800f);
        wheel.animator = wheel.animate();
        wheel.busy = true;
        assertFalse(wheel.canApply(2));

        WheelView.applyValue(wheel, 1);
        assertTrue(wheel.stopRequested);
        assertEquals("s1", wheel.entries.get(4).get("t"));
        assertEquals("s2", wheel.entries.get(0).get("t"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // 800 is two turns and 80 degrees; the wheel slows down to five whole turns
        assertEquals(1800f, wheel.getRotation(), 0f);
    }
}
