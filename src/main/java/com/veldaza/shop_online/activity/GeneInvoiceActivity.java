/*
 * Lets the user choose whether an order needs an invoice and whether it is personal or for a
 * company, then enter a company name, taxpayer ID, phone and e-mail, and hands that choice back to
 * the caller. initView sets up the status bar and layout and binds the views. initData wires the
 * listeners and, if an InvoiceBean came with the intent, restores the earlier choice. Radio
 * changes go through onCheckedChanged, which shows or hides the company fields, and each relevant
 * change ends in initSubmitEnable, which decides whether commit is usable. Commit packs the form
 * into a new InvoiceBean, returns it with RESULT_OK and closes the screen.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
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
import com.veldaza.shop_online.imp.OnTextChangedListener;
import com.veldaza.shop_online.utils.InvoiceUtil;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.UIUtils;

public class GeneInvoiceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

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
    @Bind(R.id.ivIdentification)
    ImageView ivIdentification;
    @Bind(R.id.llIdentificationNo)
    LinearLayout llIdentificationNo;
    @Bind(R.id.etIdentificationNo)
    EditText etIdentificationNo;
    @Bind(R.id.llRecInformation)
    LinearLayout llRecInformation;
    @Bind(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @Bind(R.id.etMail)
    EditText etMail;
    @Bind(R.id.tvCommit)
    TextView tvCommit;
    @Bind(R.id.rbInvoiceNo)
    RadioButton rbInvoiceNo;

    /**
     * Prefix put before every invoice title on commit; getInvoiceTitle strips it off again when a
     * saved title is shown for editing.
     */
    private String startStr = "商品明细(纸质)-";

    @Override
    public boolean shouldFullScreen() {
        return false;
    }

    @Override
    protected void initView(Bundle bundle) {
        // On API 23 and up, the light-status-bar flag gives dark icons. Below that, a
        // semi-transparent dark strip as tall as the status bar is added over the top of the decor
        // view instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dartMode()) {
                UIUtils.setMeizuStatusBarDarkIcon(mActivity, true);
                UIUtils.setMiuiStatusBarDarkMode(mActivity, true);
                // 设置状态栏系统背景 高于>=android 6.0系列
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            if (dartMode()) {
                View statusBarView = new View(mActivity);
                FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getStatusBarHeight());
                statusBarView.setLayoutParams(lp1);
                statusBarView.setBackgroundColor(Color.parseColor("#55000000"));
                ((FrameLayout) this.getWindow().getDecorView()).addView(statusBarView);
            }
        }
        // ButterKnife.bind must follow setContentView, because the lookups need the inflated
        // layout; until then every @Bind field is null.
        setContentView(R.layout.activity_gene_invoice);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Both groups share one listener, which tells them apart only by the id of the checked
        // button.
        rgInvoice.setOnCheckedChangeListener(this);
        rgType.setOnCheckedChangeListener(this);
        // Edits to the company name, taxpayer ID and phone each re-run initSubmitEnable, so the
        // commit button follows the typed text.
        etCompanyName.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                initSubmitEnable();
            }
        });
        // This only changes how the ID is displayed, so the stored text can still be lower case;
        // that is why commit calls toUpperCase.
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

        // The order matters here. rgInvoice.check fires onCheckedChanged, which resets the type to
        // personal and hides the company fields. The type, texts and visibility set afterwards
        // then override those defaults.
        InvoiceBean invoiceBean = (InvoiceBean) getIntent().getSerializableExtra("invoiceBean");
        if (invoiceBean != null) {
            rgInvoice.check("1".equals(invoiceBean.needInvoice) ? R.id.rbInvoiceYes : R.id.rbInvoiceNo);
            // -1 clears the type group. Example: needInvoice "1" with isPeople false checks
            // rbCompany and fills in the name and ID, while any other needInvoice value leaves
            // every text empty.
            rgType.check("1".equals(invoiceBean.needInvoice) ? (invoiceBean.isPeople ? R.id.rbPeople : R.id.rbCompany) : -1);
            etCompanyName.setText("1".equals(invoiceBean.needInvoice) && !invoiceBean.isPeople ? getInvoiceTitle(invoiceBean.invoicedTitle) : "");
            etCompanyName.setVisibility("1".equals(invoiceBean.needInvoice) && !invoiceBean.isPeople ? View.VISIBLE : View.GONE);
            etIdentificationNo.setText("1".equals(invoiceBean.needInvoice) && !invoiceBean.isPeople ? invoiceBean.taxpayerIdNum : "");
            llIdentificationNo.setVisibility("1".equals(invoiceBean.needInvoice) && !invoiceBean.isPeople ? View.VISIBLE : View.GONE);
            etPhoneNumber.setText("1".equals(invoiceBean.needInvoice) ? invoiceBean.invoiceAddresseePhone : "");
            etMail.setText("1".equals(invoiceBean.needInvoice) ? invoiceBean.invoiceAddresseeMail : "");
            rbContent.setChecked("1".equals(invoiceBean.needInvoice));
        }

        // Runs once here so the button state matches the form before the user touches anything.
        initSubmitEnable();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Ids from both groups arrive here. rgType.check(-1) calls back with -1, which matches no
        // case and is ignored.
        switch (checkedId) {
            case R.id.rbInvoiceNo:
                // Turning the invoice off clears and disables the type and content choices until
                // the invoice is switched back on.
                rgType.check(-1);
                rbContent.setChecked(false);
                rbPeople.setEnabled(false);
                rbCompany.setEnabled(false);
                rbContent.setEnabled(false);
                etCompanyName.setVisibility(View.GONE);
                llIdentificationNo.setVisibility(View.GONE);
                initSubmitEnable();
                break;
            case R.id.rbInvoiceYes:
                rbPeople.setEnabled(true);
                rbCompany.setEnabled(true);
                rbContent.setEnabled(true);
                // Turning the invoice on defaults to a personal invoice with content checked;
                // checking rbPeople also calls back into the rbPeople case.
                rgType.check(R.id.rbPeople);
                rbContent.setChecked(true);
                etCompanyName.setVisibility(View.GONE);
                llIdentificationNo.setVisibility(View.GONE);
                initSubmitEnable();
                break;
            case R.id.rbPeople:
                etCompanyName.setVisibility(View.GONE);
                llIdentificationNo.setVisibility(View.GONE);
                initSubmitEnable();
                break;
            case R.id.rbCompany:
                etCompanyName.setVisibility(View.VISIBLE);
                llIdentificationNo.setVisibility(View.VISIBLE);
                initSubmitEnable();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivIdentification:
                // Opens a dialog built by InvoiceUtil and changes no form state.
                InvoiceUtil.createDialog(this);
                break;
            case R.id.tvCommit:
                Intent intent = new Intent();
                // The bean is built fresh from the current widgets rather than from the one passed
                // in.
                InvoiceBean invoiceBean = new InvoiceBean();
                invoiceBean.isPeople = rbPeople.isChecked();
                invoiceBean.needInvoice = rbInvoiceYes.isChecked() ? "1" : "0";
                // Both fields are "1" only when the invoice is on; when it is off, needInvoice is
                // "0" and the type is empty.
                invoiceBean.invoicedType = rbInvoiceYes.isChecked() ? "1" : "";
                // Whenever rbPeople is unchecked, including when no invoice is wanted, the title
                // is startStr followed by the company name text.
                invoiceBean.invoicedTitle = rbPeople.isChecked() ? startStr + "个人" : startStr + etCompanyName.getText().toString();
                invoiceBean.invoicedContent = rbContent.getText().toString();
                invoiceBean.taxpayerIdNum = etIdentificationNo.getText().toString().toUpperCase();
                invoiceBean.invoiceAddresseePhone = etPhoneNumber.getText().toString();
                invoiceBean.invoiceAddresseeMail = etMail.getText().toString();
                // The key matches the one read in initData, so the caller can pass this bean back
                // in to reopen the form with the same values.
                intent.putExtra("invoiceBean", invoiceBean);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Returns the part of a saved title after startStr, or an empty string when the title is empty
     * or lacks the prefix. Example: startStr followed by ABC gives ABC, and plain ABC gives an
     * empty string.
     */
    private String getInvoiceTitle(String invoicedTitle) {
        if (StringUtils.isEmpty(invoicedTitle))
            return "";
        return invoicedTitle.startsWith(startStr) ? invoicedTitle.substring(startStr.length(), invoicedTitle.length()) : "";
    }

    /**
     * Commit is enabled for no invoice or for a personal invoice. A company invoice also needs a
     * non-empty name and a taxpayer ID of at least 15 characters, so 14 characters keeps it
     * disabled and 15 enables it. Phone and e-mail are not checked. When the invoice is on but no
     * type is chosen, or when neither invoice choice is checked, commit stays disabled.
     */
    private void initSubmitEnable() {
        if (rbInvoiceNo.isChecked()) {
            tvCommit.setEnabled(true);
        } else if (rbInvoiceYes.isChecked()) {
            if (rbPeople.isChecked()) {
                tvCommit.setEnabled(true);
            } else if (rbCompany.isChecked()) {
                if (StringUtils.isEmpty(etCompanyName.getText().toString()) ||
                        StringUtils.isEmpty(etIdentificationNo.getText().toString()) ||
                        etIdentificationNo.getText().toString().length() < 15) {
                    tvCommit.setEnabled(false);
                } else {
                    tvCommit.setEnabled(true);
                }
            } else {
                tvCommit.setEnabled(false);
            }
        } else {
            tvCommit.setEnabled(false);
        }
    }

}
