/*
 * Opens a mail composer: the address is turned into a mailto: link and sent with ACTION_SENDTO, in
 * place of the parent's ACTION_VIEW.
 */
package app.stickers.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class EmailClickListener extends LinkClickListener {
    public EmailClickListener(Activity activity, String email) {
        super(activity, "mailto:" + email);
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(link)));
    }
}
