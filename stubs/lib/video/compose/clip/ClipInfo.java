// Stand-in for the video composer's clip info: a duration in ms and two factors, kept as given.
package lib.video.compose.clip;

public class ClipInfo {
    public final int durationMs;
    public final float factor1;
    public final float factor2;

    public ClipInfo(int durationMs, float factor1, float factor2) {
        this.durationMs = durationMs;
        this.factor1 = factor1;
        this.factor2 = factor2;
    }
}
