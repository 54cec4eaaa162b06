// Stand-in for the media player's engine: windows, a position clock that runs while ready and playing, and reports posted to the main thread.
package c.e.a.a;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import c.e.a.a.j0.e_2;
import c.e.a.a.j0.j;
import c.e.a.a.j0.l;
import c.e.a.a.j0.n;
import c.e.a.a.p0.g;

/**
 * Tracks windows, a position and a play flag without decoding any media: prepare() reads each
 * file's duration and video size with MediaMetadataRetriever, position() adds the time elapsed
 * since the last rebase, scaled by speed, and a main-thread callback moves to the next window,
 * looping, once the duration is reached.
 */
public class k {

    static final long TIME_UNSET = -9223372036854775807L;
    static final int STATE_IDLE = 1;
    static final int STATE_READY = 3;
    static final int REASON_PERIOD_TRANSITION = 0;
    static final int REASON_SEEK = 1;

    private final a0 player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<v.a_2> listeners = new CopyOnWriteArraySet<>();
    private final Runnable endOfWindow = this::checkEndOfWindow;

    /** Per window: duration, video width and height, read from the file. */
    private final List<long[]> windows = new ArrayList<>();
    private e_2 playlist;
    int window;
    boolean playWhenReady;
    private int state = STATE_IDLE;
    private float speed = 1f;
    private long basePosition;
    private long baseTime;

    k(a0 player) {
        this.player = player;
    }

    void prepare(n source) {
        n inner = source instanceof l ? ((l) source).a : source;
        playlist = inner instanceof e_2 ? (e_2) inner : null;
        List<n> sources = playlist != null ? playlist.j : Collections.singletonList(inner);
        windows.clear();
        for (n file : sources) {
            windows.add(probe(((j) file).a.getPath()));
        }
        // The state jumps straight to ready here, whereas ExoPlayer's prepare first enters the
        // buffering state.
        state = STATE_READY;
        rebase(0L);
        b0 timeline = new b0();
        boolean play = playWhenReady;
        report(listener -> {
            listener.b(play, STATE_READY);
            listener.q(timeline, null, REASON_PERIOD_TRANSITION);
        });
        enterWindow();
    }

    private static long[] probe(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return new long[] {
                    parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), TIME_UNSET),
                    parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), 0),
                    parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), 0)};
        } catch (RuntimeException e) {
            // A file that cannot be read just gets an unknown duration and no video size;
            // ExoPlayer would instead report a playback error to its listeners.
            return new long[] {TIME_UNSET, 0, 0};
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    private static long parse(String value, long unknown) {
        return value == null ? unknown : Long.parseLong(value);
    }

    /** Tells the list source's listeners that the window's period is made, and the size listeners its video size. */
    private void enterWindow() {
        int index = window;
        if (playlist != null) {
            playlist.periodCreated(index);
        }
        long[] info = windows.get(index);
        if (info[1] > 0 && info[2] > 0) {
            handler.post(() -> {
                for (g listener : player.e) {
                    listener.a((int) info[1], (int) info[2], 0, 1f);
                }
            });
        }
        scheduleEndOfWindow();
    }

    long duration() {
        return windows.isEmpty() ? TIME_UNSET : windows.get(window)[0];
    }

    long position() {
        long position = basePosition;
        if (running()) {
            position += (long) ((SystemClock.elapsedRealtime() - baseTime) * speed);
        }
        long duration = duration();
        return duration == TIME_UNSET ? position : Math.min(position, duration);
    }

    private boolean running() {
        return state == STATE_READY && playWhenReady;
    }

    private void rebase(long position) {
        basePosition = position;
        baseTime = SystemClock.elapsedRealtime();
    }

    private void scheduleEndOfWindow() {
        handler.removeCallbacks(endOfWindow);
        long duration = duration();
        if (running() && duration != TIME_UNSET) {
            handler.postDelayed(endOfWindow, (long) Math.ceil((duration - position()) / speed));
        }
    }

    /** At a window's end the player moves on to the next one, looping. */
    private void checkEndOfWindow() {
        if (position() >= duration()) {
            window = (window + 1) % windows.size();
            rebase(0L);
            report(listener -> listener.g(REASON_PERIOD_TRANSITION));
            enterWindow();
        } else {
            scheduleEndOfWindow();
        }
    }

    private void report(Report report) {
        handler.post(() -> {
            for (v.a_2 listener : listeners) {
                report.to(listener);
            }
        });
    }

    /** Seeks to a position in a window. */
    public void k(int windowIndex, long positionMs) {
        boolean newWindow = windowIndex != window;
        window = windowIndex;
        long duration = duration();
        rebase(Math.max(0L, duration == TIME_UNSET ? positionMs : Math.min(positionMs, duration)));
        report(listener -> {
            listener.g(REASON_SEEK);
            listener.v();
        });
        if (newWindow) {
            enterWindow();
        } else {
            scheduleEndOfWindow();
        }
    }

    /** Next window, wrapping. */
    public int g() {
        return windows.isEmpty() ? -1 : (window + 1) % windows.size();
    }

    /** Previous window, wrapping. */
    public int l() {
        return windows.isEmpty() ? -1 : (window - 1 + windows.size()) % windows.size();
    }

    public void e(boolean play) {
        if (play != playWhenReady) {
            rebase(position());
            playWhenReady = play;
            int playbackState = state;
            report(listener -> listener.b(play, playbackState));
            scheduleEndOfWindow();
        }
    }

    public int q() {
        return state;
    }

    public void d(u parameters) {
        rebase(position());
        speed = parameters.a;
        report(listener -> listener.r(parameters));
        scheduleEndOfWindow();
    }

    public void h(v.a_2 listener) {
        listeners.add(listener);
    }

    public void r(v.a_2 listener) {
        listeners.remove(listener);
    }

    void release() {
        handler.removeCallbacksAndMessages(null);
        state = STATE_IDLE;
        listeners.clear();
    }

    private interface Report {
        void to(v.a_2 listener);
    }
}
