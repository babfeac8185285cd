// Stand-in for the Google Mobile Ads initialization callback.
package a.d.b.b.h.a;

public class zp {
    public zp(aq settingManager) {
    }
}
