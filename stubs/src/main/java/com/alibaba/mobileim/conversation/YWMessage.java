/* Stand-in for the Alibaba IM SDK's message: its text content. */
package com.alibaba.mobileim.conversation;

public class YWMessage {

    private final String mContent;

    YWMessage(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }
}
