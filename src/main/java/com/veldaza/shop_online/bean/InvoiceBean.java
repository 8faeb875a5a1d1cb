/*
 * Serializable holder for the invoice choices of an order, starting as "no invoice" with empty
 * text fields.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;

public class InvoiceBean implements Serializable {

      public String needInvoice = "0";//是否需要发票 1 需要发票 0 不需要发票
      public boolean isPeople;//是否是个人
      public String invoicedType = "";//发票类型
      public String invoicedTitle = "";//发票抬头
      public String invoicedContent = "";//发票内容
      public String taxpayerIdNum = "";//纳税识别号
      public String invoiceAddresseePhone = "";//电子普通发票接收方手机号
      public String invoiceAddresseeMail = "";//电子普通发票接收方邮箱

      /**
       * Resets every field to the same values the initializers give and returns this, so a reset
       * can be chained straight into a call.
       */
      public InvoiceBean cleanInvoice(){
            needInvoice = "0";
            isPeople = false;
            invoicedType = "";
            invoicedTitle = "";
            invoicedContent = "";
            taxpayerIdNum = "";
            invoiceAddresseePhone = "";
            invoiceAddresseeMail = "";
            return this;
      }
}
