package velmeria.kitephoto.frame.photoframes;

/**
 * A drawable resource id, read by getResId().
 */
public class MovieItem {
    private int resId;

    public MovieItem(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
