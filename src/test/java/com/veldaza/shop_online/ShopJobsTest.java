/*
 * Exercises the product and cart screens under Robolectric against the test server's tables in
 * server.state. The tests cover category and keyword search, the product detail and its spec
 * dialog, store ratings by grade, cart totals and settling, and the five collection pages. The
 * static helpers build intents, read adapter counts and texts, fetch the latest popup, type and
 * submit a search, insert rows from name/value pairs, reach a ViewPager page's fragment view and
 * pull a refresh layout. Each test clicks first and then waits on a view or a server row, since
 * replies arrive asynchronously. Many assertions rest on rows seeded or inserted before the screen
 * starts.
 */
package com.veldaza.shop_online;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veldaza.shop_online.activity.AllEvaluateActivity;
import com.veldaza.shop_online.activity.CartOrderWriteActivity;
import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.activity.ProductListActivity;
import com.veldaza.shop_online.activity.ProjectActivity;
import com.veldaza.shop_online.activity.SearchActivity;
import com.veldaza.shop_online.activity.ShareProductActivity;
import com.veldaza.shop_online.activity.ShoppingCartActivity;
import com.veldaza.shop_online.activity.ShouCangActivity;
import com.veldaza.shop_online.activity.StoreDetailsActivity;
import com.veldaza.shop_online.adapter.StoreRecyclerAdapter;
import com.veldaza.shop_online.adapter.TechnicianRecyclerViewAdapter;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.ShoppingCartBean;
import com.veldaza.shop_online.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import backend.State;

import static com.veldaza.shop_online.HomeTest.row;
import static com.veldaza.shop_online.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finding products, a product's detail, ratings of a store, the cart and the
 * collections; then the rules they rest on. A tall screen shows the whole cart.
 */
@Config(qualifiers = "h800dp")
public class ShopJobsTest extends ShopTest {

    static Intent intent(Class<?> screen) {
        // The intent targets the Robolectric application, so start can launch a screen without a
        // calling activity.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static int count(RecyclerView list) {
        // Returns -1 while no adapter is set, so a wait such as count(list) == 6 stays false until
        // the list is bound instead of throwing.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static String textIn(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static PopupWindow popup() {
        // The latest popup the application showed; menus and the search type chooser are read
        // through it right after the click that opens them.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types the words into the screen's search box and presses the keyboard's search key. */
    static void search(Activity screen, String words) {
        type(screen.findViewById(R.id.etSearch), words);
        ((EditText) screen.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The goods bean a product list row hands to ProductActivity. */
    static Intent productIntent(String id, String skuId) {
        ProductBean.ResultInfoBean.ListBean bean = new ProductBean.ResultInfoBean.ListBean();
        // Only type "4", id and skuId are set; every other bean field keeps its default, and the
        // screen receives the bean as the "bean" extra.
        bean.type = "4";
        bean.id = id;
        bean.skuId = skuId;
        return intent(ProductActivity.class).putExtra("bean", bean);
    }

    /** The cart's line at the list position, laid out. */
    static View line(ListView lines, int position) {
        idleFor(100);
        // A ListView's children are only its laid-out rows, so the index is the position minus the
        // first visible one. The 100 ms idle lets layout settle first; a row off screen gives
        // null.
        return lines.getChildAt(position - lines.getFirstVisiblePosition());
    }

    static JsonObject cartLine(String skuId) {
        // Gives null when no cart row has the sku, which the deleted-line check relies on.
        return server.state.find("carts", "skuId", skuId);
    }

    static void insert(String table, String... fields) {
        JsonObject row = new JsonObject();
        // Fields alternate name and value. For example, ("id", "r1", "userId", "u2") becomes a row
        // with id r1 and userId u2, and each value is stored as a string.
        for (int i = 0; i < fields.length; i += 2) {
            row.addProperty(fields[i], fields[i + 1]);
        }
        server.state.insert(table, row);
    }

    @Test
    public void findsProductsByCategoryOrderAndNameAndSearchesGoodsStoresAndStaff() {
        ProjectActivity project = start(intent(ProjectActivity.class));
        RecyclerView list = project.findViewById(R.id.rvProject);
        // Six products with no filter. Row 2 of the left menu narrows the list to two and labels
        // the menu 减肥. Row 4 of the right menu reorders the list so 轻体代餐奶昔 at 168 comes first.
        waitFor(() -> count(list) == 6);
        click(project.findViewById(R.id.llMenuLeft));
        click(row(popup().getContentView().findViewById(R.id.rvSingle), 2));
        waitFor(() -> count(list) == 2);
        assertEquals("减肥", text(project, R.id.tvMenuLeft));
        click(project.findViewById(R.id.llMenuRight));
        click(row(popup().getContentView().findViewById(R.id.rvSingle), 4));
        waitFor(() -> "轻体代餐奶昔".equals(textIn(row(list, 0), R.id.tvName)));
        assertEquals("168", textIn(row(list, 0), R.id.tvPrice));
        search(project, "套餐");
        waitFor(() -> count(list) == 1 && "体重管理套餐（月卡）".equals(textIn(row(list, 0), R.id.tvName)));
        click(row(list, 0));
        // The row click is read from the started intent's bean rather than from a running
        // ProductActivity.
        ProductBean.ResultInfoBean.ListBean bean = (ProductBean.ResultInfoBean.ListBean)
                shadowOf(project).getNextStartedActivity().getSerializableExtra("bean");
        assertEquals("p1", bean.id);

        SearchActivity searchScreen = start(intent(SearchActivity.class));
        RecyclerView results = searchScreen.findViewById(R.id.rvSearchResult);
        search(searchScreen, "纤维");
        waitFor(() -> count(results) == 1 && "膳食纤维粉".equals(textIn(row(results, 0), R.id.tvName)));
        // The type chooser swaps the results adapter on the same RecyclerView, so the waits also
        // check the adapter class and not only the count.
        click(searchScreen.findViewById(R.id.tvSearchType));
        click(popup().getContentView().findViewById(R.id.llStore));
        search(searchScreen, "岳麓");
        waitFor(() -> results.getAdapter() instanceof StoreRecyclerAdapter && count(results) == 1);
        assertEquals("健康生活馆（岳麓店）", textIn(row(results, 0), R.id.tvStoreName));
        click(row(results, 0));
        Intent store = shadowOf(searchScreen).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), store.getComponent().getClassName());
        // A store row passes its id under "id", while a staff row passes "staffId".
        assertEquals("s2", store.getStringExtra("id"));
        click(searchScreen.findViewById(R.id.tvSearchType));
        click(popup().getContentView().findViewById(R.id.llTechnician));
        search(searchScreen, "王");
        waitFor(() -> results.getAdapter() instanceof TechnicianRecyclerViewAdapter && count(results) == 1);
        click(row(results, 0));
        assertEquals("st3", shadowOf(searchScreen).getNextStartedActivity().getStringExtra("staffId"));
    }

    @Test
    public void productDetailChoosesASpecAddsItToTheCartCollectsAndShares() {
        login("u1");
        ProductActivity product = start(productIntent("p2", "sku2"));
        waitFor(() -> "轻体代餐奶昔".equals(text(product, R.id.tvName)));
        // Before any choice the spec label shows the default flavour and one piece.
        assertEquals("香草味 1件", text(product, R.id.tvSelectType));
        ViewPager pages = product.findViewById(R.id.vpProduct);
        pages.setCurrentItem(1);
        idleFor(100);
        // The second page's WebView receives the detail HTML through loadDataWithBaseURL, read
        // back from its shadow.
        assertEquals("<p>轻体代餐奶昔：香草口味，一餐一袋</p>", shadowOf((WebView) product.findViewById(R.id.wvDetail)).getLastLoadDataWithBaseURL().data);
        pages.setCurrentItem(0);

        click(product.findViewById(R.id.ivSelectType));
        Dialog specs = ShadowDialog.getLatestDialog();
        // The dialog fills from the server, so the wait is on the product number. Choosing flavour
        // 1 changes the price to 178 and puts a cart row for sku7 with count 1.
        waitFor(() -> "商品编号：SP0002".equals(textIn(specs.getWindow().getDecorView(), R.id.tvNumber)));
        ViewGroup flavours = specs.findViewById(R.id.flGroup);
        assertEquals("巧克力味", ((TextView) flavours.getChildAt(1)).getText().toString());
        click(flavours.getChildAt(1));
        waitFor(() -> "178".equals(textIn(specs.getWindow().getDecorView(), R.id.tvPrice)));
        click(specs.findViewById(R.id.tvAddCart));
        waitFor(() -> "加入购物车成功".equals(lastToast()));
        assertEquals("巧克力味 1件", text(product, R.id.tvSelectType));
        assertEquals("1", State.str(cartLine("sku7"), "count"));

        click(product.findViewById(R.id.llCollectionProduct));
        // After the spec change the collection row carries commId p7, not the p2 the screen opened
        // with.
        waitFor(() -> server.state.find("collections", "commId", "p7") != null);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(product.findViewById(R.id.ivShare));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvShareMoments));
        waitFor(() -> server.last("/weChat/getMiniQrURL") != null);
        // The scene is compared as the exact comma-separated string the server received, including
        // type 4 from productIntent and user u1.
        assertEquals("p2,p2,4,u1", server.last("/weChat/getMiniQrURL").get("scene"));

        // the shop page on its own (from the points screen) opens products too
        ShareProductActivity share = start(intent(ShareProductActivity.class));
        RecyclerView shop = share.findViewById(R.id.rvShopping);
        waitFor(() -> count(shop) > 6);
        // Opened on its own, the shop page shows its back button and lists more than six items.
        assertEquals(View.VISIBLE, share.findViewById(R.id.ivBack).getVisibility());
    }

    @Test
    public void storeRatingsFilterByGrade() {
        // Two ratings of store s4 graded 5 and 2 are added before the screen opens; r2 has the
        // later createTime and shows as row 0.
        insert("service_comments", "id", "r1", "userId", "u2", "userName", "阿健", "storeId", "s4", "storeStarNum", "5",
                "storeEvaluateContent", "环境很好", "serveName", "体重管理", "serveTime", "2026-12-01 10:00:00", "createTime", "1796000000000");
        insert("service_comments", "id", "r2", "userId", "u3", "userName", "乐乐", "storeId", "s4", "storeStarNum", "2",
                "storeEvaluateContent", "等了很久", "serveName", "体重管理", "serveTime", "2026-12-02 10:00:00", "createTime", "1796100000000");
        login("u1");
        AllEvaluateActivity ratings = start(intent(AllEvaluateActivity.class).putExtra("id", "s4").putExtra("idFlag", "2"));
        RecyclerView list = ratings.findViewById(R.id.rvRecyclerView);
        ViewGroup tags = ratings.findViewById(R.id.aFlowLayout);
        waitFor(() -> count(list) == 2 && tags.getChildCount() == 5);
        assertEquals("等了很久", textIn(row(list, 0), R.id.tv_context));
        // The row shows serveTime cut to its date part after the label.
        assertEquals("服务时间：2026-12-02", textIn(row(list, 0), R.id.tv_buyTime));
        // Tag 3 counts the single grade-2 rating. Tag 1 narrows the list to r1. Tag 4 matches
        // neither rating, so the empty page appears.
        assertEquals("差评(1)", textIn(tags.getChildAt(3), R.id.tv_tag));
        click(tags.getChildAt(1));
        waitFor(() -> count(list) == 1 && "环境很好".equals(textIn(row(list, 0), R.id.tv_context)));
        click(tags.getChildAt(4));
        waitFor(() -> ratings.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        assertEquals("暂无评价", text(ratings, R.id.tvEmpty));
    }

    @Test
    public void cartListsLinesWithFreightChangesCountChecksAndSettles() {
        login("u1");
        ShoppingCartActivity cart = start(intent(ShoppingCartActivity.class));
        ListView lines = cart.findViewById(R.id.lvShoppingCart);
        waitFor(() -> lines.getAdapter().getCount() == 3);
        waitFor(() -> "99.00元包邮".equals(textIn(line(lines, 0), R.id.tvFreight)));
        assertEquals("基因检测服务", textIn(line(lines, 0), R.id.tvProductName));
        assertEquals("已下架", textIn(line(lines, 1), R.id.tvProductStatus));
        // The off-shelf line hides its check button, so it cannot be chosen for settling.
        assertEquals(View.INVISIBLE, line(lines, 1).findViewById(R.id.ivCheckStatus).getVisibility());

        click(line(lines, 2).findViewById(R.id.ivCheckStatus));
        waitFor(() -> "合计: ¥196.00".equals(text(cart, R.id.tvAllPrice)));
        assertEquals("去结算(1)", text(cart, R.id.tvPay));
        click(line(lines, 0).findViewById(R.id.ivCheckStatus));
        waitFor(() -> "合计: ¥1195.00".equals(text(cart, R.id.tvAllPrice)));
        click(((ViewGroup) line(lines, 0).findViewById(R.id.nvCount)).getChildAt(2));
        // The idle gives the stepper's change time to reach the server and the total before the
        // wait.
        idleFor(600);
        waitFor(() -> "合计: ¥2194.00".equals(text(cart, R.id.tvAllPrice)));
        assertEquals("2", State.str(cartLine("p5"), "count"));

        click(cart.findViewById(R.id.tvPay));
        Intent settle = shadowOf(cart).getNextStartedActivity();
        assertEquals(CartOrderWriteActivity.class.getName(), settle.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<ShoppingCartBean.ResultInfoBean> checked = (ArrayList<ShoppingCartBean.ResultInfoBean>) settle.getSerializableExtra("checkedList");
        assertEquals(2, checked.size());
        // the order page's goods list opens from that list
        ProductListActivity goods = start(intent(ProductListActivity.class).putExtra("checkedList", checked));
        assertEquals("共4件", text(goods, R.id.tvRightNumber));

        // once every line is bought the cart reloads empty, with none of the old lines left
        while (server.state.table("carts").size() > 0) {
            // Removing index 0 until the table is empty clears every row. The posted event then
            // makes the cart reload from the server and show its empty view.
            server.state.table("carts").remove(0);
        }
        EventBus.getDefault().post("event_finish_pay_success");
        waitFor(() -> lines.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.llEmpty).getVisibility());
    }

    @Test
    public void collectionsListProductsStoresStaffPostsAndArticles() {
        login("u1");
        // One row each for store, staff, post and article gives pages 1 to 4 a single entry; the
        // products page lists three seeded items.
        insert("store_collections", "userId", "u1", "deptId", "s2");
        insert("staff_collections", "id", "sc9", "userId", "u1", "staffId", "st2");
        insert("card_collections", "userId", "u1", "cardId", "c1");
        insert("article_collections", "userId", "u1", "articleId", "art1");
        ShouCangActivity collections = start(intent(ShouCangActivity.class));
        ViewPager pages = collections.findViewById(R.id.vpShouCang);
        RecyclerView products = page(pages, 0).findViewById(R.id.rvShouCang);
        waitFor(() -> count(products) == 3 && "基因检测服务".equals(textIn(row(products, 0), R.id.tvName)));
        click(row(products, 1));
        ProductBean.ResultInfoBean.ListBean bean = (ProductBean.ResultInfoBean.ListBean)
                shadowOf(collections).getNextStartedActivity().getSerializableExtra("bean");
        assertEquals("p3", bean.skuId);

        // lists[i - 1] is the list id on page i: the store and staff pages use rvShouCang and the
        // post page rl_recyView. Page 4 is a ListView and is checked apart.
        int[] lists = {R.id.rvShouCang, R.id.rvShouCang, R.id.rl_recyView};
        for (int i = 1; i <= 3; i++) {
            pages.setCurrentItem(i);
            RecyclerView list = page(pages, i).findViewById(lists[i - 1]);
            waitFor(() -> count(list) == 1);
        }
        pages.setCurrentItem(4);
        ListView articles = page(pages, 4).findViewById(R.id.lv_listview);
        waitFor(() -> articles.getAdapter() != null && articles.getAdapter().getCount() == 1);

        // the post uncollected leaves the empty page; collected again, a pull shows the list
        pages.setCurrentItem(3);
        View posts = page(pages, 3);
        // With the post's collection removed, a pull shows the empty page. The 1000 ms idle lets
        // that refresh settle before the row is restored and pulled again.
        server.state.remove("card_collections", server.state.find("card_collections", "cardId", "c1"));
        pull(posts.findViewById(R.id.tr_refresh));
        waitFor(() -> posts.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        idleFor(1000);
        insert("card_collections", "userId", "u1", "cardId", "c1");
        pull(posts.findViewById(R.id.tr_refresh));
        waitFor(() -> posts.findViewById(R.id.rl_recyView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, posts.findViewById(R.id.llEmpty).getVisibility());
    }

    /** Pulls a refresh layout down past its header, as a finger does. */
    static void pull(View layout) {
        // All four events share down time t. The finger moves from y 10 to 100 and then 600, a
        // drag of 590 px past the header, and lifts at 600, with the steps 100 ms apart.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 10, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    @Test
    public void aProductOffTheShelfIsNotSoldAndOneToComeTakesAReminder() {
        login("u1");
        ProductActivity off = start(productIntent("p8", "sku8"));
        // The off-shelf product p8 shows 商品已下架 on a disabled buy button and hides add-to-cart.
        waitFor(() -> "商品已下架".equals(text(off, R.id.tvBuyProduct)));
        assertFalse(off.findViewById(R.id.tvBuyProduct).isEnabled());
        assertEquals(View.GONE, off.findViewById(R.id.tvAddCart).getVisibility());

        // the collected product to come: 上架提醒 takes the user's phone
        ShouCangActivity collections = start(intent(ShouCangActivity.class));
        RecyclerView products = page(collections.findViewById(R.id.vpShouCang), 0).findViewById(R.id.rvShouCang);
        waitFor(() -> count(products) == 3);
        // Collection row 2 is a product yet to be listed. Its add button reads 上架提醒, and
        // confirming stores a remind row p9 with the phone from u1's users row.
        click(row(products, 2));
        ProductActivity soon = next(collections);
        waitFor(() -> "上架提醒".equals(text(soon, R.id.tvAddCart)));
        assertEquals("即将上架", text(soon, R.id.tvBuyProduct));
        click(soon.findViewById(R.id.tvAddCart));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        waitFor(() -> "设置上架提醒成功".equals(lastToast()));
        JsonObject remind = server.state.find("reminds", "id", "p9");
        assertEquals(State.str(server.state.find("users", "id", "u1"), "phone"), State.str(remind, "userPhone"));
    }

    static View page(ViewPager pages, int position) {
        // The cast assumes the pager's adapter is a FragmentPagerAdapter serving BaseFragments;
        // getView is null until that fragment's view exists.
        return ((BaseFragment) ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(position)).getView();
    }

    @Test
    public void cartRefusesCountsPastTheLimitAndDropsADeletedCheckedLine() {
        login("u1");
        // p4 sells at most 2 per person and u1 has bought 1: the server refuses a second in the cart
        ProductActivity scale = start(productIntent("p4", "sku4"));
        waitFor(() -> "体脂秤".equals(text(scale, R.id.tvName)));
        click(scale.findViewById(R.id.tvAddCart));
        waitFor(() -> "加入购物车成功".equals(lastToast()));
        click(scale.findViewById(R.id.tvAddCart));
        waitFor(() -> "每人限购2件".equals(lastToast()));
        // The refused second add leaves the cart row's count at 1.
        assertEquals("1", State.str(cartLine("sku4"), "count"));

        ShoppingCartActivity cart = start(intent(ShoppingCartActivity.class));
        ListView lines = cart.findViewById(R.id.lvShoppingCart);
        // The cart now has four lines, with the sku4 line at position 0.
        waitFor(() -> lines.getAdapter().getCount() == 4);
        // the stepper stops at the limit without asking the server
        click(((ViewGroup) line(lines, 0).findViewById(R.id.nvCount)).getChildAt(2));
        assertEquals("每人限购2件", lastToast());
        // Child 1 of the stepper shows the count, still 1 after the refused step.
        assertEquals("1", ((TextView) ((ViewGroup) line(lines, 0).findViewById(R.id.nvCount)).getChildAt(1)).getText().toString());

        click(line(lines, 3).findViewById(R.id.ivCheckStatus));
        assertEquals("去结算(1)", text(cart, R.id.tvPay));
        // the server's price for the checked line arrives before the line goes
        waitFor(() -> server.last("/order/getPayableFee") != null);
        // Waits 300 ms of wall time after the fee request so its reply is applied before the
        // checked line is deleted.
        long replied = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > replied);
        // A long press on the line, confirmed in the dialog, deletes it. The total falls to 0.00
        // and pay is disabled, since nothing checked is left.
        line(lines, 3).findViewById(R.id.llCartItem).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        waitFor(() -> lines.getAdapter().getCount() == 3);
        assertNull(cartLine("sku3"));
        assertEquals("合计: ¥0.00", text(cart, R.id.tvAllPrice));
        assertFalse(cart.findViewById(R.id.tvPay).isEnabled());
    }

    @Test
    public void searchRefusesBlankWordsAndShowsTheEmptyPage() {
        SearchActivity screen = start(intent(SearchActivity.class));
        // Blank words show a toast straight away, and no request reaches /comm/commlist.
        search(screen, "  ");
        assertEquals("搜索内容为空", lastToast());
        assertNull(server.last("/comm/commlist"));
        search(screen, "跑步机");
        // A term with no match shows the empty page with its hint, and the search history list is
        // not visible.
        waitFor(() -> screen.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        assertEquals("没有找到相关内容，换个搜索词试试", text(screen, R.id.tvEmpty));
        assertTrue(((ListView) screen.findViewById(R.id.lvSearchHistory)).getVisibility() != View.VISIBLE);
    }
}
