// Stand-in for the video composer's file source: a picture path and a kind, kept as given.
package lib.video.compose.source;

import android.content.Context;

public class FileVideoSource {
    public final String picturePath;
    public final int kind;

    public FileVideoSource(Context context, String picturePath, int kind) {
        this.picturePath = picturePath;
        this.kind = kind;
    }
}
