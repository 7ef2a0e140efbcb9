package velmeria.kitephoto.frame.photoframes;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The editor's one screen: a frame as background, the photos over it, stickers over those, and
 * the lists of frames and emoji on top.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ArrayList<String> imagePaths = new ArrayList<String>();
        File[] files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        Arrays.sort(files);
        for (File file : files) {
            imagePaths.add(file.getPath());
        }
        ((ViewPager) findViewById(R.id.pager)).setAdapter(new ImagePagerAdapter(this, imagePaths));

        RecyclerView frames = findViewById(R.id.frames);
        frames.setAdapter(new MovieAdapter(
                Arrays.asList(new MovieItem(R.drawable.thumb1), new MovieItem(R.drawable.thumb2), new MovieItem(R.drawable.thumb3)),
                findViewById(R.id.background), frames,
                Arrays.asList(new FrameItem(R.drawable.frame1), new FrameItem(R.drawable.frame2), new FrameItem(R.drawable.frame3))));

        RecyclerView emojis = findViewById(R.id.emojis);
        emojis.setAdapter(new EmojiAdapter(this,
                Arrays.asList(new EmojiItem(R.drawable.emoji1), new EmojiItem(R.drawable.emoji2), new EmojiItem(R.drawable.emoji3)),
                emojis, findViewById(R.id.stickers)));
    }

    /** The Frames button: shows the frame list again. */
    public void showFrames(View button) {
        findViewById(R.id.frames).setVisibility(View.VISIBLE);
    }

    /** The Emoji button: shows the emoji list again. */
    public void showEmoji(View button) {
        findViewById(R.id.emojis).setVisibility(View.VISIBLE);
    }
}
