// Stand-in for the Google Mobile Ads main-thread handler.
package a.d.b.b.h.a;

import android.os.Handler;
import android.os.Looper;

public class xa0 {
    public static final Handler a_5 = new Handler(Looper.getMainLooper());
}
