package com.veldaza.shop_online.bean;

/**
 * Description: 分享信息实体类
 */

public class ShareInfoBean {

    /**
     * url : www.baidu.com
     * title : 分享标题
     * text : 八下几点积分可领取积分减分
     * preview : https://t-static.ali-mmstat.com/y.png
     * momentImage :
     * backImage : /storage/emulated/0/DCIM/Shooting/aaa.jpg
     * left : 32
     * top : 65
     * right : 364
     * bottom : 520
     * fontSize : 32
     * bgColor : #C03030
     * fontColor : #303030
     * lineColor : #FFFFFF
     */

    /** 分享链接 */
    public String url;
    public String title;
    /** 分享内容 */
    public String text;
    public String previewImageUrl;
    public String momentImageUrl;
    /**
     * Positions and sizes are floats. Colours are strings such as "#C03030" in the sample and need
     * parsing into colour values.
     */
    public float textX;
    public float textY;
    public float QRCodeX;
    public float QRCodeY;
    public float QRCodeWidth;
    public float QRCodeRadius;
    public float fontSize;
    public String textColor;
    public String lineColor;
    public float textWidth;
    public int share;
    /** 优惠券ID */
    public String discId;

    /**
     * For showShare, which follows, a null value means the share button is shown, and only "0"
     * hides it.
     */
    public String subTitle;
    /** 该字段标记app端是否显示分享按钮，值为0或1，不传为1，显示 */
    public String showShare;

}
