package coroutines;

import java.util.concurrent.CancellationException;

/** The cancellation of a job, naming the job it came from. */
public class JobCancellation extends CancellationException {
    public final Object job;

    public JobCancellation(String message, Throwable cause, Object job) {
        super(message);
        this.job = job;
        if (cause != null) initCause(cause);
    }
}
