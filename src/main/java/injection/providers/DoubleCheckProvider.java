/*
 * Wraps an InjectableProvider so that its first result is cached and returned by every later
 * get(), using double-checked locking on a volatile field. create() avoids stacking wrappers.
 * get() drops the delegate reference once a result is stored, so the wrapped provider can be
 * garbage-collected.
 */
package injection.providers;

/** An InjectableProvider that singleton-izes semantics with double locking. */
public final class DoubleCheckProvider implements InjectableProvider
{
    /** Sentinel marking that no value has been computed yet. */
    private static final Object UNSET = new Object();

    /**
     * Volatile, so a thread reading outside the lock sees a fully published value. UNSET, not
     * null, marks the empty state, so a null result is cached too.
     */
    private volatile Object value = UNSET;
    private volatile InjectableProvider delegate;

    private DoubleCheckProvider(InjectableProvider delegate) {
        this.delegate = delegate;
    }

    /**
     * A null provider throws from requireNonNullInstance. An existing DoubleCheckProvider is
     * returned unchanged, so wrapping twice adds no second cache.
     */
    public static InjectableProvider create(InjectableProvider provider) {
        ProviderPreconditions.requireNonNullInstance(provider);
        if (provider instanceof DoubleCheckProvider) {
            return provider;
        }
        return new DoubleCheckProvider(provider);
    }

    /**
     * Takes the value field as re-read after delegate.get() returns. If a recursive get() on the
     * same thread already stored a result, the outer result must be that same object, or an
     * exception is thrown.
     */
    private static Object checkReentrantResult(Object previous, Object result) {
        if (previous == UNSET || previous == result) {
            return result;
        }
        throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                        + "different results: "
                        + previous
                        + " & "
                        + result
                        + ". This is likely due to a circular dependency.");
    }

    @Override
    public Object get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                // Re-read under the lock, because another thread may have stored the value between
                // the unlocked check and entering the monitor.
                result = value;
                if (result == UNSET) {
                    // If this throws, value stays UNSET and delegate stays set, so a later call
                    // tries again.
                    result = delegate.get();
                    value = checkReentrantResult(value, result);
                    // The value is cached now, so the delegate can be released.
                    delegate = null;
                }
            }
        }
        return result;
    }
}
