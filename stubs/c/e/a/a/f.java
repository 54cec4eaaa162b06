// Stand-in for the media player's playback error.
package c.e.a.a;

public class f extends Exception {
}
