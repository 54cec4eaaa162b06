// Stand-in for the media player's load control (a shell: nothing is buffered).
package c.e.a.a;

public class c_2 {
}
