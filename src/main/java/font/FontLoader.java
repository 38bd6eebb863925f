/*
 * Loads typefaces for font requests behind an LRU cache keyed by request identifier and style, and
 * reports every outcome to a ResultDispatcher. The async path merges concurrent requests for one
 * key. The first caller registers a waiting list in pendingRequests under lock and schedules a
 * single fetch, and later callers only join that list. When the fetch ends, the list is removed
 * under the lock and each consumer gets the same LoadResult. The sync path fetches on the caller's
 * thread, or on the shared executor with a timeout, and both paths go through fetchFont.
 */
package font;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import pool.ResultConsumer;

abstract class FontLoader {
    /**
     * Holds at most 16 typefaces, counted one per entry, and evicts the least recently used; keys
     * come from buildCacheKey.
     */
    static final LruCache cache = new LruCache(16);
    /**
     * Shared by getFontSync, and by getFontAsync when the caller passes no executor.
     */
    private static final ExecutorService executor = ThreadUtils.createBackgroundExecutor("fonts-androidx", 10, 10000);
    static final Object lock = new Object();
    /**
     * Maps a cache key to the ArrayList of consumers waiting on its in-flight fetch; an entry
     * exists only between scheduling and completion, and lock must be held to read or change it.
     */
    static final SimpleArrayMap pendingRequests = new SimpleArrayMap();

    /**
     * Holds either a typeface with code 0 or no typeface with a non-zero failure code; success is
     * judged by the code alone.
     */
    static final class LoadResult {
        final Typeface typeface;
        final int resultCode;

        LoadResult(int code) {
            this.typeface = null;
            this.resultCode = code;
        }

        LoadResult(Typeface typeface) {
            this.typeface = typeface;
            this.resultCode = 0;
        }

        boolean isSuccess() {
            return this.resultCode == 0;
        }
    }

    /**
     * For identifier "abc" and style 1 the key is "abc-1", so one request in two styles caches two
     * separate typefaces.
     */
    private static String buildCacheKey(FontRequest request, int style) {
        return request.getIdentifier() + "-" + style;
    }

    /**
     * Status 1 gives -2, any other non-zero status gives -3, and no fonts gives 1. Otherwise the
     * first font with a non-zero code decides: negative codes become -3 and positive ones pass
     * through. For font codes [0, 2] the result is 2, and all zeros give 0.
     */
    private static int getStatusCode(FontProvider.FontFamilyResult result) {
        int statusCode = result.getStatusCode();
        if (statusCode != 0) {
            if (result.getStatusCode() != 1) {
                return -3;
            }
            return -2;
        }
        FontProvider.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            return 1;
        }
        for (FontProvider.FontInfo fontInfo : fonts) {
            int resultCode = fontInfo.getResultCode();
            if (resultCode != 0) {
                if (resultCode < 0) {
                    return -3;
                }
                return resultCode;
            }
        }
        return 0;
    }

    /**
     * Rechecks the cache because another fetch may have filled it since the caller looked. Only
     * NameNotFoundException becomes a code (-1); other exceptions reach the caller.
     */
    static LoadResult fetchFont(String cacheKey, Context context, FontRequest request, int style) {
        Typeface cached = (Typeface) cache.get(cacheKey);
        if (cached != null) {
            return new LoadResult(cached);
        }
        try {
            FontProvider.FontFamilyResult familyResult = FontFetcher.fetchFonts(context, request, null);
            int statusCode = getStatusCode(familyResult);
            if (statusCode != 0) {
                return new LoadResult(statusCode);
            }
            Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, familyResult.getFonts(), style);
            // A failed build is not cached, so the next request for this key fetches again.
            if (typeface == null) {
                return new LoadResult(-3);
            }
            cache.put(cacheKey, typeface);
            return new LoadResult(typeface);
        } catch (PackageManager.NameNotFoundException e) {
            return new LoadResult(-1);
        }
    }

    /**
     * Returns the typeface only on a cache hit, after also notifying the dispatcher; otherwise it
     * returns null and the result arrives later through the dispatcher.
     */
    static Typeface getFontAsync(final Context context, final FontRequest request, final int style, Executor executor, final ResultDispatcher dispatcher) {
        final String cacheKey = buildCacheKey(request, style);
        Typeface result = (Typeface) cache.get(cacheKey);
        if (result != null) {
            dispatcher.dispatchResult(new LoadResult(result));
            return result;
        }
        // Turns a null result into code -3 so the dispatcher is never handed null.
        ResultConsumer replyConsumer = new ResultConsumer() {
            public void onResult(LoadResult loadResult) {
                dispatcher.dispatchResult(loadResult == null ? new LoadResult(-3) : loadResult);
            }

            @Override // pool.ResultConsumer
            public void accept(Object value) {
                onResult((LoadResult) value);
            }
        };
        // The lookup and the insert share one lock hold, so only one caller per key schedules a
        // fetch.
        synchronized (lock) {
            ArrayList<ResultConsumer> waiting = (ArrayList<ResultConsumer>) pendingRequests.get(cacheKey);
            if (waiting != null) {
                waiting.add(replyConsumer);
                // A fetch for this key is already running; this caller is served when it finishes.
                return null;
            }
            waiting = new ArrayList<>();
            waiting.add(replyConsumer);
            pendingRequests.put(cacheKey, waiting);
        }
        Callable<LoadResult> fetchTask = new Callable<LoadResult>() {
            @Override // java.util.concurrent.Callable
            public LoadResult call() throws Exception {
                try {
                    // Every Throwable becomes -3, so a failing fetch still reaches the waiters as
                    // a result.
                    return FontLoader.fetchFont(cacheKey, context, request, style);
                } catch (Throwable e) {
                    return new LoadResult(-3);
                }
            }
        };
        // Without a caller-supplied executor, the shared single-worker pool is used.
        if (executor == null) {
            executor = FontLoader.executor;
        }
        ThreadUtils.executeWithCallback(executor, fetchTask, new ResultConsumer() {
            public void onResult(LoadResult loadResult) {
                final ArrayList waiting;
                // Taking the list and removing the key under the lock means a later request starts
                // a new fetch instead of joining an already delivered list; consumers are then
                // called outside the lock.
                synchronized (FontLoader.lock) {
                    waiting = (ArrayList) FontLoader.pendingRequests.get(cacheKey);
                    if (waiting == null) {
                        return;
                    }
                    FontLoader.pendingRequests.remove(cacheKey);
                }
                for (int i = 0; i < waiting.size(); i++) {
                    ((ResultConsumer) waiting.get(i)).accept(loadResult);
                }
            }

            @Override // pool.ResultConsumer
            public void accept(Object value) {
                onResult((LoadResult) value);
            }
        });
        return null;
    }

    /**
     * A timeout of -1 fetches on the calling thread with no limit; any other value runs fetchFont
     * on the shared executor and waits that many milliseconds.
     */
    static Typeface getFontSync(final Context context, final FontRequest request, ResultDispatcher dispatcher, final int style, int timeout) {
        final String cacheKey = buildCacheKey(request, style);
        Typeface result = (Typeface) cache.get(cacheKey);
        if (result != null) {
            dispatcher.dispatchResult(new LoadResult(result));
            return result;
        } else if (timeout == -1) {
            LoadResult loadResult = fetchFont(cacheKey, context, request, style);
            dispatcher.dispatchResult(loadResult);
            return loadResult.typeface;
        } else {
            Callable<LoadResult> fetchTask = new Callable<LoadResult>() {
                @Override // java.util.concurrent.Callable
                public LoadResult call() throws Exception {
                    return FontLoader.fetchFont(cacheKey, context, request, style);
                }
            };
            try {
                // runWithTimeout reports a timeout as InterruptedException, so timeout and
                // interruption both yield -3. The submitted task is not cancelled and may still
                // fill the cache later. Task exceptions arrive as RuntimeException and are not
                // caught here.
                LoadResult loadResult = (LoadResult) ThreadUtils.runWithTimeout(executor, fetchTask, timeout);
                dispatcher.dispatchResult(loadResult);
                return loadResult.typeface;
            } catch (InterruptedException e) {
                dispatcher.dispatchResult(new LoadResult(-3));
                return null;
            }
        }
    }
}
