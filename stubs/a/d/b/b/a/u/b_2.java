// Stand-in for the Google Mobile Ads initialization status.
package a.d.b.b.a.u;

public class b_2 {
}
