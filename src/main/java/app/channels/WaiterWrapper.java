/*
 * Boxes a Waiter in a holder whose text form shows the wrapped waiter.
 */
package app.channels;

import coroutines.Waiter;

final class WaiterWrapper {
	public final Waiter waiter;

	public WaiterWrapper(Waiter waiter) {
		this.waiter = waiter;
	}

	@Override
	public String toString() {
		return "WaiterWrapper(" + this.waiter + ')';
	}
}
