/*
 * Tests for RotationGestureDetector fed with hand-built MotionEvents. touch() builds the events,
 * and MainActivityTest also uses it. The listener only counts its onRotate calls in rotations,
 * while getAngle() is read directly after each step.
 */
package velmeria.kitephoto.frame.photoframes;

import static org.junit.Assert.assertEquals;

import android.view.InputDevice;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RotationGestureDetectorTest {

    /**
     * The pointer index 1 sits in the bits above the action mask, so these mean the second finger
     * going down or up.
     */
    static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    /** A touch event with pointers 0, 1, … at the given x, y pairs. */
    static MotionEvent touch(int action, float... xy) {
        // Values come in x, y pairs; an odd trailing value is dropped.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their indices, so pointer 1 is always the second finger.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Both times are 0, with precision 1 and no meta state, buttons, device, edge flags or
        // flags; only the action, pointers and touchscreen source vary.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /**
     * A one-element array lets the anonymous listener change a count that is captured as final.
     */
    private final int[] rotations = new int[1];
    private final RotationGestureDetector detector = new RotationGestureDetector(
            new RotationGestureDetector.OnRotationListener() {
                @Override
                public void onRotate(RotationGestureDetector rotationDetector) {
                    rotations[0]++;
                }
            });

    @Test
    public void angleIsFoldedIntoHalfTurns() {
        // The line from the first finger to the second starts at 170 degrees and ends at -170.
        float dx = (float) Math.cos(Math.toRadians(170)) * 100, dy = (float) Math.sin(Math.toRadians(170)) * 100;
        detector.onTouch(touch(MotionEvent.ACTION_DOWN, 200, 200));
        // Start minus current here is 170 minus -170, which is 340, and the test expects it folded
        // to -20.
        detector.onTouch(touch(SECOND_DOWN, 200, 200, 200 + dx, 200 + dy));
        detector.onTouch(touch(MotionEvent.ACTION_MOVE, 200, 200, 200 + dx, 200 - dy));
        assertEquals(-20f, detector.getAngle(), 0.01f);
    }

    @Test
    public void movesWithoutTwoFingersKeepTheLastAngle() {
        detector.onTouch(touch(MotionEvent.ACTION_DOWN, 0, 0));
        detector.onTouch(touch(MotionEvent.ACTION_MOVE, 50, 50));
        assertEquals(0, rotations[0]);

        // The line starts along the x axis at 0 degrees and turns to 90, so the angle is expected
        // at 0 minus 90, which is -90.
        detector.onTouch(touch(SECOND_DOWN, 0, 0, 100, 0));
        detector.onTouch(touch(MotionEvent.ACTION_MOVE, 0, 0, 0, 100));
        assertEquals(-90f, detector.getAngle(), 0.01f);
        detector.onTouch(touch(SECOND_UP, 0, 0, 0, 100));
        detector.onTouch(touch(MotionEvent.ACTION_MOVE, 0, 0));
        assertEquals(-90f, detector.getAngle(), 0.01f);

        detector.onTouch(touch(SECOND_DOWN, 0, 0, 100, 0));
        // After a cancel, a two-pointer move with no new second-finger down must not change the
        // angle. The whole test expects only the move above to have called onRotate.
        detector.onTouch(touch(MotionEvent.ACTION_CANCEL, 0, 0, 100, 0));
        detector.onTouch(touch(MotionEvent.ACTION_MOVE, 0, 0, 100, 100));
        assertEquals(-90f, detector.getAngle(), 0.01f);
        assertEquals(1, rotations[0]);
    }
}
