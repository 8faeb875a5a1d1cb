/*
 * Wraps one answer list item as result_info, reusing AnswerFragmentBean's nested ListBean type.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;

public class PublishSuccessBean extends BaseBean implements Serializable{
    public AnswerFragmentBean.ResultInfoBean.ListBean result_info;
}
