/*
 * Robolectric tests that drive the community screens against the test backend, with accounts and
 * posts made through CommunitySteps and AccountSteps. Each test starts from a fresh session, and
 * accounts made inside a test are signed in one after another, so the last one signed in is the
 * user the screens act for. commentedAuthor and commentMessages set up the comment-message list
 * for the paging and deletion tests. The like, push and banner tests build their own screens or
 * receivers and check what those show or start.
 */
package com.dornenex.nutritionscale.business.community;

import static com.dornenex.nutritionscale.business.AccountSteps.post;
import static com.dornenex.nutritionscale.business.AccountSteps.tap;
import static com.dornenex.nutritionscale.business.AccountSteps.waitFor;
import static com.dornenex.nutritionscale.business.AccountSteps.waitForToast;
import static com.dornenex.nutritionscale.business.community.CommunitySteps.obj;
import static com.dornenex.nutritionscale.business.community.CommunitySteps.publish;
import static com.dornenex.nutritionscale.business.community.CommunitySteps.signInNew;
import static com.dornenex.nutritionscale.business.community.CommunitySteps.tapInRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.community.CommunitySteps.User;
import com.dornenex.nutritionscale.entity.BannerResponseSuccess;
import com.dornenex.nutritionscale.entity.MessageCenterCommetResponseSuccess;
import com.dornenex.nutritionscale.receiver.JPushReceiver;
import com.ms.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BannerHelper;

/** The rules the community jobs rest on: paging, which messages a selection deletes, likes and follow states. */
@RunWith(RobolectricTestRunner.class)
public class CommunityRulesTest {

    /**
     * Runs once before any test of the class; the call is made for its side effect and the
     * returned url is dropped.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    /**
     * Each test begins from a fresh session, so no signed-in user carries over from the test
     * before.
     */
    @Before
    public void freshSession() {
        AccountSteps.freshSession();
    }

    /** The author of a post that the reader commented on count times; the author is signed in at the end. */
    private static User commentedAuthor(int count) throws Exception {
        // The author is made first and publishes; signing in the reader then replaces the author
        // as the app's user.
        User author = signInNew();
        String postId = publish(author, "post " + System.nanoTime());
        User reader = signInNew();
        for (int i = 1; i <= count; i++) {
            // Comments go straight to the backend with the reader's uid as sender and type 1,
            // numbered from 1, so comment N is the Nth one sent.
            post("api/community/sendComment", "loginUserInfoId", reader.uid, "resourceId", postId, "type", "1", "content", "comment " + i);
        }
        // Resets the session and signs the author back in, so the comment-message screen lists
        // what was sent to the author.
        AccountSteps.freshSession();
        AccountSteps.signIn(author.phone);
        return author;
    }

    private static CommunityCommentsListActivity commentMessages() {
        CommunityCommentsListActivity screen = Robolectric.buildActivity(CommunityCommentsListActivity.class).setup().get();
        // Blocks until the first page has arrived, because callers read comments, pageCount and
        // rows right after.
        waitFor("the first page", () -> !screen.comments.isEmpty());
        return screen;
    }

    private static String text(CommunityCommentsListActivity screen, int row) {
        // Casts the adapter's row to the comment-message bean; a row of another type fails the
        // cast.
        return ((MessageCenterCommetResponseSuccess.ObjBean.ListBean) screen.adapter.getData().get(row)).getCommentContent();
    }

    /** Ten messages a page, each page added below the last; a load past the last page asks for nothing. */
    @Test
    public void messagesArePagedByTen() throws Exception {
        // Twelve comments make two pages: ten on the first and two on the second.
        commentedAuthor(12);
        CommunityCommentsListActivity screen = commentMessages();
        // The list is newest first, so page one holds comments 12 down to 3, and pageCount is 12
        // over 10 rounded up, which is 2.
        assertEquals(10, screen.comments.size());
        assertEquals(2, screen.pageCount);
        assertEquals("comment 12", text(screen, 0));

        // Loads page two; its rows, comments 2 and 1, go below the first ten, so row 11 is comment
        // 1.
        screen.onLoadMore(screen.refresh);
        waitFor("the second page", () -> screen.comments.size() == 12);
        assertEquals("comment 1", text(screen, 11));

        // A third load goes past the last page, so pageIndex must stay 2 and the list must stay at
        // 12.
        screen.onLoadMore(screen.refresh);
        // The condition is already true, so this call is made only for what waitFor does before it
        // checks.
        AccountSteps.waitFor("the main thread", () -> true);
        assertEquals(2, screen.pageIndex);
        assertEquals(12, screen.comments.size());
    }

    /** A selection deletes exactly the selected rows, in any order, on the screen and on the server. */
    @Test
    public void selectedMessagesAreDeleted() throws Exception {
        User author = commentedAuthor(3);
        CommunityCommentsListActivity screen = commentMessages();
        // Newest first, the rows are comment 3, 2 and 1; row 1 is the one meant to survive.
        assertEquals("comment 2", text(screen, 1));

        // Rows 2 and 0 are given in descending order, that is comment 1 and comment 3, so only
        // comment 2 should be left.
        screen.sendCommentIds(screen.comments, Arrays.asList(2, 0));
        waitForToast("删除成功");
        assertEquals(1, screen.comments.size());
        assertEquals("comment 2", text(screen, 0));
        // Reads the author's messages back from the server, so the deletion is checked there as
        // well as on screen.
        JSONArray left = obj("api/message/comments", "uid", author.uid).getJSONArray("list");
        assertEquals(1, left.size());
        assertEquals("comment 2", left.getJSONObject(0).getString("commentContent"));
    }

    /** A second like takes the first back; a follow back makes the follow mutual. */
    @Test
    public void likesToggleAndFollowsBecomeMutual() throws Exception {
        User author = signInNew();
        publish(author, "post " + System.nanoTime());
        User reader = signInNew();
        // Through the backend the author follows the reader, while the reader stays the signed-in
        // user who opens the author's profile.
        post("api/community/follow", "loginUserInfoId", author.uid, "toUserInfoId", reader.uid);

        Intent profile = new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class);
        // The profile screen takes the uid as a long and the phone as the account extra.
        profile.putExtra("uid", Long.parseLong(author.uid));
        profile.putExtra("account", author.phone);
        DynamicActivity dynamic = Robolectric.buildActivity(DynamicActivity.class, profile).setup().get();
        waitFor("the post", () -> !dynamic.adapter.getData().isEmpty());

        // The first tap likes the post and the second takes it back; after both, count, state and
        // liker avatars must be back at zero and empty.
        tapInRow(dynamic.recycler, 0, R.id.tvKnowledgeLike);
        waitForToast("点赞成功");
        tapInRow(dynamic.recycler, 0, R.id.tvKnowledgeLike);
        waitForToast("取消点赞");
        assertEquals(0, dynamic.adapter.getData().get(0).getPraiseCount());
        assertEquals(0, dynamic.adapter.getData().get(0).getPraiseState());
        assertTrue(dynamic.adapter.getData().get(0).getPraiseUserImageArr().isEmpty());

        // The reader now follows the author back, which together with the author's earlier follow
        // makes the button show the mutual state.
        tap(dynamic, R.id.tvPersonCenterFocusOn);
        waitFor("mutual", () -> "相互关注".contentEquals(dynamic.tvPersonCenterFocusOn.getText()));
    }

    /** Push types 0 to 3 open the notices, comments, likes and new fans lists, on top of the main screen. */
    @Test
    public void pushTypesOpenTheirLists() {
        Class<?>[] lists = {CommunityNoticeActivity.class, CommunityCommentsListActivity.class,
                CommunityLikeListActivity.class, CommunityNewestFollowActivity.class};
        for (int type = 0; type < lists.length; type++) {
            // Builds the intent the push receiver handles when a notification is opened, with a
            // JSON extra that carries only the type.
            Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
            opened.putExtra("cn.jpush.android.EXTRA", "{\"type\":" + type + "}");
            new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), opened);
            // the most recent start is the target; the main screen may be started beneath it
            Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Drains the remaining starts, such as the main screen, so the next loop's first read
            // is that loop's own target.
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            }
            assertEquals(lists[type].getName(), last.getComponent().getClassName());
            // The type also travels to the list screen as the int extra code, with JpushFlag set
            // to true.
            assertEquals(type, last.getIntExtra("code", -1));
            assertTrue(last.getBooleanExtra("JpushFlag", false));
        }
    }

    /** A banner without a picture gets no page, and a tap on each page opens that page's own link. */
    @Test
    public void bannerPagesOpenTheirOwnLinks() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity hosts the banner, so only BannerHelper decides which pages exist.
        Banner banner = new Banner(screen, null);
        screen.setContentView(banner);
        List<BannerResponseSuccess.ObjBean.ListBean> banners = new ArrayList<>();
        // The first item has an empty picture and must get no page, while items 1 and 2 have
        // pictures; the links end in 501, 502 and 503.
        String[] pictures = {"", "knowledge1.png", "knowledge2.png"};
        for (int i = 0; i < pictures.length; i++) {
            BannerResponseSuccess.ObjBean.ListBean item = new BannerResponseSuccess.ObjBean.ListBean();
            item.setImageUrl(pictures[i].isEmpty() ? "" : TestServer.url() + "web/img/" + pictures[i]);
            item.setLink(TestServer.url() + "web/share/knowledge?knowledgeId=" + (501 + i));
            banners.add(item);
        }
        BannerHelper.showBanners(screen, banner, banners);
        // The pager makes its pages on layout, so they exist as children only after this.
        CommunitySteps.layout(screen);

        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // A set makes the check independent of page order and of a link that more than one page
        // opens.
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            // Each page's tap starts a screen whose shop extra carries the link.
            opened.add(shadowOf(screen).getNextStartedActivity().getStringExtra("shop"));
        }
        // Only the links of items 1 and 2, ending in 502 and 503, may be opened; 501 belongs to
        // the item with no picture.
        assertEquals(new HashSet<>(Arrays.asList(banners.get(1).getLink(), banners.get(2).getLink())), opened);
    }
}
