package velmeria.kitephoto.frame.photoframes;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An emoji sticker over the photo; two fingers on it turn it.
 */
public class StickerView extends ImageView implements RotationGestureDetector.OnRotationListener {

    /**
     * The sticker made last; EmojiAdapter puts the tapped emoji on it.
     */
    public static ImageView previewImage;

    private RotationGestureDetector rotationDetector = new RotationGestureDetector(this);
    private float turnAtGestureStart;

    public StickerView(Context context) {
        super(context);
        previewImage = this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            turnAtGestureStart = getRotation();
        }
        // The detector gets the event in the parent's coordinates, which do not turn with the view.
        MotionEvent inParent = MotionEvent.obtain(event);
        inParent.transform(getMatrix());
        rotationDetector.onTouch(inParent);
        inParent.recycle();
        return super.onTouchEvent(event);
    }

    @Override
    public void onRotate(RotationGestureDetector rotationDetector) {
        // The detector's angle is start minus current, and screen y points down, so the sticker
        // turns by its negative to follow the fingers.
        setRotation(turnAtGestureStart - rotationDetector.getAngle());
    }

    /**
     * Redraws the sticker at its present turn.
     */
    public void refresh() {
        invalidate();
    }
}
