package coroutines;

import java.util.concurrent.CancellationException;

/** Cancellation helpers for AbstractCoroutine. */
public abstract class CoroutineUtils {
    public static String cancellationMessage(Object job) {
        return job.getClass().getSimpleName() + " was cancelled";
    }

    /** The cause itself when it is a CancellationException, else one that wraps it. Mask bit 1 drops message. */
    public static CancellationException toCancellationException$default(AbstractCoroutine job, Throwable cause, String message, int mask, Object handler) {
        if (cause instanceof CancellationException) return (CancellationException) cause;
        String text = (mask & 1) != 0 || message == null ? cancellationMessage(job) : message;
        return new JobCancellation(text, cause, job);
    }
}
