package com.veldaza.shop_online.imp;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.veldaza.shop_online.utils.ToastUtils;

/**
 * Reports the outcome of a QQ / Qzone share as the QQ SDK delivers it.
 */
public class BaseUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
        ToastUtils.show("分享成功");
    }

    @Override
    public void onError(UiError error) {
        ToastUtils.show(error == null || error.errorMessage == null ? "分享失败" : "分享失败：" + error.errorMessage);
    }

    @Override
    public void onCancel() {
        ToastUtils.show("分享已取消");
    }
}
