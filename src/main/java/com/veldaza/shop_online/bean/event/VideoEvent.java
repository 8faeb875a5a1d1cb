/*
 * Event carrying one boolean flag tagged by type; the constructor writes the flag only into the
 * field that matches the type, so the other two flags keep their default false.
 */
package com.veldaza.shop_online.bean.event;

public class VideoEvent {

    public boolean outFlag;
    public boolean innerFlag;
    public boolean scrollFlag;

    public int type;

    public static final int TYPE_OUT = 1;// 控制视频是否可以播放(控制所有)
    public static final int TYPE_INNER = 2;// 控制gsyvideoitem内部视频是否可以播放(item)
    public static final int TYPE_SCROLL = 3;// 控制视频播放，滑动控制(item)

    public VideoEvent(int type, boolean flag) {
        this.type = type;
        // A type other than the three constants sets no flag at all, leaving every flag false
        // while type still records the given value.
        switch (type) {
            case TYPE_OUT:
                outFlag = flag;
                break;
            case TYPE_INNER:
                innerFlag = flag;
                break;
            case TYPE_SCROLL:
                scrollFlag = flag;
                break;
        }
    }
}
