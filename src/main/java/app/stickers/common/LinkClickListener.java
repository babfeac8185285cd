/*
 * Click listener that opens a fixed link with an ACTION_VIEW intent started from the given
 * activity. Subclasses reuse activity and link and add their own steps around onClick.
 */
package app.stickers.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class LinkClickListener implements View.OnClickListener {
    protected final Activity activity;
    protected final String link;

    public LinkClickListener(Activity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
