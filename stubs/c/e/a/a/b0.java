// Stand-in for the media player's timeline (a shell: listeners are handed it and read nothing).
package c.e.a.a;

public class b0 {
}
