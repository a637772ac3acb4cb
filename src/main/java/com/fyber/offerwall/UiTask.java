package com.fyber.offerwall;

/**
 * Runnable that delegates to {@link #doWork()}.
 *
 * @see com.fyber.offerwall.ThreadedRequester
 */
public abstract class UiTask implements Runnable {
    /**
     * Final so subclasses put their work only in doWork.
     */
    @Override public final void run() {
        doWork();
    }

    /**
     * The work done when this task runs.
     */
    public abstract void doWork();
}
