/*
 * Checks the weight conversions the app expects: a stored kg value shown in each unit code and
 * converted back to kg, plus the period label, the BMI text and float rounding.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Weight unit rules: stored kg shown as kg (0), jin (1) or lb (2), one decimal, and back.
 */
public class UnitRulesTest {

    @Test
    public void kgShownInEachUnit() {
        assertEquals(60.0f, UnitFormatter.toDisplayWeight(0, 60), 0.0001f);
        assertEquals(120.0f, UnitFormatter.toDisplayWeight(1, 60), 0.0001f);
        assertEquals(132.3f, UnitFormatter.toDisplayWeight(2, 60), 0.0001f);
        // An unknown unit code such as 7 is expected to show kilograms, with 60.05 rounded to
        // 60.1.
        assertEquals(60.1f, UnitFormatter.toDisplayWeight(7, 60.05), 0.0001f);
        assertEquals("kg", UnitFormatter.getUnitName(0));
        assertEquals("斤", UnitFormatter.getUnitName(1));
        assertEquals("lb", UnitFormatter.getUnitName(2));
    }

    @Test
    public void shownValuesGoBackToKg() {
        assertEquals(55.0f, MathHelper.jinToKg(110), 0.0001f);
        assertEquals(60.0, UnitFormatter.toKg(2, UnitFormatter.fromKg(2, 60)), 0.0001);
        assertEquals(30.5f, MathHelper.kgToJin(15.25), 0.0001f);
        assertEquals(33.1f, MathHelper.kgToLb(15), 0.0001f);
    }

    @Test
    public void textsAndBmi() {
        assertEquals("第2周", UnitFormatter.formatPeriodLabel(2, "2024-05-17", 1));
        assertEquals("18.3", MathHelper.formatBmi(18.25));
        // Float weights keep two decimals, unlike the one-decimal display values, so 60.456
        // becomes 60.46.
        assertEquals(60.46f, UnitFormatter.toFloatWeight(60.456), 0.0001f);
    }
}
