/*
 * Response wrapper extending BaseBean whose result_info payload is a LeYouMessageEvent.
 */
package com.veldaza.shop_online.bean.event;

import com.veldaza.shop_online.bean.BaseBean;

public class LeYouMessageCountBean extends BaseBean {

    public LeYouMessageEvent result_info;
}
