/*
 * Checks the rules behind the weight history list and the weight curve, with records written
 * straight to the local database. stored makes a record for the current user at a time built by
 * BodySteps.at. history opens the history screen and waits for its first page. day turns a
 * days-ago count into the calendar type the range dialog takes. pkMode and selectedItems on
 * HistoricalDataActivity are static, so every instance shares them. The database is closed after
 * each test.
 */
package com.dornenex.nutritionscale.business.home.bodydata;

import static com.dornenex.nutritionscale.business.AccountSteps.tap;
import static com.dornenex.nutritionscale.business.AccountSteps.waitFor;
import static com.dornenex.nutritionscale.business.AccountSteps.waitForToast;
import static com.dornenex.nutritionscale.business.home.bodydata.BodySteps.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.diet.DietSteps;
import com.dornenex.nutritionscale.business.home.curve.activity.WeightCurveActivity;
import com.dornenex.nutritionscale.business.home.history.HistoricalDataActivity;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.haibin.calendarview.Calendar;
import com.norveto.ppscale.vo.PPDeviceModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.BodyDataParser;
import unnamed.DateUtils;
import unnamed.DbUtilsFactory;
import unnamed.FatDataMapper;
import unnamed.FatDataRepository;
import unnamed.UserPrefs;

/** Rules the history and curve screens rest on: paging, PK picks, deleting, date ranges and hour windows. */
@RunWith(RobolectricTestRunner.class)
public class BodyDataRulesTest {

    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @After
    public void closeDatabase() throws Exception {
        // Closing the database after each test keeps one test's connection from reaching the next.
        DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig()).close();
    }

    /** A weighing kept on the phone only (not uploaded yet). */
    private static HistoricalResult.ObjBean.ListBean stored(double kg, long time) {
        HistoricalResult.ObjBean.ListBean record = BodyDataParser.build(kg, 0, BaseApplication.currentUser,
                new PPDeviceModel("", "Manual"));
        // The time goes in twice, as a formatted date-time and as its millisecond value in a
        // string.
        FatDataMapper.fillRecord(record, DateUtils.formatTimestamp(time, "yyyy-MM-dd HH:mm:ss"), String.valueOf(time), 1,
                record.getInfoId());
        FatDataRepository.saveFatData(record);
        return record;
    }

    private static HistoricalDataActivity history(int expectedRows) {
        HistoricalDataActivity history = Robolectric.buildActivity(HistoricalDataActivity.class).setup().get();
        DietSteps.layout(history);
        // With 0 rows expected the adapter may never fill, so no wait is made.
        if (expectedRows > 0) {
            waitFor("the first page", () -> history.adapter != null && history.adapter.getCount() == expectedRows);
        }
        return history;
    }

    /** Pages of 10 until all are shown, then a toast; a pull-down starts again at the first page. */
    @Test
    public void historyPaging() throws Exception {
        BodySteps.newUser();
        for (int i = 0; i < 23; i++) {
            // Twenty-three records, one per day at 10:00, i days back, weights rising by 0.1 kg.
            stored(60 + i * 0.1, at(i, 10, 0));
        }
        HistoricalDataActivity history = history(10);
        // Pages of 10 over 23 records: 10, then 20, then the last 3 make 23.
        history.refreshView.notifyLoadMore();
        waitFor("page 2", () -> history.adapter.getCount() == 20);
        history.refreshView.notifyLoadMore();
        waitFor("page 3", () -> history.adapter.getCount() == 23);
        history.refreshView.notifyLoadMore();
        // A fourth load finds nothing left, shows the done toast and adds no rows.
        waitForToast("已加载完成!");
        assertEquals(23, history.adapter.getCount());

        history.refreshView.startRefresh();
        // offset counts the rows loaded so far; after a refresh it is back to one page of 10.
        waitFor("the first page again", () -> history.adapter.getCount() == 10 && history.offset == 10);
    }

    /** No records shows the empty view; PK mode needs two rows and holds at most two picks. */
    @Test
    public void pkPicks() throws Exception {
        BodySteps.newUser();
        HistoricalDataActivity empty = history(0);
        waitFor("the empty view", () -> empty.noDataView.getVisibility() == View.VISIBLE);
        tap(empty, R.id.ivPk);
        // With no rows, PK mode stays off and a toast explains why.
        assertEquals(empty.getString(R.string.error_msg_no_Data_to_weight), ShadowToast.getTextOfLatestToast());
        assertFalse(HistoricalDataActivity.pkMode);

        stored(70.0, at(2, 8, 0));
        HistoricalDataActivity one = history(1);
        tap(one, R.id.ivPk);
        // One row is still too few; PK mode needs two.
        assertEquals(one.getString(R.string.error_msg_no_2Data_to_weight), ShadowToast.getTextOfLatestToast());
        assertFalse(HistoricalDataActivity.pkMode);

        stored(69.0, at(1, 8, 0));
        stored(68.0, at(0, 8, 0));
        // The user has left the two screens before, so they take no picks (onDestroy unregisters).
        EventBus.getDefault().unregister(empty);
        EventBus.getDefault().unregister(one);
        HistoricalDataActivity three = history(3);
        tap(three, R.id.ivPk);
        assertTrue(HistoricalDataActivity.pkMode);
        DietSteps.layout(three);
        // Taps the pick icon on the first three rows in order; the third tap is refused.
        for (int i = 0; i < 3; i++) {
            three.listView.getChildAt(i).findViewById(R.id.tv_date_icon).performClick();
        }
        assertEquals("a third pick is refused", 2, HistoricalDataActivity.selectedItems.size());
        assertEquals(View.VISIBLE, three.tvStartCompare.getVisibility());
        // Tapping the first pick again removes it; with one pick left the compare button hides.
        three.listView.getChildAt(0).findViewById(R.id.tv_date_icon).performClick();
        assertEquals(1, HistoricalDataActivity.selectedItems.size());
        assertEquals(View.GONE, three.tvStartCompare.getVisibility());
        // Leaving PK mode clears every pick.
        tap(three, R.id.ivPk);
        assertFalse(HistoricalDataActivity.pkMode);
        assertTrue(HistoricalDataActivity.selectedItems.isEmpty());
    }

    /** The server answers 3001 for a record it does not have; the phone still drops it. */
    @Test
    public void deletingARecordTheServerDoesNotHave() throws Exception {
        BodySteps.newUser();
        stored(70.0, at(1, 8, 0));
        HistoricalResult.ObjBean.ListBean newest = stored(69.0, at(0, 8, 0));
        HistoricalDataActivity history = history(2);
        // Row 0 is the newest record, today's; a long press opens the adapter's popup with a
        // delete entry.
        history.listView.getChildAt(0).findViewById(R.id.layout_showArea).performLongClick();
        history.adapter.getPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        waitForToast("删除成功!");
        assertEquals(1, history.adapter.getCount());
        assertEquals(1, FatDataRepository.countFatData(UserPrefs.getInstance().getUid()));
        // The record left is the older one.
        assertFalse(newest.getInfoId().equals(FatDataRepository.getLatestData(UserPrefs.getInstance().getUid()).getInfoId()));
    }

    /** Week, month, quarter and all count back from today inclusive; the hour window keeps its hours. */
    @Test
    public void curveDateRangesAndHourWindows() throws Exception {
        BodySteps.newUser();
        // Records sit at 6, 7, 29, 30, 89, 90 and 400 days ago, just inside and just outside each
        // range: the week holds day 6, the month days 6, 7 and 29, the quarter adds 30 and 89, and
        // all time holds all 7.
        stored(70.0, at(6, 0, 5));
        stored(70.1, at(7, 23, 50));
        stored(70.2, at(29, 12, 0));
        stored(70.3, at(30, 12, 0));
        stored(70.4, at(89, 6, 0));
        stored(70.5, at(90, 12, 0));
        stored(70.6, at(400, 12, 0));

        WeightCurveActivity curve = Robolectric.buildActivity(WeightCurveActivity.class).setup().get();
        assertEquals("the week: today and 6 days back", 1, curve.chartEntities.size());
        curve.radioGropTime.check(R.id.radio_month);
        assertEquals("30 days", 3, curve.chartEntities.size());
        curve.radioGropTime.check(R.id.radio_quarter);
        assertEquals("90 days", 5, curve.chartEntities.size());
        curve.radioGropTime.check(R.id.radio_allTime);
        assertEquals(7, curve.chartEntities.size());

        // Hour windows apply to the quarter's five records, at 00:05, 23:50, 12:00, 12:00 and
        // 06:00.
        curve.radioGropTime.check(R.id.radio_quarter);
        // Morning takes 06:00 and both 12:00 records, so 12 o'clock counts as morning, while 00:05
        // falls in no window.
        curve.selectTimeSlot(1);
        assertEquals("morning: 6 to 12 o'clock", 3, curve.chartEntities.size());
        curve.selectTimeSlot(3);
        assertEquals("evening: 19 to 24 o'clock", 1, curve.chartEntities.size());
        assertEquals(70.1f, curve.chartEntities.get(0).getData(), 0.001f);
        curve.selectTimeSlot(2);
        // An empty window leaves the chart with no data and the record count shown as --.
        assertNull("nothing in the afternoon", curve.lineChart.getData());
        assertEquals("--", curve.tvDataRecordNum.getText().toString());
        // Slot 0 drops the hour filter, giving all five records again.
        curve.selectTimeSlot(0);
        assertEquals(5, curve.chartEntities.size());
    }

    /** A picked range is previewed: confirm only when it holds weighings; confirming charts it. */
    @Test
    public void pickedDateRange() throws Exception {
        BodySteps.newUser();
        // One record 10 days ago and one 3 days ago.
        stored(71.0, at(10, 9, 0));
        stored(70.0, at(3, 9, 0));
        WeightCurveActivity curve = Robolectric.buildActivity(WeightCurveActivity.class).setup().get();
        tap(curve, R.id.ll_datetime);
        assertTrue(curve.rangeDialog.isShowing());
        TextView confirm = curve.rangeDialog.confirmView;

        // The second argument is false for the first day picked and true for the second; after
        // only the first, confirm stays off.
        curve.rangeDialog.onCalendarRangeSelect(day(9), false);
        assertFalse(confirm.isEnabled());
        curve.rangeDialog.onCalendarRangeSelect(day(5), true);
        assertFalse("nothing weighed from 9 to 5 days ago", confirm.isEnabled());
        assertEquals("当前周期无体重数据", confirm.getText().toString());

        // From 12 to 2 days ago both records fall inside the range.
        curve.rangeDialog.onCalendarRangeSelect(day(12), false);
        curve.rangeDialog.onCalendarRangeSelect(day(2), true);
        assertTrue(confirm.isEnabled());
        // The preview leaves the chart alone: the week still holds only the record from 3 days
        // ago.
        assertEquals(1, curve.chartEntities.size());
        confirm.performClick();
        assertFalse(curve.rangeDialog.isShowing());
        // A custom range unchecks every preset; -1 means no button is checked.
        assertEquals(-1, curve.radioGropTime.getCheckedRadioButtonId());
        assertEquals(2, curve.chartEntities.size());
        // Oldest first: 71.0 from 10 days ago leads.
        assertEquals(71.0f, curve.chartEntities.get(0).getData(), 0.001f);
    }

    /** A range previewed and then left with back keeps the chart's range in the date label. */
    @Test
    public void aPreviewedRangeLeftWithBackIsNotShown() throws Exception {
        BodySteps.newUser();
        stored(70.0, at(3, 9, 0));
        WeightCurveActivity curve = Robolectric.buildActivity(WeightCurveActivity.class).setup().get();
        String shown = curve.tvDateTime.getText().toString();
        tap(curve, R.id.ll_datetime);
        curve.rangeDialog.onCalendarRangeSelect(day(12), false);
        curve.rangeDialog.onCalendarRangeSelect(day(2), true);
        // Leaving with back must not apply the previewed 12-to-2-days range.
        curve.rangeDialog.onBackPressed();
        waitFor("the dialog closed", () -> !curve.rangeDialog.isShowing());
        assertEquals(shown, curve.tvDateTime.getText().toString());
    }

    private static Calendar day(int daysAgo) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(at(daysAgo, 12, 0));
        // java.util.Calendar months start at 0 and this calendar type's at 1, hence the + 1.
        return new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }
}
