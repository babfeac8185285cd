/*
 * Launcher step that parses the shipped packs, passes them to StickerPackListActivity as a
 * parcelable list extra, and finishes so that it leaves the back stack. A broken contents.json
 * fails here with IllegalStateException.
 */
package com.ralnodor.ff;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.stickers.common.StickerContentProvider;

public class EntryActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, StickerPackListActivity.class);
        intent.putParcelableArrayListExtra("sticker_pack_list", StickerContentProvider.readPacks(this));
        startActivity(intent);
        finish();
    }
}
