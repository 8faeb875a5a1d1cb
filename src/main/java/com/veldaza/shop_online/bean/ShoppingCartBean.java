/*
 * Models cart lines, each with product, SKU, price, coupon and limit data plus client-side
 * selection flags. Lines compare equal by id and are copied through clone.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 购物车实体类
 */

public class ShoppingCartBean extends BaseBean implements Serializable{

    public List<ResultInfoBean> result_info;

    public static class ResultInfoBean implements Serializable, Cloneable {
        public int limitb;
        /**
         * isChecked and hasCheckAll are booleans that start false until set.
         */
        public boolean isChecked;
        public String count;

        public double canUseQuanlPrice;
        public String priceType;
        public String userId;
        public String status;
        public boolean hasCheckAll;
        public String type;
        public String name;
        public String servType;
        /** 不具有使用优惠券 true */
        public boolean noCoupon;
        public String createTime;
        public String id;
        public String freight;
        public String sellPrice;
        public String coverUrl;
        public String spec;
        public String hidePrice;
        /** 减免金额 */
        public double quanPrice;
        public String skuId;
        public String skuCode;
        /** 实际应付 */
        public double needPayPrice;
        /** 限购数量（只用于所有东西限购） */
        public int limit;

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ResultInfoBean) {
                ResultInfoBean check = (ResultInfoBean) obj;
                // Equality rests on id alone, so two lines with id "7" are equal even if their
                // counts differ. this.id must be non-null; a null check.id simply yields false.
                return id.equals(check.id);
            }

            return false;
        }

        @Override
        public ResultInfoBean clone() {
            ResultInfoBean clonedObject = null;
            try {
                // The class implements Cloneable, so Object.clone succeeds. The copy is shallow,
                // but every field is a primitive or an immutable String, so changing isChecked on
                // the copy leaves the original unchanged.
                clonedObject = (ResultInfoBean) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return clonedObject;
        }
    }
}
