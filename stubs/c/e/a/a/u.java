// Stand-in for the media player's playback parameters: the speed.
package c.e.a.a;

public class u {
    public final float a;

    public u(float speed) {
        a = speed;
    }
}
