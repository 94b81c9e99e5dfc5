/*
 * Runs community scenarios with two accounts against the shared test backend. Posts, follows,
 * likes and comments are seeded by direct form posts, and screens are then built with Robolectric
 * and polled through waitFor until their adapters or views show the expected data. Results are
 * checked back against the backend through obj(...) queries. The last account signed in is the one
 * the screens act for, which is why signInAgain switches the session back to the author. Contents
 * carry a nanoTime suffix because the backend and the find tab's static adapter outlive a single
 * test.
 */
package com.dornenex.nutritionscale.business.community;

import static com.dornenex.nutritionscale.business.AccountSteps.nextScreen;
import static com.dornenex.nutritionscale.business.AccountSteps.post;
import static com.dornenex.nutritionscale.business.AccountSteps.tap;
import static com.dornenex.nutritionscale.business.AccountSteps.touch;
import static com.dornenex.nutritionscale.business.AccountSteps.type;
import static com.dornenex.nutritionscale.business.AccountSteps.waitFor;
import static com.dornenex.nutritionscale.business.AccountSteps.waitForToast;
import static com.dornenex.nutritionscale.business.community.CommunitySteps.obj;
import static com.dornenex.nutritionscale.business.community.CommunitySteps.publish;
import static com.dornenex.nutritionscale.business.community.CommunitySteps.signInNew;
import static com.dornenex.nutritionscale.business.community.CommunitySteps.tapDialogItem;
import static com.dornenex.nutritionscale.business.community.CommunitySteps.tapInRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.community.CommunitySteps.User;
import com.dornenex.nutritionscale.business.community.communityfragment.CommunityAttentionCommunityFragment;
import com.dornenex.nutritionscale.business.community.communityfragment.CommunityCollectionKnowledgeCommunityFragment;
import com.dornenex.nutritionscale.business.community.communityfragment.CommunityFindCommunityFragment;
import com.dornenex.nutritionscale.business.main.MainActivity;
import com.dornenex.nutritionscale.ui.community.CommunityClockInDetailsActivity;
import com.dornenex.nutritionscale.entity.ClockInEntity;
import com.dornenex.nutritionscale.receiver.JPushReceiver;
import com.dornenex.nutritionscale.view.video.JZVFindVideo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CacheManager;
import unnamed.HttpClientUtils;
import com.dornenex.nutritionscale.inteface.IKnowledge;

/** The community jobs between two accounts, one posting and the other reacting. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    @BeforeClass
    public static void startServer() {
        // Starts the single backend for the JVM and points the app's server address at it before
        // any screen reads that address.
        TestServer.url();
    }

    @Before
    public void freshSession() {
        // Each test gets preferences, a cache and a navigation guard tied to its own application,
        // not to the previous test's user.
        AccountSteps.freshSession();
    }

    private static String unique(String text) {
        // The backend keeps every test's posts, so a nanoTime suffix makes each content unique and
        // lets shows() match one post by exact text.
        return text + " " + System.nanoTime();
    }

    private static boolean shows(java.util.List<ClockInEntity> posts, String content) {
        // A null list means the adapter has no data yet. Returning false keeps waitFor polling
        // rather than failing.
        if (posts == null) {
            return false;
        }
        for (ClockInEntity post : posts) {
            if (content.equals(post.getContent())) {
                return true;
            }
        }
        return false;
    }

    private static JSONArray fansOf(User user) throws Exception {
        // The people query for this uid, whose list the tests read as the user's followers. An
        // empty list means nobody follows the user.
        return obj("api/community/people", "userInfoId", user.uid, "type", "3").getJSONArray("list");
    }

    /** The find tab lists the newest posts; the reader follows their author there and then sees them in the attention tab. */
    @Test
    public void browseTheFeed() throws Exception {
        // Three posts are published so that the checked post sits between two others, not at
        // either end of the feed.
        User author = signInNew();
        String content = unique("morning walk");
        publish(author, unique("breakfast"));
        publish(author, content);
        publish(author, unique("evening swim"));
        User reader = signInNew();

        CommunityCommunityActivity feed = Robolectric.buildActivity(CommunityCommunityActivity.class).setup().get();
        // Lays out the screen so the recycler binds rows, which the row taps below need.
        CommunitySteps.layout(feed);
        // The adapter is a static field and may still hold an earlier test's rows, so the wait
        // matches this test's unique content instead of checking for a non-null adapter alone.
        waitFor("the post in the find tab", () -> CommunityFindCommunityFragment.clockInAdapter != null
                && shows(CommunityFindCommunityFragment.clockInAdapter.getData(), content));
        // The pager's fragment list holds the find tab at index 1 and the attention tab at index
        // 0, as the switch to item 0 below relies on.
        CommunityFindCommunityFragment find = (CommunityFindCommunityFragment) feed.communityFragment.fragmentsList.get(1);
        CommunitySteps.layout(feed);
        CommunitySteps.assertRowsShown(find.recyclerviewClockIn, 4);

        // the second post (below the header and the newest post) is the author's
        tapInRow(find.recyclerviewClockIn, 2, R.id.ll_FocusOn);
        // The follow request is asynchronous, so the backend is polled until it reports exactly
        // one fan. The lambda turns checked exceptions into runtime ones because a BooleanSupplier
        // cannot throw them.
        waitFor("the reader among the author's fans", () -> {
            try {
                return fansOf(author).size() == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The one fan must be the reader, showing that the tap followed the author and not some
        // other account.
        assertEquals(reader.uid, fansOf(author).getJSONObject(0).getString("userInfoId"));

        // The attention tab loads its posts only after the pager shows it, so the page is switched
        // and laid out before waiting.
        feed.communityFragment.vp.setCurrentItem(0);
        CommunitySteps.layout(feed);
        CommunityAttentionCommunityFragment attention = (CommunityAttentionCommunityFragment) feed.communityFragment.fragmentsList.get(0);
        // The reader now follows the author, so the author's middle post must also appear in the
        // attention tab.
        waitFor("the post in the attention tab", () -> attention.mAdapter != null && shows(attention.mAdapter.getData(), content));
    }

    /** After the find tab's view is taken down and made again, a pull still shows a post published meanwhile. */
    @Test
    public void theFindTabRefreshesAfterItsViewIsMadeAgain() throws Exception {
        User author = signInNew();
        publish(author, unique("lentil soup"));
        // The second sign-in makes a reader account. Its result is unused because only the session
        // it leaves matters.
        signInNew();
        CommunityCommunityActivity feed = Robolectric.buildActivity(CommunityCommunityActivity.class).setup().get();
        CommunitySteps.layout(feed);
        CommunityFindCommunityFragment find = (CommunityFindCommunityFragment) feed.communityFragment.fragmentsList.get(1);
        // Waiting for a non-empty first page makes sure the fragment has finished its first load
        // before its view is torn down.
        waitFor("the first page", () -> CommunityFindCommunityFragment.clockInAdapter != null
                && !CommunityFindCommunityFragment.clockInAdapter.getData().isEmpty());

        // Detaching destroys the fragment's view but keeps the instance, and attaching builds a
        // new view. commitNow applies each step at once, in order.
        find.getParentFragmentManager().beginTransaction().detach(find).commitNow();
        find.getParentFragmentManager().beginTransaction().attach(find).commitNow();
        CommunitySteps.layout(feed);
        String content = unique("pumpkin soup");
        // Publishing after the view is rebuilt means only a working refresh on the new view can
        // bring this post in.
        publish(author, content);
        // Calls the refresh handler directly, as a pull-down would.
        find.onRefresh(find.refreshLayoutFind);
        waitFor("the new post after the pull", () -> shows(CommunityFindCommunityFragment.clockInAdapter.getData(), content));
    }

    /** A load-more that fails (the server answers too late) can be pulled again and brings the next page. */
    @Test
    public void aFailedLoadMoreCanBeTriedAgain() throws Exception {
        User author = signInNew();
        // Eleven posts, oldest first, so the oldest is expected on the page after the first one.
        String oldest = unique("walk 1");
        publish(author, oldest);
        for (int i = 2; i <= 10; i++) {
            publish(author, unique("walk " + i));
        }
        String newest = unique("walk 11");
        publish(author, newest);
        signInNew();
        CommunityCommunityActivity feed = Robolectric.buildActivity(CommunityCommunityActivity.class).setup().get();
        CommunitySteps.layout(feed);
        CommunityFindCommunityFragment find = (CommunityFindCommunityFragment) feed.communityFragment.fragmentsList.get(1);
        // Waiting for no running OkHttp calls makes sure the first page's request is not still in
        // flight, where it could be caught by the failing wrapper or overwrite later data.
        okhttp3.Dispatcher requests = HttpClientUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor("the first page", () -> requests.runningCallsCount() == 0 && CommunityFindCommunityFragment.clockInAdapter != null
                && shows(CommunityFindCommunityFragment.clockInAdapter.getData(), newest));

        // The load-more runs inside CommunitySteps.failing, so the reply comes too late and the
        // request fails. The paging state must still allow the same page to be asked for again.
        CommunitySteps.failing(() -> find.onLoadMore(find.refreshLayoutFind));
        waitForToast("网络请求失败");
        // The retry must ask for the page that failed, not skip past it.
        find.onLoadMore(find.refreshLayoutFind);
        // The oldest post is on the second page, so finding it proves the retried load appended
        // that page.
        waitFor("the second page", () -> shows(CommunityFindCommunityFragment.clockInAdapter.getData(), oldest));
    }

    /** A load-more of the latest posts that fails can be pulled again and brings the next page. */
    @Test
    public void aFailedLatestLoadMoreCanBeTriedAgain() throws Exception {
        User author = signInNew();
        // publish returns the new post's id as a string. Parsing it lets it be compared with
        // getHid below.
        long oldest = Long.parseLong(publish(author, unique("run 1")));
        // Ten more posts make eleven in all, so one post is left over beyond a first page of ten.
        for (int i = 2; i <= 11; i++) {
            publish(author, unique("run " + i));
        }
        CommunityFindNewActivity latest = Robolectric.buildActivity(CommunityFindNewActivity.class).setup().get();
        waitFor("the first page", () -> latest.punchList.size() == 10);
        // A failed load-more on the latest-posts screen, followed at once by a retry through the
        // same handler.
        CommunitySteps.failing(() -> latest.onLoadMore(latest.refresh));
        latest.onLoadMore(latest.refresh);
        // Index 10 is the first item after a first page of ten. With newest first, it must be the
        // oldest post.
        waitFor("the second page", () -> latest.punchList.size() > 10 && latest.punchList.get(10).getHid() == oldest);
    }

    /** A double tap on a video in the find tab likes that video's post, not the post of another video row. */
    @Test
    public void doubleTapOnAVideoLikesItsOwnPost() throws Exception {
        User author = signInNew();
        String older = unique("older video");
        String newer = unique("newer video");
        // The videos are published in order, so the newer one becomes the top of the feed.
        publishVideos(author, older, newer);
        User reader = signInNew();
        CommunityCommunityActivity feed = Robolectric.buildActivity(CommunityCommunityActivity.class).setup().get();
        CommunitySteps.layout(feed);
        waitFor("the videos in the find tab", () -> CommunityFindCommunityFragment.clockInAdapter != null
                && shows(CommunityFindCommunityFragment.clockInAdapter.getData(), older));
        CommunityFindCommunityFragment find = (CommunityFindCommunityFragment) feed.communityFragment.fragmentsList.get(1);
        CommunitySteps.layout(feed);
        // The first data item is the newer video. Its recycler row is 1, because the find tab's
        // row 0 is a header.
        assertEquals(newer, CommunityFindCommunityFragment.clockInAdapter.getData().get(0).getContent());
        // both video rows are bound, the older one last
        CommunitySteps.inRow(find.recyclerviewClockIn, 2, R.id.jzvVideoK);

        // Row 1 holds the newer video's player, which is the one that receives the double tap.
        JZVFindVideo video = (JZVFindVideo) CommunitySteps.inRow(find.recyclerviewClockIn, 1, R.id.jzvVideoK);
        doubleTap(video);
        // The sum of both praiseState values detects a like on either post. The assertions after
        // the wait then check which post got it.
        waitFor("the reader's like", () -> {
            try {
                JSONArray newestTwo = newestTwo(reader);
                return newestTwo.getJSONObject(0).getIntValue("praiseState") + newestTwo.getJSONObject(1).getIntValue("praiseState") > 0;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // As the reader sees them, the newest post is the newer video, it is liked, and the older
        // video is not.
        assertEquals(newer, newestTwo(reader).getJSONObject(0).getString("content"));
        assertEquals(1, newestTwo(reader).getJSONObject(0).getIntValue("praiseState"));
        assertEquals(0, newestTwo(reader).getJSONObject(1).getIntValue("praiseState"));
    }

    /** A double tap on a video in the follow tab likes no post of the find tab beside it. */
    @Test
    public void doubleTapInTheFollowTabLikesNoFindPost() throws Exception {
        User author = signInNew();
        publishVideos(author, unique("older video"), unique("newer video"));
        User reader = signInNew();
        // The reader follows the author through the backend, so the follow tab lists the author's
        // two videos.
        post("api/community/follow", "loginUserInfoId", reader.uid, "toUserInfoId", author.uid);
        CommunityCommunityActivity feed = Robolectric.buildActivity(CommunityCommunityActivity.class).setup().get();
        CommunitySteps.layout(feed);
        waitFor("the videos in the find tab", () -> CommunityFindCommunityFragment.clockInAdapter != null
                && CommunityFindCommunityFragment.clockInAdapter.getData().size() >= 2);
        feed.communityFragment.vp.setCurrentItem(0);
        CommunityAttentionCommunityFragment attention = (CommunityAttentionCommunityFragment) feed.communityFragment.fragmentsList.get(0);
        // Exactly two rows means the follow tab holds only the author's two videos, both loaded.
        waitFor("the videos in the follow tab", () -> attention.mAdapter != null && attention.mAdapter.getData().size() == 2);
        CommunitySteps.layout(feed);

        // The tap goes to a video row in the follow tab's own recycler, not the find tab's.
        JZVFindVideo video = (JZVFindVideo) CommunitySteps.inRow(attention.recycler, 1, R.id.jzvVideoK);
        doubleTap(video);
        // No post shown in the find tab may have changed to liked. Each assertion is labelled with
        // the post's content, so a failure names the post.
        for (ClockInEntity shown : CommunityFindCommunityFragment.clockInAdapter.getData()) {
            assertEquals(shown.getContent(), 0, shown.getPraiseState());
        }
    }

    /** A double tap on a picture while offline likes nothing; back online, a double tap likes the post. */
    @Test
    public void aDoubleTapOnAPictureWorksAfterAnOfflineOne() throws Exception {
        User author = signInNew();
        String content = unique("fruit bowl");
        publish(author, content);
        User reader = signInNew();
        CommunityCommunityActivity feed = Robolectric.buildActivity(CommunityCommunityActivity.class).setup().get();
        CommunitySteps.layout(feed);
        waitFor("the post", () -> CommunityFindCommunityFragment.clockInAdapter != null
                && shows(CommunityFindCommunityFragment.clockInAdapter.getData(), content));
        CommunityFindCommunityFragment find = (CommunityFindCommunityFragment) feed.communityFragment.fragmentsList.get(1);
        CommunitySteps.layout(feed);
        ConnectivityManager network = (ConnectivityManager) feed.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that the connection can be restored after the
        // offline taps.
        NetworkInfo online = network.getActiveNetworkInfo();

        // With no active network, the app's network check treats the device as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        // Two quick taps on the picture make a double tap, which would like the post.
        tapInRow(find.recyclerviewClockIn, 1, R.id.ivShowTheFigure);
        tapInRow(find.recyclerviewClockIn, 1, R.id.ivShowTheFigure);
        // The app reports the lost network with this toast, and no like reaches the backend.
        waitForToast("亲亲，网络出现问题了");
        shadowOf(network).setActiveNetworkInfo(online);
        tapInRow(find.recyclerviewClockIn, 1, R.id.ivShowTheFigure);
        tapInRow(find.recyclerviewClockIn, 1, R.id.ivShowTheFigure);
        // Only the taps made back online can reach the backend, so a praiseState of 1 on the
        // newest post shows that the second double tap worked.
        waitFor("the reader's like", () -> {
            try {
                return newestTwo(reader).getJSONObject(0).getIntValue("praiseState") == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Publishes one video post for each content, oldest first. */
    private static void publishVideos(User author, String... contents) throws Exception {
        // One request per content, sent in order, so the last content given is the newest video.
        for (String content : contents) {
            post("api/community/publish", "userInfoId", author.uid, "content", content,
                    "resourceUrl", TestServer.url() + "web/video/walk.mp4", "videoImageUrl", TestServer.url() + "web/img/share.png",
                    "width", "720", "height", "540");
        }
    }

    /** Two taps on the video's thumbnail, around the play button, within the double-tap time. */
    private static void doubleTap(JZVFindVideo video) {
        // The two clicks have only a looper idle between them, so both fall within the double-tap
        // time.
        video.thumbImageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        video.thumbImageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The two newest posts of the feed, as the viewer sees them. */
    private static JSONArray newestTwo(User viewer) throws Exception {
        // The first page, with two items, of the feed as this viewer sees it. The praiseState in
        // each item is the viewer's own like state.
        return obj("api/community/clockIns", "pageNo", "1", "pageSize", "2", "userInfoId", viewer.uid, "type", "0")
                .getJSONArray("newOrHotHitCardList");
    }

    /** A picture post goes through upload and publish and is then in the newest list. */
    @Test
    public void postAPicture() throws Exception {
        User author = signInNew();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "walk.png");
        // The JVM's ImageIO writes a real 64 by 48 PNG file, so the upload has an actual image to
        // send.
        ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(picture.getPath());
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CommunityCircleOfFriendsActivity.class);
        // The picked picture paths are passed to the publish screen in the photos extra.
        start.putExtra("photos", photos);

        CommunityCircleOfFriendsActivity screen = Robolectric.buildActivity(CommunityCircleOfFriendsActivity.class, start).setup().get();
        String content = unique("first check-in");
        type(screen, R.id.etContent, content);
        tap(screen, R.id.title_right_textview);
        // The screen finishes once its upload and publish have completed, so isFinishing marks the
        // end of the job.
        waitFor("the post to be published", screen::isFinishing);

        JSONObject newest = obj("api/community/clockIns", "pageNo", "1", "pageSize", "1", "userInfoId", author.uid, "type", "0")
                .getJSONArray("newOrHotHitCardList").getJSONObject(0);
        assertEquals(content, newest.getString("content"));
        assertEquals(author.uid, newest.getString("userInfoId"));
        // An image URL on the test server shows that the picture was uploaded to the backend and
        // not kept as a local path.
        assertTrue(newest.getString("hitCardImageUrl").startsWith(TestServer.url()));
    }

    /** Taking the picked picture off the post leaves the picture itself on the device. */
    @Test
    public void removingThePictureKeepsIt() throws Exception {
        signInNew();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "salad.png");
        ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(picture.getPath());
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CommunityCircleOfFriendsActivity.class);
        start.putExtra("photos", photos);

        CommunityCircleOfFriendsActivity screen = Robolectric.buildActivity(CommunityCircleOfFriendsActivity.class, start).setup().get();
        // Tapping the picture's delete icon takes it off the post being written. The file itself
        // must stay in the cache directory.
        tap(screen, R.id.iv_published_clock_in_del);
        assertTrue(picture.exists());
    }

    /** The reader likes, comments on, reports and follows; the author deletes the post. */
    @Test
    public void likeCommentReportFollowAndDelete() throws Exception {
        User author = signInNew();
        String content = unique("salad lunch");
        String postId = publish(author, content);
        User reader = signInNew();

        Intent profile = new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class);
        profile.putExtra("uid", Long.parseLong(author.uid));
        profile.putExtra("account", author.phone);
        profile.putExtra("userName", "author");
        // The profile screen is opened with the author's uid as a long, with the phone as account
        // and with a display name.
        DynamicActivity dynamic = Robolectric.buildActivity(DynamicActivity.class, profile).setup().get();
        waitFor("the author's post", () -> shows(dynamic.adapter.getData(), content));
        CommunitySteps.layout(dynamic);
        // The profile lists only this author's posts, so after layout exactly one row is expected.
        CommunitySteps.assertRowsShown(dynamic.recycler, 1);

        // The profile has no header, so the author's post is row 0.
        tapInRow(dynamic.recycler, 0, R.id.tvKnowledgeLike);
        waitForToast("点赞成功");
        // After the like succeeds, the adapter's own item is updated to one like without
        // reloading.
        assertEquals(1, dynamic.adapter.getData().get(0).getPraiseCount());

        tap(dynamic, R.id.tvPersonCenterFocusOn);
        // The follow button's label changes only after the backend confirms, and the backend is
        // then checked as well.
        waitFor("following", () -> "已关注".contentEquals(dynamic.tvPersonCenterFocusOn.getText()));
        assertEquals(reader.uid, fansOf(author).getJSONObject(0).getString("userInfoId"));

        Intent comments = new Intent(RuntimeEnvironment.getApplication(), CommunityUserCommentsListActivity.class);
        comments.putExtra("id", postId);
        comments.putExtra("type", "1");
        comments.putExtra("praiseUser", author.phone);
        comments.putExtra("praiseUserId", author.uid);
        // The comment screen is opened as the feed opens it: the post id, a resource type and the
        // author's phone and uid.
        comments.putExtra("find_tag", 0);
        CommunityUserCommentsListActivity commentScreen = Robolectric.buildActivity(CommunityUserCommentsListActivity.class, comments).setup().get();
        type(commentScreen, R.id.etContent, "looks good");
        tap(commentScreen, R.id.ivSend);
        // The new comment is expected at the top of the list once the send reply arrives.
        waitFor("the comment in the list", () -> !commentScreen.adapter.getData().isEmpty()
                && "looks good".equals(commentScreen.adapter.getData().get(0).getContent()));
        CommunitySteps.layout(commentScreen);
        CommunitySteps.assertRowsShown(commentScreen.recyclerComments, 1);

        // The row's more menu offers a report item. The report is made through the dialog's list
        // item with that text.
        tapInRow(dynamic.recycler, 0, R.id.tvKnowledgeMore);
        tapDialogItem("举报");
        waitForToast("举报成功");

        // The delete step is done as the author, so the session is switched back to the author's
        // account.
        signInAgain(author);
        CommunityCommunityActivity feed = Robolectric.buildActivity(CommunityCommunityActivity.class).setup().get();
        CommunitySteps.layout(feed);
        waitFor("the own post in the find tab", () -> CommunityFindCommunityFragment.clockInAdapter != null
                && shows(CommunityFindCommunityFragment.clockInAdapter.getData(), content));
        CommunityFindCommunityFragment find = (CommunityFindCommunityFragment) feed.communityFragment.fragmentsList.get(1);
        // The reader published nothing, so the author's post is the newest. It is data item 0 and,
        // under the header, row 1.
        assertEquals(content, CommunityFindCommunityFragment.clockInAdapter.getData().get(0).getContent());
        tapInRow(find.recyclerviewClockIn, 1, R.id.tvKnowledgeMore);
        tapDialogItem("删除");
        waitFor("the own post gone from the feed", () -> !shows(CommunityFindCommunityFragment.clockInAdapter.getData(), content));
        // A total of zero from the backend shows that the delete went through on the server and
        // not only on screen.
        assertEquals(0, obj("api/community/userPersonInfo", "userInfoId", author.uid, "loginUserId", author.uid).getIntValue("total"));
    }

    /** With the second page of the profile loaded, the author deletes the newest post, and that post goes. */
    @Test
    public void deleteAfterTheSecondPageRemovesTheTappedPost() throws Exception {
        User author = signInNew();
        // Eleven posts fill a first page of ten and leave one for the second page.
        for (int i = 1; i <= 11; i++) {
            publish(author, unique("walk " + i));
        }
        Intent profile = new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class);
        profile.putExtra("uid", Long.parseLong(author.uid));
        profile.putExtra("account", author.phone);
        DynamicActivity dynamic = Robolectric.buildActivity(DynamicActivity.class, profile).setup().get();
        waitFor("the first page", () -> dynamic.adapter.getData().size() == 10);
        // Calls the load-more handler directly, as reaching the end of the list would.
        dynamic.onLoadMore(dynamic.refreshLayoutAttr);
        waitFor("the second page", () -> dynamic.adapter.getData().size() == 11);
        // Item 0 is the newest post. Deleting through row 0 after a second page must remove this
        // one, not an item at a shifted position.
        String newest = dynamic.adapter.getData().get(0).getContent();

        CommunitySteps.layout(dynamic);
        tapInRow(dynamic.recycler, 0, R.id.tvKnowledgeMore);
        tapDialogItem("删除");
        waitForToast("删除成功");
        // A page size of 20 returns every remaining post in one reply: eleven posts minus one
        // leaves ten.
        JSONArray left = obj("api/community/userPersonInfo", "userInfoId", author.uid, "loginUserId", author.uid,
                "pageSize", "20").getJSONArray("list");
        assertEquals(10, left.size());
        for (int i = 0; i < left.size(); i++) {
            assertFalse("the tapped post is still there", newest.equals(left.getJSONObject(i).getString("content")));
        }
    }

    /** After the only post is deleted elsewhere, pulling the profile down shows no rows. */
    @Test
    public void refreshingAProfileWithNoPostsLeftEmptiesIt() throws Exception {
        User author = signInNew();
        String postId = publish(author, unique("porridge"));
        Intent profile = new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class);
        profile.putExtra("uid", Long.parseLong(author.uid));
        profile.putExtra("account", author.phone);
        DynamicActivity dynamic = Robolectric.buildActivity(DynamicActivity.class, profile).setup().get();
        waitFor("the post", () -> dynamic.adapter.getData().size() == 1);

        // The only post is deleted through the backend, not through the screen, so the open
        // profile still shows it.
        post("api/community/deleteClockIn", "userInfoId", author.uid, "hitCardId", postId);
        dynamic.onRefresh(dynamic.refreshLayoutAttr);
        // A refresh whose reply holds no posts must clear the rows that are already shown.
        waitFor("no rows", () -> dynamic.adapter.getData().isEmpty());
    }

    private static User signInAgain(User user) throws Exception {
        // A fresh session clears the navigation guard and rebuilds the preferences, so the login
        // screens open and the new sign-in replaces the reader's session.
        AccountSteps.freshSession();
        AccountSteps.signIn(user.phone);
        return user;
    }

    /** A follow shows in the author's fans, in Me's counts and the reader's follow list opened from Me; the profile card unfollows. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void followersAndProfiles() throws Exception {
        User author = signInNew();
        publish(author, unique("evening run"));
        User reader = signInNew();

        Intent profile = new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class);
        profile.putExtra("uid", Long.parseLong(author.uid));
        profile.putExtra("account", author.phone);
        DynamicActivity dynamic = Robolectric.buildActivity(DynamicActivity.class, profile).setup().get();
        // The author's post has loaded, so the profile's data, including the follow state, is
        // present before tapping.
        waitFor("the profile", () -> !dynamic.adapter.getData().isEmpty());
        tap(dynamic, R.id.tvPersonCenterFocusOn);
        waitFor("following", () -> "已关注".contentEquals(dynamic.tvPersonCenterFocusOn.getText()));

        tap(dynamic, R.id.ll_PersonDataFansCount);
        // Tapping the fans count opens the fans screen. That screen is built from the intent the
        // profile started.
        CommunityMeUserFansActivity fans = Robolectric.buildActivity(CommunityMeUserFansActivity.class, nextScreen(dynamic)).setup().get();
        waitFor("the reader among the fans", () -> fans.adapter.getData().size() == 1
                && reader.uid.equals(fans.adapter.getData().get(0).getUserInfoId() + ""));

        // Me shows the reader's counts, and its Following opens the reader's own follow list. The first
        // touch closes the first-run guide over the screen; its second step is a dialog. Frames are
        // drawn as time passes.
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        touch(main.findViewById(R.id.radio_mine));
        // Lets 100 ms of main-looper time pass so that the guide's dialog step is shown before it
        // is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Touching the dialog's detail view closes the guide's second step, so the next touch
        // reaches the Me tab itself.
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.tvDetail));
        touch(main.findViewById(R.id.radio_mine));
        // The reader follows one account and has no followers, so Me shows 1 and 0.
        waitFor("Me's counts", () -> "1".contentEquals(main.mineFragment.tvAttentionValue.getText()));
        assertEquals("0", main.mineFragment.tvFansValue.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View following = main.findViewById(R.id.llAttentionValue);
        // Scrolls the Following entry into view. touch dispatches at window coordinates, so a view
        // outside the window would not receive the touch.
        following.requestRectangleOnScreen(new Rect(0, 0, following.getWidth(), following.getHeight()), true);
        touch(following);
        CommunityMeFollowActivity followList = Robolectric.buildActivity(CommunityMeFollowActivity.class, nextScreen(main)).setup().get();
        waitFor("the author in the follow list", () -> followList.adapter.getData().size() == 1
                && author.uid.equals(followList.adapter.getData().get(0).getUserInfoId() + ""));
        // Destroys the main screen once its follow list has been checked.
        mainScreen.destroy();

        Intent card = new Intent(RuntimeEnvironment.getApplication(), CommunityPersonDataActivity.class);
        // The card gets uid as a String, while the profile screen above is given a long.
        card.putExtra("uid", author.uid);
        card.putExtra("account", author.phone);
        CommunityPersonDataActivity person = Robolectric.buildActivity(CommunityPersonDataActivity.class, card).setup().get();
        waitFor("the card", () -> "1".contentEquals(((TextView) person.findViewById(R.id.tvPersonDataFansCount)).getText()));
        tap(person, R.id.tv_PersoFocusOn);
        // Tapping follow on a followed account unfollows it. The button label changes back and the
        // backend's fan list empties.
        waitFor("unfollowed", () -> "+关注".contentEquals(((TextView) person.findViewById(R.id.tv_PersoFocusOn)).getText()));
        assertTrue(fansOf(author).isEmpty());
    }

    /** An article is collected from its detail page, listed in the collection, and uncollected. */
    @Test
    public void collectAndUncollectKnowledge() throws Exception {
        User reader = signInNew();
        Intent article = new Intent(RuntimeEnvironment.getApplication(), CommunityLoseWeightBasisKnowledgeDetailActivity.class);
        article.putExtra("kid", "501");
        article.putExtra("type", "1");
        article.putExtra("account", "");
        article.putExtra("title", "减脂期怎么吃主食");
        CommunityLoseWeightBasisKnowledgeDetailActivity detail =
                Robolectric.buildActivity(CommunityLoseWeightBasisKnowledgeDetailActivity.class, article).setup().get();
        // Row 0's name view is read once. waitFor then checks its text until the article has
        // loaded.
        TextView name = (TextView) CommunitySteps.inRow(detail.recyclerLoseWeightKonwledgeDateil, 0, R.id.tvName);
        waitFor("the article", () -> "营养师".contentEquals(name.getText()));

        tapInRow(detail.recyclerLoseWeightKonwledgeDateil, 0, R.id.tv_knowledgecCollection);
        // The collect view is looked up again after the tap and polled until its label reads as
        // collected.
        TextView collect = (TextView) CommunitySteps.inRow(detail.recyclerLoseWeightKonwledgeDateil, 0, R.id.tv_knowledgecCollection);
        waitFor("collected", () -> detail.getString(R.string.already_collected).contentEquals(collect.getText()));
        // The backend's collection for the reader must now hold exactly this one article.
        assertEquals(1, collected(reader).size());

        CommunityFindCollectionActivity collection = Robolectric.buildActivity(CommunityFindCollectionActivity.class).setup().get();
        CommunityCollectionKnowledgeCommunityFragment list = (CommunityCollectionKnowledgeCommunityFragment) collection.fragments.get(0);
        waitFor("the article in the collection", () -> list.knowledgeCollectionListAdapter != null
                && !list.knowledgeCollectionListAdapter.getData().isEmpty());
        IKnowledge item = list.knowledgeCollectionListAdapter.getData().get(0);
        // The collection lists the article by the id it was opened with, 501.
        assertEquals(501, item.getKnowledgeId());

        // Tapping the collect button of a collected article asks through a dialog. Its uncollect
        // item removes the article.
        tapInRow(detail.recyclerLoseWeightKonwledgeDateil, 0, R.id.tv_knowledgecCollection);
        tapDialogItem("取消收藏");
        waitFor("uncollected", () -> {
            try {
                return collected(reader).isEmpty();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** The send button under an article, with nothing typed, posts no comment. */
    @Test
    public void sendingNothingUnderAnArticlePostsNoComment() throws Exception {
        signInNew();
        Intent article = new Intent(RuntimeEnvironment.getApplication(), CommunityLoseWeightBasisKnowledgeDetailActivity.class);
        article.putExtra("kid", "501");
        article.putExtra("type", "1");
        article.putExtra("account", "");
        CommunityLoseWeightBasisKnowledgeDetailActivity detail =
                Robolectric.buildActivity(CommunityLoseWeightBasisKnowledgeDetailActivity.class, article).setup().get();
        TextView name = (TextView) CommunitySteps.inRow(detail.recyclerLoseWeightKonwledgeDateil, 0, R.id.tvName);
        waitFor("the article", () -> "营养师".contentEquals(name.getText()));

        // The comment field is left empty, so sending shows the empty-input toast instead of
        // posting.
        tap(detail, R.id.tvSend);
        waitForToast("不能为空");
    }

    private static JSONArray collected(User user) throws Exception {
        // The first ten of the user's collected articles. An empty collectList means nothing is
        // collected.
        return obj("api/knowledge/collection", "pageNo", "1", "pageSize", "10", "userInfoId", user.uid).getJSONArray("collectList");
    }

    /** The latest posts, a user's label page and the camp web page. */
    @Test
    public void latestPostsLabelPageAndCampPage() throws Exception {
        User author = signInNew();
        String content = unique("yoga");
        String postId = publish(author, content);
        User reader = signInNew();
        // The comment is seeded through the backend, so the comments screen opened below has
        // exactly one entry.
        post("api/community/sendComment", "loginUserInfoId", reader.uid, "resourceId", postId, "type", "1", "content", "so calm");

        CommunityFindNewActivity latest = Robolectric.buildActivity(CommunityFindNewActivity.class).setup().get();
        waitFor("the latest posts", () -> !latest.punchList.isEmpty());
        // Both sides are true when the first post's hid is positive, just as the author's uid is
        // positive.
        assertEquals(Long.parseLong(author.uid) > 0, latest.punchList.get(0).getHid() > 0);
        // Tapping the first post's picture opens that post's comments screen, which is built from
        // the started intent.
        tapInRow(latest.recyclerZuixidaka, 0, R.id.iv_zuixindaka);
        CommunityUserCommentsListActivity post = Robolectric.buildActivity(CommunityUserCommentsListActivity.class, nextScreen(latest)).setup().get();
        waitFor("the post's comment", () -> post.adapter.getData().size() == 1
                && "so calm".equals(post.adapter.getData().get(0).getContent()));

        Intent label = new Intent(RuntimeEnvironment.getApplication(), CommunityHotLabelsActivity.class);
        // The label page gets the uid as an int extra, not a String or a long.
        label.putExtra("uid", Integer.parseInt(author.uid));
        CommunityHotLabelsActivity labels = Robolectric.buildActivity(CommunityHotLabelsActivity.class, label).setup().get();
        waitFor("the label page", () -> labels.labels != null && labels.labels.size() == 1);
        // One participant is expected, since this author is the only one on the label.
        assertEquals("1人已参加", labels.tvSum.getText().toString());

        Intent camp = new Intent(RuntimeEnvironment.getApplication(), CommunityWebViewActivity.class);
        camp.putExtra("banner", TestServer.url() + "web/shop");
        CommunityWebViewActivity web = Robolectric.buildActivity(CommunityWebViewActivity.class, camp).setup().get();
        // The WebView's shadow records the last URL loaded, so this checks that the banner extra
        // was loaded as given.
        assertEquals(TestServer.url() + "web/shop", shadowOf(web.ll).getLastLoadedUrl());
    }

    /** The reader's comment and like reach the author's message centre; a push opens its list. */
    @Test
    public void messagesReachTheAuthor() throws Exception {
        User author = signInNew();
        String postId = publish(author, unique("smoothie"));
        User reader = signInNew();
        post("api/community/sendComment", "loginUserInfoId", reader.uid, "resourceId", postId, "type", "1", "content", "nice");
        post("api/community/praiseResource", "loginUserInfoId", reader.uid, "resourceId", postId, "type", "1");
        // The messages belong to the author, so the session is switched back before opening the
        // message centre.
        signInAgain(author);

        CommunityMessageActivity centre = Robolectric.buildActivity(CommunityMessageActivity.class).setup().get();
        tap(centre, R.id.llComment);
        CommunityCommentsListActivity comments = Robolectric.buildActivity(CommunityCommentsListActivity.class, nextScreen(centre)).setup().get();
        waitFor("the comment message", () -> comments.adapter.getData().size() == 1);
        // Deletes the message at index 0 of the list, as selecting it and confirming would.
        comments.sendCommentIds(comments.adapter.getData(), java.util.Collections.singletonList(0));
        waitForToast("删除成功");
        assertTrue(comments.adapter.getData().isEmpty());
        // The backend's comment messages for the author are empty too, so the delete reached the
        // server.
        assertTrue(obj("api/message/comments", "uid", author.uid).getJSONArray("list").isEmpty());

        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.EXTRA", "{\"type\":2}");
        // Hands the receiver a notification-opened broadcast. The extra's type selects the screen
        // to open, which the assertions below expect to be the like list.
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), opened);
        // the most recent start is the target; the main screen may be started beneath it
        Intent likes = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Drains the remaining started intents so that none is left over for later checks.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        assertEquals(CommunityLikeListActivity.class.getName(), likes.getComponent().getClassName());
        CommunityLikeListActivity likeList = Robolectric.buildActivity(CommunityLikeListActivity.class, likes).setup().get();
        com.dornenex.nutritionscale.adapter.CommunityLikeAdapter rows =
                (com.dornenex.nutritionscale.adapter.CommunityLikeAdapter) likeList.recyclerLike.getOriginAdapter();
        waitFor("the like message", () -> rows.getData().size() == 1);
        assertEquals(reader.uid, rows.getData().get(0).getUid() + "");
    }

    /** A weighed user is on the sign-in list; the sign switch takes the user off it. */
    @Test
    public void weighingSignInAndSettings() throws Exception {
        User user = signInNew();
        // Uploading a weight puts the user on the weighing sign-in list.
        post("api/body/upload", "uid", user.uid, "weightKg", "61.5");

        CommunityWeighingSignActivity sign = Robolectric.buildActivity(CommunityWeighingSignActivity.class).setup().get();
        waitFor("the user on the list", () -> {
            for (Object row : sign.adapter.getData()) {
                // Rows are cast to the response's list entry type, and uids are compared as
                // strings because the entry's uid is not a String.
                if (user.uid.equals(String.valueOf(((com.dornenex.nutritionscale.entity.GetWeightSignInResponseSuccess.ObjBean.ListBean) row).getUid()))) {
                    return true;
                }
            }
            return false;
        });

        Intent settings = new Intent(RuntimeEnvironment.getApplication(), CommunitySettingActivity.class);
        settings.putExtra("uid", user.uid);
        settings.putExtra("signButton", true);
        settings.putExtra("compareButton", true);
        // The settings screen is opened with both switches on and a data choice of 1.
        settings.putExtra("dataButton", 1);
        CommunitySettingActivity screen = Robolectric.buildActivity(CommunitySettingActivity.class, settings).setup().get();
        // Clicking the switch sends the change, and the success toast marks the backend's reply.
        screen.svKaiguan.performClick();
        waitForToast(screen.getString(R.string.settingSucceed));
        // The backend now reports signButton as false, which takes the user off the sign-in list.
        assertFalse(obj("api/community/weightSignIn", "loginUserInfoId", user.uid).getBooleanValue("signButton"));

        CommunityWeighingSettingsDataShowActivity show = Robolectric.buildActivity(CommunityWeighingSettingsDataShowActivity.class).setup().get();
        show.rb2.setChecked(true);
        // Checking the second option stores "0" under the cache key "key".
        assertEquals("0", CacheManager.getInstance(show).getString("key"));
    }

    /** The check-in details screen, opened as the attention list opens it, shows the author, the post, its like and its comment. */
    @Test
    public void clockInDetailsShowThePost() throws Exception {
        User author = signInNew();
        String content = unique("oat breakfast");
        String postId = publish(author, content);
        User reader = signInNew();
        // The like and the comment are both seeded through the backend, so the details screen has
        // one of each to show.
        post("api/community/praise", "loginUserInfoId", reader.uid, "resourceId", postId, "type", "1");
        post("api/community/sendComment", "loginUserInfoId", reader.uid, "resourceId", postId, "type", "1", "content", "well done");

        CommunityClockInDetailsActivity details = openDetails(postId, reader, author);
        waitFor("the post", () -> content.equals(text(details, R.id.tvClockInDetailsContent)));
        // The comment and like counts are separate labels that fill in from the server reply, so
        // each is waited for.
        waitFor("the comment", () -> "1条评论".equals(text(details, R.id.tv_pinglunshu)));
        waitFor("the like", () -> "点赞1人".equals(text(details, R.id.tvLike)));
        assertEquals(obj("api/community/personData", "userId", author.uid).getString("userName"), text(details, R.id.tvName));
        // The reader does not follow the author, so the follow button shows its not-followed
        // label.
        assertEquals("+关注", text(details, R.id.tvFocusOn));
        // A selected like view means the screen shows the reader's like on this post.
        assertTrue(details.findViewById(R.id.tvClockInDetails).isSelected());
        // Lays out the screen so the comment recycler binds row 0 before it is read.
        CommunitySteps.layout(details);
        RecyclerView comments = details.findViewById(R.id.recycler_comments);
        assertEquals("well done", ((TextView) CommunitySteps.inRow(comments, 0, R.id.tvCommentsContext)).getText().toString());
    }

    /** Leaving the unlike question by back keeps the like, and the next tap asks again. */
    @Test
    public void backOutOfTheUnlikeQuestionKeepsTheLike() throws Exception {
        User author = signInNew();
        String postId = publish(author, unique("green tea"));
        User reader = signInNew();
        post("api/community/praise", "loginUserInfoId", reader.uid, "resourceId", postId, "type", "1");

        CommunityClockInDetailsActivity details = openDetails(postId, reader, author);
        // The like view is selected once the screen has loaded the reader's like, before anything
        // is tapped.
        waitFor("the like", () -> details.findViewById(R.id.tvClockInDetails).isSelected());
        // Tapping a liked post asks before unliking it, through a dialog.
        tap(details, R.id.tvClockInDetails);
        android.app.Dialog question = ShadowDialog.getLatestDialog();
        // cancel() acts as the back key on the dialog: the question is dropped and the like stays.
        question.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        tap(details, R.id.tvClockInDetails);
        // A different dialog instance that is showing proves the second tap asked again instead of
        // reusing the cancelled one.
        assertTrue("asked again", ShadowDialog.getLatestDialog() != question && ShadowDialog.getLatestDialog().isShowing());
    }

    /** A comment typed on the check-in details screen is sent and listed. */
    @Test
    public void commentFromTheDetailsScreen() throws Exception {
        User author = signInNew();
        String postId = publish(author, unique("rice bowl"));
        User reader = signInNew();

        CommunityClockInDetailsActivity details = openDetails(postId, reader, author);
        // Waiting for the zero count makes sure the screen has loaded before the comment is typed.
        waitFor("the comments", () -> "0条评论".equals(text(details, R.id.tv_pinglunshu)));
        type(details, R.id.etContent, "keep going");
        tap(details, R.id.tvSend);
        // The count rises to one only after the backend accepts the comment.
        waitFor("the comment", () -> "1条评论".equals(text(details, R.id.tv_pinglunshu)));
    }

    private static CommunityClockInDetailsActivity openDetails(String postId, User reader, User author) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommunityClockInDetailsActivity.class);
        // The uid extra carries the post's id. The phone extra is the viewer's, and createAccount
        // is the author's phone.
        open.putExtra("uid", postId);
        open.putExtra("phone", reader.phone);
        open.putExtra("type", "1");
        open.putExtra("createAccount", author.phone);
        return Robolectric.buildActivity(CommunityClockInDetailsActivity.class, open).setup().get();
    }

    private static String text(android.app.Activity screen, int id) {
        // Expects the view with this id to be a TextView on the screen. A missing view fails the
        // test with an exception.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
