/*
 * Drives the review screens under Robolectric against the test server, then checks the rows the
 * app wrote into server.state. The static helpers do four jobs: open the two-line review list of
 * order o21, open one line's write screen, answer the picture picker with real files through the
 * activity result, and fetch a filled page of the evaluation centre. The tests chain these
 * helpers. A list screen is started first, and each write or add screen is taken with next from
 * the screen that opened it. Reads such as lastRow("comments") come after a wait on isFinishing,
 * so each assertion sees the write it follows.
 */
package com.veldaza.shop_online;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veldaza.shop_online.activity.AdditionalEvaluationActivity;
import com.veldaza.shop_online.activity.EvaluateActivity;
import com.veldaza.shop_online.activity.EvaluateDetailActivity;
import com.veldaza.shop_online.activity.EvaluateSuccessActivity;
import com.veldaza.shop_online.activity.EvaluateWriteActivity;
import com.veldaza.shop_online.activity.EvaluationCenterActivity;
import com.veldaza.shop_online.activity.MainActivity;
import com.veldaza.shop_online.activity.ModifyEvaluationActvity;
import com.veldaza.shop_online.activity.MyEvaluateActivity;
import com.veldaza.shop_online.activity.OrderEvaluateActivity;
import com.veldaza.shop_online.activity.SelectImgActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;

import backend.State;

import static com.veldaza.shop_online.CommunityJobsTest.intent;
import static com.veldaza.shop_online.CommunityJobsTest.lastRow;
import static com.veldaza.shop_online.HomeTest.text;
import static com.veldaza.shop_online.StoreJobsTest.listRow;
import static com.veldaza.shop_online.StoreJobsTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reviewing a bought product with pictures, adding to and changing reviews, the evaluation
 * centre and the review detail.
 */
public class ReviewJobsTest extends ShopTest {

    /** The review list of the received order o21 (two lines), as OrderHolder's "评价" opens it. */
    static EvaluateActivity orderLines() {
        login("u1");
        // The storage permission is granted before the list starts, so the screens opened from it,
        // such as the picker flow in pickPictures, run with it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EvaluateActivity lines = start(intent(EvaluateActivity.class).putExtra("orderId", "o21").putExtra("type", "1")
                .putExtra("orderCodes", "SO20261105001"));
        // The list fills only after the server replies, so callers that index rows 0 and 1 need
        // this wait for both lines first.
        waitFor(() -> ((ListView) lines.findViewById(R.id.lvEvaluation)).getCount() == 2);
        return lines;
    }

    /** The write screen of the line's "评价晒单" button. */
    static EvaluateWriteActivity write(EvaluateActivity lines, int line) {
        // Clicks the mvEvaluate button of the row at index line and returns the screen that click
        // starts, as next(lines) yields it; line is 0 or 1 since the list holds two rows.
        click(listRow(lines.findViewById(R.id.lvEvaluation), line).findViewById(R.id.mvEvaluate));
        return next(lines);
    }

    /** Real image files handed back by the picker to the screen that asked for them; the most it was allowed. */
    static int pickPictures(Activity screen, int count) throws IOException {
        // The camera row opens a dialog whose tvSelectImg item starts SelectImgActivity; the test
        // checks that start and then answers it itself, so no picker screen ever runs.
        click(screen.findViewById(R.id.rlCamera));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvSelectImg));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectImgActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each file gets its own name and a size argument of 8 + i, so count 2 yields distinct
            // review0.png and review1.png paths.
            paths.add(CommunityJobsTest.picture("review" + i + ".png", 8 + i));
        }
        // The paths come back under "imgList" with RESULT_OK, just as a finished picker would hand
        // them to the screen that asked.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imgList", paths));
        // Returns the limit the screen sent the picker, or 0 when the extra is absent; reviewRules
        // sees 9 with no pictures shown and 4 after five, so the limit is nine minus those already
        // present.
        return pick.getIntExtra("maxSize", 0);
    }

    static ViewGroup pictures(Activity screen) {
        // The group holds one child per picture plus one more child, which is why the waits
        // compare against 2 + 1 and 9 + 1.
        return screen.findViewById(R.id.flGroup);
    }

    /** The evaluation centre as the me tab opens it, with its list of the page (0 waiting, 1 reviewed). */
    static ListView centre(EvaluationCenterActivity centre, int pageIndex) {
        ((ViewPager) centre.findViewById(R.id.vpEvaluationCenter)).setCurrentItem(pageIndex);
        // page returns null until the page's fragment view exists, so the wait checks for null
        // before reading the list and then needs at least one row.
        waitFor(() -> page(centre, R.id.vpEvaluationCenter, pageIndex) != null
                && ((ListView) page(centre, R.id.vpEvaluationCenter, pageIndex).findViewById(R.id.lvList)).getCount() > 0);
        return page(centre, R.id.vpEvaluationCenter, pageIndex).findViewById(R.id.lvList);
    }

    @Test
    public void d1_reviewABoughtProductWithPictures() throws IOException {
        EvaluateActivity lines = orderLines();
        EvaluateWriteActivity write = write(lines, 0);
        pickPictures(write, 2);
        waitFor(() -> pictures(write).getChildCount() == 2 + 1);
        // The fourth star becomes the score "4" checked on the stored comment below.
        click(write.findViewById(R.id.rtRating).findViewById(R.id.ivRating4));
        type(write.findViewById(R.id.etEvaluate), "冲水即溶，口感顺滑");
        click(write.findViewById(R.id.tvSubmit));
        // Waiting for the screen to finish makes sure the submit reply has arrived before the
        // server tables are read.
        waitFor(write::isFinishing);
        assertEquals(EvaluateSuccessActivity.class.getName(), shadowOf(write).getNextStartedActivity().getComponent().getClassName());

        JsonObject comment = lastRow("comments");
        assertEquals("p3", State.str(comment, "commId"));
        assertEquals("4", State.str(comment, "score"));
        assertEquals("匿名用户", State.str(comment, "commentPerson"));
        assertEquals(2, comment.getAsJsonArray("uploadPics").size());
        // The multipart request must carry file bytes under uploadPics, not just two names in the
        // stored row.
        assertTrue(server.last("/comm/addComment").files.get("uploadPics").data.length > 0);
        // the line shows "查看评价" now; the order waits for its second line
        JsonObject order = server.state.find("orders", "id", "o21");
        // isComment stays "0" because only one of o21's two lines is reviewed so far.
        assertEquals("0", State.str(order, "isComment"));
        // A freshly opened list shows what the server now reports; the old list object is not
        // reloaded here.
        EvaluateActivity again = orderLines();
        waitFor(() -> listRow(again.findViewById(R.id.lvEvaluation), 0).findViewById(R.id.mvSeeEvaluate).getVisibility() == View.VISIBLE);
    }

    @Test
    public void d2_addToAReviewChangeItToFiveStarsAndChangeAServiceRating() {
        login("u1");
        EvaluationCenterActivity centre = start(intent(EvaluationCenterActivity.class));
        // Page 1 is the reviewed list; its first row is comment pc3, whose text the add screen
        // echoes above its input.
        ListView reviewed = centre(centre, 1);
        click(listRow(reviewed, 0).findViewById(R.id.mvAdditionalEvaluate));
        AdditionalEvaluationActivity add = next(centre);
        assertEquals("味道偏甜。", text(add, R.id.tv_evalutionText));
        type(add.findViewById(R.id.etEvaluate), "换成原味后好多了");
        click(add.findViewById(R.id.tvSubmit));
        waitFor(add::isFinishing);
        JsonObject pc3 = server.state.find("comments", "commentId", "pc3");
        // The addition goes into addContent, leaving content as it was until the amend step below
        // replaces it.
        assertEquals("换成原味后好多了", State.str(pc3, "addContent"));
        // the reviewed list reloads: no second addition is offered
        waitFor(() -> listRow(reviewed, 0).findViewById(R.id.mvAdditionalEvaluate).getVisibility() == View.GONE);

        // This button opens the write screen in amend mode with tvOkAmend; no star is clicked, yet
        // the stored score becomes "5".
        click(listRow(reviewed, 0).findViewById(R.id.mvGoodReputation));
        EvaluateWriteActivity amend = next(centre);
        type(amend.findViewById(R.id.etEvaluate), "回购了，很满意");
        click(amend.findViewById(R.id.tvOkAmend));
        waitFor(amend::isFinishing);
        assertEquals("5", State.str(pc3, "score"));
        assertEquals("回购了，很满意", State.str(pc3, "content"));

        // a done appointment's rating (a3) changed from the appointments tab
        MainActivity main = HomeTest.openMain();
        // Page 2 of the appointments tab lists done appointments; its first row's modify button
        // edits service comment sc1.
        click(listRow(StoreJobsTest.appointments(main, 2), 0).findViewById(R.id.mvModifyGood));
        ModifyEvaluationActvity modify = StoreJobsTest.nextOf(main, ModifyEvaluationActvity.class);
        type(modify.findViewById(R.id.etTechnicianEvaluate), "第二次服务更细致");
        type(modify.findViewById(R.id.etStoreEvaluate), "环境依旧很好");
        click(modify.findViewById(R.id.rl_okModify));
        waitFor(modify::isFinishing);
        JsonObject sc1 = server.state.find("service_comments", "id", "sc1");
        assertEquals("第二次服务更细致", State.str(sc1, "staffEvaluateContent"));
        assertEquals("环境依旧很好", State.str(sc1, "storeEvaluateContent"));
    }

    @Test
    public void d3_evaluationCentreCountsListsAndDetail() {
        login("u1");
        EvaluationCenterActivity centre = start(intent(EvaluationCenterActivity.class));
        ListView waiting = centre(centre, 0);
        assertEquals(2, waiting.getCount());
        // The tab titles come from this count request, so the test waits until the server has
        // received it before reading them.
        waitFor(() -> server.last("/order/commentCountByUserId") != null);
        assertEquals("待评价(2)", titleOf(centre, 0));
        assertEquals("已评价(1)", titleOf(centre, 1));

        click(listRow(centre(centre, 1), 0).findViewById(R.id.mvSeeEvaluate));
        EvaluateDetailActivity detail = next(centre);
        // The detail fills from a server reply, so the wait is on its text; tv_addText stays gone
        // because this review has no addition.
        waitFor(() -> "味道偏甜。".equals(text(detail, R.id.tvEvaluate)));
        assertEquals("香草味 10袋", text(detail, R.id.tv_shoppingName));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_addText).getVisibility());

        // the screens of one's own service ratings and of an order's reviews
        MyEvaluateActivity mine = start(intent(MyEvaluateActivity.class));
        ((ViewPager) mine.findViewById(R.id.vpMyEvaluate)).setCurrentItem(1);
        // Page 1 of this screen lists the user's single appointment rating once its fragment view
        // and list exist.
        waitFor(() -> page(mine, R.id.vpMyEvaluate, 1) != null
                && ((ListView) page(mine, R.id.vpMyEvaluate, 1).findViewById(R.id.lvAppointment)).getCount() == 1);
        // Started with no extras, the screen only has to be created with its list view present.
        start(intent(OrderEvaluateActivity.class)).findViewById(R.id.lvOrderEvaluate);
    }

    private static String titleOf(EvaluationCenterActivity centre, int index) {
        // The titles are the TextViews find collects under the indicator, taken in that order:
        // index 0 is the waiting tab, 1 the reviewed tab.
        return StoreJobsTest.find(centre.findViewById(R.id.indicator), TextView.class, null).get(index).getText().toString();
    }

    @Test
    public void reviewRules() throws IOException {
        // no text, no review; at most nine pictures
        EvaluateActivity lines = orderLines();
        EvaluateWriteActivity write = write(lines, 1);
        // Submit starts disabled while the text box is empty.
        assertFalse(write.findViewById(R.id.tvSubmit).isEnabled());
        // The first pick may take 9 and takes 5. The second may take only 4 and fills the group to
        // nine pictures. At that point the extra child at index 9 is hidden.
        assertEquals(9, pickPictures(write, 5));
        waitFor(() -> pictures(write).getChildCount() == 5 + 1);
        assertEquals(4, pickPictures(write, 4));
        waitFor(() -> pictures(write).getChildCount() == 9 + 1);
        assertEquals(View.GONE, pictures(write).getChildAt(9).getVisibility());

        // a line is reviewed once: a second screen of it is refused
        EvaluateWriteActivity second = write(lines, 1);
        type(write.findViewById(R.id.etEvaluate), "很厚实");
        click(write.findViewById(R.id.tvSubmit));
        waitFor(write::isFinishing);
        type(second.findViewById(R.id.etEvaluate), "再评一次");
        click(second.findViewById(R.id.tvSubmit));
        // The server refuses the second submit with this toast and its screen stays open. The last
        // comment is still the nine-picture one, and the table has not grown.
        waitFor(() -> "该商品已评价".equals(lastToast()));
        assertFalse(second.isFinishing());
        assertEquals(9, lastRow("comments").getAsJsonArray("uploadPics").size());
        assertEquals(4, server.state.table("comments").size());

        // a review is added to once, with text
        EvaluationCenterActivity centre = start(intent(EvaluationCenterActivity.class));
        // Both add screens come from the same reviewed row, opened before either submits.
        View row = listRow(centre(centre, 1), 1);
        click(row.findViewById(R.id.mvAdditionalEvaluate));
        AdditionalEvaluationActivity add = next(centre);
        click(row.findViewById(R.id.mvAdditionalEvaluate));
        AdditionalEvaluationActivity again = next(centre);
        click(add.findViewById(R.id.tvSubmit));
        // No wait is needed: the empty-text toast appears straight from the click.
        assertEquals("追加内容不能为空", lastToast());
        type(add.findViewById(R.id.etEvaluate), "用了一个月");
        click(add.findViewById(R.id.tvSubmit));
        waitFor(add::isFinishing);
        type(again.findViewById(R.id.etEvaluate), "又追加一次");
        click(again.findViewById(R.id.tvSubmit));
        // The server refuses the second addition to the same review, and that screen stays open.
        waitFor(() -> "该评价已追加过".equals(lastToast()));
        assertFalse(again.isFinishing());
    }
}
