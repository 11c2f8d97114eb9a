/*
 * Supplies fixed boundary values for a one-factor option grid. The constructor stores the contract
 * style, side and market inputs, and getValueAt picks one of eight cases from them. The result
 * depends only on time, the upper flag and the stored fields; the variable, assets and
 * numberOfVariables arguments are not read.
 */
package syvodex.lib.finance.options.exotic;

/** 
* this is a very simple and hardcoded implementation of boundary conditions
*/
public class SimpleBoundaries extends Dirichlet implements DirichletBoundaries {
		/**
		 * European or American, call or put, and long or short; each is compared against
		 * ExoticOptionsConstants values in getValueAt.
		 */
		int		european_american;
		int	        call_put;
		int	        long_short;

                /**
                 * The strike, the asset level used at the upper boundary, and the two rates whose
                 * difference discounts the strike in the European cases.
                 */
                double strike_price;
                double max_asset_price;
                double interest;
                double dividend;


	public SimpleBoundaries(int european_american, 
				int call_put, 
				int long_short, 
				double strike_price,
				double max_asset_price,
	                        double interest,
				double dividend) throws Exception
	{
		this.european_american = european_american;
		this.call_put = call_put;
		this.long_short = long_short;
                this.strike_price = strike_price;
                this.max_asset_price = max_asset_price;
                this.interest = interest;
                this.dividend = dividend;

	    }

	/**
	 * The upper flag selects the boundary at max_asset_price; otherwise the lower boundary is
	 * returned. Each short case is the negation of its long case.
	 */
	public double getValueAt(double time, int variable, boolean upper, double[] assets, int numberOfVariables) {

                // European cases discount the strike by exp(-(interest-dividend)*time). For
                // example, strike 100, max 300, interest 0.05, dividend 0.01 and time 1 give 300 -
                // 100*exp(-0.04), about 300 - 96.08 = 203.92, on the upper side.
                if (european_american == ExoticOptionsConstants.EUROPEAN && call_put == ExoticOptionsConstants.CALL && long_short == ExoticOptionsConstants.LONG) {
                    if (upper)
		         return max_asset_price - (strike_price*Math.exp(-(interest-dividend)*time));
                    else
                         return 0.0;
                } else if (european_american == ExoticOptionsConstants.EUROPEAN && call_put == ExoticOptionsConstants.CALL && long_short == ExoticOptionsConstants.SHORT) {
                    if (upper)
                         return -(max_asset_price - (strike_price*Math.exp(-(interest-dividend)*time)));
                    else
			 return 0.0;
		} else if (european_american == ExoticOptionsConstants.EUROPEAN && call_put == ExoticOptionsConstants.PUT && long_short == ExoticOptionsConstants.LONG) {
                    if (upper)
                         return 0.0;
                    else
                         return strike_price*Math.exp(-(interest-dividend)*time);
		} else if (european_american == ExoticOptionsConstants.EUROPEAN && call_put == ExoticOptionsConstants.PUT && long_short == ExoticOptionsConstants.SHORT) {
                    if (upper)
                         return 0.0;
                    else
                         return -strike_price*Math.exp(-(interest-dividend)*time);
                } else if (european_american == ExoticOptionsConstants.AMERICAN && call_put == ExoticOptionsConstants.CALL && long_short == ExoticOptionsConstants.LONG) {
                    if (upper)
                         return max_asset_price - strike_price;
                    else
                         return 0.0;
                } else if (european_american == ExoticOptionsConstants.AMERICAN && call_put == ExoticOptionsConstants.CALL && long_short == ExoticOptionsConstants.SHORT) {
                    if (upper)
                         return -(max_asset_price - strike_price);
                    else
                         return 0.0;
                } else if (european_american == ExoticOptionsConstants.AMERICAN && call_put == ExoticOptionsConstants.PUT && long_short == ExoticOptionsConstants.LONG) {
                    if (upper)
                         return 0.0;
                     else
                         return strike_price;
                } else { 
                    if (upper)
                         return 0.0;
                     else
                         return -strike_price;
                }

        }

}
