// Stand-in for the video composer's export step: runs the tracks in turn and writes a text file.
package lib.video.compose.export;

import android.os.Handler;
import c.f.a.d.d_2;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import lib.video.compose.clip.ClipTrack;

public class ClipExportCallback implements Runnable {
    public final VideoComposer composer;
    public final ClipTrack track;
    public final Handler handler;
    public final d_2.b_2 listener;

    public ClipExportCallback(VideoComposer composer, ClipTrack track, Handler handler,
            d_2.b_2 listener) {
        this.composer = composer;
        this.track = track;
        this.handler = handler;
        this.listener = listener;
    }

    /** The track has run: report progress, start the next, or after the last write and end. */
    @Override
    public void run() {
        List<ClipTrack> tracks = composer.layer.sequence.tracks;
        int done = tracks.indexOf(track) + 1;
        listener.a((double) done / tracks.size());
        if (done < tracks.size()) {
            ClipTrack next = tracks.get(done);
            next.callback = new ClipExportCallback(composer, next, handler, listener);
            next.start();
            return;
        }
        StringBuilder text = new StringBuilder();
        text.append(composer.sourcePath == null ? "" : composer.sourcePath).append('\n');
        for (ClipTrack t : tracks) {
            text.append(t.source.picturePath).append('\t').append(t.clip.durationMs).append('\n');
        }
        try (OutputStream out = new FileOutputStream(composer.outputPath)) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
        listener.b();
        composer.workerThread.quitSafely();
    }
}
