/*
 * Checks EuropeanDelta's formulas at S = K = 100 and T = 1 against N(d1) values worked by hand,
 * then the dated overload and the portfolio sum. Each put delta equals its call delta minus the
 * factor that multiplies N(d1): 1 with no yield, e^-q with a yield, e^-rf for a currency and e^-r
 * for futures.
 */
package syvodex.lib.finance.options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

import syvodex.lib.calendar.BusinessCalendar;

class EuropeanDeltaTest {
    private final EuropeanDelta delta = new EuropeanDelta();

    @Test
    void blackScholesDeltas() throws Exception {
        // d1 = (0 + (0.05 + 0.02) * 1) / 0.2 = 0.35
        assertEquals(0.636831, delta.callDelta(100, 100, 0.05, 0.2, 1), 1e-6);
        // N(0.35) - 1 = -0.363169.
        assertEquals(-0.363169, delta.putDelta(100, 100, 0.05, 0.2, 1), 1e-6);
        // with no yield the yield formula is the plain one
        assertEquals(0.636831, delta.callDeltaWithYield(0, 100, 100, 0.05, 0.2, 1), 1e-6);
    }

    @Test
    void deltasWithYieldOnIndexCurrencyAndFutures() throws Exception {
        // q = 0.03: d1 = 0.2, delta = e^-0.03 N(0.2)
        assertEquals(0.562140, delta.callDeltaWithYield(0.03, 100, 100, 0.05, 0.2, 1), 1e-6);
        assertEquals(-0.408306, delta.putDeltaWithYield(0.03, 100, 100, 0.05, 0.2, 1), 1e-6);
        // The index variants take the yield third, after spot and strike, yet give the same values
        // as the yield variants, which take it first.
        assertEquals(0.562140, delta.callDeltaOnIndex(100, 100, 0.03, 0.05, 0.2, 1), 1e-6);
        assertEquals(-0.408306, delta.putDeltaOnIndex(100, 100, 0.03, 0.05, 0.2, 1), 1e-6);
        // domestic 0.05, foreign 0.02, sigma 0.1: d1 = 0.35, delta = e^-0.02 N(0.35)
        assertEquals(0.624221, delta.callDeltaOnCurrency(1.2, 1.2, 0.05, 0.02, 0.1, 1), 1e-6);
        // The domestic rate comes before the foreign one: e^-0.02 (N(0.35) - 1) = -0.355978.
        assertEquals(-0.355978, delta.putDeltaOnCurrency(1.2, 1.2, 0.05, 0.02, 0.1, 1), 1e-6);
        // Black: d1 = 0.1, delta = e^-0.05 N(0.1)
        assertEquals(0.513500, delta.callDeltaOnFutures(100, 100, 0.05, 0.2, 1), 1e-6);
        assertEquals(-0.437729, delta.putDeltaOnFutures(100, 100, 0.05, 0.2, 1), 1e-6);
    }

    @Test
    void datedDeltaUsesTheBusinessDayFraction() throws Exception {
        double dated = delta.callDelta(100, 100, 0.05, 0.2, new GregorianCalendar(2026, 0, 5).getTime(),
                new GregorianCalendar(2027, 0, 4).getTime(), new BusinessCalendar());
        // The dated overload must equal the plain one at 260/252 years, the business days from a
        // Monday to the Monday a year on.
        assertEquals(delta.callDelta(100, 100, 0.05, 0.2, 260 / 252.0), dated, 1e-12);
        assertEquals(0.638897, dated, 1e-6);
    }

    @Test
    void portfolioDelta() throws Exception {
        // 100 * 0.6 + (-50) * 0.4 = 40. Arrays of unequal length are refused with
        // OptionsException.
        assertEquals(40, delta.deltaOfPortfolio(new double[] {100, -50}, new double[] {0.6, 0.4}), 1e-12);
        assertThrows(OptionsException.class, () -> delta.deltaOfPortfolio(new double[] {100, -50}, new double[] {0.6}));
    }
}
