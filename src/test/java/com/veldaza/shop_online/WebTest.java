package com.veldaza.shop_online;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.veldaza.shop_online.activity.CameraActivity;
import com.veldaza.shop_online.activity.LeYouDetailActivity;
import com.veldaza.shop_online.activity.LoginActivity;
import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.activity.WebActivity;
import com.veldaza.shop_online.fragment.LeYouDetailFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static com.veldaza.shop_online.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web page opened with the user's parameters, and what it asks of the app through its
 * JavaScript bridge (the page itself is not rendered here, so the test calls the bridge).
 */
public class WebTest extends ShopTest {
    static final String PAGE = "https://app.shop.example/html/activity.html";
    static final String OTHER_SITE = "https://elsewhere.test/page.html";

    static WebActivity openPage(String url) {
        return start(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("web_title", "会员日").putExtra("web_url", url));
    }

    static String loaded(WebActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The page asks for a picture and the user picks the file: returns the bridge's request. */
    static void pickPicture(WebActivity web, String path) {
        web.chooseImg("");
        ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1, pick.intent.getIntExtra("maxSize", 0));
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("imgList", new ArrayList<>(Collections.singletonList(path))));
    }

    @Test
    public void pageWithTheUsersParametersSharesOpensScreensAndUploads() throws Exception {
        login("u1");
        WebActivity web = openPage(PAGE + "?from=1");
        assertEquals(PAGE + "?from=1&userId=u1", loaded(web));
        assertEquals("会员日", text(web, R.id.tvTitle));

        // open a screen: a product of the page
        web.gotoGoodsDetail("p1", "1");
        ProductActivity product = next(web);
        waitFor(() -> "体重管理套餐（月卡）".equals(text(product, R.id.tvName)));

        // share: the page gives its share data, then asks to share to a WeChat friend (absent here)
        web.setShareInfo("{\"showShare\":\"1\",\"url\":\"" + PAGE + "\",\"title\":\"会员日\"}");
        assertEquals(View.VISIBLE, web.findViewById(R.id.ivShare).getVisibility());
        web.share("1");
        assertEquals("没有安装微信", lastToast());

        // upload: the picked picture goes to the server and its address back to the page
        File picture = new File(web.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickPicture(web, picture.getPath());
        waitFor(() -> loaded(web).startsWith("javascript:onReceiveImg"));
        String url = server.state.table("uploads").get(0).getAsJsonObject().get("url").getAsString();
        assertEquals("javascript:onReceiveImg('" + url + "')", loaded(web));
        assertEquals(picture.length(), server.last("/pksign/uploadImg").files.get("file").data.length);
    }

    @Test
    public void loggedOutPagesAskToLogInAndReloadWithTheUser() {
        // a link without an address closes the screen
        assertTrue(openPage(null).isFinishing());

        // a page that needs a user is not shown before the login
        WebActivity guarded = openPage(PAGE + "?login=1");
        assertTrue(guarded.isFinishing());
        assertEquals(LoginActivity.class.getName(), HomeTest.nextScreen(guarded));

        // a page that asks to log in gets the user's parameters once logged in
        WebActivity web = openPage(PAGE);
        assertEquals(PAGE, loaded(web));
        web.login();
        ShadowActivity.IntentForResult loginScreen = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), loginScreen.intent.getComponent().getClassName());
        login("u1");
        shadowOf(web).receiveResult(loginScreen.intent, Activity.RESULT_OK, null);
        assertEquals(PAGE + "?userId=u1", loaded(web));
    }

    @Test
    public void onlyTheShopsOwnPagesGetTheBridgeAndTheyReadOnlyWhatTheySaved() {
        login("u1");
        // another app hands over another site's page: it is not shown here
        WebActivity linked = start(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .setData(Uri.parse("shop://app.example/web?url=" + Uri.encode(OTHER_SITE))));
        assertTrue(linked.isFinishing());
        assertNull(loaded(linked));

        // a shop page's link to another site leaves the page where it is; its own links load
        WebActivity web = openPage(PAGE);
        WebView view = web.findViewById(R.id.webView);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, OTHER_SITE);
        assertEquals(PAGE + "?userId=u1", loaded(web));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, PAGE + "?from=2");
        assertEquals(PAGE + "?from=2", loaded(web));

        // the page gets back what it saved, and none of the app's own settings
        web.save("step", "2");
        assertEquals("2", web.getValue("step"));
        assertEquals("", web.getValue("sp_user_json"));
    }

    @Test
    public void pictureThatCannotBeSentShowsTheErrorAndTellsThePageNothing() {
        login("u1");
        WebActivity web = openPage(PAGE);
        pickPicture(web, new File(web.getCacheDir(), "deleted.png").getPath());
        waitFor(() -> "网络连接失败，请稍后重试".equals(lastToast()));
        assertEquals(PAGE + "?userId=u1", loaded(web));
        assertEquals(0, server.state.table("uploads").size());
    }

    @Test
    public void albumCardPageSharesThroughTheBridge() {
        login("u1");
        LeYouDetailActivity album = start(new Intent(RuntimeEnvironment.getApplication(), LeYouDetailActivity.class)
                .putExtra("cardId", "c15").putExtra("mediaType", "3"));
        WebView page = album.findViewById(R.id.webAlbum);
        waitFor(() -> "https://api.shop.example/card/getShareResource?resourceId=c15&userId=u1".equals(shadowOf(page).getLastLoadedUrl()));
        // a link out of the album page goes elsewhere, not into the page with the bridge
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, OTHER_SITE);
        assertEquals("https://api.shop.example/card/getShareResource?resourceId=c15&userId=u1", shadowOf(page).getLastLoadedUrl());
        ((LeYouDetailFragment) shadowOf(page).getJavascriptInterface("app")).share("");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvShareFriend));
        assertEquals("没有安装微信", lastToast());
        waitFor(() -> "1".equals(server.state.find("cards", "cardId", "c15").get("transmitNum").getAsString()));
    }
}
