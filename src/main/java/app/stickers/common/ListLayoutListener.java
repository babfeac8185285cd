/*
 * Global-layout callback on the list screen that works out how many preview images fit across the
 * list. It stores that number in the adapter's previewCount, which StickerPackListAdapter reads
 * when it binds rows.
 */
package app.stickers.common;

import android.view.ViewTreeObserver;

import com.ralnodor.ff.R;
import com.ralnodor.ff.StickerPackListActivity;

/** Rebinds the rows when the number of previews that fit the list's width changes. */
public class ListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final StickerPackListActivity activity;

    public ListLayoutListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Integer division rounds down: a 1080 px wide list with 200 px previews gives 5, and a
        // list not yet laid out, with width 0, gives 0.
        int previewCount = activity.stickerPackList.getWidth()
                / activity.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        if (activity.listAdapter.previewCount != previewCount) {
            activity.listAdapter.previewCount = previewCount;
            activity.listAdapter.a_5.b();
        }
    }
}
