package androidx.core.content.res;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's runnables merged into one class: kind picks the branch and first and second must be
 * the types that branch casts to. Kind 1 brings a list back to its first (newest) row once it
 * is laid out.
 */
public final class ListScrollTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ListScrollTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((LinearLayoutManager) first).scrollToPositionWithOffset(0, 0);
                ((RecyclerView) second).invalidate();
                break;
        }
    }
}
