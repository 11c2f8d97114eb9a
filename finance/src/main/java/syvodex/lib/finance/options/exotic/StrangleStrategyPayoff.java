/*
 * Payoff of a put struck at strike_price1 plus a call struck at strike_price2 on x[0], negated for
 * any position code other than LONG.
 */
package syvodex.lib.finance.options.exotic;

public class StrangleStrategyPayoff implements PayoffFunction {
	int long_short;
	double strike_price1;
	double strike_price2;

	public StrangleStrategyPayoff(int long_short, double strike_price1, double strike_price2) throws Exception {
		this.long_short = long_short;
        this.strike_price1 = strike_price1;
		this.strike_price2 = strike_price2;
	}

	/**
	 * Only x[0] is read; with strikes 90 and 110, a long position pays 10 at x[0]=80 and 0 at
	 * x[0]=100.
	 */
	public double getValueAt(double t, double[] x, double[] y, int k) {
		// 0 = long position, otherwise short
		if (this.long_short==ExoticOptionsConstants.LONG)
			return Math.max(strike_price1 - x[0], 0) + Math.max(x[0] - strike_price2, 0);
		return -Math.max(strike_price1 - x[0], 0) - Math.max(x[0] - strike_price2, 0);
	}

	protected StrangleStrategyPayoff() throws Exception { }
}
