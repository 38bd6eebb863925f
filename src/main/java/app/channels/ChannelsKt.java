/*
 * Builds a channel from a capacity and an overflow policy, choosing an ArrayChannel when sends
 * should suspend and an OverflowChannel when elements are dropped; a second entry point fills
 * defaults from a bit mask.
 */
package app.channels;

import kotlin.jvm.functions.Function1;

public abstract class ChannelsKt {

	/**
	 * Capacity -2 gives the companion's default size when suspending, else one slot; -1 must keep
	 * SUSPEND and becomes one slot with DROP_OLDEST; 0 with a dropping policy is raised to one
	 * slot; Integer.MAX_VALUE always yields an ArrayChannel, ignoring the policy; other values,
	 * negatives included, pass through unchecked.
	 */
	public static final Channel createChannel(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement) {
		if (capacity == -2) {
			return onBufferOverflow == BufferOverflow.SUSPEND
					? new ArrayChannel(Channel.Default.getDefaultBufferSize(), onUndeliveredElement)
					: new OverflowChannel(1, onBufferOverflow, onUndeliveredElement);

		} else if (capacity == -1) {
			if (onBufferOverflow != BufferOverflow.SUSPEND)
				throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");

			return new OverflowChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement);

		} else if (capacity == 0)
			return onBufferOverflow == BufferOverflow.SUSPEND
					? new ArrayChannel(0, onUndeliveredElement)
					: new OverflowChannel(1, onBufferOverflow, onUndeliveredElement);

		else if (capacity == Integer.MAX_VALUE)
			return new ArrayChannel(Integer.MAX_VALUE, onUndeliveredElement);

		else return onBufferOverflow == BufferOverflow.SUSPEND
					? new ArrayChannel(capacity, onUndeliveredElement)
					: new OverflowChannel(capacity, onBufferOverflow, onUndeliveredElement);
	}

	// Each bit set in mask replaces the matching argument with its default
	public static Channel createChannel$default(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement, int mask, Object handler) {
		// Example: capacity 5 with mask 6 gives createChannel(5, SUSPEND, null), an ArrayChannel
		// of 5; the handler argument is ignored.
		return createChannel((mask & 1) != 0 ? 0 : capacity, (mask & 2) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow, (mask & 4) != 0 ? null : onUndeliveredElement);
	}
}
