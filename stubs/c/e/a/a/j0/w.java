// Stand-in for the media player's track groups (a shell).
package c.e.a.a.j0;

public class w {
}
