package app.channels;

import kotlin.coroutines.Continuation;

/** Iterates a channel's elements; hasNext suspends until one arrives or the channel closes. */
public interface ChannelIterator {
    Object hasNext(Continuation $completion);

    Object next();
}
