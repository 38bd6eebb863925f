/*
 * Public entry point for font loading, together with the callback and result types it uses.
 * getFont wraps the callback and handler in a ResultDispatcher and hands off to FontLoader's
 * blocking or async path. fetchFonts and buildTypeface expose FontFetcher and TypefaceCompat
 * directly.
 */
package font;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Handler;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.core.util.Preconditions;

public abstract class FontProvider {
    /**
     * Invoked through the dispatcher's handler; onFailed receives the non-zero LoadResult code,
     * such as -1 when fetching throws NameNotFoundException, -2, -3, or a positive per-font code.
     */
    public static abstract class FontCallback {
        public abstract void onFailed(int i);

        public abstract void onTypefaceRetrieved(Typeface typeface);
    }

    /**
     * FontLoader reads status 0 as success, 1 as code -2, and any other value as -3.
     */
    public static class FontFamilyResult {
        private final FontInfo[] fonts;
        private final int statusCode;

        public FontFamilyResult(int statusCode, FontInfo[] fonts) {
            this.statusCode = statusCode;
            this.fonts = fonts;
        }

        static FontFamilyResult create(int statusCode, FontInfo[] fonts) {
            return new FontFamilyResult(statusCode, fonts);
        }

        public FontInfo[] getFonts() {
            return this.fonts;
        }

        public int getStatusCode() {
            return this.statusCode;
        }
    }

    /**
     * Keeps its own copies of the fields it also passes to the superclass; uri must be non-null
     * and goes through Preconditions.checkNotNull before each use.
     */
    public static class FontInfo extends FontsContractCompat.FontInfo {
        private final boolean italic;
        private final int resultCode;
        private final int ttcIndex;
        private final Uri uri;
        private final int weight;

        public FontInfo(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
            super(Preconditions.checkNotNull(uri), ttcIndex, weight, italic, resultCode);
            this.uri = (Uri) Preconditions.checkNotNull(uri);
            this.ttcIndex = ttcIndex;
            this.weight = weight;
            this.italic = italic;
            this.resultCode = resultCode;
        }

        static FontInfo create(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
            return new FontInfo(uri, ttcIndex, weight, italic, resultCode);
        }

        public int getResultCode() {
            return this.resultCode;
        }

        public int getTtcIndex() {
            return this.ttcIndex;
        }

        public Uri getUri() {
            return this.uri;
        }

        public int getWeight() {
            return this.weight;
        }

        public boolean isItalic() {
            return this.italic;
        }
    }

    /**
     * Builds with style 0 and lets the caller supply the cancellation signal, whereas FontLoader
     * passes none.
     */
    public static Typeface buildTypeface(Context context, CancellationSignal cancellationSignal, FontInfo[] fonts) {
        return TypefaceCompat.createFromFontInfo(context, cancellationSignal, fonts, 0);
    }

    /**
     * FontFetcher takes the request before the cancellation signal, the reverse of this method's
     * order.
     */
    public static FontFamilyResult fetchFonts(Context context, CancellationSignal cancellationSignal, FontRequest fontRequest) throws PackageManager.NameNotFoundException {
        return FontFetcher.fetchFonts(context, fontRequest, cancellationSignal);
    }

    /**
     * Blocking mode returns the typeface or null and honours timeout (-1 means no limit). Async
     * mode ignores timeout, uses the shared executor, and returns non-null only on a cache hit. In
     * both modes the callback is also posted via handler.
     */
    public static Typeface getFont(Context context, FontRequest request, int style, boolean isBlocking, int timeout, Handler handler, FontCallback callback) {
        ResultDispatcher dispatcher = new ResultDispatcher(callback, handler);
        return isBlocking ? FontLoader.getFontSync(context, request, dispatcher, style, timeout) : FontLoader.getFontAsync(context, request, style, null, dispatcher);
    }
}
