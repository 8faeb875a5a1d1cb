/* Stand-in for the Qiyu customer-service SDK's product card message. */
package com.qiyukf.unicorn.api;

public class ProductDetail {

    private String mPicture;
    private String mTitle;
    private String mDesc;
    private String mNote;
    private int mShow;

    private ProductDetail() {
    }

    public static class Builder {

        private final ProductDetail mDetail = new ProductDetail();

        public Builder setPicture(String picture) {
            mDetail.mPicture = picture;
            return this;
        }

        public Builder setTitle(String title) {
            mDetail.mTitle = title;
            return this;
        }

        public Builder setDesc(String desc) {
            mDetail.mDesc = desc;
            return this;
        }

        public Builder setNote(String note) {
            mDetail.mNote = note;
            return this;
        }

        public Builder setShow(int show) {
            mDetail.mShow = show;
            return this;
        }

        public ProductDetail build() {
            return mDetail;
        }
    }
}
