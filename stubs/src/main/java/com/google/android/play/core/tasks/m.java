// Stand-in for Play Core's own Task under its shrunk name (play-core, not served): named only as a
// type.
package com.google.android.play.core.tasks;

public abstract class m {
}
