/*
 * Shows a member's body shape on a screen with a header and a grid of nine shape pictures.
 * initView inflates the layout and binds the views, and initData, which relies on those bound
 * views, reads a shape code and a description from the launching Intent. initData then sets the
 * header label and picture for that code and separately highlights the matching grid cell by
 * giving it the green picture and the colorAccent text color. The back arrow is the only
 * registered click target and closes the screen.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

/**
 * <br> ClassName:   BodytypeActivity
 * <br> Description: 会员体形 的依据图
 */
public class BodytypeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Back arrow; initData registers this activity as its listener and onClick finishes the
     * activity.
     */
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    /**
     * 隐形肥胖型
     */
    @Bind(R.id.iv_yxfp)
    ImageView iv_yxfp;
    @Bind(R.id.tv_yxfp)
    TextView tv_yxfp;
    /**
     * 偏瘦肌肉型
     */
    @Bind(R.id.iv_psjr)
    ImageView iv_psjr;
    @Bind(R.id.tv_psjr)
    TextView tv_psjr;
    /**
     * 偏瘦型
     */
    @Bind(R.id.iv_ps)
    ImageView iv_ps;
    @Bind(R.id.tv_ps)
    TextView tv_ps;
    /**
     * 偏胖型
     */
    @Bind(R.id.iv_pp)
    ImageView iv_pp;
    @Bind(R.id.tv_pp)
    TextView tv_pp;
    /**
     * 标准型
     */
    @Bind(R.id.iv_bz)
    ImageView iv_bz;
    @Bind(R.id.tv_bz)
    TextView tv_bz;
    /**
     * 标准肌肉型
     */
    @Bind(R.id.iv_bzjr)
    ImageView iv_bzjr;
    @Bind(R.id.tv_bzjr)
    TextView tv_bzjr;
    /**
     * 肥胖型
     */
    @Bind(R.id.iv_fp)
    ImageView iv_fp;
    @Bind(R.id.tv_fp)
    TextView tv_fp;
    /**
     * 非常肌肉型
     */
    @Bind(R.id.iv_fcjr)
    ImageView iv_fcjr;
    @Bind(R.id.tv_fcjr)
    TextView tv_fcjr;
    /**
     * 运动不足型
     */
    @Bind(R.id.iv_ydbz)
    ImageView iv_ydbz;
    @Bind(R.id.tv_ydbz)
    TextView tv_ydbz;
    /**
     * 会员选择体形类型
     */
    @Bind(R.id.tv_leixing)
    TextView tv_leixing;
    /**
     * 体形类型的解释
     */
    @Bind(R.id.tv_context)
    TextView tv_context;
    /**
     * 会员选择体形类型的图片
     */
    @Bind(R.id.iv_leixing)
    ImageView iv_leixing;

    /**
     * Shape code taken from the Intent extra "type"; codes "1" to "9" are recognised, anything
     * else, including a missing extra, is treated differently by the two branch chains in
     * initData.
     */
    private String shape;
    /**
     * Explanation text from the Intent extra "desc", shown unchanged in tv_context.
     */
    private String desc;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must come before ButterKnife.bind, because binding looks the ids up in the layout set
        // here.
        setContentView(R.layout.activity_bodytype_layout);
        ButterKnife.bind(this);
        tvTitle.setText("身体类型");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent; every comparison below is written
        // as a literal calling equals, so a null code just matches nothing.
        shape = intent.getStringExtra("type");
        desc = intent.getStringExtra("desc");
        tv_context.setText(desc);
        // Maps the code to the header label and picture; for example "5" gives 偏瘦肌肉型 with the psjr
        // green picture, and "2" gives 运动不足型 with the ydbz picture.
        if("1".equals(shape)){
            tv_leixing.setText("隐形肥胖型");
            iv_leixing.setImageResource(R.drawable.yxfp_people_green);
        }else if("2".equals(shape)){
            tv_leixing.setText("运动不足型");
            iv_leixing.setImageResource(R.drawable.ydbz_people_green);
        }else if("3".equals(shape)){
            tv_leixing.setText("偏瘦型");
            iv_leixing.setImageResource(R.drawable.ps_people_green);
        }else if("4".equals(shape)){
            tv_leixing.setText("标准型");
            iv_leixing.setImageResource(R.drawable.bz_people_green);
        }else if("5".equals(shape)){
            tv_leixing.setText("偏瘦肌肉型");
            iv_leixing.setImageResource(R.drawable.psjr_people_green);
        }else if("6".equals(shape)){
            tv_leixing.setText("肥胖型");
            iv_leixing.setImageResource(R.drawable.fp_people_green);
        }else if("7".equals(shape)){
            tv_leixing.setText("偏胖型");
            iv_leixing.setImageResource(R.drawable.pp_people_green);
        }else if("8".equals(shape)){
            tv_leixing.setText("标准肌肉型");
            iv_leixing.setImageResource(R.drawable.bzjr_people_green);
        }else if("9".equals(shape)){
            tv_leixing.setText("非常肌肉型");
            iv_leixing.setImageResource(R.drawable.fcjr_people_green);
        }else{
            tv_leixing.setText("标准型");
            iv_leixing.setImageResource(R.drawable.bz_people_green);
        }

        ivBack.setOnClickListener(this);

        // Highlights the grid cell for the same code using the same code-to-shape mapping as the
        // header chain; unlike that chain it has no else, so an unrecognised code leaves every
        // cell unhighlighted while the header still shows 标准型.
        if ("4".equals(shape)) {
            iv_bz.setImageResource(R.drawable.bz_people_green);
            tv_bz.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
        } else if ("1".equals(shape)) {
            iv_yxfp.setImageResource(R.drawable.yxfp_people_green);
            tv_yxfp.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
        } else if ("7".equals(shape)) {
            iv_pp.setImageResource(R.drawable.pp_people_green);
            tv_pp.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
        } else if ("6".equals(shape)) {
            iv_fp.setImageResource(R.drawable.fp_people_green);
            tv_fp.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
        } else if ("5".equals(shape)) {
            iv_psjr.setImageResource(R.drawable.psjr_people_green);
            tv_psjr.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
        } else if ("9".equals(shape)) {
            iv_fcjr.setImageResource(R.drawable.fcjr_people_green);
            tv_fcjr.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
        } else if ("3".equals(shape)) {
            iv_ps.setImageResource(R.drawable.ps_people_green);
            tv_ps.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
        } else if ("8".equals(shape)) {
            iv_bzjr.setImageResource(R.drawable.bzjr_people_green);
            tv_bzjr.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
        } else if ("2".equals(shape)) {
            iv_ydbz.setImageResource(R.drawable.ydbz_people_green);
            tv_ydbz.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
        }
    }

    @Override
    public void onClick(View v) {
        // Only ivBack is given this listener, so the single case covers every click that reaches
        // here.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

}
