/*
 * Checks FuturesEvaluation's cost-of-carry prices against values worked by hand. The first test
 * gives the time to maturity in years; the second gives two dates and lets BusinessCalendar's
 * business-day count set the time.
 */
package syvodex.lib.finance.futures;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

import syvodex.lib.calendar.BusinessCalendar;

class FuturesEvaluationTest {
    private final FuturesEvaluation futures = new FuturesEvaluation();

    @Test
    void pricesByTimeToMaturity() throws Exception {
        // The expected value equals 4 - 10.
        assertEquals(-6, futures.aggregatePosition(10, 4));
        // 100 e^0.05 = 105.12711. With an income of 5 the spot drops to 95 before the same growth,
        // giving 95 e^0.05 = 99.87075.
        assertEquals(105.12711, futures.futuresPriceNoIncome(100, 0.05, 1), 1e-4);
        assertEquals(99.87075, futures.futuresPriceWithIncome(100, 5, 0.05, 1), 1e-4);
        // The yield comes before the rate: 100 e^((0.05 - 0.03) * 2) = 104.08108, and
        // futureOnIndex takes the same arguments to the same value.
        assertEquals(104.08108, futures.futuresPriceWithDividend(100, 0.03, 0.05, 2), 1e-4);
        assertEquals(104.08108, futures.futureOnIndex(100, 0.03, 0.05, 2), 1e-4);
        // 1.2 e^(0.05 - 0.02) = 1.236545, so growth comes from the third argument less the second.
        assertEquals(1.236545, futures.futureOnCurrencies(1.2, 0.02, 0.05, 1), 1e-6);
        assertEquals(0.02, futures.gearing(5000), 1e-12);
    }

    @Test
    void datedPricesCountBusinessDaysOnly() throws Exception {
        BusinessCalendar calendar = new BusinessCalendar();
        // Monday to Monday a year on: 52 weeks of 5 business days, 260/252 years
        assertEquals(105.29411, futures.futuresPriceNoIncome(100, 0.05,
                new GregorianCalendar(2026, 0, 5).getTime(), new GregorianCalendar(2027, 0, 4).getTime(), calendar), 1e-4);
        // Friday to Monday: the weekend is skipped, one business day
        assertEquals(100.019843, futures.futuresPriceNoIncome(100, 0.05,
                new GregorianCalendar(2026, 0, 9).getTime(), new GregorianCalendar(2026, 0, 12).getTime(), calendar), 1e-6);
        // Friday to Sunday: none
        assertEquals(100, futures.futuresPriceWithIncome(105, 5, 0.05,
                new GregorianCalendar(2026, 0, 9).getTime(), new GregorianCalendar(2026, 0, 11).getTime(), calendar), 1e-12);
    }
}
