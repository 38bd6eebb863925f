/*
 * Stand-in for libvlc-all's MediaPlayer (see LibVLC.java). It renders nothing; it reports the
 * events VlcPlayer listens for on the main thread, as VLC does (Buffering then Playing after play,
 * Paused, Stopped), and keeps the playback time on the system clock while playing.
 */
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class MediaPlayer {
    public static class Event {
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        /**
         * This stub declares EndReached and EncounteredError but never posts them, so playback
         * never ends or fails by itself, unlike libVLC, which reports both.
         */
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;

        public final int type;

        Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VLCVout vout = new VLCVout();
    private Media media;
    private EventListener listener;
    private long time;
    private long playingSince = -1;

    public MediaPlayer(LibVLC libVlc) {
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public VLCVout getVLCVout() {
        return vout;
    }

    public void play() {
        if (media == null || playingSince >= 0) return;
        playingSince = SystemClock.uptimeMillis();
        post(Event.Buffering);
        post(Event.Playing);
    }

    public void pause() {
        if (playingSince < 0) return;
        time = getTime();
        playingSince = -1;
        post(Event.Paused);
    }

    public void stop() {
        time = getTime();
        playingSince = -1;
        post(Event.Stopped);
    }

    public void release() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    public long getTime() {
        return playingSince < 0 ? time : time + SystemClock.uptimeMillis() - playingSince;
    }

    /**
     * Setting the time here only moves this stub's clock, while libVLC seeks within the stream.
     */
    public void setTime(long time) {
        this.time = time;
        if (playingSince >= 0) playingSince = SystemClock.uptimeMillis();
    }

    private void post(final int type) {
        handler.post(() -> {
            EventListener current = listener;
            if (current != null) current.onEvent(new Event(type));
        });
    }
}
