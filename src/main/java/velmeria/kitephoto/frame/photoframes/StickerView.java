package velmeria.kitephoto.frame.photoframes;

import android.content.Context;
import android.widget.ImageView;

/**
 * An emoji sticker over the photo.
 */
public class StickerView extends ImageView {

    /**
     * The sticker made last; EmojiAdapter puts the tapped emoji on it.
     */
    public static ImageView previewImage;

    public StickerView(Context context) {
        super(context);
        previewImage = this;
    }

    /**
     * Redraws the sticker.
     */
    public void refresh() {
        invalidate();
    }
}
