/*
 * Runs one calculation from each public class of the finance component and prints the result: a
 * futures price, a Black-Scholes call delta over a business-day span, a historical volatility, a
 * Monte Carlo call price and a grid of intrinsic values. Any checked exception from these calls
 * passes out of main.
 */
import java.util.Date;
import java.util.GregorianCalendar;

import syvodex.lib.calendar.BusinessCalendar;
import syvodex.lib.finance.futures.FuturesEvaluation;
import syvodex.lib.finance.options.EuropeanDelta;
import syvodex.lib.finance.options.Volatility;
import syvodex.lib.finance.options.exotic.ExoticOptionsConstants;
import syvodex.lib.finance.options.exotic.Function;
import syvodex.lib.finance.options.exotic.MonteCarlo;
import syvodex.lib.finance.options.exotic.ScenarioGrid;
import syvodex.lib.finance.options.exotic.SimplePayoff;

/**
 * A caller of the component: one result from each of its classes.
 */
public class Example {

  public static void main(String[] args) throws Exception {
    BusinessCalendar calendar = new BusinessCalendar();
    // The months are zero-based, so the span runs from a Monday to the Monday a year later; the
    // dated tests count 260 business days there, a year fraction of 260/252.
    Date start = new GregorianCalendar(2026, 0, 5).getTime();
    Date maturity = new GregorianCalendar(2027, 0, 4).getTime();

    FuturesEvaluation futures = new FuturesEvaluation();
    System.out.println("Futures price, spot 100, r 5%, dividend yield 3%, 2 years: "
        + futures.futuresPriceWithDividend(100, 0.03, 0.05, 2));

    EuropeanDelta delta = new EuropeanDelta();
    System.out.println("Call delta, S = K = 100, r 5%, sigma 20%, 2026-01-05 to 2027-01-04: "
        + delta.callDelta(100, 100, 0.05, 0.2, start, maturity, calendar));

    Volatility volatility = new Volatility();
    System.out.println("Historical volatility of 100, 102, 101, 103, 104: "
        + volatility.historicalEstimate(new double[] {100, 102, 101, 103, 104}));

    MonteCarlo monteCarlo = new MonteCarlo(
        new SimplePayoff(ExoticOptionsConstants.CALL, ExoticOptionsConstants.LONG, 100));
    System.out.println("Monte Carlo call price, S = K = 100, r 5%, sigma 20%, 1 year: "
        + monteCarlo.singleMonteCarlo(100000, ExoticOptionsConstants.NON_SPD, 1, 100, 0, 0.05, 0.2, 1));

    // intrinsic value of a call, max(S - K, 0), over spot (rows) and strike (columns)
    Function intrinsic = new Function() {
      public int getNVariables() {
        return 2;
      }

      public double getValueAt(double[] x) {
        return Math.max(x[0] - x[1], 0);
      }
    };
    // Rows move x[0] from base row 1 in steps of 10% of 100, giving spot 90, 100 and 110. Columns
    // move x[1] from base column 1 in steps of 5%, giving strike 95, 100 and 105. Row 110
    // therefore reads [15, 10, 5] and row 90 is all zeros.
    double[][] grid = new ScenarioGrid().evaluateGrid(intrinsic, 3, 3, 1, 1, 0, 1, 10, 5,
        new double[] {100, 100});
    System.out.println("Intrinsic value, spot 90/100/110 by strike 95/100/105:");
    for (int i = 0; i < grid.length; i++) {
      System.out.println("  " + java.util.Arrays.toString(grid[i]));
    }
  }
}
