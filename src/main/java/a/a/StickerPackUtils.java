/*
 * Builds the content URIs that reach this app's sticker files and asks each installed WhatsApp
 * package whether it already holds a given pack. getStickerAssetUri produces the
 * stickers_asset/identifier/file form that StickerContentProvider.openAssetFile accepts, so both
 * adapters load their images through that provider.
 */
package a.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import app.stickers.common.StickerContentProvider;

public class StickerPackUtils {
    private static final String[] WHATSAPP_PACKAGES = {"com.whatsapp", "com.whatsapp.w4b"};

    public static Uri getStickerAssetUri(String identifier, String fileName) {
        return new Uri.Builder().scheme("content").authority(StickerContentProvider.AUTHORITY)
                .appendPath("stickers_asset").appendPath(identifier).appendPath(fileName).build();
    }

    /** True when a WhatsApp is installed and each installed one says it has the pack. */
    public static boolean isWhitelisted(Context context, String identifier) {
        boolean installed = false;
        for (String whatsApp : WHATSAPP_PACKAGES) {
            try {
                context.getPackageManager().getPackageInfo(whatsApp, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package is skipped rather than treated as a failure, so with neither
                // package installed, installed stays false and the result is false.
                continue;
            }
            installed = true;
            Uri uri = new Uri.Builder().scheme("content").authority(whatsApp + ".provider.sticker_whitelist_check")
                    .appendPath("is_whitelisted").appendQueryParameter("authority", StickerContentProvider.AUTHORITY)
                    .appendQueryParameter("identifier", identifier).build();
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                // A null cursor, an empty one, or any result other than 1 ends the whole check at
                // once, even if a later package would agree; a cursor without a result column
                // throws.
                if (cursor == null || !cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndexOrThrow("result")) != 1) {
                    return false;
                }
            }
        }
        return installed;
    }
}
