// Stand-in for the video composer's track: one source with its clip, run through its callback.
package lib.video.compose.clip;

import lib.video.compose.export.ClipExportCallback;
import lib.video.compose.source.FileVideoSource;

public class ClipTrack {
    public final FileVideoSource source;
    public final ClipInfo clip;
    public ClipExportCallback callback;

    public ClipTrack(FileVideoSource source, ClipInfo clip) {
        this.source = source;
        this.clip = clip;
    }

    /** Runs this track through its callback on the callback's handler (the worker). */
    public void start() {
        callback.handler.post(callback);
    }
}
