// Stand-in for the media player's list source: its files in j, and listeners told on their handlers when a period is made.
package c.e.a.a.j0;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class e_2 implements n {
    public final List<n> j = new ArrayList<>();

    private final Map<f, Handler> listeners = new ConcurrentHashMap<>();

    public void H(int index, n source, Runnable action) {
        j.add(index, source);
        if (action != null) {
            action.run();
        }
    }

    public void n(Handler handler, f listener) {
        listeners.put(listener, handler);
    }

    public void periodCreated(int windowIndex) {
        for (Map.Entry<f, Handler> entry : listeners.entrySet()) {
            entry.getValue().post(() -> entry.getKey().d(windowIndex, new a_2(windowIndex)));
        }
    }
}
