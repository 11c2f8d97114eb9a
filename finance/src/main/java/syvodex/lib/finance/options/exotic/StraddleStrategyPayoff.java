/*
 * Strangle with both strikes equal, so a long position pays |x[0] - strike|; with strike 100 it
 * pays 10 at 90 or 110.
 */
package syvodex.lib.finance.options.exotic;

public class StraddleStrategyPayoff extends StrangleStrategyPayoff implements PayoffFunction {
	public StraddleStrategyPayoff(int long_short, double strike_price1) throws Exception {
		this.long_short = long_short;
        this.strike_price1 = strike_price1;
		this.strike_price2 = strike_price1;
	}
}
