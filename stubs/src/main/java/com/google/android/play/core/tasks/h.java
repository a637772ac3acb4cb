// Stand-in for Play Core's task listener under its shrunk name (play-core, not served): hears a
// finished task.
package com.google.android.play.core.tasks;

public interface h {
    void a(m task);
}
