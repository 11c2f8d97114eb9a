/*
 * Each test spends one class's whole demo allowance with cheap calls, then expects the next call
 * to throw that class's demo exception. In four tests the throwing call goes to a fresh instance,
 * so the count is kept per class, not per object. That is why each test class needs its own JVM:
 * otherwise calls made by other test classes would use up the same allowance.
 */
package syvodex.lib.finance;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import syvodex.lib.finance.futures.FuturesEvaluation;
import syvodex.lib.finance.futures.FuturesEvaluationDemoException;
import syvodex.lib.finance.options.EuropeanDelta;
import syvodex.lib.finance.options.EuropeanDeltaDemoException;
import syvodex.lib.finance.options.Volatility;
import syvodex.lib.finance.options.VolatilityDemoException;
import syvodex.lib.finance.options.exotic.Function;
import syvodex.lib.finance.options.exotic.MonteCarlo;
import syvodex.lib.finance.options.exotic.MonteCarloDemoException;
import syvodex.lib.finance.options.exotic.ScenarioGrid;
import syvodex.lib.finance.options.exotic.ScenarioGridDemoException;

/**
 * Spends each class's demo credits; runs in a JVM of its own, as every test class does here.
 */
class DemoCreditsTest {

    @Test
    void futuresEvaluationStopsAfter350Calls() throws Exception {
        FuturesEvaluation futures = new FuturesEvaluation();
        for (int i = 0; i < 350; i++)
            futures.gearing(5000);
        // The 350 calls use up the allowance, and a new FuturesEvaluation still throws on the next
        // call.
        assertThrows(FuturesEvaluationDemoException.class, () -> new FuturesEvaluation().gearing(5000));
    }

    @Test
    void europeanDeltaStopsAfter550Calls() throws Exception {
        EuropeanDelta delta = new EuropeanDelta();
        for (int i = 0; i < 550; i++)
            delta.callDelta(100, 100, 0.05, 0.2, 1);
        assertThrows(EuropeanDeltaDemoException.class, () -> new EuropeanDelta().callDelta(100, 100, 0.05, 0.2, 1));
    }

    @Test
    void volatilityStopsAfter600Calls() throws Exception {
        Volatility volatility = new Volatility();
        for (int i = 0; i < 600; i++)
            volatility.returnDuringithDay(110, 100);
        assertThrows(VolatilityDemoException.class, () -> new Volatility().returnDuringithDay(110, 100));
    }

    @Test
    void monteCarloStopsAfter900Calls() throws Exception {
        MonteCarlo mc = new MonteCarlo();
        // setPayoffFunction counts as a call just as a pricing call does, and all 900 calls with
        // null must succeed.
        for (int i = 0; i < 900; i++)
            mc.setPayoffFunction(null);
        assertThrows(MonteCarloDemoException.class, () -> new MonteCarlo().singleMonteCarlo(1, -1, 1, 100, 0, 0.05, 0.2, 1));
    }

    @Test
    void scenarioGridStopsAfter100Calls() throws Exception {
        Function f = new Function() {
            public int getNVariables() {
                return 1;
            }

            public double getValueAt(double[] x) {
                return x[0];
            }
        };
        ScenarioGrid grid = new ScenarioGrid();
        // Unlike the other tests, the 101st call goes to the same ScenarioGrid instance, again on
        // a 1 by 1 grid.
        for (int i = 0; i < 100; i++)
            grid.evaluateGrid(f, 1, 1, 0, 0, 0, 0, 1, 1, new double[] {1});
        assertThrows(ScenarioGridDemoException.class, () -> grid.evaluateGrid(f, 1, 1, 0, 0, 0, 0, 1, 1, new double[] {1}));
    }
}
