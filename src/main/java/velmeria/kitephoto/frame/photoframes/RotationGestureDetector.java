package velmeria.kitephoto.frame.photoframes;

import android.view.MotionEvent;

/**
 * Reports how far the line between two tracked pointers has turned since the second pointer
 * touched down.
 */
public class RotationGestureDetector{

    /**
     * Listens for angle has been changed
     */
    public interface OnRotationListener{
        void onRotate(RotationGestureDetector rotationDetector);
    }

    private float firstStartX;
    private float firstStartY;
    private float secondStartX;
    private float secondStartY;
    private float angle;

    private OnRotationListener listener;

    /**
     * -1 means no pointer is tracked in that slot.
     */
    private int firstPointerId;
    private int secondPointerId;

    public RotationGestureDetector(OnRotationListener listener){
        this.listener = listener;
        firstPointerId = -1;
        secondPointerId = -1;
    }

    /**
     * Respond to touch event
     *
     * @return is touch event
     */
    public boolean onTouch(MotionEvent event){
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Any later pointer-down replaces the second pointer and restarts the reference
                // line from the current positions.
                secondPointerId = event.getPointerId(event.getActionIndex());
                firstStartX = event.getX(event.findPointerIndex(firstPointerId));
                firstStartY = event.getY(event.findPointerIndex(firstPointerId));
                secondStartX = event.getX(event.findPointerIndex(secondPointerId));
                secondStartY = event.getY(event.findPointerIndex(secondPointerId));
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Moves before both pointers are down, or after either is lifted, are ignored and
                // keep the last angle.
                if (firstPointerId == -1 || secondPointerId == -1) {
                    break;
                }

                float firstCurrentX = event.getX(event.findPointerIndex(firstPointerId));
                float firstCurrentY = event.getY(event.findPointerIndex(firstPointerId));
                float secondCurrentX = event.getX(event.findPointerIndex(secondPointerId));
                float secondCurrentY = event.getY(event.findPointerIndex(secondPointerId));

                // Arguments go second-then-first, so both lines run from the second pointer to the
                // first: start positions then current positions.
                this.angle = computeAngle(
                        this.secondStartX,
                        this.secondStartY,
                        this.firstStartX,
                        this.firstStartY,
                        secondCurrentX,
                        secondCurrentY,
                        firstCurrentX,
                        firstCurrentY);


                if (this.listener != null) {
                    this.listener.onRotate(this);
                }


                break;
            }
            case MotionEvent.ACTION_UP: {
                firstPointerId = -1;
                break;
            }
            // Lifting any non-last pointer clears the second slot, stopping rotation until another
            // pointer lands.
            case MotionEvent.ACTION_POINTER_UP: {
                secondPointerId = -1;
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                firstPointerId = event.getPointerId(event.getActionIndex());
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                firstPointerId = -1;
                secondPointerId = -1;
                break;
            }
        }

        // Every event is reported as consumed.
        return true;
    }

    /**
     * Compute angle between two lines in degrees.
     *
     * @param firstStartX
     *            start x of the first line
     * @param firstStartY
     *            start y of the first line
     * @param firstEndX
     *            end x of the first line
     * @param firstEndY
     *            end y of the first line
     * @param secondStartX
     *            start x of the second line
     * @param secondStartY
     *            start y of the second line
     * @param secondEndX
     *            end x of the second line
     * @param secondEndY
     *            end y of the second line
     * @return Angle between two lines in degrees
     */
    private float computeAngle(
            final float firstStartX,
            final float firstStartY,
            final float firstEndX,
            final float firstEndY,
            final float secondStartX,
            final float secondStartY,
            final float secondEndX,
            final float secondEndY) {
        final float refDeltaAngle = (float) Math.atan2(firstStartY - firstEndY, firstStartX - firstEndX);
        final float currentDeltaAngle = (float) Math.atan2(secondStartY - secondEndY, secondStartX - secondEndX);
        // Java % keeps the sign, so this lies in (-360, 360) before folding to [-180, 180].
        // Example: 170° and -170° give 340, folded to -20.
        float angle = (float) Math.toDegrees(refDeltaAngle - currentDeltaAngle) % 360f;
        if (angle < -180.f) {
            angle += 360.0f;
        } else if (angle > 180.f) {
            angle -= 360.0f;
        }
        return angle;
    }

    public float getAngle(){
        return this.angle;
    }
}
