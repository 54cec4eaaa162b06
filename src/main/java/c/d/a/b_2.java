/*
 * Keeps an application context and, through the inner a_2, builds an f holding a list of routes.
 * It first collects four dump plugins, deduplicated by name, into one g shared by three handlers,
 * two of them on GET and POST /dumpapp. It then registers a fixed set of modules, keyed by class
 * name, in a c_2 and finishes that builder. Last, it appends one route that serves the collected
 * modules.
 */
package c.d.a;

import android.app.Application;
import android.content.Context;

import c.d.a.e.g;
import c.d.a.e.i;
import c.d.a.e.m.d_2;
import c.d.a.f.m.c.h;
import c.d.a.f.m.c.l;
import c.d.a.f.m.c.m;
import c.d.a.f.m.c.n;
import c.d.a.h.f;
import c.d.a.h.j;
import c.d.a.h.k;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public abstract class b_2 {
    public final Context a;

    public b_2(Context context) {
        // Storing the application context rather than the given one avoids holding onto a
        // short-lived context such as an activity.
        a = context.getApplicationContext();
    }

    public class a_2 implements k {
        public a_2(c.d.a.a_2 owner) {}

        // Builds the handler with the dumpapp routes and the collected modules.
        public j a() {
            f serverBuilder = new f(b_2.this.a);

            // This cast means a throws ClassCastException unless the outer instance is a
            // c.d.a.a_2.
            Context context = ((c.d.a.a_2) b_2.this).b;
            Set<String> names = new HashSet<>();
            // Nothing is ever added here, so a plugin is skipped only when names.add returns false
            // for a repeated name, which keeps the first plugin with that name.
            Set<String> excludedNames = new HashSet<>();
            ArrayList<i> plugins = new ArrayList<>();

            {
                c.d.a.e.m.c_2 plugin = new c.d.a.e.m.c_2(context);
                String name = plugin.b();
                if (!excludedNames.contains(name) && names.add(name)) {
                    plugins.add(plugin);
                }
            }
            {
                d_2 plugin = new d_2(context);
                String name = plugin.b();
                if (!excludedNames.contains(name) && names.add(name)) {
                    plugins.add(plugin);
                }
            }
            {
                c.d.a.e.m.a_2 plugin = new c.d.a.e.m.a_2();
                String name = plugin.b();
                if (!excludedNames.contains(name) && names.add(name)) {
                    plugins.add(plugin);
                }
            }
            {
                c.d.a.e.m.b_2 plugin = new c.d.a.e.m.b_2(context);
                String name = plugin.b();
                if (!excludedNames.contains(name) && names.add(name)) {
                    plugins.add(plugin);
                }
            }

            // The three handlers built below all share this one g instance.
            g dumper = new g(plugins);

            {
                f.c_2 matcher = new f.c_2(c.d.a.e.f.b);
                c.d.a.e.f handler = new c.d.a.e.f(dumper);
                f.d_2 route = new f.d_2(matcher, handler, null);
                serverBuilder.b.add(route);
            }

            {
                c.d.a.e.d_2 handler = new c.d.a.e.d_2(dumper);

                // GET and POST route to the same handler instance.
                f.c_2 matcher1 = new f.c_2("GET /dumpapp".getBytes());
                f.d_2 route1 = new f.d_2(matcher1, handler, null);
                serverBuilder.b.add(route1);

                f.c_2 matcher2 = new f.c_2("POST /dumpapp".getBytes());
                f.d_2 route2 = new f.d_2(matcher2, handler, null);
                serverBuilder.b.add(route2);
            }

            Context moduleContext = ((c.d.a.a_2) b_2.this).b;
            // A null owner is fine because c_2's constructor ignores its argument.
            c_2 componentBuilder = new c_2<>(null);
            Application application = (Application) moduleContext.getApplicationContext();

            // Keys are class names, so a second registration of the same class would be dropped in
            // favour of the first.
            componentBuilder.a(c.d.a.f.m.c.b_2.class.getName(), new c.d.a.f.m.c.b_2());
            componentBuilder.a(c.d.a.f.m.c.g.class.getName(), new c.d.a.f.m.c.g());
            c.d.a.f.i.b.b_2 source = new c.d.a.f.i.b.b_2(application);
            // This one provider instance backs both the c_2 and a_2 modules.
            c.d.a.f.i.a_2 provider = new c.d.a.f.i.a_2(source);
            componentBuilder.a(c.d.a.f.m.c.c_2.class.getName(), new c.d.a.f.m.c.c_2(provider));
            componentBuilder.a(c.d.a.f.m.c.a_2.class.getName(), new c.d.a.f.m.c.a_2(provider));
            componentBuilder.a(c.d.a.f.m.c.d_2.class.getName(), new c.d.a.f.m.c.d_2(application));
            componentBuilder.a(h.class.getName(), new h());
            componentBuilder.a(c.d.a.f.m.c.i.class.getName(), new c.d.a.f.m.c.i());
            componentBuilder.a(c.d.a.f.m.c.j.class.getName(), new c.d.a.f.m.c.j(application));
            componentBuilder.a(c.d.a.f.m.c.k.class.getName(), new c.d.a.f.m.c.k(application));
            componentBuilder.a(l.class.getName(), new l());
            componentBuilder.a(m.class.getName(), new m(new c.d.a.f.n.a_2(application)));
            componentBuilder.a(n.class.getName(), new n());

            c.d.a.f.m.c.f interceptorHolder = new c.d.a.f.m.c.f();
            c.d.a.f.g.b_2 interceptor = new c.d.a.f.g.b_2(application, new c.d.a.f.g.a_2(application));
            interceptorHolder.a.add(interceptor);
            componentBuilder.a(c.d.a.f.m.c.f.class.getName(), interceptorHolder);

            // Marks the builder finished, so any later a call on it throws IllegalStateException.
            componentBuilder.d = true;

            ArrayList items = componentBuilder.c;
            // c is final and created with the builder, so this route is always added, after all
            // the routes above.
            if (items != null) {
                serverBuilder.b.add(new f.d_2(
                        new f.b_2(), new c.d.a.f.c_2(b_2.this.a, items), null
                ));
            }

            // The builder itself is the j result, carrying every route added to its list b.
            return serverBuilder;
        }
    }
}
