// Stand-in for the media player's track selector (a shell).
package c.e.a.a.l0;

public class b_2 {
}
