package app.channels;

import kotlin.jvm.functions.Function1;

/** A channel that drops an element, the oldest or the new one, instead of making senders wait. */
final class OverflowChannel extends BufferChannel {
	OverflowChannel(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement) {
		super(capacity, onBufferOverflow, onUndeliveredElement);
	}
}
