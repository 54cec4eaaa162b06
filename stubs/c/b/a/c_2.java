// Stand-in for the image loader's entry point: one loader per process with its request-manager retriever.
package c.b.a;

import android.content.Context;

import c.b.a.n.l;

public class c_2 {

    private static c_2 loader;

    private final l retriever = new l(this);

    public static synchronized l c(Context context) {
        if (loader == null) {
            loader = new c_2();
        }
        return loader.retriever;
    }

    public static i e(Context context) {
        return c(context).f(context);
    }
}
