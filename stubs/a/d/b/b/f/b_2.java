// Stand-in for the Google Play services object wrapper.
package a.d.b.b.f;

public class b_2<T> {
    public b_2(T value) {
    }
}
