/*
 * Checks MonteCarlo's prices and sensitivities against closed forms. Random cases use many walks
 * and wide tolerances. Exact cases set volatility to 0, so every walk follows the forward path and
 * the discounted payoff of that one path is the price. In these calls the arguments of
 * singleMonteCarlo run: walks, path type, maturity, spot, a zero, rate, volatility, steps.
 */
package syvodex.lib.finance.options.exotic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

import syvodex.lib.calendar.BusinessCalendar;

/**
 * Math.random cannot be seeded, so random prices are checked within about five standard errors.
 * At volatility 0 every walk is the same, S0 e^(r k dt), and prices are exact.
 */
class MonteCarloTest {
    // Black-Scholes call, S = K = 100, r = 0.05, sigma = 0.2, T = 1
    static final double CALL = 10.450584;

    static MonteCarlo longCall() throws Exception {
        return new MonteCarlo(new SimplePayoff(ExoticOptionsConstants.CALL, ExoticOptionsConstants.LONG, 100));
    }

    @Test
    void europeanCallMatchesBlackScholes() throws Exception {
        assertEquals(CALL, longCall().singleMonteCarlo(40000, -1, 1, 100, 0, 0.05, 0.2, 1), 0.4);
    }

    @Test
    void eachPayoffAtVolatilityZero() throws Exception {
        // Every walk ends at the forward 100 e^0.05 = 105.13. So the binary call pays 1, the
        // 100/110 bull spread and the 90/100 strangle pay forward - 100, the straddle at 110 pays
        // 110 - forward, and the short call pays -(forward - 100).
        double discount = Math.exp(-0.05);
        double forward = 100 * Math.exp(0.05);
        assertEquals(discount, price(new BinaryPayoff(ExoticOptionsConstants.CALL, ExoticOptionsConstants.LONG, 100, 1)), 1e-9);
        assertEquals(discount * (forward - 100), price(new SpreadStrategyPayoff(ExoticOptionsConstants.BULL, 100, 110)), 1e-9);
        assertEquals(discount * (forward - 100), price(new StrangleStrategyPayoff(ExoticOptionsConstants.LONG, 90, 100)), 1e-9);
        assertEquals(discount * (110 - forward), price(new StraddleStrategyPayoff(ExoticOptionsConstants.LONG, 110)), 1e-9);
        assertEquals(-discount * (forward - 100), price(new SimplePayoff(ExoticOptionsConstants.CALL, ExoticOptionsConstants.SHORT, 100)), 1e-9);
    }

    private static double price(PayoffFunction payoff) throws Exception {
        // Three walks suffice at volatility 0, since every walk gives the same payoff; each walk
        // is one step over one year.
        return new MonteCarlo(payoff).singleMonteCarlo(3, -1, 1, 100, 0, 0.05, 0, 1);
    }

    @Test
    void eachPathTypeAtVolatilityZero() throws Exception {
        // four steps of a quarter year: S_k = 100 e^(0.05 k / 4), k = 0..4
        double discount = Math.exp(-0.05);
        double sum = 0;
        for (int k = 0; k <= 4; k++)
            sum += 100 * Math.exp(0.05 * k / 4);
        // Path type 2 takes the arithmetic mean of the five prices, and type 3 the geometric mean,
        // 100 e^(0.05 * 10 / 20) = 100 e^0.025. Type 4 takes the maximum, which is the last price.
        // Type 5 takes the minimum, the initial 100, so the put struck at 110 pays 10.
        assertEquals(discount * (sum / 5 - 100), pathPrice(2, ExoticOptionsConstants.CALL, 100), 1e-9);
        assertEquals(discount * (100 * Math.exp(0.025) - 100), pathPrice(3, ExoticOptionsConstants.CALL, 100), 1e-9);
        assertEquals(discount * (100 * Math.exp(0.05) - 100), pathPrice(4, ExoticOptionsConstants.CALL, 100), 1e-9);
        assertEquals(discount * (110 - 100), pathPrice(5, ExoticOptionsConstants.PUT, 110), 1e-9);
    }

    private static double pathPrice(int pathType, int callPut, double strike) throws Exception {
        PayoffFunction fixedStrike = new StronglyPathDependentPayoff(callPut, ExoticOptionsConstants.LONG, 1, strike);
        // Two walks of four steps over one year.
        return new MonteCarlo(fixedStrike).singleMonteCarlo(2, pathType, 1, 100, 0, 0.05, 0, 4);
    }

    @Test
    void sensitivitiesOfALongCall() throws Exception {
        MonteCarlo mc = longCall();
        // closed forms: delta N(d1), vega S phi(d1) sqrt(T), rho K T e^-rT N(d2), theta -dV/dT
        assertEquals(0.636831, mc.singleMonteCarloDelta(100000, -1, 1, 100, 5, 0, 0.05, 0.2, 1), 0.04);
        // d1 = 0.35 gives vega 100 phi(0.35) = 37.524, and d2 = 0.15 gives rho 100 e^-0.05 N(0.15)
        // = 53.232. The wide tolerances allow for simulation noise.
        assertEquals(37.524, mc.singleMonteCarloVega(100000, -1, 1, 100, 0, 0.05, 0.2, 0.05, 1), 3);
        assertEquals(53.232, mc.singleMonteCarloRho(100000, -1, 1, 100, 0, 0.05, 0.05, 0.2, 1), 3);
        assertEquals(-6.414, mc.singleMonteCarloTheta(100000, -1, 1, 0.1, 100, 0, 0.05, 0.2, 1), 1.5);
    }

    @Test
    void errorControl() throws Exception {
        // A deep in-the-money call at sigma 1%: the payoffs S_T - 80 vary little, so even a walk
        // count that meets the tolerance by chance early gives a price near 100 - 80 e^-0.05.
        MonteCarlo mc = new MonteCarlo(new SimplePayoff(ExoticOptionsConstants.CALL, ExoticOptionsConstants.LONG, 80));
        // 23.901 is 100 - 80 e^-0.05.
        assertEquals(23.901, mc.singleMonteCarloWithErrorControl(1000000, -1, 1, 100, 0, 0.05, 0.01, 1, 0.95, 0.001), 3.5);
        // At most 1000 walks cannot meet a tolerance of 1e-9, and the method throws instead of
        // returning an estimate.
        assertThrows(ExoticOptionsException.class,
                () -> mc.singleMonteCarloWithErrorControl(1000, -1, 1, 100, 0, 0.05, 0.01, 1, 0.95, 1e-9));
    }

    @Test
    void correlatedAssetsKeepTheirOwnVolatility() throws Exception {
        double[][] correlation = {{1, 0.5}, {0.5, 1}};
        double price = longCall().multiMonteCarlo(40000, -1, 1, new double[] {100, 100}, 2, new double[] {0, 0}, 0.05,
                new double[] {0.2, 0.3}, correlation, 1);
        // The call pays on asset 0, so with volatility 0.2 it matches the one-asset Black-Scholes
        // value even though asset 1 moves with 0.3.
        assertEquals(CALL, price, 0.4);

        // exchange option max(S0 - S1, 0) of two assets with sigma 0.2 and correlation 0.5: its
        // volatility is sqrt(0.04 + 0.04 - 2 * 0.5 * 0.04) = 0.2, price 100 (N(0.1) - N(-0.1))
        PayoffFunction exchange = (time, s, path, n) -> Math.max(s[0] - s[1], 0);
        double exchangePrice = new MonteCarlo(exchange).multiMonteCarlo(40000, -1, 1, new double[] {100, 100}, 2,
                new double[] {0, 0}, 0.05, new double[] {0.2, 0.2}, new double[][] {{1, 0.5}, {0.5, 1}}, 1);
        // 100 (N(0.1) - N(-0.1)) = 100 (0.539828 - 0.460172) = 7.966.
        assertEquals(7.966, exchangePrice, 0.35);

        // with error control, a deep in-the-money call on asset 0 (see errorControl)
        MonteCarlo deepCall = new MonteCarlo(new SimplePayoff(ExoticOptionsConstants.CALL, ExoticOptionsConstants.LONG, 80));
        // Asset 0 has volatility 0.01, so the price is again 100 - 80 e^-0.05.
        assertEquals(23.901, deepCall.multiMonteCarloWithErrorControl(1000000, -1, 1, new double[] {100, 100}, 2,
                new double[] {0, 0}, 0.05, new double[] {0.01, 0.3}, new double[][] {{1, 0.5}, {0.5, 1}}, 1, 0.95, 0.001), 3.5);
    }

    @Test
    void invalidSimulations() throws Exception {
        MonteCarlo mc = longCall();
        // Path type 0, an empty asset list, and a correlation of 1 (whose matrix is singular) are
        // each refused.
        assertThrows(ExoticOptionsException.class, () -> mc.singleMonteCarlo(10, 0, 1, 100, 0, 0.05, 0.2, 1));
        assertThrows(ExoticOptionsException.class, () -> mc.multiMonteCarlo(10, -1, 1, new double[0], 0, new double[0], 0.05,
                new double[0], new double[0][0], 1));
        assertThrows(ExoticOptionsException.class, () -> mc.multiMonteCarlo(10, -1, 1, new double[] {100, 100}, 2,
                new double[] {0, 0}, 0.05, new double[] {0.2, 0.2}, new double[][] {{1, 1}, {1, 1}}, 1));
    }

    @Test
    void payoffSetLater() throws Exception {
        MonteCarlo mc = new MonteCarlo();
        // Without a payoff, pricing throws. Once the payoff is set, the zero-volatility put pays
        // 110 - 100 e^0.05, discounted.
        assertThrows(ExoticOptionsException.class, () -> mc.singleMonteCarlo(10, -1, 1, 100, 0, 0.05, 0.2, 1));
        mc.setPayoffFunction(new SimplePayoff(ExoticOptionsConstants.PUT, ExoticOptionsConstants.LONG, 110));
        assertEquals(Math.exp(-0.05) * (110 - 100 * Math.exp(0.05)), mc.singleMonteCarlo(2, -1, 1, 100, 0, 0.05, 0, 1), 1e-9);
    }

    @Test
    void datedPriceUsesTheBusinessDayFraction() throws Exception {
        double t = 260 / 252.0;
        double dated = longCall().singleMonteCarlo(2, -1, new GregorianCalendar(2026, 0, 5).getTime(),
                new GregorianCalendar(2027, 0, 4).getTime(), 100, 0, 0.05, 0, 1, new BusinessCalendar());
        // Over 260/252 years at volatility 0, the discounted call is e^(-rt) (100 e^(rt) - 100) =
        // 100 - 100 e^(-rt).
        assertEquals(100 - 100 * Math.exp(-0.05 * t), dated, 1e-9);
    }
}
