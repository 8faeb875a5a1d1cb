/*
 * Tests of the message centre, notification lists, customer-service questions, feedback, points
 * with the daily sign-in, and prize claims, driven by starting screens and reading the backend's
 * stored rows through server.state. The helpers at the top build intents, read TextViews, draw
 * ListView rows straight from their adapters and find the conversation list the IM kit puts into
 * flMessage. Several tests open the same screen twice on the same record and act on both, so the
 * second action reaches the server after the first and its refusal shows in a toast and in
 * unchanged stored rows. Most tests begin with login("u1").
 */
package com.veldaza.shop_online;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veldaza.shop_online.activity.ActiveNotificationActivity;
import com.veldaza.shop_online.activity.CustomerServiceActivity;
import com.veldaza.shop_online.activity.DiscussNotificationActivity;
import com.veldaza.shop_online.activity.FanKuiActivity;
import com.veldaza.shop_online.activity.LeYouMessageActivity;
import com.veldaza.shop_online.activity.LogisticsNotificationActivity;
import com.veldaza.shop_online.activity.MainActivity;
import com.veldaza.shop_online.activity.MessageActivity;
import com.veldaza.shop_online.activity.MyFanKuiActivity;
import com.veldaza.shop_online.activity.NotificationActivity;
import com.veldaza.shop_online.activity.OrderClassActivity;
import com.veldaza.shop_online.activity.OrderDetailActivity;
import com.veldaza.shop_online.activity.PointActivity;
import com.veldaza.shop_online.activity.PointDetailActivity;
import com.veldaza.shop_online.activity.PraiseNotificationActivity;
import com.veldaza.shop_online.activity.PrizeAddressActivity;
import com.veldaza.shop_online.activity.PrizeRecordActivity;
import com.veldaza.shop_online.activity.SearchAnswerActivity;
import com.veldaza.shop_online.activity.SearchCustomerServiceActivity;
import com.veldaza.shop_online.activity.ServiceNotificationActivity;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.utils.ImUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.State;

import static com.veldaza.shop_online.HomeTest.nextScreen;
import static com.veldaza.shop_online.HomeTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message centre and its notification lists, customer service, feedback, points
 * with the daily sign-in, and prizes.
 */
public class MessageJobsTest extends ShopTest {

    /**
     * Explicit intent on the application context, for screens started without a calling activity.
     */
    static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static String text(View parent, int id) {
        // Unlike HomeTest.text this takes any parent view and has no null check, so the id must
        // exist under the parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A row of a list as its adapter draws it. */
    static View item(ListView list, int position) {
        // Asks the adapter for a fresh view (null convertView) so the row shows current data even
        // when the ListView has not laid it out; the returned view is not attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    /** The message centre's conversation list (the IM kit's fragment in flMessage). */
    static ListView conversations(MessageActivity centre) {
        // The IM kit's fragment is added after the screen starts; the list is then taken as the
        // first child of the fragment's first child, so this depends on that nesting.
        waitFor(() -> ((ViewGroup) centre.findViewById(R.id.flMessage)).getChildCount() > 0);
        return (ListView) ((ViewGroup) ((ViewGroup) centre.findViewById(R.id.flMessage)).getChildAt(0)).getChildAt(0);
    }

    /** The position of the conversation row with the name, or -1. */
    static int conversation(ListView list, String name) {
        // Linear search by the row's tvName; each call redraws rows through item, so a position is
        // found again after the data changes.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(text(item(list, i), R.id.tvName))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Waits for a dialog that contains the view id, so an earlier dialog without that view is not
     * returned.
     */
    static Dialog dialogWith(int id) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void messageCentreShowsTheNotificationCounts() {
        MainActivity main = MeTest.openMe("u1");
        View me = main.getCurrentFragment().getView();
        // 7 is the me tab's unread total for u1, waited for before the centre opens.
        waitFor(() -> "7".equals(text(me, R.id.tvUnreadCount)));
        // MeTest.open returns the intent from the message icon, which start then launches.
        MessageActivity centre = start(MeTest.open(main, R.id.ivMessage));
        ListView list = conversations(centre);
        // The row must exist and show 2 unread; its position is looked up again inside each check
        // because rows can move as conversations load.
        waitFor(() -> conversation(list, "系统通知") >= 0 && "2".equals(text(item(list, conversation(list, "系统通知")), R.id.tvUnread)));
        View notices = item(list, conversation(list, "系统通知"));
        assertEquals("新品上架", text(notices, R.id.tvContent));
        assertEquals("您的订单已发货", text(item(list, conversation(list, "物流通知")), R.id.tvContent));
        // no customer-service server: its row is there, empty
        assertEquals(View.INVISIBLE, item(list, conversation(list, "在线客服")).findViewById(R.id.tvContent).getVisibility());

        // Clicking the system row through the list's item-click path opens the full notification
        // list.
        list.performItemClick(notices, conversation(list, "系统通知"), 0);
        assertEquals(NotificationActivity.class.getName(), nextScreen(centre));
    }

    @Test
    public void notificationListsShowTheUsersNotifications() {
        login("u1");
        NotificationActivity system = start(intent(NotificationActivity.class));
        ListView list = system.findViewById(R.id.lvNotification);
        // The system list holds three notifications for u1, newest first; row 1 quotes a feedback
        // and its reply.
        waitFor(() -> list.getAdapter().getCount() == 3);
        View newest = item(list, 0);
        assertEquals("新品上架", text(newest, R.id.tvTitle));
        assertEquals("轻体代餐奶昔新口味上架啦", text(newest, R.id.tvMessage));
        assertEquals("我的反馈：搜索不到想要的商品", text(item(list, 1), R.id.tvReply));
        // See-detail passes the product as a serializable bean, of which only skuId is checked.
        click(newest.findViewById(R.id.rlSeeDetail));
        Intent product = shadowOf(system).getNextStartedActivity();
        assertEquals("sku2", ((ProductBean.ResultInfoBean.ListBean) product.getSerializableExtra("bean")).skuId);

        DiscussNotificationActivity discuss = start(intent(DiscussNotificationActivity.class));
        ListView comments = discuss.findViewById(R.id.lvDiscussNotification);
        waitFor(() -> comments.getAdapter().getCount() == 1);
        assertEquals("评论：太棒了，一起加油！", text(item(comments, 0), R.id.tvTitle));
        assertEquals("我的帖子：打卡第3天", text(item(comments, 0), R.id.tvMessage));

        // Pairs of screen class and list id; each list must load exactly one row, and the
        // logistics screen reuses lvNotification.
        Object[][] lists = {{ActiveNotificationActivity.class, R.id.lvActiveNotification}, {PraiseNotificationActivity.class,
                R.id.lvPraiseNotification}, {ServiceNotificationActivity.class, R.id.lvServiceNotification},
                {LogisticsNotificationActivity.class, R.id.lvNotification}};
        for (Object[] screen : lists) {
            // The Object from the table is cast to a Class, which the compiler cannot check.
            @SuppressWarnings("unchecked")
            Activity activity = start(intent((Class<? extends Activity>) screen[0]));
            ListView rows = activity.findViewById((Integer) screen[1]);
            waitFor(() -> rows.getAdapter().getCount() == 1);
        }

        LeYouMessageActivity leYou = start(intent(LeYouMessageActivity.class));
        RecyclerView messages = leYou.findViewById(R.id.rvMessage);
        // Two LeYou messages; row 1 is a comment whose card has a picture.
        waitFor(() -> messages.getAdapter().getItemCount() == 2);
        View comment = row(messages, 1);
        assertEquals("坚持就是胜利！", text(comment, R.id.tvContent));
        assertEquals(View.VISIBLE, comment.findViewById(R.id.ivImg).getVisibility()); // the card's picture
    }

    @Test
    public void readingAListClearsItsCountOnly() {
        login("u1");
        ImUtils.loginIM();
        // buildActivity keeps the controller so the centre can be paused and resumed below;
        // loginIM runs after the app login.
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        ListView list = conversations(controller.get());
        waitFor(() -> conversation(list, "系统通知") >= 0 && "2".equals(text(item(list, conversation(list, "系统通知")), R.id.tvUnread)));

        // Opening the system list and letting it load its 3 rows is what marks them read; the cast
        // lets findViewById be called on the generic start result.
        ListView notices = ((Activity) start(intent(NotificationActivity.class))).findViewById(R.id.lvNotification);
        waitFor(() -> notices.getAdapter().getCount() == 3);
        // Pausing and resuming the centre makes it show the changed counts.
        controller.pause().resume();
        waitFor(() -> item(list, conversation(list, "系统通知")).findViewById(R.id.tvUnread).getVisibility() == View.INVISIBLE);
        // The logistics count stays 1, so only the opened kind was cleared; the server check
        // confirms no unread system rows remain for u1.
        assertEquals("1", text(item(list, conversation(list, "物流通知")), R.id.tvUnread));
        assertEquals(0, server.state.rows("notifications", n -> "u1".equals(State.str(n, "userId"))
                && "system".equals(State.str(n, "kind")) && !"1".equals(State.str(n, "read"))).size());
    }

    @Test
    public void customerServiceQuestionsByClassSearchAndAnswer() {
        login("u1");
        CustomerServiceActivity service = start(intent(CustomerServiceActivity.class));
        ListView hot = service.findViewById(R.id.lv_listView);
        waitFor(() -> hot.getAdapter().getCount() == 5); // the head, three hot questions and the classes
        // Position 1 is the first hot question, after the head at 0.
        assertEquals("如何取消订单？", text(item(hot, 1), R.id.tvQuestion));
        GridView classes = item(hot, 4).findViewById(R.id.gv_gridview);
        waitFor(() -> classes.getAdapter().getCount() == 4);
        // The grid's first class opens that class's question list; performItemClick accepts a null
        // view.
        classes.performItemClick(null, 0, 0);
        OrderClassActivity byClass = next(service);
        assertEquals("订单问题", HomeTest.text(byClass, R.id.tvTitle));
        ListView questions = byClass.findViewById(R.id.lv_listview);
        waitFor(() -> questions.getAdapter().getCount() == 2);
        // Position 1 with id 1 opens the second question, q2 per the server check below.
        questions.performItemClick(null, 1, 1);

        SearchAnswerActivity answer = next(byClass);
        waitFor(() -> "订单什么时候发货？".equals(HomeTest.text(answer, R.id.textTitle)));
        click(answer.findViewById(R.id.rl_useful));
        assertEquals("感谢您的反馈!", lastToast());
        // The useful vote is stored as usefulNum "1" for q2, read back from server state.
        waitFor(() -> "1".equals(State.str(server.state.find("questions", "questionId", "q2"), "usefulNum")));

        // The search icon's intent is launched as a new screen.
        SearchCustomerServiceActivity search = start(MeTest.open(service, R.id.rl_search));
        EditText words = search.findViewById(R.id.et_search);
        type(words, "退款");
        // Searching runs on the keyboard's search action, not while typing.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = search.findViewById(R.id.lv_listview);
        waitFor(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        // The single result for this word is q4.
        assertEquals("q4", shadowOf(search).getNextStartedActivity().getStringExtra("questionId"));
    }

    @Test
    public void aSearchNeedsWordsAndAnAnswerIsRatedOnce() {
        login("u1");
        SearchCustomerServiceActivity search = start(intent(SearchCustomerServiceActivity.class));
        EditText words = search.findViewById(R.id.et_search);
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容为空", lastToast());
        type(words, "夜间模式");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A word with no match shows the empty view instead of results.
        waitFor(() -> search.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        assertTrue(HomeTest.text(search, R.id.tvEmpty).endsWith("直接反馈"));

        Intent question = intent(SearchAnswerActivity.class).putExtra("questionId", "q1");
        // Two screens for q1 load before either votes, so the second still shows live buttons
        // after the first has voted.
        SearchAnswerActivity first = start(question);
        SearchAnswerActivity second = start(question);
        waitFor(() -> !HomeTest.text(first, R.id.textTitle).isEmpty() && !HomeTest.text(second, R.id.textTitle).isEmpty());
        click(first.findViewById(R.id.rl_useful));
        // Voting disables the first screen's button.
        waitFor(() -> !first.findViewById(R.id.rl_useful).isEnabled());
        click(second.findViewById(R.id.rl_unuseful));
        waitFor(() -> "您已评价过该问题".equals(lastToast()));
        // The second screen's opposite vote is refused by toast and uselessNum stays 0, so one
        // user rates a question once whichever way they vote.
        assertEquals("0", State.str(server.state.find("questions", "questionId", "q1"), "uselessNum"));
    }

    @Test
    public void feedbackIsSentAndListedWithItsReplies() {
        login("u1");
        FanKuiActivity feedback = start(intent(FanKuiActivity.class));
        // The my-feedback intent is captured now, before submitting finishes the screen, and
        // started later.
        Intent mine = MeTest.open(feedback, R.id.tvRightNumber);
        View commit = feedback.findViewById(R.id.tvCommit);
        // Submit stays disabled until text is typed.
        assertFalse(commit.isEnabled());
        type(feedback.findViewById(R.id.etContent), "希望增加夜间模式");
        click(commit);
        waitFor(feedback::isFinishing);
        assertEquals("意见反馈成功", lastToast());

        MyFanKuiActivity list = start(mine);
        RecyclerView rows = list.findViewById(R.id.rvFanKui);
        // Three rows, newest first: the text just sent is row 0 and row 2 carries a reply.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("希望增加夜间模式", text(row(rows, 0), R.id.tvFanKui));
        assertEquals("您好，商品搜索已经优化，感谢您的宝贵意见！", text(row(rows, 2), R.id.tvHuiFu));
    }

    @Test
    public void blankFeedbackIsRefused() {
        login("u1");
        FanKuiActivity feedback = start(intent(FanKuiActivity.class));
        // Only spaces enables the button but is refused with a toast, and the screen stays open.
        type(feedback.findViewById(R.id.etContent), "   ");
        click(feedback.findViewById(R.id.tvCommit));
        waitFor(() -> "请输入反馈内容".equals(lastToast()));
        assertFalse(feedback.isFinishing());
        // The feedback table keeps its single existing row, so nothing was saved.
        assertEquals(1, server.state.table("feedback").size());
    }

    @Test
    public void dailySignInAddsPointsShownInTheDetail() {
        login("u1");
        PointActivity points = start(intent(PointActivity.class));
        // Waits for 120 points and the share task at 0 of 3 before signing in.
        waitFor(() -> "120".equals(HomeTest.text(points, R.id.tvPointNumber))
                && "分享赚积分(已完成0/3)".equals(HomeTest.text(points, R.id.tvTitle3)));
        assertEquals("立即签到", HomeTest.text(points, R.id.tvQianDao));
        click(points.findViewById(R.id.tvQianDao));
        // The sign-in result comes as a dialog; dialogWith waits for one with tvKnow, and its hint
        // is read from the window's decor view.
        Dialog signed = dialogWith(R.id.tvKnow);
        assertEquals("恭喜您获得5积分", text(signed.getWindow().getDecorView(), R.id.tvHint));
        click(signed.findViewById(R.id.tvKnow));
        // After dismissal the points show 120 + 5 = 125, the button reports one day in a row and
        // is disabled, and the first day's mark is selected.
        waitFor(() -> "125".equals(HomeTest.text(points, R.id.tvPointNumber)));
        assertEquals("已连续签到1天", HomeTest.text(points, R.id.tvQianDao));
        assertFalse(points.findViewById(R.id.tvQianDao).isEnabled());
        assertTrue(points.findViewById(R.id.tvPointCountBg1).isSelected());

        PointDetailActivity detail = start(MeTest.open(points, R.id.tvJiFenDetail));
        waitFor(() -> "125".equals(HomeTest.text(detail, R.id.tvPointNumber)));
        // The newest point record is the sign-in, worth +5.
        View newest = row(detail.findViewById(R.id.rvPointDetail), 0);
        assertEquals("每日签到", text(newest, R.id.tvName));
        assertEquals("+5", text(newest, R.id.tvPoint));
    }

    @Test
    public void signingInTwiceADayIsRefusedAndARunGivesMore() {
        login("u1");
        // A sign-in record dated 24 * 3600 * 1000 ms, one day, before now makes today's sign-in
        // the second in a row.
        JsonObject yesterday = new JsonObject();
        yesterday.addProperty("userId", "u1");
        yesterday.addProperty("score", 5);
        yesterday.addProperty("scoreType", "1");
        yesterday.addProperty("createTime", System.currentTimeMillis() - 24 * 3600 * 1000L);
        server.state.insert("point_records", yesterday);
        // Both screens start before either signs in; the second must show 120 so its button is
        // still live after the first has signed.
        PointActivity first = start(intent(PointActivity.class));
        PointActivity second = start(intent(PointActivity.class));
        waitFor(() -> "120".equals(HomeTest.text(second, R.id.tvPointNumber)));
        click(first.findViewById(R.id.tvQianDao));
        // The second day of a run gives 10 points, shown in the dialog's tvScore.
        assertEquals("10", text(dialogWith(R.id.tvKnow).getWindow().getDecorView(), R.id.tvScore));
        click(second.findViewById(R.id.tvQianDao));
        waitFor(() -> "今天已经签到过了".equals(lastToast()));
        // The refused repeat added nothing: 120 + 10 = 130 on the user row.
        assertEquals("130", State.str(server.state.find("users", "id", "u1"), "points"));
    }

    @Test
    public void aWonPrizeIsSentToAnAddress() {
        login("u1");
        PrizeRecordActivity prizes = start(intent(PrizeRecordActivity.class).putExtra("title", "我的抽奖"));
        RecyclerView list = prizes.findViewById(R.id.rvPrizeRecord);
        // Three records: row 0 can be claimed and row 1 has expired.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        View won = row(list, 0);
        assertEquals("智能体脂秤", text(won, R.id.tvName));
        assertEquals("兑奖", text(won, R.id.tvGoText));
        assertEquals("已过期", text(row(list, 1), R.id.tvGoText));
        // Tapping the won prize opens the address picker for it.
        click(won);

        PrizeAddressActivity address = next(prizes);
        RecyclerView addresses = address.findViewById(R.id.rvAddress);
        waitFor(() -> addresses.getAdapter().getItemCount() == 3); // two addresses and the confirm button
        // Row 1 is the second address; row 2 holds the confirm button.
        click(row(addresses, 1));
        click(row(addresses, 2).findViewById(R.id.tvConfirm));
        Dialog taken = dialogWith(R.id.positiveButton);
        // Before the dialog is closed the server already shows the prize taken (prizeTakeState
        // "1") and an order for it sent to the chosen address's city.
        JsonObject prize = server.state.find("prizes", "id", "pz3");
        assertEquals("1", State.str(prize, "prizeTakeState"));
        JsonObject order = server.state.find("orders", "id", State.str(prize, "orderId"));
        assertEquals("深圳市", State.str(order, "consigneeCityName"));
        // The dialog's positive button opens the order detail with the new order's code under
        // orderCodes.
        click(taken.findViewById(R.id.positiveButton));
        Intent detail = shadowOf(address).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(State.str(order, "orderCode"), detail.getStringExtra("orderCodes"));
    }

    @Test
    public void aPrizeNeedsAnAddressAndIsTakenOnce() {
        login("u1");
        Intent take = intent(PrizeAddressActivity.class).putExtra("recordId", "pz3");
        // Two pickers for the same prize pz3, both loaded before either confirms.
        PrizeAddressActivity first = start(take);
        PrizeAddressActivity second = start(take);
        RecyclerView mine = first.findViewById(R.id.rvAddress);
        RecyclerView stale = second.findViewById(R.id.rvAddress);
        waitFor(() -> mine.getAdapter().getItemCount() == 3 && stale.getAdapter().getItemCount() == 3);
        // Confirming with no address selected is refused with a toast.
        click(row(mine, 2).findViewById(R.id.tvConfirm));
        assertEquals("请选择收货地址", lastToast());
        click(row(mine, 0));
        click(row(mine, 2).findViewById(R.id.tvConfirm));
        // The first picker's claim succeeds and shows its dialog.
        dialogWith(R.id.positiveButton);
        click(row(stale, 0));
        click(row(stale, 2).findViewById(R.id.tvConfirm));
        // The stale picker's claim is refused, and only one order for the prize exists afterwards.
        waitFor(() -> "奖品已领取或已过期".equals(lastToast()));
        assertEquals(1, server.state.rows("orders", o -> "智能体脂秤".equals(State.str(o, "commName"))).size());
    }
}
