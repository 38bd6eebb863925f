/*
 * Converts androidx font-provider results into this package's FontProvider types. The request and
 * cancellation signal go straight to FontsContractCompat.fetchFonts, and each returned FontInfo is
 * copied field by field together with the overall status code.
 */
package font;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.CancellationSignal;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/** Asks the font provider named by the request for its fonts, through androidx's FontsContractCompat. */
abstract class FontFetcher {
    /**
     * Propagates NameNotFoundException when the provider package named in the request cannot be
     * found.
     */
    static FontProvider.FontFamilyResult fetchFonts(Context context, FontRequest request, CancellationSignal cancellationSignal)
            throws PackageManager.NameNotFoundException {
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, cancellationSignal, request);
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        // A null font array becomes an empty array, and the status code is still returned with it.
        FontProvider.FontInfo[] infos = new FontProvider.FontInfo[fonts == null ? 0 : fonts.length];
        for (int i = 0; i < infos.length; i++) {
            FontsContractCompat.FontInfo font = fonts[i];
            infos[i] = FontProvider.FontInfo.create(font.getUri(), font.getTtcIndex(), font.getWeight(), font.isItalic(), font.getResultCode());
        }
        return FontProvider.FontFamilyResult.create(result.getStatusCode(), infos);
    }
}
