/*
 * Stand-in for libvlc-all's LibVLC (stubs/, named in the README). VLC's engine is native Android
 * code that cannot load here (the real LibVLC calls System.exit when its libraries are missing), so
 * this package replaces it on the class path with only the members app/player/VlcPlayer.kt calls.
 */
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    final List<String> options;

    public LibVLC(Context context, List<String> options) {
        this.options = new ArrayList<>(options);
    }

    public void release() {
    }
}
