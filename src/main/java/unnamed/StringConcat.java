package unnamed;

/** Appends two parts to a builder and returns the whole. */
public final class StringConcat {
    private StringConcat() {
    }

    public static String join(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
