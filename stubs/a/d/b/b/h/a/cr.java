// Stand-in for a Google Mobile Ads flag with its default value.
package a.d.b.b.h.a;

public class cr<T> {
    final T value;

    public cr(T value) {
        this.value = value;
    }
}
