/* Stand-in for the Alibaba IM SDK's conversation service. */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWPushListener;

public interface IYWConversationService {

    void addPushListener(IYWPushListener listener);

    void removePushListener(IYWPushListener listener);

    YWConversation getConversation(EServiceContact contact);

    void deleteConversation(YWConversation conversation);

    void updateOrCreateCustomViewConversation(YWCustomConversationUpdateModel model);
}
