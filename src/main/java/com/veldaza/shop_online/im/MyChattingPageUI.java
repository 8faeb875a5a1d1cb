/*
 * Customizes the IM kit's chat page with a custom title bar whose back icon closes the host
 * activity. The title gets a prefix in customer-service chats, sender names are hidden and a fixed
 * default avatar is used. Building the title view also sends an order-card text message when the
 * launching intent asks for one, using the order fields it carries. onStart applies the app's
 * status bar setup after the kit's own start logic.
 */
package com.veldaza.shop_online.im;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.presenter.ChattingDetailPresenter;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.ImUtils;
import com.veldaza.shop_online.utils.StatusBarUtils;
import com.veldaza.shop_online.utils.StringUtils;

public class MyChattingPageUI extends IMChattingPageUI {
    public MyChattingPageUI(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public View getCustomTitleView(final Fragment fragment, Context context, LayoutInflater layoutInflater, YWConversation ywConversation) {
        // Inflating against a throwaway RelativeLayout with attachToRoot false lets the root's
        // layout params resolve without attaching the view to a parent.
        View v = layoutInflater.inflate(R.layout.im_title_view_layout, new RelativeLayout(context), false);
        ImageView ivBack = (ImageView) v.findViewById(R.id.ivBack);
        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.getActivity().finish();
            }
        });
        String title = StringUtils.getSimpleName(ywConversation);
        // Shop conversations, and ones whose id ends with a fixed suffix, are treated as customer
        // service. For example, a simple name N becomes "在线客服-N".
        if (ywConversation.getConversationType() == YWConversationType.SHOP ||
                (ywConversation.getConversationId() != null && ywConversation.getConversationId().endsWith("中泰既康"))) {
            title = "在线客服-" + title;
        }
        tvTitle.setText(title);
        // Send the order card when the chat was opened from an order
        Intent intent = fragment.getActivity().getIntent();
        boolean hasExtra = intent.getBooleanExtra("hasExtra", false);
        String orderId = intent.getStringExtra("orderId");
        String price = intent.getStringExtra("price");
        String time = intent.getStringExtra("time");
        String picUrl = intent.getStringExtra("picUrl");
        // The card is sent while the launching intent carries hasExtra=true.
        // The flag is removed once the card is sent, so a rebuilt title view does not send it again.
        if (hasExtra) {
            intent.removeExtra("hasExtra");
            // ImUtils builds the card text from the four extras; any extra that is absent arrives
            // here as null.
            YWMessage createTextMessage = ImUtils.createTextMessage(orderId, price, time, picUrl);
            ywConversation.getMessageSender().sendMessage(createTextMessage, 100L, null);
        }
        return v;
    }

    @Override
    public boolean needShowName(YWConversation ywConversation, boolean b) {
        // Sender names are hidden in every conversation, whatever flag is passed.
        return false;
    }

    @Override
    public int getDefaultHeadImageResId() {
        return R.drawable.head_white_48;
    }

    @Override
    public void onStart(Fragment fragment, Intent intent, ChattingDetailPresenter chattingDetailPresenter) {
        super.onStart(fragment, intent, chattingDetailPresenter);
        // The status bar is only set up while the fragment is attached to an activity.
        if (fragment != null && fragment.getActivity() != null) {
            StatusBarUtils.initBar(fragment.getActivity());
        }
    }
}
