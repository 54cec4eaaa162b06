// Stand-in for the image loader's request-manager retriever: finds the activity or fragment behind a view.
package c.b.a.n;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import b.j.a.e_2;
import c.b.a.c_2;
import c.b.a.i;

public class l {
    public final Map<View, e_2> g = new HashMap<>();
    public final Map<View, Fragment> h = new HashMap<>();

    private final c_2 loader;

    public l(c_2 loader) {
        this.loader = loader;
    }

    public Activity a(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void c(Collection<e_2> fragments, Map<View, e_2> result) {
        for (e_2 fragment : fragments) {
            if (fragment != null && fragment.J != null) {
                result.put(fragment.J, fragment);
                c(fragment.g().c(), result);
            }
        }
    }

    public static void b(FragmentManager manager, Map<View, Fragment> result) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getView() != null) {
                result.put(fragment.getView(), fragment);
                b(fragment.getChildFragmentManager(), result);
            }
        }
    }

    /**
     * These stub methods ignore the fragment, manager and visibility they are given and make a new
     * manager on each call. The library keeps one manager per activity or fragment and hands it
     * back.
     */
    public i d(Activity activity, FragmentManager manager, Fragment fragment, boolean visible) {
        return new i(loader, activity);
    }

    public i e(Activity activity) {
        return new i(loader, activity);
    }

    public i f(Context context) {
        return new i(loader, context);
    }

    public i g(Activity activity) {
        return new i(loader, activity);
    }

    public i j(b.j.a.f activity, b.j.a.j manager, e_2 fragment, boolean visible) {
        return new i(loader, activity);
    }
}
