package unnamed;

/** Turns a char table into a String (the last step of the packed-string readers). */
public final class CharArrays {
    private CharArrays() {
    }

    public static String asString(char[] chars) {
        return new String(chars);
    }
}
