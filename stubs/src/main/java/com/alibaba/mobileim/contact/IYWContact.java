/* Stand-in for the Alibaba IM SDK's contact. */
package com.alibaba.mobileim.contact;

public interface IYWContact {

    String getShowName();

    String getAvatarPath();
}
