// Stand-in for the Google Play services object wrapper: a value handed across the ads SDK.
package a.d.b.b.f;

public class b_2<T> {
    public final T value;

    public b_2(T value) {
        this.value = value;
    }
}
