/*
 * Checks Volatility's rescaling, historical, ARCH, EWMA, GARCH and variance formulas against
 * values traced by hand, and checks that inconsistent arguments raise OptionsException.
 */
package syvodex.lib.finance.options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class VolatilityTest {
    private final Volatility volatility = new Volatility();

    @Test
    void rescaling() throws Exception {
        // Mode 0 counts 252 days a year: 0.2 sqrt(63/252) = 0.1 and 0.01 sqrt(252) = 0.158745.
        // Mode 2 counts 365 days. Modes 3 and -1 are refused.
        assertEquals(0.1, volatility.yearDaysRescaling(0.2, 63, 0), 1e-12);
        assertEquals(0.158745, volatility.daysYearRescaling(0.01, 1, 0), 1e-6);
        assertEquals(0.01 * Math.sqrt(365), volatility.daysYearRescaling(0.01, 1, 2), 1e-12);
        assertThrows(OptionsException.class, () -> volatility.yearDaysRescaling(0.2, 63, 3));
        assertThrows(OptionsException.class, () -> volatility.daysYearRescaling(0.01, 1, -1));
    }

    /**
     * The two returns have mean 0.005025 and deviations of plus and minus 0.100335. The sample
     * variance with divisor n - 1 is then 0.020134, and its root 0.141896 is not annualised.
     */
    @Test
    void historicalEstimatesUseLogReturns() throws Exception {
        // sample standard deviation of ln(100/110) and ln(110/99)
        assertEquals(0.141896, volatility.historicalEstimate(new double[] {100, 110, 99}), 1e-6);
        // a dividend of 2 on the middle day: ln(100/108) and ln((108 + 2)/99)
        assertEquals(0.128921, volatility.historicalEstimateWithDividends(new double[] {100, 108, 99}, new double[] {0, 2, 0}), 1e-6);
        // Dividends must match the prices one for one, so two dividends for three prices throw.
        assertThrows(OptionsException.class,
                () -> volatility.historicalEstimateWithDividends(new double[] {98, 108, 97}, new double[] {2, 2}));
        // 0.2 / sqrt(2 * 50) = 0.02.
        assertEquals(0.02, volatility.historicalEstimateStandardError(0.2, 50), 1e-12);
        // ln(110 / 100) = 0.0953102, so the first argument is the later price.
        assertEquals(0.0953102, volatility.returnDuringithDay(110, 100), 1e-7);
    }

    @Test
    void archEwmaAndGarch() throws Exception {
        // every return is 0.01 and the long-term variance 0.01^2; weights 0.1 + 0.3 + 0.6 round below 1
        double[] prices = {Math.exp(0.02), Math.exp(0.01), 1};
        // All three terms equal 0.0001, weighted 0.1 + 0.3 + 0.6, so the estimate is sqrt(0.0001)
        // = 0.01.
        assertEquals(0.01, volatility.archVolatilityEstimate(0.0001, 0.1, prices, new double[] {0.3, 0.6}), 1e-12);
        // Here the weights 0.1 + 0.3 + 0.3 + 0.3 pass 1, and three weights face only two returns;
        // the call is refused.
        assertThrows(OptionsException.class, () -> volatility.archVolatilityEstimate(0.0001, 0.1, prices, new double[] {0.3, 0.3, 0.3}));
        // 0.94 * 0.01^2 + 0.06 * ln(1.01)^2 = 9.994e-5, whose root is 0.00999703.
        assertEquals(0.00999703, volatility.ewmaVolatilityEstimate(0.94, 0.01, 101, 100), 1e-8);
        // weights 0.7 + 0.2 + 0.1 round below 1
        assertEquals(0.00999504, volatility.garchVolatilityEstimate(0.0001, 0.7, 0.01, 0.2, 101, 100, 0.1), 1e-8);
        // In the GARCH call above, 0.7 * 0.0001 + 0.2 * 0.01^2 + 0.1 * ln(1.01)^2 = 9.990e-5 gives
        // 0.00999504. That places the weights on the long-term variance, the previous volatility
        // and the return, in that order. Here 0.25 + 0.5 + 0.3 exceed 1 and are refused.
        assertThrows(OptionsException.class, () -> volatility.garchVolatilityEstimate(0.0001, 0.25, 0.01, 0.5, 101, 100, 0.3));
    }

    @Test
    void ewmaInductionWeightsEveryPair() throws Exception {
        // every return is ln(1.01); seeded with that same value the estimate must stay there
        double sigma = Math.log(1.01);
        double estimate = volatility.ewmaVolatilityEstimateInduction(0.94, sigma,
                new double[] {101, 102.01, 103.0301}, new double[] {100, 101, 102.01});
        assertEquals(sigma, estimate, 1e-12);
    }

    @Test
    void variances() throws Exception {
        // 0.5 * 0.1^2 + 0.5 * (-0.1)^2 = 0.01.
        assertEquals(0.01, volatility.variance(new double[] {0.5, 0.5}, new double[] {0.1, -0.1}), 1e-12);
        // The mean is 2.5 and the squared deviations sum to 5. Dividing by n = 4, not n - 1, gives
        // 1.25.
        assertEquals(1.25, volatility.variance(new double[] {1, 2, 3, 4}), 1e-12);
    }
}
