/* Stand-in for the Qiyu customer-service SDK's chat message. */
package com.qiyukf.unicorn.api.msg;

public interface UnicornMessage {

    long getTime();

    String getContent();
}
