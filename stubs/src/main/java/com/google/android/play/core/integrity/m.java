// Stand-in for a Play Integrity internal value under its shrunk name (play-integrity, not served):
// named only as a type.
package com.google.android.play.core.integrity;

public abstract class m {
}
