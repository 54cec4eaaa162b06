/*
 * Ordered, name-unique registry: a keeps one item per name, in call order, unless the name is in
 * b, and setting d locks it.
 */
package c.d.a;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

// Collects items by name, skipping excluded and already added names.
public class c_2<T> {
    public boolean d;
    public final Set<String> a = new HashSet<>();
    public final Set<String> b = new HashSet<>();
    public final ArrayList<T> c = new ArrayList<>();

    public c_2(a_2 owner) {}

    public void a(String name, T item) {
        // This is checked first, so once d is set no item is added, even under a new name.
        if (d)
            throw new IllegalStateException("Must not continue to build after finish()");

        if (!b.contains(name)) {
            // a.add returns false for a repeated name, so the first item registered under a name
            // wins and later ones are dropped.
            if (a.add(name)) {
                c.add(item);
            }
        }
    }
}
