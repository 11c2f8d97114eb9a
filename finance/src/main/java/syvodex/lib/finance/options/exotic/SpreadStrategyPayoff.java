/*
 * Computes a two-strike spread payoff on the first asset price, built from calls when bull_bear
 * equals BULL and from puts otherwise.
 */
package syvodex.lib.finance.options.exotic;

public class SpreadStrategyPayoff implements PayoffFunction
{	
	 int		bull_bear;
	 double strike_price1;
	 double strike_price2;

	public SpreadStrategyPayoff(int bull_bear, 
				    double strike_price1,
				    double strike_price2) throws Exception
	{
		this.bull_bear = bull_bear;
           	this.strike_price1 = strike_price1;
		this.strike_price2 = strike_price2;
	}

	public double getValueAt(double time, double[] assetPrice, double[] max_min, int n_vars) 
  {
		 // The absolute value keeps the result non-negative whichever strike is larger. With
		 // strikes 100 and 120 and price 110, the bull case gives |0-10| = 10 and the bear case
		 // gives |10-0| = 10.
		 if (this.bull_bear == ExoticOptionsConstants.BULL)
				return Math.abs(Math.max(assetPrice[0]-strike_price2,0.0)-Math.max(assetPrice[0]-strike_price1,0.0));
     else
				return Math.abs(Math.max(strike_price2-assetPrice[0],0.0)-Math.max(strike_price1-assetPrice[0],0.0));
	}
}
