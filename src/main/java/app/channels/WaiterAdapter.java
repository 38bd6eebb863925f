/*
 * Lets a ChannelWaiter stand where a Waiter is expected by forwarding each resume call with its
 * payload and mode.
 */
package app.channels;

import internal.Payload;

import coroutines.ChannelWaiter;
import coroutines.Waiter;

final class WaiterAdapter implements Waiter
{
	public final ChannelWaiter waiter;

	public WaiterAdapter(ChannelWaiter waiter){
		this.waiter = waiter;
	}

	@Override
	public void resume(Payload payload, int mode) {
		waiter.resume(payload, mode);
	}
}
