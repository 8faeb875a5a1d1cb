/*
 * Pairs a topic and its topicId with an int start and length, and the constructor stores all four
 * as given with no range checks.
 */
package com.veldaza.shop_online.bean;

public class TopicJsonBean {

    public String topic;
    public String topicId;
    public int start;
    public int length;

    public TopicJsonBean(String topic, String topicId, int start, int length) {
        this.topic = topic;
        this.topicId = topicId;
        this.start = start;
        this.length = length;
    }
}
