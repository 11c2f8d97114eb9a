package syvodex.lib.finance.options;

/**
 * The Black-Scholes terms shared by the delta formulas.
 */
class PrivateMethods {

  /**
   * d1 = (ln(S/K) + (r + sigma^2/2) t) / (sigma sqrt(t)).
   */
  static double d_1(double spotPrice, double strikePrice, double riskFreeRate, double sigma, double t) {
    return (Math.log(spotPrice/strikePrice)+(riskFreeRate+sigma*sigma/2)*t)/(sigma*Math.sqrt(t));
  }

  /**
   * d1 with a continuous yield q: the rate becomes r - q.
   */
  static double dc_1(double continuousDividendYield, double spotPrice, double strikePrice, double riskFreeRate, double sigma, double t) {
    return d_1(spotPrice, strikePrice, riskFreeRate-continuousDividendYield, sigma, t);
  }

  /**
   * d1 of the Black formula: (ln(F/K) + sigma^2 t/2) / (sigma sqrt(t)).
   */
  static double df_1(double futuresPrice, double strikePrice, double sigma, double t) {
    return d_1(futuresPrice, strikePrice, 0, sigma, t);
  }

  /**
   * The standard normal distribution function, by the polynomial approximation 26.2.17 of
   * Abramowitz and Stegun (error below 7.5e-8).
   */
  static double cumulativeNormalDistribution(double x) {
    final double k=1/(1+0.2316419*Math.abs(x));
    final double poly=k*(0.319381530+k*(-0.356563782+k*(1.781477937+k*(-1.821255978+k*1.330274429))));
    final double tail=Math.exp(-x*x/2)/Math.sqrt(2*Math.PI)*poly;
    return x>=0 ? 1-tail : tail;
  }
}
