/*
 * Shows the details of one order evaluation. initData creates the two picture lists and their grid
 * adapters, reads the request keys from the Intent, and posts to the commentDetail endpoint.
 * onPostResponse fills the screen from the parsed EvaluateDetailBean: the reviewer header, rating,
 * text, audit marker, follow-up comment, official replies, product line and both picture grids.
 * Picture paths are also collected into full-size URL lists whose positions match the grid
 * positions, so tapping a grid item opens BannerActivity at the same index.
 */
package com.veldaza.shop_online.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.AddGridviewAdapter;
import com.veldaza.shop_online.bean.EvaluateDetailBean;
import com.veldaza.shop_online.bean.OrderEvaluateBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StringFormatUtil;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.EvaluateRating;
import com.veldaza.shop_online.view.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能描述：查看评价详情
 */
public class EvaluateDetailActivity extends BaseActivity {

    @Bind(R.id.ivPhoto)
    CircleImageView ivPhoto;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.star)
    EvaluateRating star;
    @Bind(R.id.tvEvaluate)
    TextView tvEvaluate;
    @Bind(R.id.llPicture)
    LinearLayout llPicture;
    @Bind(R.id.svPicture)
    HorizontalScrollView svPicture;
    @Bind(R.id.tvAddNumberDay)
    TextView tvAddNumberDay;
    @Bind(R.id.tv_addText)
    TextView tv_addText;
    @Bind(R.id.tvOfficial)
    TextView tvOfficial;
    @Bind(R.id.tv_shoppingName)
    TextView tv_shoppingName;
    @Bind(R.id.tv_buyDate)
    TextView tv_buyDate;
    @Bind(R.id.gv_gridview)
    MyGridView gv_gridview;
    @Bind(R.id.llOfficial)
    LinearLayout llOfficial;
    @Bind(R.id.tv_audit)
    TextView tv_audit;
    @Bind(R.id.gv_addgGridview)
    MyGridView gv_addgGridview;
    private GridViewAdapter adapter;
    private AddGridviewAdapter mAddadapter;
    /**
     * Backing list shared with GridViewAdapter for the comment's own pictures. In this activity it
     * is only ever appended to, in onPostResponse.
     */
    private ArrayList<EvaluateDetailBean.ResultInfoBean.ImglistBean> mDatas;
    /**
     * Backing list passed to AddGridviewAdapter for the follow-up pictures. onPostResponse fills
     * it one item at a time.
     */
    private ArrayList<EvaluateDetailBean.ResultInfoBean.AddUploadPics> mAddDatas;
    private OrderEvaluateBean.ResultInfoBean mBean;
    /**
     * When commentId arrives as an empty string, the request identifies the comment by commId
     * together with orderId instead.
     */
    private String commentId;
    private String commId;
    private String orderCodes;
    private static final int CODE_GET_DETAIL = 101;
    /**
     * Full-size URLs for the comment pictures, in the same order as mDatas. It stays null when the
     * reply has no pictures.
     */
    private ArrayList<String> mImgList1;
    /**
     * Full-size URLs for the follow-up pictures, in the same order as mAddDatas. It stays null
     * until a reply with follow-up pictures arrives.
     */
    private ArrayList<String> mImgList;
    private String type;
    private EvaluateDetailBean detailBean;
    private String orderId;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_evaluate_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The lists and adapters are created before the request is sent, so handling the reply
        // only needs to fill the lists and call notifyDataSetChanged.
        mDatas = new ArrayList<>();
        mAddDatas = new ArrayList<>();
        adapter = new GridViewAdapter(mActivity, mDatas);
        gv_gridview.setAdapter(adapter);
        Intent intent = getIntent();
        orderCodes = intent.getStringExtra("orderCodes");
        commentId = intent.getStringExtra("commentId");
        type = intent.getStringExtra("type");
        orderId = intent.getStringExtra("orderId");
        commId = intent.getStringExtra("commId");
        mAddadapter = new AddGridviewAdapter(mActivity, mAddDatas);
        gv_addgGridview.setAdapter(mAddadapter);

        showLoading();
        requestData();
    }

    private void requestData() {
        // 获取数据
        HashMap<String, String> params = new HashMap<>();
        params.put("orderCodes", orderCodes);
        // Example: commentId "" sends orderCodes, commId, orderId and type, while commentId "c1"
        // sends orderCodes, commentId and type. If the commentId extra is missing, the value is
        // null, which does not equal "", so the commentId branch runs with a null value.
        if ("".equals(commentId)) {
            params.put("commId", commId);
            params.put("orderId", orderId);
            params.put("type", type);
        } else {
            params.put("commentId", commentId);
            params.put("type", type);
        }
        post("https://shop.example/comm/commentDetail", params, CODE_GET_DETAIL);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // The loading indicator is dismissed for every reply. A reply that fails the JSON check
        // changes nothing else and attaches no click listeners.
        dismissLoading();
        if (JsonUtils.isJsonRight(response)) {
            switch (requestCode) {
                case CODE_GET_DETAIL:

                    try {
                        detailBean = JsonParseUtil.parseObject(response, EvaluateDetailBean.class);
                        if (detailBean != null && detailBean.result_info != null) {
                            ImageLoader.display(ivPhoto, detailBean.result_info.headUrl, R.drawable.head_28);
                            tvName.setText(detailBean.result_info.commentPerson);
                            tvTime.setText(TimeUtils.getTime(detailBean.result_info.createTime));
                            star.setRating(detailBean.result_info.score);
                            star.setEnabled(false);
                            tvEvaluate.setText(detailBean.result_info.content);
                            // tv_audit is shown only when auditStatus is exactly 2, and hidden for
                            // every other value.
                            if (2 == detailBean.result_info.auditStatus) {
                                tv_audit.setVisibility(View.VISIBLE);
                            } else {
                                tv_audit.setVisibility(View.GONE);
                            }
                            //追评状态为2时，就隐藏掉追评中所有的view
                            if (2 == detailBean.result_info.addCommentStatus) {
                                tvAddNumberDay.setVisibility(View.GONE);
                                tv_addText.setVisibility(View.GONE);
                                gv_addgGridview.setVisibility(View.GONE);
                            } else {
                                // If addContent is null or empty, the follow-up text, its day
                                // label and the follow-up grid are hidden. The picture check below
                                // can still make the grid visible again.
                                if (TextUtils.isEmpty(detailBean.result_info.addContent) || "".equals(detailBean.result_info.addContent)) {
                                    tvAddNumberDay.setVisibility(View.GONE);
                                    tv_addText.setVisibility(View.GONE);
                                    gv_addgGridview.setVisibility(View.GONE);
                                } else {
                                    tvAddNumberDay.setVisibility(View.VISIBLE);
                                    tv_addText.setVisibility(View.VISIBLE);
                                    tv_addText.setText(detailBean.result_info.addContent);
                                    // addCommentNum is compared as text. "0" gives the same-day
                                    // label, and any other value, such as "3", gives 用户购买后3天追加评论.
                                    // A null value is concatenated as "null".
                                    if ("0".equals(detailBean.result_info.addCommentNum)) {
                                        tvAddNumberDay.setText("用户购买后当天追评");
                                    } else {
                                        tvAddNumberDay.setText("用户购买后" + detailBean.result_info.addCommentNum + "天追加评论");
                                    }
                                }
                                // This check runs whenever addCommentStatus is not 2, regardless
                                // of addContent, so follow-up pictures can appear without any
                                // follow-up text.
                                if (detailBean.result_info.addUploadPics == null || detailBean.result_info.addUploadPics.size() <= 0) {
                                    gv_addgGridview.setVisibility(View.GONE);
                                    //如果追评中是没图片，就不应该显示
                                } else {
                                    mImgList = new ArrayList<>();
                                    gv_addgGridview.setVisibility(View.VISIBLE);
                                    // Each picture is added to mAddDatas, and its path plus
                                    // "&original=true" is added to mImgList, in the same order.
                                    // This keeps grid position i and URL i pointing to the same
                                    // picture. mImgList is rebuilt on each reply, while mAddDatas
                                    // is only appended to.
                                    for (int i = 0; i < detailBean.result_info.addUploadPics.size(); i++) {
                                        mAddDatas.add(detailBean.result_info.addUploadPics.get(i));
                                        mImgList.add(detailBean.result_info.addUploadPics.get(i).path + "&original=true");
                                    }
                                    mAddadapter.notifyDataSetChanged();
                                }
                            }
                            //为后台回复布局
                            if (detailBean.result_info.replyList == null || detailBean.result_info.replyList.size() <= 0) {
                                llOfficial.setVisibility(View.GONE);
                            } else {
                                // Each reply becomes a new TextView added to llOfficial, with 10dp
                                // horizontal and 3dp vertical padding, text size 15 and
                                // color666666 text. The "官方回复：" prefix is passed to
                                // StringFormatUtil together with aliwx_black. Because views are
                                // appended, llOfficial keeps any children it already had.
                                for (int i = 0; i < detailBean.result_info.replyList.size(); i++) {
                                    TextView textView = new TextView(mActivity);
                                    textView.setPadding(UIUtils.dip2px(10), UIUtils.dip2px(3), UIUtils.dip2px(10), UIUtils.dip2px(3));
                                    textView.setTextColor(mActivity.getResources().getColor(R.color.color666666));
                                    textView.setTextSize(15);
                                    String s = "官方回复：" + detailBean.result_info.replyList.get(i).content;
                                    textView.setText(new StringFormatUtil(mActivity, s, "官方回复：", R.color.aliwx_black).fillColor().getResult());
                                    llOfficial.addView(textView);

                                }
                            }
                            tv_shoppingName.setText(detailBean.result_info.commSpec);
                            // The purchase date is formatted from payTime with
                            // TimeUtils.getDateTime, whereas the header time is formatted from
                            // createTime with TimeUtils.getTime.
                            tv_buyDate.setText("购买日期：" + TimeUtils.getDateTime(detailBean.result_info.payTime));

                            // svPicture is hidden in both branches, so the comment pictures only
                            // ever appear in gv_gridview.
                            if (detailBean.result_info.uploadPics == null || detailBean.result_info.uploadPics.size() <= 0) {
                                svPicture.setVisibility(View.GONE);
                                gv_gridview.setVisibility(View.GONE);
                                //如果没图片，就不应该显示
                            } else {
                                svPicture.setVisibility(View.GONE);
                                gv_gridview.setVisibility(View.VISIBLE);
                                // mDatas gets the pictures before notifyDataSetChanged is called.
                                // mImgList1 is built from the same list in the same order, so a
                                // grid position maps directly to a full-size URL.
                                mDatas.addAll(detailBean.result_info.uploadPics);
                                adapter.notifyDataSetChanged();
                                mImgList1 = new ArrayList<>();
                                for (int i = 0; i < detailBean.result_info.uploadPics.size(); i++) {
                                    mImgList1.add(detailBean.result_info.uploadPics.get(i).path + "&original=true");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or filling views is printed, and the rest of
                        // the fill is skipped. The click listeners below are still attached.
                        e.printStackTrace();
                    }
                    // Listeners are attached for every reply that passes the JSON check. Clicks
                    // can only come from grid items, and items exist only after the loop that also
                    // builds the matching URL list. So after the single request made in initData,
                    // the clicked position indexes the matching full-size URL.
                    gv_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(mActivity, BannerActivity.class);
                            intent.putStringArrayListExtra("banner_url", mImgList1);
                            intent.putExtra("banner_num", position);
                            startActivity(intent);
                        }
                    });
                    //监听追评中事件
                    gv_addgGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(mActivity, BannerActivity.class);
                            // Follows the same pattern for follow-up pictures: the position
                            // indexes mImgList, which was filled in step with mAddDatas.
                            intent.putStringArrayListExtra("banner_url", mImgList);
                            intent.putExtra("banner_num", position);
                            startActivity(intent);
                        }
                    });
                    break;
                default:
                    break;

            }
        }
    }


    /**
     * Plain adapter over the list passed in, which is the activity's mDatas; getItemId returns the
     * position. On each call, getView inflates gridview_item_layout and loads the item's path into
     * iv_image through ImageLoader, passing the wait100 drawable.
     */
    public class GridViewAdapter extends BaseAdapter {
        private ArrayList<EvaluateDetailBean.ResultInfoBean.ImglistBean> mDatas;
        private Activity mActivity;

        public GridViewAdapter(Activity activity, ArrayList<EvaluateDetailBean.ResultInfoBean.ImglistBean> urls) {
            // 传递adapter内所需要的数据
            mActivity = activity;
            mDatas = urls;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(mActivity, R.layout.gridview_item_layout, null);
            ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
            ImageLoader.display(iv_image, mDatas.get(position).path, R.drawable.wait100);
            return view;
        }
    }

    @Override
    public boolean ifShowMessage() {
        //显示消息
        return true;
    }
}
