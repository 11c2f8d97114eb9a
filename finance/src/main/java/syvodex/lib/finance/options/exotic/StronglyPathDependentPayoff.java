/*
 * Payoff of a path-dependent option chosen by three int codes compared with
 * ExoticOptionsConstants: strike or rate type, call or put, and long or short. For the STRIKE type
 * y[0] acts as the strike against x[0]; for the RATE type y[0] is compared with the fixed
 * strike_price. Each short result is the negated long value. Only x[0] and y[0] are read; t and k
 * are ignored.
 */
package syvodex.lib.finance.options.exotic;

public class StronglyPathDependentPayoff implements PayoffFunction {
	int call_put;
	int long_short;
	/**
	 * Selects which value plays the strike: y[0] under STRIKE, strike_price under RATE, which is
	 * the only case that reads strike_price.
	 */
	int strike_rate;
	double strike_price;

	public StronglyPathDependentPayoff(int call_put, int long_short, int strike_rate, double strike_price) throws Exception {
		this.call_put = call_put;
		this.long_short = long_short;
		this.strike_rate = strike_rate;
		this.strike_price = strike_price;
	}
	
	// strike_rate: 0 = floating strike, 1 = fixed strike; call_put: 0 = call, 1 = put; long_short: 0 = long, 1 = short
	public double getValueAt(double t, double[] x, double[] y, int k) {
		// Example: a STRIKE long call with x[0]=120 and y[0]=100 gives 20; a RATE long put with
		// strike_price 100 and y[0]=90 gives 10. Any code combination not matched above falls
		// through to the final branch.
		if ((strike_rate==ExoticOptionsConstants.STRIKE) &&
			(call_put==ExoticOptionsConstants.CALL) && (long_short==ExoticOptionsConstants.LONG))
			return Math.max(x[0] - y[0], 0);
                                                        else
		if (strike_rate==ExoticOptionsConstants.STRIKE &&
			(call_put==ExoticOptionsConstants.CALL) && (long_short==ExoticOptionsConstants.SHORT))
			return -Math.max(x[0] - y[0], 0);
                                                        else
		if (strike_rate==ExoticOptionsConstants.STRIKE &&
			(call_put==ExoticOptionsConstants.PUT) && (long_short==ExoticOptionsConstants.LONG))
			return Math.max(y[0] - x[0], 0);
                                                        else
		if (strike_rate==ExoticOptionsConstants.STRIKE && 
			(call_put==ExoticOptionsConstants.PUT) && (long_short==ExoticOptionsConstants.SHORT))
			return -Math.max(y[0] - x[0], 0);
                                                        else
		if (strike_rate==ExoticOptionsConstants.RATE &&
			(call_put==ExoticOptionsConstants.CALL) && (long_short==ExoticOptionsConstants.LONG))
			return Math.max(y[0] - strike_price, 0);
                                                        else
		if (strike_rate==ExoticOptionsConstants.RATE && 
			(call_put==ExoticOptionsConstants.CALL) && (long_short==ExoticOptionsConstants.SHORT))
			return -Math.max(y[0] - strike_price, 0);
                                                        else
		if (strike_rate==ExoticOptionsConstants.RATE && 
			(call_put==ExoticOptionsConstants.PUT) && (long_short==ExoticOptionsConstants.LONG))
			return Math.max(strike_price - y[0], 0);
                                                        else
			return -Math.max(strike_price - y[0], 0);
	}
}
