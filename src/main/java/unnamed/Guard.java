package unnamed;

/** A branch that must never run: it throws. */
public final class Guard {
    private Guard() {
    }

    public static Void fail(Object target) {
        throw new IllegalStateException("unreachable branch for " + target);
    }
}
