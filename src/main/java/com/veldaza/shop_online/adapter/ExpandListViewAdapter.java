/*
 * Builds the rows of an ExpandableListView for a health report: seven indicator rows, each a group
 * with exactly one child that draws that indicator's reference scale. The type field picks the
 * mode. With "1", both views draw a fixed order of indicators with zero values and built-in
 * boundaries. With "2", they draw each bean in mDatas with its value, result label, boundaries and
 * segment names. getGroupView and getChildView share the holder pattern and the mDatas, valuesize
 * and keysize state, so the setters must run before the list binds rows in mode "2".
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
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
 * 健康报告详情下的explandListView的adapter
 */

public class ExpandListViewAdapter extends BaseExpandableListAdapter {

    /**
     * Used as the Context for View.inflate and for reading color resources through
     * getResources().getColor() in every child bind; the adapter holds it for its whole lifetime.
     */
    private Activity mActivity;
    /**
     * Read by position in mode "2" by both views and by getGroup, with no bounds check, so each
     * position the list binds must exist here. Its size also decides which row counts as the last
     * one for the divider and dashed lines. Because both views read its size in every mode, it
     * must never be null.
     */
    private ArrayList<HealthyReortBean.BaseHealthyReortBean> mDatas;
    /**
     * Compared against "1" and "2" with equals on the literal, so null or any other value matches
     * neither mode. The group view then sets only padding, divider and arrow, and the child view
     * takes the bean-driven path.
     */
    private String type;
    /**
     * Shown as the BMI value only in mode "1"; null or an empty string falls back to "0", so
     * setBmi is optional there.
     */
    private String bmi;//BMI
    /**
     * Holds the count of indicators needing attention as a String, parsed with Integer.parseInt on
     * each bind. In mode "2" it also marks where the block of reassuring indicators starts, since
     * rows 0 to valuesize-1 form the attention block.
     */
    private String valuesize;//需要注意的指标个数
    /**
     * Holds the count of reassuring indicators. It is only concatenated into header text, so if it
     * is left null the header reads "null" through Java string concatenation.
     */
    private String keysize;//放心指标的个数

    /**
     * Stores the given references as they are; bmi, valuesize and keysize start null and are
     * filled only through their setters. For mode "2" the caller must call setValusSize before the
     * list draws, or the group view's parse fails.
     */
    public ExpandListViewAdapter(Activity mActivity, ArrayList<HealthyReortBean.BaseHealthyReortBean> mDatas, String type) {
        this.mActivity = mActivity;
        this.mDatas = mDatas;
        this.type = type;
    }

    @Override
    public int getGroupCount() {
        // The group count is fixed at seven, matching the seven indicator branches below, and does
        // not follow mDatas.size(). In mode "2", binding a position that mDatas lacks throws
        // IndexOutOfBoundsException from ArrayList.get.
        return 7;
    }

    @Override
    public int getChildrenCount(int i) {

        // Every group expands to exactly one child, the reference scale built in getChildView, so
        // childPosition is 0 in each child bind.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        // Returns the bean at that group position straight from mDatas; positions up to 6 can be
        // requested because getGroupCount reports seven, whatever the list size.
        return mDatas.get(i);
    }

    /**
     * Only stores the mode. Rows already on screen keep their old content until the adapter is
     * told to redraw, for example through notifyDataSetChanged inherited from
     * BaseExpandableListAdapter.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stores the reassuring-indicator count used verbatim in the mode "2" headers, e.g. "4" yields
     * "4项放心指标".
     */
    public void setKeySize(String keySize) {
        this.keysize = keySize;
    }

    /**
     * Expects a string that Integer.parseInt accepts. "3" puts the attention header on group 0,
     * hides the divider and dashed line of group 2, and opens the reassuring block with its header
     * on group 3.
     */
    public void setValusSize(String valusSize) {
        this.valuesize = valusSize;
    }

    /**
     * Stores the BMI text shown as-is in mode "1" on group 0; it is not parsed, so any string is
     * displayed unchanged.
     */
    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    @Override
    public Object getChild(int i, int i1) {
        // No child object is exposed; getChildView builds its content straight from mDatas or the
        // fixed tables, so callers of getChild receive null.
        return null;
    }

    @Override
    public long getGroupId(int i) {
        // The group id is just the position, so ids carry no identity across data changes.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // With one child per group this is 0 for every child.
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which refer to different beans once mDatas changes, so stable ids are
        // not claimed.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        // A fresh row inflates the group layout and looks up its views once, keeping them in a
        // holder stored as the tag; a recycled convertView hands that holder back. Because rows
        // are reused, every field the row shows must be set on each bind, or it keeps the previous
        // row's content.
        if (convertView == null) {
            view = View.inflate(mActivity, R.layout.expandlist_group_item_layout, null);
            holder = new ViewHolder();
            holder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
            holder.tv_textName = (TextView) view.findViewById(R.id.tv_textName);
            holder.tv_number = (TextView) view.findViewById(R.id.tv_number);
            holder.iv_upDown = (ImageView) view.findViewById(R.id.iv_upDown);
            // groupline is kept as a plain View because only its visibility is ever changed.
            holder.groupline = view.findViewById(R.id.groupline);
            holder.tv_type = (TextView) view.findViewById(R.id.tv_type);
            holder.rl_considerations = (RelativeLayout) view.findViewById(R.id.rl_considerations);
            holder.iv_considerations = (ImageView) view.findViewById(R.id.iv_considerations);
            holder.tv_considerations = (TextView) view.findViewById(R.id.tv_considerations);
            holder.tv_percent = (TextView) view.findViewById(R.id.tv_percent);
            holder.rl_typebackground = (RelativeLayout) view.findViewById(R.id.rl_typebackground);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Only the first row gets a top gap of UIUtils.dip2px(10); every other row clears its
        // padding, which resets recycled rows. Mode "2" sets padding again further down, and that
        // later call is the one that holds.
        if (groupPosition == 0) {
            view.setPadding(0, UIUtils.dip2px(10), 0, 0);
        } else {
            view.setPadding(0, 0, 0, 0);
        }

        if (groupPosition == mDatas.size() - 1) {
            holder.groupline.setVisibility(View.GONE);
        } else {
            holder.groupline.setVisibility(View.VISIBLE);
        }
        // The expanded state sets the arrow image and then the divider, replacing the divider
        // choice made just above; an open group hides its divider, since its child follows
        // directly under it.
        if (isExpanded) {
            holder.iv_upDown.setImageResource(R.drawable.up);
            holder.groupline.setVisibility(View.GONE);
        } else {
            holder.iv_upDown.setImageResource(R.drawable.down);
            holder.groupline.setVisibility(View.VISIBLE);
        }
        //type为1时按固定顺序显示默认数据
        if ("1".equals(type)) {
            // In mode "1" group 6 is the last fixed indicator, so its divider is hidden on top of
            // the expanded-state choice.
            if (6 == groupPosition) {
                holder.groupline.setVisibility(View.GONE);
            }
            // Mode "1" has no measured results, so the result label, its colored background and
            // the section header are all hidden for every position.
            holder.tv_type.setVisibility(View.GONE);
            holder.rl_typebackground.setVisibility(View.GONE);
            holder.rl_considerations.setVisibility(View.GONE);
            // The indicator is chosen by position alone. 0 is BMI, 1 body fat rate, 2 visceral fat
            // level with unit 级, 3 subcutaneous fat rate, 4 skeletal muscle rate, 5 body water and
            // 6 protein. All but BMI show "0" followed by their unit suffix.
            if (groupPosition == 0) {
                holder.iv_image.setImageResource(R.drawable.bim);
                holder.tv_textName.setText("BMI");
                // BMI is the only indicator whose mode "1" value can come from outside; an unset
                // or empty bmi keeps the row consistent with the others by showing "0".
                if (bmi == null || "".equals(bmi)) {
                    holder.tv_number.setText("0");
                } else {
                    holder.tv_number.setText(bmi);
                }
                // BMI has no unit, so the suffix is cleared explicitly; otherwise a recycled row
                // could keep a "%" or "级" from another indicator.
                holder.tv_percent.setText("");
            } else if (groupPosition == 1) {
                holder.iv_image.setImageResource(R.drawable.tzl_rate);
                holder.tv_textName.setText("体脂率");
                holder.tv_number.setText("0");
                holder.tv_percent.setText("%");
            } else if (groupPosition == 2) {
                holder.iv_image.setImageResource(R.drawable.nzzfdj_rate);
                holder.tv_textName.setText("内脏脂肪等级");
                holder.tv_number.setText("0");
                holder.tv_percent.setText("级");
            } else if (groupPosition == 3) {
                holder.iv_image.setImageResource(R.drawable.pxzfl_rate);
                holder.tv_textName.setText("皮下脂肪率");
                holder.tv_number.setText("0");
                holder.tv_percent.setText("%");
            } else if (groupPosition == 4) {
                holder.iv_image.setImageResource(R.drawable.ggjl_rate);
                holder.tv_textName.setText("骨骼肌率");
                holder.tv_number.setText("0");
                holder.tv_percent.setText("%");
            } else if (groupPosition == 5) {
                holder.iv_image.setImageResource(R.drawable.tsf_rate);
                holder.tv_textName.setText("体水分");
                holder.tv_number.setText("0");
                holder.tv_percent.setText("%");
            } else if (groupPosition == 6) {
                holder.iv_image.setImageResource(R.drawable.dbz_rate);
                holder.tv_textName.setText("蛋白质");
                holder.tv_number.setText("0");
                holder.tv_percent.setText("%");
            }
        } else if ("2".equals(type)) {//type为2时按报告数据显示
            // Mode "2" shows the result label and its background on every row. Whether the section
            // header shows depends on the row's position relative to valuesize below.
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.rl_typebackground.setVisibility(View.VISIBLE);
            // valuesize splits the rows into an attention block followed by a reassuring block.
            // Values 1 to 6 mean both blocks exist. 7 means every row needs attention. Anything
            // else, including 0, a negative number or a number above 7, falls through to the
            // all-reassuring branch. A null or non-numeric valuesize makes Integer.parseInt throw
            // NumberFormatException here.
            if (Integer.parseInt(valuesize) > 0 && Integer.parseInt(valuesize) < 7) {
                // The last row of the attention block hides its divider because the next row opens
                // the reassuring block with its own header; with valuesize "3" that is group 2.
                if (groupPosition == Integer.parseInt(valuesize) - 1) {
                    holder.groupline.setVisibility(View.GONE);
                }
                // Group 0 opens the attention block: it shows the header with the considerations
                // icon and text built from valuesize, e.g. "3项指标需要注意", and it gets the top gap.
                if (groupPosition == 0) {//需要注意的指标的标题
                    view.setPadding(0, UIUtils.dip2px(10), 0, 0);
                    holder.rl_considerations.setVisibility(View.VISIBLE);
                    holder.iv_considerations.setImageResource(R.drawable.considerations);
                    holder.tv_considerations.setText(valuesize + "项指标需要注意");
                } else if (groupPosition == Integer.parseInt(valuesize)) {//放心指标的标题
                    holder.rl_considerations.setVisibility(View.VISIBLE);
                    holder.iv_considerations.setImageResource(R.drawable.considerations_right);
                    holder.tv_considerations.setText(keysize + "项放心指标");
                    view.setPadding(0, UIUtils.dip2px(10), 0, 0);
                } else {
                    view.setPadding(0, 0, 0, 0);
                    holder.rl_considerations.setVisibility(View.GONE);
                    holder.iv_considerations.setImageResource(R.drawable.considerations);
                    holder.tv_considerations.setText(valuesize + "项指标需要注意");
                }
            } else if (Integer.parseInt(valuesize) > 0 && Integer.parseInt(valuesize) == 7) {//全部是不正常的指标
                if (groupPosition == 0) {//需要注意的指标的标题
                    view.setPadding(0, UIUtils.dip2px(10), 0, 0);
                    holder.rl_considerations.setVisibility(View.VISIBLE);
                    holder.iv_considerations.setImageResource(R.drawable.considerations);
                    holder.tv_considerations.setText(valuesize + "项指标需要注意");
                } else {
                    view.setPadding(0, 0, 0, 0);
                    holder.rl_considerations.setVisibility(View.GONE);
                    holder.iv_considerations.setImageResource(R.drawable.considerations);
                    holder.tv_considerations.setText(valuesize + "项指标需要注意");
                }
            } else {//全部是正常的指标
                if (groupPosition == 0) {//所有都是正常的放心指标
                    view.setPadding(0, UIUtils.dip2px(10), 0, 0);
                    holder.rl_considerations.setVisibility(View.VISIBLE);
                    holder.iv_considerations.setImageResource(R.drawable.considerations_right);
                    holder.tv_considerations.setText("共检测" + keysize + "项指标，全部都是放心指标");
                } else {
                    view.setPadding(0, 0, 0, 0);
                    holder.rl_considerations.setVisibility(View.GONE);
                    holder.iv_considerations.setImageResource(R.drawable.considerations_right);
                    holder.tv_considerations.setText("共检测" + keysize + "项指标，全部都是放心指标");
                }
            }

            // Unlike mode "1", the indicator is matched by the bean's name, so row order follows
            // mDatas, and the value and result label come from the bean unparsed. A name matching
            // none of the seven leaves icon, name, value, unit and label as the layout or a
            // recycled row left them.
            if ("BMI".equals(mDatas.get(groupPosition).name)) {
                holder.iv_image.setImageResource(R.drawable.bim);
                holder.tv_textName.setText("BMI");
                holder.tv_number.setText(mDatas.get(groupPosition).value);
                holder.tv_percent.setText("");
                holder.tv_type.setText(mDatas.get(groupPosition).type);
                // For BMI through skeletal muscle rate, only the label "标准" gets the green
                // background; any other label, high or low, gets the plain results drawable.
                if ("标准".equals(mDatas.get(groupPosition).type)) {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                } else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                }
            } else if ("体脂率".equals(mDatas.get(groupPosition).name)) {
                holder.iv_image.setImageResource(R.drawable.tzl_rate);
                holder.tv_textName.setText("体脂率");
                holder.tv_number.setText(mDatas.get(groupPosition).value);
                holder.tv_percent.setText("%");
                holder.tv_type.setText(mDatas.get(groupPosition).type);
                if ("标准".equals(mDatas.get(groupPosition).type)) {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                } else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                }
            } else if ("内脏脂肪等级".equals(mDatas.get(groupPosition).name)) {
                holder.iv_image.setImageResource(R.drawable.nzzfdj_rate);
                holder.tv_textName.setText("内脏脂肪等级");
                holder.tv_number.setText(mDatas.get(groupPosition).value);
                holder.tv_type.setText(mDatas.get(groupPosition).type);
                holder.tv_percent.setText("级");
                if ("标准".equals(mDatas.get(groupPosition).type)) {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                } else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                }
            } else if ("皮下脂肪率".equals(mDatas.get(groupPosition).name)) {
                holder.iv_image.setImageResource(R.drawable.pxzfl_rate);
                holder.tv_textName.setText("皮下脂肪率");
                holder.tv_number.setText(mDatas.get(groupPosition).value);
                holder.tv_type.setText(mDatas.get(groupPosition).type);
                holder.tv_percent.setText("%");
                if ("标准".equals(mDatas.get(groupPosition).type)) {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                } else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                }
            } else if ("骨骼肌率".equals(mDatas.get(groupPosition).name)) {
                holder.iv_image.setImageResource(R.drawable.ggjl_rate);
                holder.tv_textName.setText("骨骼肌率");
                holder.tv_number.setText(mDatas.get(groupPosition).value);
                holder.tv_type.setText(mDatas.get(groupPosition).type);
                holder.tv_percent.setText("%");
                if ("标准".equals(mDatas.get(groupPosition).type)) {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                } else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                }
            } else if ("体水分".equals(mDatas.get(groupPosition).name)) {
                holder.iv_image.setImageResource(R.drawable.tsf_rate);
                holder.tv_textName.setText("体水分");
                holder.tv_number.setText(mDatas.get(groupPosition).value);
                holder.tv_type.setText(mDatas.get(groupPosition).type);
                holder.tv_percent.setText("%");
                // Body water and protein use the opposite test: only "偏低" gets the plain results
                // drawable, and every other label, including one above standard, gets the green
                // one.
                if ("偏低".equals(mDatas.get(groupPosition).type)) {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                } else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                }
            } else if ("蛋白质".equals(mDatas.get(groupPosition).name)) {
                holder.iv_image.setImageResource(R.drawable.dbz_rate);
                holder.tv_textName.setText("蛋白质");
                holder.tv_type.setText(mDatas.get(groupPosition).type);
                holder.tv_number.setText(mDatas.get(groupPosition).value);
                holder.tv_percent.setText("%");
                if ("偏低".equals(mDatas.get(groupPosition).type)) {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results);
                } else {
                    holder.rl_typebackground.setBackgroundResource(R.drawable.results_green);
                }
            }
        }
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view;
        // Child rows inflate their own layout but reuse the same ViewHolder class, filling only
        // the scale fields. The holder is stored as the tag and read back when the list passes the
        // view in again as convertView.
        if (convertView == null) {
            view = View.inflate(mActivity, R.layout.healthyreport_expandlist_child_item_layout, null);
            holder = new ViewHolder();
            holder.tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
            holder.tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
            holder.tv_text3 = (TextView) view.findViewById(R.id.tv_text3);
            holder.tv_text4 = (TextView) view.findViewById(R.id.tv_text4);
            holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            holder.rl_view1 = (RelativeLayout) view.findViewById(R.id.rl_view1);
            holder.rl_view2 = (RelativeLayout) view.findViewById(R.id.rl_view2);
            holder.rl_view3 = (RelativeLayout) view.findViewById(R.id.rl_view3);
            holder.rl_view4 = (RelativeLayout) view.findViewById(R.id.rl_view4);
            holder.rl_view5 = (RelativeLayout) view.findViewById(R.id.rl_view5);
            holder.xView1 = view.findViewById(R.id.xView1);
            holder.xView2 = view.findViewById(R.id.xView2);
            holder.xView3 = view.findViewById(R.id.xView3);
            holder.xView4 = view.findViewById(R.id.xView4);
            holder.tv_type1 = (TextView) view.findViewById(R.id.tv_type1);
            holder.tv_type2 = (TextView) view.findViewById(R.id.tv_type2);
            holder.tv_type3 = (TextView) view.findViewById(R.id.tv_type3);
            holder.tv_type4 = (TextView) view.findViewById(R.id.tv_type4);
            holder.tv_type5 = (TextView) view.findViewById(R.id.tv_type5);
            holder.iv_image1 = (ImageView) view.findViewById(R.id.iv_image1);
            holder.iv_image2 = (ImageView) view.findViewById(R.id.iv_image2);
            holder.iv_image3 = (ImageView) view.findViewById(R.id.iv_image3);
            holder.iv_image4 = (ImageView) view.findViewById(R.id.iv_image4);
            holder.iv_image5 = (ImageView) view.findViewById(R.id.iv_image5);
            holder.viewbackground1 = view.findViewById(R.id.viewbackground1);
            holder.viewbackground2 = view.findViewById(R.id.viewbackground2);
            holder.viewbackground3 = view.findViewById(R.id.viewbackground3);
            holder.viewbackground4 = view.findViewById(R.id.viewbackground4);
            holder.viewbackground5 = view.findViewById(R.id.viewbackground5);
            holder.lineView = view.findViewById(R.id.lineView);
            holder.tv_middle = (TextView) view.findViewById(R.id.tv_middle);
            holder.linesmiddleView = view.findViewById(R.id.linesmiddleView);
            holder.tvBottonText = (TextView) view.findViewById(R.id.tvBottonText);
            holder.ll_context = (LinearLayout) view.findViewById(R.id.ll_context);
            holder.child_line_dasg = view.findViewById(R.id.child_line_dasg);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // The dashed line under a child follows the same rule as the group dividers: it is hidden
        // for the last data row and, in the next step, for the last row of the attention block.
        if (groupPosition == mDatas.size() - 1) {
            holder.child_line_dasg.setVisibility(View.GONE);
        } else {
            holder.child_line_dasg.setVisibility(View.VISIBLE);
        }
        // Unlike the group view, this parse is guarded against null, so mode "1" works without
        // setValusSize; a non-numeric string still throws NumberFormatException. With valuesize
        // "3", group 2's child drops its dashed line.
        if (valuesize != null && Integer.parseInt(valuesize) > 0) {
            if (groupPosition == Integer.parseInt(valuesize) - 1) {
                holder.child_line_dasg.setVisibility(View.GONE);
            }
        }
        // type为1时显示固定的参考范围
        if ("1".equals(type)) {
            // Mode "1" never marks a segment with a face, so all five face icons are hidden before
            // the fixed scale is drawn.
            holder.iv_image1.setVisibility(View.GONE);
            holder.iv_image2.setVisibility(View.GONE);
            holder.iv_image3.setVisibility(View.GONE);
            holder.iv_image4.setVisibility(View.GONE);
            holder.iv_image5.setVisibility(View.GONE);
            // The fixed BMI scale has three colored segments split at the labels 18.5 and 24, with
            // the names 偏轻, 标准 and 偏高 under them and the BMI definition in tv_content. The fourth
            // and fifth segments, their names and the unused boundary labels are hidden.
            if (groupPosition == 0) {
                holder.tv_text1.setVisibility(View.VISIBLE);
                holder.tv_text2.setVisibility(View.VISIBLE);
                holder.tv_text3.setVisibility(View.GONE);
                holder.tv_text4.setVisibility(View.GONE);

                holder.tv_text1.setText("18.5");
                holder.tv_text2.setText("24");

                holder.rl_view1.setVisibility(View.VISIBLE);
                holder.rl_view2.setVisibility(View.VISIBLE);
                holder.rl_view3.setVisibility(View.VISIBLE);
                holder.rl_view4.setVisibility(View.GONE);
                holder.rl_view5.setVisibility(View.GONE);
                holder.viewbackground1.setVisibility(View.VISIBLE);
                holder.viewbackground2.setVisibility(View.VISIBLE);
                holder.viewbackground3.setVisibility(View.VISIBLE);
                holder.viewbackground4.setVisibility(View.GONE);
                holder.viewbackground5.setVisibility(View.GONE);
                holder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                holder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                holder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));
                holder.viewbackground4.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));
                holder.viewbackground5.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground5));
                holder.xView1.setVisibility(View.VISIBLE);
                holder.xView2.setVisibility(View.VISIBLE);
                holder.xView3.setVisibility(View.GONE);
                holder.xView4.setVisibility(View.GONE);
                holder.tv_type1.setVisibility(View.VISIBLE);
                holder.tv_type2.setVisibility(View.VISIBLE);
                holder.tv_type3.setVisibility(View.VISIBLE);
                holder.tv_type4.setVisibility(View.GONE);
                holder.tv_type5.setVisibility(View.GONE);
                holder.tv_type1.setText("偏轻");
                holder.tv_type2.setText("标准");
                holder.tv_type3.setText("偏高");
                holder.tv_content.setVisibility(View.VISIBLE);
                holder.tv_content.setText("BMI:是指身体质量指数，国际上常用的衡量人体胖瘦程度以及是否健康的一个标准");
                holder.lineView.setVisibility(View.GONE);
                holder.tv_middle.setVisibility(View.GONE);
                holder.linesmiddleView.setVisibility(View.GONE);
                holder.tvBottonText.setVisibility(View.GONE);
            } else if (groupPosition == 1) {
                // Body fat is the only fixed scale with four segments: it shows three boundaries
                // (18.5%, 24%, 28%), three separators, rl_view4 with color viewbackground5 and a
                // fourth name "严重偏高".
                holder.tv_text1.setVisibility(View.VISIBLE);
                holder.tv_text2.setVisibility(View.VISIBLE);
                holder.tv_text3.setVisibility(View.VISIBLE);
                holder.tv_text4.setVisibility(View.GONE);

                holder.tv_text1.setText("18.5%");
                holder.tv_text2.setText("24%");
                holder.tv_text3.setText("28%");

                holder.rl_view1.setVisibility(View.VISIBLE);
                holder.rl_view2.setVisibility(View.VISIBLE);
                holder.rl_view3.setVisibility(View.VISIBLE);
                holder.rl_view4.setVisibility(View.VISIBLE);
                holder.rl_view5.setVisibility(View.GONE);
                holder.viewbackground1.setVisibility(View.VISIBLE);
                holder.viewbackground2.setVisibility(View.VISIBLE);
                holder.viewbackground3.setVisibility(View.VISIBLE);
                holder.viewbackground4.setVisibility(View.VISIBLE);
                holder.viewbackground5.setVisibility(View.GONE);
                holder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                holder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                holder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));
                holder.viewbackground4.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground5));
                holder.viewbackground5.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground5));
                holder.xView1.setVisibility(View.VISIBLE);
                holder.xView2.setVisibility(View.VISIBLE);
                holder.xView3.setVisibility(View.VISIBLE);
                holder.xView4.setVisibility(View.GONE);
                holder.tv_type1.setVisibility(View.VISIBLE);
                holder.tv_type2.setVisibility(View.VISIBLE);
                holder.tv_type3.setVisibility(View.VISIBLE);
                holder.tv_type4.setVisibility(View.VISIBLE);
                holder.tv_type5.setVisibility(View.GONE);
                holder.tv_type1.setText("偏轻");
                holder.tv_type2.setText("标准");
                holder.tv_type3.setText("偏高");
                holder.tv_type4.setText("严重偏高");
                holder.tv_content.setVisibility(View.VISIBLE);
                holder.tv_content.setText("体脂率：是指人体内脂肪重量在人体总体重中所占的比例，它反映人体脂肪含量的多少，又称体脂百分比");
                holder.lineView.setVisibility(View.GONE);
                holder.tv_middle.setVisibility(View.GONE);
                holder.linesmiddleView.setVisibility(View.GONE);
                holder.tvBottonText.setVisibility(View.GONE);
            } else if (groupPosition == 2) {
                // Visceral fat level keeps the three-segment BMI layout with boundaries "9%" and
                // "14%", but hides tv_content, so no definition text appears.
                holder.tv_text1.setVisibility(View.VISIBLE);
                holder.tv_text2.setVisibility(View.VISIBLE);
                holder.tv_text3.setVisibility(View.GONE);
                holder.tv_text4.setVisibility(View.GONE);

                holder.tv_text1.setText("9%");
                holder.tv_text2.setText("14%");

                holder.rl_view1.setVisibility(View.VISIBLE);
                holder.rl_view2.setVisibility(View.VISIBLE);
                holder.rl_view3.setVisibility(View.VISIBLE);
                holder.rl_view4.setVisibility(View.GONE);
                holder.rl_view5.setVisibility(View.GONE);
                holder.viewbackground1.setVisibility(View.VISIBLE);
                holder.viewbackground2.setVisibility(View.VISIBLE);
                holder.viewbackground3.setVisibility(View.VISIBLE);
                holder.viewbackground4.setVisibility(View.GONE);
                holder.viewbackground5.setVisibility(View.GONE);
                holder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                holder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                holder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));
                holder.viewbackground4.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));
                holder.viewbackground5.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground5));
                holder.xView1.setVisibility(View.VISIBLE);
                holder.xView2.setVisibility(View.VISIBLE);
                holder.xView3.setVisibility(View.GONE);
                holder.xView4.setVisibility(View.GONE);
                holder.tv_type1.setVisibility(View.VISIBLE);
                holder.tv_type2.setVisibility(View.VISIBLE);
                holder.tv_type3.setVisibility(View.VISIBLE);
                holder.tv_type4.setVisibility(View.GONE);
                holder.tv_type5.setVisibility(View.GONE);
                holder.tv_type1.setText("偏轻");
                holder.tv_type2.setText("标准");
                holder.tv_type3.setText("偏高");
                holder.tv_content.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
                holder.tv_middle.setVisibility(View.GONE);
                holder.linesmiddleView.setVisibility(View.GONE);
                holder.tvBottonText.setVisibility(View.GONE);
            } else if (groupPosition == 3) {
                // Subcutaneous fat rate uses the same three-segment layout with boundaries "8.6%"
                // and "16.7%" and no definition text.
                holder.tv_text1.setVisibility(View.VISIBLE);
                holder.tv_text2.setVisibility(View.VISIBLE);
                holder.tv_text3.setVisibility(View.GONE);
                holder.tv_text4.setVisibility(View.GONE);

                holder.tv_text1.setText("8.6%");
                holder.tv_text2.setText("16.7%");

                holder.rl_view1.setVisibility(View.VISIBLE);
                holder.rl_view2.setVisibility(View.VISIBLE);
                holder.rl_view3.setVisibility(View.VISIBLE);
                holder.rl_view4.setVisibility(View.GONE);
                holder.rl_view5.setVisibility(View.GONE);
                holder.viewbackground1.setVisibility(View.VISIBLE);
                holder.viewbackground2.setVisibility(View.VISIBLE);
                holder.viewbackground3.setVisibility(View.VISIBLE);
                holder.viewbackground4.setVisibility(View.GONE);
                holder.viewbackground5.setVisibility(View.GONE);
                holder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                holder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                holder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));
                holder.viewbackground4.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));
                holder.viewbackground5.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground5));
                holder.xView1.setVisibility(View.VISIBLE);
                holder.xView2.setVisibility(View.VISIBLE);
                holder.xView3.setVisibility(View.GONE);
                holder.xView4.setVisibility(View.GONE);
                holder.tv_type1.setVisibility(View.VISIBLE);
                holder.tv_type2.setVisibility(View.VISIBLE);
                holder.tv_type3.setVisibility(View.VISIBLE);
                holder.tv_type4.setVisibility(View.GONE);
                holder.tv_type5.setVisibility(View.GONE);
                holder.tv_type1.setText("偏轻");
                holder.tv_type2.setText("标准");
                holder.tv_type3.setText("偏高");
                holder.tv_content.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
                holder.tv_middle.setVisibility(View.GONE);
                holder.linesmiddleView.setVisibility(View.GONE);
                holder.tvBottonText.setVisibility(View.GONE);
            } else if (groupPosition == 4) {
                // Skeletal muscle rate switches the third segment to color viewbackground6 and
                // names it "充足"; groups 5 and 6 repeat this layout and differ only in their
                // boundary labels.
                holder.tv_text1.setVisibility(View.VISIBLE);
                holder.tv_text2.setVisibility(View.VISIBLE);
                holder.tv_text3.setVisibility(View.GONE);
                holder.tv_text4.setVisibility(View.GONE);

                holder.tv_text1.setText("49%");
                holder.tv_text2.setText("59%");

                holder.rl_view1.setVisibility(View.VISIBLE);
                holder.rl_view2.setVisibility(View.VISIBLE);
                holder.rl_view3.setVisibility(View.VISIBLE);
                holder.rl_view4.setVisibility(View.GONE);
                holder.rl_view5.setVisibility(View.GONE);
                holder.viewbackground1.setVisibility(View.VISIBLE);
                holder.viewbackground2.setVisibility(View.VISIBLE);
                holder.viewbackground3.setVisibility(View.VISIBLE);
                holder.viewbackground4.setVisibility(View.GONE);
                holder.viewbackground5.setVisibility(View.GONE);
                holder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                holder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                holder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground6));
                holder.viewbackground4.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));
                holder.viewbackground5.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground5));
                holder.xView1.setVisibility(View.VISIBLE);
                holder.xView2.setVisibility(View.VISIBLE);
                holder.xView3.setVisibility(View.GONE);
                holder.xView4.setVisibility(View.GONE);
                holder.tv_type1.setVisibility(View.VISIBLE);
                holder.tv_type2.setVisibility(View.VISIBLE);
                holder.tv_type3.setVisibility(View.VISIBLE);
                holder.tv_type4.setVisibility(View.GONE);
                holder.tv_type5.setVisibility(View.GONE);
                holder.tv_type1.setText("偏轻");
                holder.tv_type2.setText("标准");
                holder.tv_type3.setText("充足");
                holder.tv_content.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
                holder.tv_middle.setVisibility(View.GONE);
                holder.linesmiddleView.setVisibility(View.GONE);
                holder.tvBottonText.setVisibility(View.GONE);
            } else if (groupPosition == 5) {
                holder.tv_text1.setVisibility(View.VISIBLE);
                holder.tv_text2.setVisibility(View.VISIBLE);
                holder.tv_text3.setVisibility(View.GONE);
                holder.tv_text4.setVisibility(View.GONE);

                holder.tv_text1.setText("49%");
                holder.tv_text2.setText("59%");

                holder.rl_view1.setVisibility(View.VISIBLE);
                holder.rl_view2.setVisibility(View.VISIBLE);
                holder.rl_view3.setVisibility(View.VISIBLE);
                holder.rl_view4.setVisibility(View.GONE);
                holder.rl_view5.setVisibility(View.GONE);
                holder.viewbackground1.setVisibility(View.VISIBLE);
                holder.viewbackground2.setVisibility(View.VISIBLE);
                holder.viewbackground3.setVisibility(View.VISIBLE);
                holder.viewbackground4.setVisibility(View.GONE);
                holder.viewbackground5.setVisibility(View.GONE);
                holder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                holder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                holder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground6));
                holder.viewbackground4.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));
                holder.viewbackground5.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground5));
                holder.xView1.setVisibility(View.VISIBLE);
                holder.xView2.setVisibility(View.VISIBLE);
                holder.xView3.setVisibility(View.GONE);
                holder.xView4.setVisibility(View.GONE);
                holder.tv_type1.setVisibility(View.VISIBLE);
                holder.tv_type2.setVisibility(View.VISIBLE);
                holder.tv_type3.setVisibility(View.VISIBLE);
                holder.tv_type4.setVisibility(View.GONE);
                holder.tv_type5.setVisibility(View.GONE);
                holder.tv_type1.setText("偏轻");
                holder.tv_type2.setText("标准");
                holder.tv_type3.setText("充足");
                holder.tv_content.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
                holder.tv_middle.setVisibility(View.GONE);
                holder.linesmiddleView.setVisibility(View.GONE);
                holder.tvBottonText.setVisibility(View.GONE);
            } else if (groupPosition == 6) {
                // Protein shows the same layout as groups 4 and 5, with boundaries "16%" and
                // "18%".
                holder.tv_text1.setVisibility(View.VISIBLE);
                holder.tv_text2.setVisibility(View.VISIBLE);
                holder.tv_text3.setVisibility(View.GONE);
                holder.tv_text4.setVisibility(View.GONE);

                holder.tv_text1.setText("16%");
                holder.tv_text2.setText("18%");

                holder.rl_view1.setVisibility(View.VISIBLE);
                holder.rl_view2.setVisibility(View.VISIBLE);
                holder.rl_view3.setVisibility(View.VISIBLE);
                holder.rl_view4.setVisibility(View.GONE);
                holder.rl_view5.setVisibility(View.GONE);
                holder.viewbackground1.setVisibility(View.VISIBLE);
                holder.viewbackground2.setVisibility(View.VISIBLE);
                holder.viewbackground3.setVisibility(View.VISIBLE);
                holder.viewbackground4.setVisibility(View.GONE);
                holder.viewbackground5.setVisibility(View.GONE);
                holder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                holder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                holder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground6));
                holder.viewbackground4.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));
                holder.viewbackground5.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground5));
                holder.xView1.setVisibility(View.VISIBLE);
                holder.xView2.setVisibility(View.VISIBLE);
                holder.xView3.setVisibility(View.GONE);
                holder.xView4.setVisibility(View.GONE);
                holder.tv_type1.setVisibility(View.VISIBLE);
                holder.tv_type2.setVisibility(View.VISIBLE);
                holder.tv_type3.setVisibility(View.VISIBLE);
                holder.tv_type4.setVisibility(View.GONE);
                holder.tv_type5.setVisibility(View.GONE);
                holder.tv_type1.setText("偏轻");
                holder.tv_type2.setText("标准");
                holder.tv_type3.setText("充足");
                holder.tv_content.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
                holder.tv_middle.setVisibility(View.GONE);
                holder.linesmiddleView.setVisibility(View.GONE);
                holder.tvBottonText.setVisibility(View.GONE);
            }
        } else {
            // Any type other than "1", including null, draws the scale from the bean. All faces
            // start hidden, and each branch then shows exactly one face.
            holder.iv_image1.setVisibility(View.GONE);
            holder.iv_image2.setVisibility(View.GONE);
            holder.iv_image3.setVisibility(View.GONE);
            holder.iv_image4.setVisibility(View.GONE);
            holder.iv_image5.setVisibility(View.GONE);
            if ("BMI".equals(mDatas.get(groupPosition).name)) {
                // The bean's down string holds comma-separated boundaries and up holds the segment
                // names, e.g. down "18.5,24" with three names in up. BMI needs at least two
                // boundaries and three names, or the index reads below throw
                // ArrayIndexOutOfBoundsException.
                String[] text = mDatas.get(groupPosition).down.split(",");
                // This local array named type hides the adapter's type field for the rest of the
                // branch, while mDatas.get(groupPosition).type still means the bean's result
                // label.
                String[] type = mDatas.get(groupPosition).up.split(",");

                holder.rl_view1.setVisibility(View.VISIBLE);
                holder.rl_view2.setVisibility(View.VISIBLE);
                holder.rl_view3.setVisibility(View.VISIBLE);
                holder.rl_view4.setVisibility(View.GONE);
                holder.rl_view5.setVisibility(View.GONE);
                holder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                holder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                holder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));

                holder.tv_text1.setVisibility(View.VISIBLE);
                holder.tv_text2.setVisibility(View.VISIBLE);
                holder.tv_text3.setVisibility(View.GONE);
                holder.tv_text4.setVisibility(View.GONE);

                holder.xView1.setVisibility(View.VISIBLE);
                holder.xView2.setVisibility(View.VISIBLE);
                holder.xView3.setVisibility(View.GONE);
                holder.xView4.setVisibility(View.GONE);

                holder.tv_type1.setVisibility(View.VISIBLE);
                holder.tv_type2.setVisibility(View.VISIBLE);
                holder.tv_type3.setVisibility(View.VISIBLE);
                holder.tv_type4.setVisibility(View.GONE);
                holder.tv_type5.setVisibility(View.GONE);

                // BMI boundaries are shown as given, without a unit suffix; the empty-string
                // prefix only turns the element into text.
                holder.tv_text1.setText("" + text[0]);
                holder.tv_text2.setText("" + text[1]);
                holder.tv_type1.setText(type[0]);
                holder.tv_type2.setText(type[1]);
                holder.tv_type3.setText(type[2]);
                holder.tv_content.setVisibility(View.VISIBLE);
                // Only BMI and body fat show lineView and tv_middle: tv_middle carries a fixed
                // definition, while tv_content carries the bean's own desc text.
                holder.lineView.setVisibility(View.VISIBLE);
                holder.tv_middle.setVisibility(View.VISIBLE);
                holder.linesmiddleView.setVisibility(View.GONE);
                holder.tvBottonText.setVisibility(View.GONE);
                holder.tv_content.setText(mDatas.get(groupPosition).desc);
                holder.tv_middle.setText("BMI:是指身体质量指数，国际常用的衡量人体胖瘦程度以及是否健康的一个标准");

                // The bean's value is parsed as a float and compared with the boundaries. Below
                // text[0] picks segment 1; from text[0] up to but not including text[1] picks
                // segment 2; anything else picks segment 3. With boundaries 18.5 and 24, "22"
                // shows the happy face over segment 2, and "24" lands in segment 3. A non-numeric
                // value throws NumberFormatException.
                if (Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(text[0])) {
                    holder.iv_image1.setVisibility(View.VISIBLE);
                    holder.iv_image1.setImageResource(R.drawable.unhappy);
                } else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(text[0]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(text[1])) {
                    holder.iv_image2.setVisibility(View.VISIBLE);
                    holder.iv_image2.setImageResource(R.drawable.happy);
                } else {
                    holder.iv_image3.setVisibility(View.VISIBLE);
                    holder.iv_image3.setImageResource(R.drawable.unhappy);
                }

                // The result label then overrides the numeric placement. When the bean's type
                // equals the i-th name in up, all faces are hidden and the face for segment i is
                // shown instead. With value "22" and a label equal to the third name, the face
                // moves from segment 2 to segment 3. If no name matches, the numeric face stays;
                // if several match, the last one wins. The bean's type must not be null.
                for (int i = 0; i < type.length; i++) {
                    if (mDatas.get(groupPosition).type.equals(type[i])) {
                        holder.iv_image1.setVisibility(View.GONE);
                        holder.iv_image2.setVisibility(View.GONE);
                        holder.iv_image3.setVisibility(View.GONE);
                        holder.iv_image4.setVisibility(View.GONE);
                        holder.iv_image5.setVisibility(View.GONE);
                        if (i == 0) {
                            holder.iv_image1.setVisibility(View.VISIBLE);
                            holder.iv_image1.setImageResource(R.drawable.unhappy);
                        } else if (i == 1) {
                            holder.iv_image2.setVisibility(View.VISIBLE);
                            holder.iv_image2.setImageResource(R.drawable.happy);
                        } else if (i == 2) {
                            holder.iv_image3.setVisibility(View.VISIBLE);
                            holder.iv_image3.setImageResource(R.drawable.unhappy);
                        }
                    }
                }
            } else if ("体脂率".equals(mDatas.get(groupPosition).name)) {
                // Body fat needs three boundaries and four names, shown with a "%" suffix, and it
                // fills tv_text3, xView3 and rl_view4 for the fourth segment.
                String[] text = mDatas.get(groupPosition).down.split(",");
                String[] type = mDatas.get(groupPosition).up.split(",");

                holder.rl_view1.setVisibility(View.VISIBLE);
                holder.rl_view2.setVisibility(View.VISIBLE);
                holder.rl_view3.setVisibility(View.VISIBLE);
                holder.rl_view4.setVisibility(View.VISIBLE);
                holder.rl_view5.setVisibility(View.GONE);
                holder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                holder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                holder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));
                holder.viewbackground4.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground5));
                holder.tv_text1.setVisibility(View.VISIBLE);
                holder.tv_text2.setVisibility(View.VISIBLE);
                holder.tv_text3.setVisibility(View.VISIBLE);
                holder.tv_text4.setVisibility(View.GONE);
                holder.xView1.setVisibility(View.VISIBLE);
                holder.xView2.setVisibility(View.VISIBLE);
                holder.xView3.setVisibility(View.VISIBLE);
                holder.xView4.setVisibility(View.GONE);
                holder.tv_type1.setVisibility(View.VISIBLE);
                holder.tv_type2.setVisibility(View.VISIBLE);
                holder.tv_type3.setVisibility(View.VISIBLE);
                holder.tv_type4.setVisibility(View.VISIBLE);
                holder.tv_type5.setVisibility(View.GONE);
                holder.tv_text1.setText("" + text[0] + "%");
                holder.tv_text2.setText("" + text[1] + "%");
                holder.tv_text3.setText("" + text[2] + "%");
                holder.tv_type1.setText(type[0]);
                holder.tv_type2.setText(type[1]);
                holder.tv_type3.setText(type[2]);
                holder.tv_type4.setText(type[3]);
                holder.tv_content.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
                holder.tv_middle.setVisibility(View.VISIBLE);
                holder.linesmiddleView.setVisibility(View.GONE);
                holder.tvBottonText.setVisibility(View.GONE);

                holder.tv_content.setText(mDatas.get(groupPosition).desc);
                holder.tv_middle.setText("体脂率：是指人体内脂肪重量在人体总体重中所占的比例，它反映人体内脂肪含量的多少，又称体脂百分比");
                // A fourth segment catches values at or above text[2], shown with the veryunhappy
                // face. With boundaries 18.5, 24 and 28, "30" lands there, while "25" gets the
                // unhappy face in segment 3.
                if (Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(text[0])) {
                    holder.iv_image1.setVisibility(View.VISIBLE);
                    holder.iv_image1.setImageResource(R.drawable.unhappy);
                } else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(text[0]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(text[1])) {
                    holder.iv_image2.setVisibility(View.VISIBLE);
                    holder.iv_image2.setImageResource(R.drawable.happy);
                } else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(text[1]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(text[2])) {
                    holder.iv_image3.setVisibility(View.VISIBLE);
                    holder.iv_image3.setImageResource(R.drawable.unhappy);
                } else {
                    holder.iv_image4.setVisibility(View.VISIBLE);
                    holder.iv_image4.setImageResource(R.drawable.veryunhappy);
                }

                // Same label override as for BMI, extended to index 3 so a label equal to the
                // fourth name marks the fourth segment.
                for (int i = 0; i < type.length; i++) {
                    if (mDatas.get(groupPosition).type.equals(type[i])) {
                        holder.iv_image1.setVisibility(View.GONE);
                        holder.iv_image2.setVisibility(View.GONE);
                        holder.iv_image3.setVisibility(View.GONE);
                        holder.iv_image4.setVisibility(View.GONE);
                        holder.iv_image5.setVisibility(View.GONE);
                        if (i == 0) {
                            holder.iv_image1.setVisibility(View.VISIBLE);
                            holder.iv_image1.setImageResource(R.drawable.unhappy);
                        } else if (i == 1) {
                            holder.iv_image2.setVisibility(View.VISIBLE);
                            holder.iv_image2.setImageResource(R.drawable.happy);
                        } else if (i == 2) {
                            holder.iv_image3.setVisibility(View.VISIBLE);
                            holder.iv_image3.setImageResource(R.drawable.unhappy);
                        } else if (i == 3) {
                            holder.iv_image4.setVisibility(View.VISIBLE);
                            holder.iv_image4.setImageResource(R.drawable.veryunhappy);
                        }
                    }
                }
            } else if ("内脏脂肪等级".equals(mDatas.get(groupPosition).name)) {
                // The visceral fat scale starts one color later, using viewbackground3 to
                // viewbackground5, and its boundaries carry no "%" suffix.
                String[] text = mDatas.get(groupPosition).down.split(",");
                String[] type = mDatas.get(groupPosition).up.split(",");

                holder.rl_view1.setVisibility(View.VISIBLE);
                holder.rl_view2.setVisibility(View.VISIBLE);
                holder.rl_view3.setVisibility(View.VISIBLE);
                holder.rl_view4.setVisibility(View.GONE);
                holder.rl_view5.setVisibility(View.GONE);
                holder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                holder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));
                holder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground5));

                holder.tv_text1.setVisibility(View.VISIBLE);
                holder.tv_text2.setVisibility(View.VISIBLE);
                holder.tv_text3.setVisibility(View.GONE);
                holder.tv_text4.setVisibility(View.GONE);

                holder.xView1.setVisibility(View.VISIBLE);
                holder.xView2.setVisibility(View.VISIBLE);
                holder.xView3.setVisibility(View.GONE);
                holder.xView4.setVisibility(View.GONE);

                holder.tv_type1.setVisibility(View.VISIBLE);
                holder.tv_type2.setVisibility(View.VISIBLE);
                holder.tv_type3.setVisibility(View.VISIBLE);
                holder.tv_type4.setVisibility(View.GONE);
                holder.tv_type5.setVisibility(View.GONE);

                holder.tv_text1.setText("" + text[0]);
                holder.tv_text2.setText("" + text[1]);
                holder.tv_type1.setText(type[0]);
                holder.tv_type2.setText(type[1]);
                holder.tv_type3.setText(type[2]);
                holder.tv_content.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.GONE);
                holder.tv_middle.setVisibility(View.GONE);
                holder.linesmiddleView.setVisibility(View.GONE);
                holder.tvBottonText.setVisibility(View.GONE);
                holder.tv_content.setText(mDatas.get(groupPosition).desc);
                // Faces are reversed here: the lowest segment is happy, the middle one unhappy and
                // the top one veryunhappy. With boundaries 9 and 14, "5" shows happy over segment
                // 1 and "15" shows veryunhappy over segment 3.
                if (Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(text[0])) {
                    holder.iv_image1.setVisibility(View.VISIBLE);
                    holder.iv_image1.setImageResource(R.drawable.happy);
                } else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(text[0]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(text[1])) {
                    holder.iv_image2.setVisibility(View.VISIBLE);
                    holder.iv_image2.setImageResource(R.drawable.unhappy);
                } else {
                    holder.iv_image3.setVisibility(View.VISIBLE);
                    holder.iv_image3.setImageResource(R.drawable.veryunhappy);
                }

                // The label override keeps the reversed faces, so a label equal to the first name
                // still marks segment 1 as happy.
                for (int i = 0; i < type.length; i++) {
                    if (mDatas.get(groupPosition).type.equals(type[i])) {
                        holder.iv_image1.setVisibility(View.GONE);
                        holder.iv_image2.setVisibility(View.GONE);
                        holder.iv_image3.setVisibility(View.GONE);
                        holder.iv_image4.setVisibility(View.GONE);
                        holder.iv_image5.setVisibility(View.GONE);
                        if (i == 0) {
                            holder.iv_image1.setVisibility(View.VISIBLE);
                            holder.iv_image1.setImageResource(R.drawable.happy);
                        } else if (i == 1) {
                            holder.iv_image2.setVisibility(View.VISIBLE);
                            holder.iv_image2.setImageResource(R.drawable.unhappy);
                        } else if (i == 2) {
                            holder.iv_image3.setVisibility(View.VISIBLE);
                            holder.iv_image3.setImageResource(R.drawable.veryunhappy);
                        }
                    }
                }
            } else if ("皮下脂肪率".equals(mDatas.get(groupPosition).name)) {
                // Subcutaneous fat uses the BMI face pattern (unhappy, happy, unhappy) but shows
                // its boundaries with a "%" suffix.
                String[] text = mDatas.get(groupPosition).down.split(",");
                String[] type = mDatas.get(groupPosition).up.split(",");

                holder.rl_view1.setVisibility(View.VISIBLE);
                holder.rl_view2.setVisibility(View.VISIBLE);
                holder.rl_view3.setVisibility(View.VISIBLE);
                holder.rl_view4.setVisibility(View.GONE);
                holder.rl_view5.setVisibility(View.GONE);
                holder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                holder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                holder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground4));

                holder.tv_text1.setVisibility(View.VISIBLE);
                holder.tv_text2.setVisibility(View.VISIBLE);
                holder.tv_text3.setVisibility(View.GONE);
                holder.tv_text4.setVisibility(View.GONE);

                holder.xView1.setVisibility(View.VISIBLE);
                holder.xView2.setVisibility(View.VISIBLE);
                holder.xView3.setVisibility(View.GONE);
                holder.xView4.setVisibility(View.GONE);

                holder.tv_type1.setVisibility(View.VISIBLE);
                holder.tv_type2.setVisibility(View.VISIBLE);
                holder.tv_type3.setVisibility(View.VISIBLE);
                holder.tv_type4.setVisibility(View.GONE);
                holder.tv_type5.setVisibility(View.GONE);

                holder.tv_text1.setText("" + text[0] + "%");
                holder.tv_text2.setText("" + text[1] + "%");
                holder.tv_type1.setText(type[0]);
                holder.tv_type2.setText(type[1]);
                holder.tv_type3.setText(type[2]);
                holder.tv_content.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.GONE);
                holder.tv_middle.setVisibility(View.GONE);
                holder.linesmiddleView.setVisibility(View.GONE);
                holder.tvBottonText.setVisibility(View.GONE);
                holder.tv_content.setText(mDatas.get(groupPosition).desc);

                if (Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(text[0])) {
                    holder.iv_image1.setVisibility(View.VISIBLE);
                    holder.iv_image1.setImageResource(R.drawable.unhappy);
                } else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(text[0]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(text[1])) {
                    holder.iv_image2.setVisibility(View.VISIBLE);
                    holder.iv_image2.setImageResource(R.drawable.happy);
                } else {
                    holder.iv_image3.setVisibility(View.VISIBLE);
                    holder.iv_image3.setImageResource(R.drawable.unhappy);
                }

                for (int i = 0; i < type.length; i++) {
                    if (mDatas.get(groupPosition).type.equals(type[i])) {

                        holder.iv_image1.setVisibility(View.GONE);
                        holder.iv_image2.setVisibility(View.GONE);
                        holder.iv_image3.setVisibility(View.GONE);
                        holder.iv_image4.setVisibility(View.GONE);
                        holder.iv_image5.setVisibility(View.GONE);
                        if (i == 0) {
                            holder.iv_image1.setVisibility(View.VISIBLE);
                            holder.iv_image1.setImageResource(R.drawable.unhappy);
                        } else if (i == 1) {
                            holder.iv_image2.setVisibility(View.VISIBLE);
                            holder.iv_image2.setImageResource(R.drawable.happy);
                        } else if (i == 2) {
                            holder.iv_image3.setVisibility(View.VISIBLE);
                            holder.iv_image3.setImageResource(R.drawable.unhappy);
                        }
                    }
                }
            } else if ("骨骼肌率".equals(mDatas.get(groupPosition).name)) {
                // Skeletal muscle colors its third segment with viewbackground6. Its faces run
                // unhappy, happy, unhappy, with the top segment from text[1] upward.
                String[] text = mDatas.get(groupPosition).down.split(",");
                String[] type = mDatas.get(groupPosition).up.split(",");

                holder.rl_view1.setVisibility(View.VISIBLE);
                holder.rl_view2.setVisibility(View.VISIBLE);
                holder.rl_view3.setVisibility(View.VISIBLE);
                holder.rl_view4.setVisibility(View.GONE);
                holder.rl_view5.setVisibility(View.GONE);
                holder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                holder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                holder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground6));

                holder.tv_text1.setVisibility(View.VISIBLE);
                holder.tv_text2.setVisibility(View.VISIBLE);
                holder.tv_text3.setVisibility(View.GONE);
                holder.tv_text4.setVisibility(View.GONE);

                holder.xView1.setVisibility(View.VISIBLE);
                holder.xView2.setVisibility(View.VISIBLE);
                holder.xView3.setVisibility(View.GONE);
                holder.xView4.setVisibility(View.GONE);

                holder.tv_type1.setVisibility(View.VISIBLE);
                holder.tv_type2.setVisibility(View.VISIBLE);
                holder.tv_type3.setVisibility(View.VISIBLE);
                holder.tv_type4.setVisibility(View.GONE);
                holder.tv_type5.setVisibility(View.GONE);

                holder.tv_text1.setText("" + text[0] + "%");
                holder.tv_text2.setText("" + text[1] + "%");
                holder.tv_type1.setText(type[0]);
                holder.tv_type2.setText(type[1]);
                holder.tv_type3.setText(type[2]);
                holder.tv_content.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.GONE);
                holder.tv_middle.setVisibility(View.GONE);
                holder.linesmiddleView.setVisibility(View.GONE);
                holder.tvBottonText.setVisibility(View.GONE);
                holder.tv_content.setText(mDatas.get(groupPosition).desc);


                if (Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(text[0])) {
                    holder.iv_image1.setVisibility(View.VISIBLE);
                    holder.iv_image1.setImageResource(R.drawable.unhappy);
                } else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(text[0]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(text[1])) {
                    holder.iv_image2.setVisibility(View.VISIBLE);
                    holder.iv_image2.setImageResource(R.drawable.happy);
                } else {
                    holder.iv_image3.setVisibility(View.VISIBLE);
                    holder.iv_image3.setImageResource(R.drawable.unhappy);
                }

                for (int i = 0; i < type.length; i++) {
                    if (mDatas.get(groupPosition).type.equals(type[i])) {
                        holder.iv_image1.setVisibility(View.GONE);
                        holder.iv_image2.setVisibility(View.GONE);
                        holder.iv_image3.setVisibility(View.GONE);
                        holder.iv_image4.setVisibility(View.GONE);
                        holder.iv_image5.setVisibility(View.GONE);
                        if (i == 0) {
                            holder.iv_image1.setVisibility(View.VISIBLE);
                            holder.iv_image1.setImageResource(R.drawable.unhappy);
                        } else if (i == 1) {
                            holder.iv_image2.setVisibility(View.VISIBLE);
                            holder.iv_image2.setImageResource(R.drawable.happy);
                        } else if (i == 2) {
                            holder.iv_image3.setVisibility(View.VISIBLE);
                            holder.iv_image3.setImageResource(R.drawable.unhappy);
                        }
                    }
                }
            } else if ("体水分".equals(mDatas.get(groupPosition).name)) {
                // Body water uses the same viewbackground6 third segment as skeletal muscle. It
                // treats the top segment as best, so values at or above text[1] get the veryhappy
                // face.
                String[] text = mDatas.get(groupPosition).down.split(",");
                String[] type = mDatas.get(groupPosition).up.split(",");

                holder.rl_view1.setVisibility(View.VISIBLE);
                holder.rl_view2.setVisibility(View.VISIBLE);
                holder.rl_view3.setVisibility(View.VISIBLE);
                holder.rl_view4.setVisibility(View.GONE);
                holder.rl_view5.setVisibility(View.GONE);
                holder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                holder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                holder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground6));

                holder.tv_text1.setVisibility(View.VISIBLE);
                holder.tv_text2.setVisibility(View.VISIBLE);
                holder.tv_text3.setVisibility(View.GONE);
                holder.tv_text4.setVisibility(View.GONE);

                holder.xView1.setVisibility(View.VISIBLE);
                holder.xView2.setVisibility(View.VISIBLE);
                holder.xView3.setVisibility(View.GONE);
                holder.xView4.setVisibility(View.GONE);

                holder.tv_type1.setVisibility(View.VISIBLE);
                holder.tv_type2.setVisibility(View.VISIBLE);
                holder.tv_type3.setVisibility(View.VISIBLE);
                holder.tv_type4.setVisibility(View.GONE);
                holder.tv_type5.setVisibility(View.GONE);

                holder.tv_text1.setText("" + text[0] + "%");
                holder.tv_text2.setText("" + text[1] + "%");
                holder.tv_type1.setText(type[0]);
                holder.tv_type2.setText(type[1]);
                holder.tv_type3.setText(type[2]);
                holder.tv_content.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.GONE);
                holder.tv_middle.setVisibility(View.GONE);
                holder.linesmiddleView.setVisibility(View.GONE);
                holder.tvBottonText.setVisibility(View.GONE);
                holder.tv_content.setText(mDatas.get(groupPosition).desc);


                // With boundaries 49 and 59, "45" shows unhappy over segment 1, "52" happy over
                // segment 2 and "60" veryhappy over segment 3.
                if (Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(text[0])) {
                    holder.iv_image1.setVisibility(View.VISIBLE);
                    holder.iv_image1.setImageResource(R.drawable.unhappy);
                } else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(text[0]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(text[1])) {
                    holder.iv_image2.setVisibility(View.VISIBLE);
                    holder.iv_image2.setImageResource(R.drawable.happy);
                } else {
                    holder.iv_image3.setVisibility(View.VISIBLE);
                    holder.iv_image3.setImageResource(R.drawable.veryhappy);
                }

                // The label override uses the same unhappy, happy, veryhappy order, so a label
                // equal to the third name marks segment 3 as veryhappy.
                for (int i = 0; i < type.length; i++) {
                    if (mDatas.get(groupPosition).type.equals(type[i])) {
                        holder.iv_image1.setVisibility(View.GONE);
                        holder.iv_image2.setVisibility(View.GONE);
                        holder.iv_image3.setVisibility(View.GONE);
                        holder.iv_image4.setVisibility(View.GONE);
                        holder.iv_image5.setVisibility(View.GONE);
                        if (i == 0) {
                            holder.iv_image1.setVisibility(View.VISIBLE);
                            holder.iv_image1.setImageResource(R.drawable.unhappy);
                        } else if (i == 1) {
                            holder.iv_image2.setVisibility(View.VISIBLE);
                            holder.iv_image2.setImageResource(R.drawable.happy);
                        } else if (i == 2) {
                            holder.iv_image3.setVisibility(View.VISIBLE);
                            holder.iv_image3.setImageResource(R.drawable.veryhappy);
                        }
                    }
                }
            } else if ("蛋白质".equals(mDatas.get(groupPosition).name)) {
                // Protein mirrors body water exactly: the same colors, the same "%" boundaries and
                // the same face order, with veryhappy above text[1].
                String[] text = mDatas.get(groupPosition).down.split(",");
                String[] type = mDatas.get(groupPosition).up.split(",");
                holder.rl_view1.setVisibility(View.VISIBLE);
                holder.rl_view2.setVisibility(View.VISIBLE);
                holder.rl_view3.setVisibility(View.VISIBLE);
                holder.rl_view4.setVisibility(View.GONE);
                holder.rl_view5.setVisibility(View.GONE);
                holder.viewbackground1.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground2));
                holder.viewbackground2.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground3));
                holder.viewbackground3.setBackgroundColor(mActivity.getResources().getColor(R.color.viewbackground6));

                holder.tv_text1.setVisibility(View.VISIBLE);
                holder.tv_text2.setVisibility(View.VISIBLE);
                holder.tv_text3.setVisibility(View.GONE);
                holder.tv_text4.setVisibility(View.GONE);

                holder.xView1.setVisibility(View.VISIBLE);
                holder.xView2.setVisibility(View.VISIBLE);
                holder.xView3.setVisibility(View.GONE);
                holder.xView4.setVisibility(View.GONE);

                holder.tv_type1.setVisibility(View.VISIBLE);
                holder.tv_type2.setVisibility(View.VISIBLE);
                holder.tv_type3.setVisibility(View.VISIBLE);
                holder.tv_type4.setVisibility(View.GONE);
                holder.tv_type5.setVisibility(View.GONE);

                holder.tv_text1.setText("" + text[0] + "%");
                holder.tv_text2.setText("" + text[1] + "%");
                holder.tv_type1.setText(type[0]);
                holder.tv_type2.setText(type[1]);
                holder.tv_type3.setText(type[2]);
                holder.tv_content.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.GONE);
                holder.tv_middle.setVisibility(View.GONE);
                holder.linesmiddleView.setVisibility(View.GONE);
                holder.tvBottonText.setVisibility(View.GONE);
                holder.tv_content.setText(mDatas.get(groupPosition).desc);

                if (Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(text[0])) {
                    holder.iv_image1.setVisibility(View.VISIBLE);
                    holder.iv_image1.setImageResource(R.drawable.unhappy);
                } else if (Float.parseFloat(mDatas.get(groupPosition).value) >= Float.parseFloat(text[0]) && Float.parseFloat(mDatas.get(groupPosition).value) < Float.parseFloat(text[1])) {
                    holder.iv_image2.setVisibility(View.VISIBLE);
                    holder.iv_image2.setImageResource(R.drawable.happy);
                } else {
                    holder.iv_image3.setVisibility(View.VISIBLE);
                    holder.iv_image3.setImageResource(R.drawable.veryhappy);
                }

                for (int i = 0; i < type.length; i++) {
                    if (mDatas.get(groupPosition).type.equals(type[i])) {
                        holder.iv_image1.setVisibility(View.GONE);
                        holder.iv_image2.setVisibility(View.GONE);
                        holder.iv_image3.setVisibility(View.GONE);
                        holder.iv_image4.setVisibility(View.GONE);
                        holder.iv_image5.setVisibility(View.GONE);
                        if (i == 0) {
                            holder.iv_image1.setVisibility(View.VISIBLE);
                            holder.iv_image1.setImageResource(R.drawable.unhappy);
                        } else if (i == 1) {
                            holder.iv_image2.setVisibility(View.VISIBLE);
                            holder.iv_image2.setImageResource(R.drawable.happy);
                        } else if (i == 2) {
                            holder.iv_image3.setVisibility(View.VISIBLE);
                            holder.iv_image3.setImageResource(R.drawable.veryhappy);
                        }
                    }
                }
            }
        }
        //测量完成后把分界值文字居中放到各分段之间
        holder.rl_view1.post(new Runnable() {
            @Override
            public void run() {
                // Posting makes this run after the current bind returns, so rl_view1 normally has
                // a measured width. A row that was never laid out would read width 0, placing each
                // label just one gap from the left edge.
                int width = holder.rl_view1.getMeasuredWidth();
                int dp4 = UIUtils.dip2px(4);
                // tv_text1's width is halved with integer division before widening to double, so a
                // 41 px label gives 20. That single half-width is used to center all four labels.
                double dpWidth = holder.tv_text1.getWidth() / 2;
                // Label n is placed at n segment widths plus n gaps of dip2px(4), minus the
                // half-width, which puts its center on the n-th boundary when segments are equal
                // and spaced by that gap. For a 200 px segment, a 12 px gap and a 40 px label:
                // tv_text1 goes to 200+12-20=192, tv_text2 to 404 and tv_text3 to 616.
                holder.tv_text1.setX((float) (width + dp4 * 1 - dpWidth));
                holder.tv_text2.setX((float) (width * 2 + dp4 * 2 - dpWidth));
                holder.tv_text3.setX((float) (width * 3 + dp4 * 3 - dpWidth));
                holder.tv_text4.setX((float) (width * 4 + dp4 * 4 - dpWidth));
            }
        });

        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children report themselves selectable, so the ExpandableListView can deliver child
        // clicks for the scale rows.
        return true;
    }

    /**
     * One holder class serves both row layouts. Group rows fill the name, value, unit, icon,
     * arrow, divider, header and result-label fields. Child rows fill the scale fields. Fields a
     * row's layout does not own stay null, and the bind methods only touch the fields their own
     * layout filled.
     */
    public class ViewHolder {
        private TextView tv_textName;
        private TextView tv_number;
        private TextView tv_percent;
        private ImageView iv_image;
        private ImageView iv_upDown;
        private View groupline;
        private TextView tv_type;//标准、偏低等结果
        private TextView tv_considerations;
        private RelativeLayout rl_considerations;
        private ImageView iv_considerations;
        /**
         * Filled only by child rows; in mode "2" it shows the fixed definition text for BMI and
         * body fat, and it is hidden everywhere else.
         */
        private TextView tv_middle;


        /**
         * Boundary labels between segments; their text is set per indicator, and their x position
         * is set afterwards by the Runnable posted in getChildView.
         */
        private TextView tv_text1, tv_text2, tv_text3, tv_text4;
        /**
         * Up to five scale segments; rl_view1's measured width is the unit the posted Runnable
         * uses to place the boundary labels.
         */
        private RelativeLayout rl_view1, rl_view2, rl_view3, rl_view4, rl_view5;
        /**
         * Colored bars inside the segments, tinted per indicator from the viewbackground color
         * resources.
         */
        private View viewbackground1, viewbackground2, viewbackground3, viewbackground4, viewbackground5;
        /**
         * Names printed under each segment; in mode "2" they come from the bean's comma-separated
         * up string, in index order.
         */
        private TextView tv_type1, tv_type2, tv_type3, tv_type4, tv_type5;
        private TextView tv_content;
        private RelativeLayout rl_typebackground;
        /**
         * Face markers above the segments; after a mode "2" bind exactly one is visible, and after
         * a mode "1" bind none is.
         */
        private ImageView iv_image1, iv_image2, iv_image3, iv_image4, iv_image5;
        /**
         * Separators between segments, shown in the same number as the visible boundary labels:
         * two for three segments and three for four.
         */
        private View xView1, xView2, xView3, xView4;
        private TextView tvBottonText;
        private View lineView;
        private View linesmiddleView;
        private LinearLayout ll_context;
        /**
         * Dashed line under a child row, hidden for the last data row and for the last row of the
         * attention block.
         */
        private View child_line_dasg;
    }
}
