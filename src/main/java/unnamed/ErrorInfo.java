/*
 * Static helpers for building message text; each builder method returns a new StringBuilder seeded
 * with its argument, and they differ only in name.
 */
package unnamed;

/** Starts the message builders of the error paths, and joins two parts onto one. */
public final class ErrorInfo {
    /**
     * Private, so the class is never instantiated; all members are static.
     */
    private ErrorInfo() {
    }

    public static StringBuilder builder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder begin(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder describe(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder message(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder withPrefix(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder create(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder createBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder of(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder startBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder builderOf(String s) {
        return new StringBuilder(s);
    }

    /**
     * Appends both parts to the given builder, which therefore keeps them, and returns the full
     * text; a builder holding "x" with "a" and "b" gives "xab".
     */
    public static String appendPair(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
