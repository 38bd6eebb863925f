/*
 * Java's CancellationException has no constructor that takes a cause, so this attaches the cause
 * through initCause.
 */
package coroutines;

import java.util.concurrent.CancellationException;

/** Builds a CancellationException that keeps its cause. */
public abstract class ExceptionFactory {
    public static CancellationException cancellationException(String message, Throwable cause) {
        CancellationException exception = new CancellationException(message);
        exception.initCause(cause);
        return exception;
    }
}
