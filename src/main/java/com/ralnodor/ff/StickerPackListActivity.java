/*
 * Lists the sticker packs passed in the "sticker_pack_list" extra and sets up the rest of the
 * screen: the action bar title, a links request over Volley, ads setup and a banner, the rate-app
 * button, push setup and a delayed rating prompt. The static clickCount and starCount are loaded
 * here from preferences, and StickerPackDetailsActivity reads and writes them too. Each onResume
 * starts a StickerPackLoadTask that sets every pack's whitelisted flag off the main thread and
 * hands the list to the adapter; onPause cancels it.
 */
package com.ralnodor.ff;

import a.a.StickerPackUtils;
import a.d.b.b.h.a.aq;
import a.d.b.b.h.a.g10;
import a.d.b.b.h.a.kr;
import a.d.b.b.h.a.l10;
import a.d.b.b.h.a.ln;
import a.d.b.b.h.a.xa0;
import a.d.b.b.h.a.xp;
import a.d.b.b.h.a.yp;
import a.d.b.b.h.a.zp;
import app.stickers.common.AddStickerPackActivity;
import app.stickers.common.LinksErrorListener;
import app.stickers.common.LinksResponseListener;
import app.stickers.common.ListLayoutListener;
import app.stickers.common.RateAppClickListener;
import app.stickers.common.StickerPack;
import app.stickers.common.StickerPackListAdapter;
import app.stickers.common.StickerPackListListener;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.WindowDecorActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerPackListActivity extends AddStickerPackActivity {

    public RecyclerView stickerPackList;
    public LinearLayoutManager layoutManager;
    public StickerPackListAdapter listAdapter;
    public StickerPackLoadTask loadTask;
    public ArrayList<StickerPack> stickerPacks;
    public View moreStickersButton;
    public View rateAppButton;
    /**
     * Shared with StickerPackDetailsActivity, which compares it against 3, 5, 10, 15 and 20; it is
     * loaded from "star" in "valor1".
     */
    public static int starCount;

    /**
     * Shared with StickerPackDetailsActivity, which sets it to 10 or 20 and writes it back to
     * "clic" in "valor".
     */
    public static int clickCount;
    public RequestQueue requestQueue;
    public AdView adView;
    /**
     * A single listener instance is handed to the adapter for all rows.
     */
    public final StickerPackListAdapter.Listener adapterListener = new StickerPackListListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_list);
        stickerPackList = findViewById(R.id.sticker_pack_list);
        // This list also feeds the title's plural count and every onResume load task.
        stickerPacks = getIntent().getParcelableArrayListExtra("sticker_pack_list");
        // The adapter starts with the packs as received; their whitelisted flags are set later by
        // StickerPackLoadTask.
        listAdapter = new StickerPackListAdapter(stickerPacks, adapterListener);
        stickerPackList.setAdapter(listAdapter);
        layoutManager = new LinearLayoutManager(1, false);
        layoutManager.z1(1);
        c.q.c.l dividerItemDecoration = new c.q.c.l(stickerPackList.getContext(), layoutManager.r);
        stickerPackList.g(dividerItemDecoration);
        stickerPackList.setLayoutManager(layoutManager);
        stickerPackList.getViewTreeObserver().addOnGlobalLayoutListener(new ListLayoutListener(this));
        if (getSupportActionBar() != null) {

            // getQuantityString picks the plural form that matches the pack count, so 1 pack and 3
            // packs get different titles.
            String title = getResources().getQuantityString(R.plurals.title_activity_sticker_packs_list, stickerPacks.size());
            ((WindowDecorActionBar) getSupportActionBar()).mDecorToolbar.setTitle(title);
        }

        // In Volley, method 0 is GET, and the request here has no body. The JSON reply goes to
        // LinksResponseListener and failures go to LinksErrorListener, both built with this
        // activity.
        requestQueue = Volley.newRequestQueue(this);
        String linksUrl = "https://examplestudio.example/links.json";
        JsonObjectRequest linksRequest = new JsonObjectRequest(
                0, linksUrl, (JSONObject) null,
                new LinksResponseListener(this), new LinksErrorListener(this)
        );
        requestQueue.add(linksRequest);

        // A missing "clic" value defaults to 10, which already meets the detail screen's rating
        // check. starCount defaults to 0, which never does; StickerPackListListener raises it.
        SharedPreferences contador = getSharedPreferences("valor",MODE_PRIVATE);
        clickCount = contador.getInt("clic",10);
        SharedPreferences stars = getSharedPreferences("valor1",MODE_PRIVATE);
        starCount = stars.getInt("star",0);

        // Empty callback: it is registered with the setting manager below but does nothing when
        // called.
        a.d.b.b.a.u.c_2 initListener = new a.d.b.b.a.u.c_2() {
            @Override
            public void a(a.d.b.b.a.u.b_2 initializationStatus) {
            }
        };
        // Mobile ads initialization
        aq settingManager = aq.a();
        // Three branches on the manager's flags, all under the lock on c. While e is set, the
        // listener is only queued in b; when f is set, c() is called; otherwise setup runs.
        synchronized (settingManager.c) {
            if (settingManager.e) {
                settingManager.b.add(initListener);
            } else if (settingManager.f) {
                settingManager.c();
            } else {
                // e is set before the setup steps, so a call arriving meanwhile only queues its
                // listener instead of starting setup again.
                settingManager.e = true;
                settingManager.b.add(initListener);
                // All steps share one try block, so a RemoteException from any of them skips the
                // rest and is passed to Y2 with a message.
                try {
                    if (g10.a == null) {
                        g10.a = new g10();
                    }
                    g10.a.a(this, null);
                    settingManager.d(this);
                    settingManager.d.w2(new zp(settingManager));
                    settingManager.d.e2(new l10());
                    settingManager.d.b();
                    settingManager.d.b2(null, new a.d.b.b.f.b_2<>(null));
                    kr.a(this);
                    if (!ln.a.d.a(kr.c3) && !settingManager.b().endsWith("0")) {
                        a.d.b.b.c.a_2.J2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h_2 = new yp(settingManager);
                        xa0.a_5.post(new xp(settingManager, initListener));
                    }
                } catch (RemoteException e) {
                    a.d.b.b.c.a_2.Y2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // The banner loads a request built from a default builder.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);

        rateAppButton = findViewById(R.id.btn_valorar_app);
        moreStickersButton = findViewById(R.id.btn_mas_stickers);

        rateAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store link in whichever app handles ACTION_VIEW for that URI.
                Uri uri = Uri.parse(getString(R.string.google_play_link_app));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // The context is set first, and the app id is set right after.
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_APP_ID");
        // Shows the rating dialog about 71 seconds after this activity is created, if it is still
        // open. It sleeps on the pool, so the serial executor stays free for the load task.
        new RatingPromptTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The class is not static, because it needs the outer activity for isFinishing, the inflater
     * and the dialog.
     */
    public class RatingPromptTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        public Boolean doInBackground(Void... args) {
            final long step = 1000;
            final long max = 71000;

            // i runs from 1000 to 71000 in steps of 1000, which makes 71 one-second sleeps. An
            // interrupt ends only the current sleep, and the loop carries on.
            for (long i = step; i <= max; i += step) {
                try {
                    Thread.sleep(step);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            // && binds tighter than ||, so before API 17 only isFinishing is checked. This skips
            // showing a dialog on the window of a closing activity.
            if (isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(StickerPackListActivity.this, R.style.AlertDialogTheme);
            View view = LayoutInflater.from(StickerPackListActivity.this).inflate(
                    R.layout.valorar_onesignal,
                    findViewById(R.id.layout_dialog_container1)
            );
            builder.setView(view);

            TextView titulo = view.findViewById(R.id.textTitle);
            titulo.setText("VALORAR APP");

            TextView mensaje = view.findViewById(R.id.TextMessage);
            mensaje.setText("¿Te gusta los stickers?\n Ayudanos calificando la App en Google Play. Nos ayudas mucho, GRACIAS");

            final Button boton_ok = view.findViewById(R.id.ButtonYes);
            boton_ok.setText("   CALIFICAR   ");

            // All five star views get the same image.
            ImageView icono = view.findViewById(R.id.img1);
            icono.setImageResource(R.drawable.ic_baseline_star_rate_24);
            ImageView icono2 = view.findViewById(R.id.img2);
            icono2.setImageResource(R.drawable.ic_baseline_star_rate_24);
            ImageView icono3 = view.findViewById(R.id.img3);
            icono3.setImageResource(R.drawable.ic_baseline_star_rate_24);
            ImageView icono4 = view.findViewById(R.id.img4);
            icono4.setImageResource(R.drawable.ic_baseline_star_rate_24);
            ImageView icono5 = view.findViewById(R.id.img5);
            icono5.setImageResource(R.drawable.ic_baseline_star_rate_24);

            final AlertDialog alertDialog = builder.create();
            // RateAppClickListener receives the dialog as well as this activity.
            view.findViewById(R.id.ButtonYes).setOnClickListener(new RateAppClickListener(StickerPackListActivity.this, alertDialog));

            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            alertDialog.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches onResume, which starts a new load task each time; a cancelled task never reaches
        // onPostExecute.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

    /**
     * The class is static and holds only a WeakReference, so a pending load does not keep a closed
     * list screen alive.
     */
    public static class StickerPackLoadTask extends AsyncTask<StickerPack, Void, List<StickerPack>> {
        public final WeakReference<StickerPackListActivity> stickerPackListContextWeakReference;

        public StickerPackLoadTask(StickerPackListActivity stickerPackList) {
            this.stickerPackListContextWeakReference = new WeakReference<>(stickerPackList);
        }

        @Override
        public List<StickerPack> doInBackground(StickerPack... stickerPackArray) {
            // If the activity is gone, the flags are left as they were and the array is still
            // returned.
            StickerPackListActivity stickerPackListActivity = stickerPackListContextWeakReference.get();
            if (stickerPackListActivity != null) {
                for (StickerPack stickerPack : stickerPackArray) {
                    // isWhitelisted runs once per pack off the main thread, and its result is
                    // written onto the same StickerPack objects.
                    stickerPack.whitelisted = StickerPackUtils.isWhitelisted(stickerPackListActivity, stickerPack.identifier);
                }
            }
            // Arrays.asList wraps the array without copying, so the list holds exactly the packs
            // just updated.
            return Arrays.asList(stickerPackArray);
        }

        @Override
        public void onPostExecute(List<StickerPack> stickerPackList) {
            StickerPackListActivity stickerPackListActivity = stickerPackListContextWeakReference.get();
            if (stickerPackListActivity != null) {
                // The adapter's list is replaced with the updated packs before its a_5.b() is
                // called.
                stickerPackListActivity.listAdapter.stickerPacks = stickerPackList;
                stickerPackListActivity.listAdapter.a_5.b();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTask = new StickerPackLoadTask(this);
        // toArray copies only references, so the flags the task sets also land on the objects in
        // stickerPacks.
        loadTask.execute(stickerPacks.toArray(new StickerPack[0]));
    }
}
