/*
 * The receiving side of a channel; receive and receiveOrNull follow the Kotlin suspend convention,
 * taking a continuation and returning Object.
 */
package app.channels;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

import selects.SelectClause;

public interface ChannelReceiver {
	void cancel(CancellationException cause);
	ChannelIterator iterator();
	SelectClause onReceiveClause();
	Object pollValue();
	Object receive(Continuation $completion);
	Object receiveOrNull(Continuation $completion);

}
