/*
 * Flattens home-page modules into adapter rows and opens detail screens. setHomeListData and
 * setBottomBannerData each clear the target list and rebuild it from modelList, tagging rows with
 * HomeData item types. goWebDetail checks login before opening WebActivity, and goProductDetail
 * wraps the ids in a new list bean for ProductActivity.
 */
package com.veldaza.shop_online.utils;

import android.app.Activity;
import android.content.Intent;

import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.activity.WebActivity;
import com.veldaza.shop_online.bean.HomeData;
import com.veldaza.shop_online.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class HomeUtils {

    /**
     * Module type "2" becomes a package title row followed by its package rows, and type "3" a
     * product title row followed by its product rows. Other types and empty package lists add
     * nothing, so a type "2" module with 3 packages adds 4 rows.
     */
    public static void setHomeListData(List<HomeData.ResultInfoBean> modelList, ArrayList<HomeData.ResultInfoBean.PackageListBean> items) {
        // A null or empty modelList returns before clearing, so the earlier rows stay in the list.
        if (modelList == null || modelList.size() == 0 || items == null) return;
        items.clear();
        for (HomeData.ResultInfoBean bean : modelList) {
            if ("2".equals(bean.modelType)) {
                if (bean.packageList != null && bean.packageList.size() > 0) {
                    // The title row is a new bean that carries only the module name and banner.
                    HomeData.ResultInfoBean.PackageListBean modelBean = new HomeData.ResultInfoBean.PackageListBean();
                    modelBean.itemType = HomeData.TYPE_PACKAGE_TITLE;
                    modelBean.modelName = bean.modelName;
                    modelBean.modelBanner = bean.modelBanner;
                    items.add(modelBean);
                    for (HomeData.ResultInfoBean.PackageListBean packageListBean : bean.packageList) {
                        // The server's own beans are tagged and added, so their itemType is
                        // changed in place.
                        packageListBean.itemType = HomeData.TYPE_PACKAGE_ITEM;
                        items.add(packageListBean);
                    }
                }
            } else if ("3".equals(bean.modelType)) {
                if (bean.packageList != null && bean.packageList.size() > 0) {
                    HomeData.ResultInfoBean.PackageListBean modelBean = new HomeData.ResultInfoBean.PackageListBean();
                    modelBean.itemType = HomeData.TYPE_PRODUCT_TITLE;
                    modelBean.modelName = bean.modelName;
                    modelBean.modelBanner = bean.modelBanner;
                    items.add(modelBean);
                    for (HomeData.ResultInfoBean.PackageListBean packageListBean : bean.packageList) {
                        packageListBean.itemType = HomeData.TYPE_PRODUCT_ITEM;
                        items.add(packageListBean);
                    }
                }
            }
        }
    }

    /**
     * Collects only the packages of type "1" modules as active-banner rows, with no title rows.
     */
    public static void setBottomBannerData(List<HomeData.ResultInfoBean> modelList, ArrayList<HomeData.ResultInfoBean.PackageListBean> items) {
        if (modelList == null || modelList.size() == 0 || items == null) return;
        items.clear();
        for (HomeData.ResultInfoBean bean : modelList) {
            if ("1".equals(bean.modelType)) {
                if (bean.packageList != null && bean.packageList.size() > 0) {
                    for (HomeData.ResultInfoBean.PackageListBean packageListBean : bean.packageList) {
                        packageListBean.itemType = HomeData.TYPE_ACTIVE;
                        items.add(packageListBean);
                    }
                }
            }
        }
    }

    /**
     * 展示活动详情
     */
    public static void goWebDetail(Activity activity, String activityUrl) {
        // Nothing opens when the login check fails.
        if (!UIUtils.isLogin(activity)) return;
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("web_url", activityUrl);
        activity.startActivity(intent);
    }

    /**
     * 商品详情
     */
    public static void goProductDetail(Activity activity, String productType, String skuId, String productId) {
        // Only type, skuId and id are set; every other field keeps the value of a newly
        // constructed bean.
        ProductBean.ResultInfoBean.ListBean bean = new ProductBean.ResultInfoBean.ListBean();
        Intent intent = new Intent(activity, ProductActivity.class);
        bean.type = productType;
        bean.skuId = skuId;
        //商品Id
        bean.id = productId;
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }
}
