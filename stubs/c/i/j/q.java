// Stand-in for AndroidX ViewCompat.
package c.i.j;

import android.view.View;

public class q {
    public static int o(View view) {
        return view.getLayoutDirection();
    }
}
