package coroutines;

import kotlin.coroutines.CoroutineContext;

/** Something that runs coroutines in a context of its own. */
public interface CoroutineScope {
    CoroutineContext getContext();
}
