/*
 * Shows a full-width bottom dialog with five share targets and a cancel button, and maps each
 * target tap to an index for the listener. The dialog is dismissed before the listener runs, so
 * the callback starts with this dialog already closing; cancel only dismisses. The listener may be
 * null, in which case taps just close the dialog.
 */
package com.veldaza.shop_online.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.veldaza.shop_online.R;

/**
 * Desc:弹框-分享平台选择
 */
public class ShareDialogUtils implements View.OnClickListener {
    /**
     * Replaced on each showShare call; dismissDialog acts only on the latest dialog.
     */
    private Dialog dialog;
    private OnShareClickListener onShareClickListener;

    public void showShare(Activity activity, OnShareClickListener onShareClickListener) {
        this.onShareClickListener=onShareClickListener;

        View view = View.inflate(activity, R.layout.showshare_dialog_layout, null);
        RelativeLayout rlWeixinFriends = (RelativeLayout) view.findViewById(R.id.rl_weixinFragments);
        RelativeLayout rlQQ = (RelativeLayout)view.findViewById(R.id.rl_qqSpace);
        RelativeLayout rlSina = (RelativeLayout)view.findViewById(R.id.rl_xinlang);
        RelativeLayout rlWX = (RelativeLayout)view.findViewById(R.id.rl_weixin);
        RelativeLayout rlQQPlat = (RelativeLayout)view.findViewById(R.id.rl_qq);
        Button btCancel = (Button) view.findViewById(R.id.bt_cancel);
        rlWeixinFriends.setOnClickListener(this);
        rlQQ.setOnClickListener(this);
        rlSina.setOnClickListener(this);
        rlWX.setOnClickListener(this);
        rlQQPlat.setOnClickListener(this);
        btCancel.setOnClickListener(this);

        // Created after the click listeners are wired. The content is MATCH_PARENT, and the window
        // width is then set to the screen width below.
        dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        final Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = UIUtils.getScreenWidth(activity);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setAttributes(lp);
        // Back presses and outside taps close the dialog without calling the listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The index mapping is rl_weixinFragments 0, rl_qqSpace 1, rl_xinlang 2, rl_weixin 3 and
        // rl_qq 4, and listeners depend on these numbers. Any other view id does nothing.
        switch (v.getId()) {
            case R.id.bt_cancel://取消分享
                dismissDialog();
                break;
            case R.id.rl_weixinFragments://微信朋友圈
                dismissDialog();
                clickPosition(0);
                break;
            case R.id.rl_qqSpace://qq空间
                dismissDialog();
                clickPosition(1);
                break;
            case R.id.rl_xinlang://新浪微博
                dismissDialog();
                clickPosition(2);
                break;
            case R.id.rl_weixin://微信好友
                dismissDialog();
                clickPosition(3);
                break;
            case R.id.rl_qq://QQ好友
                dismissDialog();
                clickPosition(4);
                break;
        }
    }

    /**
     * Forwards the index only when a listener was supplied to showShare.
     */
    private void clickPosition(int position) {
        if (onShareClickListener != null) {
            onShareClickListener.onShareClick(position);
        }
    }

    /**
     * 关闭弹框
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * position is one of 0 to 4, as mapped in onClick; cancel never calls this.
     */
    public interface OnShareClickListener {
        /**
         * 分享点击回调
         */
        void onShareClick(int position);
    }
}
