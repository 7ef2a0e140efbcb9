/*
 * Robolectric tests that drive MainActivity only through its views: taps on rows of the frame and
 * emoji lists, the two show buttons, taps and two-finger turns on stickers, and pictures written
 * into the app's external pictures folder before the activity starts. Each test builds a fresh
 * activity with start() and then reads views, drawables and shadow flags to check the result. The
 * touch events come from RotationGestureDetectorTest.touch.
 */
package velmeria.kitephoto.frame.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper lets work posted during setup finish before any test reads or
        // taps a view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The row is a child index of the laid-out list, so it counts only rows that currently exist
     * as views.
     */
    private static void tapRow(MainActivity activity, int listId, int row) {
        ((android.view.ViewGroup) activity.findViewById(listId)).getChildAt(row).performClick();
    }

    @Test
    public void tappingFrameThumbnailSetsThatFrameAndHidesList() {
        MainActivity activity = start();
        tapRow(activity, R.id.frames, 1);
        View background = activity.findViewById(R.id.background);
        // Row 1 is the second thumbnail, which MainActivity pairs with frame2 in the same list
        // order.
        assertEquals(R.drawable.frame2, shadowOf(background.getBackground()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.frames).getVisibility());
    }

    @Test
    public void framesButtonShowsHiddenList() {
        MainActivity activity = start();
        // Tapping a row first hides the list, so the button has something to undo.
        tapRow(activity, R.id.frames, 0);
        activity.findViewById(R.id.show_frames).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frames).getVisibility());
    }

    @Test
    public void emojiTapsAddStickersAndStickerTapRefreshesThem() {
        MainActivity activity = start();
        RelativeLayout container = activity.findViewById(R.id.stickers);
        tapRow(activity, R.id.emojis, 0);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.emojis).getVisibility());
        activity.findViewById(R.id.show_emoji).performClick();
        // Idling again lets pending work from the show click run before row 2 is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(activity, R.id.emojis, 2);

        // The test expects sticker ids to be handed out in tap order, starting at 1000.
        StickerView first = container.findViewById(1000);
        StickerView second = container.findViewById(1001);
        assertEquals(2, container.getChildCount());
        assertEquals(R.drawable.emoji1, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.emoji3, shadowOf(second.getDrawable()).getCreatedFromResId());

        // Clearing both flags means any invalidation seen below comes only from the tap on the
        // first sticker.
        shadowOf(first).clearWasInvalidated();
        shadowOf(second).clearWasInvalidated();
        // A one-finger down and up on the first sticker is a tap; both stickers are expected to
        // redraw, not just the tapped one.
        first.dispatchTouchEvent(RotationGestureDetectorTest.touch(MotionEvent.ACTION_DOWN, 1, 1));
        first.dispatchTouchEvent(RotationGestureDetectorTest.touch(MotionEvent.ACTION_UP, 1, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(first).wasInvalidated());
        assertTrue(shadowOf(second).wasInvalidated());
    }

    /** Two fingers on the sticker's centre, in the container, turn 90 degrees clockwise. */
    private static void turnFingers(RelativeLayout container, StickerView sticker) {
        // The centre is in container coordinates, because the events are sent to the container
        // rather than to the sticker.
        float x = sticker.getLeft() + sticker.getWidth() / 2f, y = sticker.getTop() + sticker.getHeight() / 2f;
        container.dispatchTouchEvent(RotationGestureDetectorTest.touch(MotionEvent.ACTION_DOWN, x - 10, y));
        // At 0 degrees the second finger goes down at (x+10, y) opposite the first. At 45 and 90
        // both fingers move, ending at (x, y-10) and (x, y+10). This turns the line between them
        // by 90 degrees with y pointing down.
        for (int degrees = 0; degrees <= 90; degrees += 45) {
            float dx = (float) Math.cos(Math.toRadians(degrees)) * 10, dy = (float) Math.sin(Math.toRadians(degrees)) * 10;
            container.dispatchTouchEvent(RotationGestureDetectorTest.touch(
                    degrees == 0 ? RotationGestureDetectorTest.SECOND_DOWN : MotionEvent.ACTION_MOVE,
                    x - dx, y - dy, x + dx, y + dy));
        }
        // The fingers lift where the 90-degree step left them, so the last angle is kept.
        container.dispatchTouchEvent(RotationGestureDetectorTest.touch(RotationGestureDetectorTest.SECOND_UP, x, y - 10, x, y + 10));
        container.dispatchTouchEvent(RotationGestureDetectorTest.touch(MotionEvent.ACTION_UP, x, y - 10));
    }

    @Test
    public void twoFingersTurnStickerAndTheNextTurnGoesOn() {
        MainActivity activity = start();
        tapRow(activity, R.id.emojis, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RelativeLayout container = activity.findViewById(R.id.stickers);
        StickerView sticker = container.findViewById(1000);
        turnFingers(container, sticker);
        // The second turn starts from 90 because StickerView reads its current rotation when the
        // second finger goes down, so 90 plus 90 gives 180.
        assertEquals(90f, sticker.getRotation(), 0.01f);
        turnFingers(container, sticker);
        assertEquals(180f, sticker.getRotation(), 0.01f);
    }

    @Test
    public void picturesBecomePagesOfSampledBitmaps() throws Exception {
        File pictures = RuntimeEnvironment.getApplication()
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // One picture is large (4000 by 3000) and one is small (300 by 200), so the two decodes
        // are expected to differ in scale.
        ImageIO.write(new BufferedImage(4000, 3000, BufferedImage.TYPE_BYTE_BINARY), "png", new File(pictures, "a.png"));
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_BYTE_BINARY), "png", new File(pictures, "b.png"));

        ViewPager pager = start().findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Only pages the pager has already instantiated as children are read.
        int[] widths = new int[pager.getChildCount()];
        for (int i = 0; i < widths.length; i++) {
            ImageView page = (ImageView) pager.getChildAt(i);
            Bitmap bitmap = ((BitmapDrawable) page.getDrawable()).getBitmap();
            // Packing width and height into one int lets a single sort order the pages whatever
            // their child order. For example, 1000 by 750 becomes 10000750.
            widths[i] = bitmap.getWidth() * 10000 + bitmap.getHeight();
        }
        Arrays.sort(widths);
        // The large picture is expected at a quarter of each side, 1000 by 750, and the small one
        // unchanged at 300 by 200.
        assertEquals("[3000200, 10000750]", Arrays.toString(widths));

        // The open descriptors of this process are counted from /proc/self/fd. Ten decodes of the
        // same file must add fewer than ten.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 10; i++) {
            ImagePagerAdapter.decodeSampledBitmap(new File(pictures, "b.png").getPath(), 440, 600);
        }
        assertTrue("decoding leaks its streams", new File("/proc/self/fd").list().length < open + 10);
    }

    @Test
    public void fileThatCannotBeOpenedDecodesToNull() {
        // A path that cannot be opened is expected to give null rather than an exception.
        assertNull(ImagePagerAdapter.decodeSampledBitmap("/no/such/picture.png", 440, 600));
    }
}
