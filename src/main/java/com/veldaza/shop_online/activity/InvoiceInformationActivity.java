/*
 * Invoice form that either returns an InvoiceBean to the caller or, in make-invoice mode, posts
 * the details for an existing order. initData wires the listeners, then fills the form from a
 * passed bean, or from a fresh person-type bean in make-invoice mode. Radio changes show or hide
 * the company and receiving-information fields, and each change reruns initSubmitEnable to gate
 * the submit button. Submit either sets the result and finishes, or posts the request and finishes
 * once onPostResponse sees a valid reply for CODE_REDO_INVOICE.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.InvoiceBean;
import com.veldaza.shop_online.imp.AllCapTransformationMethod;
import com.veldaza.shop_online.imp.NewLineFilter;
import com.veldaza.shop_online.imp.OnTextChangedListener;
import com.veldaza.shop_online.utils.InvoiceUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.HashMap;

/**
 * 发票填写页
 */

public class InvoiceInformationActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Request code passed to post and matched in onPostResponse to recognise the re-invoice reply.
     */
    private static final int CODE_REDO_INVOICE = 100;

    @Bind(R.id.rbInvoiceNo)
    RadioButton rbInvoiceNo;
    @Bind(R.id.rbInvoiceYes)
    RadioButton rbInvoiceYes;
    @Bind(R.id.rgInvoice)
    RadioGroup rgInvoice;
    @Bind(R.id.rbPeople)
    RadioButton rbPeople;
    @Bind(R.id.rbCompany)
    RadioButton rbCompany;
    @Bind(R.id.rgType)
    RadioGroup rgType;
    @Bind(R.id.etCompanyName)
    EditText etCompanyName;
    @Bind(R.id.rbContent)
    RadioButton rbContent;
    @Bind(R.id.tvCommit)
    TextView tvCommit;
    @Bind(R.id.etIdentificationNo)
    EditText etIdentificationNo;
    @Bind(R.id.ivIdentification)
    ImageView ivIdentification;
    @Bind(R.id.llIdentificationNo)
    LinearLayout llIdentificationNo;
    @Bind(R.id.llRecInformation)
    LinearLayout llRecInformation;
    @Bind(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @Bind(R.id.etMail)
    EditText etMail;

    /**
     * Prefix put at the front of the title in the bean returned to the caller. getInvoiceTitle
     * strips it when a saved bean is loaded back into the form.
     */
    private String startStr = "商品明细(电子)-";
    /**
     * Read from the "isMakeInvoice" extra, this switches the form from returning a result to
     * posting against orderCode.
     */
    private boolean isMakeInvoice;
    private String orderCode = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // From Android M, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, alongside the two UIUtils helpers, asks
        // for dark status-bar icons. Below M, where that flag does not exist, a view of status-bar
        // height tinted #55000000 is added over the decor view instead, but only when dartMode
        // holds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && dartMode()) {
            UIUtils.setMeizuStatusBarDarkIcon(mActivity, true);
            UIUtils.setMiuiStatusBarDarkMode(mActivity, true);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (dartMode()) {
            View statusBarView = new View(mActivity);
            android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getStatusBarHeight());
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.setBackgroundColor(Color.parseColor("#55000000"));
            ((FrameLayout) getWindow().getDecorView()).addView(statusBarView);
        }
        setContentView(R.layout.activity_invoice_information);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        rgInvoice.setOnCheckedChangeListener(this);
        rgType.setOnCheckedChangeListener(this);
        // NewLineFilter is applied to the company name. Each watched field reruns initSubmitEnable
        // on every edit, so the button follows the current text.
        etCompanyName.setFilters(new InputFilter[]{new NewLineFilter()});
        etCompanyName.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                initSubmitEnable();
            }
        });
        // A transformation method changes only how the tax ID is displayed, not the stored text.
        // Because of this, submit and commitMakeInvoice upper-case it themselves.
        etIdentificationNo.setTransformationMethod(new AllCapTransformationMethod());
        etIdentificationNo.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                initSubmitEnable();
            }
        });
        etPhoneNumber.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                initSubmitEnable();
            }
        });
        ivIdentification.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        isMakeInvoice = getIntent().getBooleanExtra("isMakeInvoice", false);
        InvoiceBean invoiceBean = (InvoiceBean) getIntent().getSerializableExtra("invoiceBean");
        // Make-invoice mode ignores any passed bean. It starts from an invoice-needed, person-type
        // bean, hides the "no invoice" option and reads the target orderCode.
        if (isMakeInvoice) {
            invoiceBean = new InvoiceBean();
            invoiceBean.needInvoice = "1";
            invoiceBean.isPeople = true;
            rbInvoiceNo.setVisibility(View.GONE);
            orderCode = getIntent().getStringExtra("orderCode");
        }
        if (invoiceBean != null) {
            // These check calls fire onCheckedChanged, and the explicit settings below run
            // afterwards, so the bean's values are what remains. Example: a company bean ("1",
            // isPeople false) first gets rbPeople through the yes branch, then rbCompany shows its
            // rows, and then its name and tax ID are filled in.
            rgInvoice.check("1".equals(invoiceBean.needInvoice) ? R.id.rbInvoiceYes : R.id.rbInvoiceNo);
            rgType.check("1".equals(invoiceBean.needInvoice) ?
                    (invoiceBean.isPeople ? R.id.rbPeople : R.id.rbCompany) : -1);
            // The company name is the stored title with startStr removed. It is empty for person
            // or no-invoice beans.
            etCompanyName.setText("1".equals(invoiceBean.needInvoice) && !invoiceBean.isPeople ?
                    getInvoiceTitle(invoiceBean.invoicedTitle) : "");
            etCompanyName.setVisibility("1".equals(invoiceBean.needInvoice) && !invoiceBean.isPeople ?
                    View.VISIBLE : View.GONE);
            etIdentificationNo.setText("1".equals(invoiceBean.needInvoice) && !invoiceBean.isPeople ?
                    invoiceBean.taxpayerIdNum : "");
            llIdentificationNo.setVisibility("1".equals(invoiceBean.needInvoice) && !invoiceBean.isPeople ?
                    View.VISIBLE : View.GONE);
            llRecInformation.setVisibility("1".equals(invoiceBean.needInvoice) ?
                    View.VISIBLE : View.GONE);
            etPhoneNumber.setText("1".equals(invoiceBean.needInvoice) ? invoiceBean.invoiceAddresseePhone : "");
            etMail.setText("1".equals(invoiceBean.needInvoice) ? invoiceBean.invoiceAddresseeMail : "");
            rbContent.setChecked("1".equals(invoiceBean.needInvoice));
        }
        // With no bean, neither invoice radio is checked, so this leaves submit disabled.
        initSubmitEnable();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            // check(-1) clears the type selection, and the callback it triggers with -1 matches no
            // case. All type and content controls are then disabled and the detail rows are
            // hidden.
            case R.id.rbInvoiceNo://不需要发票
                rgType.check(-1);
                rbContent.setChecked(false);
                rbPeople.setEnabled(false);
                rbCompany.setEnabled(false);
                rbContent.setEnabled(false);
                etCompanyName.setVisibility(View.GONE);
                llIdentificationNo.setVisibility(View.GONE);
                llRecInformation.setVisibility(View.GONE);
                initSubmitEnable();
                break;
            case R.id.rbInvoiceYes:
                rbPeople.setEnabled(true);
                rbCompany.setEnabled(true);
                rbContent.setEnabled(true);
                // Checking rbPeople also runs the rbPeople case through the shared listener, so
                // person is the default whenever "yes" is chosen.
                rgType.check(R.id.rbPeople);
                rbContent.setChecked(true);
                etCompanyName.setVisibility(View.GONE);
                llIdentificationNo.setVisibility(View.GONE);
                llRecInformation.setVisibility(View.VISIBLE);
                initSubmitEnable();
                break;
            // These two cases come from rgType and toggle only the company-only name and tax ID
            // rows.
            case R.id.rbCompany:
                etCompanyName.setVisibility(View.VISIBLE);
                llIdentificationNo.setVisibility(View.VISIBLE);
                initSubmitEnable();
                break;
            case R.id.rbPeople:
                etCompanyName.setVisibility(View.GONE);
                llIdentificationNo.setVisibility(View.GONE);
                initSubmitEnable();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivIdentification:
                InvoiceUtil.createDialog(this);
                break;
            case R.id.tvCommit:
                Intent intent = new Intent();
                InvoiceBean invoiceBean = new InvoiceBean();
                invoiceBean.isPeople = rbPeople.isChecked();
                invoiceBean.needInvoice = rbInvoiceYes.isChecked() ? "1" : "0";
                invoiceBean.invoicedType = rbInvoiceYes.isChecked() ? "2" : "";
                // The title is startStr followed by "个人" for a person or by the typed company
                // name. invoicedType is "2" only when an invoice is requested.
                invoiceBean.invoicedTitle = startStr + (rbPeople.isChecked() ? "个人" : etCompanyName.getText().toString());
                invoiceBean.invoicedContent = rbContent.getText().toString();
                invoiceBean.taxpayerIdNum = etIdentificationNo.getText().toString().toUpperCase();
                invoiceBean.invoiceAddresseePhone = etPhoneNumber.getText().toString();
                invoiceBean.invoiceAddresseeMail = etMail.getText().toString();
                intent.putExtra("invoiceBean", invoiceBean);
                // In make-invoice mode the screen stays open until the post reply arrives.
                // Otherwise the bean goes back to the caller with RESULT_OK.
                if (isMakeInvoice) {
                    commitMakeInvoice();
                } else {
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    private void commitMakeInvoice() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("orderCode", orderCode);
        // The posted title has no startStr prefix, unlike the returned bean. The tax ID is sent
        // only for a company.
        params.put("invoicedTitle", rbPeople.isChecked() ? "个人" : etCompanyName.getText().toString());
        if (!rbPeople.isChecked()) {
            params.put("taxpayerIdNum", etIdentificationNo.getText().toString().toUpperCase());
        }
        params.put("invoiceAddresseePhone", etPhoneNumber.getText().toString());
        params.put("invoiceAddresseeMail", etMail.getText().toString());
        post("https://app.shop.example/invoice/redoInvoice", params, CODE_REDO_INVOICE);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        // Loading is dismissed on every reply. A reply that fails JsonUtils.isJsonRight leaves the
        // screen open with its input.
        super.onPostResponse(response, requestCode);
        dismissLoading();
        if (!JsonUtils.isJsonRight(response)) {
            return;
        }
        if (requestCode == CODE_REDO_INVOICE) {
            ToastUtils.show("提交成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    private String getInvoiceTitle(String invoicedTitle) {
        // Returns the text after startStr, or "" when the title is empty or lacks the prefix.
        // Example: startStr + "ACME" gives "ACME", while "ACME" alone gives "".
        return !StringUtils.isEmpty(invoicedTitle) && invoicedTitle.startsWith(startStr) ?
                invoicedTitle.substring(startStr.length(), invoicedTitle.length()) : "";
    }

    /**
     * "No invoice" always enables submit. "Yes" with person needs a non-empty phone. "Yes" with
     * company needs a name, an 11-character phone and a tax ID of 15, 18 or 20 characters. Any
     * other state disables submit. Example: company with an 11-digit phone and a 16-character ID
     * gives disabled. Mail never takes part.
     */
    private void initSubmitEnable() {
        if (rbInvoiceNo.isChecked()) {
            tvCommit.setEnabled(true);
        } else if (rbInvoiceYes.isChecked()) {
            if (rbPeople.isChecked()) {
                tvCommit.setEnabled(!StringUtils.isEmpty(etPhoneNumber.getText().toString()));
            } else if (rbCompany.isChecked()) {
                int identLength = etIdentificationNo.getText().toString().length();
                tvCommit.setEnabled(StringUtils.isEmpty(etCompanyName.getText().toString())
                        || StringUtils.isEmpty(etIdentificationNo.getText().toString())
                        || etPhoneNumber.getText().toString().length() != 11
                        || (identLength != 15 && identLength != 18 && identLength != 20) ?
                        false : true);
            } else {
                tvCommit.setEnabled(false);
            }
        } else {
            tvCommit.setEnabled(false);
        }
    }

    /**
     * Returns false for BaseActivity's shouldFullScreen hook.
     */
    @Override
    public boolean shouldFullScreen() {
        return false;
    }
}
