/*
 * Couples a coroutine job with a channel it forwards to: every send, receive, close, iterator and
 * select call goes straight to the delegate, while cancellation cancels both the delegate and this
 * job. Subclasses reach the wrapped channel through getDelegate.
 */
package app.channels;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

import coroutines.AbstractCoroutine;
import coroutines.CoroutineUtils;
import coroutines.JobCancellation;
import selects.SelectClause;

public abstract class DelegatingChannel extends AbstractCoroutine implements Channel {
	/**
	 * Fixed at construction and shared by all forwarding methods.
	 */
	private final Channel delegate;

	public DelegatingChannel(CoroutineContext parentContext, Channel delegate, boolean initParentJob, boolean active) {
		super(parentContext, initParentJob, active);
		this.delegate = delegate;
	}

	@Override
	public boolean close(Throwable cause) {
		return this.delegate.close(cause);
	}

	@Override
	public final void cancel(CancellationException cause) {
		if (!isCancelled()) {
			if (cause == null) {
				cause = new JobCancellation(CoroutineUtils.cancellationMessage(this), null, this);
			}

			this.onCancelled(cause);
		}
	}

	@Override
	public void onCancelled(Throwable cause) {
		// Mask 1 leaves the message argument at its default; the same exception then cancels the
		// delegate first and this job second.
		CancellationException exception = CoroutineUtils.toCancellationException$default(this, cause, null, 1, null);
		this.delegate.cancel(exception);
		this.cancelWithCause(exception);
	}

	@Override
	public Object send(Object element, Continuation continuation) {
		return delegate.send(element, continuation);
	}

	/**
	 * Returns this object, which lets a subclass that also implements Producer satisfy
	 * asSendChannel.
	 */
	public final Channel asSendChannel() {
		return this;
	}

	protected final Channel getDelegate() {
		return delegate;
	}

	@Override
	public ChannelIterator iterator() {
		return this.delegate.iterator();
	}

	@Override
	public Object receive(Continuation $completion) {
		// The delegate's result is returned as is, so a suspension marker reaches the caller
		// unchanged.
		Object result = this.delegate.receive($completion);
		Object guard$iv = IntrinsicsKt.getCOROUTINE_SUSPENDED();
		return result;
	}

	@Override
	public SelectClause onReceiveClause() {
		return this.delegate.onReceiveClause();
	}

	@Override
	public void invokeOnClose(Function1 handler) {
		this.delegate.invokeOnClose(handler);
	}

	@Override
	public Object trySend(Object element) {
		return delegate.trySend(element);
	}

	@Override
	public boolean isFull() {
		return delegate.isFull();
	}

	@Override
	public Object pollValue() {
		return this.delegate.pollValue();
	}

	@Override
	public Object receiveOrNull(Continuation continuation) {
		return delegate.receiveOrNull(continuation);
	}
}
