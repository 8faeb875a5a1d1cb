/*
 * Adds no fields, so it carries only the result_code and result_message from BaseBean.
 */
package com.veldaza.shop_online.bean;

public class ActiveNotificationBean extends BaseBean {
}
