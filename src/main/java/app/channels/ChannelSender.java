/*
 * The sending side of a channel, plus a static helper that fills in a default close cause for
 * callers that pass a bit mask.
 */
package app.channels;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface ChannelSender {
	boolean close(Throwable cause);
	void invokeOnClose(Function1 handler);
	Object trySend(Object element);
	Object send(Object element, Continuation $completion);
	boolean isFull();

	public abstract static class CloseDefaults {
		// Bit 1 of mask replaces cause with its default, null
		public static boolean close(ChannelSender sender, Throwable cause, int mask, Object handler) {
			if (handler != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
			} else {
				if ((mask & 1) != 0) {
					cause = null;
				}

				return sender.close(cause);
			}
		}
	}
}
