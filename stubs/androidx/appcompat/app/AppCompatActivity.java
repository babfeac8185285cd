// Stand-in for AndroidX AppCompat's AppCompatActivity: an Activity with a framework Toolbar as its action bar, above the content.
package androidx.appcompat.app;

import android.app.Activity;
import android.widget.LinearLayout;

public class AppCompatActivity extends Activity {
    private WindowDecorActionBar actionBar;

    public ActionBar getSupportActionBar() {
        if (actionBar == null) {
            actionBar = new WindowDecorActionBar(this);
        }
        return actionBar;
    }

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(((WindowDecorActionBar) getSupportActionBar()).mContainerView);
        getLayoutInflater().inflate(layoutResID, root);
        super.setContentView(root);
        // Builds the menu on every setContentView, not lazily through menu invalidation as
        // AppCompat does.
        onCreateOptionsMenu(actionBar.mDecorToolbar.getMenu());
    }
}
