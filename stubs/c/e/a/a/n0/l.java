// Stand-in for the media player's bandwidth meter (a shell).
package c.e.a.a.n0;

public class l {
}
