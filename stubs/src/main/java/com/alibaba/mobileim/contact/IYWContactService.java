/* Stand-in for the Alibaba IM SDK's contact service. */
package com.alibaba.mobileim.contact;

public interface IYWContactService {

    IYWContact getWXIMContact(String userId);
}
