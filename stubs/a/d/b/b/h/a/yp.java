// Stand-in for the Google Mobile Ads initialization status holder.
package a.d.b.b.h.a;

public class yp {
    public yp(aq settingManager) {
    }
}
