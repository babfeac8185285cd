/*
 * Shows a sticker pack's tray icon, website, email, privacy policy and license, all received as
 * string extras. The tray image is read through the content resolver and set beside its row at the
 * email icon's size. The email row gets an EmailClickListener, and setupLink gives the web,
 * privacy and license rows a LinkClickListener. Any row whose value is empty or null is hidden
 * instead.
 */
package com.ralnodor.ff;

import app.stickers.common.BaseActivity;
import app.stickers.common.EmailClickListener;
import app.stickers.common.LinkClickListener;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import java.io.IOException;
import java.io.InputStream;

public class StickerPackInfoActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_info);
        String trayIconAddress = getIntent().getStringExtra("sticker_pack_tray_icon");
        String webSite = getIntent().getStringExtra("sticker_pack_website");
        String email = getIntent().getStringExtra("sticker_pack_email");
        String privacyPolicy = getIntent().getStringExtra("sticker_pack_privacy_policy");
        String license = getIntent().getStringExtra("sticker_pack_license_agreement");
        TextView trayIcon = findViewById(R.id.tray_icon);
        // Only an IOException is caught. The error is logged and the row is left without an
        // icon.
        try {
            Uri path = Uri.parse(trayIconAddress);
            // openInputStream throws FileNotFoundException, a subclass of IOException, when the
            // URI cannot be opened, so the catch below handles that case.
            InputStream inputStream = getContentResolver().openInputStream(path);
            Drawable tray = new BitmapDrawable(getResources(), inputStream);
            inputStream.close();
            Drawable emailIcon;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                emailIcon = this.getDrawable(R.drawable.sticker_3rdparty_email);
            } else {
                emailIcon = getResources().getDrawable(R.drawable.sticker_3rdparty_email);
            }

            // setCompoundDrawables draws with the drawable's bounds, so the tray image takes the
            // email icon's intrinsic width and height to match that row.
            tray.setBounds(new Rect(0, 0, emailIcon.getIntrinsicWidth(), emailIcon.getIntrinsicHeight()));
            // From API 17 the relative call puts the icon on the start side. Older versions choose
            // left or right from the layout direction instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                trayIcon.setCompoundDrawablesRelative(tray, null, null, null);
            } else {
                int position = ViewCompat.getLayoutDirection(trayIcon);
                if (position == View.LAYOUT_DIRECTION_LTR) {
                    trayIcon.setCompoundDrawables(tray, null, null, null);
                } else {
                    trayIcon.setCompoundDrawables(null, null, tray, null);
                }
            }

        } catch (IOException e) {
            Log.e("StickerPackInfoActivity", "could not find the uri for the tray image:" + trayIconAddress);
        }
        setupLink(webSite, R.id.view_webpage);

        TextView emailTextView = findViewById(R.id.send_email);
        // TextUtils.isEmpty is true for null as well as "", so a missing extra also hides the
        // email row.
        if (TextUtils.isEmpty(email)) {
            emailTextView.setVisibility(View.GONE);
        } else {
            emailTextView.setOnClickListener(new EmailClickListener(this, email));
        }

        setupLink(privacyPolicy, R.id.privacy_policy);
        setupLink(license, R.id.license_agreement);
    }

    /**
     * Hides the row when the link is null or empty; otherwise a tap on the row goes to a
     * LinkClickListener holding this activity and the link.
     */
    public final void setupLink(String link, int textViewId) {
        TextView textView = findViewById(textViewId);
        if (TextUtils.isEmpty(link)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setOnClickListener(new LinkClickListener(this, link));
        }
    }
}
