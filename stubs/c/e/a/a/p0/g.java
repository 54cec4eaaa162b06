// Stand-in for the media player's video listener: a() hears the video size.
package c.e.a.a.p0;

public interface g {
    void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void b();
}
