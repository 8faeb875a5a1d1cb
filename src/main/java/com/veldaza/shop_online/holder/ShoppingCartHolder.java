/*
 * Renders one shopping-cart item and turns taps on it into cart actions. initView inflates and
 * binds the row; initData then styles it from the bean's status, type, freight and selection flags
 * and registers this object as long-click, click and counter listener. A long press confirms and
 * posts a delete, and the counter checks the purchase limit on each step, with refreshCount
 * sending the new count. Taps open the product, toggle select-all or post a CartCheckEvent. The
 * activity is cast to ShoppingCartActivity for refresh and select-all, so those paths require that
 * activity.
 */
package com.veldaza.shop_online.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.activity.ShoppingCartActivity;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.ShoppingCartBean;
import com.veldaza.shop_online.bean.event.CartCheckEvent;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.NumberView;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ShoppingCartHolder extends BaseListHolder<ShoppingCartBean.ResultInfoBean>
        implements View.OnLongClickListener, View.OnClickListener, NumberView.OnChangeListener {
    @Bind(R.id.ivProduct)
    ImageView ivProduct;
    @Bind(R.id.tvProductName)
    TextView tvProductName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.tvColor)
    TextView tvColor;
    @Bind(R.id.tvSpec)
    TextView tvSpec;
    @Bind(R.id.tvUnits)
    TextView tvUnits;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.nvCount)
    NumberView nvCount;
    @Bind(R.id.llCartItem)
    LinearLayout llCartItem;
    @Bind(R.id.ivCheckStatus)
    ImageView ivCheckStatus;
    @Bind(R.id.llType)
    LinearLayout llType;
    @Bind(R.id.tvFreight)
    TextView tvFreight;
    @Bind(R.id.tvHasCheckAll)
    TextView tvHasCheckAll;
    @Bind(R.id.tvProductStatus)
    TextView tvProductStatus;

    private Activity mActivity;

    public ShoppingCartHolder(Activity activity) {
        mActivity = activity;
    }

    @Override
    public View initView() {
        View view = UIUtils.inflate(R.layout.item_shop_cart_new_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        final ShoppingCartBean.ResultInfoBean data = getData();
        // Status "1" marks a sellable item: the check box, counter and orange prices are shown and
        // the status label is hidden. Any other status hides those controls and shows the label,
        // which reads "not yet listed" for "0" and "delisted" for anything else, with prices
        // turned grey. INVISIBLE rather than GONE keeps the row's layout the same in both cases.
        ivCheckStatus.setVisibility("1".equals(data.status) ? View.VISIBLE : View.INVISIBLE);
        tvProductStatus.setVisibility("1".equals(data.status) ? View.INVISIBLE : View.VISIBLE);
        tvProductStatus.setText("0".equals(data.status) ? "未上架" : "已下架");
        nvCount.setVisibility("1".equals(data.status) ? View.VISIBLE : View.INVISIBLE);
        tvUnits.setTextColor(Color.parseColor("1".equals(data.status) ? "#ff6e35" : "#666666"));
        tvPrice.setTextColor(Color.parseColor("1".equals(data.status) ? "#ff6e35" : "#666666"));
        // Types "1" and "4" let the counter go up to 200, every other type up to 30.
        nvCount.setMaxNumber("1".equals(data.type) || "4".equals(data.type) ? 200 : 30);
        // The llType header appears only on the row at position 0.
        llType.setVisibility(getPosition() == 0 ? View.VISIBLE : View.GONE);
        String freight = StringUtils.formatExactPrice(data.freight);
        // Only the exact formatted string "0.00" shows the free-shipping text. Any other value,
        // such as "12.00", is shown as that amount followed by a yuan suffix.
        tvFreight.setText("0.00".equals(freight) ? "免邮费" : freight + "元包邮");
        tvHasCheckAll.setCompoundDrawablesWithIntrinsicBounds(data.hasCheckAll
                ? R.drawable.orange_checked : R.drawable.icon_uncheck, 0, 0, 0);
        tvProductName.setText(data.name);
        tvType.setText(data.spec);
        tvPrice.setText(StringUtils.formatExactPrice(data.sellPrice));
        nvCount.setNumber(data.count);
        ImageLoader.display(ivProduct, data.coverUrl, R.drawable.wait90);
        // Listeners are registered on every bind, and since this object implements all three
        // interfaces, each handler reads getData() for the row's current item.
        llCartItem.setOnLongClickListener(this);
        nvCount.setOnChangeListener(this);
        ivCheckStatus.setImageResource(data.isChecked
                ? R.drawable.orange_checked : R.drawable.icon_uncheck);
        ivCheckStatus.setOnClickListener(this);
        llCartItem.setOnClickListener(this);
        tvHasCheckAll.setOnClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        // Only llCartItem is given this listener. Returning true consumes the long press, so the
        // item's click handler does not also open the product.
        switch (v.getId()) {
            case R.id.llCartItem:
                DialogController dialogController = new DialogController();
                dialogController.createDialog(mActivity, "确定删除该商品？", "取消",
                        "确认", new DialogController.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick() {
                                submitDelete();
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        });
                return true;
        }
        return false;
    }

    /**
     * 删除购物车商品
     */
    private void submitDelete() {
        // Deletes by the item's id and type without touching the list itself. If JsonUtils rejects
        // the response nothing happens, and on a network error only a toast is shown.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", getData().id);
        map.put("type", getData().type);
        NetUtils.post("https://shop.example/comm/delShopcart_n", map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!JsonUtils.isJsonRight(response)) {
                    return;
                }
                // Publishes the bean itself on the default EventBus. getData() is read when the
                // response arrives, so the event carries whichever bean the holder holds at that
                // moment.
                EventBus.getDefault().post(getData());
            }
        });
    }

    /**
     * 修改购物车数量
     */
    private void refreshCount() {
        // Sends the counter's current number rather than the bean's count; the bean catches up
        // only after the server accepts the change.
        HashMap<String, String> map = new HashMap<>();
        map.put("skuId", getData().skuId);
        map.put("count", nvCount.getNumber());
        map.put("type", getData().type);

        NetUtils.post("https://shop.example/comm/upShopcart_n", map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!JsonUtils.isJsonRight(response)) {
                    return;
                }
                getData().count = nvCount.getNumber();
                ((ShoppingCartActivity) mActivity).refreshUI();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llCartItem:
                // Builds a minimal product bean for ProductActivity, using skuId as both id and
                // skuId along with the cart type.
                ProductBean.ResultInfoBean.ListBean item = new ProductBean.ResultInfoBean.ListBean();

                Intent intent = new Intent(mActivity, ProductActivity.class);
                item.type = getData().type;
                item.id = getData().skuId;
                item.skuId = getData().skuId;
                intent.putExtra("bean", item);
                mActivity.startActivity(intent);
                break;
            case R.id.tvHasCheckAll:
                ((ShoppingCartActivity) mActivity).toggleSelectAll();
                break;
            case R.id.ivCheckStatus:
                // Pulls the counter's value into the bean before posting, so a change that
                // refreshCount has not yet confirmed travels with the check event.
                getData().count = nvCount.getNumber();
                EventBus.getDefault().post(new CartCheckEvent(getPosition()));
                break;
        }
    }

    @Override
    public void onChanged(boolean add) {
        ShoppingCartBean.ResultInfoBean data = getData();

        // A limit of -1 means unlimited. Otherwise an increase is refused once the counter plus
        // limitb reaches the limit. With limit 5 and limitb 2, a counter at 3 gives 5 and shows
        // the limit toast, while a counter at 2 gives 4 and steps to 3. Decreases are never
        // checked, and a non-numeric counter value makes parseInt throw.
        if (add && data.limit != -1
                && Integer.parseInt(nvCount.getNumber())+data.limitb>=data.limit) {
            ToastUtils.show("每人限购" + data.limit + "件");
        } else {
            nvCount.changeNumber(add);
            // Each accepted step records a statistics event but sends nothing to the server; the
            // count goes out only through onNoQuickClickListener.
            statisticsAddCart(add, data);
        }
    }

    private void statisticsAddCart(boolean add, ShoppingCartBean.ResultInfoBean data) {
        // The event value is the parsed price, positive for an increase and negated for a
        // decrease, so 30 becomes 30 or -30. The name is appended to an empty string, so a null
        // name is sent as the text "null".
        int price = Integer.parseInt(StringUtils.formatStr(data.sellPrice, "0", "0"));
        HashMap addCart = new HashMap<>();
        String goodsName = "" + data.name;
        addCart.put("goodsName", goodsName);
        StatisticsUtils.addEvent(mActivity, "addToCart", addCart, add ? (price*1) : (price * -1));
    }

    @Override
    public void onNoQuickClickListener() {
        refreshCount();
    }
}
