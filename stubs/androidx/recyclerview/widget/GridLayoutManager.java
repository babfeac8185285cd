// Stand-in for AndroidX GridLayoutManager: rows of the span count.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(1, false);
        // Unlike AndroidX GridLayoutManager, which throws for a span count below 1, this accepts
        // it.
        this.spanCount = spanCount;
    }

    /** Sets the span count and lays the list out again. */
    public void M1(int spanCount) {
        this.spanCount = spanCount;
        if (view != null) {
            view.bind();
        }
    }

    @Override
    int spanCount() {
        return spanCount;
    }
}
