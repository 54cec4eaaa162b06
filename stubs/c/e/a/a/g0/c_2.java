// Stand-in for the media player's extractors factory (a shell).
package c.e.a.a.g0;

public class c_2 {
}
