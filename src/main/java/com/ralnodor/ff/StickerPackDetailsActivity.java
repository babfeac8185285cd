/*
 * Shows one sticker pack: its name, tray icon, size, a grid of its stickers, an ad banner and an
 * add button. Depending on a "lock" intent extra and a stored lockState, the add button either
 * opens a subscribe dialog or calls the inherited addStickerPackToWhatsApp flow. On every resume a
 * StickerPackStatusTask checks off the main thread whether the pack is already whitelisted and
 * swaps the add button for the already-added text; onPause cancels that task. The grid's column
 * count follows the list width through a global layout listener. A rating dialog opens when the
 * static counters in StickerPackListActivity hold set values, and its buttons rewrite and persist
 * clickCount.
 */
package com.ralnodor.ff;

import a.a.StickerPackUtils;
import app.stickers.common.AddStickerPackActivity;
import app.stickers.common.StickerPack;
import app.stickers.common.SubscribeClickListener;
import app.stickers.common.StickerPackDetailsAdapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.WindowDecorActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;

/**
 * Needs a StickerPack parcelable under "sticker_pack" in the launching intent; onCreate, the info
 * menu item and onResume all read it.
 */
public class StickerPackDetailsActivity extends AddStickerPackActivity {
    /**
     * A lockState equal to this, together with a numeric "lock" extra, routes the add button to
     * the subscribe dialog. It is also the default when the "LOCK" preferences have no "lock"
     * entry.
     */
    public static final int DEFAULT_LOCK_VALUE = 0;
    public StickerPack stickerPack;
    public View addToWhatsAppButton;
    public View alreadyAddedText;
    public View divider;
    public StickerPackDetailsAdapter stickerAdapter;
    public RecyclerView stickerList;
    public GridLayoutManager layoutManager;
    /**
     * Column count last applied to the grid. It starts at 0, so the first layout pass that yields
     * a positive count pushes that count to the layout manager.
     */
    public int spanCount;

    /**
     * Persists the shared static StickerPackListActivity.clickCount under "clic" in the "valor"
     * preferences, which StickerPackListActivity reads back in onCreate with a default of 10.
     * commit() writes synchronously, and here it runs on the main thread from the dialog buttons.
     */
    public static void saveClickCount(StickerPackDetailsActivity o) {
        SharedPreferences contador = o.getSharedPreferences("valor", MODE_PRIVATE);
        SharedPreferences.Editor editor = contador.edit();
        editor.putInt("clic", StickerPackListActivity.clickCount);
        editor.commit();
    }
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Integer division gives the number of whole cells that fit: a 1080 px wide list with
            // a 270 px cell size yields 4 columns, and leftover pixels are dropped.
            int columnCount = stickerList.getWidth() /
                    stickerList.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size);
            // Global layout fires repeatedly, so work is done only when the count changes. The new
            // count goes to the layout manager through M1, and the adapter's a_5.b() is then
            // called.
            if (spanCount != columnCount) {
                layoutManager.M1(columnCount);
                spanCount = columnCount;

                if (stickerAdapter != null) {
                    stickerAdapter.a_5.b();
                }
            }
        }
    };

    public final RecyclerView.p scrollListener = new RecyclerView.p() {
        private void updateDividerVisibility(RecyclerView recyclerView) {
            // The offset is above 0 once the list has scrolled down from its top. At the top the
            // divider is INVISIBLE rather than GONE, so it keeps its space and the layout does not
            // jump.
            boolean shouldDisplayDivider = recyclerView.computeVerticalScrollOffset() > 0;
            if (divider != null) {
                divider.setVisibility(shouldDisplayDivider ? View.VISIBLE : View.INVISIBLE);
            }
        }

        // Both callbacks run the same check, so the divider follows scroll state changes as well
        // as each scroll step.
        @Override
        public void a(RecyclerView recyclerView, int newState) {
            updateDividerVisibility(recyclerView);
        }

        @Override
        public void b(RecyclerView recyclerView, int dx, int dy) {
            updateDividerVisibility(recyclerView);
        }
    };

    /**
     * Loaded from the "LOCK" preferences in onCreate. Any stored value other than
     * DEFAULT_LOCK_VALUE lets the add button skip the subscribe dialog.
     */
    public int lockState = 0;
    public AdView adView;
    /**
     * Replaced in each onResume and cancelled in onPause, so this always refers to the latest
     * status check.
     */
    public StickerPackStatusTask statusTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((WindowDecorActionBar) getSupportActionBar()).mContainerView.setPrimaryBackground(new ColorDrawable(getResources().getColor(R.color.detailColor)));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_details);
        Intent intent = getIntent();
        boolean showUpButton = intent.getBooleanExtra("show_up_button", false);
        stickerPack = getIntent().getParcelableExtra("sticker_pack");
        TextView stickerPackName = findViewById(R.id.pack_name);
        TextView stickerPackAuthor = findViewById(R.id.author);
        ImageView stickerPackTrayIcon = findViewById(R.id.tray_image);
        TextView stickerPackSize = findViewById(R.id.pack_size);
        SimpleDraweeView expandedStickerView = findViewById(R.id.sticker_details_expanded_sticker);
        View shareButton = findViewById(R.id.compartir);

        addToWhatsAppButton = findViewById(R.id.add_to_whatsapp_button);
        alreadyAddedText = findViewById(R.id.already_added_text);
        // The grid starts with one column; layoutListener raises the count once the list has a
        // width.
        layoutManager = new GridLayoutManager(this, 1);
        stickerList = findViewById(R.id.sticker_list);
        stickerList.setLayoutManager(layoutManager);
        stickerList.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        stickerList.h(scrollListener);
        divider = findViewById(R.id.divider);
        // A fresh activity instance always has no adapter yet, so this builds one from the error
        // drawable, the cell size and padding, the pack, and the expanded-preview view.
        if (stickerAdapter == null) {
            stickerAdapter = new StickerPackDetailsAdapter(
                    getLayoutInflater(),
                    R.drawable.sticker_error,
                    getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size),
                    getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding),
                    stickerPack,
                    expandedStickerView);
            stickerList.setAdapter(stickerAdapter);
        }
        stickerPackName.setText(stickerPack.name);
        stickerPackAuthor.setText("Example Studio");
        // The URI is built from the pack identifier and the tray file name; onOptionsItemSelected
        // builds the same URI for the info screen.
        stickerPackTrayIcon.setImageURI(StickerPackUtils.getStickerAssetUri(stickerPack.identifier, stickerPack.trayImageFile));
        // formatShortFileSize turns the byte total into a short, locale-aware string such as "1.2
        // MB".
        stickerPackSize.setText(Formatter.formatShortFileSize(this, stickerPack.totalSize));

        SharedPreferences sharedPreferences = getSharedPreferences("LOCK", MODE_PRIVATE);
        this.lockState = sharedPreferences.getInt("lock", DEFAULT_LOCK_VALUE);

        addToWhatsAppButton.setOnClickListener(v -> {
            // The extra is read again on each click rather than cached.
            String lock = getIntent().getStringExtra("lock");
            boolean lockAsNumberFloat = false;
            // The parse only tests whether the extra is numeric, and its value is discarded. "1"
            // or "0.5" set the flag, while "abc" lands in the catch and leaves it false.
            try {
                Float.parseFloat(lock);
                lockAsNumberFloat = true;
            } catch (NumberFormatException ignored) {

            }
            // Worked case: with no stored "lock" preference, lockState is 0, so an extra of "1"
            // opens the dialog. Any other stored value, or a non-numeric extra, adds the pack
            // directly.
            if (lockState == DEFAULT_LOCK_VALUE && lockAsNumberFloat) {
                // The offer link and the dialog text come from the intent as well. The link is
                // handed to SubscribeClickListener together with the dialog.
                String linkoffer = getIntent().getStringExtra("locklink");
                String lockstring = getIntent().getStringExtra("lockstring");
                AlertDialog.Builder builder = new AlertDialog.Builder(StickerPackDetailsActivity.this, R.style.AlertDialogTheme);
                View view = LayoutInflater.from(StickerPackDetailsActivity.this).inflate(
                        R.layout.dialog_subscribe,
                        findViewById(R.id.layout_dialog_container1)
                );
                builder.setView(view);
                TextView texto_lock = view.findViewById(R.id.alert2);
                texto_lock.setText(lockstring);
                AlertDialog alertDialog = builder.create();
                view.findViewById(R.id.relative_layout_watch_ads).setOnClickListener(new SubscribeClickListener(this, linkoffer, alertDialog));
                // getWindow can return null, hence the check. The transparent window background
                // leaves only the inflated layout visible.
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                alertDialog.show();
            }
            else {
                addStickerPackToWhatsApp(stickerPack.identifier, stickerPack.name);
            }
        });

        // getSupportActionBar() is null when the activity has no action bar. With the up button
        // the multi-pack title is used, otherwise the singular form of the pack-list plural.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showUpButton);
            String title = showUpButton ? getResources().getString(R.string.title_activity_sticker_pack_details_multiple_pack) : getResources().getQuantityString(R.plurals.title_activity_sticker_packs_list, 1);
            ((WindowDecorActionBar) getSupportActionBar()).mDecorToolbar.setTitle(title);

            View toolbar = ((WindowDecorActionBar) getSupportActionBar()).mContainerView;
            // setElevation exists only from API 21, so older versions keep their default; setting
            // 0 removes the bar's shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                toolbar.setElevation(0f);
            }
        }

        // The animation indicator is shown only for animated packs and otherwise takes no space.
        findViewById(R.id.sticker_pack_animation_indicator).setVisibility(stickerPack.animatedStickerPack ? View.VISIBLE : View.GONE);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);

        // Ask for a rating once certain star counts are reached while the click counter is at 10
        int starCount = StickerPackListActivity.starCount;
        // Example: clickCount 10 with starCount 5 opens the dialog, but starCount 4 or clickCount
        // 20 does not.
        if (StickerPackListActivity.clickCount == 10
                && (starCount == 3 || starCount == 5 || starCount == 10 || starCount == 15 || starCount == 20)) {
            showRatingDialog();
        }

        shareButton.setOnClickListener(v -> {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                String message = "Hola, Puedes descargar la app de " + getString(R.string.app_name) + " desde: \n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, message + getString(R.string.google_play_link_app));
                // Any exception, such as ActivityNotFoundException when no app accepts plain text,
                // is swallowed, and the tap then does nothing.
                startActivity(shareIntent);
            } catch (Exception ignored) {
            }
        });
    }

    //RATE
    public void showRatingDialog() {
        // Builds and shows the rating dialog from the valorar layout, with all its texts and the
        // icon taken from resources. Each button closes the dialog before updating the shared
        // counter.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        View view = LayoutInflater.from(this).inflate(
                R.layout.valorar,
                findViewById(R.id.layout_dialog_container1)
        );
        builder.setView(view);

        TextView titulo = view.findViewById(R.id.textTitle);
        titulo.setText(getResources().getString(R.string.titulo));

        TextView mensaje = view.findViewById(R.id.TextMessage);
        mensaje.setText(getResources().getString(R.string.text));

        final Button botonNo = view.findViewById(R.id.ButtonNot);
        botonNo.setText(getResources().getString(R.string.no));

        final Button botonSi = view.findViewById(R.id.ButtonYes);
        botonSi.setText(getResources().getString(R.string.si));

        ImageView icono = view.findViewById(R.id.imageIcon1);
        icono.setImageResource(R.drawable.ic_baseline_star_border_24);

        final AlertDialog alertDialog = builder.create();

        view.findViewById(R.id.ButtonNot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                //ACTUALIZAR VALOR CONTADOR
                StickerPackListActivity.clickCount = 10;
                // 10 is the value the onCreate check compares against, so the dialog can return at
                // the next qualifying starCount. The value is persisted so the list screen reloads
                // it.
                saveClickCount(StickerPackDetailsActivity.this);
            }
        });

        view.findViewById(R.id.ButtonYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                //LINK
                Uri uri = Uri.parse(getString(R.string.google_play_link_app));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                //ACTUALIZAR VALOR CONTADOR
                StickerPackListActivity.clickCount = 20;
                // 20 no longer equals 10, so the rating check in onCreate stays false while this
                // value is stored.
                saveClickCount(StickerPackDetailsActivity.this);
            }
        });

        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Passes the pack's website, email, privacy policy and license as strings.
        // StickerPackInfoActivity hides any row whose value is empty or null.
        if (item.getItemId() == R.id.action_info) {
            Intent intent = new Intent(this, StickerPackInfoActivity.class);
            intent.putExtra("sticker_pack_tray_icon", StickerPackUtils.getStickerAssetUri(stickerPack.identifier, stickerPack.trayImageFile).toString());
            intent.putExtra("sticker_pack_website", stickerPack.website);
            intent.putExtra("sticker_pack_email", stickerPack.email);
            intent.putExtra("sticker_pack_privacy_policy", stickerPack.privacyPolicy);
            intent.putExtra("sticker_pack_license_agreement", stickerPack.license);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The class is static and holds only a WeakReference, so a running check does not keep a
     * closed activity from being collected.
     */
    public static class StickerPackStatusTask extends AsyncTask<StickerPack, Void, Boolean> {

        public final WeakReference<StickerPackDetailsActivity> activityRef;

        public StickerPackStatusTask(StickerPackDetailsActivity stickerPackDetailsActivity) {
            this.activityRef = new WeakReference<>(stickerPackDetailsActivity);
        }

        @Override
        public Boolean doInBackground(StickerPack... stickerPacks) {
            StickerPack stickerPack = stickerPacks[0];
            StickerPackDetailsActivity stickerPackDetailsActivity = activityRef.get();
            // Returns false when the activity is gone, since isWhitelisted needs it as a context.
            return (stickerPackDetailsActivity != null) ? StickerPackUtils.isWhitelisted(stickerPackDetailsActivity, stickerPack.identifier) : false;
        }

        @Override
        public void onPostExecute(Boolean isWhitelisted) {
            StickerPackDetailsActivity stickerPackDetailsActivity = activityRef.get();
            // Both branches set all three views, so the screen is consistent whichever result
            // arrives. A whitelisted pack hides the add button and the tap-to-preview hint and
            // shows the already-added text.
            if (stickerPackDetailsActivity != null) {
                if (isWhitelisted) {
                    stickerPackDetailsActivity.addToWhatsAppButton.setVisibility(View.GONE);
                    stickerPackDetailsActivity.alreadyAddedText.setVisibility(View.VISIBLE);
                    stickerPackDetailsActivity.findViewById(R.id.sticker_pack_details_tap_to_preview).setVisibility(View.GONE);
                } else {
                    stickerPackDetailsActivity.addToWhatsAppButton.setVisibility(View.VISIBLE);
                    stickerPackDetailsActivity.alreadyAddedText.setVisibility(View.GONE);
                    stickerPackDetailsActivity.findViewById(R.id.sticker_pack_details_tap_to_preview).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel(true) interrupts the worker thread. A cancelled AsyncTask calls onCancelled
        // instead of onPostExecute, so no view changes arrive while the activity is paused.
        if (statusTask != null && !statusTask.isCancelled()) {
            statusTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An AsyncTask can execute only once, so a new one is built on each resume, and the status
        // is re-checked every time the screen returns to the foreground.
        statusTask = new StickerPackStatusTask(this);
        statusTask.execute(stickerPack);
    }
}
