package velmeria.kitephoto.frame.photoframes;

/**
 * A drawable resource id, read by getResId().
 */
public class FrameItem {
    private int resId;

    public FrameItem(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
