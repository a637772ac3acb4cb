package com.oblario.offers.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.oblario.offers.helper.AppSettings;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The push switch's topic change reaches Firebase Messaging: "misc" on, then off. */
@RunWith(RobolectricTestRunner.class)
public class PushTopicTest {
    @Test
    public void pushSwitchSubscribesAndUnsubscribesTheMiscTopic() {
        AppSettings.initialized = true;
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        Set<String> topics = FirebaseMessaging.getInstance(FirebaseApp.getInstance()).j.getResult().topics;
        settings.notificationSwitch.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        settings.notificationSwitch.setChecked(true);
        assertFalse(topics.contains("misc"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(topics.contains("misc"));
        settings.notificationSwitch.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(topics.contains("misc"));
    }
}
