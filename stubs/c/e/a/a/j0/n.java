// Stand-in for the media player's media source; a_2 names a media period.
package c.e.a.a.j0;

public interface n {

    final class a_2 {
        public final int windowIndex;

        public a_2(int windowIndex) {
            this.windowIndex = windowIndex;
        }

        @Override
        public String toString() {
            return "period of window " + windowIndex;
        }
    }
}
