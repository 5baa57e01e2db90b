/*
 * Shows a swipeable, full-screen gallery of the photos passed in the starting Intent. onCreate
 * reads the serialized PhotoInfo list under "photoList" and the start index under "position",
 * keeps the list in a static field, and attaches PhotoPagerAdapter to the pager. The adapter reads
 * that same static list to size the pager and to build one PhotoCheckView per page, loading each
 * image through the shared ImageLoader. Tapping any page closes the activity.
 */
package com.milanix.meilixinhai.app.module.seller.manage.image;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.module.seller.manage.MyFunctionConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

public class ViewPagerPhotoActivity extends AppCompatActivity {

    private static List<PhotoInfo> mPhotoList;
    private int position;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);


        Intent intent = getIntent();
        mPhotoList = (List<PhotoInfo>) intent.getSerializableExtra("photoList");
        // The index defaults to 0 when the extra is absent. Page 0 is already the pager's first
        // page, so the jump below is skipped in that case.
        position = intent.getIntExtra("position", 0);

        HackyViewPager mViewPager = findViewById(R.id.view_pager);
        mViewPager.setAdapter(new PhotoPagerAdapter());
        if (position!=0)
            mViewPager.setCurrentItem(position);
    }

    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows the list read in onCreate, so the adapter has to be attached
            // after that read.
            return mPhotoList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoCheckView photoView = new PhotoCheckView(container.getContext());
            if (mPhotoList.get(position).getPhotoPath().contains("drawable")){
                ImageLoader.getInstance().displayImage(mPhotoList.get(position).getPhotoPath(), photoView, MyFunctionConfig.imgOptions());
            }else if (mPhotoList.get(position).getPhotoPath().contains("http")){
                ImageLoader.getInstance().displayImage(mPhotoList.get(position).getPhotoPath(), photoView, MyFunctionConfig.imgOptions());
            }else {
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(mPhotoList.get(position).getPhotoPath() + ""), photoView, MyFunctionConfig.imgOptions());
            }
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A tap anywhere on the photo finishes the whole activity, not just the current page.
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewPagerPhotoActivity.this.finish();
                    Log.d("ViewPagerActivity", "页面关闭了");
                }
            });

            // The page view itself is the key for this page, which is why isViewFromObject
            // compares by identity.
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added. The object passed in is that same view.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }


}
