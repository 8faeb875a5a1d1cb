/* Stand-in for the Alibaba IM SDK's conversation types. */
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    SHOP,
    CustomViewConversation
}
