/*
 * Each pager page is a new ImageView filled by showImage. With a cache folder, the image bytes are
 * fetched on a worker thread and written to a file named from the URL's hash code. That file is
 * then handed to Glide on the UI thread, so a later visit reads the file instead of the network.
 */
package com.android.btgame.view.imagebrowse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.btgame.util.CommonUtils;
import com.android.btgame.util.Logger;
import com.bumptech.glide.Glide;
import com.oem.a_mzldjm_3154402_game.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Shows the images of "image_urls" a page each, opening at "current_page". Each image is
 * downloaded once into "cache_file_path" and shown from there; with no path it is loaded straight
 * from its URL.
 */
public class ImageBrowseActivity extends Activity {

    private List<String> imageUrls;
    private String cacheFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse);
        imageUrls = getIntent().getStringArrayListExtra("image_urls");
        cacheFilePath = getIntent().getStringExtra("cache_file_path");

        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_image_browse);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                container.addView(imageView);
                showImage(imageView, imageUrls.get(position));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view lets the pager drop pages far from the current one;
                // instantiateItem makes a new view when the page comes back.
                container.removeView((View) object);
            }
        });
        // Opens on the first page when current_page is absent.
        viewPager.setCurrentItem(getIntent().getIntExtra("current_page", 0));
    }

    private void showImage(final ImageView imageView, final String url) {
        if (cacheFilePath == null) {
            Glide.with(this).load(url).into(imageView);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file is named by the URL's hashCode, so the same URL maps to the same file
                // on every visit.
                final File file = new File(cacheFilePath, String.valueOf(url.hashCode()));
                try {
                    // A file that already exists is used without downloading again.
                    if (!file.exists()) {
                        byte[] image = CommonUtils.readUrl(url);
                        FileOutputStream out = new FileOutputStream(file);
                        out.write(image);
                        out.close();
                    }
                    // Glide and the view must be used on the UI thread, so the load is posted back
                    // there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(ImageBrowseActivity.this).load(file).into(imageView);
                        }
                    });
                } catch (IOException e) {
                    // When the download or write fails, the page stays blank and the error is only
                    // logged.
                    Logger.logInfo("loading image " + url + " failed: " + e);
                }
            }
        }).start();
    }
}
