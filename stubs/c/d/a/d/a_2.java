// Stand-in for the permission helper: checks and asks the platform, and hands results to e.a.a.c_2 receivers.
package c.d.a.d;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {

    public static boolean G(Context context, String... perms) {
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * This stub ignores the rationale and sends the platform request at once. The library first
     * shows the rationale when the platform says one is due.
     */
    public static void U(Activity activity, String rationale, int requestCode, String... perms) {
        activity.requestPermissions(perms, requestCode);
    }

    public static void O(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof e.a.a.c_2) {
                if (!granted.isEmpty()) {
                    ((e.a.a.c_2) receiver).k(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((e.a.a.c_2) receiver).h(requestCode, denied);
                }
            }
        }
    }
}
