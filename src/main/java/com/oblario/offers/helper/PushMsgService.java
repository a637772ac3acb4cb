package com.oblario.offers.helper;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/** Receives the pushed messages (Settings subscribes the "misc" topic) and shows each on PushMsg. */
public class PushMsgService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        startActivity(new Intent(this, PushMsg.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("title", data.get("title")).putExtra("msg", data.get("msg")));
    }
}
