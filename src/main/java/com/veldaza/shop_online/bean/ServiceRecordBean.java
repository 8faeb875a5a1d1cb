package com.veldaza.shop_online.bean;

import java.util.List;

public class ServiceRecordBean extends BaseBean {

    /**
     * flag : true
     * total :
     * isArray : 1
     * result_info : [{"dose":"71","serviceType":"HIP","waistline":"62","drinkWater":1,"serviceTime":"19:00","shank":"43","headUrl":"http://203.0.113.10:6000/module/imgDown/5453a67269564c8d88b226cdb090e772.png","deptName":"...","actionItem":"27","actionStation":null,"serviceType_V":null,"serviceTime_V":"2018-08-31","thigh":"53","suggest":"96","createTime":"2018年09月07日 14:30:17","bodyResponse":0,"staffName":"...",
      "id":"894","defecate":"2","currentTime":"09:28:16","diet":"37","belly":"82",
      "userFinishTime":"2018年08月31日 19:00","upperArm":"55","weight":"54"}]
     */

    public List<ResultInfoBean> result_info;

    /**
     * The sample sends drinkWater and bodyResponse as JSON numbers, while the fields are String.
     * The parser must therefore accept a number for a string field.
     */
    public static class ResultInfoBean {
        /**
         * dose : 71  应用剂量
         * serviceType : HIP  服务类型
         * waistline : 62   腰围
         * drinkWater : 1   饮水量
         * serviceTime : 19:00 服务时间（上门时间）
         * shank : 43  小腿
         * headUrl : http://203.0.113.10:6000/module/imgDown/5453a67269564c8d88b226cdb090e772.png
         * deptName : ...  美容院名称
         * actionItem : 27  动作项目
         * actionStation : null
         * serviceType_V : HIP
         * serviceTime_V : 2018-08-31
         * thigh : 53  大腿
         * suggest : 96  建议
         * createTime : 2018年09月07日 14:30:17 服务上门时间（用户到美容院开始享受服务的时间）
         * bodyResponse : 0  产品反应
         * staffName : ...  员工名称
         * id : 894
         * defecate : 2   排便
         * currentTime : 09:28:16  当前时间
         * diet : 37   饮食
         * belly : 82  腹部
         * userFinishTime : 2018年08月31日 19:00  用户结束服务上门时间
         * upperArm : 55  上臂
         * weight : 54   体重
         */

        public String dose;
        public String headUrl;
        /**
         * serviceTime has the form "19:00", while createTime and userFinishTime carry full date
         * and time text in the sample's layout. Each needs its own parse pattern.
         */
        public String serviceTime;
        public String deptName;
        public String actionItem;
        public String actionStation;
        public String thigh;
        public String suggest;
        /**
         * The sample uses "yyyy年MM月dd日 HH:mm:ss" here, but userFinishTime has no seconds. One
         * pattern cannot parse both.
         */
        public String createTime;
        public String staffName;
        public String defecate;
        public String currentTime;
        public String diet;
        public String userFinishTime;
        public String upperArm;
        public String weight;
        public String drinkWater;
        public String shank;
        public String waistline;
        public String belly;
        public String bodyResponse;
        public String serviceType;

        /**
         * serviceAllTime does not appear in the sample payload, so expect it to be null when
         * absent.
         */
        public String serviceAllTime;
    }
}
