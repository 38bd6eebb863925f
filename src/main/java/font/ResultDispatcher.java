/*
 * Turns a LoadResult into a FontCallback call, posting it to the given handler so the callback
 * runs on that handler's thread rather than the loading thread; the handler must be non-null
 * because post is called on it.
 */
package font;

import android.graphics.Typeface;
import android.os.Handler;

import font.FontProvider.FontCallback;

class ResultDispatcher {
    private final FontCallback callback;
    private final Handler handler;

    ResultDispatcher(FontCallback fontCallback, Handler handler) {
        this.callback = fontCallback;
        this.handler = handler;
    }

    private void notifyError(final int i) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(i);
            }
        });
    }

    private void notifySuccess(final Typeface typeface) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onTypefaceRetrieved(typeface);
            }
        });
    }

    /**
     * Chooses success or failure by the result code alone.
     */
    void dispatchResult(FontLoader.LoadResult loadResult) {
        if (loadResult.isSuccess()) {
            notifySuccess(loadResult.typeface);
        } else {
            notifyError(loadResult.resultCode);
        }
    }
}
