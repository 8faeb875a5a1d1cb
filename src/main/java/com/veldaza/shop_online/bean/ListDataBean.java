/*
 * Wraps a single name string for a list entry; nothing else is stored.
 */
package com.veldaza.shop_online.bean;

public class ListDataBean {
      public String name;
}
