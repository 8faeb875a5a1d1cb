/*
 * Shows video frame bitmaps in a BaseRvAdapter list. The number of rows comes from setItemCount
 * rather than from the bitmap list. A position past the bitmaps loaded so far shows a black
 * placeholder, so the strip can be laid out at full length while mList holds only some of the
 * frames.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.base.BaseRvAdapter;
import com.veldaza.shop_online.base.BaseRvHolder;

import java.util.ArrayList;

public class VideoFrameRvAdapter extends BaseRvAdapter<Bitmap, VideoFrameRvAdapter.VideoFrameRvHolder> {

    private long mCount;

    public VideoFrameRvAdapter(Activity activity, ArrayList<Bitmap> list) {
        super(activity, list);
    }

    /**
     * The row count only takes effect once the caller notifies the adapter.
     */
    public void setItemCount(long count) {
        mCount = count;
    }

    @Override
    protected int getCount() {
        // The long is cast to int with no range check, and it stays 0 until setItemCount is
        // called.
        return (int) mCount;
    }

    @NonNull
    @Override
    protected VideoFrameRvHolder createHolder(ViewGroup parent, int viewType) {
        return new VideoFrameRvHolder(mInflater.inflate(R.layout.item_video_frame_layout, parent, false));
    }

    @Override
    protected void bindHolder(VideoFrameRvHolder holder, int position) {
        // For example, with mCount 10 and 4 bitmaps, positions 4 to 9 get a black ColorDrawable.
        if (position > mList.size() - 1) {
            holder.ivImg.setImageDrawable(new ColorDrawable(Color.BLACK));
        } else {
            Bitmap bitmap = mList.get(position);
            holder.ivImg.setImageBitmap(bitmap);
        }

    }

    class VideoFrameRvHolder extends BaseRvHolder {
        ImageView ivImg;

        public VideoFrameRvHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.ivImg);
        }
    }
}
