/*
 * Robolectric tests that start MainActivity or a detail screen, wait for loaded data to fill its
 * views, tap entries as a user would, and check which screen opens and what it shows. The static
 * helpers openMain, text, clickBanner, nextScreen and row are also called from MeTest and
 * MessageJobsTest. A screen opened by a tap is read from the started-intent queue of the activity
 * that started it, so each check must consume the intent of the tap just before it. One test logs
 * a user in and clears it again with UserUtils.setUser(null) before moving on.
 */
package com.veldaza.shop_online;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.veldaza.shop_online.activity.ActivePageActivity;
import com.veldaza.shop_online.activity.BannerActivity;
import com.veldaza.shop_online.activity.BannerStoresActivity;
import com.veldaza.shop_online.activity.InvitationActivity;
import com.veldaza.shop_online.activity.KePuDetailsActivity;
import com.veldaza.shop_online.activity.LeYouDetailActivity;
import com.veldaza.shop_online.activity.LoginActivity;
import com.veldaza.shop_online.activity.MainActivity;
import com.veldaza.shop_online.activity.NearbyStoreActivity;
import com.veldaza.shop_online.activity.PointActivity;
import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.activity.SearchActivity;
import com.veldaza.shop_online.activity.SingleTopicDetailActivity;
import com.veldaza.shop_online.activity.WebActivity;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.utils.UserUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab, its article page and LeYou circle, and the screens their entries open.
 */
public class HomeTest extends ShopTest {

    static MainActivity openMain() {
        // Starts MainActivity with an explicit intent on the Robolectric application context;
        // MeTest.openMe also builds on this.
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Returns null when the id is not in the activity's view tree, so a condition like
        // "x".equals(text(...)) is simply false until the view exists; a view that is found must
        // be a TextView or the cast throws.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** Shows the banner's page of the data position and taps it, as a user does. */
    static void clickBanner(ConvenientBanner banner, int position) {
        // The pager is read as the banner's first child and driven directly.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The pager's item index and the banner's data position differ by an offset, so the target
        // is the current item minus the current data position plus the wanted one: pager at 500
        // showing data position 2, asking for 4, gives 500 - 2 + 4 = 502. Passing false skips the
        // smooth scroll.
        pager.setCurrentItem(pager.getCurrentItem() - banner.getCurrentItem() + position, false);
        // Lets layout run so the page views are positioned before the search below.
        idleFor(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Of the pages the pager keeps attached, the one on screen is the child whose left
            // edge equals the pager's horizontal scroll.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                click(pager.getChildAt(i));
                return;
            }
        }
        // Reached when no attached child lines up with the scroll, for example when no page was
        // laid out for that item.
        throw new AssertionError("banner page not shown");
    }

    @Test
    public void articlePageBannerAndListOpenTheirScreens() {
        MainActivity main = openMain();
        View home = main.getCurrentFragment().getView();
        RecyclerView list = home.findViewById(R.id.rvBeautiful);
        // The list must hold exactly 1 + 6 items before any row is tapped.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 + 6);
        ConvenientBanner banner = home.findViewById(R.id.vpBanner);
        // Waits until the pager has an adapter so clickBanner has pages to scroll to.
        waitFor(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);

        // the banner's ads in order: an article, a card, a topic, a product, a web page
        clickBanner(banner, 0);
        // Each banner tap is followed by next(main) for the opened screen, and the check then
        // waits on its text, since the details load after the screen starts.
        KePuDetailsActivity article = next(main);
        waitFor(() -> text(article, R.id.tv_title).endsWith("夏季健康饮食的五个小建议"));

        clickBanner(banner, 1);
        LeYouDetailActivity card = next(main);
        waitFor(() -> "打卡第1天".equals(text(card, R.id.tvPicContent)));

        clickBanner(banner, 2);
        SingleTopicDetailActivity topic = next(main);
        waitFor(() -> "我的变美日记".equals(text(topic, R.id.tvTitle)));

        clickBanner(banner, 3);
        ProductActivity product = next(main);
        waitFor(() -> "体重管理套餐（月卡）".equals(text(product, R.id.tvName)));
        // The price is shown as the bare number string.
        assertEquals("1980", text(product, R.id.tvPrice));

        clickBanner(banner, 4);
        WebActivity web = next(main);
        // The WebView's shadow records the last URL passed to it, which is how the loaded page is
        // checked.
        assertEquals("https://app.shop.example/html/activity.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // a recommended article of the list, and the first quick entry
        click(row(list, 1));
        // Only the articleId extra of the started intent is checked; no detail screen is
        // inspected.
        assertEquals("art1", shadowOf(main).getNextStartedActivity().getStringExtra("articleId"));
        click(home.findViewById(R.id.llIntroduce));
        // The introduce entry opens the web screen with a from=2 query on the page address.
        assertEquals("https://api.shop.example/wap/introduce.html?from=2",
                shadowOf((WebView) next(main).findViewById(R.id.webView)).getLastLoadedUrl());
        click(home.findViewById(R.id.llStore));
        assertEquals(NearbyStoreActivity.class.getName(), nextScreen(main));
        // the title bar's search of goods, stores and staff
        click(home.findViewById(R.id.ivSearch));
        assertEquals(SearchActivity.class.getName(), nextScreen(main));
    }

    /** The class of the screen that the activity started last. */
    static String nextScreen(Activity from) {
        // getNextStartedActivity takes the oldest started intent not yet read from Robolectric's
        // queue, so each call moves past one started screen.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** The list's row at the adapter position (laid out). */
    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // pause first lets the list lay out its rows.
        idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void productReviewPicturesOpenInTheViewer() {
        // Builds the product the way a list passes it, as a serializable bean under the "bean"
        // extra with type, id and skuId set.
        ProductBean.ResultInfoBean.ListBean bean = new ProductBean.ResultInfoBean.ListBean();
        bean.type = "2";
        bean.id = "p2";
        bean.skuId = "sku2";
        ProductActivity product = start(new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("bean", bean));
        waitFor(() -> "轻体代餐奶昔".equals(text(product, R.id.tvName)));
        // The review count and the percentage are shown once the product has loaded.
        assertEquals("评价(3)", text(product, R.id.tvEvaluateCenter));
        assertEquals("66%", text(product, R.id.tvEvaluatePercent));

        ((ViewPager) product.findViewById(R.id.vpProduct)).setCurrentItem(2);
        // The product pager was switched to page index 2 just above, where this review list lives;
        // its adapter must hold all 3 reviews before a row is read.
        RecyclerView reviews = product.findViewById(R.id.rvRecyclerView);
        waitFor(() -> reviews.getAdapter() != null && reviews.getAdapter().getItemCount() == 3);
        // Taps the second picture of the first review; the viewer's title 2/4 shows it opens at
        // the tapped picture, not the first.
        click(row(reviews, 0).findViewById(R.id.iv_image2));
        BannerStoresActivity viewer = next(product);
        assertEquals("2/4", text(viewer, R.id.tvTitle));
        ViewPager pages = viewer.findViewById(R.id.vpBanner);
        // The first page of the viewer holds a zoomable PhotoView and the review's text.
        assertTrue(pages.getChildAt(0).findViewById(R.id.pv_photoview) instanceof PhotoView);
        assertEquals("口感不错，饱腹感很强，坚持喝了一个月。", ((TextView) pages.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void leYouCircleTopicsAndCardsOpenTheirScreens() {
        MainActivity main = openMain();
        ((ViewPager) main.findViewById(R.id.vpPublicHome)).setCurrentItem(1);
        // The home pager was moved to page 1 just above; its topic header must reach 4 + 1
        // children and the card list 10 items.
        ViewGroup topics = main.findViewById(R.id.llHeaderGroup);
        RecyclerView cards = main.findViewById(R.id.rvLeYou);
        waitFor(() -> topics.getChildCount() == 4 + 1 && cards.getAdapter() != null && cards.getAdapter().getItemCount() == 10);

        // The first topic opens the topic detail, whose own card list must load 7 cards.
        click(topics.getChildAt(0));
        SingleTopicDetailActivity topic = next(main);
        waitFor(() -> "阅读512　讨论7".equals(text(topic, R.id.tvCount)));
        RecyclerView topicCards = topic.findViewById(R.id.rvLeYou);
        waitFor(() -> topicCards.getAdapter() != null && topicCards.getAdapter().getItemCount() == 7);

        // The card's llItem area opens the card detail, whose comment list must reach 1 + 1 items.
        click(row(cards, 0).findViewById(R.id.llItem));
        LeYouDetailActivity card = next(main);
        RecyclerView comments = card.findViewById(R.id.rvLeYouDetail);
        waitFor(() -> "打卡第1天".equals(text(card, R.id.tvPicContent)) && comments.getAdapter().getItemCount() == 1 + 1);

        // A tap on the first child of the card's picture group opens the picture viewer instead of
        // the detail, titled 1/1.
        click(((ViewGroup) row(cards, 0).findViewById(R.id.slGroup)).getChildAt(0));
        BannerActivity viewer = next(main);
        assertEquals("1/1", text(viewer, R.id.tvTitle));
        assertTrue(((ViewGroup) viewer.findViewById(R.id.vpBanner)).getChildAt(0) instanceof PhotoView);
    }

    @Test
    public void entriesThatNeedAUserAskToLogInFirst() {
        MainActivity main = openMain();
        View home = main.getCurrentFragment().getView();
        // While logged out each of these three entries opens the login screen; the loop checks one
        // click at a time so each started intent is consumed before the next.
        int[] entries = {R.id.llStaff, R.id.llInvitation, R.id.llServiceOnline};
        for (int entry : entries) {
            click(home.findViewById(entry));
            assertEquals(LoginActivity.class.getName(), nextScreen(main));
        }
        // After login only two of the three entries are checked again; llServiceOnline is not.
        login("u1");
        click(home.findViewById(R.id.llStaff));
        assertEquals(PointActivity.class.getName(), nextScreen(main));
        click(home.findViewById(R.id.llInvitation));
        assertEquals(InvitationActivity.class.getName(), nextScreen(main));
        // Logs out again so the ad screen below starts with no user.
        UserUtils.setUser(null);

        // the start ad's page comes after the login
        ActivePageActivity ad = start(new Intent(main, ActivePageActivity.class).putExtra("url", "https://app.shop.example/html/activity.html"));
        click(ad.findViewById(R.id.ivGoBuy));
        // The go-buy tap starts login for a result rather than with a plain start.
        ShadowActivity.IntentForResult loginScreen = shadowOf(ad).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), loginScreen.intent.getComponent().getClassName());
        login("u1");
        // Logging in before delivering RESULT_OK lets the ad go on to its page: it starts a screen
        // with the same URL under web_url and finishes itself.
        shadowOf(ad).receiveResult(loginScreen.intent, Activity.RESULT_OK, null);
        assertEquals("https://app.shop.example/html/activity.html", shadowOf(ad).getNextStartedActivity().getStringExtra("web_url"));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void detailsThatAreGoneAreRefused() {
        // Ids with no record; each screen reports this with a toast, checked by polling because
        // the lookup finishes after the screen starts.
        start(new Intent(RuntimeEnvironment.getApplication(), KePuDetailsActivity.class).putExtra("articleId", "art404"));
        waitFor(() -> "文章不存在或已删除".equals(lastToast()));
        start(new Intent(RuntimeEnvironment.getApplication(), SingleTopicDetailActivity.class).putExtra("topicId", "t404"));
        waitFor(() -> "话题不存在".equals(lastToast()));
    }
}
