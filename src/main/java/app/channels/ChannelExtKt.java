/*
 * Cancels a receiver after its consumer finished, turning any failure into a
 * CancellationException: null stays null, a CancellationException is passed through, and any other
 * cause is wrapped as the cause of a new one.
 */
package app.channels;

import java.util.concurrent.CancellationException;

import coroutines.ExceptionFactory;

abstract class ChannelExtKt {
	public static final void cancelConsumed(ChannelReceiver $this$cancelConsumed, Throwable cause) {
		CancellationException cancellationException = null;

		if (cause != null) {
			cancellationException = cause instanceof CancellationException ? (CancellationException) cause : null;

			if (cancellationException == null)
				cancellationException = ExceptionFactory.cancellationException("Channel was consumed, consumer had failed", cause);
		}

		$this$cancelConsumed.cancel(cancellationException);
	}
}
