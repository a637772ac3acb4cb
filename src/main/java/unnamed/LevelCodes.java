package unnamed;

/** Maps an upper-case log level name to its android.util.Log priority. */
public final class LevelCodes {
    private enum Level { VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT }

    private LevelCodes() {
    }

    /** Throws IllegalArgumentException for a name that is not a level, as Enum.valueOf does. */
    public static int parse(String name) {
        return Level.valueOf(name).ordinal() + 2;
    }
}
