package syvodex.lib.finance.options;

import java.io.Serializable;
import java.util.Date;

import syvodex.lib.calendar.BusinessCalendar;
import syvodex.lib.calendar.cities.BusinessCalendarTimeConversions;

/**
 * Public delta calculator. Each method charges one demo credit and then forwards to the private
 * implementation. Dated overloads first turn the dates into a year fraction with the given
 * calendar.
 */
public class EuropeanDelta implements Serializable{

  /**
   * Set once by the constructor and never replaced. The implementation keeps no state, so the
   * results depend only on the arguments.
   */
  private EuropeanDeltaImplementation reference=null;

  /**
   * Every instance draws on the single static pool of 550 credits, so creating more instances does
   * not give more calls.
   */
  public EuropeanDelta(){
    reference = new EuropeanDeltaImplementation();
  }

  /**
   *Gives the Black-Scholes delta of European call contract
   *
   *@param spotPrice spot price of underlying asset
   *@param strikePrice Strike price of call
   *@param riskFreeRate risk-free interest rate
   *@param volatility Volatility or standard deviation of returns
   *@param startDate Option start date
   *@param maturityDate Option maturity date
   *@param calendar Business calendar characteristic for the basis in which the underlying trades
   */
  public double callDelta(double spotPrice,double strikePrice,double riskFreeRate,double volatility,Date startDate,Date maturityDate,BusinessCalendar calendar) throws EuropeanDeltaDemoException{
    payUp();
    // The dated and time-based overloads give the same delta when the calendar's year fraction
    // equals timeToMaturity. The credit is spent even if the date conversion throws.
    return reference.callDelta(spotPrice,strikePrice,riskFreeRate,volatility,BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate,maturityDate,calendar));
  }

   /**
   *Gives the Black-Scholes delta of European call contract
   *
   *@param spotPrice Spot price of underlying asset
   *@param strikePrice Strike price of call
   *@param riskFreeRate Risk-free interest rate
   *@param volatility Volatility or standard deviation of returns
   *@param timeToMaturity  Time to maturity of the option in years
   */
  public double callDelta(double spotPrice,double strikePrice,double riskFreeRate,double volatility,double timeToMaturity)throws EuropeanDeltaDemoException{
    payUp();
    return reference.callDelta(spotPrice,strikePrice,riskFreeRate,volatility,timeToMaturity);
  }

  /**
   *Gives the Black-Scholes delta of European put contract
   *
   *@param spotPrice Spot price of underlying asset
   *@param strikePrice Strike price of put
   *@param riskFreeRate Risk-free interest rate
   *@param volatility Volatility or standard deviation of returns
   *@param startDate Option start date
   *@param maturityDate Option maturity date
   *@param calendar Business calendar characteristic for the basis in which the underlying trades
   */
  public double putDelta(double spotPrice,double strikePrice,double riskFreeRate,double volatility,Date startDate,Date maturityDate, BusinessCalendar calendar) throws EuropeanDeltaDemoException{
      payUp();
    return reference.putDelta(spotPrice,strikePrice,riskFreeRate,volatility,BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate,maturityDate,calendar));
  }

  /**
   *Gives the Black-Scholes delta of European put contract
   */
  public double putDelta(double spotPrice,double strikePrice,double riskFreeRate,double volatility,double timeToMaturity)throws EuropeanDeltaDemoException{
    payUp();
    return reference.putDelta(spotPrice,strikePrice,riskFreeRate,volatility,timeToMaturity);
  }

    /**
   *Gives the Black-Scholes delta of European call contract given a constant continuous dividend yield
   *
   *@param dividendYield Continuous Dividend payment on underlying asset
   *@param spotPrice spot price of underlying asset
   *@param strikePrice Strike price of call
   *@param riskFreeRate  Risk-free interest rate
   *@param volatility Volatility or standard deviation of returns
   *@param startDate Option start date
   *@param maturityDate Option maturity date
   *@param calendar Business calendar characteristic for the basis in which the underlying trades
   */
  public double callDeltaWithYield(double dividendYield, double spotPrice,double strikePrice,double riskFreeRate,double volatility,Date startDate,Date maturityDate,BusinessCalendar calendar)throws EuropeanDeltaDemoException{
      payUp();
    return reference.callDeltaWithYield(dividendYield,spotPrice,strikePrice,riskFreeRate,volatility,BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate,maturityDate,calendar));
  }

  /**
   *Gives the Black-Scholes delta of European call contract given a constant continuous dividend yield
   *
   *@param dividendYield Continuous Dividend payment on underlying asset
   *@param spotPrice spot price of underlying asset
   *@param strikePrice Strike price of call
   *@param riskFreeRate  Risk-free interest rate
   *@param volatility Volatility or standard deviation of returns
   *@param timeToMaturity  Time to maturity of the option in years
   */
  public double callDeltaWithYield(double dividendYield, double spotPrice,double strikePrice,double riskFreeRate,double volatility,double timeToMaturity)throws EuropeanDeltaDemoException{
    payUp();
    return reference.callDeltaWithYield(dividendYield,spotPrice,strikePrice,riskFreeRate,volatility,timeToMaturity);
  }

  /**
   *Gives the Black-Scholes delta of European put contract given a constant continuous dividend yield
   *
   *@param dividendYield Continuous Dividend payment on underlying asset
   *@param spotPrice Spot price of underlying asset
   *@param strikePrice Strike price of put
   *@param riskFreeRate Risk-free interest rate
   *@param volatility Volatility or standard deviation of returns
   *@param startDate Option start date
   *@param maturityDate Option maturity date
   *@param calendar Business calendar characteristic for the basis in which the underlying trades
   */
  public double putDeltaWithYield(double dividendYield,double spotPrice,double strikePrice,double riskFreeRate,double volatility,Date startDate,Date maturityDate,BusinessCalendar calendar)throws EuropeanDeltaDemoException{
    payUp();
    return reference.putDeltaWithYield(dividendYield,spotPrice,strikePrice,riskFreeRate,volatility,BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate,maturityDate,calendar));
  }

  /**
   *Gives the Black-Scholes delta of European put contract given a constant continuous dividend yield
   *
   *@param dividendYield Continuous Dividend payment on underlying asset
   *@param spotPrice Spot price of underlying asset
   *@param strikePrice Strike price of put
   *@param riskFreeRate Risk-free interest rate
   *@param volatility Volatility or standard deviation of returns
   *@param timeToMaturity Time to maturity of the option in years
   */
  public double putDeltaWithYield(double dividendYield,double spotPrice,double strikePrice,double riskFreeRate,double volatility,double timeToMaturity)throws EuropeanDeltaDemoException{
    payUp();
    return reference.putDeltaWithYield(dividendYield,spotPrice,strikePrice,riskFreeRate,volatility,timeToMaturity);
  }

  /**
   *Gives the Black-Scholes delta for a portfolio that has been hedged by some shares
   *
   *@param optionsQuantity quantity of options written
   *@param optionDelta Option Delta
   */
  public double deltaOfPortfolio(double[] optionsQuantity,double[] optionDelta)throws OptionsException, EuropeanDeltaDemoException{
    // The credit is charged before the length check, so a call with mismatched arrays still uses
    // one up before OptionsException is thrown.
    payUp();
    return reference.deltaOfPortfolio(optionsQuantity, optionDelta);
  }

  /**
  *Gives the Black-Scholes delta for a European call contract on an index<p>
  *
  *@param indexPrice spot price of the index underlying the European call contract
  *@param strikePrice Strike price of call
  *@param dividendYieldIndex Continuous Index Dividend payment on underlying index
  *@param riskFreeRate Risk-free interest rate
  *@param volatilityIndex Volatility or standard deviation of returns of references index
  *@param startDate Option start date
  *@param maturityDate Option maturity date
  *@param calendar Business calendar characteristic for the basis in which the underlying trades
  */
  public double callDeltaOnIndex(double indexPrice,double strikePrice,double dividendYieldIndex,double riskFreeRate,double volatilityIndex, Date startDate, Date maturityDate, BusinessCalendar calendar)throws EuropeanDeltaDemoException{
    payUp();
    // The public order is index price, strike, yield, rate, but the implementation reorders these
    // into the yield-first order of callDeltaWithYield. Keep that mapping if the parameters
    // change.
    return reference.callDeltaOnIndex(indexPrice,strikePrice,dividendYieldIndex,riskFreeRate,volatilityIndex,BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate,maturityDate,calendar));
  }

  /**
  *Gives the Black-Scholes delta for a European call contract on an index<p>
  *
  *@param indexPrice spot price of the index underlying the European call contract
  *@param strikePrice strike price of call
  *@param dividendYieldIndex Continuous Index Dividend payment on underlying index
  *@param riskFreeRate  Risk-free interest rate
  *@param volatilityIndex Volatility or standard deviation of returns of references index
  *@param timeToMaturity Time to maturity of the option in years
  */
  public double callDeltaOnIndex(double indexPrice,double strikePrice,double dividendYieldIndex,double riskFreeRate,double volatilityIndex,double timeToMaturity)throws EuropeanDeltaDemoException{
    payUp();
    return reference.callDeltaOnIndex(indexPrice,strikePrice,dividendYieldIndex,riskFreeRate,volatilityIndex,timeToMaturity);
  }

  /**
  *Gives the Black-Scholes delta for a European Put contract on an index<p>
  *
  *@param spotPrice spot price of the index underlying the European Put contract
  *@param strikePrice strike price of Put
  *@param dividendYieldIndex continuous Index Dividend payment on underlying index
  *@param riskFreeRate Risk-free interest rate
  *@param volatilityIndex Volatility or standard deviation of returns of references index
  *@param startDate Option start date
  *@param maturityDate Option maturity date
  *@param calendar Business calendar characteristic for the basis in which the underlying trades
  */
  public double putDeltaOnIndex(double spotPrice,double strikePrice,double dividendYieldIndex,double riskFreeRate,double volatilityIndex,Date startDate, Date maturityDate,BusinessCalendar calendar)throws EuropeanDeltaDemoException{
    payUp();
    return reference.putDeltaOnIndex(spotPrice,strikePrice,dividendYieldIndex,riskFreeRate,volatilityIndex,BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate,maturityDate,calendar));
  }

  /**
  *Gives the Black-Scholes delta for a European Put contract on an index<p>
  *
  *@param spotPrice spot price of the index underlying the European Put contract
  *@param strikePrice strike price of Put
  *@param dividendYieldIndex continuous Index Dividend payment on underlying index
  *@param riskFreeRate  Risk-free interest rate
  *@param volatilityIndex Volatility or standard deviation of returns of references index
  *@param timeToMaturity Time to maturity of the option in years
  */
  public double putDeltaOnIndex(double spotPrice,double strikePrice,double dividendYieldIndex,double riskFreeRate,double volatilityIndex, double timeToMaturity)throws EuropeanDeltaDemoException{
    payUp();
    return reference.putDeltaOnIndex(spotPrice,strikePrice,dividendYieldIndex,riskFreeRate,volatilityIndex,timeToMaturity);
  }

  /**
  *Gives the Garman and Kohlhagen delta for a European call contract on a currency <p>
  *
  *@param exchangeRate Exchange rate of Currency versus reference Currency
  *@param strikePrice Strike price of call
  *@param riskFreeRateDomestic Constant risk-free interest rate
  *@param foreignRate Foreign correspondent of domestic interest rate
  *@param volatilityCurrency Volatility or standard deviation of returns of references currency
  *@param startDate Option start date
  *@param maturityDate Option maturity date
  *@param calendar Business calendar characteristic for the basis in which the underlying trades
  */
  public double callDeltaOnCurrency(double exchangeRate,double strikePrice,double riskFreeRateDomestic,double foreignRate,double volatilityCurrency,Date startDate, Date maturityDate,BusinessCalendar calendar)throws EuropeanDeltaDemoException{
    payUp();
    // The argument order is domestic rate then foreign rate. The implementation moves the foreign
    // rate into the yield slot and the domestic rate into the risk-free slot.
    return reference.callDeltaOnCurrency(exchangeRate,strikePrice,riskFreeRateDomestic,foreignRate,volatilityCurrency,BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate,maturityDate,calendar));
  }

  /**
  *Gives the Garman and Kohlhagen delta for a European call contract on a currency <p>
  *
  *@param exchangeRate Exchange rate of Currency versus reference Currency
  *@param strikePrice Strike price of call
  *@param riskFreeRateDomestic Domestic risk-free rate
  *@param foreignRate Foreign currency risk-free rate
  *@param volatilityCurrency Volatility or standard deviation of returns of references currency
  *@param timeToMaturity Time to maturity of the option in years
  */
  public double callDeltaOnCurrency(double exchangeRate,double strikePrice,double riskFreeRateDomestic,double foreignRate,double volatilityCurrency,double timeToMaturity)throws EuropeanDeltaDemoException{
    payUp();
    return reference.callDeltaOnCurrency(exchangeRate,strikePrice,riskFreeRateDomestic,foreignRate,volatilityCurrency,timeToMaturity);
  }


  /**
  *Gives the Garman and Kohlhagen delta for a European Put contract on a currency<p>
  *
  *@param exchangeRate Exchange rate of Currency versus reference Currency
  *@param strikePrice Strike price of Put
  *@param riskFreeRateDomestic Constant risk-free interest rate
  *@param foreignRate Foreign correspondent of domestic interest rate
  *@param volatilityCurrency Volatility or standard deviation of returns of references currency
  *@param startDate Option start date
  *@param maturityDate Option maturity date
  *@param calendar Business calendar characteristic for the basis in which the underlying trades
  */
  public double putDeltaOnCurrency(double exchangeRate,double strikePrice,double riskFreeRateDomestic,double foreignRate,double volatilityCurrency,Date startDate, Date maturityDate,BusinessCalendar calendar)throws EuropeanDeltaDemoException{
    payUp();
    return reference.putDeltaOnCurrency(exchangeRate,strikePrice,riskFreeRateDomestic,foreignRate,volatilityCurrency,BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate,maturityDate,calendar));
  }


  /**
  *Gives the Garman and Kohlhagen delta for a European Put contract on a currency<p>
  *
  *@param exchangeRate Exchange rate of Currency versus reference Currency
  *@param strikePrice strike price of Put
  *@param riskFreeRateDomestic  Risk-free interest rate
  *@param foreignRate Foreign correspondent of domestic interest rate
  *@param volatilityCurrency Volatility or standard deviation of returns of references currency
  *@param timeToMaturity Time to maturity of the option in years
  */
  public double putDeltaOnCurrency(double exchangeRate,double strikePrice,double riskFreeRateDomestic,double foreignRate,double volatilityCurrency,double timeToMaturity)throws EuropeanDeltaDemoException{
    payUp();
    return reference.putDeltaOnCurrency(exchangeRate,strikePrice,riskFreeRateDomestic,foreignRate,volatilityCurrency,timeToMaturity);
  }


  /**
  *Gives the Black delta for a European call contract on a Futures<p>
  *
  *@param futuresPrice futures price of underlying asset
  *@param strikePrice strike price of call
  *@param riskFreeRateDomestic domestic risk-free rate
  *@param volatilityFutures Volatility or standard deviation of returns of references Futures
  *@param startDate Option start date
  *@param maturityDate Option maturity date
  *@param calendar Business calendar characteristic for the basis in which the underlying trades
  */
  public double callDeltaOnFutures(double futuresPrice,double strikePrice,double riskFreeRateDomestic,double volatilityFutures,Date startDate, Date maturityDate, BusinessCalendar calendar)throws EuropeanDeltaDemoException{
    payUp();
    return reference.callDeltaOnFutures(futuresPrice,strikePrice,riskFreeRateDomestic,volatilityFutures,BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate,maturityDate,calendar));
  }


  /**
  *Gives the Black delta for a European call contract on a Futures<p>
  *
  *@param futuresPrice futures price of underlying asset
  *@param strikePrice Strike price of call
  *@param riskFreeRateDomestic Domestic risk-free rate
  *@param volatilityFutures Volatility or standard deviation of returns of references futures
  *@param timeToMaturity Time to maturity of the option in years
  */
  public double callDeltaOnFutures(double futuresPrice,double strikePrice,double riskFreeRateDomestic,double volatilityFutures,double timeToMaturity)throws EuropeanDeltaDemoException{
    payUp();
    return reference.callDeltaOnFutures(futuresPrice,strikePrice,riskFreeRateDomestic,volatilityFutures,timeToMaturity);
  }


  /**
  *Gives the Black delta for a European Put contract on a Futures<p>
  *
  *@param futuresPrice futures price of underlying asset
  *@param strikePrice Strike price of put
  *@param riskFreeRateDomestic domestic risk-free rate
  *@param volatilityFutures Volatility or standard deviation of returns of references Futures
  *@param startDate Option start date
  *@param maturityDate Option maturity date
  *@param calendar Business calendar characteristic for the basis in which the underlying trades
  */
  public double putDeltaOnFutures(double futuresPrice,double strikePrice,double riskFreeRateDomestic,double volatilityFutures,Date startDate, Date maturityDate,BusinessCalendar calendar)throws EuropeanDeltaDemoException{
    payUp();
    return reference.putDeltaOnFutures(futuresPrice,strikePrice,riskFreeRateDomestic,volatilityFutures,BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate,maturityDate,calendar));
  }



  /**
  *Gives the Black delta for a European Put contract on a Futures<p>
  *
  *@param futuresPrice futures price of underlying asset
  *@param strikePrice strike price of put
  *@param riskFreeRateDomestic domestic risk-free rate
  *@param volatilityFutures Volatility or standard deviation of returns of references future
  *@param timeToMaturity Time to maturity of the option in years
  */
  public double putDeltaOnFutures(double futuresPrice,double strikePrice,double riskFreeRateDomestic,double volatilityFutures,double timeToMaturity)throws EuropeanDeltaDemoException{
    payUp();
    return reference.putDeltaOnFutures(futuresPrice,strikePrice,riskFreeRateDomestic,volatilityFutures,timeToMaturity);
  }

  /**
   * Holds the formulas behind the public methods and keeps no state. Index and currency deltas
   * reuse the yield formulas, and futures deltas discount at the domestic rate. No input is
   * checked.
   */
  private static class EuropeanDeltaImplementation implements Serializable{

    //------------------------------Black-Scholes  Delta -------------------------------------------
    /**
     *Computes the Black-Scholes delta of European call option
     *
     */
    public double callDelta(double spotPrice,double strikePrice,double riskFreeRate,double sigma,double t){
        // The call delta is just the cumulative normal of d1, so it falls between 0 and 1 whenever
        // that function returns a probability.
        final double d1=PrivateMethods.d_1(spotPrice, strikePrice, riskFreeRate,sigma, t);
        return PrivateMethods.cumulativeNormalDistribution(d1);
    }

    /**
     *Computes the Black-Scholes delta of European put option
     */
    public double putDelta(double spotPrice,double strikePrice,double riskFreeRate,double sigma,double t){
       final double d1=PrivateMethods.d_1(spotPrice, strikePrice, riskFreeRate,sigma, t);
        // Subtracting one makes the put delta exactly the call delta minus one for the same
        // inputs: a call delta of 0.6 gives a put delta of -0.4.
        return PrivateMethods.cumulativeNormalDistribution(d1)- 1;
    }

//------------------------------Delta with Yield q ----------------------------------------------------
    /**
     *Computes the Black-Scholes delta of European call option
     */
    public double callDeltaWithYield(double continuousDividendYield,double spotPrice,double strikePrice,double riskFreeRate,double sigma,double t){
      // The e^(-qt) factor shrinks the no-yield delta: q=0.03, t=1 gives a factor of about 0.9704,
      // so N=0.6 becomes about 0.582. With q=0 this matches callDelta only if dc_1 then equals
      // d_1.
      final double dc1=PrivateMethods.dc_1(continuousDividendYield,spotPrice,strikePrice,riskFreeRate,sigma, t);
      return Math.exp(-continuousDividendYield*t)*PrivateMethods.cumulativeNormalDistribution(dc1);
    }

    /**
     *Computes the Black-Scholes delta of European put option
     */
    public double putDeltaWithYield(double continuousDividendYield,double spotPrice,double strikePrice,double riskFreeRate,double sigma,double t){
        final double dc1=PrivateMethods.dc_1(continuousDividendYield,spotPrice,strikePrice,riskFreeRate,sigma, t);
        final double cNC1=PrivateMethods.cumulativeNormalDistribution(dc1);
      // This equals the call delta with yield minus e^(-qt). With q=0.03, t=1 and N=0.6, it gives
      // 0.9704*(-0.4), about -0.388.
      return Math.exp(-continuousDividendYield*t)*(cNC1- 1);
    }

    /**
     *Computes the Black-Scholes delta for a portfolio that has been hedged by some shares
     */
    public double deltaOfPortfolio(double[] optionsQuantity,double[] optionDelta)throws OptionsException{
        // Each quantity is paired with the delta at the same index, so both arrays must be the
        // same length and in the same order. Null arrays fail here with NullPointerException.
        if (optionsQuantity.length!=optionDelta.length) {
            throw new OptionsException("The number of options is not equal to the number of deltas");
        }
        int n= optionsQuantity.length;
        double portfolioDelta=0.0;
        // A weighted sum: quantities {100, -50} with deltas {0.6, 0.4} give 60 - 20 = 40. Empty
        // arrays return 0.0. No quantity sign is applied other than the one passed in.
        for(int i=0;i<n;i++){
            portfolioDelta+=optionsQuantity[i]*optionDelta[i];
        }
        return portfolioDelta;
    }

    /**
     *Computes Black-Scholes delta of European call option on Index
     */
    public double callDeltaOnIndex(double spotPrice, double strikePrice, double dividendYieldIndex, double riskFreeRate,double volatilityIndex, double t){
      // An index call is treated as a call on an asset paying a continuous yield equal to the
      // index dividend yield.
      return callDeltaWithYield(dividendYieldIndex, spotPrice,strikePrice,riskFreeRate,volatilityIndex,t);
    }

    /**
     *Computes Black-Scholes delta of European Put option on Index
     */
    public double putDeltaOnIndex(double spotPrice, double strikePrice, double dividendYieldIndex, double riskFreeRate,double volatilityIndex, double t){
      // The index put uses the same mapping as the call, so it equals the index call delta minus
      // e^(-qt).
      return putDeltaWithYield(dividendYieldIndex, spotPrice,strikePrice,riskFreeRate,volatilityIndex,t);
    }

    /**
     *Computes the Garman&Kohlhagen delta of European call option on a Currency
     *
     *@param exchangeRate Exchange rate of Currency versus reference Currency
     *@param strikePrice Strike price of call
     *@param  riskFreeRateDomestic Domestic risk-free rate
     *@param foreignRate Foreign risk-free rate
     *@param volatilityCurrency Volatility or standard deviation of returns of references currency
     *@param t Time to maturity of the option in years
     */
    public double callDeltaOnCurrency(double exchangeRate, double strikePrice, double riskFreeRateDomestic, double foreignRate, double volatilityCurrency, double t){
      // Garman-Kohlhagen delta via the yield formula: the foreign rate fills the dividend-yield
      // slot and the domestic rate the risk-free slot. Swapping the two rates changes the result.
      return callDeltaWithYield(foreignRate, exchangeRate,strikePrice,riskFreeRateDomestic,volatilityCurrency,t);
    }


    /**
     *Computes the Garman&Kohlhagen delta of European Put option on Currency
     *
     */
    public double putDeltaOnCurrency(double exchangeRate, double strikePrice, double riskFreeRateDomestic, double foreignRate, double volatilityCurrency, double t){
      // The foreign rate is passed as the yield again, so this put delta equals the currency call
      // delta minus e^(-rf*t).
      return putDeltaWithYield(foreignRate, exchangeRate,strikePrice,riskFreeRateDomestic,volatilityCurrency,t);
    }

  /**
     *Computes the Black delta of European call option on Futures
     */
    public double callDeltaOnFutures(double futuresPrice, double strikePrice, double riskFreeRateDomestic,double volatilityFutures, double t){

      // df_1 is given no interest rate, since the futures price is used directly as the forward
      // level. The rate only enters below, through discounting.
      final double df1=PrivateMethods.df_1(futuresPrice, strikePrice,volatilityFutures,t);
      final double cNDF1=PrivateMethods.cumulativeNormalDistribution(df1);
      // Black delta with discounting at the domestic rate: r=0.05, t=0.5 gives a factor of about
      // 0.9753, so N=0.6 gives about 0.585.
      return Math.exp(-riskFreeRateDomestic*t)*(cNDF1);
    }

    /**
     *Computes the Black delta of European Put option on Futures
     */
    public double putDeltaOnFutures(double futuresPrice, double strikePrice, double riskFreeRateDomestic,double volatilityFutures, double t){
      final double df1=PrivateMethods.df_1(futuresPrice, strikePrice,volatilityFutures,t);
      final double cNDF1=PrivateMethods.cumulativeNormalDistribution(df1);
      // Uses the same discount factor as the call, so the futures put delta equals the futures
      // call delta minus e^(-rt).
      return Math.exp(-riskFreeRateDomestic*t)*(cNDF1-1);

    }
  }


    //Class protection section
  //All the class methods are protected with the
  //following limit of methods invocations
  /**
   *credit points left for the demo version
   */
  private static int creditsLeft=550;
  /**
   *controls when to start sending errors limit is reached or not (credit points left)
   *
   */
  private void payUp()throws EuropeanDeltaDemoException{
    // Calls 1 to 550 succeed and call 551 and every later one throw. The test for exactly zero
    // comes before the decrement, so the counter never goes below zero.
    if(creditsLeft==0){
      throw new EuropeanDeltaDemoException("The demo version of the `EuropeanDelta' class became unavailable after 550 method invocations. If you wish to pick up where you left off please restart this Virtual Machine instance.");
    }
    // The counter is static and is not serialized, so only reloading the class resets it.
    // Deserialized instances share the count already reached.
    creditsLeft--;
  }

}
