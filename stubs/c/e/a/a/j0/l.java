// Stand-in for the media player's looping source: plays the source in a over and over.
package c.e.a.a.j0;

public class l implements n {
    public final n a;

    public l(n source) {
        a = source;
    }
}
