// Stand-in for the media player's file source: the file's Uri in a.
package c.e.a.a.j0;

import android.net.Uri;
import android.os.Handler;

import c.e.a.a.g0.c_2;

public class j implements n {
    public final Uri a;

    public j(Uri uri, c.e.a.a.n0.n dataSourceFactory, c_2 extractorsFactory, int minLoadableRetryCount,
             Handler eventHandler, int continueLoadingCheckIntervalBytes, String customCacheKey, Object eventListener) {
        a = uri;
    }
}
