// Stand-in for AndroidX RecyclerView: a ScrollView that makes and binds one view per adapter item, in rows of the layout manager's span count.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final List<p> scrollListeners = new ArrayList<>();
    private Adapter<?> adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        adapter.a_5.view = this;
        bind();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.view = this;
        bind();
    }

    public void g(ItemDecoration decoration) {
        decoration.attach(rows);
    }

    public void h(p listener) {
        scrollListeners.add(listener);
    }

    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void bind() {
        rows.removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        // Every item view is made and bound at once, with none recycled, unlike AndroidX, which
        // binds only visible items.
        int span = Math.max(1, layoutManager.spanCount());
        LinearLayout row = null;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (position % span == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(span);
                rows.addView(row);
            }
            // The view type is always 0 here; AndroidX asks getItemViewType.
            ViewHolder holder = ((Adapter) adapter).onCreateViewHolder(row, 0);
            ((Adapter) adapter).onBindViewHolder(holder, position);
            row.addView(holder.itemView, new LinearLayout.LayoutParams(0, holder.itemView.getLayoutParams().height, 1));
        }
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        for (p listener : scrollListeners) {
            listener.b(this, left - oldLeft, top - oldTop);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final Observer a_5 = new Observer();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public static class Observer {
        RecyclerView view;

        /** Rebinds every item, as after a data change. */
        public void b() {
            if (view != null) {
                view.bind();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView view;

        int spanCount() {
            return 1;
        }
    }

    public abstract static class ItemDecoration {
        public abstract void attach(LinearLayout items);
    }

    /** The scroll listener: b() is told of each scroll. */
    public abstract static class p {
        public void a(RecyclerView recyclerView, int newState) {
        }

        public void b(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
