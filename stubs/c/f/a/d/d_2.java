// Stand-in for the video composer's callback holder: d_2 and its listener b_2.
package c.f.a.d;

public class d_2 {

    /** The composer's listener, called on its worker thread. */
    public interface b_2 {
        /** Progress of the export, from 0 to 1. */
        void a(double progress);

        /** The export has ended. */
        void b();
    }
}
