/*
 * Serves two roles, chosen by constructor. The no-arg form is a serial task runner: enqueueTask
 * adds to a lazily made ArrayDeque, and drainTasks runs the queued tasks one by one, with lock as
 * the monitor. The View form keeps a HashSet of FullscreenListener, and the view itself is the
 * lock. In that form, enterFullscreen and exitFullscreen resize the view, notify each listener,
 * and read isFullscreen as the current fullscreen state. Only the View form may call enter or
 * exit, since both cast lock to View. Only the no-arg form may queue tasks.
 */
package app.player.listeners

import android.view.View
import android.view.ViewGroup
import com.google.android.play.core.tasks.h
import com.google.android.play.core.tasks.m
import com.ytplayer.library.player.listeners.FullscreenListener
import java.util.AbstractCollection
import java.util.ArrayDeque
import java.util.HashSet
import java.util.Queue

class FullscreenHelper {
    // Task queue for the no-arg constructor, fullscreen listeners for a target view
    var listeners: AbstractCollection<Any>? = null

    // While draining tasks this flag marks a drain in progress
    var isFullscreen: Boolean = false
    /**
     * In the no-arg form this is a private monitor object. In the View form it is the target view
     * itself, which enterFullscreen and exitFullscreen cast back to resize.
     */
    val lock: Any

    constructor() {
        this.lock = Any()
    }

    constructor(targetView: View) {
        this.lock = targetView

        listeners = HashSet()
    }

    /**
     * Must be called only on the no-arg form, because the Queue cast fails on the View form's
     * HashSet.
     */
    fun enqueueTask(task: h) {
        synchronized(lock) {
            if (listeners == null) {
                listeners = ArrayDeque()
            }

            (listeners as Queue<h>).add(task)
        }
    }

    /**
     * Returns at once if nothing was ever queued, or if a drain is already running. In that second
     * case the running drain picks up anything newly added. Each task runs with result outside the
     * lock, so a task can enqueue more work without blocking on the monitor.
     */
    fun drainTasks(result: m) {
        synchronized(lock) {
            if (listeners == null || isFullscreen) {
                return
            }

            isFullscreen = true;
        }


        while (true) {
            var fullscreenTask: h? = null

            // The poll and the clearing of the flag happen under one lock. So a task added after
            // an empty poll is left for the next drainTasks call, which the cleared flag no longer
            // turns away.
            synchronized(lock) {
                fullscreenTask = (listeners as Queue<h>).poll()

                if (fullscreenTask == null) {
                    isFullscreen = false;
                    return;
                }
            }

            fullscreenTask!!.a(result)
        }
    }

    /**
     * Not synchronized; the flag alone stops repeats, so a second call while fullscreen neither
     * resizes nor notifies again. The code reassigns layoutParams after setting both sizes to
     * MATCH_PARENT, so the view lays out again, and then it calls each listener.
     */
    fun enterFullscreen() {
        if (isFullscreen) {
            return;
        }

        isFullscreen = true

        val layoutParams = (lock as View).layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lock.layoutParams = layoutParams;

        for (listener in listeners as Set<FullscreenListener>) {
            listener.onEnterFullscreen()
        }
    }

    /**
     * Mirrors enterFullscreen. It returns early unless fullscreen, restores a WRAP_CONTENT height
     * with a MATCH_PARENT width, and then notifies each listener of the exit.
     */
    fun exitFullscreen() {
        if (!isFullscreen) {
            return;
        }

        isFullscreen = false

        val layoutParams = (lock as View).layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lock.layoutParams = layoutParams;

        for (listener in listeners as Set<FullscreenListener>) {
            listener.onExitFullscreen()
        }
    }
}
