// Debug bridge stand-in: the network module; a holds its interceptors.
package c.d.a.f.m.c;

import java.util.ArrayList;
import java.util.List;

public class f {
    public final List<Object> a = new ArrayList<>();
}
