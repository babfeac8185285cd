/*
 * Volley error callback for the links request: on any failure it hides the list screen's
 * more-stickers button, so no button is left without a link to open.
 */
package app.stickers.common;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnodor.ff.StickerPackListActivity;

public class LinksErrorListener implements Response.ErrorListener {
    private final StickerPackListActivity activity;

    public LinksErrorListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.moreStickersButton.setVisibility(View.GONE);
    }
}
