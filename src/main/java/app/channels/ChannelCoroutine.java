/*
 * Runs a producing coroutine that owns a channel and forwards to it: normal completion closes the
 * channel without a cause, and a failing job closes it with the failure, reporting the failure
 * only when closing fails and nobody handled it.
 */
package app.channels;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import coroutines.UncaughtHandler;

final class ChannelCoroutine extends DelegatingChannel implements Producer {
	public ChannelCoroutine(CoroutineContext parentContext, Channel channel) {
		super(parentContext, channel, true, true);
	}

	@Override
	public void onCompleted(Object value) {
		// The completion value is cast to Unit, so only null or Unit gets through; the value
		// itself is then ignored.
		this.closeSource((Unit) value);
	}

	protected void closeSource(Unit value) {
		// Mask 1 forces a null cause, so normal completion closes the channel without an error.
		ChannelSender.CloseDefaults.close(getDelegate(), null, 1, null);
	}

	@Override
	public boolean isActive() {
		return super.isActive();
	}

	@Override
	protected void handleJobException(Throwable cause, boolean handled) {
		// close is always attempted first; the uncaught handler sees the cause only when close
		// returns false and handled is false.
		if (!getDelegate().close(cause) && !handled)
			UncaughtHandler.handleException(this.getContext(), cause);
	}
}
