/*
 * Handles a tap on a pack row. It raises the shared starCount, saves it as star in the valor1
 * preferences, and opens StickerPackDetailsActivity with the pack and its lock fields as extras.
 */
package app.stickers.common;

import android.content.Context;
import android.content.Intent;

import com.ralnodor.ff.StickerPackDetailsActivity;
import com.ralnodor.ff.StickerPackListActivity;

public class StickerPackListListener implements StickerPackListAdapter.Listener {
    private final StickerPackListActivity activity;

    public StickerPackListListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerPackClicked(StickerPack stickerPack) {
        // The counter is raised before it is saved, so the stored value already counts this
        // opening: a tap from 0 stores 1.
        StickerPackListActivity.starCount++;
        activity.getSharedPreferences("valor1", Context.MODE_PRIVATE).edit()
                .putInt("star", StickerPackListActivity.starCount).apply();
        Intent intent = new Intent(activity, StickerPackDetailsActivity.class);
        intent.putExtra("sticker_pack", stickerPack);
        intent.putExtra("show_up_button", true);
        intent.putExtra("lock", stickerPack.lock);
        intent.putExtra("locklink", stickerPack.locklink);
        intent.putExtra("lockstring", stickerPack.lockstring);
        activity.startActivity(intent);
    }
}
