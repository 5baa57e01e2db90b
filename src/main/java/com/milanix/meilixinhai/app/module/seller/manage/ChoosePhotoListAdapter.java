/*
 * Feeds a list of PhotoInfo to an adapter view, one image view per entry. getView turns each path
 * into a loader URI and displays it with MyFunctionConfig.imgOptions.
 */
package com.milanix.meilixinhai.app.module.seller.manage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.milanix.meilixinhai.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

/**
 * 横向照片条的适配器：每个 PhotoInfo 一张缩略图，顺序与列表一致（点击位置即列表下标）。
 */
public class ChoosePhotoListAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<PhotoInfo> mList;

    public ChoosePhotoListAdapter(Context context, List<PhotoInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero items, so the adapter view never asks getView for a row.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; otherwise the item layout is inflated, and the
        // layout's root must be an ImageView for the cast to hold.
        ImageView imageView = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.adapter_photo_list_item, parent, false));
        // "drawable://" 占位图与 http 图片地址原样交给加载器，其余为本地文件路径
        String path = mList.get(position).getPhotoPath();
        if (!path.contains("drawable") && !path.contains("http")) {
            path = ImageDownloader.Scheme.FILE.wrap(path);
        }
        ImageLoader.getInstance().displayImage(path, imageView, MyFunctionConfig.imgOptions());
        return imageView;
    }
}
