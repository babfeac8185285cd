// Stand-in for the Google Mobile Ads initialization listener.
package a.d.b.b.a.u;

public interface c_2 {
    void a(b_2 initializationStatus);
}
