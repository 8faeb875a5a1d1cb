package com.veldaza.shop_online.bean;

/**
 * A topic inserted into a TopicEditText: objectText is wrapped in objectRule on both sides
 * ("#" by default, so "abc" shows as "#abc#"), and topicId travels with the span.
 */
public class TObject {

    private String objectRule = "#";
    private String objectText;
    private String topicId;

    public String getObjectRule() {
        return objectRule;
    }

    public void setObjectRule(String objectRule) {
        this.objectRule = objectRule;
    }

    public String getObjectText() {
        return objectText;
    }

    public void setObjectText(String objectText) {
        this.objectText = objectText;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
