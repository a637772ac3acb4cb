package unnamed;

/** A branch that must never run: it throws. */
public final class MainRefactorBoundary {
    private MainRefactorBoundary() {
    }

    public static Void fail(Object target) {
        throw new IllegalStateException("unreachable branch for " + target);
    }
}
