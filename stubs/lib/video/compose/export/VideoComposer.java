// Stand-in for the video composer: output settings, the layer to export, and a worker thread.
package lib.video.compose.export;

import android.content.Context;
import android.os.HandlerThread;
import lib.video.compose.layer.VideoLayer;

public class VideoComposer {
    public int width;
    public int height;
    public int bitRate;
    public int frameRate;
    public int keyFrameInterval;
    public String outputPath;
    public boolean outputConfigured;
    public String sourcePath;
    public VideoLayer layer;
    public final HandlerThread workerThread = new HandlerThread("VideoComposer");

    public VideoComposer(Context context) {
        workerThread.start();
    }
}
