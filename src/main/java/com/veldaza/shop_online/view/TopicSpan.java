/* Small working span for a #topic# in a TopicEditText: colours the text and carries the topic name and id. */
package com.veldaza.shop_online.view;

import android.text.style.ForegroundColorSpan;

/**
 * 话题高亮
 */
public class TopicSpan extends ForegroundColorSpan {

    private String topic;
    private String topicId;

    public TopicSpan(int color) {
        super(color);
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
