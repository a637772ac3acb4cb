package unnamed;

/** Turns a char table into a String (the last step of the packed-string readers). */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(char[] chars) {
        return new String(chars);
    }

    public static String fromChars(char[] chars) {
        return new String(chars);
    }

    public static String validateInput(char[] chars) {
        return new String(chars);
    }
}
