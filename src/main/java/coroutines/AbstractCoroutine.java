package coroutines;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

/** The state of a coroutine that app.channels' producer builds on: active, then cancelled or completed. */
public abstract class AbstractCoroutine implements CoroutineScope {
    private final CoroutineContext context;
    private boolean active;
    private boolean cancelled;

    protected AbstractCoroutine(CoroutineContext parentContext, boolean initParentJob, boolean active) {
        this.context = parentContext;
        this.active = active;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Called once when the coroutine is cancelled. */
    public void onCancelled(Throwable cause) {
    }

    public void cancelWithCause(CancellationException cause) {
        cancelled = true;
        active = false;
    }

    /** Called with the coroutine's value when it completes normally. */
    public void onCompleted(Object value) {
        active = false;
    }

    /** Called when the coroutine fails; handled tells whether a parent took the exception. */
    protected void handleJobException(Throwable cause, boolean handled) {
    }
}
