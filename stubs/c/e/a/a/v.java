// Stand-in for the media player's interface: a_2 is its event listener.
package c.e.a.a;

import c.e.a.a.j0.w;
import c.e.a.a.l0.f;

public interface v {

    interface a_2 {
        void q(b0 timeline, Object manifest, int reason);

        void m(w trackGroups, f trackSelections);

        void e(boolean isLoading);

        void b(boolean playWhenReady, int playbackState);

        void r(u playbackParameters);

        void g(int reason);

        void t(c.e.a.a.f error);

        void v();
    }
}
