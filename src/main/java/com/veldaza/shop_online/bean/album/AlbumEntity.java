/*
 * Holds an album made of a music source, a template URL and a list of images, all Serializable so
 * the whole object can travel as one value. create assembles an album from the given values, while
 * copy builds a separate album whose new image list holds fresh entries carrying only picUrl and
 * subtitle; rotate, isCover and the bitmaps are not carried over.
 */
package com.veldaza.shop_online.bean.album;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumEntity implements Serializable {
    public String musicStr;     // 音乐资源的url

    public String albumTemplateUrl;     // 相册模板的url

    public List<AlbumImgEntity> albumList;      // 相册中的图片


    /**
     * The list reference is stored as given, not copied, so later changes to that list show up in
     * the album.
     */
    public static AlbumEntity create(String musicStr, String albumTemplateUrl,List<AlbumImgEntity> albumImgEntityList) {
        AlbumEntity albumEntity = new AlbumEntity();
        albumEntity.musicStr = musicStr;
        albumEntity.albumTemplateUrl = albumTemplateUrl;
        albumEntity.albumList = albumImgEntityList;
        return albumEntity;
    }

    /**
     * Serializable like its parent, which lets an album be serialized together with its list of
     * images.
     */
    public static class AlbumImgEntity implements Serializable {

        public String subtitle;     // 相册中的图片的标题

        public String picUrl;       // 相册中的图片的url

        public int rotate;

        // Edited bitmaps stay in memory: they are neither serialized nor part of the preview JSON.
        public transient Bitmap originBitmap;

        public transient Bitmap showBitmap;

        public boolean isCover;
    }

    public static AlbumEntity copy(AlbumEntity src) {
        AlbumEntity copy = new AlbumEntity();
        copy.musicStr = src.musicStr;
        copy.albumTemplateUrl = src.albumTemplateUrl;
        // The copy always gets its own non-null list, so adding or removing images on the copy
        // never touches the source's list.
        copy.albumList = new ArrayList<>();
        copy.albumList.clear();

        // A null or empty source list leaves the copy with an empty list rather than null.
        if (src.albumList != null && src.albumList.size() > 0) {
            for (AlbumImgEntity albumImgEntity : src.albumList) {
                AlbumImgEntity entity = new AlbumImgEntity();
                entity.picUrl = albumImgEntity.picUrl;
                entity.subtitle = albumImgEntity.subtitle;
                copy.albumList.add(entity);
            }
        }
        return copy;
    }
}
