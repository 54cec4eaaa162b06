// Stand-in for the compat alert controller: b_2 holds the dialog params that g.a_2 builds from.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {

    public static class b_2 {
        public final Context a;
        /** Title. */
        public CharSequence f;
        /** Message. */
        public CharSequence h;
        /** Positive button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public DialogInterface.OnDismissListener o;
        /** List items and their listener. */
        public CharSequence[] q;
        public DialogInterface.OnClickListener s;

        public b_2(Context context) {
            a = context;
        }
    }
}
