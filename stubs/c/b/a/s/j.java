// Stand-in for the image loader's thread utility: j() is true off the main thread.
package c.b.a.s;

import android.os.Looper;

public final class j {

    public static boolean j() {
        return Looper.myLooper() != Looper.getMainLooper();
    }
}
