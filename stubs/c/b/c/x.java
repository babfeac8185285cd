// Stand-in for AppCompat's window action bar: f holds the bar, g is the framework Toolbar in it.
package c.b.c;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.Toolbar;

public class x extends a_2 {
    public final Container f;
    public final Toolbar g;

    public x(Activity activity) {
        f = new Container(activity);
        g = new Toolbar(activity);
        g.setTitle(activity.getTitle());
        g.setOnMenuItemClickListener(activity::onOptionsItemSelected);
        g.setNavigationOnClickListener(v -> activity.onBackPressed());
        f.addView(g);
    }

    @Override
    public void c(boolean showUp) {
        TypedArray attributes = g.getContext().obtainStyledAttributes(new int[] {android.R.attr.homeAsUpIndicator});
        g.setNavigationIcon(showUp ? attributes.getDrawable(0) : null);
        attributes.recycle();
    }

    public static class Container extends FrameLayout {
        public Container(Context context) {
            super(context);
        }

        public void setPrimaryBackground(Drawable background) {
            setBackground(background);
        }
    }
}
