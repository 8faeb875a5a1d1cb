/*
 * Shows preview thumbnails for a list of album images and labels each one with either a cover mark
 * or its 1-based position. Holder creation and binding are supplied to BaseRvAdapter through
 * createHolder and bindHolder, which use its mInflater and mList.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rainy.ytextviewlib.YTextView;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.base.BaseRvAdapter;
import com.veldaza.shop_online.base.BaseRvHolder;
import com.veldaza.shop_online.bean.album.AlbumEntity;
import com.veldaza.shop_online.utils.ImageLoader;

import java.util.ArrayList;

public class EditImgPreRvAdapter
        extends BaseRvAdapter<AlbumEntity.AlbumImgEntity, EditImgPreRvAdapter.EditImgPreRvHolder> {

    public EditImgPreRvAdapter(@NonNull Activity activity, @NonNull ArrayList<AlbumEntity.AlbumImgEntity> list) {
        super(activity, list);
    }

    @NonNull
    @Override
    protected EditImgPreRvHolder createHolder(ViewGroup parent, int viewType) {
        return new EditImgPreRvHolder(mInflater.inflate(R.layout.item_edit_img_pre_layout, parent, false));
    }

    @Override
    protected void bindHolder(EditImgPreRvHolder holder, int position) {
        AlbumEntity.AlbumImgEntity imgEntity = mList.get(position);
        ImageLoader.displayPath(holder.ivPre, imgEntity.picUrl, R.drawable.wait100);
        holder.tvMark.setText(getMarkStr(position));
    }

    /**
     * Rules in order: an image flagged isCover is the cover; if no image in the list is flagged,
     * the first image stands in as the cover; otherwise the label is position + 1. Three unflagged
     * images give 封面, 2, 3, and with the second one flagged they give 1, 封面, 3.
     */
    private String getMarkStr(int position) {
        boolean hasCover = false;
        if (mList.get(position).isCover) {
            return "封面";
        }
        // Scanned on every bind, so each label costs one pass over the whole list.
        for (AlbumEntity.AlbumImgEntity albumImgEntity : mList) {
            if (albumImgEntity.isCover) {
                hasCover = true;
                break;
            }
        }
        if (!hasCover && position == 0) {
            return "封面";
        }
        return String.valueOf(position + 1);
    }

    class EditImgPreRvHolder extends BaseRvHolder {
        @Bind(R.id.ivPre)
        ImageView ivPre;
        @Bind(R.id.tvMark)
        YTextView tvMark;


        public EditImgPreRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
