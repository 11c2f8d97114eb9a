/*
 * Computes the payoff of a binary option that pays the fixed amount high_payoff or nothing, with
 * the sign set by the position. getValueAt compares the first asset price with the strike and
 * picks one of four branches from the call_put and long_short codes.
 */
package syvodex.lib.finance.options.exotic;

public class BinaryPayoff implements PayoffFunction {
    int call_put;
    int long_short;
    double strike_price;
    double high_payoff;

    public BinaryPayoff(int call_put, int long_short, double strike_price, double high_payoff) throws Exception {
        this.call_put = call_put;
        this.long_short = long_short;
        this.strike_price = strike_price;
        this.high_payoff = high_payoff;
    }

    /**
     * Only assetPrice[0] is read. time, max_min and n_vars do not affect the payoff.
     */
    public double getValueAt(double time, double[] assetPrice, double[] max_min, int n_vars) {
        // A short position returns the negated amount. Example: strike 100, payoff 5, spot 100
        // gives 5 for a long call and -5 for a short call.
        if ((call_put == ExoticOptionsConstants.CALL) && (long_short ==
                ExoticOptionsConstants.LONG)) {
            // A spot equal to the strike pays for both calls and puts.
            if (assetPrice[0] >= strike_price) {
                return high_payoff;
            } else {
                return 0;
            }
        } else if ((call_put == ExoticOptionsConstants.CALL) && (long_short ==
                ExoticOptionsConstants.SHORT)) {
            if (assetPrice[0] >= strike_price) {
                return -high_payoff;
            } else {
                return 0;
            }
        } else if ((call_put == ExoticOptionsConstants.PUT) && (long_short ==
                ExoticOptionsConstants.LONG)) {
            if (assetPrice[0] <= strike_price) {
                return high_payoff;
            } else {
                return 0;
            }
        } else {
            // Reached for a short put and for any code pair the three tests above do not match, so
            // it pays -high_payoff at or below the strike.
            if (assetPrice[0] <= strike_price) {
                return -high_payoff;
            } else {
                return 0;
            }
        }
    }
}
