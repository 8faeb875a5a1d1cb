/*
 * An edit text where topics, marked by TopicSpan ranges, behave as single units. A collapsed
 * cursor can't rest inside a topic, and a range selection is widened to cover any topic it cuts.
 * Key events, and single-character deletes from soft keyboards, pass through an InputConnection
 * wrapper to DefaultKeyEventProxy. There, the first backspace after a topic selects the whole
 * topic and the arrow keys select across it. After every text change, topic spans whose text no
 * longer reads as #...# are dropped. Topics come from addObject, which inserts rule+text+rule at
 * the cursor, or from setTopicJson, which restores spans over existing text.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldaza.shop_online.bean.TObject;
import com.veldaza.shop_online.bean.TopicJsonBean;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;

import java.util.List;

public class TopicEditText extends AppCompatEditText {

    public TopicEditText(Context context) {
        super(context);
    }

    public TopicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Default color of topic spans; each TopicSpan created here gets mForegroundColor.
     */
    private static final int FOREGROUND_COLOR = Color.parseColor("#92c94a");
    private int mForegroundColor = FOREGROUND_COLOR;

    private DefaultKeyEventProxy mKeyEventProxy = new DefaultKeyEventProxy();

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Editable editable = getText();
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        // Collapsed cursor strictly inside a topic jumps to its end. For topic 2..7, a cursor at 4
        // moves to 7, while 2 or 7 stay put. The setSelection call re-enters this method, but 7 is
        // no longer strictly inside, so it stops.
        if (start == end) {
            TopicSpan[] topicSpans = editable.getSpans(end, end, TopicSpan.class);
            if (topicSpans != null && topicSpans.length > 0) {
                for (TopicSpan span : topicSpans) {
                    int spanStart = editable.getSpanStart(span);
                    int spanEnd = editable.getSpanEnd(span);
                    if (start > spanStart && start < spanEnd) {
                        setSelection(spanEnd);
                        break;
                    }
                }
            }
            return;
        }
        // A range selection has each end that falls inside a topic pushed out to that topic's
        // edge, e.g. selection 4..10 with topic 2..7 becomes 2..10.
        TopicSpan[] topicSpans = editable.getSpans(start, end, TopicSpan.class);
        if (topicSpans != null && topicSpans.length > 0) {
            for (TopicSpan span : topicSpans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                if (start > spanStart && start < spanEnd) {
                    setSelection(spanStart, end);
                }
                if (end > spanStart && end < spanEnd) {
                    setSelection(start, spanEnd);
                }
            }
        }
    }


    private class DefaultKeyEventProxy {


        DefaultKeyEventProxy() {
        }

        // 删除按键按下事件的抽取
        boolean onKeyEvent(KeyEvent event, Editable editable) {
            // 删除话题
            // 退格键 按下
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                int selectionStart = Selection.getSelectionStart(editable);
                int selectionEnd = Selection.getSelectionEnd(editable);
                // Only a collapsed cursor is handled; with a range selected, the default delete
                // removes it.
                if (selectionEnd != selectionStart) {
                    return false;
                }
                TopicSpan[] topicSpans =
                        editable.getSpans(selectionStart, selectionEnd, TopicSpan.class);
                if (topicSpans != null && topicSpans.length > 0) {
                    for (TopicSpan span : topicSpans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // Cursor right after a topic: the first backspace selects the whole topic
                        // and is consumed. The selection is then a range, so the second backspace
                        // returns false above and the default delete removes the topic. For topic
                        // 2..7 and cursor 7, the selection becomes 7..2.
                        if (spanEnd == selectionStart) {
                            Selection.setSelection(editable, selectionStart, spanStart);
                            return true;
                        }
                    }
                }
            }

            // 向左
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                int selectionStart = Selection.getSelectionStart(editable);
                int selectionEnd = Selection.getSelectionEnd(editable);
                TopicSpan[] topicSpans =
                        editable.getSpans(selectionEnd, selectionEnd, TopicSpan.class);
                if (topicSpans != null && topicSpans.length > 0) {
                    for (TopicSpan span : topicSpans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // 光标在结尾处的时候
                        if (spanEnd == selectionEnd) {
                            Selection.setSelection(editable, selectionStart, spanStart);
                            return true;
                        }
                    }
                }
            }
            // 向右
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                int selectionStart = Selection.getSelectionStart(editable);
                int selectionEnd = Selection.getSelectionEnd(editable);
                TopicSpan[] topicSpans =
                        editable.getSpans(selectionEnd, selectionEnd, TopicSpan.class);
                if (topicSpans != null && topicSpans.length > 0) {
                    for (TopicSpan span : topicSpans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // At a topic's start, right selects up to the topic end.
                        if (spanStart == selectionEnd) {
                            Selection.setSelection(editable, selectionStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    private class CustomInputConnectionWrapper extends InputConnectionWrapper {

        CustomInputConnectionWrapper(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (handleKeyEvent(event)) {
                return true;
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Soft keyboards often delete one character with deleteSurroundingText(1, 0) rather
            // than key events. Turning that into DEL down/up sends it through the same proxy. The
            // proxy only handles ACTION_DOWN, so the up event always reaches super.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection ic = super.onCreateInputConnection(outAttrs);
        // Every input connection the keyboard gets is wrapped, which is what routes its key events
        // to handleKeyEvent.
        return new CustomInputConnectionWrapper(ic, true);
    }

    private boolean handleKeyEvent(KeyEvent event) {
        return mKeyEventProxy != null && mKeyEventProxy.onKeyEvent(event, getText());
    }


    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        Editable editable = getText();
        // Scans every ForegroundColorSpan, TopicSpan included. A topic span stays only while its
        // text starts and ends with '#' and has at least 3 chars; every other color span is
        // removed. For example, "#a#" survives, but deleting its last '#' leaves "#a" and drops
        // the span.
        ForegroundColorSpan[] foregroundColorSpans = editable.getSpans(0, length(), ForegroundColorSpan.class);
        if (foregroundColorSpans != null && foregroundColorSpans.length > 0) {
            for (ForegroundColorSpan span : foregroundColorSpans) {
                if (span instanceof TopicSpan) {
                    String str = editable.subSequence(editable.getSpanStart(span), editable.getSpanEnd(span)).toString();
                    char first = str.charAt(0);
                    char last = str.charAt(str.length() - 1);
                    // 依然是个标签
                    if (first == '#' && last == '#' && str.length() >= 3) {
                        continue;
                    }
                }
                editable.removeSpan(span);
            }
        }
    }


    /**
     * Expects a JSON array of entries, each giving a start offset, a length, a topic and a
     * topicId, laid over the text already present.
     */
    public void setTopicJson(String topicsJson) {
        if (StringUtils.isEmpty(topicsJson)) {
            return;
        }
        Gson gson = new Gson();
        List<TopicJsonBean> list = gson.fromJson(topicsJson, new TypeToken<List<TopicJsonBean>>() {
        }.getType());
        if (list != null && list.size() > 0) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(getText());
            for (TopicJsonBean bean : list) {
                TopicSpan topicSpan = new TopicSpan(mForegroundColor);
                topicSpan.setTopic(bean.topic);
                topicSpan.setTopicId(bean.topicId);
                int max = ssb.length();
                // Entries that run past the current text are skipped, e.g. length 10 with start 6
                // and length 5 gives 11 > 10.
                if (bean.start + bean.length <= max) {
                    ssb.setSpan(topicSpan, bean.start, bean.start + bean.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Replacing the text triggers onTextChanged, which removes any restored span whose
            // text is not #...#.
            setText(ssb);
        }
    }

    public void addObject(TObject topic) {
        if (topic == null) {
            return;
        }
        String objectRule = topic.getObjectRule();
        String objectText = topic.getObjectText();
        if (TextUtils.isEmpty(objectText) || TextUtils.isEmpty(objectRule)) {
            return;
        }
        // For rule "#" and text "abc", target is "#abc#": 5 characters, 6 once the trailing space
        // is added.
        String target = objectRule + objectText + objectRule;
        int selection = getSelectionStart();
        Editable editable = getText();

        // 限制最大字数 (500个字)
        if (length() + (target + " ").length() > 500) {
            ToastUtils.show("超出最大字数(500字)限制");
            return;
        }

        if (selection >= 0) {
            editable.insert(selection, target + " ");
            // 结尾添加空格
            setSelection(getSelectionStart());
        }
        // The span is set after the insert, so the onTextChanged pass run by the insert never
        // checks it. It covers only rule+text+rule, not the trailing space. EXCLUSIVE_EXCLUSIVE
        // keeps text typed at either edge outside the topic.
        TopicSpan span = new TopicSpan(mForegroundColor);
        span.setTopic(topic.getObjectText());
        span.setTopicId(topic.getTopicId());
        editable.setSpan(span, selection, selection + target.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
