/*
 * Rating-prompt button listener that first dismisses its dialog and then opens the app's store
 * link, which it reads from the google_play_link_app string.
 */
package app.stickers.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.ralnodor.ff.R;

public class RateAppClickListener extends LinkClickListener {
    private final AlertDialog dialog;

    public RateAppClickListener(Activity activity, AlertDialog dialog) {
        super(activity, activity.getString(R.string.google_play_link_app));
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        super.onClick(v);
    }
}
