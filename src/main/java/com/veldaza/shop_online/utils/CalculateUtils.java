/*
 * Works out how coupon discounts split across the items of an order, for a whole cart or for a
 * single product turned into a one-item cart by transform. initCartBeanCalData or
 * initDetailBeanCalData first sets each item's payable price and its canUseQuanlPrice, which caps
 * the discount the item can take. canUseCoupon then applies the checked coupons plus an optional
 * new one to clones of the items, in a fixed order of coupon kinds. Each kind spends only the
 * headroom (canUseQuanlPrice minus quanPrice) left by the kinds before it. It returns null when
 * the selection is valid and a message otherwise, and it leaves the clones with their per-item
 * quanPrice in the static goodsList that getCopyedList returns.
 */
package com.veldaza.shop_online.utils;

import android.text.TextUtils;

import com.veldaza.shop_online.bean.CouponBean;
import com.veldaza.shop_online.bean.PriceBean;
import com.veldaza.shop_online.bean.ProductDetailBean;
import com.veldaza.shop_online.bean.ShoppingCartBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class CalculateUtils {
    /**
     * Holds the clones from the latest canUseCoupon call; it is null before the first call and is
     * replaced on every call, even when that call returns a message.
     */
    private static ArrayList<ShoppingCartBean.ResultInfoBean> goodsList = null;

    /**
     * Returns the static list itself, so it reflects the most recent canUseCoupon call, including
     * a partly computed one that returned a message.
     */
    public static ArrayList<ShoppingCartBean.ResultInfoBean> getCopyedList() {
        return goodsList;
    }

    /**
     * For each item, sums payableFee over every price entry whose id equals skuId and whose type
     * equals the chosen priceType; entries of 30 and 20 give needPayPrice 50, and no match gives
     * 0. If either list is null, nothing is changed.
     */
    public static void initCartBeanCalData(
            ArrayList<ShoppingCartBean.ResultInfoBean> goodsList,
            List<PriceBean.ResultInfoBean> priceInfoList) {
        if (goodsList == null || priceInfoList == null) {
            return;
        }
        for (ShoppingCartBean.ResultInfoBean goods : goodsList) {
            goods.quanPrice = 0;
            //类型为4时取价格类型1，其余取2
            goods.priceType = "4".equals(goods.type) ? "1" : "2";
            double needPayPrice = 0;
            for (PriceBean.ResultInfoBean price : priceInfoList) {
                if (TextUtils.equals(price.id, goods.skuId)
                        && TextUtils.equals(price.type, goods.priceType)) {
                    needPayPrice += price.payableFee;
                }
            }
            goods.needPayPrice = needPayPrice;
            // A noCoupon item gets a cap of 0, so no coupon can ever discount it.
            goods.canUseQuanlPrice = goods.noCoupon ? 0 : needPayPrice;
        }
    }

    /**
     * Same calculation as initCartBeanCalData for one product, matching price entries on the
     * product id.
     */
    public static void initDetailBeanCalData(
            ProductDetailBean.ResultInfoBean product,
            List<PriceBean.ResultInfoBean> priceInfoList) {
        if (product == null || priceInfoList == null) {
            return;
        }
        product.quanPrice = 0;
        //类型为4时取价格类型1，其余取2
        product.priceType = "4".equals(product.type) ? "1" : "2";
        double needPayPrice = 0;
        for (PriceBean.ResultInfoBean price : priceInfoList) {
            if (TextUtils.equals(price.id, product.id)
                    && TextUtils.equals(price.type, product.priceType)) {
                needPayPrice += price.payableFee;
            }
        }
        product.needPayPrice = needPayPrice;
        product.canUseQuanlPrice = product.noCoupon ? 0 : needPayPrice;
    }

    /**
     * skuId is set to the product id so that coupon matching by skuId works. The computed price
     * fields are copied as they stand, so initDetailBeanCalData should run first.
     */
    public static ArrayList<ShoppingCartBean.ResultInfoBean> transform(ProductDetailBean.ResultInfoBean product) {
        ArrayList<ShoppingCartBean.ResultInfoBean> list = new ArrayList<>();
        ShoppingCartBean.ResultInfoBean goods = new ShoppingCartBean.ResultInfoBean();
        goods.id = product.id;
        goods.skuId = product.id;
        goods.name = product.name;
        goods.coverUrl = product.coverUrl;
        goods.spec = product.spec;
        goods.sellPrice = product.totalPrice;
        goods.count = String.valueOf(product.productCount);
        goods.status = product.status;
        goods.type = product.type;
        goods.noCoupon = product.noCoupon;
        goods.quanPrice = product.quanPrice;
        goods.canUseQuanlPrice = product.canUseQuanlPrice;
        goods.needPayPrice = product.needPayPrice;
        goods.priceType = product.priceType;
        list.add(goods);
        return list;
    }

    /**
     * newQuan may be null to re-check only the current selection. A NumberFormatException from
     * parsing couponMoney or couponThreshold is not caught and reaches the caller. The finally
     * block sets newQuan.isChecked to false on every exit.
     */
    public static String canUseCoupon(CouponBean.CouponListBean newQuan,
                                      ArrayList<ShoppingCartBean.ResultInfoBean> goods,
                                      ArrayList<CouponBean.CouponListBean> allcoupons) {
        try {
            //拿到当前购物车信息的一个副本
            goodsList = getCloneList(goods);

            double allQuanTotalPrice = 0;
            for (ShoppingCartBean.ResultInfoBean goodsResult : goodsList) {
                allQuanTotalPrice += goodsResult.quanPrice;
            }

            double canUseQuanTotalPrice = getCanUseQuanTotalPrice(goodsList);

            // This early rejection applies only when a coupon is being added: with a cap total of
            // 100 and existing discounts of 100, any new coupon is refused.
            if (allQuanTotalPrice >= canUseQuanTotalPrice && newQuan != null) {
                return "您的优惠金额已大于订单可以使用的金额";
            }

            //初始化货单数据的优惠金额
            for (ShoppingCartBean.ResultInfoBean goodsResult : goodsList) {
                goodsResult.quanPrice = 0;
            }
            //所有已勾选的集合
            ArrayList<CouponBean.CouponListBean> checkedQuanList = getCheckedList(allcoupons);
            //把新选中的给加进去。
            if (newQuan != null) {
                // Marked checked because getTypeList also filters on isChecked; without this the
                // new coupon would drop out of every kind list.
                newQuan.isChecked = true;
                checkedQuanList.add(newQuan);
            }

            //拿到所有为单品现金券数组
            ArrayList<CouponBean.CouponListBean> allSpuCashList = getTypeList(checkedQuanList, "3", "2");
            //拿到所有定向现金券
            ArrayList<CouponBean.CouponListBean> allGoodsCashList = getTypeList(checkedQuanList, "1", "2");
            //拿到所有通用现金券
            ArrayList<CouponBean.CouponListBean> allSuciteCashList = getTypeList(checkedQuanList, "1", "1");

            //拿到所有定向满减券
            ArrayList<CouponBean.CouponListBean> allGoodsEnoughRedList = getTypeList(checkedQuanList, "2", "2");
            //拿到所有通用满减券
            ArrayList<CouponBean.CouponListBean> allSuciteEnoughRedList = getTypeList(checkedQuanList, "2", "1");

            // Counts both kinds of threshold coupon together, so two of any mix of them fail.
            if (allGoodsEnoughRedList.size() + allSuciteEnoughRedList.size() > 1) {
                return "满减券只能使用一张";
            }


            //计算所有单品现金券的减免
            for (CouponBean.CouponListBean spuCashCoupon : allSpuCashList) {
                spuCashCoupon.isUse = false;
                for (ShoppingCartBean.ResultInfoBean goodsEntity : goodsList) {
                    if (goodsEntity.canUseQuanlPrice - goodsEntity.quanPrice > 0) {
                        if (TextUtils.equals(goodsEntity.skuId, spuCashCoupon.direSpuCommIds)
                                || TextUtils.equals(goodsEntity.skuId, spuCashCoupon.direSkuCommIds)) {
                            goodsEntity.quanPrice += Double.parseDouble(spuCashCoupon.couponMoney);
                            spuCashCoupon.isUse = true;
                            //最后的防守线，限制单品实际使用的优惠金额不能超过其实际能用的金额
                            goodsEntity.quanPrice = Math.min(goodsEntity.quanPrice,
                                    goodsEntity.canUseQuanlPrice);
                        }
                    }
                }
            }

            // One unused single-item coupon is enough to fail the whole selection.
            for (CouponBean.CouponListBean spuCashCoupon : allSpuCashList) {
                if (spuCashCoupon.isUse) {
                    continue;
                }
                return "单品券数量超出上限";
            }


            //定向现金券之间判断适用商品是否冲突
            for (CouponBean.CouponListBean coupon : allGoodsCashList) {
                for (CouponBean.CouponListBean coupon2 : allGoodsCashList) {
                    if (!TextUtils.equals(coupon.ccouId, coupon2.ccouId)) {
                        if (!StringUtils.isEmpty(coupon.direSkuCommIds)) {
                            List<String> mList = splitStrAsList(coupon.direSkuCommIds);//拿到单个直接减免券的可使用的sku商品id
                            List<String> list2 = splitStrAsList(coupon2.direSkuCommIds);
                            List<String> list3 = splitStrAsList(coupon.direSkuCommIds);
                            list3.removeAll(list2);
                            list3.addAll(list2);
                            if (!mList.equals(list2) && list3.size() != mList.size() + list2.size()) {
                                return "定向现金券冲突";
                            }
                        }
                        if (!StringUtils.isEmpty(coupon.direSpuCommIds)) {
                            List<String> mList = splitStrAsList(coupon.direSpuCommIds);
                            List<String> list2 = splitStrAsList(coupon2.direSpuCommIds);
                            List<String> list3 = splitStrAsList(coupon.direSpuCommIds);
                            list3.removeAll(list2);
                            list3.addAll(list2);
                            if (!mList.equals(list2) && list3.size() != mList.size() + list2.size()) {
                                return "定向现金券冲突";
                            }
                        }
                    }
                }
            }
            boolean isCanuseuize;
            for (CouponBean.CouponListBean coupon : allGoodsCashList) {
                List<ShoppingCartBean.ResultInfoBean> canuseGoodsBeanList = new ArrayList<>();
                // An item is eligible when its skuId appears in either split id list and it still
                // has headroom; the sum of that headroom is what the coupon's money is split over.
                List<String> goodsIndList = splitStrAsList(coupon.direSkuCommIds);
                List<String> goodsSpuList = splitStrAsList(coupon.direSpuCommIds);
                double goodsesTotalPrice = 0;
                for (ShoppingCartBean.ResultInfoBean goodsResult : goodsList) {
                    if ((goodsIndList.contains(goodsResult.skuId) || goodsSpuList.contains(goodsResult.skuId))
                            && goodsResult.canUseQuanlPrice - goodsResult.quanPrice > 0) {
                        canuseGoodsBeanList.add(goodsResult);
                        goodsesTotalPrice += (goodsResult.canUseQuanlPrice - goodsResult.quanPrice);
                    }
                }
                coupon.goodsesTotalPrice = goodsesTotalPrice;
                coupon.goodses = canuseGoodsBeanList;

                // Splits couponMoney in proportion to headroom: with headroom of 60 and 40 and a
                // coupon of 10, the items get 6 and 4, each capped at its canUseQuanlPrice. With
                // no eligible item the loop never runs and the flag stays false.
                isCanuseuize = false;
                for (ShoppingCartBean.ResultInfoBean goodsResult : coupon.goodses) {
                    double goodsPrice = goodsResult.canUseQuanlPrice - goodsResult.quanPrice;
                    goodsPrice = Math.max(goodsPrice, 0);
                    if (!isCanuseuize && goodsPrice > 0) {
                        isCanuseuize = true;
                    }
                    goodsResult.quanPrice += goodsPrice / coupon.goodsesTotalPrice * Double.parseDouble(coupon.couponMoney);
                    //加一道防守线，防止优惠内容金额大于货单总价，即价格-小于0
                    goodsResult.quanPrice = Math.min(goodsResult.quanPrice, goodsResult.canUseQuanlPrice);
                }
                //该券没有可以分摊的商品
                if (!isCanuseuize) {
                    return "多余的定向现金券";
                }
            }

            // General cash coupons run after the targeted ones, so they split only what those
            // left, over every item that still has headroom.
            for (CouponBean.CouponListBean coupon : allSuciteCashList) {

                List<ShoppingCartBean.ResultInfoBean> canuseGoodsBeanList = new ArrayList<>();
                double goodsesTotalPrice = 0;
                for (ShoppingCartBean.ResultInfoBean goodsResult : goodsList) {
                    if (goodsResult.canUseQuanlPrice - goodsResult.quanPrice > 0) {
                        canuseGoodsBeanList.add(goodsResult);
                        goodsesTotalPrice += (goodsResult.canUseQuanlPrice - goodsResult.quanPrice);
                    }
                }
                coupon.goodsesTotalPrice = goodsesTotalPrice;
                coupon.goodses = canuseGoodsBeanList;

                isCanuseuize = false;
                for (ShoppingCartBean.ResultInfoBean goodsResult : coupon.goodses) {
                    double goodsPrice = goodsResult.canUseQuanlPrice - goodsResult.quanPrice;
                    goodsPrice = Math.max(goodsPrice, 0);
                    if (!isCanuseuize && goodsPrice > 0) {
                        isCanuseuize = true;
                    }
                    goodsResult.quanPrice += goodsPrice / coupon.goodsesTotalPrice * Double.parseDouble(coupon.couponMoney);
                    //加一道防守线，防止优惠内容金额大于货单总价，即价格-小于0
                    goodsResult.quanPrice = Math.min(goodsResult.quanPrice, goodsResult.canUseQuanlPrice);
                }
                //该券没有可以分摊的商品
                if (!isCanuseuize) {
                    return "多余的通用现金券";
                }

            }

            //定向满减券
            for (CouponBean.CouponListBean coupon : allGoodsEnoughRedList) {
                List<ShoppingCartBean.ResultInfoBean> canuseGoodsBeanList = new ArrayList<>();

                List<String> goodsIndList = splitStrAsList(coupon.direSkuCommIds);
                List<String> goodsSpuList = splitStrAsList(coupon.direSpuCommIds);
                double goodsesTotalPrice = 0;
                for (ShoppingCartBean.ResultInfoBean goodsResult : goodsList) {
                    if ((goodsIndList.contains(goodsResult.skuId) || goodsSpuList.contains(goodsResult.skuId))
                            && goodsResult.canUseQuanlPrice - goodsResult.quanPrice > 0) {
                        canuseGoodsBeanList.add(goodsResult);
                        goodsesTotalPrice += (goodsResult.canUseQuanlPrice - goodsResult.quanPrice);
                    }
                }
                coupon.goodsesTotalPrice = goodsesTotalPrice;
                coupon.goodses = canuseGoodsBeanList;
            }
            // Only the first entry is tested, since the earlier count check allows at most one
            // threshold coupon; with a threshold of 100 and eligible headroom of 80, the selection
            // fails.
            if (allGoodsEnoughRedList.size() > 0
                    && allGoodsEnoughRedList.get(0).goodsesTotalPrice < Double.parseDouble(allGoodsEnoughRedList.get(0).couponThreshold)) {
                return "不满足定向满减条件";
            }
            // Spreads the money in proportion to headroom like the cash coupons, but with no check
            // for a coupon that has nothing to spread over.
            for (CouponBean.CouponListBean coupon : allGoodsEnoughRedList) {
                for (ShoppingCartBean.ResultInfoBean goodsResult : coupon.goodses) {
                    double goodsPrice = goodsResult.canUseQuanlPrice - goodsResult.quanPrice;
                    goodsPrice = Math.max(goodsPrice, 0);
                    goodsResult.quanPrice += goodsPrice / coupon.goodsesTotalPrice * Double.parseDouble(coupon.couponMoney);
                    //加一道防守线，防止优惠内容金额大于货单总价，即价格-小于0
                    goodsResult.quanPrice = Math.min(goodsResult.quanPrice, goodsResult.canUseQuanlPrice);
                }
            }

            //计算通用满减券
            for (CouponBean.CouponListBean coupon : allSuciteEnoughRedList) {

                List<ShoppingCartBean.ResultInfoBean> canuseGoodsBeanList = new ArrayList<>();
                double goodsesTotalPrice = 0;
                for (ShoppingCartBean.ResultInfoBean goodsResult : goodsList) {
                    if (goodsResult.canUseQuanlPrice - goodsResult.quanPrice > 0) {
                        canuseGoodsBeanList.add(goodsResult);
                        goodsesTotalPrice += (goodsResult.canUseQuanlPrice - goodsResult.quanPrice);
                    }
                }
                coupon.goodsesTotalPrice = goodsesTotalPrice;
                coupon.goodses = canuseGoodsBeanList;
            }
            if (allSuciteEnoughRedList.size() > 0
                    && allSuciteEnoughRedList.get(0).goodsesTotalPrice < Double.parseDouble(allSuciteEnoughRedList.get(0).couponThreshold)) {
                return "不满足通用满减条件";
            }
            for (CouponBean.CouponListBean coupon : allSuciteEnoughRedList) {

                for (ShoppingCartBean.ResultInfoBean goodsResult : coupon.goodses) {
                    double goodsPrice = goodsResult.canUseQuanlPrice - goodsResult.quanPrice;
                    goodsPrice = Math.max(goodsPrice, 0);
                    goodsResult.quanPrice += goodsPrice / coupon.goodsesTotalPrice * Double.parseDouble(coupon.couponMoney);
                    //加一道防守线，防止优惠内容金额大于货单总价，即价格-小于0
                    goodsResult.quanPrice = Math.min(goodsResult.quanPrice, goodsResult.canUseQuanlPrice);
                }

            }
            // A null result means the selection is valid, and goodsList now holds the per-item
            // quanPrice.
            return null;
        } finally {
            if (newQuan != null) {
                newQuan.isChecked = false;
            }
        }
    }

    /**
     * Null or empty input gives an empty list and text without commas gives one element; "A,B"
     * gives [A, B]. The result is a modifiable ArrayList because the conflict check calls
     * removeAll and addAll on it.
     */
    private static List<String> splitStrAsList(String original) {
        List<String> list = new ArrayList<>();
        list.clear();
        if (original != null && original.contains(",")) {
            list.addAll(Arrays.asList(original.split(",")));
        } else if (!StringUtils.isEmpty(original)) {
            list.add(original);
        }
        return list;
    }

    /**
     * Copies the checked coupons into a new list and leaves the input unchanged.
     */
    private static ArrayList<CouponBean.CouponListBean> getCheckedList
            (ArrayList<CouponBean.CouponListBean> coupons) {
        ArrayList<CouponBean.CouponListBean> checkedCoupons = new ArrayList<>();
        checkedCoupons.clear();
        for (CouponBean.CouponListBean coupon : coupons) {
            if (coupon.isChecked) {
                checkedCoupons.add(coupon);
            }
        }
        return checkedCoupons;
    }

    /**
     * mold is compared with couponMold and type with couponType; only checked coupons are kept.
     */
    private static ArrayList<CouponBean.CouponListBean> getTypeList
            (ArrayList<CouponBean.CouponListBean> coupons, String mold, String type) {
        ArrayList<CouponBean.CouponListBean> checkedCoupons = new ArrayList<>();
        checkedCoupons.clear();
        for (CouponBean.CouponListBean coupon : coupons) {
            if (TextUtils.equals(coupon.couponMold, mold)
                    && TextUtils.equals(coupon.couponType, type)
                    && coupon.isChecked) {
                checkedCoupons.add(coupon);
            }
        }
        return checkedCoupons;
    }

    /**
     * Nulls returned by clone() are skipped, so the result can be shorter than the input.
     */
    private static ArrayList<ShoppingCartBean.ResultInfoBean> getCloneList
            (ArrayList<ShoppingCartBean.ResultInfoBean> goods) {
        ArrayList<ShoppingCartBean.ResultInfoBean> goodsEntityList = new ArrayList<>();
        goodsEntityList.clear();
        for (ShoppingCartBean.ResultInfoBean goodsResult : goods) {
            ShoppingCartBean.ResultInfoBean goodsEntity = goodsResult.clone();
            if (goodsEntity != null) {
                goodsEntityList.add(goodsEntity);
            }
        }
        return goodsEntityList;
    }

    /**
     * The sum of all item caps, used as the upper bound on the total discount of the order.
     */
    private static double getCanUseQuanTotalPrice(ArrayList<ShoppingCartBean.ResultInfoBean> goods) {
        double localCanUseQuanTotalPrice = 0;
        for (ShoppingCartBean.ResultInfoBean goodsResult : goods) {
            localCanUseQuanTotalPrice += goodsResult.canUseQuanlPrice;
        }
        return localCanUseQuanTotalPrice;
    }
}
