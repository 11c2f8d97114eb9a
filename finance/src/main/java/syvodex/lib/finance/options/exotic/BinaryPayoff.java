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
     * Only S[0] is read. t, Delta_t and path do not affect the payoff.
     */
    public double getValueAt(double t, double[] S, double[] Delta_t, int path) {
        if ((call_put == ExoticOptionsConstants.CALL) && (long_short ==
                ExoticOptionsConstants.LONG)) {
            // A spot equal to the strike pays for both calls and puts.
            if (S[0] >= strike_price) {
                return high_payoff;
            } else {
                return 0;
            }
        } else if ((call_put == ExoticOptionsConstants.CALL) && (long_short ==
                ExoticOptionsConstants.SHORT)) {
            if (S[0] >= strike_price) {
                return -high_payoff;
            } else {
                return 0;
            }
        } else if ((call_put == ExoticOptionsConstants.PUT) && (long_short ==
                ExoticOptionsConstants.LONG)) {
            if (S[0] <= strike_price) {
                return high_payoff;
            } else {
                return 0;
            }
        } else {
            if (S[0] <= strike_price) {
                return -high_payoff;
            } else {
                return 0;
            }
        }
    }
}
