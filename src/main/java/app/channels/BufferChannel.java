/*
 * Implements a lock-guarded channel where every state change happens inside synchronized (this),
 * and continuations and callbacks are resumed only after the lock is released. offer serves send
 * and trySend; take serves receive, receiveOrNull, pollValue and the iterator. Before touching the
 * buffer, each side first hands an element straight to a parked partner from the other queue.
 * close and cancel empty both waiting queues, and a closed channel queues no new waiter: sends
 * fail at once, and receives drain what is left, then throw or yield null.
 */
package app.channels;

import java.util.ArrayDeque;
import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.ClosedReceiveChannelException;
import kotlinx.coroutines.channels.ClosedSendChannelException;

import selects.SelectClause;

/**
 * A channel over a buffer of capacity elements (0 hands each element straight to a receiver). When
 * the buffer is full, SUSPEND makes senders wait, DROP_OLDEST drops the oldest element and
 * DROP_LATEST the new one; dropped and cancelled elements go to onUndeliveredElement.
 */
abstract class BufferChannel implements Channel {
	private final int capacity;
	private final BufferOverflow onBufferOverflow;
	private final Function1 onUndeliveredElement;
	/**
	 * Holds at most capacity elements; offer adds only when size is below capacity or after
	 * DROP_OLDEST has removed the head.
	 */
	private final ArrayDeque<Object> buffer = new ArrayDeque<>();
	// Each waiting receiver is {continuation, Boolean: throw when closed}; each waiting sender {element, continuation}.
	private final ArrayDeque<Object[]> receivers = new ArrayDeque<>();
	private final ArrayDeque<Object[]> senders = new ArrayDeque<>();
	/**
	 * Set once by close and never reset; closeCause and closeHandler are read under the same lock.
	 */
	private boolean closed;
	private Throwable closeCause;
	private Function1 closeHandler;

	BufferChannel(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement) {
		this.capacity = capacity;
		this.onBufferOverflow = onBufferOverflow;
		this.onUndeliveredElement = onUndeliveredElement;
	}

	@Override
	public synchronized boolean isFull() {
		// Only SUSPEND can report full, because the drop modes always accept an element; with
		// capacity 0 a SUSPEND channel reports full even when empty.
		return onBufferOverflow == BufferOverflow.SUSPEND && buffer.size() >= capacity;
	}

	@Override
	public Object trySend(Object element) {
		// Passes no continuation, so offer cannot park and answers TRUE or FALSE, never the
		// suspension marker.
		return offer(element, null) != Boolean.FALSE;
	}

	@Override
	public Object send(Object element, Continuation $completion) {
		Object offered = offer(element, $completion);
		// With a continuation, FALSE can only mean closed, so the close cause or a
		// ClosedSendChannelException is thrown.
		if (offered == Boolean.FALSE) throw sendException();
		return offered;
	}

	/** TRUE when delivered or buffered; FALSE when closed or full without a continuation to park. */
	private Object offer(Object element, Continuation sender) {
		// A waiting receiver wins over the buffer, so with capacity 0 an element only moves when a
		// receiver is parked. Example: capacity 2, DROP_OLDEST, buffer [a, b], offer c: a goes to
		// onUndeliveredElement and the buffer becomes [b, c].
		Object[] receiver;
		synchronized (this) {
			if (closed) return Boolean.FALSE;
			receiver = receivers.poll();
			if (receiver == null) {
				if (buffer.size() < capacity) {
					buffer.add(element);
				} else if (onBufferOverflow == BufferOverflow.DROP_OLDEST) {
					undelivered(buffer.poll());
					buffer.add(element);
				} else if (onBufferOverflow == BufferOverflow.DROP_LATEST) {
					undelivered(element);
				} else if (sender == null) {
					return Boolean.FALSE;
				} else {
					// Parks the sender with its element; take later moves that element into the
					// buffer or to a receiver and resumes the sender with Unit.
					senders.add(new Object[]{element, sender});
					return IntrinsicsKt.getCOROUTINE_SUSPENDED();
				}
				// Unit completes a suspending send; TRUE answers trySend.
				return sender == null ? Boolean.TRUE : Unit.INSTANCE;
			}
		}
		((Continuation) receiver[0]).resumeWith(element);
		// Resumed after the synchronized block, so the code the receiver runs on resumption does
		// not run while this channel's monitor is held.
		return sender == null ? Boolean.TRUE : Unit.INSTANCE;
	}

	@Override
	public Object receive(Continuation $completion) {
		return take($completion, true);
	}

	@Override
	public Object receiveOrNull(Continuation $completion) {
		return take($completion, false);
	}

	@Override
	public Object pollValue() {
		return take(null, false);
	}

	/**
	 * The buffer head leaves first and a parked sender's element joins at the tail, keeping
	 * arrival order: capacity 1, buffer [a], sender parked with b, so take returns a and leaves
	 * [b]. A null receiver (pollValue) never parks, and a closed channel with nothing left gives
	 * null or, with throwWhenClosed, the close exception.
	 */
	private Object take(Continuation receiver, boolean throwWhenClosed) {
		Object[] sender;
		Object element;
		synchronized (this) {
			sender = senders.poll();
			if (!buffer.isEmpty()) {
				element = buffer.poll();
				if (sender != null) buffer.add(sender[0]);
			} else if (sender != null) {
				element = sender[0];
			} else if (closed || receiver == null) {
				if (closed && throwWhenClosed) throw receiveException();
				return null;
			} else {
				// The flag is stored so close knows whether to fail this receiver or resume it
				// with null.
				receivers.add(new Object[]{receiver, throwWhenClosed});
				return IntrinsicsKt.getCOROUTINE_SUSPENDED();
			}
		}
		if (sender != null) ((Continuation) sender[1]).resumeWith(Unit.INSTANCE);
		return element;
	}

	/**
	 * Only the first call closes and returns true. Waiters are copied and cleared under the lock,
	 * then resumed outside it, and buffered elements stay readable.
	 */
	@Override
	public boolean close(Throwable cause) {
		Object[][] waiting;
		Object[][] parked;
		Function1 handler;
		synchronized (this) {
			if (closed) return false;
			closed = true;
			closeCause = cause;
			waiting = receivers.toArray(new Object[0][]);
			parked = senders.toArray(new Object[0][]);
			receivers.clear();
			senders.clear();
			handler = closeHandler;
		}
		for (Object[] receiver : waiting) {
			((Continuation) receiver[0]).resumeWith((Boolean) receiver[1] ? ResultKt.createFailure(receiveException()) : null);
		}
		for (Object[] sender : parked) {
			// A parked sender's element was never buffered, so it is reported undelivered before
			// the sender is failed.
			undelivered(sender[0]);
			((Continuation) sender[1]).resumeWith(ResultKt.createFailure(sendException()));
		}
		if (handler != null) handler.invoke(cause);
		return true;
	}

	/**
	 * Closes first so no new element can arrive, then drops whatever is still buffered; the buffer
	 * is emptied even if the channel was already closed.
	 */
	@Override
	public void cancel(CancellationException cause) {
		close(cause == null ? new CancellationException("Channel was cancelled") : cause);
		Object[] dropped;
		synchronized (this) {
			dropped = buffer.toArray();
			buffer.clear();
		}
		for (Object element : dropped) undelivered(element);
	}

	/**
	 * Keeps one handler and replaces any earlier one; if the channel is already closed it runs at
	 * once with the close cause, otherwise close runs it.
	 */
	@Override
	public void invokeOnClose(Function1 handler) {
		boolean now;
		synchronized (this) {
			closeHandler = handler;
			now = closed;
		}
		if (now) handler.invoke(closeCause);
	}

	@Override
	public ChannelIterator iterator() {
		return new ChannelIterator() {
			private Object next;

			// take is asked not to throw, so a closed, drained channel ends iteration with false;
			// the element, whether found now or delivered later through the wrapper, is stored for
			// next.
			@Override
			public Object hasNext(final Continuation $completion) {
				Object element = take(new Continuation<Object>() {
					@Override
					public CoroutineContext getContext() {
						return $completion.getContext();
					}

					@Override
					public void resumeWith(Object result) {
						next = result;
						$completion.resumeWith(result != null);
					}
				}, false);
				if (element == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return element;
				next = element;
				return element != null;
			}

			@Override
			public Object next() {
				return next;
			}
		};
	}

	@Override
	public SelectClause onReceiveClause() {
		return new SelectClause() {
		};
	}

	/**
	 * With no callback, dropped and cancelled elements are discarded.
	 */
	private void undelivered(Object element) {
		if (onUndeliveredElement != null) onUndeliveredElement.invoke(element);
	}

	/**
	 * A RuntimeException cause, such as the CancellationException from cancel, is thrown as it is;
	 * any other cause, or none, gives a generic closed-channel exception.
	 */
	private synchronized RuntimeException sendException() {
		return closeCause instanceof RuntimeException ? (RuntimeException) closeCause : new ClosedSendChannelException("Channel was closed");
	}

	private synchronized RuntimeException receiveException() {
		return closeCause instanceof RuntimeException ? (RuntimeException) closeCause : new ClosedReceiveChannelException("Channel was closed");
	}
}
