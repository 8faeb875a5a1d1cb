/*
 * Describes a user's service profile. serviceType names the kind of service, and three sub-beans
 * hold records for local shaping measurements, skin assessment and weight-loss assessment. Each
 * sub-bean repeats id, userId, contractId and timestamps. Many assessment fields come in pairs, a
 * base field beside one suffixed View, such as complexion and complexionView or verdict and
 * verdictView; both halves are Strings.
 */
package com.veldaza.shop_online.bean;

/**
 * Description: 用户服务信息
 */

public class ServiceInformationBean extends BaseBean {

    public ResultInfoBean result_info;
    /**
     * The three sub-bean fields are independent references. Nothing in this class ties serviceType
     * to which of them is set, so any of them may be null.
     */
    public static class ResultInfoBean {
        /**
         * Girth measurements of the arms, waist, thighs, calves and belly are Strings, so compute
         * with them only after parsing.
         */
        public PartLoseWeightBean partLoseWeight;
        public HairdressingBean hairdressing;
        /** 服务类型
         * 痩身 LOSE_WEIGHT
         * 局部塑形PART_LOSE_WEIGHT
         * 美发 HAIRDRESSING
         * 护肤 HAIR_CARE
         * */
        public String serviceType;
        public LoseWeightBean loseWeight;

        public static class PartLoseWeightBean {
            /** 上臂 */
            public String upperArm;
            public String waistline;
            /** 大腿 */
            public String thighline;
            public String id;
            /** 小腿 */
            public String shankline;
            public String updateTime;
            /** 对应哪份合同 */
            public String contractId;
            public String userId;
            /** 腹部 */
            public String belly;
            public String createTime;
        }

        /**
         * Its fields record skin condition: pores, acne, wrinkles, freckles, oiliness, elasticity,
         * keratin and redness.
         */
        public static class HairdressingBean {
            public String poreView;
            public String brand;
            public String skinConditionView;
            /**
             * acne and acneView, like the other base and View pairs, are separate Strings. Setting
             * one does not update the other.
             */
            public String acne;
            /** 肤色（1白皙，2健康，3暗沉） */
            public String complexionView;
            public String wrinkle;
            public String faceFreckle;
            public String freckleServe;
            /** 皮肤过敏（0无，1有） */
            public String skinAllergy;
            public String skinCondition;
            /** 抗皱（1无2轻微3普通4多皱） */
            public String wrinkleView;
            public String workCondition;
            /** 是否建议护肤（1建议 2不建议） */
            public String verdictView;
            public String workConditionView;
            public String complexion;
            public String skinElasticityView;
            public String skinOilyView;
            public String skinOily;
            public String acneView;
            public String antiRednessView;
            public String keratin;
            public String wrinkleSpread;
            /** 抗泛红 */
            public String antiRedness;
            public String skinElasticity;
            public String keratinView;
            /** 祛斑级别 */
            public String faceFreckleLevelView;
            public String id;
            public String wrinkleSpreadView;
            public String pore;
            /** 对应哪份合同 */
            public String contractId;
            /** 是否建议护肤（1建议 2不建议） */
            public String verdict;
            public String faceFreckleView;
            public String userId;
            public String faceFreckleLevel;
        }

        /**
         * Body measurements such as stature, weight, bmi, fatPercentage, fatMass and girths, plus
         * health and lifestyle answers and weight-loss goals such as planLoss. Many of these are
         * paired with a View field.
         */
        public static class LoseWeightBean {
            /** 高血压对瘦身目的有效 */
            public String hypotensorView;
            public String favoriteDrinkView;
            /** 进阶课 课次 */
            public String course;
            public String bloodPressure;
            /** 最多可以减重 */
            public String highLoss;
            /** 最初的体重 z */
            public String procreateWeight;
            /** 开始减重时间 */
            public String fatTime;
            public String thigh;
            /** 是否运动过 */
            public String sportsView;
            public String upBelly;
            public String shank;
            /** 对应哪份合同 */
            public String contractId;
            public String sports;
            public String waistline;
            public String hip;
            public String planLoss;
            public String dietaryLawView;
            public String supportFamliyView;
            public String pulse;
            public String hypotensor;
            /** 日常饮品 */
            public String favoriteDrink;
            public String lossMethodView;
            /** 肥胖种类 */
            public String fatType;
            public String updateTime;
            public String fatLevel;
            /** 肥胖类型 */
            public String fatTypeView;
            public String lossMethod;
            /** 日常饮食 */
            public String favoriteFood;
            public String fatLevelView;
            public String stomach;
            public String upperArm;
            public String defecateView;
            public String weight;
            public String fatFamilyView;
            public String workRest;
            /** 生活规律是否规律 */
            public String dietaryLaw;
            public String fatTimeView;
            public String defecate;
            public String userId;
            public String menses;
            public String workRestView;
            public String id;
            public String favoriteFoodView;
            public String stature;
            public String fatFamily;
            public String fatMass;
            public String createTime;
            public String planLossView;
            public String fatPercentage;
            /** 是否支持减重 */
            public String supportFamliy;
            public String downBelly;
            public String mensesView;
            /**
             * bmi, fatPercentage and fatMass are stored values, not derived here, and nothing in
             * the class keeps them consistent with weight and stature.
             */
            public String bmi;
        }
    }
}
