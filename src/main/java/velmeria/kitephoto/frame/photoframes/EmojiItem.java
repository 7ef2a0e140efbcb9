package velmeria.kitephoto.frame.photoframes;

/**
 * A drawable resource id, read by getResId().
 */
public class EmojiItem {
    private int resId;

    public EmojiItem(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
