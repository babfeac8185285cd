// Stand-in for AndroidX AppCompat's AppCompatActivity: an Activity whose action bar, r(), is a framework Toolbar above the content.
package androidx.appcompat.app;

import android.app.Activity;
import android.widget.LinearLayout;

import c.b.c.a_2;
import c.b.c.x;

public class AppCompatActivity extends Activity {
    private x actionBar;

    public a_2 r() {
        if (actionBar == null) {
            actionBar = new x(this);
        }
        return actionBar;
    }

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(((x) r()).f);
        getLayoutInflater().inflate(layoutResID, root);
        super.setContentView(root);
        onCreateOptionsMenu(((x) r()).g.getMenu());
    }
}
