/*
 * Empty AppCompatActivity subclass that AddStickerPackActivity builds on.
 */
package app.stickers.common;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
