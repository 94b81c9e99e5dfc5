/*
 * Robolectric tests for the body-data screens, each starting from a new signed-in user whose
 * weighings are built, stored on the phone and uploaded through BodySteps before any screen is
 * built. Weighing times are set whole days back so that records fall on separate days. Screens are
 * created with Robolectric activity controllers and laid out with DietSteps.layout so that list
 * rows exist. They are then driven by clicks, and nextScreen reads back the intent each click
 * starts so the test can build the following screen from it. Server loads, syncs and uploads are
 * awaited with waitFor rather than assumed to be finished.
 */
package com.dornenex.nutritionscale.business.home.bodydata;

import static com.dornenex.nutritionscale.business.AccountSteps.nextScreen;
import static com.dornenex.nutritionscale.business.AccountSteps.tap;
import static com.dornenex.nutritionscale.business.AccountSteps.waitFor;
import static com.dornenex.nutritionscale.business.AccountSteps.waitForToast;
import static com.dornenex.nutritionscale.business.home.bodydata.BodySteps.at;
import static com.dornenex.nutritionscale.business.home.bodydata.BodySteps.weigh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.diet.DietSteps;
import com.dornenex.nutritionscale.business.home.bodydetail.BodyFatDetailFragment;
import com.dornenex.nutritionscale.business.home.bodydetail.BodyFatDetailsActivity;
import com.dornenex.nutritionscale.business.home.bodydetail.MeasureDataDetailsActivity;
import com.dornenex.nutritionscale.business.home.curve.activity.WeightCurveActivity;
import com.dornenex.nutritionscale.business.home.history.HistoricalDataActivity;
import com.dornenex.nutritionscale.business.home.history.PkActivity;
import com.dornenex.nutritionscale.business.main.MainActivity;
import com.dornenex.nutritionscale.entity.BodyItem;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DbUtilsFactory;
import unnamed.FatDataRepository;
import unnamed.UserPrefs;

/**
 * Indicator details, history (pages, delete), compare two records, trend curve; each
 * on weighings made through the app over several days.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyDataTest {

    /**
     * Runs once before any test of the class, so the test server is reached before the first
     * weighing is uploaded to it.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    /**
     * Runs after every test, failed ones included, closing the database that the test's weighings
     * and screens used.
     */
    @After
    public void closeDatabase() throws Exception {
        DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig()).close();
    }

    /** The latest record as a list of indicators; one indicator opens with its value, level and advice. */
    @Test
    public void detailsOfOneRecordShowItsValuesAndLevels() throws Exception {
        // Three weighings a day apart, each with impedance 500. The assertion below requires the
        // latest one to carry a body-fat value.
        UserPrefs prefs = BodySteps.newUser();
        weigh(66.2, 500, at(2, 8, 0));
        weigh(65.8, 500, at(1, 8, 0));
        HistoricalResult.ObjBean.ListBean latest = weigh(65.0, 500, at(0, 8, 0));
        assertTrue("a body-fat reading", latest.getFat() > 0);

        MeasureDataDetailsActivity details = Robolectric.buildActivity(MeasureDataDetailsActivity.class).setup().get();
        // 65.0 against the 65.8 before it.
        assertEquals("0.8", details.ivWeightDifferenceValue.getText().toString());
        // The difference is shown without a sign, so the direction is left to the tip text, which
        // is checked by its fixed ending.
        assertTrue(details.tvWeightDifferenceTip.getText().toString().endsWith("您的体重比上次下降了"));
        List<BodyItem> items = details.bodyItems;
        // Positions used below are 0 for weight, 1 for BMI and 4 for body fat.
        assertEquals("the full list without heart rate", 17, items.size());
        assertEquals(details.getString(R.string.weight), items.get(0).getName());
        assertEquals("65.0kg", items.get(0).getValue());
        BodyItem bmi = items.get(1);
        assertEquals(details.getString(R.string.upper_bmi), bmi.getName());
        // Expected values are formatted with Locale.UK, so the decimal mark is a point whatever
        // the default locale. BMI and fat come from the record that weigh returned, and fat has a
        // percent sign appended.
        assertEquals(String.format(Locale.UK, "%.1f", latest.getBmi()), bmi.getValue());
        assertEquals("22.5 is standard", details.getString(R.string.standard), bmi.getBodyIndex());
        assertEquals(String.format(Locale.UK, "%.1f", latest.getFat()) + "%", items.get(4).getValue());

        // Layout gives the RecyclerView its rows. Without it, findViewHolderForAdapterPosition
        // returns null for position 1.
        DietSteps.layout(details);
        RecyclerView.ViewHolder row = details.oRVBody.findViewHolderForAdapterPosition(1);
        row.itemView.performClick();
        Intent open = nextScreen(details);
        assertEquals(BodyFatDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The detail pager is told which indicator to show through BODY_FAT_CURRENT, here 1 for
        // the BMI row. The -1 is only the default for a missing extra.
        assertEquals(1, open.getIntExtra("BODY_FAT_CURRENT", -1));

        // Builds the pager from this intent and picks the BMI fragment by item id 1, the same
        // number as its row position.
        BodyFatDetailFragment page = page(open, 1);
        // The header joins the name and the value, for example the BMI name followed by its
        // formatted value in parentheses. The status text must repeat the level from the report
        // list.
        assertEquals(bmi.getName() + "(" + bmi.getValue() + ")", page.tv_bmi.getText().toString());
        assertEquals(bmi.getBodyIndex(), page.tv_measure_status.getText().toString());
        // The level text must have a height, and its bottom must lie within 1920 px of the window
        // top, so it is not pushed off a screen of that height.
        int[] at = new int[2];
        page.tv_measure_describe.getLocationInWindow(at);
        assertTrue("the level is on the page", page.tv_measure_describe.getHeight() > 0
                && at[1] + page.tv_measure_describe.getHeight() <= 1920);
        assertTrue("advice", page.tv_bestWays.getText().length() > 0);
        // The BMI page also lists goods picked by the server for this body.
        BodyFatDetailFragment bmiPage = page;
        // The goods list is filled from the server after the page opens, so the test waits for
        // adapter items before checking that the container is visible.
        waitFor("the recommended goods", () -> bmiPage.bodyIncludeView.recyclerView.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, bmiPage.bodyIncludeView.recycleLayout.getVisibility());

        // Home's fat cell opens the fat page at the level that the report's fat row opens it at.
        details.oRVBody.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Opens the fat row, position 4, from the report and keeps its level text for the
        // comparison below.
        String level = page(nextScreen(details), 4).tv_measure_describe.getText().toString();
        // A MainActivity built afterwards reads the same stored records. Tapping its fat cell must
        // open page id 4 with the same level text.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.homeFragment.viewWeightGroupLayout.fatItem.performClick();
        assertEquals(level, page(nextScreen(main), 4).tv_measure_describe.getText().toString());
    }

    /** The indicator page with this id of the detail pager that the intent opens. */
    private static BodyFatDetailFragment page(Intent open, int id) {
        // Builds and lays out the pager so its fragments are attached. It then returns the first
        // BodyFatDetailFragment whose item id equals id. If the pager never created that page, the
        // test fails with an AssertionError.
        BodyFatDetailsActivity pager = Robolectric.buildActivity(BodyFatDetailsActivity.class, open).setup().get();
        DietSteps.layout(pager);
        for (Fragment f : pager.getSupportFragmentManager().getFragments()) {
            if (f instanceof BodyFatDetailFragment && ((BodyFatDetailFragment) f).bodyItem.getId() == id) {
                return (BodyFatDetailFragment) f;
            }
        }
        throw new AssertionError("no page " + id);
    }

    /** The records in pages of 10, newest first; a long press deletes one on the phone and on the server. */
    @Test
    public void historyListsRecordsInPagesAndDeletesOne() throws Exception {
        UserPrefs prefs = BodySteps.newUser();
        List<HistoricalResult.ObjBean.ListBean> made = new ArrayList<>();
        // Twelve records from day 11 back down to today, weighing 70 + day × 0.1 (71.1 kg down to
        // 70.0 kg). So made.get(0) is the oldest record and made.get(11) is today's.
        for (int day = 11; day >= 0; day--) {
            made.add(weigh(70 + day * 0.1, 0, at(day, 9, 0)));
        }

        // On a fresh install the main screen brings the records back from the server, each once.
        FatDataRepository.deleteFatDataByAccountUid(prefs.getUid());
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the synced records", () -> FatDataRepository.countFatData(prefs.getUid()) == 12);

        HistoricalDataActivity history = Robolectric.buildActivity(HistoricalDataActivity.class).setup().get();
        DietSteps.layout(history);
        // The first page loads asynchronously. Ten rows out of twelve reflect the page size, and
        // the empty view must be gone.
        waitFor("the first page", () -> history.adapter != null && history.adapter.getCount() == 10);
        assertEquals(View.GONE, history.noDataView.getVisibility());
        // Newest first, so row 0 is made.get(11), today's weighing.
        assertEquals(made.get(11).getInfoId(), history.adapter.getDataList().get(0).getInfoId());
        // Load-more fetches the next page. The two remaining records bring the count to 12, with
        // the oldest record, made.get(0), last.
        history.refreshView.notifyLoadMore();
        waitFor("the second page", () -> history.adapter.getCount() == 12);
        assertEquals(made.get(0).getInfoId(), history.adapter.getDataList().get(11).getInfoId());
        // The share icon offers the report page of these records.
        tap(history, R.id.title_right_imageview);
        // The share sheet is a dialog. It is dismissed before the list is used again.
        waitFor("the share sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Laid out again so the list has child views to long-press.
        DietSteps.layout(history);
        // A long press on list child 1 opens the adapter's popup. Its delete entry removes the
        // second-newest record, made.get(10).
        history.listView.getChildAt(1).findViewById(R.id.layout_showArea).performLongClick();
        history.adapter.getPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        // The success toast marks the end of the delete. Only after it are the adapter, the local
        // table and the server list counted, 11 each.
        waitForToast("删除成功!");
        String deleted = made.get(10).getInfoId();
        assertEquals(11, history.adapter.getCount());
        assertEquals(11, FatDataRepository.countFatData(prefs.getUid()));
        // serverRecords reads the ids from the server's history reply. The deleted id must be
        // absent.
        List<String> onServer = BodySteps.serverRecords(prefs);
        assertEquals(11, onServer.size());
        assertFalse(onServer.contains(deleted));
    }

    /** A long press on another row while the delete is on its way keeps that row's record. */
    @Test
    public void aLongPressDuringTheDeleteKeepsTheOtherRecord() throws Exception {
        BodySteps.newUser();
        HistoricalResult.ObjBean.ListBean older = weigh(71.0, 0, at(1, 9, 0));
        // Newest first, row 0 is today's 70.0 kg record and row 1 is the older 71.0 kg record.
        weigh(70.0, 0, at(0, 9, 0));

        HistoricalDataActivity history = Robolectric.buildActivity(HistoricalDataActivity.class).setup().get();
        DietSteps.layout(history);
        waitFor("the list", () -> history.adapter != null && history.adapter.getCount() == 2);
        history.listView.getChildAt(0).findViewById(R.id.layout_showArea).performLongClick();
        history.adapter.getPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        // Row 1 is long-pressed after delete was tapped but before the success toast. The delete
        // must still remove row 0's record, leaving only older.
        history.listView.getChildAt(1).findViewById(R.id.layout_showArea).performLongClick();
        waitForToast("删除成功!");
        assertEquals(1, history.adapter.getCount());
        assertEquals(older.getInfoId(), history.adapter.getDataList().get(0).getInfoId());
    }

    /** In PK mode two records are picked; the compare page of the server shows both. */
    @Test
    public void comparingTwoRecordsShowsTheComparePage() throws Exception {
        UserPrefs prefs = BodySteps.newUser();
        HistoricalResult.ObjBean.ListBean before = weigh(72.0, 500, at(3, 8, 0));
        weigh(71.0, 500, at(2, 8, 0));
        // Newest first, the list reads 70.5 (after), 71.0, 72.0 (before).
        HistoricalResult.ObjBean.ListBean after = weigh(70.5, 500, at(0, 8, 0));

        HistoricalDataActivity history = Robolectric.buildActivity(HistoricalDataActivity.class).setup().get();
        DietSteps.layout(history);
        waitFor("the list", () -> history.adapter != null && history.adapter.getCount() == 3);
        // The PK icon switches the list to pick mode. The start button stays hidden until two rows
        // are picked.
        tap(history, R.id.ivPk);
        assertEquals(View.GONE, history.tvStartCompare.getVisibility());
        DietSteps.layout(history);
        history.listView.getChildAt(0).findViewById(R.id.tv_date_icon).performClick();
        history.listView.getChildAt(2).findViewById(R.id.tv_date_icon).performClick();
        // selectedItems is static on HistoricalDataActivity, so it is read from the class. Picking
        // rows 0 and 2 gives it two entries.
        assertEquals(2, HistoricalDataActivity.selectedItems.size());
        assertEquals(View.VISIBLE, history.tvStartCompare.getVisibility());
        tap(history, R.id.tvStartCompare);
        Intent open = nextScreen(history);
        assertEquals(PkActivity.class.getName(), open.getComponent().getClassName());
        // The first extra holds row 0's record (70.5, the newer one), and the second holds row 2's
        // record (72.0).
        assertEquals(after.getInfoId(), open.getStringExtra("KEY_STRING_OF_PK_INFOID_01"));
        assertEquals(before.getInfoId(), open.getStringExtra("KEY_STRING_OF_PK_INFOID_02"));

        PkActivity pk = Robolectric.buildActivity(PkActivity.class, open).setup().get();
        // The compare URL is set asynchronously. Once set, it must be the URL the WebView last
        // loaded, and the page fetched from it must contain both weights.
        waitFor("the compare page", () -> pk.pkUrl != null);
        assertEquals(pk.pkUrl, shadowOf(pk.wvPk).getLastLoadedUrl());
        String page = TestServer.get(pk.pkUrl);
        assertTrue(page, page.contains("70.5") && page.contains("72.0"));
    }

    /** The weight curve of the last week, one point a day; the month range brings the older record in. */
    @Test
    public void curveShowsThePointsOfTheChosenRange() throws Exception {
        BodySteps.newUser();
        // Five weighings: day 20, two on day 5 (71.0 at 8:00 and 70.8 at 20:00), day 1, and today
        // at 7:30.
        weigh(71.7, 500, at(20, 8, 0));
        weigh(71.0, 500, at(5, 8, 0));
        weigh(70.8, 0, at(5, 20, 0));
        weigh(70.0, 500, at(1, 9, 0));
        weigh(69.5, 0, at(0, 7, 30));

        WeightCurveActivity curve = Robolectric.buildActivity(WeightCurveActivity.class).setup().get();
        // The week: the latest weighing of each day, oldest first.
        assertEquals(3, curve.chartEntities.size());
        // The week range leaves out day 20, and day 5 keeps only 70.8, its 20:00 weighing, giving
        // 70.8, 70.0 and 69.5.
        assertEquals(70.8f, curve.chartEntities.get(0).getData(), 0.001f);
        assertEquals(70.0f, curve.chartEntities.get(1).getData(), 0.001f);
        assertEquals(69.5f, curve.chartEntities.get(2).getData(), 0.001f);
        // The record count shown and the chart's entry count must both match the 3 points.
        assertEquals("3", curve.tvDataRecordNum.getText().toString());
        assertEquals(3, curve.lineChart.getData().getEntryCount());

        // The month range takes in day 20, giving 4 points with 71.7 first.
        tap(curve, R.id.radio_month);
        assertEquals(4, curve.chartEntities.size());
        assertEquals(71.7f, curve.chartEntities.get(0).getData(), 0.001f);
        // Weight change over the range, first minus last as the screen counts it.
        assertEquals("-2.2", curve.tvWeightChangeNum.getText().toString());
    }
}
