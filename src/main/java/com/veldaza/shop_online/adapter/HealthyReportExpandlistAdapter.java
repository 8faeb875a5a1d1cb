/*
 * Binds a list of health-report entries to an ExpandableListView, one group row per entry and
 * exactly one detail child under each. getGroupView shows each entry's name, value, unit, status
 * text and status badge. When type is neither 0 nor 1, it also places section headers that split
 * the list into an attention block and a reassuring block, using the unstandard and standard
 * counts. getChildView splits the entry's comma-separated down and up strings into boundary and
 * section labels, picks a face icon for the value's section, then spreads the boundary labels
 * across the scale. Both methods read the mode and the counts on every bind.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.HealthyReortBean;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.ArrayList;

/**
 * Adapter whose group rows and single child panels are both bound through the shared ViewHolder
 * class. Both view methods branch first on the adapter-wide mode in type, then on the exact
 * measurement name stored in each entry. A name that matches no branch leaves the row's fields as
 * the recycled view last had them.
 */
public class HealthyReportExpandlistAdapter extends BaseExpandableListAdapter {

    /**
     * Entries shown one per group, held by reference exactly as passed to the constructor rather
     * than copied. Group positions index straight into this list. Each entry's name, value, type,
     * down, up and desc fields drive what both view methods draw.
     */
    private ArrayList<HealthyReortBean.BaseHealthyReortBean> mDatas;
    /**
     * Used to inflate both row layouts and to read the viewbackground color resources for the
     * scale bands.
     */
    private Activity mActivity;
    /**
     * Display mode set through setType and 0 until then. In the group view, 0 shows dashes and
     * hides the badge, and 1 shows values with a badge. Any other value adds section headers and
     * the extra measurements. getChildView has branches for 0, 1 and 2 only.
     */
    private int type;
    /**
     * Count of reassuring entries, set through setFist and used only inside the header texts of
     * the sectioned group mode.
     */
    private int standard;
    /**
     * Count of flagged entries, set through setTwo. The header logic treats the first unstandard
     * entries as the attention block, so row unstandard opens the reassuring block. In both view
     * methods, row unstandard-1 loses its divider.
     */
    private int unstandard;
    private ArrayList<String> values;
    private ArrayList<String> names;
    private ArrayList<String> mTexts = new ArrayList<>();
    private int width1;

    /**
     * Keeps both arguments as given. The mode and both counts stay at 0 until their setters run,
     * so a list drawn before setType uses the dash mode with no face icons.
     */
    public HealthyReportExpandlistAdapter(Activity mActivity, ArrayList<HealthyReortBean.BaseHealthyReortBean> datas) {
        this.mActivity = mActivity;
        this.mDatas = datas;
    }

    //父节点的个数
    @Override
    public int getGroupCount() {
        // One group per entry. An empty list yields no rows, and no other method is then asked for
        // a position.
        return mDatas.size();
    }

    //每个父节点下只有一个子节点
    @Override
    public int getChildrenCount(int groupPosition) {
        // The single child is the detail panel built in getChildView, so every childPosition
        // passed to the other child methods is 0.
        return 1;
    }

    //第groupPosition个父节点的数据
    @Override
    public Object getGroup(int groupPosition) {
        // Returns the raw entry object. A position past the end throws the list's own
        // IndexOutOfBoundsException.
        return mDatas.get(groupPosition);
    }

    /**
     * The view methods read entries straight from mDatas by groupPosition rather than going
     * through this accessor.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false: the same entry gets
        // a different id if the list order changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group this is 0 for every group, so child ids repeat across groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    //父节点的视图
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The holder is a local per call. It comes either from a fresh inflation or from the tag
        // of the recycled convertView, and every visibility or text that a branch does not set
        // keeps its earlier value.
        ViewHolder holder;
        View view = null;
        // Lookups run only for a fresh row. A recycled row already carries its holder in its tag,
        // which saves the findViewById calls on every bind.
        if (convertView == null) {
            // View.inflate with a null root does not attach the row to the parent, and the
            // parent's layout parameters are not applied to the inflated root.
            view = View.inflate(mActivity, R.layout.expandlist_group_item_layout, null);
            holder = new ViewHolder();
            holder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
            holder.tv_textName = (TextView) view.findViewById(R.id.tv_textName);
            holder.tv_number = (TextView) view.findViewById(R.id.tv_number);
            holder.iv_upDown = (ImageView) view.findViewById(R.id.iv_upDown);
            // groupline stays a plain View because only its visibility is ever changed.
            holder.groupline = view.findViewById(R.id.groupline);
            holder.tv_type = (TextView) view.findViewById(R.id.tv_type);

            // These header and badge parts belong to the same group layout. The sectioned mode
            // shows or hides rl_considerations per row, and every mode sets the badge background.
            holder.rl_considerations = (RelativeLayout) view.findViewById(R.id.rl_considerations);
            holder.tv_percent = (TextView) view.findViewById(R.id.tv_percent);
            holder.iv_considerations = (ImageView) view.findViewById(R.id.iv_considerations);
            holder.tv_considerations = (TextView) view.findViewById(R.id.tv_considerations);
            holder.rl_typebackground = (RelativeLayout) view.findViewById(R.id.rl_typebackground);
            // Storing the holder in the tag is what lets the else branch below skip the lookups
            // for recycled rows.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        // Padding is cleared first because only header rows in the sectioned mode add a top gap.
        // Without this reset, a recycled header view would carry its gap onto an ordinary row.
        view.setPadding(0, 0, 0, 0);
        // First divider rule: no line under the last row. Later calls can override it, because the
        // last setVisibility wins; the expanded check and the sectioned mode both do so.
        if (groupPosition == (mDatas.size() - 1)) {
            holder.groupline.setVisibility(View.GONE);
        } else {
            holder.groupline.setVisibility(View.VISIBLE);
        }

        // An expanded row shows the up arrow and drops its divider, so the detail panel sits
        // directly under it. A collapsed row keeps whatever the last-row rule chose.
        if (isExpanded) {
            holder.iv_upDown.setImageResource(R.drawable.up); //up
            holder.groupline.setVisibility(View.GONE);
        } else {
            holder.iv_upDown.setImageResource(R.drawable.down); //down
        }
        // In mode 0 the value text is a pair of dashes whatever the entry holds. Every other mode
        // prints the entry's value string unchanged.
        if (type==0){
            holder.tv_number.setText("--");
        }else {
            holder.tv_number.setText(mDatas.get(groupPosition).value);
        }
        // Name and status text come straight from the entry in every mode. The sectioned mode
        // writes them again inside each name branch with fixed labels.
        holder.tv_textName.setText(mDatas.get(groupPosition).name);
        holder.tv_type.setText(mDatas.get(groupPosition).type);
        // Mode 0 hides the status badge. The name branches still pick the unit, the icon and a
        // badge background for each of the four measurements this mode knows.
        if(type==0){
            holder.rl_typebackground.setVisibility(View.GONE);
            // Name matching is exact equality against the Chinese labels, with the literal as
            // receiver. A null or unknown name therefore matches no branch and leaves unit and
            // icon unchanged.
            if ("体重".equals(mDatas.get(groupPosition).name)){
                holder.tv_percent.setText("kg");
                holder.iv_image.setImageResource(R.drawable.tz_rate);
                // For weight, only the status "标准" gets the results_green badge. Any other status,
                // including null, gets the plain results background.
                if ("标准".equals(mDatas.get(groupPosition).type)){
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                }else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                }
            }else if("BMI".equals(mDatas.get(groupPosition).name)){
                holder.tv_percent.setText("");
                holder.iv_image.setImageResource(R.drawable.bim);
                if ("标准".equals(mDatas.get(groupPosition).type)){
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                }else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);

                }
            }
            else if("体脂率".equals(mDatas.get(groupPosition).name)){
                holder.tv_percent.setText("%");
                holder.iv_image.setImageResource(R.drawable.tzl_rate);
                if ("标准".equals(mDatas.get(groupPosition).type)){
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                }else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                }
            }else if("基础代谢量".equals(mDatas.get(groupPosition).name)){
                holder.tv_percent.setText("千卡");
                holder.iv_image.setImageResource(R.drawable.jcdxl_rate);
                if ("偏低".equals(mDatas.get(groupPosition).type)){
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                }else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                }
            }
        }else if(1==type){
            holder.rl_considerations.setVisibility(View.GONE);
            holder.rl_typebackground.setVisibility(View.VISIBLE);
            // Mode 1 covers the same four measurements with the same units and icons as mode 0.
            // Only the basal metabolism status test differs.
            if ("体重".equals(mDatas.get(groupPosition).name)){
                holder.tv_percent.setText("kg");
                holder.iv_image.setImageResource(R.drawable.tz_rate);
                if ("标准".equals(mDatas.get(groupPosition).type)){
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                }else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                }
            }else if("BMI".equals(mDatas.get(groupPosition).name)){
                holder.tv_percent.setText("");
                holder.iv_image.setImageResource(R.drawable.bim);
                if ("标准".equals(mDatas.get(groupPosition).type)){
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                }else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                }
            }
            else if("体脂率".equals(mDatas.get(groupPosition).name)){
                holder.tv_percent.setText("%");
                holder.iv_image.setImageResource(R.drawable.tzl_rate);
                if ("标准".equals(mDatas.get(groupPosition).type)){
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                }else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                }
            }else if("基础代谢量".equals(mDatas.get(groupPosition).name)){
                holder.tv_percent.setText("千卡");
                holder.iv_image.setImageResource(R.drawable.jcdxl_rate);
                // In this mode the plain badge for basal metabolism requires "不达标" instead of
                // "偏低". An entry whose status reads "偏低" therefore shows green here.
                if ("不达标".equals(mDatas.get(groupPosition).type)){
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                }else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                }
            }
        }else{
            // Reached for every type other than 0 and 1. The badge is always shown, and headers
            // are laid out from unstandard and standard before the name branches fill the row.
            holder.rl_typebackground.setVisibility(View.VISIBLE);

            // With 1 to 7 flagged entries the list has two blocks. Example: unstandard 3 and
            // standard 5 put the attention header reading 3 on row 0, no header on rows 1 and 2,
            // and no divider under row 2. Row 3 then carries the second header for 5 reassuring
            // items.
            if (unstandard>0 && unstandard < 8 ){
                // count is the index of the last flagged row. Hiding its divider here overrides
                // both earlier divider rules for that row.
                int count = unstandard -1;
                if (groupPosition == count){
                    holder.groupline.setVisibility(View.GONE);
                }
                // Row 0 carries the attention header with the considerations icon, preceded by a
                // top padding taken from UIUtils.dip2px(10).
                if (groupPosition==0){
                    view.setPadding(0, UIUtils.dip2px(10), 0, 0);
                    holder.rl_considerations.setVisibility(View.VISIBLE);
                    holder.iv_considerations.setImageResource(R.drawable.considerations);
                    holder.tv_considerations.setText(unstandard + "项指标需要注意");

                }else if (groupPosition == unstandard){
                    holder.rl_considerations.setVisibility(View.VISIBLE);
                    holder.iv_considerations.setImageResource(R.drawable.considerations_right);
                    holder.tv_considerations.setText(standard + "项放心指标");
                    view.setPadding(0, UIUtils.dip2px(10), 0, 0);
                }else {
                    view.setPadding(0, 0, 0, 0);
                    holder.rl_considerations.setVisibility(View.GONE);
                    holder.iv_considerations.setImageResource(R.drawable.considerations);
                    holder.tv_considerations.setText(unstandard + "项指标需要注意");
                }
            }else if (unstandard>0 && unstandard  == 8 ){
                if (groupPosition==0){
                    view.setPadding(0, UIUtils.dip2px(10), 0, 0);
                    holder.rl_considerations.setVisibility(View.VISIBLE);
                    holder.iv_considerations.setImageResource(R.drawable.considerations);
                    holder.tv_considerations.setText(unstandard + "项指标需要注意");
                }else {
                    holder.rl_considerations.setVisibility(View.GONE);
                }
            }
            else {
                if (groupPosition==0){
                    view.setPadding(0, UIUtils.dip2px(10), 0, 0);
                    holder.rl_considerations.setVisibility(View.VISIBLE);
                    holder.iv_considerations.setImageResource(R.drawable.considerations_right);
                    holder.tv_considerations.setText("共检测" + standard + "项指标，全部都是放心指标");
                }else {
                    view.setPadding(0, 0, 0, 0);
                    holder.rl_considerations.setVisibility(View.GONE);
                    holder.iv_considerations.setImageResource(R.drawable.considerations_right);
                    holder.tv_considerations.setText("共检测" + standard + "项指标，全部都是放心指标");
                }
            }

            // Each name branch in this mode rewrites icon, label, value, status and unit together.
            // The label is the fixed literal, which equals the entry's name after the match.
            if ("体重".equals(mDatas.get(groupPosition).name)){
                holder.iv_image.setImageResource(R.drawable.tz_rate);
                holder.tv_textName.setText("体重");
                holder.tv_number.setText(mDatas.get(groupPosition).value);
                holder.tv_type.setText(mDatas.get(groupPosition).type);

                holder.tv_percent.setText("kg");

                if ("标准".equals(mDatas.get(groupPosition).type)) {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                }else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                }
            }else if("BMI".equals(mDatas.get(groupPosition).name)){
                holder.iv_image.setImageResource(R.drawable.bim);
                holder.tv_textName.setText("BMI");
                holder.tv_number.setText(mDatas.get(groupPosition).value);
                holder.tv_type.setText(mDatas.get(groupPosition).type);

                holder.tv_percent.setText("");
                if ("偏低".equals(mDatas.get(groupPosition).type)){
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                }else if ("标准".equals(mDatas.get(groupPosition).type)){
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                }else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                }
            }
            else if("体脂率".equals(mDatas.get(groupPosition).name)){
                holder.iv_image.setImageResource(R.drawable.tzl_rate);
                holder.tv_textName.setText("体脂率");
                holder.tv_number.setText(mDatas.get(groupPosition).value);
                holder.tv_type.setText(mDatas.get(groupPosition).type);

                holder.tv_percent.setText("%");
                if ("标准".equals(mDatas.get(groupPosition).type)){
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                }else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                }
            }else if("内脏脂肪等级".equals(mDatas.get(groupPosition).name)){
                holder.iv_image.setImageResource(R.drawable.nzzfdj_rate);
                holder.tv_textName.setText("内脏脂肪等级");
                holder.tv_number.setText(mDatas.get(groupPosition).value);
                holder.tv_type.setText(mDatas.get(groupPosition).type);

                holder.tv_percent.setText("级");
                if ("标准".equals(mDatas.get(groupPosition).type)){
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                }else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                }
            }else if("皮下脂肪率".equals(mDatas.get(groupPosition).name)){
                holder.iv_image.setImageResource(R.drawable.pxzfl_rate);
                holder.tv_textName.setText("皮下脂肪率");
                holder.tv_number.setText(mDatas.get(groupPosition).value);
                holder.tv_type.setText(mDatas.get(groupPosition).type);

                holder.tv_percent.setText("%");
                if ("标准".equals(mDatas.get(groupPosition).type)){
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                }else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                }
            }else if("骨骼肌率".equals(mDatas.get(groupPosition).name)){
                holder.iv_image.setImageResource(R.drawable.ggjl_rate);
                holder.tv_textName.setText("骨骼肌率");
                holder.tv_number.setText(mDatas.get(groupPosition).value);
                holder.tv_type.setText(mDatas.get(groupPosition).type);

                holder.tv_percent.setText("%");
                if ("标准".equals(mDatas.get(groupPosition).type)){
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                }else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                }
            }else if("体水分".equals(mDatas.get(groupPosition).name)){
                holder.iv_image.setImageResource(R.drawable.tsf_rate);
                holder.tv_textName.setText("体水分");
                holder.tv_number.setText(mDatas.get(groupPosition).value);
                holder.tv_type.setText(mDatas.get(groupPosition).type);


                holder.tv_percent.setText("%");
                if ("偏低".equals(mDatas.get(groupPosition).type)){
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                }else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                }
            }else if("蛋白质".equals(mDatas.get(groupPosition).name)){
                holder.iv_image.setImageResource(R.drawable.dbz_rate);
                holder.tv_textName.setText("蛋白质");
                holder.tv_type.setText(mDatas.get(groupPosition).type);
                holder.tv_number.setText(mDatas.get(groupPosition).value);
                holder.tv_percent.setText("%");
                if ("偏低".equals(mDatas.get(groupPosition).type)){
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                }else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                }
            }
        }
        return view;
    }

    //小项的基本信息
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child panels have their own layout and their own holder instance. Group and child
        // holders share the ViewHolder class, but each fills only the fields its layout provides.
        ViewHolder viewHolder = null;
        View view = null;
        if (convertView == null) {
            // The inflater comes from the activity's system service and inflates with a null root,
            // matching how group rows are inflated.
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.healthyreport_expandlist_child_item_layout, null);

            viewHolder = new ViewHolder();
            // tv_text1 to tv_text4 are the boundary labels moved horizontally at the end of this
            // method. Their text comes from the entry's down string.
            viewHolder.tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
            viewHolder.tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
            viewHolder.tv_text3 = (TextView) view.findViewById(R.id.tv_text3);
            viewHolder.tv_text4 = (TextView) view.findViewById(R.id.tv_text4);
            viewHolder.tv_content= (TextView) view.findViewById(R.id.tv_content);
            // rl_view1 to rl_view5 are the section containers. Their visibility in each branch
            // sets how many bands the scale shows.
            viewHolder.rl_view1= (RelativeLayout) view.findViewById(R.id.rl_view1);
            viewHolder.rl_view2= (RelativeLayout) view.findViewById(R.id.rl_view2);
            viewHolder.rl_view3= (RelativeLayout) view.findViewById(R.id.rl_view3);
            viewHolder.rl_view4= (RelativeLayout) view.findViewById(R.id.rl_view4);
            viewHolder.rl_view5= (RelativeLayout) view.findViewById(R.id.rl_view5);

            // xView1 to xView4 are plain Views. Each branch shows exactly as many of them as
            // boundary labels it shows.
            viewHolder.xView1= view.findViewById(R.id.xView1);
            viewHolder.xView2= view.findViewById(R.id.xView2);
            viewHolder.xView3= view.findViewById(R.id.xView3);
            viewHolder.xView4= view.findViewById(R.id.xView4);


            // tv_type1 to tv_type5 show section names from the entry's up string. iv_image1 to
            // iv_image5 hold the face icon for the matching section.
            viewHolder.tv_type1 = (TextView) view.findViewById(R.id.tv_type1);
            viewHolder.tv_type2 = (TextView) view.findViewById(R.id.tv_type2);
            viewHolder.tv_type3 = (TextView) view.findViewById(R.id.tv_type3);
            viewHolder.tv_type4 = (TextView) view.findViewById(R.id.tv_type4);
            viewHolder.tv_type5 = (TextView) view.findViewById(R.id.tv_type5);
            viewHolder.iv_image1 = (ImageView) view.findViewById(R.id.iv_image1);
            viewHolder.iv_image2 = (ImageView) view.findViewById(R.id.iv_image2);
            viewHolder.iv_image3 = (ImageView) view.findViewById(R.id.iv_image3);
            viewHolder.iv_image4 = (ImageView) view.findViewById(R.id.iv_image4);
            viewHolder.iv_image5 = (ImageView) view.findViewById(R.id.iv_image5);
            // viewbackground1 to 5 are the colored bands. Each branch paints them from the
            // numbered viewbackground color resources in its own order.
            viewHolder.viewbackground1 = view.findViewById(R.id.viewbackground1);
            viewHolder.viewbackground2 = view.findViewById(R.id.viewbackground2);
            viewHolder.viewbackground3 = view.findViewById(R.id.viewbackground3);
            viewHolder.viewbackground4 = view.findViewById(R.id.viewbackground4);
            viewHolder.viewbackground5 = view.findViewById(R.id.viewbackground5);


            // Extra explanation parts. tv_middle is made visible only by the BMI branches of modes
            // 1 and 2 and the body fat branch of mode 2. lineView is made visible only in the mode
            // 2 BMI and body fat branches.
            viewHolder.lineView= view.findViewById(R.id.lineView);
            viewHolder.tv_middle= (TextView) view.findViewById(R.id.tv_middle);
            viewHolder.linesmiddleView= view.findViewById(R.id.linesmiddleView);
            viewHolder.tvBottonText= (TextView) view.findViewById(R.id.tvBottonText);

            // llLineGroup is scanned after the branches to count visible section containers for
            // label placement.
            viewHolder.llLineGroup= (LinearLayout) view.findViewById(R.id.llLineGroup);
            viewHolder.ll_context= (LinearLayout) view.findViewById(R.id.ll_context);

            // child_line_dasg is the divider drawn under the detail panel. Its visibility is set
            // right after binding the holder.
            viewHolder.child_line_dasg = view.findViewById(R.id.child_line_dasg);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // First rule: no divider under the panel of the last group.
        if (groupPosition == (mDatas.size() - 1)) {
            viewHolder.child_line_dasg.setVisibility(View.GONE);
        } else {
            viewHolder.child_line_dasg.setVisibility(View.VISIBLE);
        }
        // When unstandard is positive, this second rule replaces the first: only the last flagged
        // row's panel loses its divider and all others show one. Example: unstandard 2 with 6
        // entries hides it under group 1 only, and group 5 shows its divider again.
        if (unstandard>0){
            int count = unstandard -1;
            if (groupPosition == count){
                viewHolder.child_line_dasg.setVisibility(View.GONE);
            }else {
                viewHolder.child_line_dasg.setVisibility(View.VISIBLE);
            }
        }
        

        // mData is fetched once. The branches below still call mDatas.get(groupPosition)
        // repeatedly, and both refer to the same entry.
        HealthyReortBean.BaseHealthyReortBean mData = mDatas.get(groupPosition);
        // All four boundary labels are seeded with the status text. Each branch overwrites only
        // the labels it shows, so hidden labels keep this value.
        viewHolder.tv_text1.setText(mData.type);
        viewHolder.tv_text2.setText(mData.type);
        viewHolder.tv_text3.setText(mData.type);
        viewHolder.tv_text4.setText(mData.type);
        // Mode 0 never shows face icons: all five are hidden here and no mode 0 branch shows them
        // again. Only the four basic measurements are handled.
        if(type==0){
            viewHolder.iv_image1.setVisibility(View.GONE);
            viewHolder.iv_image2.setVisibility(View.GONE);
            viewHolder.iv_image3.setVisibility(View.GONE);
            viewHolder.iv_image4.setVisibility(View.GONE);
            viewHolder.iv_image5.setVisibility(View.GONE);

            // down holds the boundary values and up holds the section names, both comma separated.
            // String.split drops trailing empty parts, so "a,b," yields two. A null string throws
            // NullPointerException here.
            if ("体重".equals(mDatas.get(groupPosition).name)){
                String str = mDatas.get(groupPosition).down;
                String[] downArray = str.split(",");

                String str1 = mDatas.get(groupPosition).up;
                String[] upArray = str1.split(",");
                // Weight uses all five sections, colored 1 to 5, with four boundaries. The indexes
                // used below require at least 4 parts in down and 5 in up, or an
                // ArrayIndexOutOfBoundsException is thrown.
                viewHolder.rl_view1.setVisibility(View.VISIBLE);
                viewHolder.rl_view2.setVisibility(View.VISIBLE);
                viewHolder.rl_view3.setVisibility(View.VISIBLE);
                viewHolder.rl_view4.setVisibility(View.VISIBLE);
                viewHolder.rl_view5.setVisibility(View.VISIBLE);

                viewHolder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground1));
                viewHolder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                viewHolder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                viewHolder.viewbackground4.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));
                viewHolder.viewbackground5.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground5));

                viewHolder.tv_text1.setVisibility(View.VISIBLE);
                viewHolder.tv_text2.setVisibility(View.VISIBLE);
                viewHolder.tv_text3.setVisibility(View.VISIBLE);
                viewHolder.tv_text4.setVisibility(View.VISIBLE);

                viewHolder.tv_type1.setVisibility(View.VISIBLE);
                viewHolder.tv_type2.setVisibility(View.VISIBLE);
                viewHolder.tv_type3.setVisibility(View.VISIBLE);
                viewHolder.tv_type4.setVisibility(View.VISIBLE);
                viewHolder.tv_type5.setVisibility(View.VISIBLE);


                // Each weight boundary gets "kg" appended, while section names are shown as given.
                // Example: down "50,60,70,80" gives labels 50kg to 80kg.
                viewHolder.tv_text1.setText(downArray[0]+"kg");
                viewHolder.tv_text2.setText(downArray[1]+"kg");
                viewHolder.tv_text3.setText(downArray[2]+"kg");
                viewHolder.tv_text4.setText(downArray[3]+"kg");

                viewHolder.tv_type1.setText(upArray[0]);
                viewHolder.tv_type2.setText(upArray[1]);
                viewHolder.tv_type3.setText(upArray[2]);
                viewHolder.tv_type4.setText(upArray[3]);
                viewHolder.tv_type5.setText(upArray[4]);
                viewHolder.xView1.setVisibility(View.VISIBLE);
                viewHolder.xView2.setVisibility(View.VISIBLE);
                viewHolder.xView3.setVisibility(View.VISIBLE);
                viewHolder.xView4.setVisibility(View.VISIBLE);

                // The weight panel in mode 0 hides every description part, leaving only the scale.
                viewHolder.tv_content.setVisibility(View.GONE);

                viewHolder.lineView.setVisibility(View.GONE);
                viewHolder.tv_middle.setVisibility(View.GONE);
                viewHolder.linesmiddleView.setVisibility(View.GONE);
                viewHolder.tvBottonText.setVisibility(View.GONE);

            }else if("BMI".equals(mDatas.get(groupPosition).name)){

                // BMI reads two boundaries and three section names, so it needs at least 2 parts
                // in down and 3 in up.
                String str = mDatas.get(groupPosition).down;
                String[] downArray = str.split(",");

                String str1 = mDatas.get(groupPosition).up;
                String[] upArray = str1.split(",");


                // Three bands and two boundaries. Sections 4 and 5 are hidden, which reduces the
                // visible count used for label placement at the end of the method.
                viewHolder.rl_view1.setVisibility(View.VISIBLE);
                viewHolder.rl_view2.setVisibility(View.VISIBLE);
                viewHolder.rl_view3.setVisibility(View.VISIBLE);
                viewHolder.rl_view4.setVisibility(View.GONE);
                viewHolder.rl_view5.setVisibility(View.GONE);

                // Visible bands take colors 2, 3 and 4. Bands 4 and 5 are painted too, although
                // their sections are hidden.
                viewHolder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                viewHolder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                viewHolder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));

                viewHolder.viewbackground4.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));
                viewHolder.viewbackground5.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground5));

                viewHolder.tv_text1.setVisibility(View.VISIBLE);
                viewHolder.tv_text2.setVisibility(View.VISIBLE);
                viewHolder.tv_text3.setVisibility(View.GONE);
                viewHolder.tv_text4.setVisibility(View.GONE);

                viewHolder.tv_type1.setVisibility(View.VISIBLE);
                viewHolder.tv_type2.setVisibility(View.VISIBLE);
                viewHolder.tv_type3.setVisibility(View.VISIBLE);
                viewHolder.tv_type4.setVisibility(View.GONE);
                viewHolder.tv_type5.setVisibility(View.GONE);

                // Appending an empty string leaves BMI boundaries without a unit.
                viewHolder.tv_text1.setText(downArray[0]+"");
                viewHolder.tv_text2.setText(downArray[1]+"");


                viewHolder.tv_type1.setText(upArray[0]);
                viewHolder.tv_type2.setText(upArray[1]);
                viewHolder.tv_type3.setText(upArray[2]);
                viewHolder.xView1.setVisibility(View.VISIBLE);
                viewHolder.xView2.setVisibility(View.VISIBLE);
                viewHolder.xView3.setVisibility(View.GONE);
                viewHolder.xView4.setVisibility(View.GONE);

                // The description shows a fixed BMI definition instead of the entry's desc, and
                // every other explanation part is hidden.
                viewHolder.tv_content.setVisibility(View.VISIBLE);
                viewHolder.tv_content.setText("BMI:是指身体质量指数，国际上常用的衡量人体肥瘦程度以及是否健康的一个标准");
                viewHolder.lineView.setVisibility(View.GONE);
                viewHolder.tv_middle.setVisibility(View.GONE);
                viewHolder.linesmiddleView.setVisibility(View.GONE);
                viewHolder.tvBottonText.setVisibility(View.GONE);
            }
            else if("体脂率".equals(mDatas.get(groupPosition).name)){
                // Body fat needs 3 parts in down and 4 in up: four sections colored 1 to 4, with
                // three boundaries labeled with a percent sign.
                String str = mDatas.get(groupPosition).down;
                String[] downArray = str.split(",");

                String str1 = mDatas.get(groupPosition).up;
                String[] upArray = str1.split(",");

                viewHolder.rl_view1.setVisibility(View.VISIBLE);
                viewHolder.rl_view2.setVisibility(View.VISIBLE);
                viewHolder.rl_view3.setVisibility(View.VISIBLE);
                viewHolder.rl_view4.setVisibility(View.VISIBLE);
                viewHolder.rl_view5.setVisibility(View.GONE);

                viewHolder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground1));
                viewHolder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                viewHolder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                viewHolder.viewbackground4.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));
                viewHolder.viewbackground5.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground5));

                viewHolder.tv_text1.setVisibility(View.VISIBLE);
                viewHolder.tv_text2.setVisibility(View.VISIBLE);
                viewHolder.tv_text3.setVisibility(View.VISIBLE);
                viewHolder.tv_text4.setVisibility(View.GONE);

                viewHolder.tv_type1.setVisibility(View.VISIBLE);
                viewHolder.tv_type2.setVisibility(View.VISIBLE);
                viewHolder.tv_type3.setVisibility(View.VISIBLE);
                viewHolder.tv_type4.setVisibility(View.VISIBLE);
                viewHolder.tv_type5.setVisibility(View.GONE);

                viewHolder.tv_text1.setText(downArray[0]+"%");
                viewHolder.tv_text2.setText(downArray[1]+"%");
                viewHolder.tv_text3.setText(downArray[2]+"%");


                viewHolder.tv_type1.setText(upArray[0]);
                viewHolder.tv_type2.setText(upArray[1]);
                viewHolder.tv_type3.setText(upArray[2]);
                viewHolder.tv_type4.setText(upArray[3]);
                viewHolder.xView1.setVisibility(View.VISIBLE);
                viewHolder.xView2.setVisibility(View.VISIBLE);
                viewHolder.xView3.setVisibility(View.VISIBLE);
                viewHolder.xView4.setVisibility(View.GONE);

                // A fixed definition of body fat rate fills the description, as for BMI.
                viewHolder.tv_content.setVisibility(View.VISIBLE);
                viewHolder.tv_content.setText("体脂率：是指人体内脂肪重量在人体总体重中所占的比例，它反映人体内脂肪含量的多少，又称体脂百分比");
                viewHolder.lineView.setVisibility(View.GONE);
                viewHolder.tv_middle.setVisibility(View.GONE);
                viewHolder.linesmiddleView.setVisibility(View.GONE);
                viewHolder.tvBottonText.setVisibility(View.GONE);
            }
            else if("基础代谢量".equals(mDatas.get(groupPosition).name)){
                // Basal metabolism shows two sections and one boundary from down[0] with the 千卡
                // unit. Its section labels are filled from up[0] to up[2].
                String str = mDatas.get(groupPosition).down;
                String[] downArray = str.split(",");

                String str1 = mDatas.get(groupPosition).up;
                String[] upArray = str1.split(",");


                viewHolder.rl_view1.setVisibility(View.VISIBLE);
                viewHolder.rl_view2.setVisibility(View.VISIBLE);
                viewHolder.rl_view3.setVisibility(View.GONE);
                viewHolder.rl_view4.setVisibility(View.GONE);
                viewHolder.rl_view5.setVisibility(View.GONE);

                viewHolder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground1));
                viewHolder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                viewHolder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                viewHolder.viewbackground4.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));
                viewHolder.viewbackground5.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground5));

                viewHolder.tv_text1.setVisibility(View.VISIBLE);
                viewHolder.tv_text2.setVisibility(View.GONE);
                viewHolder.tv_text3.setVisibility(View.GONE);
                viewHolder.tv_text4.setVisibility(View.GONE);

                viewHolder.tv_type1.setVisibility(View.VISIBLE);
                viewHolder.tv_type2.setVisibility(View.VISIBLE);
                viewHolder.tv_type3.setVisibility(View.VISIBLE);
                viewHolder.tv_type4.setVisibility(View.GONE);
                viewHolder.tv_type5.setVisibility(View.GONE);

                viewHolder.tv_text1.setText(downArray[0]+"千卡");
                viewHolder.tv_type1.setText(upArray[0]);
                viewHolder.tv_type2.setText(upArray[1]);
                viewHolder.tv_type3.setText(upArray[2]);
                viewHolder.xView1.setVisibility(View.VISIBLE);
                viewHolder.xView2.setVisibility(View.GONE);
                viewHolder.xView3.setVisibility(View.GONE);
                viewHolder.xView4.setVisibility(View.GONE);

                // Basal metabolism in mode 0 shows no description and hides every explanation
                // part.
                viewHolder.tv_content.setVisibility(View.GONE);
                viewHolder.lineView.setVisibility(View.GONE);
                viewHolder.tv_middle.setVisibility(View.GONE);
                viewHolder.linesmiddleView.setVisibility(View.GONE);
                viewHolder.tvBottonText.setVisibility(View.GONE);
            }
        }else if(1==type){
            // Mode 1 hides all five face icons first. Each branch then shows one from the numeric
            // comparison, and a status match may replace that choice.
            viewHolder.iv_image1.setVisibility(View.GONE);
            viewHolder.iv_image2.setVisibility(View.GONE);
            viewHolder.iv_image3.setVisibility(View.GONE);
            viewHolder.iv_image4.setVisibility(View.GONE);
            viewHolder.iv_image5.setVisibility(View.GONE);
            // Weight in mode 1 parses the value and down[0] to down[3] as floats. A non-numeric
            // value or boundary throws NumberFormatException.
            if ("体重".equals(mDatas.get(groupPosition).name)){
                String str = mDatas.get(groupPosition).down;
                String[] downArray = str.split(",");

                String str1 = mDatas.get(groupPosition).up;
                String[] upArray = str1.split(",");
                viewHolder.rl_view1.setVisibility(View.VISIBLE);
                viewHolder.rl_view2.setVisibility(View.VISIBLE);
                viewHolder.rl_view3.setVisibility(View.VISIBLE);
                viewHolder.rl_view4.setVisibility(View.VISIBLE);
                viewHolder.rl_view5.setVisibility(View.VISIBLE);

                // Same five bands, colors, boundary labels and section labels as the mode 0 weight
                // panel.
                viewHolder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground1));
                viewHolder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                viewHolder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                viewHolder.viewbackground4.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));
                viewHolder.viewbackground5.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground5));

                viewHolder.tv_text1.setVisibility(View.VISIBLE);
                viewHolder.tv_text2.setVisibility(View.VISIBLE);
                viewHolder.tv_text3.setVisibility(View.VISIBLE);
                viewHolder.tv_text4.setVisibility(View.VISIBLE);

                viewHolder.tv_type1.setVisibility(View.VISIBLE);
                viewHolder.tv_type2.setVisibility(View.VISIBLE);
                viewHolder.tv_type3.setVisibility(View.VISIBLE);
                viewHolder.tv_type4.setVisibility(View.VISIBLE);
                viewHolder.tv_type5.setVisibility(View.VISIBLE);


                viewHolder.tv_text1.setText(downArray[0]+"kg");
                viewHolder.tv_text2.setText(downArray[1]+"kg");
                viewHolder.tv_text3.setText(downArray[2]+"kg");
                viewHolder.tv_text4.setText(downArray[3]+"kg");

                viewHolder.tv_type1.setText(upArray[0]);
                viewHolder.tv_type2.setText(upArray[1]);
                viewHolder.tv_type3.setText(upArray[2]);
                viewHolder.tv_type4.setText(upArray[3]);
                viewHolder.tv_type5.setText(upArray[4]);

                viewHolder.xView1.setVisibility(View.VISIBLE);
                viewHolder.xView2.setVisibility(View.VISIBLE);
                viewHolder.xView3.setVisibility(View.VISIBLE);
                viewHolder.xView4.setVisibility(View.VISIBLE);

                viewHolder.tv_type1.setVisibility(View.VISIBLE);
                viewHolder.tv_type2.setVisibility(View.VISIBLE);
                viewHolder.tv_type3.setVisibility(View.VISIBLE);
                viewHolder.tv_type4.setVisibility(View.VISIBLE);

                // Here the description is the entry's own desc. The explanation parts below are
                // all hidden.
                viewHolder.tv_content.setText(mDatas.get(groupPosition).desc);
                viewHolder.lineView.setVisibility(View.GONE);
                viewHolder.tv_middle.setVisibility(View.GONE);
                viewHolder.linesmiddleView.setVisibility(View.GONE);
                viewHolder.tvBottonText.setVisibility(View.GONE);
                // The value picks the band whose range contains it: below down[0] is band 1, then
                // each boundary starts the next band, and anything at or above down[3] is band 5.
                // Example: down "50,60,70,80" with value "72.5" gives band 4 with the unhappy
                // face, and value "80" gives band 5.
                if (Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[0])){
                    viewHolder.iv_image1.setVisibility(View.VISIBLE);
                    viewHolder.iv_image1.setImageResource(R.drawable.veryunhappy);
                }else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(downArray[0]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[1])){
                    viewHolder.iv_image2.setVisibility(View.VISIBLE);
                    viewHolder.iv_image2.setImageResource(R.drawable.unhappy);
                }else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(downArray[1]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[2])){
                    viewHolder.iv_image3.setVisibility(View.VISIBLE);
                    viewHolder.iv_image3.setImageResource(R.drawable.happy);
                }else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(downArray[2]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[3])){
                    viewHolder.iv_image4.setVisibility(View.VISIBLE);
                    viewHolder.iv_image4.setImageResource(R.drawable.unhappy);
                }else {
                    viewHolder.iv_image5.setVisibility(View.VISIBLE);
                    viewHolder.iv_image5.setImageResource(R.drawable.veryunhappy);
                }
                // A status equal to a section name overrides the numeric pick and leaves only that
                // section's icon visible. The loop does not stop, so a name repeated in up
                // resolves to its last index. With no match, the numeric pick stays; a null status
                // throws NullPointerException at equals.
                for (int i = 0; i < upArray.length; i++) {
                    if (mDatas.get(groupPosition).type.equals(upArray[i])) {
                        if (i == 0) {
                            viewHolder.iv_image1.setVisibility(View.VISIBLE);
                            viewHolder.iv_image2.setVisibility(View.GONE);
                            viewHolder.iv_image3.setVisibility(View.GONE);
                            viewHolder.iv_image4.setVisibility(View.GONE);
                            viewHolder.iv_image5.setVisibility(View.GONE);
                            viewHolder.iv_image1.setImageResource(R.drawable.veryunhappy);
                        } else if (i == 1) {
                            viewHolder.iv_image1.setVisibility(View.GONE);
                            viewHolder.iv_image2.setVisibility(View.VISIBLE);
                            viewHolder.iv_image3.setVisibility(View.GONE);
                            viewHolder.iv_image4.setVisibility(View.GONE);
                            viewHolder.iv_image5.setVisibility(View.GONE);
                            viewHolder.iv_image2.setImageResource(R.drawable.unhappy);
                        } else if (i == 2) {
                            viewHolder.iv_image1.setVisibility(View.GONE);
                            viewHolder.iv_image2.setVisibility(View.GONE);
                            viewHolder.iv_image3.setVisibility(View.VISIBLE);
                            viewHolder.iv_image4.setVisibility(View.GONE);
                            viewHolder.iv_image5.setVisibility(View.GONE);
                            viewHolder.iv_image3.setImageResource(R.drawable.happy);
                        } else if (i == 3) {
                            viewHolder.iv_image1.setVisibility(View.GONE);
                            viewHolder.iv_image2.setVisibility(View.GONE);
                            viewHolder.iv_image3.setVisibility(View.GONE);
                            viewHolder.iv_image4.setVisibility(View.VISIBLE);
                            viewHolder.iv_image5.setVisibility(View.GONE);
                            viewHolder.iv_image4.setImageResource(R.drawable.unhappy);
                        } else if (i == 4) {
                            viewHolder.iv_image1.setVisibility(View.GONE);
                            viewHolder.iv_image2.setVisibility(View.GONE);
                            viewHolder.iv_image3.setVisibility(View.GONE);
                            viewHolder.iv_image4.setVisibility(View.GONE);
                            viewHolder.iv_image5.setVisibility(View.VISIBLE);
                            viewHolder.iv_image5.setImageResource(R.drawable.veryunhappy);
                        }
                    }
                }
            }else if("BMI".equals(mDatas.get(groupPosition).name)){

                String str = mDatas.get(groupPosition).down;
                String[] downArray = str.split(",");

                String str1 = mDatas.get(groupPosition).up;
                String[] upArray = str1.split(",");


                viewHolder.rl_view1.setVisibility(View.VISIBLE);
                viewHolder.rl_view2.setVisibility(View.VISIBLE);
                viewHolder.rl_view3.setVisibility(View.VISIBLE);
                viewHolder.rl_view4.setVisibility(View.GONE);
                viewHolder.rl_view5.setVisibility(View.GONE);

                viewHolder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground5));
                viewHolder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                viewHolder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));

                viewHolder.tv_text1.setVisibility(View.VISIBLE);
                viewHolder.tv_text2.setVisibility(View.VISIBLE);
                viewHolder.tv_text3.setVisibility(View.GONE);
                viewHolder.tv_text4.setVisibility(View.GONE);

                viewHolder.xView1.setVisibility(View.VISIBLE);
                viewHolder.xView2.setVisibility(View.VISIBLE);
                viewHolder.xView3.setVisibility(View.GONE);
                viewHolder.xView4.setVisibility(View.GONE);



                viewHolder.tv_type1.setVisibility(View.VISIBLE);
                viewHolder.tv_type2.setVisibility(View.VISIBLE);
                viewHolder.tv_type3.setVisibility(View.VISIBLE);
                viewHolder.tv_type4.setVisibility(View.GONE);
                viewHolder.tv_type5.setVisibility(View.GONE);

                viewHolder.tv_text1.setText(downArray[0]+"");
                viewHolder.tv_text2.setText(downArray[1]+"");


                viewHolder.tv_type1.setText(upArray[0]);
                viewHolder.tv_type2.setText(upArray[1]);
                viewHolder.tv_type3.setText(upArray[2]);
                // tv_content takes the entry's desc, while the fixed BMI definition moves to
                // tv_middle, which this branch makes visible.
                viewHolder.tv_content.setText(mDatas.get(groupPosition).desc);
                viewHolder.tv_middle.setVisibility(View.VISIBLE);
                viewHolder.tv_middle.setText("BMI:是指身体质量指数，国际常用的衡量人体肥瘦程度以及是否健康的一个标准");


                viewHolder.linesmiddleView.setVisibility(View.GONE);
                viewHolder.tvBottonText.setVisibility(View.GONE);
                // Three bands: below down[0] unhappy, from down[0] to below down[1] happy, and
                // otherwise unhappy. Example: down "10,20" with value "20" lands in band 3.
                if (Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[0])){
                    viewHolder.iv_image1.setVisibility(View.VISIBLE);
                    viewHolder.iv_image1.setImageResource(R.drawable.unhappy);
                }else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(downArray[0]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[1])){
                    viewHolder.iv_image2.setVisibility(View.VISIBLE);
                    viewHolder.iv_image2.setImageResource(R.drawable.happy);
                }else {
                    viewHolder.iv_image3.setVisibility(View.VISIBLE);
                    viewHolder.iv_image3.setImageResource(R.drawable.unhappy);
                }
                // The status override covers indexes 0 to 2 only. A status matching up[3] or later
                // changes nothing, so the numeric pick stays.
                for (int i = 0; i < upArray.length; i++) {
                    if (mDatas.get(groupPosition).type.equals(upArray[i])) {
                        if (i == 0) {
                            viewHolder.iv_image1.setVisibility(View.VISIBLE);
                            viewHolder.iv_image2.setVisibility(View.GONE);
                            viewHolder.iv_image3.setVisibility(View.GONE);
                            viewHolder.iv_image4.setVisibility(View.GONE);
                            viewHolder.iv_image5.setVisibility(View.GONE);
                            viewHolder.iv_image1.setImageResource(R.drawable.unhappy);
                        } else if (i == 1) {
                            viewHolder.iv_image1.setVisibility(View.GONE);
                            viewHolder.iv_image2.setVisibility(View.VISIBLE);
                            viewHolder.iv_image3.setVisibility(View.GONE);
                            viewHolder.iv_image4.setVisibility(View.GONE);
                            viewHolder.iv_image5.setVisibility(View.GONE);
                            viewHolder.iv_image2.setImageResource(R.drawable.happy);
                        } else if (i == 2) {
                            viewHolder.iv_image1.setVisibility(View.GONE);
                            viewHolder.iv_image2.setVisibility(View.GONE);
                            viewHolder.iv_image3.setVisibility(View.VISIBLE);
                            viewHolder.iv_image4.setVisibility(View.GONE);
                            viewHolder.iv_image5.setVisibility(View.GONE);
                            viewHolder.iv_image3.setImageResource(R.drawable.unhappy);
                        }
                    }
                }
            }
            else if("体脂率".equals(mDatas.get(groupPosition).name)){
                // Body fat in mode 1 has four bands colored 2 to 5, three percent boundaries from
                // down[0] to down[2], and four section names from up.
                String str = mDatas.get(groupPosition).down;
                String[] downArray = str.split(",");

                String str1 = mDatas.get(groupPosition).up;
                String[] upArray = str1.split(",");

                viewHolder.rl_view1.setVisibility(View.VISIBLE);
                viewHolder.rl_view2.setVisibility(View.VISIBLE);
                viewHolder.rl_view3.setVisibility(View.VISIBLE);
                viewHolder.rl_view4.setVisibility(View.VISIBLE);
                viewHolder.rl_view5.setVisibility(View.GONE);

                viewHolder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                viewHolder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                viewHolder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));
                viewHolder.viewbackground4.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground5));
                viewHolder.tv_text1.setVisibility(View.VISIBLE);
                viewHolder.tv_text2.setVisibility(View.VISIBLE);
                viewHolder.tv_text3.setVisibility(View.VISIBLE);
                viewHolder.tv_text4.setVisibility(View.GONE);

                viewHolder.xView1.setVisibility(View.VISIBLE);
                viewHolder.xView2.setVisibility(View.VISIBLE);
                viewHolder.xView3.setVisibility(View.VISIBLE);
                viewHolder.xView4.setVisibility(View.GONE);
                viewHolder.tv_type1.setVisibility(View.VISIBLE);
                viewHolder.tv_type2.setVisibility(View.VISIBLE);
                viewHolder.tv_type3.setVisibility(View.VISIBLE);
                viewHolder.tv_type4.setVisibility(View.VISIBLE);
                viewHolder.tv_type5.setVisibility(View.GONE);

                viewHolder.tv_text1.setText(downArray[0]+"%");
                viewHolder.tv_text2.setText(downArray[1]+"%");
                viewHolder.tv_text3.setText(downArray[2]+"%");


                viewHolder.tv_type1.setText(upArray[0]);
                viewHolder.tv_type2.setText(upArray[1]);
                viewHolder.tv_type3.setText(upArray[2]);
                viewHolder.tv_type4.setText(upArray[3]);

                // The entry's desc fills tv_content, and the fixed body fat definition is written
                // to tv_middle.
                viewHolder.tv_content.setText(mDatas.get(groupPosition).desc);
                viewHolder.tv_middle.setText("体脂率：是指人体内脂肪重量在人体总体重中所占的比例，它反映人体内脂肪含量的多少，又称体脂百分比");
                // Four bands: below down[0] unhappy, up to down[1] happy, up to down[2] unhappy,
                // and at or above down[2] veryunhappy.
                if (Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[0])){
                    viewHolder.iv_image1.setVisibility(View.VISIBLE);
                    viewHolder.iv_image1.setImageResource(R.drawable.unhappy);
                }else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(downArray[0]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[1])){
                    viewHolder.iv_image2.setVisibility(View.VISIBLE);
                    viewHolder.iv_image2.setImageResource(R.drawable.happy);
                }else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(downArray[1]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[2])){
                    viewHolder.iv_image3.setVisibility(View.VISIBLE);
                    viewHolder.iv_image3.setImageResource(R.drawable.unhappy);
                }else  {
                    viewHolder.iv_image4.setVisibility(View.VISIBLE);
                    viewHolder.iv_image4.setImageResource(R.drawable.veryunhappy);
                }
                // Status override for indexes 0 to 3 with the same faces as the numeric bands,
                // each match hiding the other four icons.
                for (int i = 0; i < upArray.length; i++) {
                    if (mDatas.get(groupPosition).type.equals(upArray[i])) {
                        if (i == 0) {
                            viewHolder.iv_image1.setVisibility(View.VISIBLE);
                            viewHolder.iv_image2.setVisibility(View.GONE);
                            viewHolder.iv_image3.setVisibility(View.GONE);
                            viewHolder.iv_image4.setVisibility(View.GONE);
                            viewHolder.iv_image5.setVisibility(View.GONE);
                            viewHolder.iv_image1.setImageResource(R.drawable.unhappy);
                        } else if (i == 1) {
                            viewHolder.iv_image1.setVisibility(View.GONE);
                            viewHolder.iv_image2.setVisibility(View.VISIBLE);
                            viewHolder.iv_image3.setVisibility(View.GONE);
                            viewHolder.iv_image4.setVisibility(View.GONE);
                            viewHolder.iv_image5.setVisibility(View.GONE);
                            viewHolder.iv_image2.setImageResource(R.drawable.happy);
                        } else if (i == 2) {
                            viewHolder.iv_image1.setVisibility(View.GONE);
                            viewHolder.iv_image2.setVisibility(View.GONE);
                            viewHolder.iv_image3.setVisibility(View.VISIBLE);
                            viewHolder.iv_image4.setVisibility(View.GONE);
                            viewHolder.iv_image5.setVisibility(View.GONE);
                            viewHolder.iv_image3.setImageResource(R.drawable.unhappy);
                        }
                        else if (i == 3) {
                            viewHolder.iv_image1.setVisibility(View.GONE);
                            viewHolder.iv_image2.setVisibility(View.GONE);
                            viewHolder.iv_image3.setVisibility(View.GONE);
                            viewHolder.iv_image4.setVisibility(View.VISIBLE);
                            viewHolder.iv_image5.setVisibility(View.GONE);
                            viewHolder.iv_image4.setImageResource(R.drawable.veryunhappy);
                        }
                    }
                }
            }
            else if("基础代谢量".equals(mDatas.get(groupPosition).name)){
                // Basal metabolism in mode 1 paints its two bands with colors 5 and 3, writes one
                // kcal boundary, and uses the entry's desc as the description.
                String str = mDatas.get(groupPosition).down;
                String[] downArray = str.split(",");

                String str1 = mDatas.get(groupPosition).up;
                String[] upArray = str1.split(",");


                viewHolder.rl_view1.setVisibility(View.VISIBLE);
                viewHolder.rl_view2.setVisibility(View.VISIBLE);
                viewHolder.rl_view3.setVisibility(View.GONE);
                viewHolder.rl_view4.setVisibility(View.GONE);
                viewHolder.rl_view5.setVisibility(View.GONE);

                viewHolder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground5));
                viewHolder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));

                viewHolder.tv_text1.setVisibility(View.VISIBLE);
                viewHolder.tv_text2.setVisibility(View.GONE);
                viewHolder.tv_text3.setVisibility(View.GONE);
                viewHolder.tv_text4.setVisibility(View.GONE);


                viewHolder.xView1.setVisibility(View.VISIBLE);
                viewHolder.xView2.setVisibility(View.GONE);
                viewHolder.xView3.setVisibility(View.GONE);
                viewHolder.xView4.setVisibility(View.GONE);

                viewHolder.tv_type1.setVisibility(View.VISIBLE);
                viewHolder.tv_type2.setVisibility(View.VISIBLE);
                viewHolder.tv_type3.setVisibility(View.VISIBLE);
                viewHolder.tv_type4.setVisibility(View.GONE);
                viewHolder.tv_type5.setVisibility(View.GONE);

                viewHolder.tv_text1.setText(downArray[0]+"千卡");
                viewHolder.tv_type1.setText(upArray[0]);
                viewHolder.tv_type2.setText(upArray[1]);
                viewHolder.tv_type3.setText(upArray[2]);
                viewHolder.tv_content.setText(mDatas.get(groupPosition).desc);
                viewHolder.lineView.setVisibility(View.GONE);
                viewHolder.tv_middle.setVisibility(View.GONE);
                viewHolder.linesmiddleView.setVisibility(View.GONE);
                viewHolder.tvBottonText.setVisibility(View.GONE);

                // The numeric check runs only for a non-null, non-empty value and down. It parses
                // down as a whole, so down must be a single number here. It only assigns an image
                // to slot 1 or 2 without making it visible.
                if (mDatas.get(groupPosition).value != null && !"".equals(mDatas.get(groupPosition).value)){
                    if (mDatas.get(groupPosition).down != null && !"".equals(mDatas.get(groupPosition).down)){
                        if (Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(mDatas.get(groupPosition).down)){
                            viewHolder.iv_image1.setImageResource(R.drawable.unhappy);
                        }else {
                            viewHolder.iv_image2.setImageResource(R.drawable.happy);
                        }
                    }
                }


                // Visibility comes from the status alone: "不达标" shows the unhappy face in slot 1
                // and "达标" the happy face in slot 2. Any other status leaves every icon hidden
                // from the reset above.
                if ("不达标".equals(mDatas.get(groupPosition).type)){
                    viewHolder.iv_image1.setVisibility(View.VISIBLE);
                    viewHolder.iv_image2.setVisibility(View.GONE);
                    viewHolder.iv_image3.setVisibility(View.GONE);
                    viewHolder.iv_image4.setVisibility(View.GONE);
                    viewHolder.iv_image5.setVisibility(View.GONE);
                    viewHolder.iv_image1.setImageResource(R.drawable.unhappy);
                }else if ("达标".equals(mDatas.get(groupPosition).type)){
                    viewHolder.iv_image1.setVisibility(View.GONE);
                    viewHolder.iv_image2.setVisibility(View.VISIBLE);
                    viewHolder.iv_image3.setVisibility(View.GONE);
                    viewHolder.iv_image4.setVisibility(View.GONE);
                    viewHolder.iv_image5.setVisibility(View.GONE);
                    viewHolder.iv_image2.setImageResource(R.drawable.happy);
                }
            }

        }else if(2==type){
            // Mode 2 handles eight measurement names, and basal metabolism is not among them. Its
            // override loops hide all icons on a match before showing the matched slot, so a match
            // at an index without a case leaves every icon hidden.
            viewHolder.iv_image1.setVisibility(View.GONE);
            viewHolder.iv_image2.setVisibility(View.GONE);
            viewHolder.iv_image3.setVisibility(View.GONE);
            viewHolder.iv_image4.setVisibility(View.GONE);
            viewHolder.iv_image5.setVisibility(View.GONE);
            if ("体重".equals(mDatas.get(groupPosition).name)){
                // Weight in mode 2 needs 4 parts in down and 5 in up, like mode 1. It paints five
                // bands colored 1 to 5.
                String str = mDatas.get(groupPosition).down;
                String[] downArray = str.split(",");

                String str1 = mDatas.get(groupPosition).up;
                String[] upArray = str1.split(",");
                viewHolder.rl_view1.setVisibility(View.VISIBLE);
                viewHolder.rl_view2.setVisibility(View.VISIBLE);
                viewHolder.rl_view3.setVisibility(View.VISIBLE);
                viewHolder.rl_view4.setVisibility(View.VISIBLE);
                viewHolder.rl_view5.setVisibility(View.VISIBLE);

                viewHolder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground1));
                viewHolder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                viewHolder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                viewHolder.viewbackground4.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));
                viewHolder.viewbackground5.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground5));

                viewHolder.tv_text1.setVisibility(View.VISIBLE);
                viewHolder.tv_text2.setVisibility(View.VISIBLE);
                viewHolder.tv_text3.setVisibility(View.VISIBLE);
                viewHolder.tv_text4.setVisibility(View.VISIBLE);


                viewHolder.xView1.setVisibility(View.VISIBLE);
                viewHolder.xView2.setVisibility(View.VISIBLE);
                viewHolder.xView3.setVisibility(View.VISIBLE);
                viewHolder.xView4.setVisibility(View.VISIBLE);


                viewHolder.tv_type1.setVisibility(View.VISIBLE);
                viewHolder.tv_type2.setVisibility(View.VISIBLE);
                viewHolder.tv_type3.setVisibility(View.VISIBLE);
                viewHolder.tv_type4.setVisibility(View.VISIBLE);
                viewHolder.tv_type5.setVisibility(View.VISIBLE);

                viewHolder.tv_text1.setText(downArray[0]+"kg");
                viewHolder.tv_text2.setText(downArray[1]+"kg");
                viewHolder.tv_text3.setText(downArray[2]+"kg");
                viewHolder.tv_text4.setText(downArray[3]+"kg");

                viewHolder.tv_type1.setText(upArray[0]);
                viewHolder.tv_type2.setText(upArray[1]);
                viewHolder.tv_type3.setText(upArray[2]);
                viewHolder.tv_type4.setText(upArray[3]);
                viewHolder.tv_type5.setText(upArray[4]);

                // This mode makes tv_content visible explicitly before giving it the entry's desc.
                viewHolder.tv_content.setVisibility(View.VISIBLE);
                viewHolder.lineView.setVisibility(View.GONE);
                viewHolder.tv_middle.setVisibility(View.GONE);
                viewHolder.linesmiddleView.setVisibility(View.GONE);
                viewHolder.tvBottonText.setVisibility(View.GONE);
                viewHolder.tv_content.setText(mDatas.get(groupPosition).desc);
                // Same five-band pick as mode 1 weight. Example: down "50,60,70,80" with value
                // "55" shows iv_image2 with the unhappy face.
                if (Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[0])){
                    viewHolder.iv_image1.setVisibility(View.VISIBLE);
                    viewHolder.iv_image1.setImageResource(R.drawable.veryunhappy);
                }else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(downArray[0]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[1])){
                    viewHolder.iv_image2.setVisibility(View.VISIBLE);
                    viewHolder.iv_image2.setImageResource(R.drawable.unhappy);
                }else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(downArray[1]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[2])){
                    viewHolder.iv_image3.setVisibility(View.VISIBLE);
                    viewHolder.iv_image3.setImageResource(R.drawable.happy);
                }else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(downArray[2]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[3])){
                    viewHolder.iv_image4.setVisibility(View.VISIBLE);
                    viewHolder.iv_image4.setImageResource(R.drawable.unhappy);
                }else {
                    viewHolder.iv_image5.setVisibility(View.VISIBLE);
                    viewHolder.iv_image5.setImageResource(R.drawable.veryunhappy);
                }
                // Example: a status equal to up[0] ends with only iv_image1 visible, showing
                // veryunhappy, whatever band the value fell in.
                for (int i = 0; i < upArray.length; i++) {
                    if (mDatas.get(groupPosition).type.equals(upArray[i])) {
                        viewHolder.iv_image1.setVisibility(View.GONE);
                        viewHolder.iv_image2.setVisibility(View.GONE);
                        viewHolder.iv_image3.setVisibility(View.GONE);
                        viewHolder.iv_image4.setVisibility(View.GONE);
                        viewHolder.iv_image5.setVisibility(View.GONE);
                        if (i == 0) {
                                viewHolder.iv_image1.setVisibility(View.VISIBLE);
                                viewHolder.iv_image1.setImageResource(R.drawable.veryunhappy);
                        } else if (i == 1) {
                                viewHolder.iv_image2.setVisibility(View.VISIBLE);
                                viewHolder.iv_image2.setImageResource(R.drawable.unhappy);
                        } else if (i == 2) {
                                viewHolder.iv_image3.setVisibility(View.VISIBLE);
                                viewHolder.iv_image3.setImageResource(R.drawable.happy);
                        } else if (i == 3) {
                                viewHolder.iv_image4.setVisibility(View.VISIBLE);
                                viewHolder.iv_image4.setImageResource(R.drawable.unhappy);
                        } else if (i == 4) {
                                viewHolder.iv_image5.setVisibility(View.VISIBLE);
                                viewHolder.iv_image5.setImageResource(R.drawable.veryunhappy);
                        }
                    }
                }
            }else if("BMI".equals(mDatas.get(groupPosition).name)){

                // BMI in mode 2 colors its three bands 2, 3 and 4. It shows both lineView and
                // tv_middle, with the fixed BMI definition in tv_middle and the entry's desc in
                // tv_content.
                String str = mDatas.get(groupPosition).down;
                String[] downArray = str.split(",");

                String str1 = mDatas.get(groupPosition).up;
                String[] upArray = str1.split(",");


                viewHolder.rl_view1.setVisibility(View.VISIBLE);
                viewHolder.rl_view2.setVisibility(View.VISIBLE);
                viewHolder.rl_view3.setVisibility(View.VISIBLE);
                viewHolder.rl_view4.setVisibility(View.GONE);
                viewHolder.rl_view5.setVisibility(View.GONE);

                viewHolder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                viewHolder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                viewHolder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));

                viewHolder.tv_text1.setVisibility(View.VISIBLE);
                viewHolder.tv_text2.setVisibility(View.VISIBLE);
                viewHolder.tv_text3.setVisibility(View.GONE);
                viewHolder.tv_text4.setVisibility(View.GONE);

                viewHolder.xView1.setVisibility(View.VISIBLE);
                viewHolder.xView2.setVisibility(View.VISIBLE);
                viewHolder.xView3.setVisibility(View.GONE);
                viewHolder.xView4.setVisibility(View.GONE);



                viewHolder.tv_type1.setVisibility(View.VISIBLE);
                viewHolder.tv_type2.setVisibility(View.VISIBLE);
                viewHolder.tv_type3.setVisibility(View.VISIBLE);
                viewHolder.tv_type4.setVisibility(View.GONE);
                viewHolder.tv_type5.setVisibility(View.GONE);

                viewHolder.tv_text1.setText(downArray[0]+"");
                viewHolder.tv_text2.setText(downArray[1]+"");


                viewHolder.tv_type1.setText(upArray[0]);
                viewHolder.tv_type2.setText(upArray[1]);
                viewHolder.tv_type3.setText(upArray[2]);


                viewHolder.tv_content.setVisibility(View.VISIBLE);
                viewHolder.lineView.setVisibility(View.VISIBLE);
                viewHolder.tv_middle.setVisibility(View.VISIBLE);
                viewHolder.linesmiddleView.setVisibility(View.GONE);
                viewHolder.tvBottonText.setVisibility(View.GONE);
                viewHolder.tv_content.setText(mDatas.get(groupPosition).desc);
                viewHolder.tv_middle.setText("BMI:是指身体质量指数，国际常用的衡量人体肥瘦程度以及是否健康的一个标准");
                // Same three-band pick as mode 1: the middle band is happy and both outer bands
                // unhappy.
                if (Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[0])){
                    viewHolder.iv_image1.setVisibility(View.VISIBLE);
                    viewHolder.iv_image1.setImageResource(R.drawable.unhappy);
                }else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(downArray[0]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[1])){
                    viewHolder.iv_image2.setVisibility(View.VISIBLE);
                    viewHolder.iv_image2.setImageResource(R.drawable.happy);
                }else {
                    viewHolder.iv_image3.setVisibility(View.VISIBLE);
                    viewHolder.iv_image3.setImageResource(R.drawable.unhappy);
                }
                // Each match first hides all five icons. A status matching up[3] or later
                // therefore leaves the panel with no face at all.
                for (int i = 0; i < upArray.length; i++) {
                    if (mDatas.get(groupPosition).type.equals(upArray[i])) {
                        viewHolder.iv_image1.setVisibility(View.GONE);
                        viewHolder.iv_image2.setVisibility(View.GONE);
                        viewHolder.iv_image3.setVisibility(View.GONE);
                        viewHolder.iv_image4.setVisibility(View.GONE);
                        viewHolder.iv_image5.setVisibility(View.GONE);
                        if (i == 0) {
                                viewHolder.iv_image1.setVisibility(View.VISIBLE);
                                viewHolder.iv_image1.setImageResource(R.drawable.unhappy);
                        } else if (i == 1) {
                                viewHolder.iv_image2.setVisibility(View.VISIBLE);
                                viewHolder.iv_image2.setImageResource(R.drawable.happy);
                        } else if (i == 2) {
                                viewHolder.iv_image3.setVisibility(View.VISIBLE);
                                viewHolder.iv_image3.setImageResource(R.drawable.unhappy);
                        }
                    }
                }
            }
            else if("体脂率".equals(mDatas.get(groupPosition).name)){
                // Body fat in mode 2 matches its mode 1 layout but makes tv_content, lineView and
                // tv_middle visible explicitly.
                String str = mDatas.get(groupPosition).down;
                String[] downArray = str.split(",");

                String str1 = mDatas.get(groupPosition).up;
                String[] upArray = str1.split(",");

                viewHolder.rl_view1.setVisibility(View.VISIBLE);
                viewHolder.rl_view2.setVisibility(View.VISIBLE);
                viewHolder.rl_view3.setVisibility(View.VISIBLE);
                viewHolder.rl_view4.setVisibility(View.VISIBLE);
                viewHolder.rl_view5.setVisibility(View.GONE);

                viewHolder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                viewHolder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                viewHolder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));
                viewHolder.viewbackground4.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground5));
                viewHolder.tv_text1.setVisibility(View.VISIBLE);
                viewHolder.tv_text2.setVisibility(View.VISIBLE);
                viewHolder.tv_text3.setVisibility(View.VISIBLE);
                viewHolder.tv_text4.setVisibility(View.GONE);

                viewHolder.xView1.setVisibility(View.VISIBLE);
                viewHolder.xView2.setVisibility(View.VISIBLE);
                viewHolder.xView3.setVisibility(View.VISIBLE);
                viewHolder.xView4.setVisibility(View.GONE);
                viewHolder.tv_type1.setVisibility(View.VISIBLE);
                viewHolder.tv_type2.setVisibility(View.VISIBLE);
                viewHolder.tv_type3.setVisibility(View.VISIBLE);
                viewHolder.tv_type4.setVisibility(View.VISIBLE);
                viewHolder.tv_type5.setVisibility(View.GONE);

                viewHolder.tv_text1.setText(downArray[0]+"%");
                viewHolder.tv_text2.setText(downArray[1]+"%");
                viewHolder.tv_text3.setText(downArray[2]+"%");


                viewHolder.tv_type1.setText(upArray[0]);
                viewHolder.tv_type2.setText(upArray[1]);
                viewHolder.tv_type3.setText(upArray[2]);
                viewHolder.tv_type4.setText(upArray[3]);
                viewHolder.tv_content.setVisibility(View.VISIBLE);
                viewHolder.lineView.setVisibility(View.VISIBLE);
                viewHolder.tv_middle.setVisibility(View.VISIBLE);
                viewHolder.linesmiddleView.setVisibility(View.GONE);
                viewHolder.tvBottonText.setVisibility(View.GONE);
                viewHolder.tv_content.setText(mDatas.get(groupPosition).desc);
                viewHolder.tv_middle.setText("体脂率：是指人体内脂肪重量在人体总体重中所占的比例，它反映人体内脂肪含量的多少，又称体脂百分比");
                // Four bands with unhappy, happy, unhappy and veryunhappy faces in order. Example:
                // down "10,20,30" with value "35" shows iv_image4.
                if (Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[0])){
                    viewHolder.iv_image1.setVisibility(View.VISIBLE);
                    viewHolder.iv_image1.setImageResource(R.drawable.unhappy);
                }else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(downArray[0]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[1])){
                    viewHolder.iv_image2.setVisibility(View.VISIBLE);
                    viewHolder.iv_image2.setImageResource(R.drawable.happy);
                }else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(downArray[1]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[2])){
                    viewHolder.iv_image3.setVisibility(View.VISIBLE);
                    viewHolder.iv_image3.setImageResource(R.drawable.unhappy);
                }else  {
                    viewHolder.iv_image4.setVisibility(View.VISIBLE);
                    viewHolder.iv_image4.setImageResource(R.drawable.veryunhappy);
                }
                // Override for indexes 0 to 3, hiding all icons before showing the matched one.
                for (int i = 0; i < upArray.length; i++) {
                    if (mDatas.get(groupPosition).type.equals(upArray[i])) {
                        viewHolder.iv_image1.setVisibility(View.GONE);
                        viewHolder.iv_image2.setVisibility(View.GONE);
                        viewHolder.iv_image3.setVisibility(View.GONE);
                        viewHolder.iv_image4.setVisibility(View.GONE);
                        viewHolder.iv_image5.setVisibility(View.GONE);
                        if (i == 0) {
                                viewHolder.iv_image1.setVisibility(View.VISIBLE);
                                viewHolder.iv_image1.setImageResource(R.drawable.unhappy);
                        } else if (i == 1) {
                                viewHolder.iv_image2.setVisibility(View.VISIBLE);
                                viewHolder.iv_image2.setImageResource(R.drawable.happy);
                        } else if (i == 2) {
                                viewHolder.iv_image3.setVisibility(View.VISIBLE);
                                viewHolder.iv_image3.setImageResource(R.drawable.unhappy);
                        }
                        else if (i == 3) {
                                viewHolder.iv_image4.setVisibility(View.VISIBLE);
                                viewHolder.iv_image4.setImageResource(R.drawable.veryunhappy);
                        }
                    }
                }

            }else if ("内脏脂肪等级".equals(mDatas.get(groupPosition).name)){
                // Visceral fat level needs 2 parts in down and 3 in up. Its three bands are
                // colored 3, 4 and 5.
                String str = mDatas.get(groupPosition).down;
                String[] downArray = str.split(",");

                String str1 = mDatas.get(groupPosition).up;
                String[] upArray = str1.split(",");



                viewHolder.rl_view1.setVisibility(View.VISIBLE);
                viewHolder.rl_view2.setVisibility(View.VISIBLE);
                viewHolder.rl_view3.setVisibility(View.VISIBLE);
                viewHolder.rl_view4.setVisibility(View.GONE);
                viewHolder.rl_view5.setVisibility(View.GONE);

                viewHolder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                viewHolder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));
                viewHolder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground5));

                viewHolder.tv_text1.setVisibility(View.VISIBLE);
                viewHolder.tv_text2.setVisibility(View.VISIBLE);
                viewHolder.tv_text3.setVisibility(View.GONE);
                viewHolder.tv_text4.setVisibility(View.GONE);

                viewHolder.xView1.setVisibility(View.VISIBLE);
                viewHolder.xView2.setVisibility(View.VISIBLE);
                viewHolder.xView3.setVisibility(View.GONE);
                viewHolder.xView4.setVisibility(View.GONE);
                viewHolder.tv_type1.setVisibility(View.VISIBLE);
                viewHolder.tv_type2.setVisibility(View.VISIBLE);
                viewHolder.tv_type3.setVisibility(View.VISIBLE);
                viewHolder.tv_type4.setVisibility(View.GONE);
                viewHolder.tv_type5.setVisibility(View.GONE);

                // A trailing space rather than a unit follows each level boundary.
                viewHolder.tv_text1.setText(downArray[0]+" ");
                viewHolder.tv_text2.setText(downArray[1]+" ");


                viewHolder.tv_type1.setText(upArray[0]);
                viewHolder.tv_type2.setText(upArray[1]);
                viewHolder.tv_type3.setText(upArray[2]);

                viewHolder.tv_content.setVisibility(View.VISIBLE);
                viewHolder.lineView.setVisibility(View.GONE);
                viewHolder.tv_middle.setVisibility(View.GONE);
                viewHolder.linesmiddleView.setVisibility(View.GONE);
                viewHolder.tvBottonText.setVisibility(View.GONE);
                viewHolder.tv_content.setText(mDatas.get(groupPosition).desc);
                // Faces run from good to bad here: below down[0] happy, from down[0] to below
                // down[1] unhappy, and at or above down[1] veryunhappy. Example: down "10,15" with
                // value "12" shows iv_image2.
                if (Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[0])){
                    viewHolder.iv_image1.setVisibility(View.VISIBLE);
                    viewHolder.iv_image1.setImageResource(R.drawable.happy);
                }else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(downArray[0]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[1])){
                    viewHolder.iv_image2.setVisibility(View.VISIBLE);
                    viewHolder.iv_image2.setImageResource(R.drawable.unhappy);
                }else {
                    viewHolder.iv_image3.setVisibility(View.VISIBLE);
                    viewHolder.iv_image3.setImageResource(R.drawable.veryunhappy);
                }


                // The override uses the same good-to-bad faces as the numeric pick, for indexes 0
                // to 2.
                for (int i = 0; i < upArray.length; i++) {
                    if (mDatas.get(groupPosition).type.equals(upArray[i])) {
                        viewHolder.iv_image1.setVisibility(View.GONE);
                        viewHolder.iv_image2.setVisibility(View.GONE);
                        viewHolder.iv_image3.setVisibility(View.GONE);
                        viewHolder.iv_image4.setVisibility(View.GONE);
                        viewHolder.iv_image5.setVisibility(View.GONE);
                        if (i == 0) {
                                viewHolder.iv_image1.setVisibility(View.VISIBLE);
                                viewHolder.iv_image1.setImageResource(R.drawable.happy);
                        } else if (i == 1) {
                                viewHolder.iv_image2.setVisibility(View.VISIBLE);
                                viewHolder.iv_image2.setImageResource(R.drawable.unhappy);
                        } else if (i == 2) {
                            viewHolder.iv_image3.setVisibility(View.VISIBLE);
                            viewHolder.iv_image3.setImageResource(R.drawable.veryunhappy);
                        }
                    }
                }
            }else if ("皮下脂肪率".equals(mDatas.get(groupPosition).name)){
                // Subcutaneous fat rate has three percent bands colored 2, 3 and 4. It needs 2
                // parts in down and 3 in up.
                String str = mDatas.get(groupPosition).down;
                String[] downArray = str.split(",");

                String str1 = mDatas.get(groupPosition).up;
                String[] upArray = str1.split(",");

                viewHolder.rl_view1.setVisibility(View.VISIBLE);
                viewHolder.rl_view2.setVisibility(View.VISIBLE);
                viewHolder.rl_view3.setVisibility(View.VISIBLE);
                viewHolder.rl_view4.setVisibility(View.GONE);
                viewHolder.rl_view5.setVisibility(View.GONE);

                viewHolder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                viewHolder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                viewHolder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));

                viewHolder.tv_text1.setVisibility(View.VISIBLE);
                viewHolder.tv_text2.setVisibility(View.VISIBLE);
                viewHolder.tv_text3.setVisibility(View.GONE);
                viewHolder.tv_text4.setVisibility(View.GONE);


                viewHolder.xView1.setVisibility(View.VISIBLE);
                viewHolder.xView2.setVisibility(View.VISIBLE);
                viewHolder.xView3.setVisibility(View.GONE);
                viewHolder.xView4.setVisibility(View.GONE);

                viewHolder.tv_type1.setVisibility(View.VISIBLE);
                viewHolder.tv_type2.setVisibility(View.VISIBLE);
                viewHolder.tv_type3.setVisibility(View.VISIBLE);
                viewHolder.tv_type4.setVisibility(View.GONE);
                viewHolder.tv_type5.setVisibility(View.GONE);

                viewHolder.tv_text1.setText(downArray[0]+"%");
                viewHolder.tv_text2.setText(downArray[1]+"%");
                viewHolder.tv_type1.setText(upArray[0]);
                viewHolder.tv_type2.setText(upArray[1]);
                viewHolder.tv_type3.setText(upArray[2]);

                viewHolder.tv_content.setVisibility(View.VISIBLE);
                viewHolder.lineView.setVisibility(View.GONE);
                viewHolder.tv_middle.setVisibility(View.GONE);
                viewHolder.linesmiddleView.setVisibility(View.GONE);
                viewHolder.tvBottonText.setVisibility(View.GONE);
                viewHolder.tv_content.setText(mDatas.get(groupPosition).desc);

                // The middle band is happy and both outer bands unhappy, the same rule as BMI.
                if (Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[0])){
                    viewHolder.iv_image1.setVisibility(View.VISIBLE);
                    viewHolder.iv_image1.setImageResource(R.drawable.unhappy);
                }else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(downArray[0]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[1])){
                    viewHolder.iv_image2.setVisibility(View.VISIBLE);
                    viewHolder.iv_image2.setImageResource(R.drawable.happy);
                }else {
                    viewHolder.iv_image3.setVisibility(View.VISIBLE);
                    viewHolder.iv_image3.setImageResource(R.drawable.unhappy);
                }


                // Override for indexes 0 to 2, with the middle section happy.
                for (int i = 0; i < upArray.length; i++) {
                    if (mDatas.get(groupPosition).type.equals(upArray[i])) {
                        viewHolder.iv_image1.setVisibility(View.GONE);
                        viewHolder.iv_image2.setVisibility(View.GONE);
                        viewHolder.iv_image3.setVisibility(View.GONE);
                        viewHolder.iv_image4.setVisibility(View.GONE);
                        viewHolder.iv_image5.setVisibility(View.GONE);
                        if (i == 0) {
                                viewHolder.iv_image1.setVisibility(View.VISIBLE);
                                viewHolder.iv_image1.setImageResource(R.drawable.unhappy);
                        } else if (i == 1) {
                                viewHolder.iv_image2.setVisibility(View.VISIBLE);
                                viewHolder.iv_image2.setImageResource(R.drawable.happy);
                        } else if (i == 2) {
                            viewHolder.iv_image3.setVisibility(View.VISIBLE);
                            viewHolder.iv_image3.setImageResource(R.drawable.unhappy);
                        }
                    }
                }
            }else if("骨骼肌率".equals(mDatas.get(groupPosition).name)){
                // Skeletal muscle rate copies the subcutaneous fat layout: percent boundaries,
                // colors 2 to 4, and a happy middle band.
                String str = mDatas.get(groupPosition).down;
                String[] downArray = str.split(",");

                String str1 = mDatas.get(groupPosition).up;
                String[] upArray = str1.split(",");

                viewHolder.rl_view1.setVisibility(View.VISIBLE);
                viewHolder.rl_view2.setVisibility(View.VISIBLE);
                viewHolder.rl_view3.setVisibility(View.VISIBLE);
                viewHolder.rl_view4.setVisibility(View.GONE);
                viewHolder.rl_view5.setVisibility(View.GONE);

                viewHolder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                viewHolder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                viewHolder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));

                viewHolder.tv_text1.setVisibility(View.VISIBLE);
                viewHolder.tv_text2.setVisibility(View.VISIBLE);
                viewHolder.tv_text3.setVisibility(View.GONE);
                viewHolder.tv_text4.setVisibility(View.GONE);

                viewHolder.xView1.setVisibility(View.VISIBLE);
                viewHolder.xView2.setVisibility(View.VISIBLE);
                viewHolder.xView3.setVisibility(View.GONE);
                viewHolder.xView4.setVisibility(View.GONE);

                viewHolder.tv_type1.setVisibility(View.VISIBLE);
                viewHolder.tv_type2.setVisibility(View.VISIBLE);
                viewHolder.tv_type3.setVisibility(View.VISIBLE);
                viewHolder.tv_type4.setVisibility(View.GONE);
                viewHolder.tv_type5.setVisibility(View.GONE);

                viewHolder.tv_text1.setText(downArray[0]+"%");
                viewHolder.tv_text2.setText(downArray[1]+"%");
                viewHolder.tv_type1.setText(upArray[0]);
                viewHolder.tv_type2.setText(upArray[1]);
                viewHolder.tv_type3.setText(upArray[2]);

                viewHolder.tv_content.setVisibility(View.VISIBLE);
                viewHolder.lineView.setVisibility(View.GONE);
                viewHolder.tv_middle.setVisibility(View.GONE);
                viewHolder.linesmiddleView.setVisibility(View.GONE);
                viewHolder.tvBottonText.setVisibility(View.GONE);
                viewHolder.tv_content.setText(mDatas.get(groupPosition).desc);

                // Example: down "30,40" with value "29.9" is below down[0] and shows iv_image1
                // unhappy.
                if (Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[0])){
                    viewHolder.iv_image1.setVisibility(View.VISIBLE);
                    viewHolder.iv_image1.setImageResource(R.drawable.unhappy);
                }else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(downArray[0]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[1])){
                    viewHolder.iv_image2.setVisibility(View.VISIBLE);
                    viewHolder.iv_image2.setImageResource(R.drawable.happy);
                }else {
                    viewHolder.iv_image3.setVisibility(View.VISIBLE);
                    viewHolder.iv_image3.setImageResource(R.drawable.unhappy);
                }

                // Override for indexes 0 to 2, hiding all icons on a match first.
                for (int i = 0; i < upArray.length; i++) {
                    if (mDatas.get(groupPosition).type.equals(upArray[i])) {
                        viewHolder.iv_image1.setVisibility(View.GONE);
                        viewHolder.iv_image2.setVisibility(View.GONE);
                        viewHolder.iv_image3.setVisibility(View.GONE);
                        viewHolder.iv_image4.setVisibility(View.GONE);
                        viewHolder.iv_image5.setVisibility(View.GONE);
                        if (i == 0) {
                                viewHolder.iv_image1.setVisibility(View.VISIBLE);
                                viewHolder.iv_image1.setImageResource(R.drawable.unhappy);
                        } else if (i == 1) {
                                viewHolder.iv_image2.setVisibility(View.VISIBLE);
                                viewHolder.iv_image2.setImageResource(R.drawable.happy);
                        } else if (i == 2) {
                            viewHolder.iv_image3.setVisibility(View.VISIBLE);
                            viewHolder.iv_image3.setImageResource(R.drawable.unhappy);
                        }
                    }
                }
            }
            else if("体水分".equals(mDatas.get(groupPosition).name)){
                // Body water has three bands, the third using viewbackground6. Its faces improve
                // upward: unhappy, happy, then veryhappy.
                String str = mDatas.get(groupPosition).down;
                String[] downArray = str.split(",");

                String str1 = mDatas.get(groupPosition).up;
                String[] upArray = str1.split(",");

                viewHolder.rl_view1.setVisibility(View.VISIBLE);
                viewHolder.rl_view2.setVisibility(View.VISIBLE);
                viewHolder.rl_view3.setVisibility(View.VISIBLE);
                viewHolder.rl_view4.setVisibility(View.GONE);
                viewHolder.rl_view5.setVisibility(View.GONE);

                viewHolder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                viewHolder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                viewHolder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground6));

                viewHolder.tv_text1.setVisibility(View.VISIBLE);
                viewHolder.tv_text2.setVisibility(View.VISIBLE);
                viewHolder.tv_text3.setVisibility(View.GONE);
                viewHolder.tv_text4.setVisibility(View.GONE);


                viewHolder.xView1.setVisibility(View.VISIBLE);
                viewHolder.xView2.setVisibility(View.VISIBLE);
                viewHolder.xView3.setVisibility(View.GONE);
                viewHolder.xView4.setVisibility(View.GONE);
                viewHolder.tv_type1.setVisibility(View.VISIBLE);
                viewHolder.tv_type2.setVisibility(View.VISIBLE);
                viewHolder.tv_type3.setVisibility(View.VISIBLE);
                viewHolder.tv_type4.setVisibility(View.GONE);
                viewHolder.tv_type5.setVisibility(View.GONE);

                viewHolder.tv_text1.setText(downArray[0]+"%");
                viewHolder.tv_text2.setText(downArray[1]+"%");
                viewHolder.tv_type1.setText(upArray[0]);
                viewHolder.tv_type2.setText(upArray[1]);
                viewHolder.tv_type3.setText(upArray[2]);

                viewHolder.tv_content.setVisibility(View.VISIBLE);
                viewHolder.lineView.setVisibility(View.GONE);
                viewHolder.tv_middle.setVisibility(View.GONE);
                viewHolder.linesmiddleView.setVisibility(View.GONE);
                viewHolder.tvBottonText.setVisibility(View.GONE);
                viewHolder.tv_content.setText(mDatas.get(groupPosition).desc);

                // Example: down "50,60" with value "60" is not below down[1], so it lands in band
                // 3 with veryhappy.
                if (Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[0])){
                    viewHolder.iv_image1.setVisibility(View.VISIBLE);
                    viewHolder.iv_image1.setImageResource(R.drawable.unhappy);
                }else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(downArray[0]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[1])){
                    viewHolder.iv_image2.setVisibility(View.VISIBLE);
                    viewHolder.iv_image2.setImageResource(R.drawable.happy);
                }else {
                    viewHolder.iv_image3.setVisibility(View.VISIBLE);
                    viewHolder.iv_image3.setImageResource(R.drawable.veryhappy);
                }

                // Override for indexes 0 to 2, using the same rising faces as the numeric pick.
                for (int i = 0; i < upArray.length; i++) {
                    if (mDatas.get(groupPosition).type.equals(upArray[i])) {
                        viewHolder.iv_image1.setVisibility(View.GONE);
                        viewHolder.iv_image2.setVisibility(View.GONE);
                        viewHolder.iv_image3.setVisibility(View.GONE);
                        viewHolder.iv_image4.setVisibility(View.GONE);
                        viewHolder.iv_image5.setVisibility(View.GONE);
                        if (i == 0) {
                                viewHolder.iv_image1.setVisibility(View.VISIBLE);
                                viewHolder.iv_image1.setImageResource(R.drawable.unhappy);
                        } else if (i == 1) {
                                viewHolder.iv_image2.setVisibility(View.VISIBLE);
                                viewHolder.iv_image2.setImageResource(R.drawable.happy);
                        } else if (i == 2) {
                            viewHolder.iv_image3.setVisibility(View.VISIBLE);
                            viewHolder.iv_image3.setImageResource(R.drawable.veryhappy);
                        }
                    }
                }

            }else if("蛋白质".equals(mDatas.get(groupPosition).name)){
                // Protein repeats the body water layout: percent boundaries, colors 2, 3 and 6,
                // and faces rising from unhappy to veryhappy.
                String str = mDatas.get(groupPosition).down;
                String[] downArray = str.split(",");

                String str1 = mDatas.get(groupPosition).up;
                String[] upArray = str1.split(",");

                viewHolder.rl_view1.setVisibility(View.VISIBLE);
                viewHolder.rl_view2.setVisibility(View.VISIBLE);
                viewHolder.rl_view3.setVisibility(View.VISIBLE);
                viewHolder.rl_view4.setVisibility(View.GONE);
                viewHolder.rl_view5.setVisibility(View.GONE);

                viewHolder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                viewHolder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                viewHolder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground6));

                viewHolder.tv_text1.setVisibility(View.VISIBLE);
                viewHolder.tv_text2.setVisibility(View.VISIBLE);
                viewHolder.tv_text3.setVisibility(View.GONE);
                viewHolder.tv_text4.setVisibility(View.GONE);

                viewHolder.xView1.setVisibility(View.VISIBLE);
                viewHolder.xView2.setVisibility(View.VISIBLE);
                viewHolder.xView3.setVisibility(View.GONE);
                viewHolder.xView4.setVisibility(View.GONE);


                viewHolder.tv_type1.setVisibility(View.VISIBLE);
                viewHolder.tv_type2.setVisibility(View.VISIBLE);
                viewHolder.tv_type3.setVisibility(View.VISIBLE);
                viewHolder.tv_type4.setVisibility(View.GONE);
                viewHolder.tv_type5.setVisibility(View.GONE);

                viewHolder.tv_text1.setText(downArray[0]+"%");
                viewHolder.tv_text2.setText(downArray[1]+"%");
                viewHolder.tv_type1.setText(upArray[0]);
                viewHolder.tv_type2.setText(upArray[1]);
                viewHolder.tv_type3.setText(upArray[2]);
                viewHolder.tv_content.setVisibility(View.VISIBLE);
                viewHolder.lineView.setVisibility(View.GONE);
                viewHolder.tv_middle.setVisibility(View.GONE);
                viewHolder.linesmiddleView.setVisibility(View.GONE);
                viewHolder.tvBottonText.setVisibility(View.GONE);
                viewHolder.tv_content.setText(mDatas.get(groupPosition).desc);

                // Same three-band rule as body water; a value at or above down[1] gets the
                // veryhappy face.
                if (Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[0])){
                    viewHolder.iv_image1.setVisibility(View.VISIBLE);
                    viewHolder.iv_image1.setImageResource(R.drawable.unhappy);
                }else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(downArray[0]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(downArray[1])){
                    viewHolder.iv_image2.setVisibility(View.VISIBLE);
                    viewHolder.iv_image2.setImageResource(R.drawable.happy);
                }else {
                    viewHolder.iv_image3.setVisibility(View.VISIBLE);
                    viewHolder.iv_image3.setImageResource(R.drawable.veryhappy);
                }

                // Override for indexes 0 to 2, hiding all icons before showing the matched face.
                for (int i = 0; i < upArray.length; i++) {
                    if (mDatas.get(groupPosition).type.equals(upArray[i])) {
                        viewHolder.iv_image1.setVisibility(View.GONE);
                        viewHolder.iv_image2.setVisibility(View.GONE);
                        viewHolder.iv_image3.setVisibility(View.GONE);
                        viewHolder.iv_image4.setVisibility(View.GONE);
                        viewHolder.iv_image5.setVisibility(View.GONE);
                        if (i == 0) {
                                viewHolder.iv_image1.setVisibility(View.VISIBLE);
                                viewHolder.iv_image1.setImageResource(R.drawable.unhappy);
                        } else if (i == 1) {
                                viewHolder.iv_image2.setVisibility(View.VISIBLE);
                                viewHolder.iv_image2.setImageResource(R.drawable.happy);
                        } else if (i == 2) {
                            viewHolder.iv_image3.setVisibility(View.VISIBLE);
                            viewHolder.iv_image3.setImageResource(R.drawable.veryhappy);
                        }
                    }
                }

            }
        }




        //按可见区段的数量等分宽度，把刻度文字放在各区段的分界处
        //得到linelayout中可见的RelativeLayout个数
        int childCount = viewHolder.llLineGroup.getChildCount();
        // Only direct children that are RelativeLayout instances and currently VISIBLE are
        // counted. The count therefore follows whatever visibility the branches above left on
        // those children.
        int rsCount = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = viewHolder.llLineGroup.getChildAt(i);
            if (childAt instanceof RelativeLayout) {
                if (childAt.getVisibility() == View.VISIBLE) {
                    rsCount++;
                }
            }
        }
        // The span is UIUtils.getScreenWidth() less UIUtils.dip2px(36). The visible sections share
        // it equally.
        int screenWidth = UIUtils.getScreenWidth()-UIUtils.dip2px(36);
        // Skips placement when no section is visible, which avoids dividing by zero; the labels
        // then keep their previous positions.
        if (rsCount > 0) {
            // measure(0,0) passes an UNSPECIFIED spec, so each label reports its natural text
            // width before the panel has been laid out.
            viewHolder.tv_text1.measure(0,0);
            viewHolder.tv_text2.measure(0,0);
            viewHolder.tv_text3.measure(0,0);
            viewHolder.tv_text4.measure(0,0);
            // Label N is centered on boundary N at x = span*N/rsCount - width/2. Example: span
            // 1000px, rsCount 4 and a 60px label put tv_text1 at 250-30 = 220 and tv_text3 at
            // 750-30 = 720. tv_text4 is placed even when a branch has hidden it.
            viewHolder.tv_text1.setX((screenWidth * 1f / rsCount)-(float)viewHolder.tv_text1.getMeasuredWidth()/2f);
            viewHolder.tv_text2.setX((screenWidth * 2f / rsCount)-(float)viewHolder.tv_text2.getMeasuredWidth()/2f);
            viewHolder.tv_text3.setX((screenWidth * 3f / rsCount)-(float)viewHolder.tv_text3.getMeasuredWidth()/2f);
            viewHolder.tv_text4.setX((screenWidth * 4f / rsCount)-(float)viewHolder.tv_text4.getMeasuredWidth()/2f);
        }

        // The returned view is the inflated or recycled panel, with its labels repositioned for
        // this entry.
        return view;
    }

    /**
     * Inner holder shared by both row types. A group view fills the first block of fields and a
     * child view fills the scale fields, while the other block stays null. Being non-static, each
     * instance keeps a reference to the adapter.
     */
    public class ViewHolder {
        /**
         * Group row parts: icon, name, value, expand arrow, divider and status text.
         */
        private ImageView iv_image;
        private TextView tv_textName;
        private TextView tv_number;
        private ImageView iv_upDown;
        private View groupline;
        private TextView tv_type;

        /**
         * Section header parts for the sectioned mode, plus the unit label and the status badge
         * container.
         */
        private RelativeLayout rl_considerations;
        private TextView tv_percent;
        private ImageView iv_considerations;
        private TextView tv_considerations;
        private RelativeLayout rl_typebackground;

        /**
         * Boundary labels under the scale, positioned at the end of getChildView.
         */
        private TextView tv_text1;
        private TextView tv_text2;
        private TextView tv_text3;
        private TextView tv_text4;
        private TextView tv_text5;

        /**
         * Description text: either a fixed definition or the entry's desc, depending on mode and
         * name.
         */
        private TextView tv_content;

        /**
         * Section containers; the visible ones decide rsCount for label placement.
         */
        private RelativeLayout rl_view1;
        private RelativeLayout rl_view2;
        private RelativeLayout rl_view3;
        private RelativeLayout rl_view4;
        private RelativeLayout rl_view5;


        /**
         * Shown one per visible boundary label.
         */
        private View xView1;
        private View xView2;
        private View xView3;
        private View xView4;


        /**
         * Section names from up, then face icons, one per section; binding leaves at most one icon
         * visible.
         */
        private TextView tv_type1;
        private TextView tv_type2;
        private TextView tv_type3;
        private TextView tv_type4;
        private TextView tv_type5;
        private ImageView iv_image1;
        private ImageView iv_image2;
        private ImageView iv_image3;
        private ImageView iv_image4;
        private ImageView iv_image5;

        /**
         * Colored bands of the scale, painted from the numbered viewbackground colors.
         */
        private View viewbackground1;
        private View viewbackground2;
        private View viewbackground3;
        private View viewbackground4;
        private View viewbackground5;

        /**
         * Parent scanned for visible RelativeLayout children when spacing the boundary labels.
         */
        private LinearLayout llLineGroup;

        /**
         * Shown only by the mode 2 BMI and body fat panels.
         */
        private View lineView;

        private View linesmiddleView;

        /**
         * Holds the fixed BMI or body fat definition in modes 1 and 2.
         */
        private TextView tv_middle;

        /**
         * 分割线
         */
        private View child_line_dasg;
        private TextView tvBottonText;
        private LinearLayout ll_context;
    }

    /**
     * Sets the mode that every group and child bind reads. Rows already on screen keep their old
     * binding until the list redraws, for example after notifyDataSetChanged.
     */
    public void setType(int type){
        this.type=type;
    }


    /**
     * Stores the flagged-entry count that splits the sectioned list and decides which row and
     * panel lose their dividers.
     */
    public void setTwo(int unstandard){
        this.unstandard=unstandard;
    }

    /**
     * Stores the reassuring-entry count, used only in the header texts.
     */
    public void setFist(int standard){
        this.standard=standard;
    }



    //子节点是否可选中
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports selectable, so taps on a detail panel reach the list's child-click
        // listener.
        return true;
    }

}
