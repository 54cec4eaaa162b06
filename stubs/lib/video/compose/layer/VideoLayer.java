// Stand-in for the video composer's layer: a clip sequence and its bounds.
package lib.video.compose.layer;

import android.graphics.Rect;
import lib.video.compose.ClipSequence;

public class VideoLayer {
    public ClipSequence<?> sequence;
    public final Rect bounds = new Rect();

    public void setBounds(int left, int top, int right, int bottom) {
        bounds.set(left, top, right, bottom);
    }
}
