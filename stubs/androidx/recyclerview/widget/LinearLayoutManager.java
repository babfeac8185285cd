// Stand-in for AndroidX LinearLayoutManager: one item a row; r holds the orientation.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public int r;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here, unlike AndroidX.
        r = orientation;
    }

    public void z1(int orientation) {
        r = orientation;
    }
}
