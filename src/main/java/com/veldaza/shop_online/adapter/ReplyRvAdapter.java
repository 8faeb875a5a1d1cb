/*
 * Shows comment replies in a RecyclerView, each row with an avatar, name, gender icon, time, text,
 * resource name and like count, and handles two taps per row. A tap on the like area plays a popup
 * animation when the row is unliked, then posts the comment id to the like endpoint. On a valid
 * response it flips the bean's isPoint flag and count, and updates the row's views. A tap on the
 * detail area opens a detail activity chosen by resourceType. One popup field and one Handler
 * serve all rows, and the handler closes the current popup one second after it opens.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.KePuDetailsActivity;
import com.veldaza.shop_online.activity.LeYouDetailActivity;
import com.veldaza.shop_online.bean.ReplyBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class ReplyRvAdapter extends RecyclerView.Adapter<ReplyRvAdapter.ReplyRvHolder> {
	/**
	 * This is the only value the handler reacts to, and it is posted with a 1000 ms delay right
	 * after the popup is shown.
	 */
	private static final int MESSAGE_HANDLER = 105;
	private static final int CODE_REQUEST_HTTP = 106;

	/**
	 * Holds only the latest popup, since each tap replaces the reference, so the handler and the
	 * error path can close only the newest one.
	 */
	private PopupWindow mPopuwindow;
	private final LayoutInflater mInflater;
	private Activity mActivity;
	private ArrayList<ReplyBean.ResultInfoBean> mList;

	private int mType;

	public void setType(int type) {
		mType = type;
	}

	/**
	 * The list is stored as given, so the beans that like responses change are the caller's beans
	 * too.
	 */
	public ReplyRvAdapter(Activity activity, ArrayList<ReplyBean.ResultInfoBean> list) {
		mActivity = activity;
		mList = list;
		mInflater = LayoutInflater.from(mActivity);
	}

	@Override
	public ReplyRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		return new ReplyRvHolder(mInflater.inflate(R.layout.item_reply_layout, parent, false));
	}

	@Override
	public void onBindViewHolder(final ReplyRvHolder holder, final int position) {
		ImageLoader.display(holder.ci_image, mList.get(position).commentHeadUrl, R.drawable.head70);
		holder.name.setText(mList.get(position).commentName);
		// Only "2" shows the woman icon, and any other value, null included, shows the man icon.
		if ("2".equals(mList.get(position).commentSex)) {
			holder.iv_gender.setImageResource(R.drawable.icon_woman);
		} else {
			holder.iv_gender.setImageResource(R.drawable.icon_man);
		}
		holder.time.setText(TimeUtils.getTime(mList.get(position).commentTime));
		holder.tvPtext.setText(mList.get(position).content);

		holder.tv_context.setText(mList.get(position).resourceName);

		holder.tv_pointNumber.setText(mList.get(position).pointNum);
		if ("1".equals(mList.get(position).isPoint)) {//已经点赞
			holder.iv_zan.setImageResource(R.drawable.ok_zan);
		} else {//没有点赞
			holder.iv_zan.setImageResource(R.drawable.no_zan);
		}



		// Both listeners capture position from this bind and read mList at that index when tapped,
		// not at the holder's current position.
		holder.rl_zan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The animation plays only on a like (isPoint "2"), while an unlike posts the same
				// request with no popup.
				if ("2".equals(mList.get(position).isPoint)) {
					// 展示点赞的动画
					View contentView = View.inflate(mActivity, R.layout.popuwindow_layout, null);
					ImageView iv = (ImageView) contentView.findViewById(R.id.iv_popuwindow);
					iv.setBackgroundResource(R.drawable.popup_drawable_anim);
					AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
					animationDrawable.start();
					mPopuwindow = new PopupWindow(contentView,
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
					mPopuwindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					// The offsets move the popup left by the icon width plus 10 px and up by the
					// icon height plus 70 px, which places it above and to the left of the icon.
					mPopuwindow.showAsDropDown(holder.iv_zan,
							- holder.iv_zan.getWidth() - 10, -holder.iv_zan.getHeight() -70);
					handler.sendEmptyMessageDelayed(MESSAGE_HANDLER,1000);
				}



				//联网点赞
				HashMap<String, String> params = new HashMap<>();
				params.put("commentId", mList.get(position).commentId);
				NetUtils.post("https://api.shop.example/resourceComment/addPoint", params, new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						if (mPopuwindow != null && mPopuwindow.isShowing()) {
							mPopuwindow.dismiss();
						}
						ToastUtils.show("点赞失败");
					}

					@Override
					public void onResponse(String response, int id) {//1点过，2没点过
                              // A response that fails JsonUtils.isJsonRight leaves the flag, the
                              // count and the views as they were.
                              if (! JsonUtils.isJsonRight(response)) return;


						try {

							// Toggles the like state. It updates the bean, and the views while the
							// holder still shows this row, so a rebind shows the same state. For
							// example, "12" not liked becomes "13" liked.
							boolean sameRow = holder.getAdapterPosition() == position;
							// A flag other than "1" or "2" matches neither branch, so nothing
							// changes.
							if ("1".equals(mList.get(position).isPoint)) {
								// The count is parsed first, so a non-numeric or null pointNum
								// throws before anything changes, and the catch below leaves both
								// the bean and the row untouched.
								int pointNum = Integer.parseInt(mList.get(position).pointNum)-1;
								if (sameRow) holder.tv_pointNumber.setText(String.valueOf(pointNum));
								mList.get(position).isPoint = "2";
								if (sameRow) holder.iv_zan.setImageResource(R.drawable.no_zan);
								mList.get(position).pointNum = String.valueOf(pointNum);

							} else if ("2".equals(mList.get(position).isPoint)) {
								int pointNum = Integer.parseInt(mList.get(position).pointNum)+1;
								if (sameRow) holder.tv_pointNumber.setText(String.valueOf(pointNum));
								mList.get(position).isPoint = "1";
								if (sameRow) holder.iv_zan.setImageResource(R.drawable.ok_zan);
								mList.get(position).pointNum = String.valueOf(pointNum);

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

			}
		});

		holder.rlSeeDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// resourceType "1" sends resourceId as articleId to KePuDetailsActivity, and "2"
				// or "3" send it as cardId with mediaType to LeYouDetailActivity. Any other type
				// opens nothing.
				String articleId = mList.get(position).resourceId;
				String resourceType = mList.get(position).resourceType;//资源类型



				String mediaType = mList.get(position).mediaType;//乐有的
				if ("1".equals(resourceType)) {//说明是科普

					Intent intent = new Intent(mActivity, KePuDetailsActivity.class);
					intent.putExtra("articleId",articleId);
					mActivity.startActivity(intent);
				}else if("2".equals(resourceType) || "3".equals(resourceType)){//说明是乐有

					Intent intent = new Intent(mActivity, LeYouDetailActivity.class);
					intent.putExtra("cardId",articleId);
					intent.putExtra("mediaType",mediaType);
					mActivity.startActivity(intent);

				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list reports zero rows instead of throwing.
		return mList == null ? 0 : mList.size();
	}

	class ReplyRvHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.ci_image)
		CircleImageView ci_image;
		@Bind(R.id.name)
		TextView name;
		@Bind(R.id.iv_gender)
		ImageView iv_gender;
		@Bind(R.id.time)
		TextView time;
		@Bind(R.id.tvPtext)
		TextView tvPtext;
		@Bind(R.id.tv_context)
		TextView tv_context;
		@Bind(R.id.rlSeeDetail)
		RelativeLayout rlSeeDetail;
		@Bind(R.id.iv_zan)
		ImageView iv_zan;
		@Bind(R.id.tv_pointNumber)
		TextView tv_pointNumber;
		@Bind(R.id.rl_zan)
		LinearLayout rl_zan;

		public ReplyRvHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that creates
	 * the adapter. It acts only on MESSAGE_HANDLER, closing the popup if it is still showing.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MESSAGE_HANDLER) {
				if (mPopuwindow != null && mPopuwindow.isShowing()) {
					mPopuwindow.dismiss();
				}
			}
		}
	};
}
