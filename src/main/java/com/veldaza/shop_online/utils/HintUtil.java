/*
 * Shows a simple title-and-content dialog whose confirm button closes it. Each createDialog call
 * replaces the held dialog, and the confirm listener dismisses whatever the field holds at click
 * time.
 */
package com.veldaza.shop_online.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldaza.shop_online.R;

/**
 * 显示提示窗口（点击按钮后直接隐藏窗口）
 */
public class HintUtil {
    private Dialog dialog;
    public void createDialog(Activity activity, String title, String content) {
        dialog = new Dialog(activity, R.style.signDialog);
        View view = View.inflate(activity, R.layout.dialog_hint_layout, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // Back can close the dialog, but a touch outside cannot.
        dialog.setCanceledOnTouchOutside(false);
        // Width is 285/375 of the screen, e.g. 720 px gives 720 * 285 / 375 = 547 px after integer
        // division.
        dialog.getWindow().setLayout(UIUtils.getScreenWidth(activity) * 285 / 375, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
