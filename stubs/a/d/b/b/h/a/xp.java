// Stand-in for the Google Mobile Ads task that tells an init listener.
package a.d.b.b.h.a;

import a.d.b.b.a.u.b_2;
import a.d.b.b.a.u.c_2;

public class xp implements Runnable {
    private final c_2 listener;

    public xp(aq settingManager, c_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(new b_2());
    }
}
