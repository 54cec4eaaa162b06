// Stand-in for the media player: the app-facing player; its state lives in the engine b, and it plays nothing.
package c.e.a.a;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import c.e.a.a.j0.n;
import c.e.a.a.l0.b_2;
import c.e.a.a.p0.g;

public class a0 {

    public final k b = new k(this);
    /** Hands the view's texture to x(); no frames are drawn. */
    public final TextureView.SurfaceTextureListener d = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            x(new Surface(texture), true);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            x(null, true);
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    };
    /** Video size listeners. */
    public final Set<g> e = new CopyOnWriteArraySet<>();
    public final Collector j = new Collector();
    public TextureView p;

    public a0(e_2 renderersFactory, b_2 trackSelector, c_2 loadControl, Object drmSessionManager) {
    }

    /** Prepares the source: its windows are the files of the list source inside. */
    public void b(n source, boolean resetPosition, boolean resetState) {
        b.prepare(source);
    }

    public void a() {
        b.release();
    }

    public void f(int window) {
        b.k(window, 0L);
    }

    public boolean n() {
        return b.playWhenReady;
    }

    public long o() {
        return b.duration();
    }

    public void s(long positionMs) {
        b.k(b.window, positionMs);
    }

    public int t() {
        return b.window;
    }

    public long u() {
        return b.position();
    }

    public void w() {
        if (p != null && p.getSurfaceTextureListener() == d) {
            p.setSurfaceTextureListener(null);
        }
    }

    /** Takes the surface to render on; this stand-in draws nothing on it. */
    public void x(Surface surface, boolean ownsSurface) {
    }

    /** Analytics that a seek is told to; it records nothing. */
    public static final class Collector {
        public void J() {
        }
    }
}
