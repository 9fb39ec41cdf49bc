/*
 * Implements the gallery picker's ImageLoader callback with one Glide request per call, loading
 * the given local path into the cell's ImageView.
 */
package com.qualatro.moequest.MyGlideImage;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.ImageLoader;

/**
 * 图片选择器的图片加载：用Glide按格子大小加载本地图片
 */
public class MyGlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, Context context, String path, ImageView imageView, int width, int height) {
        // override decodes at the cell's width and height rather than the full image, and
        // centerCrop then fills the cell, trimming the longer side.
        Glide.with(context).load(path).override(width, height).centerCrop().into(imageView);
    }
}
