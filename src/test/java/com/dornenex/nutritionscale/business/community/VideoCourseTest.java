/*
 * Takes one video course from the list screen to its end and checks the diary entry it leaves,
 * then checks the suggested course row on the home screen. Each screen is built from the intent
 * that the screen before it started, read with nextScreen, so the steps must run in order. The
 * course data, the video url and the diary all come from the test server, whose replies the
 * assertions read.
 */
package com.dornenex.nutritionscale.business.community;

import static com.dornenex.nutritionscale.business.AccountSteps.newPhone;
import static com.dornenex.nutritionscale.business.AccountSteps.nextScreen;
import static com.dornenex.nutritionscale.business.AccountSteps.post;
import static com.dornenex.nutritionscale.business.AccountSteps.signIn;
import static com.dornenex.nutritionscale.business.AccountSteps.tap;
import static com.dornenex.nutritionscale.business.AccountSteps.waitFor;
import static com.dornenex.nutritionscale.business.AccountSteps.waitForToast;
import static com.dornenex.nutritionscale.business.recipe2.RecipeSteps.itemView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.home.HomeFragment;
import com.dornenex.nutritionscale.business.main.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;
import unnamed.UserPrefs;

/**
 * A course of the video list opens its stage, the stage's video opens the follow-along screen,
 * the player plays the course video the backend serves, and a course played to its end is recorded
 * as exercise in the diary.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCourseTest {

    /**
     * Runs once before the tests; the call is made for its side effect and its url is dropped.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @Before
    public void freshSession() {
        AccountSteps.freshSession();
    }

    @Test
    public void aCoursePlayedToTheEndIsInTheDiary() throws Exception {
        signIn(newPhone());
        CommunityVideoListActivity courses = Robolectric.buildActivity(CommunityVideoListActivity.class).setup().get();
        // The list fills asynchronously, and the tap below needs at least one row.
        waitFor("the courses", () -> courses.adapter.getItemCount() > 0);
        itemView(courses.recyclerVideo, 0).performClick();

        // The intent the list started for the first course becomes the detail screen's intent.
        Intent stage = nextScreen(courses);
        CommunityVideoDetailActivity detail = Robolectric.buildActivity(CommunityVideoDetailActivity.class, stage).setup().get();
        waitFor("the stage's videos", () -> detail.recyclerVideoDetail.getAdapter().getItemCount() > 0);
        // Only the row's play icon is tapped, not the whole row.
        itemView(detail.recyclerVideoDetail, 0).findViewById(R.id.iv_play).performClick();

        CommunityVideoStartMotionActivity motion = Robolectric.buildActivity(CommunityVideoStartMotionActivity.class, nextScreen(detail))
                .setup().get();
        // videoItem stays null until the course has loaded, and every later check reads it.
        waitFor("the course on screen", () -> motion.videoItem != null);
        // the first course lasts 15 minutes
        assertEquals("时长:约15分钟", motion.tvVideoDuration.getText().toString());
        tap(motion, R.id.fl_start_movement);
        // After start, the player's current url must be exactly the course's 480p download url,
        // and that url must point at the test server.
        assertEquals(motion.videoItem.getDownloadUrl().get_$480p(), motion.jzvVideo.jzDataSource.getCurrentUrl().toString());
        assertTrue(motion.videoItem.getDownloadUrl().get_$480p().startsWith(TestServer.url()));

        // the player reaches the end of the video
        motion.jzvVideo.onStateAutoComplete();
        // Waits for the toast that follows adding the exercise, before the diary is asked for.
        waitForToast("添加运动信息成功");
        // Today's diary plan for the signed-in account must contain an entry named after the
        // course.
        String diary = post("api/diary/plan", "accountUid", UserPrefs.getInstance().getUid(), "time", DateUtils.getToday());
        assertTrue(diary.contains("\"name\":\"" + motion.videoItem.getName() + "\""));
    }

    /** Home suggests courses; the first one's whole kcal (120) and minutes show on its row. */
    @Test
    public void homeShowsTheSuggestedCourses() throws Exception {
        signIn(newPhone());
        HomeFragment home = Robolectric.buildActivity(MainActivity.class).setup().get().homeFragment;
        // The adapter is checked for null first because it may not exist yet when the wait starts.
        waitFor("the suggested courses", () -> home.sportAdviceAdapter != null && home.sportAdviceAdapter.getItemCount() > 0);
        TextView num = itemView(home.oRVSport, 0).findViewById(R.id.tvSportNum);
        // The row reads 120, the kcal string and then /15分钟, the whole kcal and minutes of the
        // first course.
        assertEquals("120" + home.getString(R.string.kcal) + "/15分钟", num.getText().toString());
    }
}
