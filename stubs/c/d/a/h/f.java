// Debug bridge stand-in: the server handler; it only holds its routes.
package c.d.a.h;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class f implements j {
    final Context a;
    public final List<d_2> b = new ArrayList<>();

    public f(Context a0) {
        a = a0;
    }

    // Matches a connection starting with bytes a.
    public static class c_2 {
        final byte[] a;

        public c_2(byte[] a0) {
            a = a0;
        }
    }

    // Matches any other connection.
    public static class b_2 {
    }

    // A route: matcher a, handler b, extra c.
    public static class d_2 {
        public final Object a, b, c;

        public d_2(Object a0, Object b0, Object c0) {
            a = a0;
            b = b0;
            c = c0;
        }
    }
}
