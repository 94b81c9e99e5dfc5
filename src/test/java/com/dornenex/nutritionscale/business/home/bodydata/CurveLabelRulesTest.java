/*
 * Checks how the weight curve labels a record's date. The test builds a CurveActivity for a
 * signed-in user and passes one hand-made record straight to parseHistoricalList, without weighing
 * or uploading anything. rangeType is set before each call to choose month labels (2) or year
 * labels (3).
 */
package com.dornenex.nutritionscale.business.home.bodydata;

import static org.junit.Assert.assertEquals;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.home.curve.CurveActivity;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DbUtilsFactory;

/** The month view of the curve names a record's month from 1 (March is "3月"). */
@RunWith(RobolectricTestRunner.class)
public class CurveLabelRulesTest {

    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @After
    public void closeDatabase() throws Exception {
        DbUtilsFactory.getDb(BaseApplication.getDatabaseConfig()).close();
    }

    @Test
    public void monthLabelsCountFromOne() throws Exception {
        BodySteps.newUser();
        CurveActivity curve = Robolectric.buildActivity(CurveActivity.class).setup().get();
        // Calendar months are zero-based, so Calendar.MARCH is 2, while the month label must read
        // 3.
        Calendar march = Calendar.getInstance();
        march.set(2024, Calendar.MARCH, 15, 10, 0, 0);
        HistoricalResult.ObjBean.ListBean record = new HistoricalResult.ObjBean.ListBean();
        // createTime holds the epoch milliseconds as a string.
        record.setCreateTime(String.valueOf(march.getTimeInMillis()));
        record.setWeightKg(70);
        curve.rangeType = 2;
        curve.parseHistoricalList(Arrays.asList(record));
        assertEquals("3月", curve.weightEntities.get(0).getCreateDate());
        // The same record under rangeType 3 is labelled by its year.
        curve.rangeType = 3;
        curve.parseHistoricalList(Arrays.asList(record));
        assertEquals("2024年", curve.weightEntities.get(0).getCreateDate());
    }
}
