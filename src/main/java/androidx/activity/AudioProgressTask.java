package androidx.activity;

import com.oblario.offers.chatsupp.AudioPlayer;
import com.oblario.offers.chatsupp.Chat;

/**
 * The app's runnables merged into one class: kind picks the branch and target must be the type
 * that branch casts to. Kind 3 moves the chat's playing audio row along, on the UI thread.
 */
public final class AudioProgressTask implements Runnable {
    public final Object target;
    public final int kind;

    public AudioProgressTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                Chat chat = (Chat) target;
                if (chat.playingPosition >= 0 && AudioPlayer.instance != null) AudioPlayer.instance.updateProgress();
                break;
        }
    }
}
