/*
 * Drives the product detail pop-ups: a bottom sheet for choosing a variant and quantity, and a
 * bottom list of purchase notes. showSelectProductType binds the layout's views into the annotated
 * fields, fills llContainer with the supplied TypeViewGroup rows plus a quantity row, and calls
 * onTagChanged. That call posts the selected spec ids and shows the matching SKU's price, code and
 * image, or an out-of-stock state. Each later tag change repeats the query, and mSkuRequestSeq
 * drops any reply that is no longer the latest. Quantity increases are capped by the purchase
 * limit, and when the sheet closes the listener receives the quantity and the last SKU id and
 * code.
 */
package com.veldaza.shop_online.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.EnsureAdapter;
import com.veldaza.shop_online.bean.ProductDetailBean;
import com.veldaza.shop_online.view.NumberView;
import com.veldaza.shop_online.view.TypeViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 商品详情页弹窗
 */
public class DialogManager implements View.OnClickListener, TypeViewGroup.OnTagChangedListener, NumberView.OnChangeListener {
    /**
     * Shared by both show methods; each call replaces it, and dismissDialog closes whichever was
     * shown last.
     */
    private Dialog dialog;

    @Bind(R.id.ivClose)
    ImageView ivClose;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.ivProduct)
    ImageView ivProduct;
    @Bind(R.id.llContainer)
    LinearLayout llContainer;
    @Bind(R.id.tvAddCart)
    TextView tvAddCart;
    @Bind(R.id.tvBuy)
    TextView tvBuy;
    @Bind(R.id.tvUnit)
    TextView tvUnit;

    private ProductDetailBean mDetailBean;
    private ArrayList<TypeViewGroup> mGroupList;
    private NumberView numberView;
    /**
     * -1 means no limit: the limit text is made invisible and onChanged skips its check.
     */
    private int mLimit;//限购
    private int mLimitb;//已经购买数量
    private OnDialogRefreshListener onDialogRefreshListener;
    private TextView tvLimit;
    /**
     * 商品编号
     */
    private String mSkuCode;
    /**
     * Set from each successful spec reply and cleared on a request error. Both values are passed
     * to onDismiss, so they are null until a reply sets them and again after a failure.
     */
    private String mSkuId;
    /**
     * 最近一次规格查询的序号，只处理最新一次的返回
     */
    private int mSkuRequestSeq;

    /**
     * 选择商品类型弹窗
     */
    public void showSelectProductType(Activity activity, int number, ArrayList<TypeViewGroup> list, ProductDetailBean detailBean, OnDialogRefreshListener listener) {
        // detailBean and its result_info must be non-null, since the limits here and spuId in
        // onTagChanged are read from them. number is the starting quantity shown in the
        // NumberView.
        onDialogRefreshListener = listener;
        dialog = new Dialog(activity, R.style.signDialog);
        View inflate = UIUtils.inflate(R.layout.dialog_select_product_layout);
        // Fills the @Bind fields from the inflated layout; every use of those fields below depends
        // on this running first.
        ButterKnife.bind(this, inflate);
        mGroupList = list;
        mDetailBean = detailBean;
        mLimit = mDetailBean.result_info.limit;
        mLimitb = mDetailBean.result_info.limitb;
        // Each group becomes a row in llContainer and reports selection changes back to
        // onTagChanged. addView throws IllegalStateException for a group still attached to another
        // parent.
        for (TypeViewGroup view : mGroupList) {
            llContainer.addView(view);
            view.setOnTagChangedListener(this);
        }
        //底部商品数量选择
        View inflateNumber = UIUtils.inflate(R.layout.dialog_select_type_bottom);
        numberView = (NumberView) inflateNumber.findViewById(R.id.numberView);
        tvLimit = (TextView) inflateNumber.findViewById(R.id.tvLimit);
        tvLimit.setText("(每人限购" + mLimit + "件)");
        // INVISIBLE rather than GONE keeps the row's space when there is no limit.
        tvLimit.setVisibility(mLimit == -1 ? View.INVISIBLE : View.VISIBLE);
        numberView.setNumber("" + number);
        numberView.setOnChangeListener(this);
        llContainer.addView(inflateNumber);
        setListener();
        // Runs the first spec query for the initial selection, so price and stock are filled in as
        // the sheet appears.
        onTagChanged();
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = UIUtils.getScreenWidth(activity);
        lp.windowAnimations = R.style.BottomDialog;
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setAttributes(lp);
        // Fires on every dismissal, including after add to cart or buy, whose listener calls come
        // first. numberView and the SKU fields are read at that moment.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDialogRefreshListener != null) {
                    onDialogRefreshListener.onDismiss(numberView.getNumber(), mSkuId, mSkuCode);
                }
            }
        });
        dialog.show();
    }

    /**
     * 注意事项
     */
    public void showEnsure(Activity activity, List<ProductDetailBean.ErpSkuNotestoBuyBeansBean> notice) {
        // Reuses the shared dialog field, so a later dismissDialog closes this notes sheet. The
        // close icon is its only handler, and the window is full width at the bottom like the
        // selection sheet.
        dialog = new Dialog(activity, R.style.signDialog);
        View inflate = UIUtils.inflate(R.layout.dialog_ensure_layout);
        ListView listView = (ListView) inflate.findViewById(R.id.lvEnsure);
        EnsureAdapter ensureAdapter = new EnsureAdapter(notice);
        listView.setAdapter(ensureAdapter);
        inflate.findViewById(R.id.ivClose).setOnClickListener(v -> {
            dismissDialog();
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = UIUtils.getScreenWidth(activity);
        lp.windowAnimations = R.style.BottomDialog;
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    private void setListener() {
        ivClose.setOnClickListener(this);
        tvAddCart.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Add to cart and buy notify the listener before dismissing, so onAddCart or onBuy always
        // runs before onDismiss.
        switch (v.getId()) {
            case R.id.ivClose:
                dismissDialog();
                break;
            case R.id.tvAddCart://加入购物车
                if (onDialogRefreshListener != null) {
                    onDialogRefreshListener.onAddCart();
                }
                dismissDialog();
                break;
            case R.id.tvBuy://购买
                if (onDialogRefreshListener != null) {
                    onDialogRefreshListener.onBuy();
                }
                dismissDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when no dialog has been created or it is already closed.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 当选择的商品改变时
     */
    @Override
    public void onTagChanged() {
        //获取选择的属性
        StringBuffer param = new StringBuffer();
        // Joins each group's getParams value with commas, in list order: groups returning a and b
        // give "a,b". A single group gives its value alone, and an empty list gives an empty
        // string.
        for (int i = 0; i < mGroupList.size(); i++) {
            String skuParam = mGroupList.get(i).getParams();
            param.append(skuParam);
            if (i != mGroupList.size() - 1) {
                param.append(",");
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("spuId", "" + mDetailBean.result_info.spuId);
        map.put("standardIds", param.toString());
        // Each request takes a new number, and its callbacks compare that number with the field
        // when they arrive. If the tags change twice quickly, the requests get 1 and 2; a late
        // reply to 1 finds mSkuRequestSeq at 2 and is ignored.
        final int seq = ++mSkuRequestSeq;
        NetUtils.post("https://api.shop.example/comm/getSpecBySku", map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (seq != mSkuRequestSeq) {
                    return;
                }
                // Clearing the SKU fields on failure makes onDismiss report no variant rather than
                // an earlier one.
                mSkuId = null;
                mSkuCode = null;
                showNoProduct();
                ToastUtils.show("获取商品失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (seq != mSkuRequestSeq) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject result_info = jsonObject.optJSONObject("result_info");
                    // optJSONObject returns null for a missing key, so a reply without these
                    // objects throws NullPointerException on the next access and ends in the catch
                    // block's out-of-stock view.
                    JSONObject skuInfoBean = result_info.optJSONObject("skuInfoBean");
                    String sellPrice = skuInfoBean.optString("sellPrice");
                    String picUrl = skuInfoBean.optString("picUrl");
                    mSkuId = skuInfoBean.optString("skuId");
                    mSkuCode = skuInfoBean.optString("skuCode");
                    // optString yields an empty string for a missing key, so an empty skuId is
                    // treated as no matching variant.
                    if (!StringUtils.isEmpty(mSkuId)) {
                        tvUnit.setVisibility(View.VISIBLE);
                        tvNumber.setText("商品编号：" + mSkuCode);
                        ImageLoader.display(ivProduct, picUrl, R.drawable.wait100);
                        tvPrice.setText(StringUtils.formatPrice(sellPrice));
                        tvAddCart.setEnabled(true);
                        tvBuy.setEnabled(true);
                    } else {
                        showNoProduct();
                    }
                } catch (Exception e) {
                    showNoProduct();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Out-of-stock state: hides the unit label, shows a dash as the code, and disables both action
     * buttons so nothing can be added or bought.
     */
    private void showNoProduct() {
        tvUnit.setVisibility(View.GONE);
        tvNumber.setText("商品编号：——");
        ImageLoader.display(ivProduct, "error", R.drawable.wait100);
        tvPrice.setText("无货");
        tvAddCart.setEnabled(false);
        tvBuy.setEnabled(false);
    }

    @Override
    public void onChanged(boolean increase) {
        // Only increases are checked. With limit 5 and 2 already bought, a shown quantity of 3
        // gives 3 + 2 = 5 ≥ 5, so a toast appears and the number stays; at 2 the sum is 4 and the
        // step goes ahead. Decreases always reach changeNumber.
        if (increase) {
            //判断是否已经大于限购数量
            if (mLimit != -1 && Integer.parseInt(numberView.getNumber()) + mLimitb >= mLimit) {
                ToastUtils.show("每人限购" + mLimit + "件");
                return;
            }
        }
        numberView.changeNumber(increase);
    }

    @Override
    public void onNoQuickClickListener() {

    }


    /**
     * Callbacks of the selection sheet. onDismiss follows every close, whether by the close icon,
     * an action button or any other dismissal.
     */
    public interface OnDialogRefreshListener {
        /**
         * 加入购物车
         */
        void onAddCart();

        /**
         * 购买
         */
        void onBuy();

        /**
         * 隐藏
         *
         * @param number 选择数量
         */
        void onDismiss(String number, String skuId, String skuCode);
    }


}
