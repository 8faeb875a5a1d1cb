/*
 * Lets a user sign in with an 11-character phone number and a password, posts them to the login
 * endpoint, and on success stores the returned user and local profile data before finishing with
 * RESULT_OK. Text watchers keep the clear and show-password icons and the login button's enabled
 * state in step with the two fields. While a request is in flight, the button loses its click
 * listener and shows a spinner, and onPostResponse or onPostError restore it. A user with no
 * recorded agreement must accept a dialog before setUser runs, and the forgot-password screen can
 * return credentials that trigger an immediate login.
 */
package com.veldaza.shop_online.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.UserBean;
import com.veldaza.shop_online.imp.OnTextChangedListener;
import com.veldaza.shop_online.utils.AgreeUtils;
import com.veldaza.shop_online.utils.AgreementDialogUtils;
import com.veldaza.shop_online.utils.CheckServiceUtils;
import com.veldaza.shop_online.utils.ImUtils;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.LeYouMessageUtils;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TalkUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;

import java.util.HashMap;

import okhttp3.Call;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that tags the login POST, so onPostResponse handles only its reply.
     */
    private static final int CODE_REQUEST_LOGIN = 100;
    /**
     * Request code for the forgot-password screen, matched in onActivityResult.
     */
    private static final int CODE_START_FORGET_PASS = 20;

    /**
     * These fields are package-private so the view binder in this package can assign them during
     * ButterKnife.bind and null them in unbind.
     */
    @Bind(R.id.ivClose)
    ImageView ivClose;
    @Bind(R.id.etNumber)
    EditText etNumber;
    @Bind(R.id.ivClear)
    ImageView ivClear;
    @Bind(R.id.etPass)
    EditText etPass;
    @Bind(R.id.ivHide)
    ImageView ivHide;
    @Bind(R.id.tvLogin)
    TextView tvLogin;
    @Bind(R.id.tvForget)
    TextView tvForget;
    @Bind(R.id.tvRegist)
    TextView tvRegist;
    @Bind(R.id.loadingLogin)
    AVLoadingIndicatorView loadingLogin;

    /**
     * Phone number that setUser saved under "phone_number" on the last successful login, used to
     * prefill the number field.
     */
    private String mPhone;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because bind looks the annotated views
        // up in it.
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);
        // From KitKat on, the close icon's top margin is set to the status-bar height so it sits
        // below the bar. The existing layout params object is changed in place rather than
        // reassigned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivClose.getLayoutParams();
            layoutParams.topMargin = UIUtils.getStatusBarHeight();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        loadingLogin.setAlpha(0.7f);
        ivClose.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        ivHide.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        tvRegist.setOnClickListener(this);
        // Prefilling happens before the watchers below are attached, so it fires none of them.
        // That is why the icon visibility and button state are set by hand at the end.
        mPhone = SpUtils.getInstance().getString("phone_number");
        etNumber.setText(mPhone);
        etNumber.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Any edit re-evaluates the login button, so typing the eleventh digit enables it
                // once a password is present.
                ivClear.setVisibility(TextUtils.isEmpty(etNumber.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
                initLoginButton();
            }
        });
        etPass.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                ivHide.setVisibility(TextUtils.isEmpty(etPass.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
                initLoginButton();
            }
        });
        // Sets the initial state for the prefilled number and the empty password. For example,
        // with a saved 11-digit number and no password, ivClear shows, ivHide hides and login
        // stays disabled.
        ivClear.setVisibility(TextUtils.isEmpty(etNumber.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
        ivHide.setVisibility(TextUtils.isEmpty(etPass.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
        initLoginButton();
    }

    private void createButton() {
        FrameLayout viewById = (FrameLayout) this.findViewById(android.R.id.content);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.photo_bg);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                             ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setText("ID登录");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = etNumber.getText().toString();
                if (StringUtils.isEmpty(id)) {
                    ToastUtils.show("请输入正确的用户ID");
                    return;
                }
                UserBean userBean = new UserBean();
                userBean.result_info = new UserBean.ResultInfoBean();
                userBean.result_info.id = id;
                userBean.result_info.source = StringUtils.isEmpty(etPass.getText().toString()) ? "104558838" : etPass
                        .getText()
                        .toString();
                UserUtils.setUser(userBean);
                finish();
            }
        });
        viewById.addView(textView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.ivHide:
                // Compares against the shared PasswordTransformationMethod instance. Masked text
                // becomes plain, and anything else, including any other method, becomes masked.
                etPass.setTransformationMethod(
                        etPass.getTransformationMethod() == PasswordTransformationMethod.getInstance() ?
                                HideReturnsTransformationMethod.getInstance() :
                                PasswordTransformationMethod.getInstance());
                // The icon follows the new state: the hide icon while the password is masked, the
                // open icon while it is shown.
                ivHide.setImageResource(
                        etPass.getTransformationMethod() == PasswordTransformationMethod.getInstance() ? R.drawable
                                .icon_login_hide : R.drawable.icon_login_open);
                // Puts the cursor back at the end of the password after the swap, so typing
                // continues after the last character.
                etPass.setSelection(etPass.getText().toString().length());
                break;
            case R.id.ivClear:
                // Clearing the text also fires the number watcher, which disables the login
                // button.
                etNumber.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                break;
            case R.id.tvLogin:
                login();
                break;
            case R.id.tvForget:
                // 忘记密码
                Intent intent = new Intent(this, ForgetPassActivity.class);
                // Whatever number is typed, even an empty one, is handed to the forgot-password
                // screen. Its result comes back through onActivityResult with
                // CODE_START_FORGET_PASS.
                intent.putExtra("phone", etNumber.getText().toString());
                startActivityForResult(intent, CODE_START_FORGET_PASS);
                break;
            case R.id.tvRegist:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            default:
                break;
        }
    }

    private void login() {
        // Showing the spinner, blanking the label and removing the click listener stop a second
        // tap from sending a duplicate request until a reply or error arrives.
        loadingLogin.setVisibility(View.VISIBLE);
        tvLogin.setText("");
        tvLogin.setOnClickListener(null);
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", etNumber.getText().toString());
        map.put("password", etPass.getText().toString());
        map.put("channel_id", SpUtils.getInstance().getString("channel_id"));
        // The reply arrives in onPostResponse or onPostError tagged with CODE_REQUEST_LOGIN.
        post("https://app.shop.example/user/userLogin", map, CODE_REQUEST_LOGIN);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        tvLogin.setOnClickListener(this);
        tvLogin.setText("立即登录");
        loadingLogin.setVisibility(View.GONE);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        if (requestCode == CODE_REQUEST_LOGIN) {
            try {
                // The listener is reattached first, so every branch below, including the exception
                // handler, leaves the button tappable again.
                tvLogin.setOnClickListener(this);
                if (JsonUtils.isJsonRight(response)) {
                    final UserBean userBean = JsonParseUtil.parseObject(response, UserBean.class);
                    // A reply counts as a login only if it carries a non-empty user id. Otherwise
                    // the label and spinner are reset and nothing is stored.
                    if (userBean == null || userBean.result_info == null || StringUtils.isEmpty(userBean.result_info.id)) {
                        ToastUtils.show("用户登录异常,稍后再试");
                        tvLogin.setText("立即登录");
                        loadingLogin.setVisibility(View.GONE);
                        return;
                    }
                    // An empty agree field sends the user through the agreement dialog, whose
                    // buttons decide whether setUser runs. The spinner stays on while the dialog
                    // is open.
                    if (StringUtils.isEmpty(userBean.result_info.agree)) {
                        AgreementDialogUtils dialogUtils = new AgreementDialogUtils();
                        dialogUtils.createDialog(this, "https://app.shop.example/wap/rule1.html",
                                new AgreementDialogUtils.OnDialogClickListener() {
                            @Override
                            public void onDisagree(Dialog dialog) {
                                // Declining shows a toast and restores the login button, and no user is stored.
                                ToastUtils.show("您必须同意协议才能继续使用");
                                tvLogin.setText("立即登录");
                                loadingLogin.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAgree(final Dialog dialog) {
                                // AgreeUtils.agree is called with the user id. Its callback
                                // dismisses the dialog, marks the bean agreed with "1", sets the
                                // local is_agree flag and then completes login.
                                AgreeUtils.agree(userBean.result_info.id, LoginActivity.this, () -> {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    userBean.result_info.agree = "1";
                                    SpUtils.getInstance().put("is_agree", true);
                                    setUser(userBean);
                                });
                            }
                        });
                    } else {
                        setUser(userBean);
                    }
                } else {
                    // JSON that fails isJsonRight only resets the button; no toast is shown here.
                    tvLogin.setText("立即登录");
                    loadingLogin.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any exception while parsing or handling the reply shows a toast and resets the
                // button.
                ToastUtils.show("登录异常,稍后再试");
                tvLogin.setText("立即登录");
                loadingLogin.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    private void setUser(UserBean userBean) {
        // Stores -1 under sp_contract_num before the new user is set, replacing whatever was held
        // there before this login.
        SpUtils.getInstance().put("sp_contract_num", -1, true);
        UserUtils.setUser(userBean);
        TalkUtils.setUserInfo();
        // The number saved is the one typed, and initData prefills it the next time this screen
        // opens.
        SpUtils.getInstance().put("phone_number", etNumber.getText().toString(), true);
        SpUtils.getInstance().put("img_url", userBean.result_info.img_url, true);
        SpUtils.getInstance().put("nick_name", userBean.result_info.nick_name, true);
        ToastUtils.show("登录成功");
        ImUtils.loginIM();
        CheckServiceUtils.checkConfirmService(this);
        LeYouMessageUtils.getMessageCount();

        // RESULT_OK tells a caller that started this screen for a result that login succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected boolean clipToTop() {
        return false;
    }

    private void initLoginButton() {
        // The button is enabled only when both fields are non-empty and the number is exactly 11
        // characters. For example, "1380013800" (10 characters) stays disabled, while
        // "13800138000" (11) with any password enables it.
        tvLogin.setEnabled(
                !TextUtils.isEmpty(etNumber.getText().toString()) && !TextUtils.isEmpty(etPass.getText().toString())
                        && etNumber.getText().toString().length() == 11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case CODE_START_FORGET_PASS:
                // The phone and password extras are written into the fields, which fires the
                // watchers. login() then submits them at once, whether or not the button would be
                // enabled.
                if (data != null) {
                    String phone = data.getStringExtra("phone");
                    String password = data.getStringExtra("password");
                    etNumber.setText(phone);
                    etPass.setText(password);
                    login();
                }
                break;
            default:
                break;
        }
    }
}
