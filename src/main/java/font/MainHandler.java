package font;

import android.os.Handler;
import android.os.Looper;

/** A handler on the main thread, where font results are delivered. */
abstract class MainHandler {
    static Handler get() {
        return new Handler(Looper.getMainLooper());
    }
}
