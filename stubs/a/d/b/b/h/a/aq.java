// Stand-in for the Google Mobile Ads settings manager and its service (d): it keeps the init listeners and fetches nothing.
package a.d.b.b.h.a;

import android.content.Context;
import android.os.RemoteException;

import a.d.b.b.a.u.b_2;
import a.d.b.b.a.u.c_2;

import java.util.ArrayList;
import java.util.List;

public class aq {
    private static final aq instance = new aq();
    public final Object c = new Object();
    public final List<c_2> b = new ArrayList<>();
    public boolean e;
    public boolean f;
    public aq d;
    public yp h_2;

    public static aq a() {
        return instance;
    }

    /** Tells the waiting listeners that setup is done. */
    public void c() {
        for (c_2 listener : b) {
            listener.a(new b_2());
        }
    }

    public void d(Context context) {
        d = this;
    }

    public String b() {
        return "0";
    }

    public void w2(zp callback) throws RemoteException {
    }

    public void e2(l10 adapterProvider) throws RemoteException {
    }

    public void b2(String appId, a.d.b.b.f.b_2<?> wrapper) throws RemoteException {
    }
}
