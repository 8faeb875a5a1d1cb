/* Stand-in for the Alibaba IM SDK's chat page presenter. */
package com.alibaba.mobileim.kit.chat.presenter;

public class ChattingDetailPresenter {
}
