// Stand-in for AppCompat's ActionBar.
package androidx.appcompat.app;

public abstract class ActionBar {
    /** Shows or hides the up arrow. */
    public abstract void setDisplayHomeAsUpEnabled(boolean showUp);
}
