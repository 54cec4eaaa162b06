// Stand-in for the image loader's request builder: s() decodes the picture file in G and shows it.
package c.b.a;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class h {
    /** The model: a File or a path. */
    public Object G;
    /** Whether the model was set. */
    public boolean J;

    public h(c_2 loader, i manager, Class<?> type, Context context) {
    }

    public void s(ImageView view) {
        view.setImageBitmap(BitmapFactory.decodeFile(G.toString()));
    }
}
