/*
 * Shows one image file per ViewPager page, decoding each at reduced resolution from a path in the
 * static shared list. instantiateItem builds an ImageView and fills it from decodeSampledBitmap.
 * It returns that view itself as the page key, which isViewFromObject compares by identity and
 * destroyItem removes from the pager.
 */
package velmeria.kitephoto.frame.photoframes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    public static ArrayList<String> imagePaths;
    Activity activity;

    public ImagePagerAdapter(Activity activity, ArrayList<String> imagePaths){
        this.imagePaths=imagePaths;
        this.activity=activity;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override

    public boolean isViewFromObject(View v, Object obj) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key object.
        return v == obj;
    }
    /**
     * Reads the file twice: first for its dimensions only, then to decode with a power-of-two
     * sample size; returns null if an IOException occurs.
     */
    public static Bitmap decodeSampledBitmap (String path, int requiredWidth, int requiredHeight){
        Bitmap bitmap=null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds=true;
            FileInputStream stream = new FileInputStream(path);
            BitmapFactory.decodeStream(stream,null, options);
            stream.close();
        // For example, a 1760x2400 file with 440x600 required starts at halves 880x1200, the loop
        // raises sampleSize to 4 and stops at 220x300, so the decode comes out at 440x600.
        int height=options.outHeight / 2, width = options.outWidth/2, sampleSize=1;
            // double the sample size while the halved image still covers the requested size
            while(width>=requiredWidth &&height>=requiredHeight){

                sampleSize *=2;
                width/=2;height/=2;
            }
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize=sampleSize;
            stream = new FileInputStream(path);
            bitmap=BitmapFactory.decodeStream(stream, null, options2);
            stream.close();
        }
        catch (IOException e){
        }
    return bitmap;
    }
    @Override
    public Object instantiateItem(View collection, int position) {
        ImageView imageView=new ImageView(activity);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewPager.LayoutParams.FILL_PARENT, ViewPager.LayoutParams.FILL_PARENT));

        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageBitmap(decodeSampledBitmap(imagePaths.get(position), 440, 600));
        ((ViewPager) collection).addView(imageView,0);
        return imageView;
    }

    @Override
    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView((View)view);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
