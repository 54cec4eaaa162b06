// Stand-in for the media player's timeline: the number of windows.
package c.e.a.a;

public class b0 {
    public final int windowCount;

    public b0(int windowCount) {
        this.windowCount = windowCount;
    }
}
