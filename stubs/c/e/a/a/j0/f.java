// Stand-in for the media player's media source listener: d() hears that a window's period is made.
package c.e.a.a.j0;

public abstract class f {
    public void d(int windowIndex, n.a_2 mediaPeriodId) {
    }
}
