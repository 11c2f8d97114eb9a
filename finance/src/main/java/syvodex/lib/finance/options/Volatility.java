package syvodex.lib.finance.options;

/**
 * This class provides standard statistical methods for estimating the implied volatility of asset returns.
 *
 * Warning : The Volatility demo service is now restricted to 600 calls.<br>
 */
public class Volatility implements java.io.Serializable {
    /**
     * The wrapper owns one stateless implementation object. Because it is serialized with the
     * instance, the helper class must stay Serializable.
     */
    private VolatilityImplementation reference = null;

    /**
     * Each instance gets its own implementation. The demo credit counter is static, so it is
     * shared by every instance in the JVM.
     */
    public Volatility() {
        reference = new VolatilityImplementation();
    }

    /**
     * It allows to change volatility quotes on a year basis and to get volatility quotes based on a specific business days convention.
     *
     *
     *
     *
     * @param sigma It is the volatility quote we want to re- scale.
     * @param days They are the days we want our volatility to be calibrated upon.
     * @param days_convention It is an integer allowing to identify the day's count convention.
     * @see OptionsConstants
     * @exception OptionsException If the days convention specified is invalid.
     * @return a re-scaled volatility data based on year and days units.
     */
    public double yearDaysRescaling(double sigma, double days, int days_convention) throws OptionsException, VolatilityDemoException {
        // The credit is spent before delegating. A call that then fails with OptionsException on
        // bad input has still used up one credit.
        payUp();
        return reference.yearDaysRescaling(sigma, days, days_convention);
    }

    /**
     * It translates a daily volatility into yearly volatility.
     *
     * @param sigma It is the volatility t we want to re-scale.
     * @param years They are the days we want our volatility to be calibrated upon.
     * @param days_convention It is an integer allowing to specifiy the days convention counting.
     * @return a re-scaled volatility data based on year and days units.
     */
    public double daysYearRescaling(double sigma, double years, int days_convention) throws OptionsException, VolatilityDemoException {
        payUp();
        return reference.daysYearRescaling(sigma, years, days_convention);
    }

    /**
     * It returns an estimate of the asset historical volatiltiy over a specified range.
     * Measurement is based on a reference index (asset, bond, equity index, commodity, fx rate,.etc.)
     * @param reference_index A collection of reference index over an historical range of dates.
     * @return An historical estimate of implied volatility data over a specified range.
     */
    public double historicalEstimate(double[] reference_index) throws VolatilityDemoException {
        payUp();
        return reference.historicalEstimate(reference_index);
    }

    /**
     * It returns an estimate of the asset historical volatiltiy over a specified range taking into account the impact of dividends.
     * Measurement is based on a reference index (asset, bond, equity index, commodity, fx rate,.etc.)
     * @param reference_index A collection of reference index over an historical range of dates.
     * @param asset_dividends Dividends paid by the underlying asset.
     * @return an historical estimate of implied volatility data over a specified range when the underlying asset pays dividends.
     */
    public double historicalEstimateWithDividends(double[] reference_index, double[] asset_dividends) throws OptionsException, VolatilityDemoException {
        payUp();
        return reference.historicalEstimateWithDividends(reference_index, asset_dividends);
    }

    /**
     *
     * It returns an estimate of the standard error of historical volatility.
     *
     * @return the standard error of the historical volatility estimate.
     * @param sigma Sampled historical volatility.
     * @param data Number of observations used to estimate sigma.
     */
    public double historicalEstimateStandardError(double sigma, double data) throws VolatilityDemoException {
        payUp();
        return reference.historicalEstimateStandardError(sigma, data);
    }


    /**
     *
     * It gives a weighted average estimation of the volatility of asset returns.
     *  @param sigma_0 Value of the long-term variance rate.
     * @param weight_0 Long term average weight assigned on the long term variance.
     * @param reference_index A collection of reference index over an historical range of dates.
     * @param daily_weights A collection of daily decay factors assigned to recent index mix, one for each return.

     * @return a rolling estimation of volatility based on reference index spanned over a certain amount of time and affected by a specified decay factor.
     */
    public double archVolatilityEstimate(double sigma_0, double weight_0, double[] reference_index, double[] daily_weights) throws OptionsException, VolatilityDemoException {
        payUp();
        return reference.archVolatilityEstimate(sigma_0, weight_0, reference_index, daily_weights);
    }

    /**
     * It retrieves the Exponentially Weighted Moving Averages of historical volatility
     * @param lambda Decay factor assigned to volatility's mixed estimate.
     * @param sigma_i Implied volatility at the i-day.
     * @param x_i Reference index value at last date.
     * @param x_i_1 Reference index value at yesterday.
     * @return Exponentially Weighted Moving Average of Arch volatility estimate.
     */
    public double ewmaVolatilityEstimate(double lambda, double sigma_i, double x_i, double x_i_1) throws VolatilityDemoException {
        payUp();
        return reference.ewmaVolatilityEstimate(lambda, sigma_i, x_i, x_i_1);
    }

    /**
     *
     * It gives an Exponentially Weighted Moving Average estimate of (instantaneous) volatility by induction on the time to maturity variable.
     *
     * @param lambda   Decay factor assigned to volatility's mixed estimate.
     * @param sigma Volatility at the i-day.
     * @param x_i Reference index value at last date.
     * @param x_i_1 Reference index value at yesterday.
     * @return an Exponentially Weighted Moving Average estimate of (instantaneous) volatility by induction on the time to maturity variable.
     */

    public double ewmaVolatilityEstimateInduction(double lambda, double sigma, double[] x_i, double[] x_i_1) throws VolatilityDemoException {
        payUp();
        return reference.ewmaVolatilityEstimateInduction(lambda, sigma, x_i, x_i_1);
    }

    /**
     *
     * It is an implementation of the ln(x_i/x_i_1) i-day return formula.
     *
     * @param x_i Underlying value at the i-day.
     * @param x_i_1 Underlying value at the i-minus-1-day.
     * @return a natural logarithm implementation of the i-day return w.r.t. the i-minus-1 day asset price.
     */
    public double returnDuringithDay(double x_i, double x_i_1) throws VolatilityDemoException {
        payUp();
        return reference.returnDuringithDay(x_i, x_i_1);
    }

    /**
     *
     * It returns the variance of asset returns.
     *
     * @param probs A set of probability odds.
     * @param returns Corresponding asset returns.
     * @return the variance of asset returns.
     */
    public double variance(double[] probs, double[] returns) throws VolatilityDemoException {
        payUp();
        return reference.variance(probs, returns);
    }

    /**
     *
     * It gives the variance of asset returns.
     *
     * @param data A collection of asset returns.
     *  @return the variance of asset returns.
     */
    public double variance(double[] data) throws VolatilityDemoException {
        payUp();
        return reference.variance(data);
    }

    /**
     *
     * Calculate the volatility estimate following the GARCH model.
     *
     * @param archValue Value of the long term variance rate.
     * @param archWeight Long term average weight assigned on the long term variance.
     * @param sigmaEstimate Last day implied volatility estimate.
     * @param sigmaWeight Weight assigned to last day implied volatility estimate.
     * @param price Last day underlying value.
     * @param lastPrice Yesterday's underlying value.
     * @param priceWeight Weight assigned to the underlying movement.
     * @return a GARCH model's estimation of implied volatility.
     */
    public double garchVolatilityEstimate(double archValue, double archWeight, double sigmaEstimate, double sigmaWeight, double price, double lastPrice, double priceWeight) throws OptionsException, VolatilityDemoException {
        payUp();
        return reference.garchVolatilityEstimate(archValue, archWeight, sigmaEstimate, sigmaWeight, price, lastPrice, priceWeight);
    }

    /**
     * Holds the actual formulas and keeps no state between calls, so every method depends only on
     * its arguments.
     */
    private static class VolatilityImplementation implements java.io.Serializable {
        /**
         * It allows to change volatility quotes on a year basis and to get volatility quotes based on a specific business days convention.
         *
         *
         *
         *
         * @param sigma It is the volatility quote we want to re- scale.
         * @param days They are the days we want our volatility to be calibrated upon.
         * @param days_convention It is an integer allowing to identify the day's count convention.
         * @see OptionsConstants
         * @exception OptionsException If the days convention specified is invalid.
         * @return a re-scaled volatility data based on year and days units.
         */

        public double yearDaysRescaling(double sigma, double days, int days_convention) throws OptionsException {
            int days_per_year = 0;
            switch (days_convention) {
                case 0:

                    days_per_year = 252;
                    break;
                case 1:

                    days_per_year = 360;
                    break;
                case 2:

                    days_per_year = 365;
                    break;
                default:

                    throw new OptionsException("Invalid annual day count convention. Please refer to the constants specified inside the OptionsConstants class.");
            }
            // days is a double, so the division is in floating point. Example: sigma 0.2, 63 days,
            // convention 0 gives sqrt(63/252) = 0.5, so the result is 0.1.
            return sigma * Math.sqrt(days / days_per_year);
        }

        /**
         * It translates a daily volatility into yearly volatility.
         *
         * @param sigma It is the volatility t we want to re-scale.
         * @param years They are the days we want our volatility to be calibrated upon.
         * @param days_convention It is an integer allowing to specifiy the days convention counting.
         * @return a re-scaled volatility data based on year and days units.
         */
        public double daysYearRescaling(double sigma, double years, int days_convention) throws OptionsException {
            int days_per_year = 0;
            switch (days_convention) {
                case 0:

                    days_per_year = 252;
                    break;
                case 1:

                    days_per_year = 360;
                    break;
                case 2:

                    days_per_year = 365;
                    break;
                default:

                    throw new OptionsException("Invalid annual day count convention. Please refer to the constants specified inside the OptionsConstants class.");
            }
            // The inverse scaling. Example: daily sigma 0.01, years 1, convention 0 gives 0.01 *
            // sqrt(252), about 0.159. A years value of 0 yields Infinity.
            return sigma * Math.sqrt(days_per_year / years);
        }

        /**
         * It reports volatility quotes on a year basis and to get volatility quotes based on a specific business days convention.
         *
         *
         *
         *
         * @param sigma It is the volatility quote we want to re- scale.
         * @param days They are the days we want our volatility to be calibrated upon.
         * @param days_convention It is an integer allowing the selection of the desired annual day count convention.
         * @see OptionsConstants
         * @exception OptionsException If the days convention specified is invalid.
         * @return a re-scaled volatility data based on year and days units.
         */
        public double volatilityTradingYearDaysRescaling(double sigma, double days, int days_convention) throws OptionsException {
            int days_per_year = 0;
            switch (days_convention) {
                case 0:

                    days_per_year = 252;
                    break;
                case 1:

                    days_per_year = 360;
                    break;
                case 2:

                    days_per_year = 365;
                    break;
                default:

                    throw new OptionsException("Invalid annual day count convention. Please refer to the constants specified inside the OptionsConstants class.");
            }
            // Same scaling as yearDaysRescaling, with the same three conventions and the same
            // exception for any other value.
            return sigma * Math.sqrt(days / days_per_year);
        }

        /**
         * It returns an estimate of the asset historical volatiltiy over a specified range.
         * Measurement is based on a reference index (asset, bond, equity index, commodity, fx rate,.etc.)
         * @param reference_index A collection of reference index over an historical range of dates.
         * @return An historical estimate of implied volatility data over a specified range.
         */
        public double historicalEstimate(double[] reference_index) {
            double sum_of_returns = 0;

            // One return is produced per adjacent pair, so n values give n - 1 returns. An empty
            // array fails here with NegativeArraySizeException.
            double[] returns = new double[reference_index.length - 1];

            for (int i = 0; i < reference_index.length - 1; i++) {
                returns[i] = Math.log(reference_index[i] / reference_index[i + 1]);    //calculating the log return

            }
            // we are then interested in calculating the average
            for (int i = 0; i < returns.length; i++) {
                sum_of_returns = sum_of_returns + returns[i];    //calculating the sum of returns

            }
            double average = sum_of_returns / returns.length;    //calculating the average w.r.t. a certain amount of observation

            // The squared deviations are divided by (returns - 1) below. At least three input
            // values are needed for that divisor to be positive. With exactly two it is zero and
            // the result is NaN.
            double std_deviation_estimate = 0;

            for (int i = 0; i < returns.length; i++) {
                //summing the squares of (returns-average)
                std_deviation_estimate = std_deviation_estimate + Math.pow(returns[i] - average, 2);

            }
            //computing historical volatility
            std_deviation_estimate = Math.sqrt((1 / ((double) returns.length - 1)) * std_deviation_estimate);

            return std_deviation_estimate;
        }

        /**
         * It returns an estimate of the asset historical volatiltiy over a specified range taking into account the impact of dividends.
         * Measurement is based on a reference index (asset, bond, equity index, commodity, fx rate,.etc.)
         * @param reference_index A collection of reference index over an historical range of dates.
         * @param asset_dividends Dividends paid by the underlying asset.
         * @return an historical estimate of implied volatility data over a specified range when the underlying asset pays dividends.
         */
        public double historicalEstimateWithDividends(double[] reference_index, double[] asset_dividends) throws OptionsException {
            // Prices and dividends are paired by index, so both arrays must have the same length.
            if (reference_index.length != asset_dividends.length) {
                throw new OptionsException("The number of asset prices must be equal to the number of dividends paid");
            }

            double[] adjusted_prices = new double[reference_index.length];
            double factor = 1;
            for (int i = 0; i < reference_index.length; i++) {
                // A dividend enters only the return of its own day, ln((x_i + d_i) / x_i_1) with
                // x_i_1 the next entry, so the later entries are scaled to give those returns.
                adjusted_prices[i] = reference_index[i] * factor;
                factor = factor * reference_index[i] / (reference_index[i] + asset_dividends[i]);
            }
            return historicalEstimate(adjusted_prices);
        }

        /**
         *
         * It returns an estimate of the standard error of historical volatility.
         *
         * @return the standard error of the historical volatility estimate.
         * @param sigma Sampled historical volatility.
         * @param data Number of observations used to estimate sigma.
         */

        public double historicalEstimateStandardError(double sigma, double data) {
            // Example: sigma 0.2 from 50 observations gives 0.2 / sqrt(100) = 0.02. A data value
            // of 0 yields Infinity.
            return sigma / Math.pow(2.0 * data, 0.5);
        }

        /**
         * It calculates the ith day return formula.
         *
         *
         *
         *
         *
         * @param x_i Current value of underlying asset.
         * @param x_i_1 Underlying asset value at last trading day.
         * @return the return of the underlying asset at the ith day.
         */
        public double returnDuringithDay(double x_i, double x_i_1) {
            // A zero or negative ratio gives -Infinity or NaN, which propagates into every
            // estimator built on this return.
            return Math.log(x_i / x_i_1);
        }

        /**
         * It gives a weighted average estimation of the volatility of asset returns.
         *
         *
         *
         * @param sigma_0 Value of the long-term variance rate.
         * @param weight_0 Long term average weight assigned on the long term variance.
         * @param reference_index A collection of reference index over an historical range of dates.
         *  @param daily_weights A collection of daily decay factors assigned to recent index mix.
         * @return a rolling estimation of volatility based on reference index spanned over a certain amount of time and affected by a specified decay factor.
         */
        public double archVolatilityEstimate(double sigma_0, double weight_0, double[] reference_index, double[] daily_weights) throws OptionsException {
            // n observations give n - 1 returns, one for each daily weight.
            if (reference_index.length != daily_weights.length + 1) {
                throw new OptionsException("The number of observations is not one more than the number of weights");
            }

            double weights = 0;
            double residual_variance = 0;

            for (int i = 0; i < daily_weights.length; i++) {
                weights = weights + daily_weights[i];
                //calculating the sum of weights
            }

            // The sum is compared up to floating-point rounding. weight_0 counts toward the total.
            if (Math.abs((weights + weight_0) - 1) > 1e-12) {
                throw new OptionsException("The sum of weights must be 1");
            }

            for (int i = 0; i < reference_index.length - 1; i++) {
                residual_variance = residual_variance + (daily_weights[i] * Math.pow(Math.log(reference_index[i] / reference_index[i + 1]), 2));
                //the daily conditional variance
            }

            // sigma_0 is used as a variance and is not squared. Only the square root of the
            // weighted total is a volatility.
            return Math.sqrt((weight_0 * sigma_0) + residual_variance);
            //final ARCH(m) volatility estimate
        }

        /**
         * It retrieves the Exponentially Weighted Moving Averages of historical volatility
         * @param lambda Decay factor assigned to volatility's mixed estimate.
         * @param sigma_i Volatility at the i-day.
         * @param x_i Reference index value at last date.
         * @param x_i_1 Reference index value at yesterday.
         * @return Exponentially Weighted Moving Average of Arch volatility estimate.
         */
        public double ewmaVolatilityEstimate(double lambda, double sigma_i, double x_i, double x_i_1) {
            // Example: lambda 0.94, sigma_i 0.01, prices 101 and 100 give r = ln(1.01) ≈ 0.00995.
            // The result is sqrt(0.94e-4 + 0.06 * 0.99e-4), about 0.0100.
            return Math.sqrt(lambda * (Math.pow(sigma_i, 2)) + (1 - lambda) * Math.pow(returnDuringithDay(x_i, x_i_1), 2));
        }

        /**
         *
         * It gives an Exponentially Weighted Moving Average estimate of (instantaneous) volatility by induction on the time to maturity variable.
         *
         *
         *
         *
         *
         * @param lambda   Decay factor assigned to volatility's mixed estimate.
         * @param sigma Volatility at the i-day.
         * @param x_i Reference index value at last date.
         * @param x_i_1 Reference index value at yesterday.
         * @return an Exponentially Weighted Moving Average estimate of (instantaneous) volatility by induction on the time to maturity variable.
         */

        public double ewmaVolatilityEstimateInduction(double lambda, double sigma, double[] x_i, double[] x_i_1) {
            //assuming a certain index (x_i) to be a t-times sequence.

            double post_sigma = 0;

            int time;

            // The loop length comes from x_i alone, so x_i_1 must be at least as long.
            time = x_i.length;

            for (int i = 0; i < time; i++) {
                post_sigma = post_sigma + (1 - lambda) * (Math.pow(lambda, i)) * Math.pow(returnDuringithDay(x_i[i], x_i_1[i]), 2);
            }

            // The seed sigma is damped by lambda^time, so the weights add up to 1. With no values
            // the sum is empty and the result is |sigma|.
            return Math.sqrt(post_sigma + Math.pow(lambda, time) * Math.pow(sigma, 2));

        }


        /**
         *
         * It returns the variance of asset returns.
         *
         * @param probs A set of probability odds.
         * @param returns Corresponding asset returns.
         * @return the variance of asset returns.
         */
        public double variance(double[] probs, double[] returns) {
            // This is the probability-weighted variance around sum(p * r). probs are not
            // normalised, so they should already sum to 1.
            return covariance(probs, returns, returns);
        }

        /**
         *
         * It gives the variance of asset returns.
         *
         * @param data A collection of asset returns.
         *  @return the variance of asset returns.
         */
        public double variance(double[] data) {
            // This is the population variance, divided by n and not n - 1. An empty array gives
            // NaN.
            return covariance(data, data);
        }

        /**
         *
         * Calculate the volatility estimate following the GARCH model.
         *
         * @param archValue Value of the long term variance rate.
         * @param archWeight Long term average weight assigned on the long term variance.
         * @param sigmaEstimate Last day implied volatility estimate.
         * @param sigmaWeight Weight assigned to last day implied volatility estimate.
         * @param price Last day underlying value.
         * @param lastPrice Yesterday's underlying value.
         * @param priceWeight Weight assigned to the underlying movement.
         * @return a GARCH model's estimation of implied volatility.
         */
        public double garchVolatilityEstimate(double archValue, double archWeight, double sigmaEstimate, double sigmaWeight, double price, double lastPrice, double priceWeight) throws OptionsException {
            // The weight sum may differ from 1 by floating-point rounding only.
            if (Math.abs((archWeight + sigmaWeight + priceWeight) - 1) > 1e-12) {
                throw new OptionsException("The sum of weights associated with the long term variance, previous estimate of the volatility and the asset price should be 1");
            }

            // archValue enters as a variance and sigmaEstimate is squared, so the three terms are
            // all variances before the root.
            return Math.sqrt(archWeight * archValue + priceWeight * Math.pow(returnDuringithDay(price, lastPrice), 2) + sigmaWeight * Math.pow(sigmaEstimate, 2));
        }

        /**
         *
         * Calculate the volatility estimate following the GARCH model.
         *
         *
         *
         *
         *
         * @param archValue Value of the long term variance rate.
         * @param archWeight Long term average weight assigned on the long term variance.
         * @param sigmaEstimate Last day implied volatility estimate.
         * @param sigmaWeight Weight assigned to last day implied volatility estimate.
         * @param residual Asset residual ln(S_t) - ln(S_t-1).
         * @param priceWeight Weight assigned to the underlying movement.
         * @return a GARCH model's estimation of implied volatility.
         */

        public double garchVolatilityEstimate(double archValue, double archWeight, double sigmaEstimate, double sigmaWeight, double residual, double priceWeight) throws OptionsException {
            if (Math.abs((archWeight + sigmaWeight + priceWeight) - 1) > 1e-12) {
                throw new OptionsException("The sum of weights associated with the long term variance,previous estimate of the volatility and the asset price should be 1");
            }

            // The residual is used as given, with no logarithm applied, unlike the price-based
            // overload.
            return Math.sqrt(archWeight * archValue + priceWeight * Math.pow(residual, 2) + sigmaWeight * Math.pow(sigmaEstimate, 2));
        }

        //utility functions

        //probability-weighted covariance between y and z, with x as the probabilities
        private double covariance(double[] x, double[] y, double[] z) {

            double covariance_value = 0;

            int n = x.length;

            for (int i = 0; i <= n - 1; i++) {

                // Both expected values are recomputed for every element, so the cost grows with
                // the square of the array length.
                covariance_value = covariance_value + (x[i] * (y[i] - expectedReturn(x, y)) * (z[i] - expectedReturn(x, z)));
            }

            return covariance_value;

        }

        //cross-product covariance
        private double covariance(double x[], double y[]) {

            double covariance_value = 0;

            double xMean = 0;
            double yMean = 0;

            int n = x.length;

            for (int i = 0; i <= n - 1; i++) {

                xMean = xMean + x[i];
                yMean = yMean + y[i];

            }

            xMean = xMean / n;
            yMean = yMean / n;

            for (int i = 0; i <= n - 1; i++) {
                covariance_value = covariance_value + (x[i] - xMean) * (y[i] - yMean);
            }

            // The sum is divided by n, giving the population covariance. Unequal lengths are not
            // checked: only x's length bounds the loops.
            covariance_value = covariance_value / n;

            return covariance_value;
        }

        //probability-weighted expected value of y, with x as the probabilities
        private double expectedReturn(double[] x, double[] y) {

            int n = x.length;

            double z = 0;

            for (int i = 0; i <= n - 1; i++) {
                z = z + x[i] * y[i];
            }

            // The weighted sum is not divided by the total of the weights in x.
            return z;

        }

        //arithmetic mean
        private double expectedReturn(double[] x) {

            int n = x.length;

            double z = 0;

            for (int i = 0; i <= n - 1; i++) {

                z = z + x[i];

            }

            return z / n;
        }
    } //end of helper class


//maximum count demo user


    private static int creditsLeft = 600;

    private void payUp() throws VolatilityDemoException {
        // The counter is static and never reset. Once 600 calls have been made across all
        // instances in this JVM, every further call throws until the JVM restarts. It is not
        // serialized with instances.
        if (creditsLeft == 0) {
            throw new VolatilityDemoException("The demo version of the `Volatility' class became unavailable after 600 method invocations. If you wish to pick up where you left off please restart this Virtual Machine instance.");
        }

        // The decrement happens after the zero check, so exactly 600 calls succeed.
        creditsLeft--;
    }

}
