/*
 * Computes a relative fat mass figure from a waist measurement and the stored user's stature and
 * gender, and shows a fixed explanatory dialog about that index. getRFMValue reads the current
 * user from UserUtils on every call, so its result follows whichever user is stored at that
 * moment. showRFMDialog does not depend on it and only needs an Activity to attach the dialog to.
 */
package com.veldaza.shop_online.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.UserBean;

public class RFMUtils {

    /**
     * Returns "0" for a zero or negative waist, which also keeps the division below from dividing
     * by zero, and returns "0" when no user or no result_info is stored.
     */
    public static String getRFMValue(double waist){
        if(waist<=0){
            return "0";
        }
        UserBean mUser = UserUtils.getUser();
        if(mUser!=null && mUser.result_info!=null) {
            // stature is passed through StringUtils.formatNumber before parsing, and it must be in
            // the same unit as waist: height 170 and waist 85 give 64 - 20*170/85 = 24.
            double height = Double.parseDouble(StringUtils.formatNumber(mUser.result_info.stature));
            // Only the gender code "2" adds 12; any other value, including null, adds nothing, so
            // the example above becomes 36 for code "2".
            double spExponent = "2".equals(mUser.result_info.gender) ? 1d *12 : 0;
            // The raw double is turned into a string and handed to StringUtils.formatStr with the
            // arguments "0.0" and "0", so callers get that method's formatting rather than the
            // full double.
            return StringUtils.formatStr(String.valueOf(64 - 20 * height / waist + spExponent), "0.0", "0");
        }
        return "0";
    }

    public static void showRFMDialog(Activity activity){
        Dialog dialog=new Dialog(activity,R.style.signDialog);
        View view = View.inflate(activity, R.layout.dialog_rfm_hint_layout, null);
        TextView tvHint = view.findViewById(R.id.tvHint);
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(v -> {
            if(dialog.isShowing()){
                dialog.dismiss();
            }
        });
        tvHint.setText(getRFMHintText());

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // The width is 295/375 of the screen width, for example 590 px on a 750 px wide screen,
        // and the height wraps the content; multiplying before dividing keeps integer rounding to
        // a single step.
        dialog.getWindow().setLayout(UIUtils.getScreenWidth(activity)*295/375, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


    /**
     * 返回提示文字
     */
    private static CharSequence getRFMHintText() {
        // Builds the fixed hint text shown by showRFMDialog; it does not use the user's values,
        // and each setForegroundColor call styles only some of the headings.
        return new SpanUtils()
                .append("RFM为相对脂肪质量指数的简称，美国加州旧金山市希德斯-西奈医疗中心发明的体脂特征指数。")
                .append("\n").append("计算方法：").setForegroundColor(Color.parseColor("#333333"))
                .append("\n").append("RFM=64-(20*身高/腰围)+(12*性别指数)").setForegroundColor(Color.parseColor("#333333"))
                .append("\n").append("性别指数：男=0  女=1")
                .append("\n").append("标准：").setForegroundColor(Color.parseColor("#333333"))
                .append("\n").append("男　　　RFM指征肥胖：>22.8")
                .append("\n").append("　　　　对应体脂率：>20%")
                .append("\n").append("女　　　RFM指征肥胖：>33.9")
                .append("\n").append("　　　　对应体脂率：>30%")
                .append("\n").append("注：").setForegroundColor(Color.parseColor("#FF6E35"))
                .append("\n").append("腰围测量时将皮尺放在髋骨的顶部(肚脐眼位置)，腹部放松，呼气，腹部不要被衣服遮盖，保持皮尺与地面平行。")
                .create();
    }
}
