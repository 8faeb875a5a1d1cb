/* Stand-in for the Alibaba IM SDK's tribe (group chat) model. */
package com.alibaba.mobileim.gingko.model.tribe;

public class YWTribe {
}
