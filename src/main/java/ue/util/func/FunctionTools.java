package ue.util.func;

/**
 * Functional interfaces that may throw checked exceptions.
 */
public interface FunctionTools {

    /**
     * A predicate of two arguments that may throw a checked exception.
     */
    @FunctionalInterface
    public interface CheckedBiPredicate<T, U, E extends Exception> {
        public boolean test(T t, U u) throws E;
    }
}
