/*
 * Holds the status fields, both strings, that most classes in this package inherit.
 */
package com.veldaza.shop_online.bean;

public class BaseBean {
    public String result_code;
    public String result_message;
}
