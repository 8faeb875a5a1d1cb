/*
 * Robolectric tests that drive the app's screens for comment replies, reports, home pages, photo
 * albums, article sharing, picture and video picking, the camera and video trimming, checked
 * against the fake server's stored rows (server, lastRow, State). Before each test a fresh media
 * store provider is registered. galleryPicture and galleryVideo write real files into the emulated
 * external storage and register them with that provider, so the pickers list them as the device
 * would. Screens that start each other for a result are chained by hand: the test starts the next
 * screen from the captured intent, acts on it, then deliver hands the result back through a
 * parcel. waitFor polls a condition while asynchronous loads and server calls finish.
 */
package com.veldaza.shop_online;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.veldaza.shop_online.activity.AlbumSuccessActivity;
import com.veldaza.shop_online.activity.BaseActivity;
import com.veldaza.shop_online.activity.CameraActivity;
import com.veldaza.shop_online.activity.EditImageActivity;
import com.veldaza.shop_online.activity.KePuDetailsActivity;
import com.veldaza.shop_online.activity.LeYouDetailActivity;
import com.veldaza.shop_online.activity.MakeAlbumActivity;
import com.veldaza.shop_online.activity.MoreEditImageActivity;
import com.veldaza.shop_online.activity.MyReplyActivity;
import com.veldaza.shop_online.activity.MySpeakActivity;
import com.veldaza.shop_online.activity.PersonalHomePagerActivity;
import com.veldaza.shop_online.activity.ReplyCommentActivity;
import com.veldaza.shop_online.activity.SelectAlbumTemplateActivity;
import com.veldaza.shop_online.activity.SelectImgActivity;
import com.veldaza.shop_online.activity.SelectImgWithCameraActivity;
import com.veldaza.shop_online.activity.SelectMusicActivity;
import com.veldaza.shop_online.activity.SelectVideoWithCameraActivity;
import com.veldaza.shop_online.activity.SelfHomeActivity;
import com.veldaza.shop_online.activity.ShareArticleActivity;
import com.veldaza.shop_online.activity.ToReportActivity;
import com.veldaza.shop_online.activity.VideoEditActivity;
import com.veldaza.shop_online.activity.VideoPreEditActivity;
import com.veldaza.shop_online.activity.VideoPreviewActivity;
import com.veldaza.shop_online.bean.TemplateBean;
import com.veldaza.shop_online.bean.album.AlbumEntity;
import com.veldaza.shop_online.fragment.AlbumFragment;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.AutoFlowLayout;
import com.veldaza.shop_online.view.VideoFrameProgressView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import backend.State;

import static com.veldaza.shop_online.CommunityJobsTest.intent;
import static com.veldaza.shop_online.CommunityJobsTest.lastRow;
import static com.veldaza.shop_online.CommunityJobsTest.picture;
import static com.veldaza.shop_online.CommunityJobsTest.sendComment;
import static com.veldaza.shop_online.HomeTest.row;
import static com.veldaza.shop_online.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Replies and reports, home pages, photo albums, sharing an article; picking
 * pictures, the camera, picking and trimming a video.
 */
public class AlbumJobsTest extends ShopTest {

    /** The device's media store: files registered with it (insert) are listed (query) as the device lists them. */
    public static class MediaStoreProvider extends ContentProvider {
        private final List<ContentValues> images = new ArrayList<>();
        private final List<ContentValues> videos = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true tells the framework the provider loaded. There is no state to set up
            // beyond the two field initialisers.
            return true;
        }

        /**
         * The URI decides the list: a path containing "/video/" goes to videos, anything else to
         * images. The given URI comes back unchanged rather than a per-row URI, so callers must
         * not rely on the returned URI naming the row.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            (uri.getPath().contains("/video/") ? videos : images).add(values);
            return uri;
        }

        /** The selection "duration>?" is the only one the app uses. */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Projection and sortOrder are ignored. Every cursor has these four columns in this
            // order. description is always an empty string, and duration is what register stored,
            // which is 0 for pictures.
            String[] columns = {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA, "description", "duration"};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (ContentValues row : uri.getPath().contains("/video/") ? videos : images) {
                // A non-null selection is read as a strict lower bound on duration taken from
                // args[0]. A row whose duration equals the bound is dropped. For example, with
                // clips of 8000, 15000 and 900 ms registered, the video picker's grid holds 2
                // items, so its bound falls between 900 and 8000. A null selection lists every row
                // of the chosen list.
                if (selection == null || row.getAsLong("duration") > Long.parseLong(args[0])) {
                    cursor.addRow(new Object[]{row.get(columns[0]), row.get(columns[1]), "", row.get(columns[3])});
                }
            }
            return cursor;
        }

        /**
         * No MIME type is known for these rows. Callers that need one get null.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The store only grows during a test. Delete and update change nothing and report zero
         * rows affected.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A screen that holds the album list (AlbumFragment), which no screen of the app shows. */
    public static class AlbumHost extends BaseActivity {
        @Override
        protected void initView(Bundle savedInstanceState) {
            setContentView(R.layout.activity_share_article);
            getSupportFragmentManager().beginTransaction().add(R.id.rlContent, new AlbumFragment()).commit();
        }
    }

    /**
     * "media" is the authority of the MediaStore content URIs, so the app's queries and the
     * helpers' inserts through the content resolver reach MediaStoreProvider instead of the
     * platform store.
     */
    @Before
    public void mediaStore() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** A picture file in the device's pictures folder, registered with the media store. */
    static String galleryPicture(String name) throws IOException {
        // mkdirs is needed because the emulated public pictures folder may not exist yet. The
        // picture is a 12×12 black PNG. Callers such as the camera test can overwrite the file
        // afterwards, since only its path is registered. Duration 0 means any duration selection
        // would drop pictures.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(12, 12, BufferedImage.TYPE_INT_RGB), "png", file);
        return register(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, 0);
    }

    /** A video file in the movies folder, registered with the media store and readable by the media framework. */
    static String galleryVideo(String name, long durationMs) throws IOException {
        // The file holds only placeholder bytes that no decoder can read. The two shadow
        // registrations are keyed by the same path, so the app's metadata reads see durationMs and
        // its extractor sees one 320×240 AVC track whose sample is those bytes. The same
        // durationMs goes into the store row, so the picker's duration filter and the metadata
        // agree.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), name);
        file.getParentFile().mkdirs();
        byte[] sample = "a video frame".getBytes();
        Files.write(file.toPath(), sample);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getPath()), MediaFormat.createVideoFormat("video/avc", 320, 240), sample);
        return register(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file, durationMs);
    }

    /**
     * Inserting through the application's content resolver sends the row to
     * MediaStoreProvider.insert. The returned path is what the tests compare with the paths the
     * pickers hand back.
     */
    private static String register(Uri uri, File file, long durationMs) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put("duration", durationMs);
        RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
        return file.getPath();
    }

    /** The view of the pager's page (its fragments in the order they were added). */
    static View page(FragmentActivity activity, int index) {
        // getFragments lists fragments in the order they were added, which is not necessarily
        // pager order. The wait needs index + 1 fragments to exist; the returned view can still be
        // null if that fragment has not created its view.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() > index);
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** The texts of an indicator's tab titles. */
    static List<String> titles(View view) {
        // Collects depth-first, parent before children, every TextView text in the subtree. For a
        // tab indicator this gives the titles in on-screen order. Any other TextView inside would
        // be included too, so equality checks on the list also prove there are no extra texts.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(titles(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    static int count(View list) {
        // An AdapterView with no adapter counts as 0, so waitFor can poll before the data arrives.
        // Views that are not AdapterViews go to CommunityJobsTest.count.
        return list instanceof AdapterView ? ((AdapterView<?>) list).getAdapter() == null ? 0 : ((AdapterView<?>) list).getAdapter().getCount()
                : CommunityJobsTest.count(list);
    }

    static void clickItem(AdapterView<?> list, int position) {
        // The item view is freshly bound from the adapter rather than taken from the laid-out
        // children, so this works for positions that are not on screen. The position is also used
        // as the id. Idling the main looper runs the handlers posted by the click, so toasts and
        // selection labels are current when the caller asserts.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String gridText(GridView grid, int position, int id) {
        // Reads from a newly bound item view, so the text reflects the adapter's state after the
        // latest clicks rather than a stale on-screen child.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(id)).getText().toString();
    }

    /** The intent as another screen receives it from the system: its extras copied through a parcel. */
    static Intent parceled(Intent intent) {
        // The read position must be reset to 0 before createFromParcel, or the copy would read
        // from the end of the written data. Serializable extras such as album image lists come
        // back as newly deserialized objects, so the receiving screen cannot change the sender's
        // instances.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Hands the started screen's result back to the screen that started it for a result. */
    static void deliver(Activity to, ShadowActivity.IntentForResult started, Activity from) {
        // Passing the original request intent lets the shadow call onActivityResult with the
        // request code the starting screen used. The result code and intent are the ones the
        // finishing screen set, so from must have set a result intent before this is called.
        shadowOf(to).receiveResult(started.intent, shadowOf(from).getResultCode(), parceled(shadowOf(from).getResultIntent()));
    }

    /**
     * Only picUrl is set. The editing screens in these tests read nothing else from an image
     * entity.
     */
    static AlbumEntity.AlbumImgEntity albumImage(String path) {
        AlbumEntity.AlbumImgEntity image = new AlbumEntity.AlbumImgEntity();
        image.picUrl = path;
        return image;
    }

    @Test
    public void aCommentIsRepliedToItsRepliesListedAndLikedAndAReviewReported() {
        login("u1");
        // mediaType "1" is passed as a string extra.
        LeYouDetailActivity detail = start(intent(LeYouDetailActivity.class).putExtra("cardId", "c1").putExtra("mediaType", "1"));
        RecyclerView comments = detail.findViewById(R.id.rvLeYouDetail);
        // Position 0 of the list is not a comment. The single comment under test sits at position
        // 1, hence 1 + 1.
        waitFor(() -> count(comments) == 1 + 1);
        // Scrolling first gives row 1 a bound view holder to click.
        comments.scrollToPosition(1);
        click(row(comments, 1).findViewById(R.id.tvPtext));
        sendComment("谢谢鼓励，一起加油");
        // Each poll scrolls again, because a refresh after the reply can rebind or drop the
        // holder. One child in ll_add means the new reply is shown under the comment.
        waitFor(() -> {
            comments.scrollToPosition(1);
            RecyclerView.ViewHolder shown = comments.findViewHolderForAdapterPosition(1);
            return shown != null && ((ViewGroup) shown.itemView.findViewById(R.id.ll_add)).getChildCount() == 1;
        });
        assertEquals("回复成功", lastToast());

        ReplyCommentActivity replies = start(intent(ReplyCommentActivity.class).putExtra("listSize", "1")
                .putExtra("commentId", "rc2").putExtra("resourceType", "2"));
        ListView list = replies.findViewById(R.id.lv_listview);
        waitFor(() -> count(list) == 1);
        assertEquals("1条回复", text(replies, R.id.tvTitle));
        View reply = list.getAdapter().getView(0, null, list);
        assertEquals("谢谢鼓励，一起加油", ((TextView) reply.findViewById(R.id.tvContent)).getText().toString());
        click(reply.findViewById(R.id.llZan));
        // The most recent row in resource_comments is the reply posted above. Liking it in this
        // screen raises its pointNum from nothing to 1.
        waitFor(() -> "1".equals(State.str(lastRow("resource_comments"), "pointNum")));
        // the screen's own reply box posts to the comment and the reply shows in its list
        click(replies.findViewById(R.id.tv_text));
        sendComment("明天一起跑步");
        waitFor(() -> count(list) == 2);
        assertEquals("评论成功", lastToast());
        assertEquals("明天一起跑步", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tvContent)).getText().toString());

        // a product review reported with the second reason
        ToReportActivity report = start(intent(ToReportActivity.class).putExtra("type", "1").putExtra("commentId", "pc1"));
        AutoFlowLayout reasons = report.findViewById(R.id.af_flowLayout);
        // Five reasons are loaded. Clicking the chip at index 1 is what stores the tagName
        // asserted below.
        waitFor(() -> reasons.getChildCount() == 5);
        click(reasons.getChildAt(1));
        type(report.findViewById(R.id.etEvaluate), "晒的是别家的商品");
        click(report.findViewById(R.id.tvSubmit));
        waitFor(report::isFinishing);
        assertEquals("举报成功", lastToast());
        // The report row carries the chosen reason's tag and the logged-in user's id.
        JsonObject row = lastRow("reports");
        assertEquals("非法欺骗", State.str(row, "tagName"));
        assertEquals("u1", State.str(row, "userId"));
    }

    @Test
    public void anEmptyReplyIsNotSentAndAReportIsShortAndMadeOnce() {
        login("u1");
        LeYouDetailActivity detail = start(intent(LeYouDetailActivity.class).putExtra("cardId", "c1").putExtra("mediaType", "1"));
        RecyclerView comments = detail.findViewById(R.id.rvLeYouDetail);
        waitFor(() -> count(comments) == 1 + 1);
        comments.scrollToPosition(1);
        click(row(comments, 1).findViewById(R.id.tvPtext));
        sendComment("");
        assertEquals("输入内容不能为空", lastToast());
        // The empty reply is refused on the client side: no request reaches the reply endpoint.
        assertNull(server.last("/resourceComment/addReply"));

        ToReportActivity report = start(intent(ToReportActivity.class).putExtra("type", "3").putExtra("commentId", "sc1"));
        waitFor(() -> ((ViewGroup) report.findViewById(R.id.af_flowLayout)).getChildCount() == 5);
        // The string is 201 copies of one character, built by replacing the nulls of a fresh char
        // array. That is one over the 200-character limit the toast states.
        type(report.findViewById(R.id.etEvaluate), new String(new char[201]).replace('\0', '差'));
        click(report.findViewById(R.id.tvSubmit));
        assertEquals("举报内容最多200字", lastToast());
        // With the text cleared and no reason chosen, the submit goes through and the screen
        // finishes, so neither a reason nor text is required.
        type(report.findViewById(R.id.etEvaluate), "");
        click(report.findViewById(R.id.tvSubmit));
        waitFor(report::isFinishing);

        ToReportActivity again = start(intent(ToReportActivity.class).putExtra("type", "3").putExtra("commentId", "sc1"));
        waitFor(() -> ((ViewGroup) again.findViewById(R.id.af_flowLayout)).getChildCount() == 5);
        // A second report of the same comment is refused by the server. The count below proves
        // that only the first one was stored.
        click(again.findViewById(R.id.tvSubmit));
        waitFor(() -> "您已举报，暂不能举报".equals(lastToast()));
        assertEquals(1, server.state.rows("reports", r -> true).size());

        // an article's comment reported from its menu, once
        KePuDetailsActivity article = start(intent(KePuDetailsActivity.class).putExtra("articleId", "art1"));
        ListView articleComments = article.findViewById(R.id.lv_listview);
        // Waiting for two laid-out children, not just the adapter count, makes sure getChildAt(1)
        // exists before it is long-pressed.
        waitFor(() -> count(articleComments) == 1 + 1 && articleComments.getChildCount() == 2);
        // The same popup-then-dialog path runs twice on one comment. The first pass expects the
        // success toast, the second the already-reported toast.
        for (String toast : new String[]{"举报成功", "您已举报过该评论"}) {
            articleComments.getChildAt(1).findViewById(R.id.tvPtext).performLongClick();
            // The popup's item with id tv_delete is the one that leads to the report dialog.
            // rl_tijiao confirms it.
            click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_tijiao));
            waitFor(() -> toast.equals(lastToast()));
        }
        assertEquals("rc1", State.str(lastRow("comment_reports"), "reportId"));
    }

    @Test
    public void homePagesShowAPersonsPostsAndOnesOwnPostsQuestionsAndComments() {
        login("u2");
        PersonalHomePagerActivity person = start(intent(PersonalHomePagerActivity.class).putExtra("anotherId", "u1")
                .putExtra("name", "小美").putExtra("gender", "2"));
        RecyclerView posts = person.findViewById(R.id.rl_recyView);
        waitFor(() -> count(posts) == 1 + 4);
        assertEquals("小美", ((TextView) row(posts, 0).findViewById(R.id.tv_name)).getText().toString());

        SelfHomeActivity self = start(intent(SelfHomeActivity.class));
        // The tab titles carry the counts from the server, 6 posts and 1 reply, so the wait also
        // covers that load.
        waitFor(() -> titles(self.findViewById(R.id.indicator)).equals(Arrays.asList("动态 6", "回复 1")));
        waitFor(() -> count(page(self, 0).findViewById(R.id.rvSelfDynamic)) == 6);
        ((ViewPager) self.findViewById(R.id.vpSelfHome)).setCurrentItem(1);
        waitFor(() -> count(page(self, 1).findViewById(R.id.rvReply)) == 1);

        MySpeakActivity speak = start(intent(MySpeakActivity.class));
        // Page 0 lists six posts and page 1 one question. The title checked below belongs to that
        // question.
        waitFor(() -> count(page(speak, 0).findViewById(R.id.rvSpeak)) == 6 && count(page(speak, 1).findViewById(R.id.rvSpeak)) == 1);
        assertEquals("平台期体重不降怎么办？", ((TextView) row(page(speak, 1).findViewById(R.id.rvSpeak), 0).findViewById(R.id.tvTitle)).getText().toString());

        MyReplyActivity reply = start(intent(MyReplyActivity.class));
        RecyclerView mine = page(reply, 0).findViewById(R.id.rvReply);
        waitFor(() -> count(mine) == 1);
        assertEquals("夏季健康饮食的五个小建议", ((TextView) row(mine, 0).findViewById(R.id.tv_context)).getText().toString());
        // u2 has no comments on the second page, so its empty view is shown.
        waitFor(() -> page(reply, 1).findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        click(row(mine, 0).findViewById(R.id.rlSeeDetail));
        // Opening the reply's detail starts the article screen for the article the reply belongs
        // to.
        assertEquals("art1", shadowOf(reply).getNextStartedActivity().getStringExtra("articleId"));
    }

    @Test
    public void onesOwnPageOpensAsSelfHomeAndAPersonsAnonymousPostsStayHidden() {
        login("u2");
        PersonalHomePagerActivity own = start(intent(PersonalHomePagerActivity.class).putExtra("anotherId", "u2"));
        // Opening one's own id finishes at once and starts SelfHomeActivity in its place.
        assertTrue(own.isFinishing());
        assertEquals(SelfHomeActivity.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());

        // The server state is changed before the screen loads. Marking card c9 anonymous drops
        // u1's visible posts from 4 to 3.
        server.state.find("cards", "cardId", "c9").addProperty("ifAnonymous", "1");
        PersonalHomePagerActivity person = start(intent(PersonalHomePagerActivity.class).putExtra("anotherId", "u1"));
        waitFor(() -> count(person.findViewById(R.id.rl_recyView)) == 1 + 3);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAlbumIsMadeFromATemplateWithMusicAndEditedPicturesAndPublished() throws Exception {
        login("u1");
        // The host is built and set up directly because no screen of the app starts it.
        AlbumHost host = Robolectric.buildActivity(AlbumHost.class).setup().get();
        RecyclerView albums = host.findViewById(R.id.rvAlbum);
        waitFor(() -> count(albums) == 1);
        click(host.findViewById(R.id.ivPublishAlbum));
        // The template chooser is started for a result. The request is kept so its answer can be
        // delivered at the end of the test.
        ShadowActivity.IntentForResult choosing = shadowOf(host).getNextStartedActivityForResult();

        SelectAlbumTemplateActivity templates = start(choosing.intent);
        waitFor(() -> titles(templates.findViewById(R.id.indicator)).equals(Arrays.asList("全部", "生日", "旅行"))
                && count(page(templates, 0).findViewById(R.id.rvTemplate)) == 3);
        click(row(page(templates, 0).findViewById(R.id.rvTemplate), 0));
        ShadowActivity.IntentForResult making = shadowOf(templates).getNextStartedActivityForResult();
        MakeAlbumActivity make = start(making.intent);

        // three pictures as the camera screen hands them back
        click(make.findViewById(R.id.ivAddPic));
        ShadowActivity.IntentForResult adding = shadowOf(make).getNextStartedActivityForResult();
        // The add button asks the picker for at most 30 pictures, the same cap EditImageActivity
        // enforces in the next test.
        assertEquals(30, adding.intent.getIntExtra("maxSize", 0));
        shadowOf(make).receiveResult(adding.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imgList",
                new ArrayList<>(Arrays.asList(picture("a.png", 8), picture("b.png", 8), picture("c.png", 16)))));
        assertEquals(View.VISIBLE, make.findViewById(R.id.llEditGroup).getVisibility());

        click(make.findViewById(R.id.flYinYue));
        ShadowActivity.IntentForResult musicChoice = shadowOf(make).getNextStartedActivityForResult();
        SelectMusicActivity music = start(musicChoice.intent);
        RecyclerView songs = page(music, 0).findViewById(R.id.rvSelectMusic);
        waitFor(() -> count(songs) == 3);
        // The second song is chosen. Its id mt2 and URL show up later in the album JSON and in the
        // card row.
        click(row(songs, 1));
        deliver(make, musicChoice, music);

        // the third picture moved up, made the cover in the advanced editor, where the stickers show
        click(make.findViewById(R.id.flZhaoPian));
        ShadowActivity.IntentForResult editing = shadowOf(make).getNextStartedActivityForResult();
        // The editor's intent is parceled first, so its image list arrives as a copy, as it would
        // from the system.
        EditImageActivity edit = start(parceled(editing.intent));
        click(row(edit.findViewById(R.id.rvImgPre), 2));
        click(edit.findViewById(R.id.rlShangYi));
        click(edit.findViewById(R.id.rlGaoJi));
        ShadowActivity.IntentForResult more = shadowOf(edit).getNextStartedActivityForResult();
        // After the move the selected picture sits at index 1, and the advanced editor is opened
        // on that index.
        assertEquals(1, more.intent.getIntExtra("currentPosition", -1));
        MoreEditImageActivity moreEdit = start(parceled(more.intent));
        click(moreEdit.findViewById(R.id.rlFengMian));
        assertEquals("设置封面成功", lastToast());
        click(moreEdit.findViewById(R.id.rlTiezhi));
        waitFor(() -> count(moreEdit.findViewById(R.id.rvSticker)) == 3);
        click(moreEdit.findViewById(R.id.tvRightNumber));
        // Results flow back in reverse order of opening: the advanced editor to the editor, then
        // the editor to the album maker.
        deliver(edit, more, moreEdit);
        click(edit.findViewById(R.id.tvRightNumber));
        deliver(make, editing, edit);

        // the preview page reads the album through the bridge
        WebView web = make.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://api.albumshop.example/card/templatetPreview?albumStr="));
        // The WebView shadow loads no pages, so onPageStarted is called by hand to run what the
        // screen does when its preview page starts.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        JSONObject album = new JSONObject(make.album());
        assertEquals("https://media.example/music/mt2.mp3", album.getString("musicStr"));
        assertEquals("https://api.albumshop.example/album/template/at1", album.getString("albumTemplateUrl"));
        assertEquals(3, album.getJSONArray("albumList").length());
        // Local pictures are inlined into the album JSON as PNG data URIs, because the preview
        // page cannot read device paths.
        assertTrue(album.getJSONArray("albumList").getJSONObject(1).getString("picUrl").startsWith("data:image/png;base64,iVBOR"));

        click(make.findViewById(R.id.tvPublish));
        waitFor(make::isFinishing);
        JsonObject card = lastRow("cards");
        assertEquals("3", State.str(card, "mediaType"));
        assertEquals("at1", State.str(card, "albumTemplate"));
        assertEquals("mt2", State.str(card, "musicTemplate"));
        assertEquals(3, card.getAsJsonArray("mediaList").size());
        // The cover chosen in the advanced editor, index 1 after the move, becomes the card's
        // picUrl.
        assertEquals(card.getAsJsonArray("mediaList").get(1).getAsJsonObject().get("mediaUrl").getAsString(), State.str(card, "picUrl"));
        // Publishing also starts the success screen, whose album button opens the newly stored
        // card.
        AlbumSuccessActivity success = start(shadowOf(make).getNextStartedActivity());
        click(success.findViewById(R.id.rlAlbum));
        assertEquals(State.str(card, "cardId"), shadowOf(success).getNextStartedActivity().getStringExtra("cardId"));

        // the new album goes back through the template screen to the top of the album list
        deliver(templates, making, make);
        assertTrue(templates.isFinishing());
        deliver(host, choosing, templates);
        waitFor(() -> count(albums) == 2);
    }

    @Test
    public void anAlbumNeedsThreePicturesAndHoldsAtMostThirty() throws IOException {
        login("u1");
        TemplateBean.ResultInfoBean template = new TemplateBean.ResultInfoBean();
        template.id = "at2";
        // Only the template id is set on the bean passed to the maker.
        MakeAlbumActivity make = start(intent(MakeAlbumActivity.class).putExtra("bean", template));
        click(make.findViewById(R.id.ivAddPic));
        shadowOf(make).receiveResult(shadowOf(make).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("imgList", new ArrayList<>(Arrays.asList(picture("a.png", 8), picture("b.png", 8)))));
        click(make.findViewById(R.id.tvPublish));
        assertEquals("最少需选择3张图片", lastToast());
        // With two pictures the publish stops before any upload token is requested.
        assertNull(server.last("/card/uptokenUrl"));

        ArrayList<AlbumEntity.AlbumImgEntity> full = new ArrayList<>();
        // Thirty images fill the editor to its cap, so inserting is refused and no picker is
        // started.
        for (int i = 0; i < 30; i++) {
            full.add(albumImage(picture("a.png", 8)));
        }
        EditImageActivity edit = start(intent(EditImageActivity.class).putExtra("imgList", full));
        click(edit.findViewById(R.id.rlChaRu));
        assertEquals("图片数量限制", lastToast());
        assertNull(shadowOf(edit).getNextStartedActivityForResult());
    }

    @Test
    public void anArticleIsSharedFromItsColumn() {
        login("u1");
        ShareArticleActivity share = start(intent(ShareArticleActivity.class));
        // Five column tabs are loaded. Page 1 is the second column.
        waitFor(() -> titles(share.findViewById(R.id.indicator)).equals(Arrays.asList("推荐", "减肥攻略", "美容美体", "减肥经验", "健康饮食")));
        ((ViewPager) share.findViewById(R.id.vpBeautiful)).setCurrentItem(1);
        // Column pages live in a nested fragment manager, so pageOf is used instead of page. It
        // returns null until the page exists.
        waitFor(() -> pageOf(share, 1) != null && count(pageOf(share, 1).findViewById(R.id.rvBeautiful)) == 2);
        click(row(pageOf(share, 1).findViewById(R.id.rvBeautiful), 0));
        KePuDetailsActivity article = next(share);
        waitFor(() -> "科学减重：如何设定合理的目标体重".equals(text(article, R.id.tv_title)));
        click(article.findViewById(R.id.llFenXiang));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_weixin));
        // Sharing from the dialog's rl_weixin option raises the article's transmitNum on the
        // server to 1.
        waitFor(() -> "1".equals(State.str(server.state.find("articles", "articleId", "art3"), "transmitNum")));
    }

    /** The view of the column page at the index inside the share screen's fragment. */
    static View pageOf(FragmentActivity activity, int index) {
        // The share screen's first fragment holds the column pages in its child fragment manager.
        // The result is null while fewer than index + 1 pages exist, which lets waitFor poll it.
        Fragment beautiful = activity.getSupportFragmentManager().getFragments().get(0);
        List<Fragment> pages = beautiful.getChildFragmentManager().getFragments();
        return pages.size() > index ? pages.get(index).getView() : null;
    }

    @Test
    public void picturesArePickedInOrderAndTheListReorderedAndEdited() throws IOException {
        String first = galleryPicture("first.png");
        String second = galleryPicture("second.png");
        String third = galleryPicture("third.png");
        SelectImgWithCameraActivity picker = start(intent(SelectImgWithCameraActivity.class).putExtra("maxSize", 2));
        GridView grid = picker.findViewById(R.id.gvImages);
        waitFor(() -> count(grid) == 3);
        // With a cap of 2, clicks on positions 0 and 2 select, and the click on 1 is refused with
        // the limit toast.
        clickItem(grid, 0);
        clickItem(grid, 2);
        clickItem(grid, 1);
        assertEquals("最多可选取2张图片", lastToast());
        // Deselecting position 0 renumbers the rest, so position 2 drops from 2 to 1. Position 1
        // then takes number 2.
        clickItem(grid, 0);
        assertEquals("1", gridText(grid, 2, R.id.tvSelectText));
        clickItem(grid, 1);
        assertEquals("2", gridText(grid, 1, R.id.tvSelectText));
        click(picker.findViewById(R.id.tvConfirm));
        // The result follows pick order. Position 2 holds the first file registered and position 1
        // the second, so the grid lists the newest registration first.
        assertEquals(Arrays.asList(first, second), shadowOf(picker).getResultIntent().getStringArrayListExtra("imgList"));

        EditImageActivity edit = start(intent(EditImageActivity.class).putExtra("imgList",
                new ArrayList<>(Arrays.asList(albumImage(first), albumImage(second), albumImage(third)))));
        // Worked order: start with first, second, third. Select third (2) and move it up to get
        // first, third, second. Remove the selected one to get first, second. Inserting then asks
        // for 30 − 2 = 28 more, and the returned third is appended.
        click(row(edit.findViewById(R.id.rvImgPre), 2));
        click(edit.findViewById(R.id.rlShangYi));
        click(edit.findViewById(R.id.rlYiChu));
        click(edit.findViewById(R.id.rlChaRu));
        ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(28, camera.intent.getIntExtra("maxSize", 0));
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imgList",
                new ArrayList<>(Arrays.asList(third))));
        click(edit.findViewById(R.id.tvRightNumber));
        List<AlbumEntity.AlbumImgEntity> result = (List<AlbumEntity.AlbumImgEntity>) shadowOf(edit).getResultIntent().getSerializableExtra("imgList");
        assertEquals(Arrays.asList(first, second, third), Arrays.asList(result.get(0).picUrl, result.get(1).picUrl, result.get(2).picUrl));
    }

    @Test
    public void thePlainPickerStopsAtItsLimitAndNeedsOnePicture() throws IOException {
        // Two pictures are registered so the grid has a second item to be refused.
        galleryPicture("first.png");
        galleryPicture("second.png");
        SelectImgActivity picker = start(intent(SelectImgActivity.class).putExtra("maxSize", 1));
        GridView grid = picker.findViewById(R.id.gvImages);
        waitFor(() -> count(grid) == 2);
        click(picker.findViewById(R.id.tvConfirm));
        assertEquals("请至少选择一张图片", lastToast());
        clickItem(grid, 0);
        clickItem(grid, 1);
        assertEquals("最多可选取1张图片", lastToast());
        // The counter shows selected over the cap.
        assertEquals("1/1", ((TextView) picker.findViewById(R.id.tvRightNumber)).getText().toString());
    }

    @Test
    public void theCameraAsksForItsPermissionsAndHandsOnGalleryPicturesInTheOrderPicked() throws IOException {
        Intent open = intent(CameraActivity.class).putExtra("type", CameraActivity.TYPE_IMG).putExtra("maxSize", 9);
        CameraActivity denied = start(open);
        // The first start runs without granted permissions, so the screen asks for three at once.
        String[] asked = shadowOf(denied).getLastRequestedPermission().requestedPermissions;
        assertEquals(3, asked.length);
        // -1 is PackageManager.PERMISSION_DENIED and 0 PERMISSION_GRANTED. One denial is enough
        // for the screen to show the permission toast.
        denied.onRequestPermissionsResult(11, asked, new int[]{0, -1, 0});
        assertEquals("请允许权限后使用", lastToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // Mounting external storage, together with the three granted permissions, lets the second
        // start load the gallery and show its thumbnail button.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the first picked is the largest, so it takes longest to compress
        List<String> paths = new ArrayList<>();
        for (int width : new int[]{2600, 20, 30}) {
            paths.add(galleryPicture("gallery" + width + ".png"));
            // The 12×12 file written by galleryPicture is overwritten at the same path with a
            // picture of the loop's width. The store row keeps only the path, so the width change
            // needs no new registration.
            ImageIO.write(new BufferedImage(width, 12, BufferedImage.TYPE_INT_RGB), "png", new File(paths.get(paths.size() - 1)));
        }
        CameraActivity camera = start(open);
        assertEquals("轻触拍照", text(camera, R.id.tvHintText));
        waitFor(() -> camera.findViewById(R.id.ivDisplaySmall).getVisibility() == View.VISIBLE);
        click(camera.findViewById(R.id.ivDisplaySmall));
        ShadowActivity.IntentForResult picking = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(9, picking.intent.getIntExtra("maxSize", 0));
        SelectImgWithCameraActivity picker = start(picking.intent);
        GridView grid = picker.findViewById(R.id.gvImages);
        waitFor(() -> count(grid) == 3);
        // Clicking positions 2, 1, 0 picks the files in registration order, so the picker's result
        // equals paths.
        clickItem(grid, 2);
        clickItem(grid, 1);
        clickItem(grid, 0);
        click(picker.findViewById(R.id.tvConfirm));
        assertEquals(paths, shadowOf(picker).getResultIntent().getStringArrayListExtra("imgList"));
        deliver(camera, picking, picker);
        waitFor(camera::isFinishing);
        List<Integer> widths = new ArrayList<>();
        for (String compressed : shadowOf(camera).getResultIntent().getStringArrayListExtra("imgList")) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(compressed, bounds);
            widths.add(bounds.outWidth);
        }
        // The 2600-wide picture comes back at 1300, half its width. Those 20 and 30 wide are left
        // at their size, and the order still follows the picks despite the uneven compression
        // times.
        assertEquals(Arrays.asList(1300, 20, 30), widths);

        // a finger held on the record button records; let go within two seconds, the clip is dropped
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        CameraActivity video = start(intent(CameraActivity.class).putExtra("type", CameraActivity.TYPE_VIDEO).putExtra("maxSize", 1));
        assertEquals("按住录制", text(video, R.id.tvHintText));
        View button = video.findViewById(R.id.rlStart);
        // The middle is taken on both axes from the width, which puts the touch inside the button
        // only when its height is at least half its width.
        float middle = button.getWidth() / 2f;
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, middle, middle, 0));
        // isRecording is private, so it is read by reflection to show that the down event alone
        // started recording.
        assertTrue(ReflectionHelpers.<Boolean>getField(video, "isRecording"));
        // The up event comes 100 ms after the down event.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, middle, middle, 0));
        assertEquals("录制视频过短", lastToast());
    }

    @Test
    public void aLongVideoGoesThroughTheTrimmerAndAShortOneIsPickedDirectly() throws IOException {
        String shortClip = galleryVideo("short.mp4", 8000);
        galleryVideo("long.mp4", 15000);
        galleryVideo("blink.mp4", 900);
        SelectVideoWithCameraActivity picker = start(intent(SelectVideoWithCameraActivity.class).putExtra("maxSize", 1));
        GridView grid = picker.findViewById(R.id.gvImages);
        // Only two of the three clips are listed. The 900 ms clip falls under the picker's
        // duration bound.
        waitFor(() -> count(grid) == 2);
        // Position 0 is the 15000 ms clip, shown as minutes and seconds.
        assertEquals("00:15", gridText(grid, 0, R.id.tvDuration));

        // Clicking the long clip opens the pre-edit screen for a result instead of selecting it.
        clickItem(grid, 0);
        ShadowActivity.IntentForResult preEditing = shadowOf(picker).getNextStartedActivityForResult();
        VideoPreEditActivity preEdit = start(preEditing.intent);
        click(preEdit.findViewById(R.id.tvEdit));
        ShadowActivity.IntentForResult editing = shadowOf(preEdit).getNextStartedActivityForResult();
        VideoEditActivity edit = start(editing.intent);
        // The editor shows 15 frames for the 15-second clip, one per second.
        assertEquals(15, count(edit.findViewById(R.id.rvFrame)));
        // the right handle follows a slow drag: 30dp left in half-pixel moves takes a second off
        VideoFrameProgressView frame = edit.findViewById(R.id.progress);
        // The touch starts 5 px right of the private rightPosition, the right handle's current x.
        float x = ReflectionHelpers.<Integer>getField(frame, "rightPosition") + 5;
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        // 2 × dip2px(30) move events each step half a pixel, covering dip2px(30) pixels in total.
        // The up event lands at that same end point.
        for (int i = 1; i <= 2 * UIUtils.dip2px(30); i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, x - i / 2f, 5, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, x - UIUtils.dip2px(30), 5, 0));
        assertEquals(9f, frame.getDuration(), 0.01f);
        click(edit.findViewById(R.id.tvComplete));
        waitFor(edit::isFinishing);
        String trimmed = shadowOf(edit).getResultIntent().getStringExtra("path");
        // The trimmed clip is written to a new non-empty file, and its path travels back through
        // the pre-edit screen to the picker as videoList.
        assertTrue(new File(trimmed).length() > 0);
        deliver(preEdit, editing, edit);
        deliver(picker, preEditing, preEdit);
        assertEquals(Arrays.asList(trimmed), shadowOf(picker).getResultIntent().getStringArrayListExtra("videoList"));

        SelectVideoWithCameraActivity again = start(intent(SelectVideoWithCameraActivity.class).putExtra("maxSize", 1));
        GridView clips = again.findViewById(R.id.gvImages);
        waitFor(() -> count(clips) == 2);
        // Position 1 of the new picker is the 8000 ms clip, which is short enough to be selected
        // directly.
        clickItem(clips, 1);
        click(again.findViewById(R.id.tvSee));
        VideoPreviewActivity preview = next(again);
        // Previewing the selected clip plays its own path.
        assertEquals(shortClip, shadowOf((VideoView) preview.findViewById(R.id.vvDisplay)).getVideoPath());
        click(again.findViewById(R.id.tvConfirm));
        assertEquals(Arrays.asList(shortClip), shadowOf(again).getResultIntent().getStringArrayListExtra("videoList"));
    }

    @Test
    public void onlyOneVideoIsPickedAndAPreviewNeedsAPath() throws IOException {
        galleryVideo("one.mp4", 5000);
        galleryVideo("two.mp4", 6000);
        SelectVideoWithCameraActivity picker = start(intent(SelectVideoWithCameraActivity.class).putExtra("maxSize", 1));
        GridView grid = picker.findViewById(R.id.gvImages);
        waitFor(() -> count(grid) == 2);
        // Previewing with nothing selected is refused with a toast.
        click(picker.findViewById(R.id.tvSee));
        assertEquals("请至少选择一个视频", lastToast());
        clickItem(grid, 0);
        // With maxSize 1 a second pick is refused with the limit toast.
        clickItem(grid, 1);
        assertEquals("最多可选取1个视频", lastToast());
        // Starting the preview screen without a path extra only shows the missing-address toast.
        start(intent(VideoPreviewActivity.class));
        assertEquals("视频地址不存在", lastToast());
    }
}
