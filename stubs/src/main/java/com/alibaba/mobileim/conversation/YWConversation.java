/* Stand-in for the Alibaba IM SDK's conversation (the stand-in kit never has any). */
package com.alibaba.mobileim.conversation;

public abstract class YWConversation {

    public abstract YWConversationType getConversationType();

    public abstract String getConversationId();

    public abstract IYWMessageSender getMessageSender();

    public abstract String getLatestContent();

    public abstract long getLatestTimeInMillisecond();

    public abstract int getUnreadCount();

    public abstract String getLatestEServiceContactId();
}
