// Stand-in for the permission library's callbacks: granted permissions go to k, denied ones to h.
package e.a.a;

import java.util.List;

public interface c_2 {
    void k(int requestCode, List<String> perms);

    void h(int requestCode, List<String> perms);
}
