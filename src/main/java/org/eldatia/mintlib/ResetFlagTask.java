package org.eldatia.mintlib;

public final class ResetFlagTask implements Runnable {
    public final FrameGrid owner;

    public ResetFlagTask(FrameGrid owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.finished = false;
    }
}
