// Stand-in for the support library's fragment manager: c() lists its fragments.
package b.j.a;

import java.util.ArrayList;
import java.util.List;

public class j {

    private final List<e_2> fragments = new ArrayList<>();

    public List<e_2> c() {
        return fragments;
    }
}
