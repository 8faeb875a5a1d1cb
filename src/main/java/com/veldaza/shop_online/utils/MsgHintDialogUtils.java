/*
 * Shows a dialog for entering a phone number, prefilled with StringUtils.getAnonymousNumber(), and
 * passes the chosen number to an OnDialogClickListener on confirm. Text containing "*" is treated
 * as that prefill: editing it clears the field, and confirming it sends the number stored under
 * "phone_number" in SpUtils instead. Each text change recomputes the clear icon's visibility and
 * whether confirm is enabled.
 */
package com.veldaza.shop_online.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.imp.OnTextChangedListener;

/**
 * 输入手机号的提醒窗口
 */
public class MsgHintDialogUtils {

    public interface OnDialogClickListener {
        void onPositiveClick(String number);
    }

    private EditText etNumber;
    private ImageView ivClear;
    private TextView positiveButton;

    private Dialog dialog;

    private OnDialogClickListener onDialogClickListener;

    public void createDialog(Activity activity, OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
        dialog = new Dialog(activity, R.style.signDialog);
        View view = View.inflate(activity, R.layout.dialog_msg_hint_layout, null);
        etNumber = view.findViewById(R.id.etNumber);
        ivClear = view.findViewById(R.id.ivClear);
        TextView negativeButton = view.findViewById(R.id.negativeButton);
        positiveButton = view.findViewById(R.id.positiveButton);
        DialogOnClickListener listener = new DialogOnClickListener();
        ivClear.setOnClickListener(listener);
        negativeButton.setOnClickListener(listener);
        positiveButton.setOnClickListener(listener);
        String anonymousNumber = StringUtils.getAnonymousNumber();
        // Set before the watcher is attached, so it is not cleared. For the same reason, initClear
        // and initConfirmButton are called explicitly below.
        etNumber.setText(anonymousNumber);
        etNumber.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.onTextChanged(charSequence, i, i1, i2);
                // Any change while the text still contains "*" empties the field. The nested
                // setText("") fires this watcher again with empty text before the outer call
                // continues.
                if (charSequence != null && charSequence.toString().contains("*")) {
                    etNumber.setText("");
                }
                initClear();
                initConfirmButton();
            }
        });
        initClear();
        initConfirmButton();

        dialog.setContentView(view);
        // Back cannot close the dialog; it ends only through the cancel or confirm buttons.
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = UIUtils.getScreenWidth(activity);
        // Width is 270/375 of the screen: for 1080 px, 1080 * 270 = 291600, / 375 = 777 after
        // integer division.
        params.width = screenWidth * 270 / 375;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(params.width, params.height);

        dialog.show();
    }

    private void initClear() {
        String phone = etNumber.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ivClear.setVisibility(View.GONE);
        } else {
            ivClear.setVisibility(View.VISIBLE);
        }
    }

    private void initConfirmButton() {
        String phone = etNumber.getText().toString();
        // Confirm is enabled only at exactly 11 characters, and "*" characters count toward that
        // length.
        if (StringUtils.isEmpty(phone) || phone.length() != 11) {
            positiveButton.setEnabled(false);
        } else {
            positiveButton.setEnabled(true);
        }
    }

    private class DialogOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ivClear:
                    etNumber.setText("");
                    break;
                case R.id.negativeButton:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                case R.id.positiveButton:
                    if (onDialogClickListener != null) {
                        String s = etNumber.getText().toString();
                        // Text with "*" is taken to be the unedited prefill, so the number saved
                        // under "phone_number" is sent instead.
                        if (s.contains("*")) {
                            s = SpUtils.getInstance().getString("phone_number");
                        }
                        onDialogClickListener.onPositiveClick(s);
                    }
                    // The dialog closes after confirm whether or not a listener is set.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
            }
        }
    }
}
