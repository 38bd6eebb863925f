/* Stand-in for libvlc-all's video output (see LibVLC.java): remembers the view it is given. */
package org.videolan.libvlc;

import android.view.SurfaceView;

public class VLCVout {
    private SurfaceView videoView;
    private boolean attached;

    public void setVideoView(SurfaceView view) {
        videoView = view;
    }

    public void attachViews() {
        attached = videoView != null;
    }

    public void detachViews() {
        attached = false;
    }

    public boolean areViewsAttached() {
        return attached;
    }
}
