// Stand-in for AppCompat's WindowDecorActionBar: mContainerView holds the bar, mDecorToolbar is the framework Toolbar in it.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.Toolbar;

public class WindowDecorActionBar extends ActionBar {
    public final Container mContainerView;
    public final Toolbar mDecorToolbar;

    public WindowDecorActionBar(Activity activity) {
        mContainerView = new Container(activity);
        mDecorToolbar = new Toolbar(activity);
        mDecorToolbar.setTitle(activity.getTitle());
        mDecorToolbar.setOnMenuItemClickListener(activity::onOptionsItemSelected);
        // Here the up arrow calls onBackPressed, while AppCompat sends it to onOptionsItemSelected
        // as android.R.id.home.
        mDecorToolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        mContainerView.addView(mDecorToolbar);
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean showUp) {
        TypedArray attributes = mDecorToolbar.getContext().obtainStyledAttributes(new int[] {android.R.attr.homeAsUpIndicator});
        mDecorToolbar.setNavigationIcon(showUp ? attributes.getDrawable(0) : null);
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
