/*
 * Volley success callback for the links request. The more_stickers value of the JSON reply becomes
 * the link that the list screen's more-stickers button opens through a LinkClickListener.
 */
package app.stickers.common;

import com.android.volley.Response;
import com.ralnodor.ff.StickerPackListActivity;

import org.json.JSONObject;

public class LinksResponseListener implements Response.Listener<JSONObject> {
    private final StickerPackListActivity activity;

    public LinksResponseListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.moreStickersButton.setOnClickListener(new LinkClickListener(activity, response.optString("more_stickers")));
    }
}
