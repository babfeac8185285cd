/*
 * Adapter for the details screen that shows one ImageView per sticker file of the given pack. Each
 * image is loaded through the provider's stickers_asset URI, and its height and padding come from
 * constructor values. Tapping a sticker shows it in the single shared expanded view, and tapping
 * that view hides it again.
 */
package app.stickers.common;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralnodor.ff.R;

import a.a.StickerPackUtils;

public class StickerPackDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private final int errorResource;
    private final int imageSize;
    private final int imagePadding;
    private final StickerPack stickerPack;
    private final SimpleDraweeView expandedStickerView;

    public StickerPackDetailsAdapter(LayoutInflater inflater, int errorResource, int imageSize, int imagePadding,
                                     StickerPack stickerPack, SimpleDraweeView expandedStickerView) {
        this.inflater = inflater;
        this.errorResource = errorResource;
        this.imageSize = imageSize;
        this.imagePadding = imagePadding;
        this.stickerPack = stickerPack;
        this.expandedStickerView = expandedStickerView;
        // The hide-on-tap listener is set once here, not on every bind, because all items share
        // the one expanded view.
        expandedStickerView.setOnClickListener(v -> v.setVisibility(View.GONE));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.sticker_image_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        // Only the height is set from imageSize; the width stays as the inflated
        // sticker_image_item layout gives it.
        image.getLayoutParams().height = imageSize;
        image.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
        Uri uri = StickerPackUtils.getStickerAssetUri(stickerPack.identifier, stickerPack.stickers.get(position));
        image.setImageURI(uri);
        // When setImageURI leaves no drawable, errorResource is shown instead.
        if (image.getDrawable() == null) {
            image.setImageResource(errorResource);
        }
        image.setOnClickListener(v -> {
            // The lambda captures this position's URI. A recycled holder gets a new listener with
            // its new sticker's URI on its next bind.
            expandedStickerView.setImageURI(uri);
            expandedStickerView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public int getItemCount() {
        return stickerPack.stickers.size();
    }
}
