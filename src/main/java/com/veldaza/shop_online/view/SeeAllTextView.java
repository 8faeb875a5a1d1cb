/*
 * Displays post text: anything past five lines is cut and ends in a clickable "...全文" link, topic
 * ranges given as JSON and appended @user mentions become colored clickable spans, and a long
 * press offers a popup that copies the text. The shared SeeAllLinkMovementMethod makes the spans
 * respond to taps. onPreDraw saves the unfolded text in mOldText after folding, and setText clears
 * it, so the copy action gets the full text whenever a fold has happened. setTopicJson and
 * setUserList rebuild from the current text, so they are meant to follow the base setText.
 */
package com.veldaza.shop_online.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.AnswerFragmentBean;
import com.veldaza.shop_online.bean.TopicJsonBean;
import com.veldaza.shop_online.utils.SpanUtils;
import com.veldaza.shop_online.utils.StringUtils;

import java.util.List;

public class SeeAllTextView extends AppCompatTextView implements View.OnLongClickListener {

    /**
     * Serves both as the maxLines cap and as the line count above which onPreDraw folds the text.
     */
    private static final int MAX_LINE_COUNT = 5;
    private boolean ifShowSeeAll;
    private OnSeeAllClickListener onSeeAllClickListener;
    private OnTopicClickListener onTopicClickListener;
    private OnUserClickListener onUserClickListener;
    // 保存折叠前的文字，复制时复制完整的文字
    private CharSequence mOldText;

    public SeeAllTextView(Context context) {
        this(context, null);
    }

    public SeeAllTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeeAllTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeeAllTextView);
        // Folding is on unless the layout turns it off.
        ifShowSeeAll = a.getBoolean(R.styleable.SeeAllTextView_ifShowSeeAll, true);
        a.recycle();
        if (ifShowSeeAll) {
            setMaxLines(MAX_LINE_COUNT);
        }
        // The shared movement method makes spans react to taps and hands taps on plain text to a
        // clickable parent.
        setMovementMethod(SeeAllLinkMovementMethod.getInstance());
        setOnLongClickListener(this);
    }

    /**
     * New text drops the unfolded text kept for copying; onPreDraw keeps it again after a fold.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        mOldText = null;
        super.setText(text, type);
    }

    /**
     * Parses json as a list of TopicJsonBean and turns each range start..start+length of the
     * current text into a topic link that reports the topic to onTopicClickListener. Empty json
     * leaves the text unchanged, and nothing here catches a Gson parse failure.
     */
    public void setTopicJson(String json) {
        if (StringUtils.isEmpty(json)) {
            return;
        }
        List<TopicJsonBean> jsonBeanList = new Gson().fromJson(json, new TypeToken<List<TopicJsonBean>>() {
        }.getType());
        if (jsonBeanList != null && jsonBeanList.size() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(getText());
            for (final TopicJsonBean topic : jsonBeanList) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (onTopicClickListener != null) {
                            onTopicClickListener.onTopicClick(topic);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(0xFF94C92A);
                        ds.setUnderlineText(false);
                    }
                };
                int length = builder.length();
                // A range ending past the text is skipped, not clipped; for example, with 20
                // characters, start 15 and length 8 give 23 > 20, so no span is added.
                if (topic.start + topic.length <= length) {
                    builder.setSpan(clickableSpan, topic.start, topic.start + topic.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            setText(builder);
        }
    }

    public void setUserList(List<AnswerFragmentBean.ResultInfoBean.ListBean.ErpUser> userList) {
        if (userList != null && userList.size() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(getText());
            for (final AnswerFragmentBean.ResultInfoBean.ListBean.ErpUser erpUser : userList) {
                if (erpUser == null || StringUtils.isEmpty(erpUser.user_name)) {
                    continue;
                }
                int start = builder.length();
                builder.append("@").append(erpUser.user_name);
                int end = builder.length();
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (onUserClickListener != null) {
                            onUserClickListener.onUserClick(erpUser);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(0xFF5679A7);
                        ds.setUnderlineText(false);
                    }
                };
                // The separating space lies outside [start, end), so it is not part of the link.
                builder.append(" ");
                builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(builder);
        }
    }

    @Override
    public boolean onPreDraw() {
        // Folds only when the laid-out text exceeds five lines and folding is enabled; otherwise
        // drawing proceeds normally.
        if (getLineCount() > MAX_LINE_COUNT && ifShowSeeAll) {
            CharSequence fullText = getText();
            // lineEnd is the character offset just after the fifth line (index MAX_LINE_COUNT -
            // 1), so subSequence holds exactly the first five lines.
            int lineEnd = getLayout().getLineEnd(MAX_LINE_COUNT - 1);
            CharSequence subSequence = getText().subSequence(0, lineEnd);
            String s = "...全文";
            float width = getPaint().measureText(s);
            // Drops the fewest trailing characters whose width reaches that of "...全文", so the
            // suffix fits where they were. For example, if the suffix measures 60 px and the last
            // characters are 20 px each, i = 3 gives 60 >= 60 and three characters go. If no tail
            // is wide enough, the five lines stay whole.
            for (int i = 1; i < subSequence.length(); i++) {
                float textWidth = getPaint().measureText(subSequence, subSequence.length() - i, subSequence.length());
                if (textWidth >= width) {
                    subSequence = subSequence.subSequence(0, subSequence.length() - i);
                    break;
                }
            }
            setText(new SpanUtils()
                    .append(subSequence)
                    .append("...")
                    .append("全文")
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {

                            if (onSeeAllClickListener != null) {
                                onSeeAllClickListener.onSeeAllClick();
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(0xFF94C92A);
                            ds.setUnderlineText(false);
                        }
                    })
                    .create());
            // This must follow setText, which clears mOldText; the copy popup then copies the
            // unfolded text rather than the folded one.
            mOldText = fullText;
            return true;
        }
        return super.onPreDraw();
    }

    public interface OnUserClickListener {

        void onUserClick(AnswerFragmentBean.ResultInfoBean.ListBean.ErpUser erpUser);
    }

    public interface OnTopicClickListener {

        void onTopicClick(TopicJsonBean topicJsonBean);
    }

    public interface OnSeeAllClickListener {

        void onSeeAllClick();
    }

    public void setOnSeeAllClickListener(OnSeeAllClickListener onSeeAllClickListener) {
        this.onSeeAllClickListener = onSeeAllClickListener;
    }

    public void setOnTopicClickListener(OnTopicClickListener onTopicClickListener) {
        this.onTopicClickListener = onTopicClickListener;
    }

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }

    @Override
    public boolean onLongClick(View v) {
        // The background is kept so the dismiss listener can restore it after the temporary
        // highlight set at the end.
        final Drawable background = getBackground();
        // 获取自定义View
        View contentView = View.inflate(getContext(), R.layout.popup_see_all_copy_layout, null);
        // 创建PopupWindow对象，其中：
        // 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
        // 第三个参数是PopupWindow的高度，第四个参数表示PopupWindow是否可以获得焦点。
        final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text saved before folding when there is one, otherwise the text as
                // shown.
                clipboardManager.setText(TextUtils.isEmpty(mOldText) ? getText() : mOldText);
            }
        });
        //点击空白处关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        //测量宽高
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // showAsDropDown places the popup below the view's bottom-left corner, so the x offset
        // centers it and the y offset lifts it above the view; for example, a 300x100 view and an
        // 80x40 popup give x 110 and y -140.
        popupWindow.showAsDropDown(this, (getWidth() - contentView.getMeasuredWidth()) / 2, -(getHeight() + contentView.getMeasuredHeight()));
        //恢复背景色
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundDrawable(background);
            }
        });

        //背景色
        setBackgroundColor(0xFFE4E1E1);
        // Consuming the long press keeps it from also counting as a click.
        return true;
    }
}
