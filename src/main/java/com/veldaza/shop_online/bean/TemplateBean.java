/*
 * Lists templates under result_info, and only the entry class declares Serializable, so a single
 * entry can be serialized on its own.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;
import java.util.List;

public class TemplateBean extends BaseBean {

    public List<ResultInfoBean> result_info;

    public static class ResultInfoBean implements Serializable {

        public String classesName ;//分类名称
        public String createTime;//创建时间
        public String opreterlog ;//备注
        public String musicTemplateId ;//模版ID
        public String status ;//数据状态
        public String url ;//视频上传地址
        public String type;
        public String img;
        public String id;//模板id
        public String index;//下标顺序
        public String name;//模板名
        public String musicStr ;//音乐
        public String classes ;//分类
        public String updateTime ;//更新时间
        public String used ;//是否使用
        /**
         * A boolean that reads false when absent, and the only non-String field of an entry.
         */
        public boolean isSelected;//是否选中
    }
}
