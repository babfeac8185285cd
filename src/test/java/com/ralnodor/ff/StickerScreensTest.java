/*
 * Robolectric tests that drive the app's screens end to end. launch goes through EntryActivity to
 * the list screen. details taps a row and builds the details screen from the intent that tap
 * started. opened taps a view and returns the data of the intent it started. Preferences written
 * beforehand set the star count the screens start from. WhatsApp.install registers the fake
 * whitelist provider. await pumps the main looper for results that arrive later.
 */
package com.ralnodor.ff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.stickers.common.LinksResponseListener;
import app.stickers.common.StickerContentProvider;
import app.stickers.common.StickerContentProviderTest.WhatsApp;
import androidx.appcompat.app.WindowDecorActionBar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StickerScreensTest {
    private static final String ADD = "com.whatsapp.intent.action.ENABLE_STICKER_PACK";

    private static StickerPackListActivity launch() {
        EntryActivity entry = Robolectric.setupActivity(EntryActivity.class);
        Intent list = shadowOf(entry).getNextStartedActivity();
        // EntryActivity must finish after starting the list, so that it does not remain behind the
        // list screen.
        assertTrue(entry.isFinishing());
        return Robolectric.buildActivity(StickerPackListActivity.class, list).setup().get();
    }

    private static View row(StickerPackListActivity list, int index) {
        // Reaches a row's item view by fixed child positions, so any change in how the list screen
        // nests its views breaks this helper.
        return ((ViewGroup) ((ViewGroup) list.stickerPackList.getChildAt(0)).getChildAt(index)).getChildAt(0);
    }

    /** Taps row 0 (locked with "1") or row 1 (no lock), after the given number of earlier openings. */
    private static StickerPackDetailsActivity details(int index, int starCount) {
        // commit writes synchronously, so the star count is in place before the list screen is
        // launched.
        RuntimeEnvironment.getApplication().getSharedPreferences("valor1", 0).edit().putInt("star", starCount).commit();
        StickerPackListActivity list = launch();
        row(list, index).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(StickerPackDetailsActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String opened(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 50 ms make the five-second limit. The final assert fails the test if the
        // condition never became true.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void startShowsBothShippedPacksUnderThePluralTitle() {
        StickerPackListActivity list = launch();
        assertEquals("Paquetes de stickers", ((WindowDecorActionBar) list.getSupportActionBar()).mDecorToolbar.getTitle());
        for (int i = 0; i < 2; i++) {
            TextView name = row(list, i).findViewById(R.id.sticker_pack_title);
            assertEquals(i == 0 ? "Verdes" : "Morados", name.getText().toString());
        }
    }

    @Test
    public void addedPackIsMarkedWithoutWaitingForTheRatingTimer() throws Exception {
        // Only pack2 is reported as added, so row 1 gets the mark and row 0, pack1, does not.
        WhatsApp.install("pack2");
        StickerPackListActivity list = launch();
        // The mark shows up only after launch, so the test polls instead of checking once.
        await(() -> row(list, 1).findViewById(R.id.sticker_pack_added).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.sticker_pack_added).getVisibility());
    }

    @Test
    public void rateButtonAndRatingPromptOpenTheStore() {
        StickerPackListActivity list = launch();
        String store = list.getString(R.string.google_play_link_app);
        assertEquals(store, opened(list, R.id.btn_valorar_app));
        // Calls the task's result step directly with true, so the prompt appears without waiting
        // for its timer.
        list.new RatingPromptTask().onPostExecute(true);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.findViewById(R.id.ButtonYes).performClick();
        assertEquals(store, shadowOf(list).getNextStartedActivity().getDataString());
        assertFalse(prompt.isShowing());
        list.finish();
        // Once the list is finishing, no new prompt may appear, so the latest dialog is still the
        // first one.
        list.new RatingPromptTask().onPostExecute(true);
        assertEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void moreStickersFollowsTheLinksRequest() throws Exception {
        StickerPackListActivity list = launch();
        // Waits until the button is hidden, which LinksErrorListener does when the request fails.
        // Then it calls LinksResponseListener directly with a reply that carries the link.
        await(() -> list.moreStickersButton.getVisibility() == View.GONE);
        new LinksResponseListener(list).onResponse(new JSONObject("{\"more_stickers\": \"https://examplestudio.example/mas\"}"));
        assertEquals("https://examplestudio.example/mas", opened(list, R.id.btn_mas_stickers));
    }

    @Test
    public void tappedPackShowsItsDetailsAndEnlargesATappedSticker() {
        StickerPackDetailsActivity details = details(1, 0);
        assertEquals(1, details.getSharedPreferences("valor1", 0).getInt("star", 0));
        assertEquals("Morados", text(details, R.id.pack_name));
        // The expected text is 962 + 68 + 1504 = 2534 bytes, formatted with formatShortFileSize.
        assertEquals(Formatter.formatShortFileSize(details, 962 + 68 + 1504), text(details, R.id.pack_size));
        ViewGroup rows = (ViewGroup) details.stickerList.getChildAt(0);
        // images sums the children of every grid row, so the total does not depend on how many
        // stickers fit in one row.
        int images = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            images += ((ViewGroup) rows.getChildAt(i)).getChildCount();
        }
        assertEquals(3, images);
        ((ViewGroup) rows.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.sticker_details_expanded_sticker).getVisibility());
    }

    @Test
    public void aNumericLockAsksToSubscribeAndThenAdds() {
        // Row 0, pack1, is locked with "1". The first add tap must start no activity and show the
        // lock dialog instead.
        StickerPackDetailsActivity details = details(0, 0);
        details.addToWhatsAppButton.performClick();
        assertNull(shadowOf(details).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(details.stickerPack.lockstring, ((TextView) dialog.findViewById(R.id.alert2)).getText().toString());
        // Tapping the subscribe area opens the lock link and stores lock 1 in LOCK, after which
        // the add tap sends the WhatsApp intent.
        dialog.findViewById(R.id.relative_layout_watch_ads).performClick();
        assertEquals("https://examplestudio.example/suscribirse", shadowOf(details).getNextStartedActivity().getDataString());
        assertEquals(1, details.getSharedPreferences("LOCK", 0).getInt("lock", 0));
        details.addToWhatsAppButton.performClick();
        assertEquals(ADD, shadowOf(details).getNextStartedActivity().getAction());
    }

    @Test
    public void addingAnOpenPackAsksWhatsAppAndShowsItsAnswer() {
        StickerPackDetailsActivity details = details(1, 0);
        details.addToWhatsAppButton.performClick();
        // The add intent is started for a result, so it is read with
        // getNextStartedActivityForResult before its extras are checked.
        ShadowActivity.IntentForResult sent = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(ADD, sent.intent.getAction());
        assertEquals("pack2", sent.intent.getStringExtra("sticker_pack_id"));
        assertEquals(StickerContentProvider.AUTHORITY, sent.intent.getStringExtra("sticker_pack_authority"));
        assertEquals("Morados", sent.intent.getStringExtra("sticker_pack_name"));
        // A cancelled result carrying validation_error drives the toast in
        // AddStickerPackActivity.onActivityResult.
        shadowOf(details).receiveResult(sent.intent, Activity.RESULT_CANCELED, new Intent().putExtra("validation_error", "Sin stickers"));
        assertEquals("Sin stickers", ShadowToast.getTextOfLatestToast());
        // With checkActivities(true), starting an unresolved intent throws
        // ActivityNotFoundException, which produces the not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        details.addToWhatsAppButton.performClick();
        assertEquals("WhatsApp no está instalado", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingDialogShowsAtAListedStarCountAndSavesTheAnswer() {
        // A stored 3 becomes 4 on the tap and shows no rating dialog; a stored 4 becomes 5, which
        // shows one.
        details(1, 3);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        StickerPackDetailsActivity details = details(1, 4);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ButtonNot).performClick();
        // The No answer leaves clic at 10 in the valor preferences. The later Yes answer leaves 20
        // and opens the store link.
        assertEquals(10, details.getSharedPreferences("valor", 0).getInt("clic", 0));
        details.showRatingDialog();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ButtonYes).performClick();
        assertEquals(details.getString(R.string.google_play_link_app), shadowOf(details).getNextStartedActivity().getDataString());
        assertEquals(20, details.getSharedPreferences("valor", 0).getInt("clic", 0));
    }

    @Test
    public void shareSendsTheAppNameAndStoreLink() {
        StickerPackDetailsActivity details = details(1, 0);
        details.findViewById(R.id.compartir).performClick();
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals("Stickers", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end of the shared text is checked, so any wording before the store link is
        // allowed.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(details.getString(R.string.google_play_link_app)));
    }

    @Test
    public void infoItemOpensTheInfoScreenWithThePackLinks() {
        StickerPackDetailsActivity details = details(0, 0);
        ((WindowDecorActionBar) details.getSupportActionBar()).mDecorToolbar.getMenu().performIdentifierAction(R.id.action_info, 0);
        Intent intent = shadowOf(details).getNextStartedActivity();
        StickerPackInfoActivity info = Robolectric.buildActivity(StickerPackInfoActivity.class, intent).setup().get();
        // pack1 has no license link, so that row is hidden. The website, privacy and email rows
        // each open their link, with the email sent as mailto:.
        assertEquals(View.GONE, info.findViewById(R.id.license_agreement).getVisibility());
        assertEquals("https://examplestudio.example", opened(info, R.id.view_webpage));
        assertEquals("https://examplestudio.example/privacidad", opened(info, R.id.privacy_policy));
        assertEquals("mailto:contacto@examplestudio.example", opened(info, R.id.send_email));
        assertNotNull(((TextView) info.findViewById(R.id.tray_icon)).getCompoundDrawablesRelative()[0]);
    }
}
