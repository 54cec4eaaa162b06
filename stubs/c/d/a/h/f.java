// Debug bridge stand-in: the server handler; it only holds its routes.
package c.d.a.h;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class f implements j {
    public final List<d_2> b = new ArrayList<>();

    public f(Context context) {
    }

    // Matches a connection starting with the given bytes.
    public static class c_2 {
        public c_2(byte[] prefix) {
        }
    }

    // Matches any other connection.
    public static class b_2 {
    }

    // A route: its matcher, its handler b, and an extra.
    public static class d_2 {
        public final Object b;

        public d_2(Object matcher, Object handler, Object extra) {
            b = handler;
        }
    }
}
