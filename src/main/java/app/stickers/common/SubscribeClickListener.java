/*
 * Used by the details screen's lock dialog. The cast in onClick relies on the constructor
 * accepting only a StickerPackDetailsActivity.
 */
package app.stickers.common;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.ralnodor.ff.StickerPackDetailsActivity;

/** Closes the lock dialog, opens the lock link and unlocks: "lock" 1 in the "LOCK" preferences. */
public class SubscribeClickListener extends LinkClickListener {
    private final AlertDialog dialog;

    public SubscribeClickListener(StickerPackDetailsActivity activity, String link, AlertDialog dialog) {
        super(activity, link);
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        super.onClick(v);
        // Both the saved flag and the open screen's lockState are set, so the next add tap on the
        // same screen goes straight to WhatsApp.
        activity.getSharedPreferences("LOCK", Context.MODE_PRIVATE).edit().putInt("lock", 1).apply();
        ((StickerPackDetailsActivity) activity).lockState = 1;
    }
}
