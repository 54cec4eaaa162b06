// Stand-in for the compat alert dialog: its builder a_2 makes an android.app.AlertDialog from the params.
package b.a.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class g {

    public static class a_2 {
        public final AlertController.b_2 a;

        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public a_2(Context context) {
            a = new AlertController.b_2(context);
        }

        public a_2 b(int textId, DialogInterface.OnClickListener listener) {
            negativeText = a.a.getText(textId);
            negativeListener = listener;
            return this;
        }

        /**
         * This stub builds a platform android.app.AlertDialog, which the test reads through
         * ShadowAlertDialog. The appcompat builder gives its own AlertDialog class, which is not
         * one.
         */
        public AlertDialog a() {
            AlertDialog.Builder builder = new AlertDialog.Builder(a.a)
                    .setTitle(a.f)
                    .setMessage(a.h)
                    .setPositiveButton(a.i, a.j)
                    .setNegativeButton(negativeText, negativeListener)
                    .setOnDismissListener(a.o);
            if (a.q != null) {
                builder.setItems(a.q, a.s);
            }
            return builder.create();
        }

        public AlertDialog c() {
            AlertDialog dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
