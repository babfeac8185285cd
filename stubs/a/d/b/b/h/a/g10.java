// Stand-in for the Google Mobile Ads adapter registry.
package a.d.b.b.h.a;

import android.content.Context;

public class g10 {
    public static g10 a;

    public void a(Context context, String appId) {
    }
}
