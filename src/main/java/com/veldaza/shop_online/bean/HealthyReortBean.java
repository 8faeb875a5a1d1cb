/*
 * Extends BaseBean with one ResultInfoBean holding a source String and ten map fields, each typed
 * as its own empty subclass of BaseHealthyReortBean. Since no subclass adds anything, all ten
 * carry the same seven String fields, and code can handle any of them through the base type.
 */
package com.veldaza.shop_online.bean;

public class HealthyReortBean extends BaseBean {

    public ResultInfoBean result_info;

    /**
     * Inner (non-static), so creating one needs an enclosing HealthyReortBean, unlike the static
     * map classes below.
     */
    public class ResultInfoBean {

        public BodyFatRateMapBean bodyFatRateMap;
        public BmiMapBean bmiMap;
        public BodyMoistureMapBean bodyMoistureMap;
        public SkeletalMuscleRateMapBean skeletalMuscleRateMap;
        public SubcutaneousFatMapBean subcutaneousFatMap;
        public ProteinMapBean proteinMap;
        public BasalMetabolismMapBean basalMetabolismMap;
        public String source;
        public WeightMapBean weightMap;
        public ResultMapBean resultMap;
        public VisceralFatMapBean visceralFatMap;
    }

    /**
     * Each map class is a static, empty subclass; the distinct types only record which field an
     * instance fills.
     */
    public static class BodyFatRateMapBean extends BaseHealthyReortBean {
    }

    public static class BmiMapBean extends BaseHealthyReortBean {
    }

    public static class BodyMoistureMapBean extends BaseHealthyReortBean {
    }

    public static class SkeletalMuscleRateMapBean extends BaseHealthyReortBean {
    }

    public static class SubcutaneousFatMapBean extends BaseHealthyReortBean {
    }

    public static class ProteinMapBean extends BaseHealthyReortBean {
    }

    public static class BasalMetabolismMapBean extends BaseHealthyReortBean {
    }

    public static class WeightMapBean extends BaseHealthyReortBean {
    }

    public static class ResultMapBean extends BaseHealthyReortBean {

    }

    public static class VisceralFatMapBean extends BaseHealthyReortBean {
    }

    /**
     * All seven fields, including isStandard, are Strings that start null, so any numeric or
     * boolean reading needs parsing first.
     */
    public static class BaseHealthyReortBean {

        public String isStandard;
        public String name;
        public String up;
        public String desc;
        public String type;
        public String down;
        public String value;
    }
}
