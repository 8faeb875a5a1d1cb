/*
 * Shows a full-width bottom dialog with friend, moments and cancel entries and passes the user's
 * choice to a listener. showShareDialog inflates the layout, wires all three views to this object
 * and stores the listener, so one instance serves one dialog at a time. onClick closes the dialog
 * first, then reports the target type.
 */
package com.veldaza.shop_online.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.veldaza.shop_online.R;

/**
 * Bottom sheet that lets the user pick a WeChat share target. The listener gets 0 for a WeChat
 * friend (chat) and 1 for the moments timeline; the caller then does the sharing.
 */
public class ProductShareUtils implements View.OnClickListener {

    public static final int TYPE_FRIEND = 0;
    public static final int TYPE_MOMENTS = 1;

    /**
     * Replaced on each showShareDialog call, so onClick only dismisses the most recent dialog.
     */
    private Dialog mDialog;
    private OnShareClickListener mListener;

    public void showShareDialog(Activity activity, OnShareClickListener listener) {
        mListener = listener;
        View view = View.inflate(activity, R.layout.dialog_product_share_layout, null);
        view.findViewById(R.id.tvShareFriend).setOnClickListener(this);
        view.findViewById(R.id.tvShareMoments).setOnClickListener(this);
        view.findViewById(R.id.tvShareCancel).setOnClickListener(this);

        mDialog = new Dialog(activity, R.style.DialogTheme);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.dialogStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = UIUtils.getScreenWidth(activity);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setAttributes(lp);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        int id = v.getId();
        // Cancel, or no listener, only closes the dialog.
        if (mListener == null || id == R.id.tvShareCancel) {
            return;
        }
        // Any view other than the friend entry counts as moments.
        mListener.onShareClick(id == R.id.tvShareFriend ? TYPE_FRIEND : TYPE_MOMENTS);
    }

    public interface OnShareClickListener {
        /**
         * @param type 0 WeChat friend, 1 moments
         */
        void onShareClick(int type);
    }
}
