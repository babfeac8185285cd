// Stand-in for the Google Mobile Ads adapter provider.
package a.d.b.b.h.a;

public class l10 {
}
