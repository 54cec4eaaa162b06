// Stand-in for the video composer's clip sequence: one track per source and clip.
package lib.video.compose;

import java.util.ArrayList;
import java.util.List;
import lib.video.compose.clip.ClipInfo;
import lib.video.compose.clip.ClipTrack;
import lib.video.compose.source.FileVideoSource;
import lib.video.compose.source.SourceList;

public class ClipSequence<T> {
    public final List<ClipTrack> tracks = new ArrayList<>();

    /** Pairs source i with clip i. */
    public ClipSequence(SourceList sources, List<ClipInfo> clips) {
        int n = Math.min(sources.sources.size(), clips.size());
        for (int i = 0; i < n; i++) {
            tracks.add(new ClipTrack((FileVideoSource) sources.sources.get(i), clips.get(i)));
        }
    }
}
