/*
 * Loads images into ImageViews with Glide, turning relative paths into full addresses first. Every
 * display overload leads to the five-argument version. That version completes the url with
 * getImgUrl and wraps it in GlideUrlNoToken when asked. It uses the error drawable as both
 * placeholder and error image and caches the source on disk. displayPath and displayDrawableGif
 * load local paths and GIF resources without completing the url.
 */
package com.veldaza.shop_online.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 图片加载
 */
public class ImageLoader {

    public static void display(ImageView iv, String url, boolean isNoToken, int errorResId) {
        display(iv, url, isNoToken, errorResId, false);
    }

    public static void display(ImageView iv, String url, int errorResId) {
        display(iv, url, errorResId, false);
    }

    /**
     * 可以设置错误图片的图片加载方式
     */
    public static void display(ImageView iv, String url, int errorResId, boolean isProductSize) {
        display(iv, url, false, errorResId, isProductSize);
    }

    /**
     * 可以设置图片头部是否需要Token的图片加载方式
     */
    public static void display(ImageView iv, String url, boolean isNoToken, int errorResId, boolean isProductSize) {
        // A null view returns early; exceptions while setting up the load are only logged.
        if (iv == null) return;
        String baseImgUrl = getImgUrl(url, isProductSize);
        Object urlObj = baseImgUrl;
        //头部不需要token时，替换URL
        if (isNoToken) {
            urlObj = new GlideUrlNoToken(urlObj.toString());
        }
        try {
            Glide.with(UIUtils.getContext())
                    .load(urlObj)
                    .dontAnimate()
                    //加载错误
                    .placeholder(errorResId)
                    .error(errorResId)
                    //保存原始图片
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取完整URL路径
     */
    public static String getImgUrl(String url, boolean isProductSize) {
        // An empty url becomes "error" and is then completed like any other relative path.
        // Relative paths get one of two hosts, chosen by whether they contain the
        // showImg?filePath= query.
        String baseImgUrl = url;
        if (TextUtils.isEmpty(baseImgUrl)) {
            baseImgUrl = "error";
        }
        //补全图片前部分
        if (!baseImgUrl.startsWith("http")) {
            //有特殊需求时
            if (baseImgUrl.contains("showImg?filePath=")) {
                baseImgUrl = "https://api.shop.example/" + baseImgUrl;
            } else {
                baseImgUrl = "https://image.shop.example/" + baseImgUrl;
            }
        }
        // At product size, showImg urls get &original=true appended, and any other url has 100px/
        // replaced by water/, so .../100px/a.jpg becomes .../water/a.jpg.
        if (isProductSize) {
            if (baseImgUrl.contains("showImg?filePath=")) {
                baseImgUrl += "&original=true";
            } else {
                baseImgUrl = baseImgUrl.replace("100px/", "water/");
            }
        }
        return baseImgUrl;
    }

    /**
     * 直接显示本地图片
     */
    public static void displayPath(ImageView iv, String localPath, int errorResId) {
        try {
            // The path is passed to Glide as given, with no url completion and no disk cache
            // setting.
            Glide.with(UIUtils.getContext())
                    .load(localPath)
                    .dontAnimate()
                    .placeholder(errorResId)
                    .error(errorResId)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void displayDrawableGif(ImageView iv, int drawableId) {
        try {
            Glide.with(UIUtils.getContext())
                    .load(Integer.valueOf(drawableId))
                    .asGif()
                    //保存原始图片
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
