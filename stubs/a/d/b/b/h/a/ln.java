// Stand-in for the Google Mobile Ads flag reader: a flag reads as its default value.
package a.d.b.b.h.a;

public class ln {
    public static final ln a = new ln();
    public final ln d = this;

    public <T> T a(cr<T> flag) {
        return flag.value;
    }
}
