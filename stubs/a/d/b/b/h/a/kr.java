// Stand-in for the Google Mobile Ads flag list.
package a.d.b.b.h.a;

import android.content.Context;

public class kr {
    public static final cr<Boolean> c3 = new cr<>(true);

    public static void a(Context context) {
    }
}
