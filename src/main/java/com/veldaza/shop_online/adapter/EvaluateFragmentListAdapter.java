/*
 * Binds a list of product reviews into a RecyclerView using two row layouts: one with four fixed
 * image slots for reviews that carry exactly four uploaded pictures, and one with a picture grid
 * for every other case. Each bind fills in the avatar, name, times, star rating, label and badge
 * icon, follow-up review text and pictures, and official replies. It then attaches click handlers
 * that open an image viewer or a report screen. Long review text is measured once per position
 * after layout and capped at six lines, with a toggle whose collapsed or expanded state lives in a
 * position-keyed map, so the state survives view recycling. Several list fields are reused as
 * scratch buffers across binds and clicks.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.BannerStoresActivity;
import com.veldaza.shop_online.activity.ToReportActivity;
import com.veldaza.shop_online.bean.EvaluateFragmentBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.LabelUtils;
import com.veldaza.shop_online.utils.StringFormatUtil;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.CenterImageSpan;
import com.veldaza.shop_online.view.EvaluateRating;
import com.veldaza.shop_online.view.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Adapter over the review list handed to its constructor; it keeps that reference rather than a
 * copy, so changes the caller makes to the list appear on the next bind.
 */
public class EvaluateFragmentListAdapter extends RecyclerView.Adapter {

        /**
         * Number of lines shown while a review is collapsed; text that measures more than this
         * many lines gets the expand toggle.
         */
        private  final int MAX_LINE_COUNT=6;//最大显示行数
        /**
         * Per-position text states stored in mTextStateList. UNKNOW is only the lookup default,
         * meaning the text has not been measured yet. The other three are written by the pre-draw
         * measurement and by toggle clicks, and they only need to differ from each other.
         */
        private  final int STATE_UNKNOW=-1;//未知状态
        private  final int STATE_NOT_OVERFLOW=1;//文本未超出最大行数
        private  final int STATE_COLLAPSED=2;//折叠
        private  final int STATE_EXPANDED=6;//展开
        private Activity mActivity;
        private ArrayList<EvaluateFragmentBean.ResultInfoBean> mList;
        /**
         * Maps adapter position to one of the STATE_ values. Entries outlive the view holders, so
         * a recycled view shows the state its new position last had instead of being measured
         * again.
         */
        private SparseArray<Integer> mTextStateList;
        /**
         * Scratch list filled with the main review picture paths just before each viewer launch;
         * one instance is shared by all rows and cleared each time.
         */
        private ArrayList<String> urls1=new ArrayList<>();
        /**
         * Same scratch role as urls1, but for the follow-up pictures.
         */
        private ArrayList<String> imgurl=new ArrayList<>();
    /**
     * Shared buffer used while binding follow-up pictures. Its contents are copied into a fresh
     * list for each grid adapter, so clearing it on a later bind does not touch grids that were
     * already set.
     */
    private ArrayList<EvaluateFragmentBean.ResultInfoBean.AddUploadPics> mAddUploadPics;

    /**
     * Stores the activity, which is used to inflate rows, build text spans, resolve colors and
     * start other activities, and creates the empty state map and the buffer.
     */
    public EvaluateFragmentListAdapter(Activity activity, ArrayList<EvaluateFragmentBean.ResultInfoBean> list) {

        this.mActivity=activity;
        this.mList=list;
        mTextStateList=new SparseArray<>();
        mAddUploadPics=new ArrayList<>();

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return mList==null?0:mList.size();
    }

    /**
     * Chooses the layout by picture count: exactly four uploaded pictures gives type 1, the fixed
     * four-slot layout, and null or any other count gives type 2, the grid. For example, 3 or 5
     * pictures both give 2. onBindViewHolder calls this again to decide which holder cast to use,
     * so the two methods must stay in step.
     */
    @Override
    public int getItemViewType(int position) {
      EvaluateFragmentBean.ResultInfoBean resultInfoBean = mList.get(position);
        if(resultInfoBean.uploadPics!=null&&resultInfoBean.uploadPics.size()==4){
            return  1;
        }else {
            return  2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 1 and 2 produce a holder, and getItemViewType returns nothing else. Rows are
        // inflated with a null parent, so the root element's layout width and height attributes
        // are not turned into layout params at inflate time.
        RecyclerView.ViewHolder holder=null;
        switch (viewType){
            case 1:
                View view= View.inflate(mActivity, R.layout.fragment_eavluate_item_four_layout,null);
                holder=new ViewHolderOne(view);
                break;
            case 2:
                view= View.inflate(mActivity, R.layout.fragment_eavluate_item_layout,null);
                holder=new ViewHolderTwo(view);
                break;
        }
        return holder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Recomputes the type from the data rather than from the holder. This relies on the data
        // still matching the type that created this holder.
        int viewType = getItemViewType(position);
        switch (viewType){
            case 1:
                ViewHolderOne viewHolderOne= (ViewHolderOne) holder;
                // The badge image is hidden whenever LabelUtils returns resource 0 for the honor
                // value; the label text is hidden the same way when its string is empty.
                viewHolderOne.ivHat.setImageResource(LabelUtils.getHatImgRes(mList.get(position).honorPic));
                viewHolderOne.ivHat.setVisibility(LabelUtils.getHatImgRes(mList.get(position).honorPic)==0?View.GONE:View.VISIBLE);
                viewHolderOne.tvLabel.setText(LabelUtils.getLabelStr(mList.get(position).reduceWeightStar));
                viewHolderOne.tvLabel.setVisibility(StringUtils.isEmpty(LabelUtils.getLabelStr(mList.get(position).reduceWeightStar))?View.GONE:View.VISIBLE);

                // Looks up the remembered text state; a position that was never measured yields
                // STATE_UNKNOW.
                int state = mTextStateList.get(position,STATE_UNKNOW);
                if(state==STATE_UNKNOW){
                    // First bind for this position: the line count is only known after layout, so
                    // a pre-draw listener measures it just before the first frame is drawn.
                    viewHolderOne.tv_context.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        // The listener removes itself first so the measurement runs only once;
                        // otherwise every later redraw would re-clamp the text and overwrite the
                        // user's toggle state. Returning true lets that frame draw.
                        @Override
                        public boolean onPreDraw() {
                            //移除监听
                            viewHolderOne.tv_context.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Example: text laid out over 9 lines is clamped to 6, the toggle
                            // appears with the expand label, and the state becomes COLLAPSED. Text
                            // of 6 lines or fewer hides the toggle and records NOT_OVERFLOW.
                            if (viewHolderOne.tv_context.getLineCount() > MAX_LINE_COUNT) {
                                viewHolderOne.tv_context.setMaxLines(MAX_LINE_COUNT);
                                viewHolderOne.tv_open_or_closed.setVisibility(View.VISIBLE);
                                // The span covers index 3, the character after the space, and
                                // CenterImageSpan draws the open drawable there in place of that
                                // character.
                                SpannableString spStr= new SpannableString("展开 图");
                                spStr.setSpan(new CenterImageSpan(mActivity, R.drawable.open), 3, 4,   Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                viewHolderOne.tv_open_or_closed.setText(spStr);
                                mTextStateList.put(position, STATE_COLLAPSED);
                            } else {
                                viewHolderOne.tv_open_or_closed.setVisibility(View.GONE);
                                mTextStateList.put(position, STATE_NOT_OVERFLOW);
                            }

                            return true;
                        }
                    });
                    // The limit is lifted before the text is set because a recycled holder may
                    // still carry a 6-line cap from another row. With that cap in place,
                    // getLineCount would report at most 6 and the overflow would go unnoticed.
                    viewHolderOne.tv_context.setMaxLines(Integer.MAX_VALUE);//解除最大行数限制，用以计算行数
                        viewHolderOne.tv_context.setText(mList.get(position).content );
                }else {
                    // Already measured: the view is restored from the stored state without
                    // measuring again. NOT_OVERFLOW only hides the toggle and leaves the line
                    // limit as the view already had it.
                    switch (state) {
                        case STATE_NOT_OVERFLOW:
                            viewHolderOne.tv_open_or_closed.setVisibility(View.GONE);
                            break;
                        case STATE_COLLAPSED:
                            viewHolderOne.tv_open_or_closed.setVisibility(View.VISIBLE);
                            // The collapsed case reapplies the 6-line cap because a recycled view
                            // may carry an unlimited limit left by an expanded row.
                            viewHolderOne.tv_context.setMaxLines(MAX_LINE_COUNT);
                            SpannableString spStr= new SpannableString("展开 图");
                            spStr.setSpan(new CenterImageSpan(mActivity, R.drawable.open), 3, 4,   Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            viewHolderOne.tv_open_or_closed.setText(spStr);
                            break;
                        // Expanded rows keep unlimited lines and show the collapse label with the
                        // closed drawable.
                        case STATE_EXPANDED:
                            viewHolderOne.tv_context.setMaxLines(Integer.MAX_VALUE);
                            viewHolderOne.tv_open_or_closed.setVisibility(View.VISIBLE);
                            SpannableString spStr2= new SpannableString("收起 图");
                            spStr2.setSpan(new CenterImageSpan(mActivity, R.drawable.closed), 3, 4,   Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            viewHolderOne.tv_open_or_closed.setText(spStr2);
                            break;
                    }
                        // Text is set after the limits are restored. The stored state is used
                        // as-is, so new content at this position is not measured again.
                        viewHolderOne.tv_context.setText(mList.get(position).content);
                }

                ImageLoader.display(viewHolderOne.ci_headimage, mList.get(position).headUrl,
                        R.drawable.head_28);
                viewHolderOne.tv_name.setText(mList.get(position).commentPerson);//评论人姓名
                viewHolderOne.tv_time.setText(TimeUtils.getDateTime(mList.get(position).createTime));//评论时间
                // score is parsed as a whole number; a null or non-numeric score throws
                // NumberFormatException during bind.
                viewHolderOne.star.setRating(Integer.parseInt(mList.get(position).score));
                // TextUtils.isEmpty already covers both null and the empty string, so follow-up
                // text shows only when it has at least one character.
                if(!"".equals(mList.get(position).addContent)&&!TextUtils.isEmpty(mList.get(position).addContent)) {
                    viewHolderOne.tv_addCommentsContext.setVisibility(View.VISIBLE);
                    viewHolderOne.tv_addCommentsData.setVisibility(View.VISIBLE);
                    //追加评论内容
                    viewHolderOne.tv_addCommentsContext.setText(mList.get(position).addContent);
                    // addCommentNum is compared as text: exactly "0" gives the same-day wording,
                    // and any other value is inserted as the day count. For example, "3" reads as
                    // a follow-up 3 days after purchase.
                    if ("0".equals(mList.get(position).addCommentNum)) {
                        viewHolderOne.tv_addCommentsData.setText("用户购买后当天追评");
                    } else {
                        viewHolderOne.tv_addCommentsData.setText("用户购买" + mList.get(position).addCommentNum + "天后追评");
                    }
                }else {
                    viewHolderOne.tv_addCommentsContext.setVisibility(View.GONE);
                    viewHolderOne.tv_addCommentsData.setVisibility(View.GONE);
                }

                // Follow-up pictures appear in a grid only when their list is non-null and
                // non-empty; a fresh adapter is set on each bind.
                if( mList.get(position).addUploadPics!=null&& mList.get(position).addUploadPics.size()>0){
                    viewHolderOne.gv_addgGridview.setVisibility(View.VISIBLE);
                    mAddUploadPics.clear();
                    mAddUploadPics.addAll(mList.get(position).addUploadPics);
                    //追加照片
                    AddFourGridviewAdapter addGridViewAdapter = new AddFourGridviewAdapter(mActivity, new ArrayList<EvaluateFragmentBean.ResultInfoBean.AddUploadPics>(mAddUploadPics));
                    viewHolderOne.gv_addgGridview.setAdapter(addGridViewAdapter);
                }else {
                    viewHolderOne.gv_addgGridview.setVisibility(View.GONE);
                }
                // The product spec line is hidden when its text is null or empty.
                if(TextUtils.isEmpty(mList.get(position).commSpec)){
                    viewHolderOne.tv_goodsName.setVisibility(View.GONE);//商品名称
                }else {
                    viewHolderOne.tv_goodsName.setVisibility(View.VISIBLE);//商品名称
                    viewHolderOne.tv_goodsName.setText(mList.get(position).commSpec);//商品名称
                }
                viewHolderOne.tv_buyTime.setText("购买日期："+TimeUtils.getDateTime(mList.get(position).payTime));//商品购买时间

                // removeAllViews clears the reply rows left by the item previously bound to this
                // recycled holder before one TextView is added per reply. Without it, replies
                // would pile up as the list scrolls.
                if(mList. get(position).replyList!=null&&mList. get(position).replyList.size()>0){
                    viewHolderOne.ll_officialReply.setVisibility(View.VISIBLE);
                    viewHolderOne.ll_officialReply.removeAllViews();
                    for (int i = 0; i <mList. get(position).replyList.size(); i++) {
                        TextView tvReply =new TextView(mActivity);
                        // Padding is 10dp on the sides and 3dp on top and bottom, converted to
                        // pixels by UIUtils.dip2px; the text size of 15 is in scaled pixels, the
                        // TextView default unit.
                        tvReply.setPadding(UIUtils.dip2px(10),UIUtils.dip2px(3),UIUtils.dip2px(10),UIUtils.dip2px(3));
                        tvReply.setTextColor(mActivity.getResources().getColor(R.color.color666666));
                        tvReply.setTextSize(15);
                        //官方回复内容
                        String string= "官方回复：" +mList. get(position).replyList.get(i).content;
                        // The full reply text and its prefix are passed with a color resource to
                        // StringFormatUtil, and the span returned by fillColor().getResult()
                        // becomes the reply's text.
                        StringFormatUtil stringFormat=new StringFormatUtil(mActivity,string,"官方回复：",R.color.aliwx_black );
                        SpannableString spannableString =stringFormat.fillColor().getResult();
                        tvReply.setText(spannableString);
                        viewHolderOne.ll_officialReply.addView(tvReply);
                    }
                }else {
                    viewHolderOne.ll_officialReply.setVisibility(View.GONE);//官方回复
                }

                //评论图片
                ImageLoader.display(viewHolderOne.iv_image1, mList.get(position).uploadPics.get(0).path,
                        R.drawable.wait90);
                // Indexes 0 to 3 are all present because this layout is chosen only when
                // uploadPics has exactly four entries.
                ImageLoader.display( viewHolderOne.iv_image2, mList.get(position).uploadPics.get(1).path,
                        R.drawable.wait90);
                ImageLoader.display(viewHolderOne.iv_image3, mList.get(position).uploadPics.get(2).path,
                        R.drawable.wait90);
                ImageLoader.display( viewHolderOne.iv_image4, mList.get(position).uploadPics.get(3).path,
                        R.drawable.wait90);
                //评论文本展开和收缩
                viewHolderOne.tv_open_or_closed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the state at click time, not bind time. COLLAPSED switches to
                        // unlimited lines with the collapse label and records EXPANDED; EXPANDED
                        // caps the text at 6 lines with the expand label and records COLLAPSED;
                        // any other state leaves the view unchanged. position is the value
                        // captured at bind, since each bind installs a new listener that replaces
                        // the old one.
                        int state =  mTextStateList.get(position,STATE_UNKNOW);
                        if(state==STATE_COLLAPSED){//折叠状态
                            viewHolderOne. tv_context.setMaxLines(Integer.MAX_VALUE);//点击后显示全部文本
                            SpannableString spStr= new SpannableString("收起 图");
                            spStr.setSpan(new CenterImageSpan(mActivity, R.drawable.closed), 3, 4,   Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            viewHolderOne. tv_open_or_closed.setText(spStr);
                            mTextStateList.put(position,STATE_EXPANDED);
                        }else if(state==STATE_EXPANDED){//展开状态
                            viewHolderOne.tv_context.setMaxLines(MAX_LINE_COUNT);//点击后显示部分文本
                            SpannableString spStr= new SpannableString("展开 图");
                            spStr.setSpan(new CenterImageSpan(mActivity, R.drawable.open), 3, 4,   Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            viewHolderOne.tv_open_or_closed.setText(spStr);
                            mTextStateList.put(position,STATE_COLLAPSED);
                        }
                    }
                });
                //举报
                viewHolderOne.tv_toreport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing else happens when UIUtils.isLogin returns false. If isReport
                        // equals "1", a toast is shown instead of opening the report screen;
                        // otherwise ToReportActivity receives type "1" and the comment id
                        // converted to text.
                        if(!UIUtils.isLogin(mActivity)){
                            return;
                        }
                        if("1".equals(mList.get(position).isReport)) {
                            ToastUtils.show("您已举报，暂不能举报！");
                        }else{
                        Intent intent = new Intent(mActivity, ToReportActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("commentId", mList.get(position).commentId + "");
                        mActivity.startActivity(intent);
                        }
                    }
                });
                //评论的图片点击事件
                viewHolderOne. iv_image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The four image listeners differ only in banner_num, 0 to 3, the index
                        // the viewer starts at. Each one rebuilds urls1 from all upload paths.
                        // text, time and name are built by string concatenation, so a null field
                        // arrives as the text "null".
                        urls1.clear();
                        for (int i = 0; i<mList.get(position).uploadPics.size();i++) {
                            urls1.add(mList.get(position).uploadPics.get(i).path);
                        }
                        Intent it = new Intent(mActivity,BannerStoresActivity.class);
                        it.putStringArrayListExtra("banner_url", urls1);
                        it.putExtra("banner_num",0);
                        it.putExtra("servicename", "");
                        it.putExtra("text", ""+mList.get(position).content);
                        it.putExtra("time", ""+mList.get(position).payTime);
                        it.putExtra("name", ""+mList.get(position).commSpec);
                        mActivity.startActivity(it);
                    }
                });
                viewHolderOne.iv_image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        urls1.clear();
                        for (int i = 0; i<mList.get(position).uploadPics.size();i++) {
                            urls1.add(mList.get(position).uploadPics.get(i).path);
                        }
                        Intent it = new Intent(mActivity,BannerStoresActivity.class);
                        it.putStringArrayListExtra("banner_url", urls1);
                        it.putExtra("banner_num",1);
                        it.putExtra("servicename", "");
                        it.putExtra("text", ""+mList.get(position).content);
                        it.putExtra("time", ""+mList.get(position).payTime);
                        it.putExtra("name", ""+mList.get(position).commSpec);
                        mActivity.startActivity(it);
                    }
                });
                viewHolderOne.iv_image3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        urls1.clear();
                        for (int i = 0; i<mList.get(position).uploadPics.size();i++) {
                            urls1.add(mList.get(position).uploadPics.get(i).path);
                        }
                        Intent it = new Intent(mActivity,BannerStoresActivity.class);
                        it.putStringArrayListExtra("banner_url", urls1);
                        it.putExtra("banner_num",2);
                        it.putExtra("servicename", "");
                        it.putExtra("text", ""+mList.get(position).content);
                        it.putExtra("time", ""+mList.get(position).payTime);
                        it.putExtra("name", ""+mList.get(position).commSpec);
                        mActivity.startActivity(it);
                    }
                });
                viewHolderOne.iv_image4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        urls1.clear();
                        for (int i = 0; i<mList.get(position).uploadPics.size();i++) {
                            urls1.add(mList.get(position).uploadPics.get(i).path);
                        }
                        Intent it = new Intent(mActivity,BannerStoresActivity.class);
                        it.putStringArrayListExtra("banner_url", urls1);
                        it.putExtra("banner_num",3);
                        it.putExtra("servicename", "");
                        it.putExtra("text", ""+mList.get(position).content);
                        it.putExtra("time", ""+mList.get(position).payTime);
                        it.putExtra("name", ""+mList.get(position).commSpec);
                        mActivity.startActivity(it);
                    }
                });

                viewHolderOne. gv_addgGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                        // position1 is the tapped cell inside the follow-up grid and position is
                        // the review row. The viewer gets all follow-up paths, starts at the
                        // tapped one, and carries the follow-up text instead of the main review
                        // text.
                        imgurl.clear();
                        for (int i = 0; i<  mList.get(position).addUploadPics.size();i++) {
                            imgurl.add(mList.get(position).addUploadPics.get(i).path);
                        }
                        Intent it = new Intent(mActivity,BannerStoresActivity.class);
                        it.putStringArrayListExtra("banner_url", imgurl);
                        it.putExtra("banner_num",position1);
                        it.putExtra("servicename", "");
                        it.putExtra("text", ""+mList. get(position).addContent);
                        it.putExtra("time", ""+ mList. get(position).payTime);
                        it.putExtra("name", ""+ mList.get(position).commSpec);
                        mActivity.startActivity(it);
                    }
                });

                break;
            case 2:
                // Grid layout for reviews without exactly four pictures. Its text measuring,
                // toggle, label, reply and report logic mirror type 1, but the main pictures go
                // into a grid instead of four fixed slots.
                ViewHolderTwo viewHolderTwo= (ViewHolderTwo) holder;
                viewHolderTwo.ivHat.setImageResource(LabelUtils.getHatImgRes(mList.get(position).honorPic));
                viewHolderTwo.ivHat.setVisibility(LabelUtils.getHatImgRes(mList.get(position).honorPic)==0?View.GONE:View.VISIBLE);
                viewHolderTwo.tvLabel.setText(LabelUtils.getLabelStr(mList.get(position).reduceWeightStar));
                viewHolderTwo.tvLabel.setVisibility(StringUtils.isEmpty(LabelUtils.getLabelStr(mList.get(position).reduceWeightStar))?View.GONE:View.VISIBLE);

                // Same state lookup and one-shot measurement as type 1, written to the same
                // position-keyed map.
                int state2= mTextStateList.get(position,STATE_UNKNOW);
                if(state2==STATE_UNKNOW){
                    viewHolderTwo.tv_context.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            //移除监听
                                viewHolderTwo.tv_context.getViewTreeObserver().removeOnPreDrawListener(this);
                                if (viewHolderTwo.tv_context.getLineCount() > MAX_LINE_COUNT) {
                                    viewHolderTwo.tv_context.setMaxLines(MAX_LINE_COUNT);
                                    viewHolderTwo.tv_open_or_closed.setVisibility(View.VISIBLE);
                                    SpannableString spStr= new SpannableString("展开 图");
                                    spStr.setSpan(new CenterImageSpan(mActivity, R.drawable.open), 3, 4,   Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    viewHolderTwo.tv_open_or_closed.setText(spStr);
                                    mTextStateList.put(position, STATE_COLLAPSED);
                                } else {
                                    viewHolderTwo.tv_open_or_closed.setVisibility(View.GONE);
                                    mTextStateList.put(position, STATE_NOT_OVERFLOW);
                                }
                            return true;
                        }
                    });
                    // Lines are unlimited before the text is set so the pre-draw count reflects
                    // the whole text, as in type 1.
                    viewHolderTwo.tv_context.setMaxLines(Integer.MAX_VALUE);//解除最大行数限制，用以计算行数
                    viewHolderTwo.tv_context.setText(mList.get(position).content);
            }else {
                    switch (state2) {
                        case STATE_NOT_OVERFLOW:
                            viewHolderTwo.tv_open_or_closed.setVisibility(View.GONE);
                            break;
                        case STATE_COLLAPSED:
                            viewHolderTwo.tv_context.setMaxLines(MAX_LINE_COUNT);
                            viewHolderTwo.tv_open_or_closed.setVisibility(View.VISIBLE);
                            SpannableString spStr= new SpannableString("展开 图");
                            spStr.setSpan(new CenterImageSpan(mActivity, R.drawable.open), 3, 4,   Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            viewHolderTwo.tv_open_or_closed.setText(spStr);
                            break;
                        case STATE_EXPANDED:
                            viewHolderTwo.tv_context.setMaxLines(Integer.MAX_VALUE);
                            viewHolderTwo.tv_open_or_closed.setVisibility(View.VISIBLE);
                            SpannableString spStr2= new SpannableString("收起 图");
                            spStr2.setSpan(new CenterImageSpan(mActivity, R.drawable.closed), 3, 4,   Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            viewHolderTwo.tv_open_or_closed.setText(spStr2);
                            break;
                    }
                    viewHolderTwo.tv_context.setText(mList.get(position).content);
                }

                ImageLoader.display(viewHolderTwo.ci_headimage, mList.get(position).headUrl,
                        R.drawable.head_28);
                viewHolderTwo.tv_name.setText(mList.get(position).commentPerson);//评论人姓名
                viewHolderTwo.tv_time.setText(TimeUtils.getDateTime(mList.get(position).createTime));//评论时间
                // Same parsing rule as type 1: a non-numeric score throws.
                viewHolderTwo.star.setRating(Integer.parseInt(mList.get(position).score));
                if(TextUtils.isEmpty(mList.get(position).commSpec)){
                    viewHolderTwo.tv_goodsName.setVisibility(View.GONE);//商品名称
                }else {
                    viewHolderTwo.tv_goodsName.setVisibility(View.VISIBLE);//商品名称
                    viewHolderTwo.tv_goodsName.setText(mList.get(position).commSpec);//商品名称
                }
                viewHolderTwo.tv_buyTime.setText("购买日期："+TimeUtils.getDateTime(mList.get(position).payTime));//商品购买时间

                // Any non-empty picture list other than exactly four lands here, such as one to
                // three pictures or five and more, and is shown in a grid through EvaluateAdapter;
                // a null or empty list hides the grid.
                if( mList.get(position).uploadPics!=null&& mList.get(position).uploadPics.size()>0){
                    viewHolderTwo.gv_gridview.setVisibility(View.VISIBLE);
                    EvaluateAdapter evaluateAdapter = new EvaluateAdapter(mActivity, mList.get(position).uploadPics);
                    viewHolderTwo.gv_gridview.setAdapter(evaluateAdapter);
                }else {
                    viewHolderTwo.gv_gridview.setVisibility(View.GONE);
                }


                if(!"".equals(mList.get(position).addContent)&&!TextUtils.isEmpty(mList.get(position).addContent)) {
                    viewHolderTwo.tv_addCommentsContext.setVisibility(View.VISIBLE);
                    viewHolderTwo.tv_addCommentsData.setVisibility(View.VISIBLE);
                    //追加评论内容
                    viewHolderTwo.tv_addCommentsContext.setText(mList.get(position).addContent);
                    if ("0".equals(mList.get(position).addCommentNum)) {
                        viewHolderTwo.tv_addCommentsData.setText("用户购买后当天追评");
                    } else {
                        viewHolderTwo.tv_addCommentsData.setText("用户购买" + mList.get(position).addCommentNum + "天后追评");
                    }
                }else {
                    viewHolderTwo.tv_addCommentsContext.setVisibility(View.GONE);
                    viewHolderTwo.tv_addCommentsData.setVisibility(View.GONE);
                }

                if( mList.get(position).addUploadPics!=null&& mList.get(position).addUploadPics.size()>0){
                    viewHolderTwo.gv_addgGridview.setVisibility(View.VISIBLE);
                    // Copied through the shared buffer into a fresh list, as in type 1, but shown
                    // with AddUploadGridViewAdapter instead of AddFourGridviewAdapter.
                    mAddUploadPics.clear();
                    mAddUploadPics.addAll(mList.get(position).addUploadPics);
                    AddUploadGridViewAdapter addGridViewAdapter = new AddUploadGridViewAdapter(mActivity, new ArrayList<EvaluateFragmentBean.ResultInfoBean.AddUploadPics>(mAddUploadPics));
                    viewHolderTwo.gv_addgGridview.setAdapter(addGridViewAdapter);
                }else {
                    viewHolderTwo.gv_addgGridview.setVisibility(View.GONE);
                }


                if( mList.get(position).replyList!=null&& mList.get(position).replyList.size()>0){
                    viewHolderTwo.ll_officialReply.setVisibility(View.VISIBLE);//官方回复
                    // Clearing first keeps replies from a previously bound item out of this
                    // recycled row.
                    viewHolderTwo.ll_officialReply.removeAllViews();
                    for (int i = 0; i < mList.get(position).replyList.size(); i++) {
                        TextView tvReply =new TextView(mActivity);
                        tvReply.setPadding(UIUtils.dip2px(10),UIUtils.dip2px(3),UIUtils.dip2px(10),UIUtils.dip2px(3));
                        tvReply.setTextColor(mActivity.getResources().getColor(R.color.color666666));
                        tvReply.setTextSize(15);
                        //官方回复内容
                        String string= "官方回复：" + mList.get(position).replyList.get(i).content;
                        StringFormatUtil stringFormat=new StringFormatUtil(mActivity,string,"官方回复：",R.color.aliwx_black );
                        SpannableString spannableString =stringFormat.fillColor().getResult();
                        tvReply.setText(spannableString);
                        viewHolderTwo.ll_officialReply.addView(tvReply);
                    }
                }else {
                    viewHolderTwo.ll_officialReply.setVisibility(View.GONE);//官方回复
                }

                viewHolderTwo. tv_open_or_closed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same toggle rules as type 1: only COLLAPSED and EXPANDED react to a
                        // click.
                        int state =  mTextStateList.get(position,STATE_UNKNOW);
                        if(state==STATE_COLLAPSED){//折叠状态
                            viewHolderTwo. tv_context.setMaxLines(Integer.MAX_VALUE);//点击后显示全部文本
                            SpannableString spStr= new SpannableString("收起 图");
                            spStr.setSpan(new CenterImageSpan(mActivity, R.drawable.closed), 3, 4,   Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            viewHolderTwo. tv_open_or_closed.setText(spStr);
                            mTextStateList.put(position,STATE_EXPANDED);
                        }else if(state==STATE_EXPANDED){//展开状态
                            viewHolderTwo.tv_context.setMaxLines(MAX_LINE_COUNT);//点击后显示部分文本
                            SpannableString spStr= new SpannableString("展开 图");
                            spStr.setSpan(new CenterImageSpan(mActivity, R.drawable.open), 3, 4,   Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            viewHolderTwo. tv_open_or_closed.setText(spStr);
                            mTextStateList.put(position,STATE_COLLAPSED);
                        }
                    }
                });


                //举报
                viewHolderTwo.tv_toreport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same login and already-reported checks as type 1 before ToReportActivity
                        // is opened.
                        if(!UIUtils.isLogin(mActivity)){
                            return;
                        }
                        if("1".equals(mList.get(position).isReport)) {
                            ToastUtils.show("您已举报，暂不能举报");
                        }else{

                        Intent intent = new Intent(mActivity, ToReportActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("commentId", mList.get(position).commentId + "");
                        mActivity.startActivity(intent);
                        }
                    }
                });
                //评论的图片点击事件
                viewHolderTwo.gv_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                        // position1 is the tapped grid cell. It is passed as banner_num, so the
                        // viewer opens on that picture among all main picture paths.
                        urls1.clear();
                        for (int i = 0; i< mList.get(position).uploadPics.size();i++) {
                            urls1.add(mList.get(position).uploadPics.get(i).path);
                        }
                        Intent it = new Intent(mActivity,BannerStoresActivity.class);

                        it.putStringArrayListExtra("banner_url", urls1);
                        it.putExtra("banner_num",position1);
                        it.putExtra("servicename", "");
                        it.putExtra("text", ""+ mList.get(position).content);
                        it.putExtra("time", ""+ mList.get(position).payTime);
                        it.putExtra("name", ""+ mList.get(position).commSpec);
                        mActivity.startActivity(it);
                    }
                });

                viewHolderTwo. gv_addgGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                        // Follow-up grid taps pass the follow-up paths and follow-up text, as in
                        // type 1.
                        imgurl.clear();
                        for (int i = 0; i<  mList.get(position).addUploadPics.size();i++) {
                            imgurl.add(mList.get(position).addUploadPics.get(i).path);
                        }
                        Intent it = new Intent(mActivity,BannerStoresActivity.class);
                        it.putStringArrayListExtra("banner_url", imgurl);
                        it.putExtra("banner_num",position1);
                        it.putExtra("servicename", "");
                        it.putExtra("text", ""+mList. get(position).addContent);
                        it.putExtra("time", ""+ mList. get(position).payTime);
                        it.putExtra("name", ""+ mList.get(position).commSpec);
                        mActivity.startActivity(it);
                    }
                });
                break;
        }

    }

    /**
     * Holds the views of the four-image layout, looked up once when the holder is created so that
     * each bind can reach them directly.
     */
    public class ViewHolderOne  extends RecyclerView.ViewHolder {
            private CircleImageView ci_headimage;
            private TextView tv_name; private TextView tv_time;private EvaluateRating star;
            private TextView tv_context;private TextView tv_open_or_closed;
            private ImageView iv_image1;private ImageView iv_image2;private ImageView iv_image3;private ImageView iv_image4;
            private ImageView ivHat; private TextView tvLabel;
            private TextView tv_addCommentsContext;private TextView tv_addCommentsData;
            private TextView tv_goodsName;private TextView tv_buyTime;
            private TextView tv_officialReply;    private  LinearLayout ll_officialReply;  private TextView tv_toreport;
            private   MyGridView gv_addgGridview;

        /**
         * Each id is looked up in fragment_eavluate_item_four_layout. A missing id leaves its
         * field null, and a view of another class makes the cast throw ClassCastException.
         */
        public ViewHolderOne(View itemView) {
            super(itemView);
            //FindView
            ci_headimage = (CircleImageView) itemView.findViewById(R.id.ci_headimage);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            star = (EvaluateRating) itemView.findViewById(R.id.star);
            tv_context = (TextView) itemView.findViewById(R.id.tv_context);
            tv_open_or_closed = (TextView) itemView.findViewById(R.id.tv_open_or_closed);
            iv_image1= (ImageView) itemView.findViewById(R.id.iv_image1);
            iv_image2= (ImageView) itemView.findViewById(R.id.iv_image2);
            iv_image3= (ImageView) itemView.findViewById(R.id.iv_image3);
            iv_image4= (ImageView) itemView.findViewById(R.id.iv_image4);
            ivHat = (ImageView) itemView.findViewById(R.id.ivHat);
            tvLabel = (TextView) itemView.findViewById(R.id.tvLabel);
            tv_addCommentsContext = (TextView) itemView.findViewById(R.id.tv_addCommentsContext);
            tv_addCommentsData= (TextView) itemView.findViewById(R.id.tv_addCommentsData);
            tv_goodsName= (TextView) itemView.findViewById(R.id.tv_goodsName);
            tv_buyTime= (TextView) itemView.findViewById(R.id.tv_buyTime);
            tv_officialReply= (TextView) itemView.findViewById(R.id.tv_officialReply);
            ll_officialReply=(LinearLayout) itemView.findViewById(R.id.ll_officialReply);//官方回复
            tv_toreport= (TextView) itemView.findViewById(R.id.tv_toreport);//举报
            gv_addgGridview= (MyGridView) itemView.findViewById(R.id.gv_addgGridview);
        }
    }
    /**
     * Holds the views of the grid layout; it differs from ViewHolderOne by having a grid for the
     * main pictures instead of four image slots.
     */
    public class ViewHolderTwo  extends RecyclerView.ViewHolder {
            private CircleImageView ci_headimage;
            private TextView tv_name; private TextView tv_time;private EvaluateRating star;
            private TextView tv_context;private TextView tv_open_or_closed;
            private ImageView ivHat; private TextView tvLabel;
            private TextView tv_addCommentsContext;private TextView tv_addCommentsData;
            private TextView tv_goodsName;private TextView tv_buyTime;
            private TextView tv_officialReply; private  LinearLayout ll_officialReply;
            private TextView tv_toreport;
            private   MyGridView gv_addgGridview;
            private   MyGridView gv_gridview;

        /**
         * Ids are looked up in fragment_eavluate_item_layout. A missing id leaves its field null,
         * and a mismatched view class makes the cast throw.
         */
        public ViewHolderTwo(View itemView) {
            super(itemView);
            //FindView
            ci_headimage = (CircleImageView) itemView.findViewById(R.id.ci_headimage);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            star = (EvaluateRating) itemView.findViewById(R.id.star);
            tv_context = (TextView) itemView.findViewById(R.id.tv_context);
            tv_open_or_closed = (TextView) itemView.findViewById(R.id.tv_open_or_closed);
            ivHat = (ImageView) itemView.findViewById(R.id.ivHat);
            tvLabel = (TextView) itemView.findViewById(R.id.tvLabel);
            tv_addCommentsContext = (TextView) itemView.findViewById(R.id.tv_addCommentsContext);
            tv_addCommentsData= (TextView) itemView.findViewById(R.id.tv_addCommentsData);
            tv_goodsName= (TextView) itemView.findViewById(R.id.tv_goodsName);
            tv_buyTime= (TextView) itemView.findViewById(R.id.tv_buyTime);
            tv_officialReply= (TextView) itemView.findViewById(R.id.tv_officialReply);
            ll_officialReply=(LinearLayout) itemView.findViewById(R.id.ll_officialReply);//官方回复
            tv_toreport= (TextView) itemView.findViewById(R.id.tv_toreport);//举报
            gv_addgGridview= (MyGridView) itemView.findViewById(R.id.gv_addgGridview);
            gv_gridview= (MyGridView) itemView.findViewById(R.id.gv_gridview);
        }
    }
}
