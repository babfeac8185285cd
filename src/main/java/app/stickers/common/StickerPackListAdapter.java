/*
 * List adapter for the start screen. Each row shows a pack's name, publisher, formatted total file
 * size, an added mark and a row of sticker previews. Tapping a row calls the Listener with that
 * pack.
 */
package app.stickers.common;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnodor.ff.R;

import a.a.StickerPackUtils;

import java.util.List;

public class StickerPackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
        void onStickerPackClicked(StickerPack stickerPack);
    }

    public List<StickerPack> stickerPacks;
    /** Set by ListLayoutListener from the list's width. */
    public int previewCount = 1;
    private final Listener listener;

    public StickerPackListAdapter(List<StickerPack> stickerPacks, Listener listener) {
        this.stickerPacks = stickerPacks;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sticker_pack_list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerPack pack = stickerPacks.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.sticker_pack_title)).setText(pack.name);
        ((TextView) row.findViewById(R.id.sticker_pack_publisher)).setText(pack.publisher);
        ((TextView) row.findViewById(R.id.sticker_pack_filesize)).setText(Formatter.formatShortFileSize(row.getContext(), pack.totalSize));
        // The added mark follows pack.whitelisted: it is visible when true and gone when false.
        row.findViewById(R.id.sticker_pack_added).setVisibility(pack.whitelisted ? View.VISIBLE : View.GONE);
        LinearLayout previews = row.findViewById(R.id.sticker_pack_previews);
        // A recycled row still holds the previews of its previous pack, so they are removed before
        // the new ones are added.
        previews.removeAllViews();
        int size = row.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        // Shows min(previewCount, sticker count) images: previewCount 5 with a three-sticker pack
        // gives 3, and previewCount 0 gives none.
        for (int i = 0; i < Math.min(previewCount, pack.stickers.size()); i++) {
            ImageView preview = new ImageView(row.getContext());
            preview.setImageURI(StickerPackUtils.getStickerAssetUri(pack.identifier, pack.stickers.get(i)));
            // Each preview is the preview dimension wide and high, the same size that
            // ListLayoutListener divides the list width by.
            previews.addView(preview, size, size);
        }
        row.setOnClickListener(v -> listener.onStickerPackClicked(pack));
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }
}
