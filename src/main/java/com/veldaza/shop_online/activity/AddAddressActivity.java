/*
 * Lets the user enter a new delivery address, or edit an existing one, and then saves it. The
 * address has a consignee name, a phone number, a province, city and area chosen from a
 * three-level picker, and a detail line. initData fills the fields from the passed bean in edit
 * mode, registers the listeners and starts loading the region lists on a background thread. The
 * picker stays blocked until that load finishes. Every text change re-checks whether Save may be
 * enabled. Save posts either the bean's stored region ids or the ids at the picker indices, and
 * onPostResponse closes the screen with RESULT_OK when result_code is "0".
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.AddressBean;
import com.veldaza.shop_online.bean.CityData;
import com.veldaza.shop_online.utils.CityUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.WeakHandler;
import com.veldaza.shop_online.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 说明：添加地址页
 */
public class AddAddressActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * Request code passed to post and matched in onPostResponse to recognise the reply to a save.
     */
    private static final int CODE_ADD_ADDRESS = 100;
    private static final int WHAT_LOAD_CITY_OK = 200;

    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.etNumber)
    EditText etNumber;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvHintText)
    TextView tvHintText;
    @Bind(R.id.etAddress)
    EditText etAddress;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.llSelectRegion)
    LinearLayout llSelectRegion;
    @Bind(R.id.titleView)
    TitleView titleView;


    //省
    private ArrayList<CityData.ProvinceBean> options1Items = new ArrayList<>();
    //市
    private ArrayList<ArrayList<CityData.CityBean>> options2Items = new ArrayList<>();
    //区
    private ArrayList<ArrayList<ArrayList<CityData.AreaBean>>> options3Items = new ArrayList<>();

    /**
     * Province, city and area indices last accepted in the picker. addAddress reads them whenever
     * the address is new or the region has been picked again.
     */
    private int options1;
    private int options2;
    private int options3;

    private WeakHandler mHandler = new WeakHandler();
    /**
     * Becomes true only after setCityList has returned. Until then onClick refuses to open the
     * picker, so it never shows half-filled lists.
     */
    private boolean isCityLoad;
    private AddressBean.ResultInfoBean mBean;
    private boolean isEdit;

    /**
     * Set once the user confirms a region. In edit mode it tells addAddress to send the ids from
     * the picker instead of the bean's stored ids.
     */
    private boolean isSelect;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Intent intent = getIntent();
        isEdit = intent.getBooleanExtra("isEdit", false);
        mBean = (AddressBean.ResultInfoBean) getIntent().getSerializableExtra("bean");
        // Edit mode relies on the "bean" extra. The region line is the province, city and area
        // names joined with no separator.
        if(isEdit) {
            titleView.setTitle("修改地址");
            etName.setText(mBean.consigneeName);
            etNumber.setText(mBean.consigneePhone);
            tvAddress.setText(mBean.consigneeProvinceName + mBean.consigneeCityName + mBean.consigneeAreaName);
            etAddress.setText(mBean.consigneeAddress);
        }
        // The hint shows only while the region text is empty, which is add mode before anything
        // has been picked.
        tvHintText.setVisibility(TextUtils.isEmpty(tvAddress.getText().toString())? View.VISIBLE : View.GONE);

        etName.addTextChangedListener(this);
        etNumber.addTextChangedListener(this);
        etAddress.addTextChangedListener(this);
        // tvAddress is watched as well, so filling it from the picker re-evaluates Save.
        tvAddress.addTextChangedListener(this);
        llSelectRegion.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        // Sets Save's starting state. In add mode the fields start empty, so Save starts disabled;
        // in edit mode the prefilled fields can enable it at once.
        initSaveButton();
        initCities();
    }



    private void initCities() {
        isCityLoad = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The three lists are filled in place on the worker thread. The flag is flipped
                // through mHandler only after this returns.
                CityUtils.setCityList(options1Items,options2Items,options3Items);
                mHandler.post(() -> isCityLoad = true);
            }
        }).start();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        initSaveButton();
    }

    private void initSaveButton() {
        String name = etName.getText().toString();
        String number = etNumber.getText().toString();
        String address = tvAddress.getText().toString();
        String detailAddress = etAddress.getText().toString();
        // Save is enabled only when all four texts are non-empty. For example, a name, a phone and
        // a region with an empty detail line leave it disabled.
        tvSave.setEnabled(!StringUtils.isEmpty(name) && !StringUtils.isEmpty(number) && !StringUtils.isEmpty(address) && !StringUtils.isEmpty(detailAddress));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSelectRegion:
                if(isCityLoad){
                    showSelectDialog();
                } else {
                    ToastUtils.show("数据加载中,稍后再试");
                }
                break;
            case R.id.tvSave:
                addAddress();
                break;
        }
    }

    private void addAddress() {
        showLoading();
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("consigneeName",etName.getText().toString());//收件人姓名
        params.put("consigneePhone",etNumber.getText().toString());//收件人手机号
        // In edit mode without a new pick, the stored ids are sent. Otherwise the indices walk the
        // nested lists: options1=2, options2=0, options3=5 sends options1Items[2],
        // options2Items[2][0] and options3Items[2][0][5].
        params.put("consigneeProvinceId",isEdit && !isSelect? mBean.consigneeProvinceId : options1Items.get(options1).provinceId);//收件人省级id
        params.put("consigneeCityId",isEdit && !isSelect? mBean.consigneeCityId : options2Items.get(options1).get(options2).cityId);//收件人市级id
        params.put("consigneeAreaId",isEdit && !isSelect? mBean.consigneeAreaId : options3Items.get(options1).get(options2).get(options3).areaId);//收件人区级id

        params.put("consigneeAddress",etAddress.getText().toString());
        // The record id is sent only when modifying, and the same flag chooses the modify endpoint
        // over the add endpoint.
        if(isEdit){
            params.put("id",mBean.id+"");
        }
        post(isEdit ? "https://api.shop.example/consigneeAddress/modify" : "https://api.shop.example/consigneeAddress/addAddress",params,CODE_ADD_ADDRESS);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected void onPostResponse(String result, int what) {
        super.onPostResponse(result, what);
        dismissLoading();

        switch (what) {
            case CODE_ADD_ADDRESS:
                try {
                    JSONObject response = new JSONObject(result);
                    String code = response.optString("result_code");
                    String msgInfo = response.optString("result_message");

                    // A server message is shown whenever present, whatever the code. The generic
                    // error appears only when there is no message and the code is not "0".
                    if(!TextUtils.isEmpty(msgInfo)){
                        ToastUtils.show(msgInfo);
                    } else if(!"0".equals(code)){
                        ToastUtils.show("发生错误");
                    }

                    // Only code "0" counts as success. The caller gets RESULT_OK and the screen
                    // closes; any other code leaves the form open for another try.
                    if("0".equals(code)){
                        setResult(RESULT_OK);
                        finish();
                    }

                } catch (Exception e) {
                    ToastUtils.show("发生异常");
                    e.printStackTrace();
                }
                break;
        }
    }

    private void showSelectDialog() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int opt1, int opt2, int opt3 ,View v) {
                // Picking the first entry on all three wheels is rejected, and the previous
                // selection and text stay unchanged.
                if(opt1 == 0 && opt2 == 0 && opt3 == 0){
                    ToastUtils.show("请选择正确地址");
                    return;
                }

                options1 = opt1;
                options2 = opt2;
                options3 = opt3;

                // The displayed text uses the same index chain that addAddress later uses to pick
                // the ids.
                tvAddress.setText(options1Items.get(opt1).provinceName + options2Items.get(opt1).get(opt2).cityName + options3Items.get(opt1).get(opt2).get(opt3).areaName);
                tvHintText.setVisibility(View.GONE);
                isSelect = true;
            }
        })
                .setTitleText("")
                .setDividerColor(getResources().getColor(R.color.colorLine))
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.parseColor("#cccccc"))
                .setContentTextSize(21)
                .setOutSideCancelable(false)
                .setCancelColor(Color.parseColor("#ff956b"))
                .setSubmitColor(Color.parseColor("#0076ff"))
                .build();

        // The nested lists make the city wheel depend on the chosen province, and the area wheel
        // on the chosen city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }
}
