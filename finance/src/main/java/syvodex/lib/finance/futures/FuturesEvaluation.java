package syvodex.lib.finance.futures;

import java.io.Serializable;
import java.util.Date;

import syvodex.lib.calendar.BusinessCalendar;
import syvodex.lib.calendar.cities.BusinessCalendarTimeConversions;

/**
 * This class provides a range of useful methods for calculating preliminary futures figures.
 *
 * For each method two versions are provided, one with dates, one with times to maturity. In both cases we assume that all input parameters
 * are expressed in the same time frame.
 *
 */

public class FuturesEvaluation implements Serializable{
  /**
   * Holds the formula object that every public method forwards to after charging one credit. It is
   * serialized along with this wrapper, since both classes implement Serializable.
   */
  private FuturesEvaluationImplementation reference=null;

  /**
   * Each instance builds its own implementation object, but the credit counter is static, so all
   * instances in the virtual machine share the same 350 calls.
   */
  public FuturesEvaluation(){
    reference= new FuturesEvaluationImplementation();
  }

  /**
   *Gives the aggregate position when two futures trading parties agree on the price at which they will buy/sell underlying asset at a given date in the future.
   *
   *@param longPosition Long position for a buying party
   *@param shortPosition Short position for a selling party
   */
  public int aggregatePosition(int longPosition,int shortPosition) throws FuturesEvaluationDemoException{
    // The credit is taken before any work is done, so a call whose later steps throw still uses
    // one up. Once the count reaches zero, no result is computed.
    payUp();
    return reference.aggregatePosition(longPosition,shortPosition);
  }

  /**
   *Gives the current futures price given spot price for an asset following from PIRR no arbitrage reasoning. No income.
   *
   *@param spotPrice Asset spot price
   *@param riskFreeRate  Constant risk-free interest rate
   *@param valuationDate Today's date
   *@param maturityDate Expiry date
   *@param calendar Business calendar characteristic for the currency/index basis in which the underlying trades
   */
  public double futuresPriceNoIncome(double spotPrice,double riskFreeRate,Date valuationDate,Date maturityDate,BusinessCalendar calendar) throws FuturesEvaluationDemoException{
    payUp();
    // The dated overload turns the two dates into a year fraction using the calendar, then applies
    // the same formula as the time-based overload. The credit is charged before that conversion
    // runs.
    return reference.futuresPriceNoIncome(spotPrice,riskFreeRate,BusinessCalendarTimeConversions.yearsBetweenAsDouble(valuationDate,maturityDate,calendar));
  }

  /**
   *Gives the current futures price given spot price for an asset following from PIRR no arbitrage reasoning. No income.
   *
   *@param spotPrice Asset spot price
   *@param riskFreeRate  Constant risk-free interest rate
   *@param timeToMaturity Time to maturity
   */
  public double futuresPriceNoIncome(double spotPrice,double riskFreeRate,double timeToMaturity) throws FuturesEvaluationDemoException{
    payUp();
    return reference.futuresPriceNoIncome(spotPrice,riskFreeRate,timeToMaturity);
  }

  /**
   *Gives the current futures price given spot price for an asset following from PIRR no arbitrage reasoning. Cash income "I".
   *
   *@param spotPrice Asset spot price
   *@param cashIncome Present value of cash income during the life of a futures contract
   *@param riskFreeRate  Constant risk-free interest rate
   *@param valuationDate Today's date
   *@param maturityDate Expiry date
   *@param calendar Business calendar characteristic for the currency/index basis in which the underlying trades
   */
  public double futuresPriceWithIncome(double spotPrice,double cashIncome,double riskFreeRate,Date valuationDate,Date maturityDate,BusinessCalendar calendar) throws FuturesEvaluationDemoException{
    payUp();
    return reference.futuresPriceWithIncome(spotPrice,cashIncome,riskFreeRate,BusinessCalendarTimeConversions.yearsBetweenAsDouble(valuationDate,maturityDate,calendar));

  }


  /**
   *Gives the current futures price given spot price for an asset following from PIRR no arbitrage reasoning. Cash income "I".
   *
   *@param spotPrice Asset spot price
   *@param cashIncome Present value of cash income during the life of a futures contract
   *@param riskFreeRate  Constant risk-free interest rate
   *@param timeToMaturity Time to maturity
   */
  public double futuresPriceWithIncome(double spotPrice,double cashIncome,double riskFreeRate,double timeToMaturity) throws FuturesEvaluationDemoException{
    payUp();
    return reference.futuresPriceWithIncome(spotPrice,cashIncome,riskFreeRate,timeToMaturity);
  }

  /**
   *Gives the current futures price given spot price for an asset following from PIRR no arbitrage reasoning. Constant proportional dividend yield "q".
   *
   *@param spotPrice Asset spot price
   *@param dividendYield Yearly dividend yield (in decimals)
   *@param riskFreeRate  Constant risk-free interest rate
   *@param valuationDate Today's date
   *@param maturityDate Expiry date
   *@param calendar Business calendar characteristic for the currency/index basis in which the underlying trades
   */
  public double futuresPriceWithDividend(double spotPrice,double dividendYield,double riskFreeRate,Date valuationDate,Date maturityDate,BusinessCalendar calendar) throws FuturesEvaluationDemoException{
    payUp();
    return reference.futuresPriceWithDividend(spotPrice,dividendYield,riskFreeRate,BusinessCalendarTimeConversions.yearsBetweenAsDouble(valuationDate,maturityDate,calendar));
  }

  /**
   *Gives the current futures price given spot price for an asset following from PIRR no arbitrage reasoning. Constant proportional dividend yield "q".
   *
   *@param spotPrice Asset spot price
   *@param dividendYield Yearly dividend yield (in decimals)
   *@param riskFreeRate  Constant risk-free interest rate
   *@param timeToMaturity Time to maturity in years
   */
  public double futuresPriceWithDividend(double spotPrice,double dividendYield,double riskFreeRate,double timeToMaturity) throws FuturesEvaluationDemoException{
    payUp();
    return reference.futuresPriceWithDividend(spotPrice,dividendYield,riskFreeRate,timeToMaturity);
  }

  /**
   *Gives the current futures price given spot price for an index following from PIRR no arbitrage reasoning. Constant proportional dividend yield "q".
   *
   *@param indexPrice Index spot price
   *@param dividendYieldIndex Index dividend yield
   *@param riskFreeRate  Constant risk-free interest rate
   *@param valuationDate Today's date
   *@param maturityDate Expiry date
   *@param calendar Business calendar characteristic for the currency/index basis in which the underlying trades
   */
  public double futureOnIndex(double indexPrice,double dividendYieldIndex,double riskFreeRate,Date valuationDate,Date maturityDate,BusinessCalendar calendar) throws FuturesEvaluationDemoException{
    payUp();
    return reference.futureOnIndex(indexPrice,dividendYieldIndex,riskFreeRate,BusinessCalendarTimeConversions.yearsBetweenAsDouble(valuationDate,maturityDate,calendar));

  }

  /**
   *Gives the current futures price given spot price for an index following from PIRR no arbitrage reasoning. Constant proportional dividend yield "q".
   *
   *@param indexPrice asset spot price
   *@param dividendYieldIndex index dividend yield
   *@param riskFreeRate constant risk-free interest rate
   *@param timeToMaturity time to maturity in years
   */
  public double futureOnIndex(double indexPrice,double dividendYieldIndex,double riskFreeRate,double timeToMaturity) throws FuturesEvaluationDemoException{
    payUp();
    return reference.futureOnIndex(indexPrice,dividendYieldIndex,riskFreeRate,timeToMaturity);
  }

  /**
   *Gives the current futures price given spot price for a currency following from PIRR no arbitrage reasoning.<P>
   *
   *@param exchangeRate asset spot price
   *@param foreignRate Foreign correspondent of domestic interest rate
   *@param riskFreeRateDomestic Domestic interest rate
   *@param valuationDate Today's date
   *@param maturityDate Expiry date
   *@param calendar Business calendar characteristic for the currency/index basis in which the underlying trades
   */
  public double futureOnCurrencies(double exchangeRate,double foreignRate,double riskFreeRateDomestic, Date valuationDate,Date maturityDate,BusinessCalendar calendar) throws FuturesEvaluationDemoException{
    payUp();
    return reference.futureOnCurrencies(exchangeRate,foreignRate,riskFreeRateDomestic,BusinessCalendarTimeConversions.yearsBetweenAsDouble(valuationDate,maturityDate,calendar));
  }

  /**
   *Gives the current futures price given spot price for a currency following from PIRR no arbitrage reasoning. <P>
   *
   *@param exchangeRate asset spot price
   *@param foreignRate Foreign correspondent of domestic interest rate
   *@param riskFreeRateDomestic Domestic interest rate
   *@param timeToMaturity time to maturity in years
   */
  public double futureOnCurrencies(double exchangeRate,double foreignRate,double riskFreeRateDomestic,double timeToMaturity) throws FuturesEvaluationDemoException{
    payUp();
    return reference.futureOnCurrencies(exchangeRate,foreignRate,riskFreeRateDomestic,timeToMaturity);
  }

  /**
   *Given Index Current Level, gives a gearing factor
   *@param indexCurrentLevel is index level at time of calculation of the gearing factor
   */
  public double gearing(double indexCurrentLevel) throws FuturesEvaluationDemoException{
    payUp();
    return reference.gearing(indexCurrentLevel);
  }

  /**
   * Holds the pricing formulas and keeps no state. No argument is checked, so NaN, infinite or
   * negative inputs go straight into the arithmetic.
   */
  private static class FuturesEvaluationImplementation implements Serializable{
    //-----------------------------Futures Evaluation-----------------------------
    /**
     *Gives the aggregate position when two futures trading parties agree on the price at which they will buy/sell underlying asset at a given date in the future.
     *
     *@param longPosition Long position for a buying party
     *@param shortPosition Short position for a selling party
     */
    public int aggregatePosition(int longPosition,int shortPosition){
      // The result is short minus long: long 10 and short 4 give -6. The int subtraction wraps
      // silently on overflow.
      return shortPosition -longPosition;
    }

    /**
     *Gives the current futures price given spot price for an asset following from PIRR no arbitrage reasoning. No income.
     *
     *@param spotPrice Asset spot price
     *@param riskFreeRate  Constant risk-free interest rate
     *@param t Time to maturity in years
     *
     */
    public double futuresPriceNoIncome(double spotPrice,double riskFreeRate,double t){
      // Continuous compounding of the spot: S=100, r=0.05, t=1 gives 100*e^0.05, about 105.13.
      // With t=0 the spot is returned unchanged.
      return spotPrice*Math.exp(riskFreeRate*t);
    }

    //-----------------------------Futures Evaluation with Income  I -----------------------

    /**
     *Gives the current futures price given spot price for an asset following from PIRR no arbitrage reasoning. Cash income "I".
     *
     *@param spotPrice Asset spot price
     *@param cashIncome Present value of cash income during the life of a futures contract
     *@param riskFreeRate  Constant risk-free interest rate
     *@param t Time to maturity in years
     */
    public double futuresPriceWithIncome(double spotPrice, double cashIncome,double riskFreeRate,double t){
      // The income is taken off the spot before compounding: S=100, I=5, r=0.05, t=1 gives
      // 95*e^0.05, about 99.87. An income larger than the spot gives a negative price.
      return (spotPrice-cashIncome)*Math.exp(riskFreeRate*t);
    }

    //-----------------------------Futures Evaluation with Income  q ----------------------
    /**
     *Gives the current futures price given spot price for an asset following from PIRR no arbitrage reasoning. Constant proportional dividend yield "q".
     *
     *@param spotPrice Asset spot price
     *@param continuousDividendYield Yearly dividend yield (in decimals)
     *@param riskFreeRate  Constant risk-free interest rate
     *@param t Time to maturity in years
     */
    public double futuresPriceWithDividend(double spotPrice,double continuousDividendYield, double riskFreeRate,double t){
      // The yield lowers the growth rate: S=100, r=0.05, q=0.03, t=2 gives 100*e^0.04, about
      // 104.08. When q exceeds r, the futures price is below the spot.
      return spotPrice*Math.exp((riskFreeRate-continuousDividendYield)*t);
    }

    //-------------------------------index Futures----------------------------------------------------
    /**
     *Gives the current futures price given spot price for an index following from PIRR no arbitrage reasoning.
     *
     *@param indexPrice asset spot price
     *@param dividendYield index dividend yield
     *@param riskFreeRate constant risk-free interest rate
     *@param time time to maturity in years
     */
    public double futureOnIndex(double indexPrice,double dividendYield,double riskFreeRate,double time){
      // This is the same formula as futuresPriceWithDividend, with the index level in place of the
      // spot and the index yield in place of q.
      return indexPrice*Math.exp((riskFreeRate-dividendYield)*time);
    }

    //-------------------------------Currency Futures -------------------------------------------------
    /**
     *Gives the current futures price given spot price for a currency following from PIRR no arbitrage reasoning.
     *
     *@param exchangeRate asset spot price
     *@param foreignRate Foreign correspondent of domestic interest rate
     *@param riskFreeRateDomestic Domestic interest rate
     *@param time time to maturity in years
     */
    public double futureOnCurrencies(double exchangeRate,double foreignRate,double riskFreeRateDomestic,double time){
      // The foreign rate acts as the yield: rate 1.2, domestic 0.05, foreign 0.02, t=1 gives
      // 1.2*e^0.03, about 1.2365.
      return exchangeRate*Math.exp((riskFreeRateDomestic-foreignRate)*time);
    }

    /**
     *Given Index Current Level, gives a gearing factor
     *@param indexCurrentLevel is index level at time of calculation of the gearing factor
     */
    public double gearing(double indexCurrentLevel){
      // A level of 5000 gives 0.02. This is floating-point division, so a level of zero returns
      // Infinity rather than throwing.
      return (100/indexCurrentLevel);
    }

  }

//Class protection section
  //All the class methods are protected with the
  //following limit of methods invocations
  /**
   *credit points left for the demo version
   */
  private static int creditsLeft=350;
  /**
   *controls when to start sending errors limit is reached or not (credit points left)
   */
  private void payUp()throws FuturesEvaluationDemoException{
    // The test is for exactly zero and comes before the decrement. Calls 1 to 350 succeed, call
    // 351 and every later one throw, and the counter never goes below zero.
    if(creditsLeft==0){
      throw new FuturesEvaluationDemoException("The demo version of the `FuturesEvaluation' class became unavailable after 350 method invocations. If you wish to pick up where you left off please restart this Virtual Machine instance.");
    }
    // Static fields are not serialized, so deserializing an instance neither restores nor resets
    // the count. It starts again only when the class is loaded afresh.
    creditsLeft--;
  }
}
