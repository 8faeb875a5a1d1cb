/*
 * Flat record for one article entry rather than a whole reply, and BeautifulPageBean and
 * BeautifulRecommendBean both hold lists of it. The flag fields are Y or N strings, so compare
 * them with equals, not ==.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

/**
 {
 "articleId":"文章编号",
 "title":"标题名称",
 "picUrl":"标题元素",
 "contentImgList":["imgUrl","imgUrl"],
 "boutique":"Y:精品；N:全部",
 "recommend":"Y:推荐；N:全部",
 "classificationName":"分类名称",
 "readNum":"阅读数量",
 "goodNum":"点赞数量",
 "ifGood":"Y:点赞；N:无点赞",
 "ifCollection":"Y:收藏；N:无收藏"
 }
 */
public class BeautifulListBean {
    public String articleId;
    public String title;
    public String picUrl;
    public List<String> contentImgList;
    public String boutique;
    public String recommend;
    public String classificationName;
    public String readNum;
    public String goodNum;
    public String ifGood;
    public String ifCollection;
}
