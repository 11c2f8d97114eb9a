/*
 * Defines the payoff that the Monte Carlo simulation takes from final asset prices and tracked
 * path values.
 */
package syvodex.lib.finance.options.exotic;

import java.io.Serializable;

public interface PayoffFunction extends Serializable 
{
	public double getValueAt(double time, double[] assetPrice, double[] max_min, int n_vars) throws Exception;
}
