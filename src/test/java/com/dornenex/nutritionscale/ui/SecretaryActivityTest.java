/*
 * Exercises the period calendar of SecretaryActivity and its analysis fragment under Robolectric.
 * The helpers cells and today walk the calendar view as rows of cells, each tagged with a
 * DateCardModel. today returns the cell flagged isToday and fails the test if no cell is. The
 * first test clicks today, then the start control, and reads the store back through
 * MenstruationDao. The second stores a record before the screen is built, then reads the day types
 * of the cells after today. The third hosts AnalyzeFrament in a bare FragmentActivity and checks
 * the kind of its root view.
 */
package com.dornenex.nutritionscale.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.secretary.AnalyzeFrament;
import com.dornenex.nutritionscale.secretary.DateCardModel;
import com.dornenex.nutritionscale.secretary.MenstruationModel;
import com.dornenex.nutritionscale.secretary.db.MenstruationDao;
import com.dornenex.nutritionscale.secretary.util.DateChange;
import com.dornenex.nutritionscale.secretary.view.HistogramView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The period calendar records a period started today, stores it and marks the day. */
@RunWith(RobolectricTestRunner.class)
public class SecretaryActivityTest {

    @Test
    public void aPeriodStartedTodayIsStoredAndShown() {
        SecretaryActivity screen = Robolectric.buildActivity(SecretaryActivity.class).setup().get();
        ViewGroup calendar = screen.findViewById(R.id.date_view);

        // Clicking today's cell is what makes tv_start visible; the visibility is asserted before
        // the click on it.
        today(calendar).performClick();
        View start = screen.findViewById(R.id.tv_start);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();

        // The DAO is built on the activity, so it reads the records that the click on start wrote.
        List<MenstruationModel> stored = new MenstruationDao(screen).getMTModelList(0, 0);
        assertEquals(1, stored.size());
        // The stored begin time must match DateChange.getDate() exactly, so both sides use the
        // same notion of today.
        assertEquals(DateChange.getDate(), stored.get(0).getBeginTime());
        // The cell is looked up again after the click and its tag is read fresh, to see the marks
        // the click left.
        DateCardModel day = (DateCardModel) today(calendar).getTag();
        assertEquals(1, day.type);
        assertEquals(1, day.isStart);
    }

    @Test
    public void aPeriodPredictedFromTodaySpansItsLength() {
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(DateChange.getDate());
        // Day 1 of this month minus 30 days always lands in an earlier month. For a date in May,
        // for example, it gives 1 April. Begin and end are set to that one day.
        begin.set(Calendar.DAY_OF_MONTH, 1);
        begin.add(Calendar.DAY_OF_MONTH, -30);
        MenstruationModel earlier = new MenstruationModel();
        earlier.setDate(begin.getTimeInMillis());
        earlier.setBeginTime(begin.getTimeInMillis());
        earlier.setEndTime(begin.getTimeInMillis());
        // The record is stored through the application before the activity is built, so the screen
        // sees it during setup.
        new MenstruationDao(RuntimeEnvironment.getApplication()).setMTModel(earlier);

        SecretaryActivity screen = Robolectric.buildActivity(SecretaryActivity.class).setup().get();
        ViewGroup calendar = screen.findViewById(R.id.date_view);
        List<View> cells = cells(calendar);
        // The flattened list keeps rows in order, so an offset of 4 from today counts cells across
        // a row break too. The fourth cell after today must be type 2 and the fifth type 0.
        int today = cells.indexOf(today(calendar));
        assertEquals(2, ((DateCardModel) cells.get(today + 4).getTag()).type);
        assertEquals(0, ((DateCardModel) cells.get(today + 5).getTag()).type);
    }

    @Test
    public void theAnalysisOpensOnAChartOfThePeriods() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AnalyzeFrament analysis = new AnalyzeFrament();
        // commitNow creates the fragment's view synchronously, so getView is ready for the
        // assertion on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, analysis).commitNow();

        assertTrue(analysis.getView() instanceof HistogramView);
    }

    /**
     * Collects every cell in row order, with each direct child of the calendar treated as a row of
     * cells.
     */
    private static List<View> cells(ViewGroup calendar) {
        List<View> cells = new ArrayList<>();
        for (int r = 0; r < calendar.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                cells.add(row.getChildAt(c));
            }
        }
        return cells;
    }

    private static View today(ViewGroup calendar) {
        for (int r = 0; r < calendar.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                View cell = row.getChildAt(c);
                // Cells without a DateCardModel tag are skipped, so padding or header views in a
                // row cannot match.
                if (cell.getTag() instanceof DateCardModel && ((DateCardModel) cell.getTag()).isToday) {
                    return cell;
                }
            }
        }
        // Failing with an AssertionError turns a missing today cell into a clear test failure.
        throw new AssertionError("today is not shown");
    }
}
