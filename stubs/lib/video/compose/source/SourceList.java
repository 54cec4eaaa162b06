// Stand-in for the video composer's source list: keeps the list of sources as given.
package lib.video.compose.source;

import java.util.List;

public class SourceList {
    public final List<?> sources;

    public SourceList(List<?> sources) {
        this.sources = sources;
    }
}
