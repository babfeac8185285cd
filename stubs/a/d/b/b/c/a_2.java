// Stand-in for the Google Mobile Ads log helper.
package a.d.b.b.c;

import android.util.Log;

public class a_2 {
    public static void J2(String message) {
        Log.i("Ads", message);
    }

    public static void Y2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
