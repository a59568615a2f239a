/*
 * Shows a list of image URLs as swipeable full-screen pages, starting at a chosen index. The start
 * methods pass the URLs and the index as intent extras, and onCreate reads them back to build the
 * PhotoPagerAdapter. Each page downloads its URL into a new temp file. ImageLoadCallback hands the
 * finished file to the UI thread, which marks it loaded and shows it. imageFiles and loadedFiles
 * let a page that is built again reuse a finished download, and tempFiles records every file so
 * onDestroy can delete them.
 */
package com.privevia.biz_base.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jallavio.cloud_keyuan.R;
import com.shizhefei.view.largeimage.LargeImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.AppExecutors;
import app.util.StatusBarUtil;

import image.FileImageSource;

import download.DownloadCallback;
import download.FileDownloader;

/**
 * 功能：图片放大画廊
 */
public class PhotoBigShowActivity extends AppCompatActivity {
       /** ViewPager */
    public ViewPager viewPager;
    /** 图片集合 */
    public List<String> urls;
    /** 下标 */
    public int position;
    /** 关闭按钮 */
    public View closeButton;
    /** 图片地址对应的临时文件 */
    private final Map<String, File> imageFiles = new HashMap<>();
    /** 已下载完成的临时文件 */
    private final Set<File> loadedFiles = new HashSet<>();
    /** 创建的全部临时文件 */
    private final List<File> tempFiles = new ArrayList<>();

    public static void startSingle(Context context, String url){
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        startList(context,urls,0);
    }

    /**
     * The "extra_urls" and "extra_position" keys must match the ones onCreate reads.
     */
    public static void startList(Context context, ArrayList<String> urls, int position){
        Intent intent = new Intent(context, PhotoBigShowActivity.class);
        intent.putStringArrayListExtra("extra_urls",urls);
        intent.putExtra("extra_position",position);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_big_show);

        StatusBarUtil.makeStatusBarTransparent(this);

        // getStringArrayListExtra returns null when the extra is absent, and getCount would then
        // throw; both start methods always set it.
        urls = this.getIntent().getStringArrayListExtra("extra_urls");
        position = this.getIntent().getIntExtra("extra_position",0);
        viewPager = (ViewPager) this.findViewById(R.id.viewPager);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this,urls);
        viewPager.setAdapter(adapter);
        // Called after setAdapter because the pager can only select a page once it knows the
        // adapter's item count.
        viewPager.setCurrentItem(position);
        closeButton=findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tempFiles holds every file that instantiateItem created, so files still downloading or
        // replaced by a newer download are deleted too.
        for (File file : tempFiles) {
            file.delete();
        }
    }

    /**
     * Non-static so it can read and update the activity's imageFiles, loadedFiles and tempFiles.
     */
    public class PhotoPagerAdapter extends PagerAdapter {
        public List<String> urls;
        public Context context;

        public PhotoPagerAdapter(Context context,List<String> urls) {
            this.context = context;
            this.urls = urls;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only the view is dropped; the URL's file stays in imageFiles so the page can be
            // rebuilt from it.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View itemView = View.inflate(context, R.layout.item_photo_big_show, null);
            LargeImageView imageView=itemView.findViewById(R.id.imageView);
            imageView.setEnabled(true);

            String url = urls.get(position);
            File cached = imageFiles.get(url);
            // A file is reused only once its download has finished. Example: page 2 finishes
            // loading and the user swipes away and back, so both collections hold the file and it
            // is shown without a new request. If the user returns before the download completes, a
            // new file and download replace the map entry, and the older file stays in tempFiles.
            if (cached != null && loadedFiles.contains(cached)) {
                imageView.setImage(new FileImageSource(cached));
            } else {
                try {
                    File file = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg");
                    // Recorded before the download starts, so onDestroy deletes the file even if
                    // the download never completes.
                    tempFiles.add(file);
                    imageFiles.put(url, file);
                    FileDownloader.getInstance().download(url, file,new ImageLoadCallback(imageView));
                } catch (IOException e) {
                    // When this fails the page is still added, with an empty image view.
                    e.printStackTrace();
                }
            }
            container.addView(itemView);
            return itemView;
        }

        class ImageLoadCallback implements DownloadCallback {
            private final LargeImageView imageView;

            public ImageLoadCallback(LargeImageView imageView) {
                this.imageView = imageView;
            }

            @Override
            public void onProgress(long contentLoad, long contentLength, boolean done) {
            }

            @Override
            public void onSuccess(final File file) {
                // Moves to the UI thread so the image view and loadedFiles are only touched there,
                // the same thread on which instantiateItem reads loadedFiles.
                AppExecutors.runOnUiThread(new SetImageRunnable(file));
            }

            @Override
            public void onFailure(Exception e) {
            }

            class SetImageRunnable implements Runnable{

                private final File file;

                SetImageRunnable(File file){
                    this.file=file;
                }

                @Override
                public void run() {
                    // Marked loaded before it is shown, so any later instantiateItem for this URL
                    // takes the cached branch.
                    loadedFiles.add(file);
                    imageView.setImage(new FileImageSource(file));
                }
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its own item view, as returned by instantiateItem.
            return view == object;
        }
    }



}
