package coroutines;

import internal.Payload;

/** Something suspended on a channel, resumed with a payload in a resume mode. */
public interface Waiter {
    void resume(Payload payload, int mode);
}
