package app.channels;

import kotlin.jvm.functions.Function1;

/** A channel whose senders wait while capacity elements are buffered. */
final class ArrayChannel extends BufferChannel {
	ArrayChannel(int capacity, Function1 onUndeliveredElement) {
		super(capacity, BufferOverflow.SUSPEND, onUndeliveredElement);
	}
}
