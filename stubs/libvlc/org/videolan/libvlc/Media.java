/* Stand-in for libvlc-all's Media (see LibVLC.java): the address and options of what to play. */
package org.videolan.libvlc;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class Media {
    final Uri uri;
    final List<String> options = new ArrayList<>();

    public Media(LibVLC libVlc, Uri uri) {
        this.uri = uri;
    }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
        options.add(enabled ? ":codec=mediacodec" : ":codec=avcodec");
    }

    public void addOption(String option) {
        options.add(option);
    }

    public void release() {
    }
}
