/*
 * Builds and immediately shows a hint dialog with a title, body text and a confirm button that
 * dismisses it. Each createDialog call replaces the stored dialog, so the confirm listener acts on
 * the most recent one.
 */
package com.veldaza.shop_online.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.veldaza.shop_online.R;

public class LimitHintUtil {

    private Dialog dialog;

    public void createDialog(Activity activity, String title, String content) {
        dialog = new Dialog(activity, R.style.signDialog);
        View view = View.inflate(activity, R.layout.dialog_limit_hint_layout, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvContent = view.findViewById(R.id.tvContent);
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // Back can close the dialog, but taps outside it do not.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 285/375 of the screen width, multiplied first so integer division loses less:
        // for a 1080 px screen, 1080 * 285 = 307800, / 375 = 820.
        params.width = UIUtils.getScreenWidth(activity) * 285 / 375;//设置宽
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(params.width, params.height);

        dialog.show();
    }
}
