/*
 * Renders order-card chat messages on the IM kit's chat page. getCustomViewType runs each
 * message's content through isOrder, and a match gets custom view type 0. getCustomView then fills
 * that type by splitting the content into lines and collecting the text after each full-width
 * colon into mList. Messages that don't match fall through to the kit's default handling. Position
 * 0 also has its head and name hidden.
 */
package com.veldaza.shop_online.im;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyChattingPageOperateion extends IMChattingPageOperateion {

    /**
     * Reused scratch list of field values. It is cleared on each order-card bind, so it only holds
     * the values of the message being drawn.
     */
    private ArrayList<String> mList = new ArrayList<>();

    public MyChattingPageOperateion(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public int getCustomViewType(YWMessage message) {
        if (isOrder(message.getContent())) {
            // Type 0 is the only custom type, which matches the count of 1 reported by
            // getCustomViewTypeCount.
            return 0;
        }
        return super.getCustomViewType(message);
    }

    @Override
    public int getCustomViewTypeCount() {
        return 1;
    }

    @Override
    public View getCustomView(Fragment fragment, YWMessage ywMessage, View view, int viewType, YWContactHeadLoadHelper ywContactHeadLoadHelper) {
        if (viewType == 0) {
            view = UIUtils.inflate(R.layout.service_talk_order_head_layout);
            ImageView ivProduct = (ImageView) view.findViewById(R.id.ivProduct);
            TextView tvOrderNo = (TextView) view.findViewById(R.id.tvOrderNo);
            TextView tvOrderPrice = (TextView) view.findViewById(R.id.tvOrderPrice);
            TextView tvOrderTime = (TextView) view.findViewById(R.id.tvOrderTime);
            if (ywMessage.getContent() != null && ywMessage.getContent().contains("\n")) {
                String[] split = ywMessage.getContent().split("\n");
                // At least four lines are needed: order number, price, time and picture address.
                // For "订单编号：A1\n订单金额：9.9\n订单时间：T\n图片地址：U\n" the split yields four lines, because
                // trailing empty strings are dropped, and mList becomes [A1, 9.9, T, U].
                if (split.length >= 4) {
                    mList.clear();
                    for (int i = 0; i < split.length; i++) {
                        if (split[i].contains("：")) {
                            // Only lines containing the full-width colon count. The -1 limit keeps
                            // an empty value after the colon, so temp always has a second element
                            // here.
                            String[] temp = split[i].split("：", -1);
                            mList.add(temp[1]);
                        }
                    }
                    // Lines without the colon are skipped, so four lines alone don't guarantee
                    // four values.
                    if (mList.size() >= 4) {
                        tvOrderNo.setText(mList.get(0));
                        tvOrderPrice.setText(mList.get(1));
                        tvOrderTime.setText(mList.get(2));
                        // The fourth value is used as the image address, and wait80 is the
                        // placeholder.
                        ImageLoader.display(ivProduct, mList.get(3), R.drawable.wait80);
                    }
                }
            }
        } else {
            view = super.getCustomView(fragment, ywMessage, view, viewType, ywContactHeadLoadHelper);
        }
        return view;
    }

    @Override
    public boolean needHideHead(int position) {
        return position == 0 || super.needHideHead(position);
    }

    @Override
    public boolean needHideName(int position) {
        return position == 0 || super.needHideName(position);
    }

    /**
     * 订单编号：(.*)(\n)+订单金额：(.*)(\n)+订单时间：(.*)(\n)+图片地址：(.*)(\n)+
     */
    private boolean isOrder(String content) {
        // 订单编号：
        String orderNum = "订单编号：";
        // 订单金额：
        String orderPrice = "订单金额：";
        // 订单时间：
        String orderTime = "订单时间：";
        // 图片地址：
        String pic = "图片地址：";
        // No (.*) group can cross a line break, so each value must sit on one line. Because
        // matches() needs the whole string to fit, the content must also end with at least one
        // newline.
        String regex = orderNum + "(.*)" + "(\\n)+" + orderPrice + "(.*)" + "(\\n)+" +
                orderTime + "(.*)" + "(\\n)+" + pic + "(.*)" + "(\\n)+";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        return matcher.matches();
    }

}
