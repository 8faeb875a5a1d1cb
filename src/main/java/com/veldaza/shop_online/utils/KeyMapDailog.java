/*
 * Presents a bottom-anchored comment dialog with a text field, an optional check box and a send
 * button. It reports the entered text, with a 0 or 1 flag from the check box, to a
 * SendBackListener. The constructor with arguments supplies the check-box caption, the hint and
 * the listener, which onCreateDialog reads when it builds the views. The send button's look
 * follows whether the field has text, and sending with an empty field shows a toast instead of
 * closing. On cancel or dismiss the keyboard is hidden from a runnable posted shortly after.
 */
package com.veldaza.shop_online.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.veldaza.shop_online.R;

public class KeyMapDailog  extends DialogFragment {

    private EditText inputDlg;//输入框
    public  CheckBox cb_check;
    private TextView tv_send, tv_niming;//发送
    private Dialog dialog;
    private String texthint;//hint
    private String tsText;//匿名提示
    /**
     * Set from the check box on each send: 1 when checked, 0 otherwise.
     */
    private int checknumber = 0;
    public SendBackListener sendBackListener;
    /**
     * With this constructor texthint, tsText and the listener stay null, so no hint or caption is
     * set and the send callback is skipped.
     */
    public KeyMapDailog(){}
    @SuppressLint("ValidFragment")
    public KeyMapDailog(String tsText, String texthint, SendBackListener sendBackListener) {
        this.texthint = texthint;
        this.sendBackListener = sendBackListener;
        this.tsText = tsText;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An existing Dialog is reused if onCreateDialog runs again, and its content view is
        // replaced by a fresh inflation each time.
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.BottomDialogg);
        }
        View view = View.inflate(getActivity(), R.layout.comment_dialog_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1f;    //设置透明度（范围在0,0为全透明，1.0为全不透明）
        params.dimAmount = 0f;  //设置背景黑暗度（范围在0,0为无，1.0为全黑）
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置宽满屏
        window.setAttributes(params);

        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//设置背景变暗

        inputDlg = (EditText) view.findViewById(R.id.dialog_comment_content);
        tv_niming = (TextView) view.findViewById(R.id.tv_niming);
        tv_niming.setText(tsText);
        cb_check = (CheckBox) view.findViewById(R.id.cb_check);
        // The check box appears only when a caption text is given; INVISIBLE keeps its space in
        // the layout.
        cb_check.setVisibility(StringUtils.isEmpty(tsText)?View.INVISIBLE:View.VISIBLE);
        inputDlg.setHint(texthint);//设置hint
        tv_send = (TextView) view.findViewById(R.id.dialog_comment_send);
        inputDlg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text switches the send button to its active background and color.
                // Clearing the field restores the inactive pair.
                if (editable.length() > 0) {
                    tv_send.setBackgroundResource(R.drawable.corners_review_cansend);
                    tv_send.setTextColor(Color.parseColor("#92c94a"));
                } else {
                    tv_send.setBackgroundResource(R.drawable.corners_review_send);
                    tv_send.setTextColor(Color.parseColor("#666666"));
                }

            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isEmpty(inputDlg.getText().toString())) {
                    ToastUtils.show("输入内容不能为空");
                } else {
                    if (cb_check.isChecked()){
                        checknumber = 1;
                    }else {
                        checknumber = 0;
                    }
                    // The dialog is dismissed before the listener is called, which also triggers
                    // onDismiss and its keyboard hiding.
                    dialog.dismiss();
                    if (sendBackListener != null) {
                        sendBackListener.sendBack(inputDlg.getText().toString(), checknumber);
                    }
                }
            }
        });

        return dialog;
    }
    public interface SendBackListener {
        void sendBack(String sendMsg, int checkNum);
    }

    private WeakHandler mHandler = new WeakHandler();
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Runnable runnable = () -> hideSoftKeyboard();//关闭键盘
        // Hiding is posted with a 1 ms delay rather than done inline, so it runs after the current
        // dialog callback returns.
        mHandler.postDelayed(runnable, 1);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Runnable runnable = () -> hideSoftKeyboard();
        mHandler.postDelayed(runnable, 1);
    }

    /**
     * 关闭键盘
     */
    private void hideSoftKeyboard() {
        try {
            InputMethodManager mInputMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // If the fragment is no longer attached or no view holds focus, the null dereference
            // throws and is caught here, and the keyboard is left as it is.
            mInputMgr.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
