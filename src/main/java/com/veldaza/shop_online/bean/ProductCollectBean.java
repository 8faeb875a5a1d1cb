/*
 * Wraps a plain list of ProductBean list items, the same type that shop pages use, as result_info.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

/**
 * Description: 收藏商品实体类
 */

public class ProductCollectBean extends BaseBean{
    public List<ProductBean.ResultInfoBean.ListBean> result_info;
}
