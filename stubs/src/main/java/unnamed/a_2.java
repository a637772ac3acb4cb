// Stand-in for AdColony's logger and two string helpers merged with it (shrunk name); AdColony is an ad SDK that no registry serves.
package unnamed;

import android.util.Log;

public final class a_2 {
    public static void i(boolean toConsole, String message, int level, int type) {
        Log.println(level == 0 ? Log.ERROR : level == 1 ? Log.WARN : Log.INFO, "AdColony", message);
    }

    public static StringBuilder d(String start) {
        return new StringBuilder(start);
    }

    public static String c(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
