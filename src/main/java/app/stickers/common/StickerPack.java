/*
 * Value object for one pack, filled by StickerContentProvider.readPacks and passed between
 * activities as a Parcelable. writeToParcel and the Parcel constructor must match exactly, in the
 * same order: an 11-string array, then totalSize, then a two-flag boolean array, then the stickers
 * and emojis lists.
 */
package app.stickers.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One pack of contents.json. emojis holds each sticker's emojis, comma-joined, at its file's index.
 */
public class StickerPack implements Parcelable {
    public String identifier, name, publisher, trayImageFile, email, website, privacyPolicy, license;
    public String lock, locklink, lockstring;
    public long totalSize;
    /**
     * readPacks never sets whitelisted, so it starts false; it is still carried through the
     * parcel.
     */
    public boolean animatedStickerPack, whitelisted;
    public ArrayList<String> stickers = new ArrayList<>();
    public ArrayList<String> emojis = new ArrayList<>();

    public StickerPack() {
    }

    public StickerPack(Parcel in) {
        // These indices mirror the array built in writeToParcel. Adding a string field means
        // changing both places and the array length.
        String[] s = in.createStringArray();
        identifier = s[0];
        name = s[1];
        publisher = s[2];
        trayImageFile = s[3];
        email = s[4];
        website = s[5];
        privacyPolicy = s[6];
        license = s[7];
        lock = s[8];
        locklink = s[9];
        lockstring = s[10];
        totalSize = in.readLong();
        boolean[] flags = in.createBooleanArray();
        animatedStickerPack = flags[0];
        whitelisted = flags[1];
        // readStringList fills the lists made by the field initialisers, which have already run
        // before this constructor body.
        in.readStringList(stickers);
        in.readStringList(emojis);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringArray(new String[] {identifier, name, publisher, trayImageFile, email, website, privacyPolicy,
                license, lock, locklink, lockstring});
        out.writeLong(totalSize);
        out.writeBooleanArray(new boolean[] {animatedStickerPack, whitelisted});
        out.writeStringList(stickers);
        out.writeStringList(emojis);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };
}
