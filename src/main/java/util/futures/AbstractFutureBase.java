/*
 * Abstract base whose subclasses report a stored failure through tryInternalFastPathGetFailure,
 * which FutureFailures calls statically.
 */
package util.futures;

public abstract class AbstractFutureBase {
    protected AbstractFutureBase() {
        super();
    }

    protected abstract Throwable tryInternalFastPathGetFailure();
}
