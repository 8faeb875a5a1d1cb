package com.veldaza.shop_online.utils;

import android.app.Activity;

/**
 * Explains the taxpayer identification number asked for on company invoices.
 */
public class InvoiceUtil {

    public static void createDialog(Activity activity) {
        new HintUtil().createDialog(activity, "纳税人识别号说明",
                "开具企业抬头发票时需填写纳税人识别号。纳税人识别号即营业执照上的统一社会信用代码或税务登记证号，"
                        + "为15、18或20位，字母不区分大小写（提交时按大写处理）。"
                        + "请与贵单位财务部门核实后准确填写，以免影响发票报销。");
    }
}
