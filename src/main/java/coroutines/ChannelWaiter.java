package coroutines;

import internal.Payload;

/** A waiter on a channel operation. */
public interface ChannelWaiter {
    void resume(Payload payload, int mode);
}
