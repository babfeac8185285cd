// Stand-in for the OneSignal push SDK: it keeps the context and app id and sends nothing.
package a.a;

import android.content.Context;

public class v3 {
    static Context context;
    static String appId;

    public static void B(Context context) {
        v3.context = context;
    }

    public static void S(String appId) {
        v3.appId = appId;
    }
}
