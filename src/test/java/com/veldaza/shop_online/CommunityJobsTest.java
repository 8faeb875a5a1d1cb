/*
 * Drives the community screens end to end against the test backend: each test logs in, starts a
 * screen from an intent, taps and types through its views, then polls with waitFor until the views
 * or the backend's stored rows show the expected outcome. Screens opened by a tap are picked up
 * with next, or built with Robolectric when the test needs the ActivityController to drive the
 * lifecycle by hand. The static helpers are shared by the tests: tab finds a pager page's fragment
 * view, count reads a ListView or RecyclerView adapter, sendComment fills the open comment dialog,
 * and lastRow and server.last read what the backend kept.
 */
package com.veldaza.shop_online;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veldaza.shop_online.activity.AddWenZiActivity;
import com.veldaza.shop_online.activity.AnswerActivity;
import com.veldaza.shop_online.activity.KePuActivity;
import com.veldaza.shop_online.activity.KePuDetailsActivity;
import com.veldaza.shop_online.activity.LeYouDetailActivity;
import com.veldaza.shop_online.activity.MainActivity;
import com.veldaza.shop_online.activity.PiazzaActivity;
import com.veldaza.shop_online.activity.PublishDynamicsActivity;
import com.veldaza.shop_online.activity.PublishTopicDynamicsActivity;
import com.veldaza.shop_online.activity.SearchNameActivity;
import com.veldaza.shop_online.activity.SingleTopicDetailActivity;
import com.veldaza.shop_online.activity.TopicListActivity;
import com.veldaza.shop_online.bean.album.AlbumEntity;
import com.veldaza.shop_online.view.SeeAllTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import backend.Api;
import backend.State;

import static com.veldaza.shop_online.HomeTest.row;
import static com.veldaza.shop_online.HomeTest.text;
import static com.veldaza.shop_online.MessageJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Science articles, the LeYou circle, square and questions, publishing, topics.
 */
public class CommunityJobsTest extends ShopTest {

    /**
     * Explicit intent for the given screen in the test application, used to start screens directly
     * rather than through navigation.
     */
    static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The view of the pager's fragment built for the tab (argument "position"). */
    static View tab(FragmentActivity activity, int position) {
        // Looks the page up by the "position" argument, not by the fragment list index, so pages
        // that have not been created are simply not found.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The default of -1 keeps fragments without a "position" argument from matching tab 0.
            if (fragment.getArguments() != null && fragment.getArguments().getInt("position", -1) == position) {
                return fragment.getView();
            }
        }
        // Failing with an AssertionError makes a missing page fail the test with the tab number in
        // the message.
        throw new AssertionError("no tab " + position);
    }

    /**
     * Returns 0 while no adapter is set, so a waitFor condition can poll a list before its data
     * arrives. Any view that is not a ListView is cast to RecyclerView.
     */
    static int count(View list) {
        return list instanceof ListView ? ((ListView) list).getAdapter() == null ? 0 : ((ListView) list).getAdapter().getCount()
                : ((RecyclerView) list).getAdapter() == null ? 0 : ((RecyclerView) list).getAdapter().getItemCount();
    }

    static void clickItem(ListView list, int position) {
        // Builds a fresh row through the adapter (no convertView) and fires the list's item click
        // with the position also passed as the id, which runs the screen's OnItemClickListener
        // without the row having to be laid out.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Writes the comment into the open comment box and sends it. */
    static void sendComment(String text) {
        // Reads the most recent dialog, so the comment box must already have been opened (by
        // tapping the comment button) before this is called.
        Dialog box = ShadowDialog.getLatestDialog();
        type(box.findViewById(R.id.dialog_comment_content), text);
        click(box.findViewById(R.id.dialog_comment_send));
    }

    static JsonObject lastRow(String table) {
        // The predicate accepts every row, so this is the last row Api.last picks from the whole
        // table.
        return Api.last(server.state.rows(table, r -> true));
    }

    /** A picture file as the picker hands it on. */
    static String picture(String name, int size) throws IOException {
        // Writes a size by size RGB PNG (all black, since a new BufferedImage starts zeroed) into
        // the app's cache directory and returns its path, the form the publishing screens take in
        // "pathList".
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    @Test
    public void articlesByTabLikedCollectedCommentedSharedAndSearched() {
        login("u1");
        KePuActivity kePu = start(intent(KePuActivity.class));
        ((ViewPager) kePu.findViewById(R.id.vp_pager)).setCurrentItem(1);
        // The page is switched to tab 1 first so that tab's fragment exists before its list is
        // looked up.
        ListView articles = tab(kePu, 1).findViewById(R.id.lv_listview);
        waitFor(() -> count(articles) == 2);
        assertEquals("减肥攻略", ((TextView) articles.getAdapter().getView(0, null, articles).findViewById(R.id.tv_classification)).getText().toString());

        clickItem(articles, 0);
        KePuDetailsActivity detail = next(kePu);
        waitFor(() -> text(detail, R.id.tv_title).equals("腰围比体重更能说明健康吗"));
        click(detail.findViewById(R.id.llZan));
        // The like is checked on the screen's counter; the collect just below is checked on the
        // backend row in article_collections instead.
        waitFor(() -> "15".equals(text(detail, R.id.tvZan)));
        click(detail.findViewById(R.id.ivSetting));
        waitFor(() -> server.state.find("article_collections", "articleId", "art5") != null);

        click(detail.findViewById(R.id.llPingLun));
        sendComment("量腰围这个方法很实用");
        ListView comments = detail.findViewById(R.id.lv_listview);
        // Written as 1 + 1: the first term stays the same before and after sending, and the second
        // counts the comments, here the one just sent.
        waitFor(() -> count(comments) == 1 + 1);
        assertEquals("评论成功", lastToast());
        assertEquals("量腰围这个方法很实用", State.str(lastRow("resource_comments"), "content"));

        click(detail.findViewById(R.id.llFenXiang));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_weixin));
        // Tapping the share target counts one transmit on the article's backend row, so
        // transmitNum goes from 0 to "1".
        waitFor(() -> "1".equals(State.str(server.state.find("articles", "articleId", "art5"), "transmitNum")));

        SearchNameActivity search = start(intent(SearchNameActivity.class));
        type(search.findViewById(R.id.et_search), "饮食");
        click(search.findViewById(R.id.tv_search));
        ListView found = search.findViewById(R.id.lv_listview);
        waitFor(() -> count(found) == 2);
        assertEquals("控糖饮食入门", ((TextView) found.getAdapter().getView(0, null, found).findViewById(R.id.tv_Title)).getText().toString());
    }

    @Test
    public void leYouCardsLikedInTheFeedCollectedAndCommentedInTheDetail() {
        login("u2");
        MainActivity main = HomeTest.openMain();
        ((ViewPager) main.findViewById(R.id.vpPublicHome)).setCurrentItem(1);
        RecyclerView cards = main.findViewById(R.id.rvLeYou);
        waitFor(() -> count(cards) == 10);
        View first = row(cards, 0);
        click(first.findViewById(R.id.llZan));
        waitFor(() -> "4".equals(((TextView) first.findViewById(R.id.tvZan)).getText().toString()));

        click(first.findViewById(R.id.llItem));
        // Built by hand from the next started intent instead of next(main), so the test keeps the
        // controller and can pause, resume and destroy this screen later.
        ActivityController<LeYouDetailActivity> opened = Robolectric.buildActivity(LeYouDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        LeYouDetailActivity detail = opened.get();
        RecyclerView comments = detail.findViewById(R.id.rvLeYouDetail);
        // Before any comment is sent the list already holds the fixed first row plus one comment;
        // the second send below raises the second term to 2.
        waitFor(() -> "4".equals(text(detail, R.id.tvZan)) && count(comments) == 1 + 1);
        click(detail.findViewById(R.id.llShouCang));
        waitFor(() -> "收藏成功".equals(lastToast()));
        click(detail.findViewById(R.id.llPingLun));
        // Ticking cb_check before sending makes the stored comment carry the anonymous name
        // checked below.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cb_check));
        sendComment("一起加油！");
        waitFor(() -> count(comments) == 1 + 2);
        JsonObject comment = lastRow("resource_comments");
        // The backend row records resourceType "2" for a comment on a LeYou card; question replies
        // further down give "3".
        assertEquals("2", State.str(comment, "resourceType"));
        assertEquals("匿名用户", State.str(comment, "commentName"));
        assertEquals("2", State.str(server.state.find("cards", "cardId", "c1"), "commentNum"));
        assertEquals("1", State.str(server.state.find("cards", "cardId", "c1"), "collectNum"));

        // a card of another list opened over this one and closed again leaves it its cards
        opened.pause();
        // A second detail screen for card c2 runs its whole lifecycle while the first is paused.
        // After the first resumes and the second is destroyed, the first one's pager must still
        // accept page 1, which it could not if its card list had been emptied.
        ActivityController<LeYouDetailActivity> other = Robolectric.buildActivity(LeYouDetailActivity.class,
                intent(LeYouDetailActivity.class).putExtra("cardId", "c2").putExtra("mediaType", "1")).setup();
        other.pause();
        opened.resume();
        other.stop().destroy();
        ViewPager pages = detail.findViewById(R.id.vpDetail);
        pages.setCurrentItem(1);
        idleFor(100);
        assertEquals(1, pages.getCurrentItem());
        // opened again, the card shows as collected
        opened.pause().stop().destroy();
        // A new detail screen for c1 reads the card state again from the backend, so the collect
        // made above must show in the collect icon's drawable.
        LeYouDetailActivity again = start(intent(LeYouDetailActivity.class).putExtra("cardId", "c1").putExtra("mediaType", "1"));
        waitFor(() -> "4".equals(text(again, R.id.tvZan)));
        assertEquals(R.drawable.shoucang_big_s, shadowOf(((ImageView) again.findViewById(R.id.ivShouCang)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void squareTabsAndQuestionsAnswered() {
        login("u1");
        PiazzaActivity piazza = start(intent(PiazzaActivity.class));
        // Tabs 0, 2 and 3 are polled together because their pages load independently; each waits
        // for its own row count.
        waitFor(() -> count(tab(piazza, 0).findViewById(R.id.rl_recycleview)) == 10
                && count(tab(piazza, 2).findViewById(R.id.rl_recycleview)) == 1
                && count(tab(piazza, 3).findViewById(R.id.rl_recycleview)) == 2);

        AnswerActivity answers = start(intent(AnswerActivity.class));
        RecyclerView questions = tab(answers, 0).findViewById(R.id.rl_recyView);
        waitFor(() -> count(questions) == 2 && count(tab(answers, 2).findViewById(R.id.rl_recyView)) == 1);
        // a question liked and unliked again, with another question listed below it
        String likes = text(row(questions, 0), R.id.tv_zanNumber);
        click(row(questions, 0).findViewById(R.id.ll_ivZan));
        waitFor(() -> server.state.find("card_likes", "cardId", "q1") != null && !likes.equals(text(row(questions, 0), R.id.tv_zanNumber)));
        // A second tap on the same question removes the like, so the card_likes row for q1 must
        // disappear.
        click(row(questions, 0).findViewById(R.id.ll_ivZan));
        waitFor(() -> server.state.find("card_likes", "cardId", "q1") == null);
        View q1 = row(questions, 0);
        assertEquals("小美:晚上八点以后尽量不吃，饿了可以喝点温水。", ((TextView) q1.findViewById(R.id.tv_answertext)).getText().toString());
        click(q1);
        LeYouDetailActivity detail = next(answers);
        RecyclerView replies = detail.findViewById(R.id.rvLeYouDetail);
        waitFor(() -> count(replies) == 1 + 1);
        click(detail.findViewById(R.id.llPingLun));
        sendComment("睡前三小时不进食就好");
        waitFor(() -> count(replies) == 1 + 2);
        assertEquals("3", State.str(lastRow("resource_comments"), "resourceType"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPostWithPicturesIsUploadedToQiniuAndPublished() throws IOException {
        login("u1");
        // Type 30 is the plain post, given two pictures of 8 and 16 pixels; publishing uploads
        // both, leaving two mediaList entries on the card and two qiniu_files rows for u1.
        PublishDynamicsActivity publish = start(intent(PublishDynamicsActivity.class).putExtra("type", 30)
                .putStringArrayListExtra("pathList", new ArrayList<>(Arrays.asList(picture("a.png", 8), picture("b.png", 16)))));
        type(publish.findViewById(R.id.etContent), "今天的晚餐，低脂又好吃");
        click(publish.findViewById(R.id.tvRightNumber));
        waitFor(publish::isFinishing);
        assertEquals("发布成功", lastToast());
        JsonObject card = lastRow("cards");
        assertEquals("今天的晚餐，低脂又好吃", State.str(card, "content"));
        assertEquals(2, card.getAsJsonArray("mediaList").size());
        assertEquals(2, server.state.rows("qiniu_files", f -> State.str(f, "userId").equals("u1")).size());

        // an album's text: a topic chosen from the topic list, a subtitle wrapped to two lines of 16
        AlbumEntity.AlbumImgEntity image = new AlbumEntity.AlbumImgEntity();
        image.picUrl = picture("c.png", 8);
        AddWenZiActivity text = start(intent(AddWenZiActivity.class).putExtra("imgList", new ArrayList<>(Arrays.asList(image)))
                .putExtra("content", "周末的照片"));
        click(text.findViewById(R.id.tvAddTopic));
        // The topic button starts the list for a result. The test starts that intent itself, taps
        // a row, then feeds the list's result intent back to the caller through receiveResult.
        ShadowActivity.IntentForResult choosing = shadowOf(text).getNextStartedActivityForResult();
        TopicListActivity topics = start(choosing.intent);
        RecyclerView list = topics.findViewById(R.id.rvTopicList);
        waitFor(() -> count(list) == 4);
        click(row(list, 1));
        shadowOf(text).receiveResult(choosing.intent, Activity.RESULT_OK, shadowOf(topics).getResultIntent());
        // a third line is dropped, the overflow of the first goes before the second
        type(text.findViewById(R.id.etZiMu), "早餐午餐晚餐都按时吃了今天也很开心哦\n明天\n后天");
        // The first line has 18 characters: the first 16 stay on line one, the last 2 go in front
        // of the second line, and the third line is dropped.
        assertEquals("早餐午餐晚餐都按时吃了今天也很开\n心哦明天", text(text, R.id.etZiMu));
        // Typed again as one line, so the saved subtitle is just 16 characters, a line break and
        // the remaining 2.
        type(text.findViewById(R.id.etZiMu), "早餐午餐晚餐都按时吃了今天也很开心哦");
        click(text.findViewById(R.id.tvRightNumber));
        Intent result = shadowOf(text).getResultIntent();
        // Row 1 of the topic list is topic t2, which the result's topicJson must name.
        assertTrue(result.getStringExtra("topicJson").contains("\"topicId\":\"t2\""));
        assertEquals("早餐午餐晚餐都按时吃了今天也很开\n心哦",
                ((ArrayList<AlbumEntity.AlbumImgEntity>) result.getSerializableExtra("imgList")).get(0).subtitle);
    }

    @Test
    public void topicsListedOpenedAndPublishedInto() {
        login("u1");
        TopicListActivity topics = start(intent(TopicListActivity.class));
        RecyclerView list = topics.findViewById(R.id.rvTopicList);
        waitFor(() -> count(list) == 4);
        // The count text of row 0 joins the read and discussion counts with a full-width space.
        assertEquals("阅读511　讨论7", ((TextView) row(list, 0).findViewById(R.id.tvCount)).getText().toString());
        click(row(list, 1));
        SingleTopicDetailActivity topic = next(topics);
        // Topic t2 starts with no posts, so the empty view and its button are shown.
        waitFor(() -> topic.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);

        click(topic.findViewById(R.id.tvEmptyButton));
        PublishTopicDynamicsActivity publish = next(topic);
        EditText content = publish.findViewById(R.id.etContent);
        content.append("午餐：鸡胸肉沙拉");
        click(publish.findViewById(R.id.tvPublish));
        waitFor(publish::isFinishing);
        // A post made from inside the topic carries that topic in topicJson on the stored card.
        assertTrue(State.str(lastRow("cards"), "topicJson").contains("\"topicId\":\"t2\""));

        SingleTopicDetailActivity again = start(intent(SingleTopicDetailActivity.class).putExtra("topicId", "t2"));
        waitFor(() -> text(again, R.id.tvCount).endsWith("讨论1"));
        ((ViewPager) again.findViewById(R.id.vpSingleTopic)).setCurrentItem(1);
        // The fragment at index 1 of the fragment manager is the page just selected, and it lists
        // the one post made above.
        waitFor(() -> count(again.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rvLeYou)) == 1);
    }

    /** Long-presses the text and taps the copy popup: what the clipboard then holds. */
    static String copied(SeeAllTextView text) {
        // A long press opens the copy popup; tapping its content view copies, and the clipboard
        // text is what the view hands over.
        text.performLongClick();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        return ((ClipboardManager) text.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    @Test
    public void aFoldedTextIsCopiedWholeAndAShortOneShownAfterItAsItIs() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SeeAllTextView text = new SeeAllTextView(host);
        host.setContentView(text);
        // Eight lines of text, enough for the view to fold it and end with the "...全文" suffix.
        String story = TextUtils.join("\n", Collections.nCopies(8, "今天走了一万步"));
        text.setText(story);
        // Idling the main looper lets the text lay out, and onPreDraw is called directly because
        // the folding runs there.
        shadowOf(Looper.getMainLooper()).idle();
        text.onPreDraw();
        assertTrue(text.getText().toString().endsWith("...全文"));
        // The copy gives back the whole eight-line story, not the folded text on screen.
        assertEquals(story, copied(text));

        // the same view then shows a short text, as a reused row does
        text.setText("一起加油！");
        shadowOf(Looper.getMainLooper()).idle();
        text.onPreDraw();
        assertEquals("一起加油！", copied(text));
    }

    @Test
    public void commentsNeedTextAndALikeIsNotGivenTwice() {
        login("u1");
        KePuActivity kePu = start(intent(KePuActivity.class));
        ListView articles = tab(kePu, 0).findViewById(R.id.lv_listview);
        waitFor(() -> count(articles) == 10);
        clickItem(articles, 0);
        KePuDetailsActivity detail = next(kePu);
        waitFor(() -> detail.findViewById(R.id.rlEdit).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.llPingLun));
        // An empty comment is refused with a toast and no request to /resourceComment/addComment.
        sendComment("");
        assertEquals("输入内容不能为空", lastToast());
        assertNull(server.last("/resourceComment/addComment"));
        click(detail.findViewById(R.id.llZan));
        // A like from the detail screen sends /article/setGoodArticle and raises the count to 22.
        waitFor(() -> server.last("/article/setGoodArticle") != null && "22".equals(text(detail, R.id.tvZan)));

        // the list still shows the article as not liked
        click(articles.getChildAt(0).findViewById(R.id.rl_zan));
        waitFor(() -> "您已经点赞过了".equals(lastToast()));
        assertEquals("22", State.str(server.state.find("articles", "articleId", "art12"), "goodNum"));
    }

    @Test
    public void publishingNeedsTextAndARefusedUploadPublishesNothing() throws IOException {
        login("u1");
        // Type 31 without content is refused at once, before any request.
        PublishDynamicsActivity post = start(intent(PublishDynamicsActivity.class).putExtra("type", 31));
        click(post.findViewById(R.id.tvRightNumber));
        assertEquals("内容不能为空", lastToast());
        // Type 32 with cardType 2 needs a title; a two-character title is under the four-character
        // minimum.
        PublishDynamicsActivity question = start(intent(PublishDynamicsActivity.class).putExtra("type", 32).putExtra("cardType", 2));
        type(question.findViewById(R.id.etTitle), "减肥");
        click(question.findViewById(R.id.tvRightNumber));
        assertEquals("标题不能小于四个字符", lastToast());

        // a broken picture: Qiniu refuses the file, and nothing is published
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.png");
        // Plain text saved under a .png name: the upload is refused, so no card request is sent
        // and no qiniu_files row is kept.
        Files.write(broken.toPath(), "not a picture".getBytes());
        PublishDynamicsActivity publish = start(intent(PublishDynamicsActivity.class).putExtra("type", 30)
                .putStringArrayListExtra("pathList", new ArrayList<>(Arrays.asList(broken.getPath()))));
        type(publish.findViewById(R.id.etContent), "今天的早餐");
        click(publish.findViewById(R.id.tvRightNumber));
        waitFor(() -> "文件上传失败".equals(lastToast()));
        assertNull(server.last("/card/addCard"));
        assertTrue(server.state.rows("qiniu_files", f -> true).isEmpty());
    }
}
