// Stand-in for AppCompat's ActionBar.
package c.b.c;

public abstract class a_2 {
    /** Shows or hides the up arrow. */
    public abstract void c(boolean showUp);
}
