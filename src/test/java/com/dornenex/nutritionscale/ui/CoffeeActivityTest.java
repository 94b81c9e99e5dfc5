/*
 * Drives the coffee screen under Robolectric by feeding it hex frames, as if from a kitchen scale,
 * through receiveBleData. Each frame is followed by an idle of the main looper before any view is
 * read. Clicks on the coffee and water layouts record the current reading as one side of the
 * ratio. One test checks the reading, the unit and the ratio shown; the other checks that a typed
 * weight with a decimal comma leaves the ratio text as it was.
 */
package com.dornenex.nutritionscale.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dornenex.nutritionscale.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The kitchen scale weighs the coffee, then the water, and the screen shows the ratio. */
@RunWith(RobolectricTestRunner.class)
public class CoffeeActivityTest {

    @Test
    public void weighingCoffeeThenWaterShowsTheRatio() {
        CoffeeActivity screen = Robolectric.buildActivity(CoffeeActivity.class).setup().get();
        TextView reading = screen.findViewById(R.id.tv_coffee_weight);

        // 150 tenths of a gram is the 15.0 g expected on the next lines.
        screen.receiveBleData(kitchenFrame(150), "C8:47:8C:00:00:02");
        ShadowLooper.idleMainLooper();
        assertEquals("15.0", reading.getText().toString());
        assertEquals("g", ((TextView) screen.findViewById(R.id.tv_unit)).getText().toString());
        // This click takes the coffee weight before the water frame replaces the reading.
        screen.findViewById(R.id.layout_coffee).performClick();

        screen.receiveBleData(kitchenFrame(2400), "C8:47:8C:00:00:02");
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.layout_coffee_water).performClick();

        assertEquals("15.0", ((TextView) screen.findViewById(R.id.tv_coffee_weight1)).getText().toString());
        // 2400 tenths is 240.0 g, and 240.0 / 15.0 = 16, shown as "1:16.0".
        assertEquals("1:16.0", ((TextView) screen.findViewById(R.id.tv_coffee_or_water_pro)).getText().toString());
    }

    @Test
    public void aWaterWeightTypedWithADecimalCommaLeavesTheRatioAsItWas() {
        CoffeeActivity screen = Robolectric.buildActivity(CoffeeActivity.class).setup().get();
        TextView ratio = screen.findViewById(R.id.tv_coffee_or_water_pro);
        // The ratio text is captured before the click, so the test needs no knowledge of its
        // initial value.
        String before = ratio.getText().toString();

        ((TextView) screen.findViewById(R.id.tv_coffee_weight)).setText("240,5");
        screen.findViewById(R.id.layout_coffee_water).performClick();

        assertEquals(before, ratio.getText().toString());
    }

    /** A locked kitchen-scale frame (family CA, weight in 0.1 g, unit g, XOR check byte). */
    private static String kitchenFrame(int tenthsOfGram) {
        // The weight goes in big-endian as bytes 2 and 3, so 150 becomes 0x00, 0x96 and 2400
        // becomes 0x09, 0x60. The last byte starts at 0 so that it can collect the check.
        int[] b = {0xCA, 0x01, tenthsOfGram >> 8, tenthsOfGram & 0xFF, 0, 0, 4, 0, 0x01, 0x71, 0};
        // The bound of 10 keeps the check byte out of its own XOR, which would otherwise reset it
        // to 0.
        for (int i = 0; i < 10; i++) {
            b[10] ^= b[i];
        }
        StringBuilder hex = new StringBuilder();
        for (int v : b) {
            // "%02x" pads each value to two lowercase hex digits, so the 11 bytes always give 22
            // characters.
            hex.append(String.format("%02x", v));
        }
        return hex.toString();
    }
}
