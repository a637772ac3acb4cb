package unnamed;

/** Starts a builder with a prefix. */
public final class StringHelper {
    private StringHelper() {
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }
}
