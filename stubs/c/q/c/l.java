// Stand-in for AndroidX DividerItemDecoration: the theme's list divider between items.
package c.q.c;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class l extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    /**
     * The orientation argument is ignored in this stub.
     */
    public l(Context context, int orientation) {
        TypedArray attributes = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        divider = attributes.getDrawable(0);
        attributes.recycle();
    }

    @Override
    public void attach(LinearLayout items) {
        items.setDividerDrawable(divider);
        items.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }
}
