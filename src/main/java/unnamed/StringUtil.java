package unnamed;

/** Turns a char table into a String (the last step of the packed-string readers). */
public final class StringUtil {
    private StringUtil() {
    }

    public static String fromChars(char[] chars) {
        return new String(chars);
    }
}
