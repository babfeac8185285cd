// Stand-in for the Google Play services object wrapper: a value handed across the ads SDK.
package a.d.b.b.f;

public class b_2<T> {
    public b_2(T value) {
    }
}
