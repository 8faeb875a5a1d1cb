/*
 * Builds and shows the app's modal dialogs on an Activity, each inflating its own layout into a
 * Dialog styled R.style.signDialog. There are two kinds. Centered two-button dialogs are sized to
 * 270/375 of the screen width, and their clicks go through the inner DialogOnClickListener, which
 * reads the shared dialog and onDialogClickListener fields. Full-width sheets are pinned to the
 * bottom edge, and their clicks are handled by anonymous listeners that capture a local Dialog.
 * Two-button choices are reported through OnDialogClickListener, and item choices as an int code
 * through OnItemClickListener.
 */
package com.veldaza.shop_online.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.BottomSheetAdapter;
import com.veldaza.shop_online.view.CenterImageSpan;

import java.util.List;

/**
 * 各种样式dialog的集合
 */
public class DialogController {
    /**
     * Listener for the most recent centered dialog; createDialog, showAddressConfirm and
     * createContactDialog each overwrite it. DialogOnClickListener reads it at click time, so
     * clicks on any of those dialogs reach whichever listener was set last.
     */
    private OnDialogClickListener onDialogClickListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Most recent centered dialog, closed by DialogOnClickListener after a button tap; the bottom
     * sheets use local dialogs and never set it.
     */
    private Dialog dialog;


    /**
     * Shows a centered, non-cancelable confirm dialog: message fills the title, negativeButton the
     * left text and positiveButton the right. A tap on either button calls the matching listener
     * method and then dismisses.
     */
    public void createDialog(Activity context, String message, String negativeButton, String positiveButton, OnDialogClickListener listener) {
        onDialogClickListener = listener;
        dialog = new Dialog(context, R.style.signDialog);
        DialogOnClickListener dialogClickListener = new DialogOnClickListener();
        View rootView = View.inflate(context, R.layout.dialog_exit_layout, null);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        TextView tvDialogLeft = (TextView) rootView.findViewById(R.id.negativeButton);
        TextView tvDialogRight = (TextView) rootView.findViewById(R.id.positiveButton);
        tvTitle.setText(message);
        tvDialogLeft.setText(negativeButton);
        tvDialogRight.setText(positiveButton);
        tvDialogRight.setOnClickListener(dialogClickListener);
        tvDialogLeft.setOnClickListener(dialogClickListener);
        dialog.setContentView(rootView);
        // With cancel disabled the back key does not close the dialog, so a button tap is the only
        // way out and the listener always hears the choice.
        dialog.setCancelable(false);
        // Width is scaled from a design 375 wide where the dialog is 270 wide. Multiplying before
        // dividing keeps integer precision: a 1080 screen gives 270 * 1080 / 375 = 777, while
        // computing 270 / 375 first would give 0.
        dialog.getWindow().setLayout(270 * UIUtils.getScreenWidth(context) / 375, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

    }

    /**
     * Same centered, non-cancelable frame as createDialog, but the button labels come from the
     * layout. Name and phone share one line, separated by two spaces, and the address sits on its
     * own line behind an icon.
     */
    public void showAddressConfirm(Activity context, String name, String phone, String address, OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
        dialog = new Dialog(context, R.style.signDialog);
        DialogOnClickListener dialogClickListener = new DialogOnClickListener();
        View rootView = View.inflate(context, R.layout.dialog_confirm_address_layout, null);
        TextView tvNumber = (TextView) rootView.findViewById(R.id.tvNameNumber);
        TextView tvAddress = (TextView) rootView.findViewById(R.id.tvAddress);
        TextView tvDialogLeft = (TextView) rootView.findViewById(R.id.negativeButton);
        TextView tvDialogRight = (TextView) rootView.findViewById(R.id.positiveButton);
        String showName = name + "  " + phone;
        tvNumber.setText(showName);
        tvAddress.setText(getAddressWithIcon(context, address));
        tvDialogRight.setOnClickListener(dialogClickListener);
        tvDialogLeft.setOnClickListener(dialogClickListener);
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(270 * UIUtils.getScreenWidth(context) / 375, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Puts an address-pin icon in front of the address. The string starts with one character and a
     * space, and CenterImageSpan covers range 0 to 1, so the icon is drawn over that first
     * character while the space separates it from the address. SPAN_INCLUSIVE_EXCLUSIVE means text
     * inserted at index 0 would join the span.
     */
    private CharSequence getAddressWithIcon(Activity activity, String address) {
        String show = "图 " + address;
        SpannableString sps = new SpannableString(show);
        CenterImageSpan span = new CenterImageSpan(activity, R.drawable.icon_address);
        sps.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sps;
    }

    /**
     * 联系商家
     */
    public void createContactDialog(Activity context, OnDialogClickListener listener) {
        // Contact dialog whose labels and content all come from its layout. Unlike the other
        // centered dialogs, the back key or a touch outside closes it, and in that case neither
        // listener method is called.
        onDialogClickListener = listener;
        dialog = new Dialog(context, R.style.signDialog);
        DialogOnClickListener dialogClickListener = new DialogOnClickListener();
        View rootView = View.inflate(context, R.layout.dialog_contact_layout, null);
        TextView tvDialogLeft = (TextView) rootView.findViewById(R.id.negativeButton);
        TextView tvDialogRight = (TextView) rootView.findViewById(R.id.positiveButton);
        tvDialogRight.setOnClickListener(dialogClickListener);
        tvDialogLeft.setOnClickListener(dialogClickListener);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(270 * UIUtils.getScreenWidth(context) / 375, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

    }

    /**
     * 显示底部的对话框，删除或者取消  带选择项目
     */
    public void createBottomConfirmDialog(Activity activity, String title, String deleteText, String cancelText, OnDialogClickListener listener) {
        // Uses a local dialog instead of the shared fields, so it does not change where a centered
        // dialog's clicks are routed. The listener is captured by the click handlers below and may
        // be null.
        final Dialog alertDialog = new Dialog(activity, R.style.signDialog);
        View inflate = View.inflate(activity, R.layout.dialog_clean_cache_layout, null);
        TextView tvDelete = (TextView) inflate.findViewById(R.id.tvClear);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tvCancel);
        TextView tvDialogTitle = (TextView) inflate.findViewById(R.id.tvDialogTitle);
        LinearLayout llDialogTitle = (LinearLayout) inflate.findViewById(R.id.llDialogTitle);
        tvDelete.setText(deleteText);
        tvCancel.setText(cancelText);
        // TextUtils.isEmpty is true for both null and "", and either case hides the whole title
        // row instead of leaving an empty line.
        if (TextUtils.isEmpty(title)) {
            llDialogTitle.setVisibility(View.GONE);
        } else {
            llDialogTitle.setVisibility(View.VISIBLE);
            tvDialogTitle.setText(title);
        }
        // The clear item reports onNegativeClick and the cancel item reports onPositiveClick. In
        // both handlers the listener runs before dismiss, so it is called while the sheet is still
        // showing.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNegativeClick();
                }
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositiveClick();
                }
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.setContentView(inflate);
        Window dialogWindow = alertDialog.getWindow();
        // Full screen width plus bottom-centre gravity makes the sheet span the bottom edge;
        // setAttributes then applies the changed width.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = UIUtils.getScreenWidth(activity);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setAttributes(lp);
        alertDialog.show();
    }

    /**
     * Shows operateList as a bottom list and hands position to BottomSheetAdapter together with
     * the list. A tapped row is reported through the listener by its row index after the sheet
     * closes.
     */
    public void createBottomSheet(Activity activity, List<String> operateList, OnItemClickListener listener, int position) {
        final Dialog alertDialog = new Dialog(activity, R.style.signDialog);
        ListView listView = (ListView) UIUtils.inflate(R.layout.listview_bottom_sheet);
        BottomSheetAdapter adapter = new BottomSheetAdapter(operateList, position);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        alertDialog.setContentView(listView);
        Window dialogWindow = alertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = UIUtils.getScreenWidth(activity);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setAttributes(lp);
        alertDialog.show();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 拍照或选择图片
     */
    public void createSelectImgDialog(Activity activity, OnItemClickListener listener) {
        // Delegates with a fixed title string.
        createSelectImgDialog(activity, "选择照片", listener);
    }

    /**
     * 拍照或选择图片
     */
    public void createSelectImgDialog(final Activity activity, String title, OnItemClickListener onItemClickListener) {
        // Returns without showing anything when either argument is null, which lets the handlers
        // below call onItemClickListener without a null check.
        if (onItemClickListener == null || activity == null) {
            return;
        }
        // Reported codes: 0 for tvCamera, 1 for tvSelectImg (the same view that shows the title)
        // and 2 for tvCancel. Each handler dismisses before calling the listener, and isShowing
        // prevents a second dismiss.
        final Dialog dialog = new Dialog(activity, R.style.signDialog);
        View inflate = View.inflate(activity, R.layout.dialog_select_img_layout, null);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.tvSelectImg);
        tvTitle.setText(title);
        //相机
        inflate.findViewById(R.id.tvCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                onItemClickListener.onItemClick(0);
            }
        });
        //图库
        inflate.findViewById(R.id.tvSelectImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                onItemClickListener.onItemClick(1);
            }
        });
        //取消
        inflate.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                onItemClickListener.onItemClick(2);
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = UIUtils.getScreenWidth(activity);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 投诉
     */
    public void createComplaintDialog(final Activity activity, OnItemClickListener onItemClickListener) {
        // Same pattern as createSelectImgDialog, with four codes: tvService 0, tvCall 1,
        // tvComplaint 2, tvCancel 3. Nothing is shown when the listener or activity is null.
        if (onItemClickListener == null || activity == null) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.signDialog);
        View inflate = View.inflate(activity, R.layout.dialog_complaint_layout, null);
        //客服中心
        inflate.findViewById(R.id.tvService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                onItemClickListener.onItemClick(0);
            }
        });
        //拨打电话
        inflate.findViewById(R.id.tvCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                onItemClickListener.onItemClick(1);
            }
        });
        //投诉该店铺
        inflate.findViewById(R.id.tvComplaint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                onItemClickListener.onItemClick(2);
            }
        });
        //取消
        inflate.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                onItemClickListener.onItemClick(3);
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = UIUtils.getScreenWidth(activity);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }


    /**
     * Receives two-button choices. In createBottomConfirmDialog the clear item maps to
     * onNegativeClick and the cancel item to onPositiveClick.
     */
    public interface OnDialogClickListener {
        void onNegativeClick();

        void onPositiveClick();
    }

    /**
     * One handler for both buttons of the centered dialogs, dispatching on view id. It reads the
     * outer onDialogClickListener and dialog fields when clicked rather than capturing them, and
     * it ignores ids other than the two buttons.
     */
    private class DialogOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.negativeButton:
                    if (onDialogClickListener != null) {
                        onDialogClickListener.onNegativeClick();
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                case R.id.positiveButton:
                    if (onDialogClickListener != null) {
                        onDialogClickListener.onPositiveClick();
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * item点击事件，code=item点击的位置
     */
    public interface OnItemClickListener {
        void onItemClick(int code);
    }
}
