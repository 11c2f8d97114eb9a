/*
 * Computes a plain call or put payoff at expiry from the first asset price, with the sign flipped
 * for a short position.
 */
package syvodex.lib.finance.options.exotic;

public class SimplePayoff implements PayoffFunction {
	
	int		call_put;
	int	        long_short;

	double strike_price;

	public SimplePayoff(int call_put, 
			                int long_short,
			                double strike_price) throws Exception
	{
		this.call_put = call_put;
		this.long_short = long_short;
           	this.strike_price = strike_price;
	}

	/**
	 * Only assetPrice[0] is read. With strike 100 and price 110, a long call gives 10, a short
	 * call gives -10 and a long put gives 0. Any combination other than the first three falls to
	 * the short put case.
	 */
	public double getValueAt(double time, double[] assetPrice, double[] max_min, int n_vars) {

		if (this.call_put == ExoticOptionsConstants.CALL && this.long_short == ExoticOptionsConstants.LONG) 
				return Math.max(assetPrice[0]-strike_price,0.0);
		else if (this.call_put == ExoticOptionsConstants.CALL && this.long_short == ExoticOptionsConstants.SHORT) 
				return -Math.max(assetPrice[0]-strike_price,0.0);
		else if (this.call_put == ExoticOptionsConstants.PUT && this.long_short == ExoticOptionsConstants.LONG) 
				return Math.max(strike_price-assetPrice[0],0.0);
		else
				return -Math.max(strike_price-assetPrice[0],0.0);

        }
}
