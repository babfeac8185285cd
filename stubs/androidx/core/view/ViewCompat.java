// Stand-in for AndroidX ViewCompat.
package androidx.core.view;

import android.view.View;

/**
 * Reads the view's own layout direction on every API level, unlike AndroidX, which returns
 * left-to-right below API 17.
 */
public class ViewCompat {
    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
