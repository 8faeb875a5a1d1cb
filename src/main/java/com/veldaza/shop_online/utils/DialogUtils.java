/*
 * Builds bottom-anchored, full-screen-width dialogs: a body-weight ruler, a body-circumference
 * ruler, a weight-comparison notice, and pickers for adding a food or a sport. One instance holds
 * one current Dialog in the dialog field, plus the values that dialog edits, so each show call
 * replaces what the previous one stored and dismissDialog closes only the latest. The two ruler
 * dialogs hand their value to an OnSelectedListener and the comparison notice calls an
 * OnPublishListener. The food and sport pickers instead post an AddFoodSportEvent on the default
 * EventBus. In the pickers, every ruler or unit change recomputes the calories kept in calory, and
 * confirm sends that value.
 */
package com.veldaza.shop_online.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.CalculateEnergyActivity;
import com.veldaza.shop_online.activity.FoodDetailActivity;
import com.veldaza.shop_online.adapter.FoodUnitRvAdapter;
import com.veldaza.shop_online.bean.FoodBean;
import com.veldaza.shop_online.bean.SportBean;
import com.veldaza.shop_online.bean.event.AddFoodSportEvent;
import com.veldaza.shop_online.view.AutoLocateHorizontalView;
import com.veldaza.shop_online.view.DecimalScaleRulerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * The class is its own click listener only for the weight ruler's cancel and confirm buttons;
 * every other dialog wires lambdas to its buttons.
 */
public class DialogUtils implements View.OnClickListener {

    /**
     * Holds the dialog most recently built by any show method; each show method overwrites it, and
     * dismissDialog always acts on whatever it holds now.
     */
    private Dialog dialog;
    private OnSelectedListener onSelectedListener;
    private OnPublishListener onPublishListener;

    /**
     * Keeps the last value the weight ruler reported, even when that dialog was cancelled, and a
     * later call with a non-positive weight starts from it (60 on a fresh instance).
     */
    private float mWeight = 60;
    private float mAround = 80;
    /**
     * The amount on the picker ruler, counted in the current unit. The food and sport pickers
     * share it: the sport picker sets it to 60, and a food unit change resets it to 100 or 1.
     */
    private float mFoodWeight = 100;

    private DecimalScaleRulerView mAddFoodRuler;
    private TextView tvValue;
    private String foodSportsId;
    private String name;
    private String imgUrl;
    /**
     * Null means the food has no unit list, so the amount counts as grams with a factor of 1.
     */
    private FoodBean.ResultInfoBean.UnitBean mCurrentUnit;
    /**
     * Integer kilocalories as a String, truncated toward zero, and posted as-is when confirm is
     * tapped.
     */
    private String calory;
    private TextView tvVerticalEnergy;
    private TextView tvVerticalWeight;
    private TextView tvCurrentWeight;
    private TextView tvUnit;

    public void createDialog(Activity activity, String title, float weight, OnSelectedListener onSelectedListener) {
        // A weight of zero or less keeps the current mWeight rather than putting an invalid start
        // on the ruler.
        if (weight > 0)
            mWeight = weight;
        this.onSelectedListener = onSelectedListener;
        dialog = new Dialog(activity, R.style.signDialog);
        View view = View.inflate(activity, R.layout.dialog_ruler_layout, null);
        View vBottomLine = view.findViewById(R.id.vBottomLine);
        TextView tvClear = view.findViewById(R.id.tvClear);
        // dialog_ruler_layout carries a divider and a clear action that this weight dialog does
        // not use, so both are hidden.
        vBottomLine.setVisibility(View.INVISIBLE);
        tvClear.setVisibility(View.GONE);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        view.findViewById(R.id.tvConfirm).setOnClickListener(this);
        TextView tvDialogTitle = view.findViewById(R.id.tvDialogTitle);
        tvDialogTitle.setText(title);
        tvValue = view.findViewById(R.id.tvValue);
        // The float is concatenated directly, so a weight of 60 shows as "60.0" followed by the
        // kilogram unit.
        tvValue.setText(mWeight + "公斤");
        DecimalScaleRulerView ruler = view.findViewById(R.id.ruler);
        // The ruler spans 30 to 200 kilograms and starts at mWeight.
        ruler.initViewParam(mWeight, 30, 200, 1);
        // Each drag updates both the label and mWeight, and onClick reports mWeight when confirm
        // is tapped.
        ruler.setValueChangeListener(value -> {
            tvValue.setText(value + "公斤");
            mWeight = value;
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomDialog);

        WindowManager.LayoutParams lp = window.getAttributes();
        int screenWidth = UIUtils.getScreenWidth(activity);
        // Width is set to the full screen width; combined with bottom gravity, this makes the
        // dialog a full-width sheet along the bottom edge.
        lp.width = screenWidth;

        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setAttributes(lp);
        dialog.show();
    }

    public void createDialog(Activity activity, int part, float around, OnSelectedListener onSelectedListener) {
        // Without a positive measurement, the dialog starts at the default AroundUtils gives for
        // this body part.
        if (around > 0)
            mAround = around;
        else
            mAround = AroundUtils.getDefaultValue(part);
        this.onSelectedListener = onSelectedListener;
        dialog = new Dialog(activity, R.style.signDialog);
        View view = View.inflate(activity, R.layout.dialog_around_layout, null);
        // These lambdas replace this object as the click listener, so onClick never runs for this
        // dialog and confirm reports mAround, not mWeight.
        view.findViewById(R.id.tvCancel).setOnClickListener((v) -> {
            dismissDialog();
        });
        view.findViewById(R.id.tvConfirm).setOnClickListener((v) -> {
            dismissDialog();
            // The dialog is dismissed before the callback runs, so a listener that opens another
            // dialog does not meet this one still showing.
            if (onSelectedListener != null)
                onSelectedListener.onSelected(mAround);
        });

        TextView tvDialogTitle = view.findViewById(R.id.tvDialogTitle);
        ImageView ivPart = view.findViewById(R.id.ivPart);
        tvDialogTitle.setText(AroundUtils.getAroundTitle(part));
        ivPart.setImageResource(AroundUtils.getAroundPartImg(part));
        tvValue = view.findViewById(R.id.tvValue);
        tvValue.setText(mAround + "厘米");
        DecimalScaleRulerView ruler = view.findViewById(R.id.ruler);
        // AroundUtils supplies the ruler bounds for the part: index 0 is the minimum and index 1
        // the maximum.
        ruler.initViewParam(mAround,
                AroundUtils.getAroundMinAndMax(part)[0],
                AroundUtils.getAroundMinAndMax(part)[1], 1);
        ruler.setValueChangeListener(value -> {
            tvValue.setText(value + "厘米");
            mAround = value;
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomDialog);

        WindowManager.LayoutParams lp = window.getAttributes();
        int screenWidth = UIUtils.getScreenWidth(activity);
        lp.width = screenWidth;

        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setAttributes(lp);
        dialog.show();
    }

    public void createDialog(Activity activity, float lastWeight, float currntWeight, int count, OnPublishListener onPublishListener) {
        this.onPublishListener = onPublishListener;
        dialog = new Dialog(activity, R.style.signDialog);
        View view = View.inflate(activity, R.layout.dialog_show_weight_compare, null);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // The title text depends on the record count and on which direction the weight moved; see
        // getCompareTitle.
        tvTitle.setText(getCompareTitle(lastWeight, currntWeight, count));
        TextView tvClose = view.findViewById(R.id.tvClose);
        TextView tvPublish = view.findViewById(R.id.tvPublish);
        tvClose.setOnClickListener((v) -> {
            dismissDialog();
        });
        tvPublish.setOnClickListener((v) -> {
            // Dismisses the dialog first and only then notifies the publish listener, which may be
            // null.
            dismissDialog();
            if (onPublishListener != null)
                onPublishListener.onPublish();
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomDialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        int screenWidth = UIUtils.getScreenWidth(activity);
        lp.width = screenWidth;

        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Builds the styled title. A count of zero or less is treated as the first record. Otherwise
     * the two weights are compared: with last 70 and current 68.5, the loss branch inserts the 1.5
     * difference as an enlarged green number, a gain uses the other color, and equal weights give
     * plain text with no highlighted number.
     */
    private SpannableStringBuilder getCompareTitle(float lastWeight, float currntWeight, int count) {
        SpanUtils spanUtils = new SpanUtils();
        if (count <= 0) {
            spanUtils.append("恭喜你，完成了第").append("1").setFontSize(30, true).setForegroundColor(Color.parseColor("#92c94a")).append("次记录");
        } else {
            if (currntWeight < lastWeight) {
                // The difference is always positive here because the subtraction order follows the
                // branch; it goes through StringUtils.formatStr with pattern "0.0" and is appended
                // as its own segment before the size and color calls.
                spanUtils.append("恭喜你，比上次瘦了").append(StringUtils.formatStr(String.valueOf(lastWeight - currntWeight), "0.0", "0.0")).setFontSize(30, true).setForegroundColor(Color.parseColor("#92c94a")).append("公斤，继续努力");
            } else if (currntWeight > lastWeight) {
                spanUtils.append("要注意啦，比上次胖了").append(StringUtils.formatStr(String.valueOf(currntWeight - lastWeight), "0.0", "0.0")).setFontSize(30, true).setForegroundColor(Color.parseColor("#fd8970")).append("公斤，加油喔");
            } else {
                spanUtils.append("和上次比体重没有变化，加油喔");
            }
        }
        return spanUtils.create();
    }

    @Override
    public void onClick(View v) {
        // Only the two button ids of the weight dialog reach this switch, since the other dialogs
        // use lambdas.
        switch (v.getId()) {
            case R.id.tvCancel:
                dismissDialog();
                break;
            case R.id.tvConfirm:
                dismissDialog();
                if (onSelectedListener != null)
                    onSelectedListener.onSelected(mWeight);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when no dialog has been built yet or the current one is already closed, so
     * repeated taps on close and confirm don't fail.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }


    public void showAddFoodDialog(Activity activity, FoodBean.ResultInfoBean.ListBean listBean, int viewType) {
        // With no activity or no food, the method returns without building a dialog or changing
        // any state.
        if (activity == null || listBean == null)
            return;
        foodSportsId = listBean.id;
        name = listBean.name;
        imgUrl = listBean.thumb_image_url;
        // Clears any unit left from an earlier food so the calorie math starts with a factor of 1
        // until a unit is chosen below.
        mCurrentUnit = null;
        dialog = new Dialog(activity, R.style.signDialog);
        View view = View.inflate(activity, R.layout.dialog_add_food_layout, null);

        RelativeLayout rlFoodDetail = view.findViewById(R.id.rlFoodDetail);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        ImageView ivFood = view.findViewById(R.id.ivFood);
        TextView tvFoodName = view.findViewById(R.id.tvFoodName);
        TextView tvEnergy = view.findViewById(R.id.tvEnergy);
        ImageView ivArrow = view.findViewById(R.id.ivArrow);

        tvVerticalEnergy = view.findViewById(R.id.tvVerticalEnergy);
        tvVerticalWeight = view.findViewById(R.id.tvVerticalWeight);
        tvCurrentWeight = view.findViewById(R.id.tvCurrentWeight);
        tvUnit = view.findViewById(R.id.tvUnit);
        TextView tvAboutWeight = view.findViewById(R.id.tvAboutWeight);
        mAddFoodRuler = view.findViewById(R.id.ruler);
        AutoLocateHorizontalView vIndicator = view.findViewById(R.id.vIndicator);
        // The unit indicator shows three unit slots at a time.
        vIndicator.setItemCount(3);
        vIndicator.setOnSelectedPositionChangedListener(new AutoLocateHorizontalView.OnSelectedPositionChangedListener() {
            @Override
            public void selectedPositionChanged(int pos) {
                // mCurrentUnit must be assigned before processUnitChanged, because that method
                // reads the unit's weight from it. An empty or null unit list makes the listener
                // ignore position changes.
                if (listBean.units != null && listBean.units.size() > 0) {
                    mCurrentUnit = listBean.units.get(pos);
                    processUnitChanged(listBean, pos, viewType);
                }
            }
        });
        vIndicator.setLayoutManager(new LinearLayoutManager(activity));
        FoodUnitRvAdapter foodUnitRvAdapter = new FoodUnitRvAdapter(activity, listBean.units);

        if (listBean.units != null && listBean.units.size() > 0) {
            vIndicator.setAdapter(foodUnitRvAdapter);
            tvVerticalEnergy.setText(StringUtils.formatStr(listBean.calory, "0.##", "0") + "千卡");
            // The label pairs the food's base weight with the name of the first unit.
            tvVerticalWeight.setText(formatBaseWeight(listBean.weight) + listBean.units.get(0).unit);
            // The indicator starts on position 0 without reporting it, so that unit is taken here.
            mCurrentUnit = listBean.units.get(0);
            processUnitChanged(listBean, 0, viewType);
        } else {
            // With no unit list, calories are computed for the current amount in grams. On a fresh
            // instance, an amount of 100 with calory "52" and weight "100" gives 100*52/100 = 52.
            calory = String.valueOf((int) (mFoodWeight * Double.parseDouble(StringUtils.formatNumber(listBean.calory)) / formatBaseWeight(listBean.weight)));
        }

        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An amount of zero or less only shows a toast; the dialog stays open and no event
                // is posted.
                if (mFoodWeight <= 0) {
                    ToastUtils.show("选择的数值不能为0");
                    return;
                }
                AddFoodSportEvent event = new AddFoodSportEvent();
                event.foodSportsId = foodSportsId;
                event.name = name;
                event.num = String.valueOf(mFoodWeight);
                // When no unit was ever chosen, the event falls back to the gram unit, matching
                // the labels.
                event.unit = mCurrentUnit == null ? "克" : mCurrentUnit.unit;
                event.calory = calory;
                event.imgUrl = imgUrl;
                EventBus.getDefault().post(event);
                dismissDialog();
            }
        });
        tvAboutWeight.setOnClickListener((v) -> {
            activity.startActivity(new Intent(activity, CalculateEnergyActivity.class));
        });
        // Only FoodBean.TYPE_NORMAL makes the header open the food detail page, and it shows the arrow to
        // match.
        if (viewType == FoodBean.TYPE_NORMAL) {
            rlFoodDetail.setOnClickListener((v) -> {
                goFoodDetail(activity, listBean.id, listBean.name);
            });
        }
        // INVISIBLE rather than GONE keeps the arrow's space, so the header layout doesn't shift
        // between food types.
        ivArrow.setVisibility(viewType == FoodBean.TYPE_NORMAL ? View.VISIBLE : View.INVISIBLE);
        ivClose.setOnClickListener((v) -> {
            dismissDialog();
        });
        ImageLoader.display(ivFood, listBean.thumb_image_url, R.drawable.wait75);
        tvFoodName.setText(listBean.name);
        // The header states calories per base amount: grams for FoodBean.TYPE_NORMAL and the
        // bean's unit0 for other types.
        tvEnergy.setText(StringUtils.formatStr(listBean.calory, "0.##", "0") + "千卡／"
                + StringUtils.formatStr(listBean.weight, "0.##", "0")
                + (viewType == FoodBean.TYPE_NORMAL ? "克" : listBean.unit0));
        // This runs after processUnitChanged, so at show time the ruler spans 0–1000 from
        // mFoodWeight whatever the first unit is; later unit changes apply their own range.
        mAddFoodRuler.initViewParam(mFoodWeight, 0, 1000, 10);
        mAddFoodRuler.setValueChangeListener((value) -> {
            // Each drag stores the amount and recomputes calories and labels through the food
            // overload.
            mFoodWeight = value;
            processValueChanged(listBean);
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomDialog);

        WindowManager.LayoutParams lp = window.getAttributes();
        int screenWidth = UIUtils.getScreenWidth(activity);
        lp.width = screenWidth;
        lp.windowAnimations = R.style.BottomDialog;
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setAttributes(lp);

        dialog.show();
    }

    private void processValueChanged(FoodBean.ResultInfoBean.ListBean listBean) {
        // The amount is scaled by the chosen unit's weight; with no unit, it is treated as grams
        // with a factor of 1.
        double baseUnit = mCurrentUnit == null ? 1 : formatBaseWeight(mCurrentUnit.weight);
        // For an amount of 2, a unit weight of "150", calory "52" and base weight "100", this
        // gives 2*150*52/100 = 156.
        double v = (mFoodWeight * baseUnit) * Double.parseDouble(StringUtils.formatNumber(listBean.calory)) / formatBaseWeight(listBean.weight);
        // The int cast truncates, so 156.9 becomes "156".
        calory = String.valueOf((int)v);
        tvCurrentWeight.setText(StringUtils.formatStr(String.valueOf(mFoodWeight), "0.##", "0"));
        tvVerticalEnergy.setText(calory + "千卡");
        tvVerticalWeight.setText(StringUtils.formatStr(String.valueOf(mFoodWeight), "0.##", "0") + (mCurrentUnit == null ? "克" : mCurrentUnit.unit));
    }

    private void processUnitChanged(FoodBean.ResultInfoBean.ListBean value, int pos, int mViewType) {
        // Reads the unit the caller has just stored for pos, so the factor matches the newly
        // selected unit.
        double baseWeight = mCurrentUnit == null ? 1 : formatBaseWeight(mCurrentUnit.weight);

        // Switching units resets the amount. The first unit in FoodBean.TYPE_NORMAL restarts at 100 on a
        // 0–1000 ruler; any other unit restarts at 1 on a 0–100 ruler.
        mFoodWeight = pos == 0 && mViewType == FoodBean.TYPE_NORMAL ? 100 : 1;
        mAddFoodRuler.initViewParam(mFoodWeight, 0, pos == 0 && mViewType == FoodBean.TYPE_NORMAL ? 1000 : 100, 10);
        // At position 0 in FoodBean.TYPE_NORMAL, with unit weight "1", calory "52" and base weight
        // "100", the reset amount of 100 gives 100*1*52/100 = 52.
        double v = (mFoodWeight * baseWeight) * Double.parseDouble(StringUtils.formatNumber(value.calory)) / formatBaseWeight(value.weight);
        calory = String.valueOf((int)v);
        tvCurrentWeight.setText(StringUtils.formatStr(String.valueOf(mFoodWeight), "0.##", "0"));
        // The unit label changes only here and, for sports, at setup; the ruler listener leaves it
        // alone.
        tvUnit.setText(mCurrentUnit == null ? "克" : mCurrentUnit.unit);
        tvVerticalEnergy.setText(calory + "千卡");
        tvVerticalWeight.setText(StringUtils.formatStr(String.valueOf(mFoodWeight), "0.##", "0") + (mCurrentUnit == null ? "克" : mCurrentUnit.unit));
    }

    private void goFoodDetail(Activity activity, String id, String name) {
        // The detail page receives the food id under "id" and its name under "title".
        Intent intent = new Intent(activity, FoodDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", name);
        activity.startActivity(intent);
    }


    /**
     * Turns a weight string into a divisor that is never zero or negative. Null or empty gives 1,
     * "0" gives 1, and "250" gives 250.
     */
    private double formatBaseWeight(String weight) {
        if (StringUtils.isEmpty(weight))
            return 1;
        double v = Double.parseDouble(StringUtils.formatStr(weight, "0.##", "0"));
        return v > 0 ? v : 1;
    }


    public void showAddSportDialog(Activity activity, SportBean.ResultInfoBean resultInfoBean, int viewType) {
        if (activity == null || resultInfoBean == null)
            return;
        // Sport amounts start at 60 in the sport's own unit, replacing whatever amount the food
        // picker left behind.
        mFoodWeight = 60;
        foodSportsId = resultInfoBean.id;
        name = resultInfoBean.name;
        imgUrl = resultInfoBean.imgUrl;
        // Calory is preset so that confirming without moving the ruler posts the calories for the
        // starting amount. The food dialog also sets it when shown.
        calory = String.valueOf((int) (mFoodWeight * Double.parseDouble(StringUtils.formatNumber(resultInfoBean.calory)) / formatBaseWeight(resultInfoBean.num)));
        dialog = new Dialog(activity, R.style.signDialog);
        View view = View.inflate(activity, R.layout.dialog_add_food_layout, null);


        TextView tvDialogTitle = view.findViewById(R.id.tvDialogTitle);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        ImageView ivFood = view.findViewById(R.id.ivFood);
        TextView tvFoodName = view.findViewById(R.id.tvFoodName);
        TextView tvEnergy = view.findViewById(R.id.tvEnergy);
        ImageView ivArrow = view.findViewById(R.id.ivArrow);

        tvVerticalEnergy = view.findViewById(R.id.tvVerticalEnergy);
        tvVerticalWeight = view.findViewById(R.id.tvVerticalWeight);
        tvCurrentWeight = view.findViewById(R.id.tvCurrentWeight);
        tvUnit = view.findViewById(R.id.tvUnit);
        TextView tvAboutWeight = view.findViewById(R.id.tvAboutWeight);
        mAddFoodRuler = view.findViewById(R.id.ruler);

        // The sport picker reuses the food layout, so the title is set here and the food-only
        // controls are adjusted below.
        tvDialogTitle.setText("添加运动");
        tvCurrentWeight.setText(StringUtils.formatStr(String.valueOf(mFoodWeight), "0.##", "0"));
        tvUnit.setText(resultInfoBean.unit);
        AutoLocateHorizontalView vIndicator = view.findViewById(R.id.vIndicator);
        vIndicator.setItemCount(3);
        vIndicator.setLayoutManager(new LinearLayoutManager(activity));

        // Wraps the sport's single unit in a one-item list so the shared unit adapter can show it.
        // No position listener is set, so mCurrentUnit stays as it was, and the sport math never
        // reads it.
        FoodBean.ResultInfoBean.UnitBean unitBean = new FoodBean.ResultInfoBean.UnitBean();
        unitBean.unit = "" + resultInfoBean.unit;
        ArrayList<FoodBean.ResultInfoBean.UnitBean> units = new ArrayList<>();
        units.add(unitBean);

        FoodUnitRvAdapter foodUnitRvAdapter = new FoodUnitRvAdapter(activity, units);

        vIndicator.setAdapter(foodUnitRvAdapter);
        tvVerticalEnergy.setText(StringUtils.formatStr(resultInfoBean.calory, "0.##", "0") + "千卡");
        // Until the ruler moves, these labels show the bean's base calories and amount rather than
        // the figures for the starting 60.
        tvVerticalWeight.setText(StringUtils.formatStr(resultInfoBean.num, "0.##", "0") + resultInfoBean.unit);


        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFoodWeight <= 0) {
                    ToastUtils.show("选择的数值不能为0");
                    return;
                }
                AddFoodSportEvent event = new AddFoodSportEvent();
                event.foodSportsId = foodSportsId;
                event.name = name;
                event.num = String.valueOf(mFoodWeight);
                // The event always carries the sport's own unit, never mCurrentUnit.
                event.unit = resultInfoBean.unit;
                event.calory = calory;
                event.imgUrl = imgUrl;
                EventBus.getDefault().post(event);
                dismissDialog();
            }
        });
        // The calorie calculator link is for food only, so it is hidden for sports.
        tvAboutWeight.setVisibility(View.INVISIBLE);

        ivArrow.setVisibility(View.INVISIBLE);
        ivClose.setOnClickListener((v) -> {
            dismissDialog();
        });
        ImageLoader.display(ivFood, resultInfoBean.imgUrl, R.drawable.wait75);
        tvFoodName.setText(resultInfoBean.name);
        tvEnergy.setText(StringUtils.formatStr(resultInfoBean.calory, "0.##", "0") + "千卡／"
                + StringUtils.formatStr(resultInfoBean.num, "0.##", "0") + resultInfoBean.unit);
        mAddFoodRuler.initViewParam(mFoodWeight, 0, 1000, 10);
        mAddFoodRuler.setValueChangeListener((value) -> {
            mFoodWeight = value;
            // resultInfoBean is a SportBean here, so this call resolves to the sport overload,
            // which has no unit factor.
            processValueChanged(resultInfoBean);
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomDialog);

        WindowManager.LayoutParams lp = window.getAttributes();
        int screenWidth = UIUtils.getScreenWidth(activity);
        lp.width = screenWidth;
        lp.windowAnimations = R.style.BottomDialog;
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setAttributes(lp);

        dialog.show();
    }

    private void processValueChanged(SportBean.ResultInfoBean resultInfoBean) {
        // For calory "300" per num "60", an amount of 30 gives 30*300/60 = 150.
        double v = (mFoodWeight) * Double.parseDouble(
                StringUtils.formatNumber(resultInfoBean.calory))
                / formatBaseWeight(resultInfoBean.num);
        calory = String.valueOf((int)v);
        tvCurrentWeight.setText(StringUtils.formatStr(String.valueOf(mFoodWeight), "0.##", "0"));
        tvVerticalEnergy.setText(calory + "千卡");
        // The sport's unit label is appended directly, with no gram fallback.
        tvVerticalWeight.setText(StringUtils.formatStr(String.valueOf(mFoodWeight), "0.##", "0") + resultInfoBean.unit);
    }

    /**
     * The result is in kilograms from the weight dialog or centimetres from the circumference
     * dialog, and it arrives after the dialog has been dismissed.
     */
    public interface OnSelectedListener {
        void onSelected(float result);
    }

    /**
     * Called after the comparison dialog is dismissed, and only when publish is tapped.
     */
    public interface OnPublishListener {
        void onPublish();
    }
}
