/*
 * Parses assets/contents.json into StickerPack objects and answers content queries. One query
 * lists a pack's stickers, another gives metadata for one pack or for all of them, and individual
 * files go only through openAssetFile. EntryActivity calls readPacks directly at startup. The
 * provider itself calls it on its first query and keeps the result in packs for every later call.
 * Inserts, deletes and updates always throw.
 */
package app.stickers.common;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves the packs of assets/contents.json and their files to WhatsApp, in its sticker provider format.
 */
public class StickerContentProvider extends ContentProvider {
    /**
     * Also built into the URIs of StickerPackUtils and into the add intent, so it must equal the
     * authority this provider is declared under.
     */
    public static final String AUTHORITY = "com.ralnodor.ff.stickercontentprovider";
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Codes: 1 all packs, 2 one pack, 3 a pack's stickers, 4 a pack's file.
        MATCHER.addURI(AUTHORITY, "metadata", 1);
        MATCHER.addURI(AUTHORITY, "metadata/*", 2);
        MATCHER.addURI(AUTHORITY, "stickers/*", 3);
        MATCHER.addURI(AUTHORITY, "stickers_asset/*/*", 4);
    }

    /**
     * Null until the first query, then filled once from readPacks and never reloaded.
     */
    private List<StickerPack> packs;

    /** Reads the shipped packs; totalSize is the byte count of each pack's sticker files. */
    public static ArrayList<StickerPack> readPacks(Context context) {
        AssetManager assets = context.getAssets();
        // Any IOException or JSONException is rethrown as IllegalStateException. That includes a
        // missing required key and a listed sticker file that is absent from the assets.
        try (InputStream in = assets.open("contents.json")) {
            JSONArray array = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("sticker_packs");
            ArrayList<StickerPack> packs = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                StickerPack pack = new StickerPack();
                pack.identifier = o.getString("identifier");
                pack.name = o.getString("name");
                pack.publisher = o.getString("publisher");
                pack.trayImageFile = o.getString("tray_image_file");
                // Optional keys use opt getters and fall back to defaults. Identifier, name,
                // publisher, tray_image_file and stickers use get getters and fail when missing.
                pack.email = o.optString("publisher_email");
                pack.website = o.optString("publisher_website");
                pack.privacyPolicy = o.optString("privacy_policy_website");
                pack.license = o.optString("license_agreement_website");
                pack.animatedStickerPack = o.optBoolean("animated_sticker_pack");
                pack.lock = o.optString("lock");
                pack.locklink = o.optString("locklink");
                pack.lockstring = o.optString("lockstring");
                JSONArray stickers = o.getJSONArray("stickers");
                for (int j = 0; j < stickers.length(); j++) {
                    String file = stickers.getJSONObject(j).getString("image_file");
                    pack.stickers.add(file);
                    // The emoji array is joined with commas and its quotes are removed, so
                    // ["😎","👍"] becomes 😎,👍. The stored entry sits at the same index as its file
                    // in stickers.
                    pack.emojis.add(stickers.getJSONObject(j).getJSONArray("emojis").join(",").replace("\"", ""));
                    // openFd reports each file's length, which is added to totalSize.
                    // AssetManager.openFd works only on assets stored uncompressed, so a
                    // compressed sticker file makes the whole parse fail.
                    try (AssetFileDescriptor fd = assets.openFd(pack.identifier + "/" + file)) {
                        pack.totalSize += fd.getLength();
                    }
                }
                packs.add(pack);
            }
            return packs;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("contents.json can't be read", e);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Loaded lazily, so the first query of any kind pays the parsing cost, and a broken
        // contents.json surfaces as IllegalStateException from that query.
        if (packs == null) {
            packs = readPacks(getContext());
        }
        int match = MATCHER.match(uri);
        if (match == 3) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"sticker_file_name", "sticker_emoji"});
            for (StickerPack pack : packs) {
                // The identifier test sits in the loop condition, so only the pack named by the
                // last path segment adds rows. An unknown identifier gives an empty cursor, not an
                // error.
                for (int i = 0; pack.identifier.equals(uri.getLastPathSegment()) && i < pack.stickers.size(); i++) {
                    cursor.addRow(new Object[] {pack.stickers.get(i), pack.emojis.get(i)});
                }
            }
            return cursor;
        }
        // File URIs and unmatched URIs are both refused here; files are reachable only through
        // openAssetFile.
        if (match != 1 && match != 2) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        MatrixCursor cursor = new MatrixCursor(new String[] {"sticker_pack_identifier", "sticker_pack_name",
                "sticker_pack_publisher", "sticker_pack_icon", "sticker_pack_publisher_email",
                "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
                "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
                "animated_sticker_pack"});
        for (StickerPack pack : packs) {
            if (match == 1 || pack.identifier.equals(uri.getLastPathSegment())) {
                // For every pack, image_data_version is always "1",
                // whatsapp_will_not_cache_stickers is always 0, and the animated flag is sent as 1
                // or 0. metadata/pack2 yields only the row of pack2.
                cursor.addRow(new Object[] {pack.identifier, pack.name, pack.publisher, pack.trayImageFile, pack.email,
                        pack.website, pack.privacyPolicy, pack.license, "1", 0, pack.animatedStickerPack ? 1 : 0});
            }
        }
        return cursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != 4) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        try {
            // Removing the /stickers_asset/ prefix leaves the asset path, so
            // /stickers_asset/pack1/tray.png opens pack1/tray.png, the same identifier/file layout
            // that readPacks measures.
            return getContext().getAssets().openFd(uri.getPath().substring("/stickers_asset/".length()));
        } catch (IOException e) {
            // Open failures are converted because openAssetFile may only throw
            // FileNotFoundException.
            throw new FileNotFoundException(uri + ": " + e.getMessage());
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
