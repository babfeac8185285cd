/*
 * Robolectric tests for the content provider and the whitelist check, run against assets with two
 * packs, pack1 and pack2. Files read back through the resolver are compared byte for byte with the
 * assets, and cursors are checked for counts and values. A fake provider answers the whitelist
 * query that isWhitelisted sends.
 */
package app.stickers.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import a.a.StickerPackUtils;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class StickerContentProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Plays WhatsApp's whitelist provider (on our provider's plumbing): it has added one pack of ours. */
    public static class WhatsApp extends StickerContentProvider {
        /**
         * Static, so that install and the single registered provider instance share it. It names
         * the only pack the fake reports as added.
         */
        private static String added;

        public static void install(String identifier) {
            added = identifier;
            PackageInfo info = new PackageInfo();
            info.packageName = "com.whatsapp";
            info.applicationInfo = new ApplicationInfo();
            // Registering the package makes getPackageInfo succeed for com.whatsapp, so
            // isWhitelisted goes on to query. com.whatsapp.w4b stays absent and is skipped.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            ProviderInfo provider = new ProviderInfo();
            provider.authority = "com.whatsapp.provider.sticker_whitelist_check";
            // Registers the fake under the authority that isWhitelisted builds from com.whatsapp.
            Robolectric.buildContentProvider(WhatsApp.class).create(provider);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"result"});
            // Answers 1 only when the authority parameter is this app's and the identifier equals
            // added; anything else gives a single row with 0.
            boolean ours = AUTHORITY.equals(uri.getQueryParameter("authority"));
            cursor.addRow(new Object[] {ours && added.equals(uri.getQueryParameter("identifier")) ? 1 : 0});
            return cursor;
        }
    }

    private Cursor query(String path) {
        // Prefixes this app's authority to the path, so query("/metadata") reaches the all-packs
        // branch.
        return app.getContentResolver().query(Uri.parse("content://" + StickerContentProvider.AUTHORITY + path), null, null, null, null);
    }

    @Test
    public void trayAndStickerFilesComeBackThroughTheProvider() throws Exception {
        for (String file : new String[] {"tray.png", "2.webp"}) {
            try (InputStream in = app.getContentResolver().openInputStream(StickerPackUtils.getStickerAssetUri("pack1", file))) {
                assertArrayEquals(app.getAssets().open("pack1/" + file).readAllBytes(), in.readAllBytes());
            }
        }
    }

    @Test
    public void queriesReturnTheShippedPacks() {
        assertEquals(2, query("/metadata").getCount());
        Cursor pack = query("/metadata/pack2");
        assertTrue(pack.moveToFirst() && pack.getCount() == 1);
        assertEquals("Morados", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_name")));
        Cursor stickers = query("/stickers/pack1");
        // Position 1 is pack1's second sticker, whose emojis come back comma-joined and without
        // quotes.
        assertTrue(stickers.moveToPosition(1) && stickers.getCount() == 3);
        assertEquals("2.webp", stickers.getString(0));
        assertEquals("😎,👍", stickers.getString(1));
    }

    @Test
    public void whitelistedOnlyWhenWhatsAppHasThePack() {
        // Before install no WhatsApp package exists, so the answer is false without any query.
        assertFalse(StickerPackUtils.isWhitelisted(app, "pack1"));
        WhatsApp.install("pack1");
        assertTrue(StickerPackUtils.isWhitelisted(app, "pack1"));
        assertFalse(StickerPackUtils.isWhitelisted(app, "pack2"));
    }
}
