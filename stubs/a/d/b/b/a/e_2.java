// Stand-in for the Google Mobile Ads AdRequest and its builder.
package a.d.b.b.a;

public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
