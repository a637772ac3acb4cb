package unnamed;

/** Turns a char table into a String (the last step of the packed-string readers). */
public final class Texts {
    private Texts() {
    }

    public static String of(char[] chars) {
        return new String(chars);
    }
}
