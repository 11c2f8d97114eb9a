package syvodex.lib.finance.options.exotic;

/**
 * Numerical helpers of the Monte Carlo simulation.
 */
class Util {

    /**
     * The inverse error function, by Newton's method on the error function. From 0 the iterates
     * move monotonically to the root, since erf is concave for positive and convex for negative
     * arguments.
     */
    static double inverseErf(double y) {
        if (Math.abs(y) >= 1)
            return y * Double.POSITIVE_INFINITY;

        double x = 0;
        for (int n = 0; n < 200; n++) {
            double step = (y - erf(x)) / (2 / Math.sqrt(Math.PI) * Math.exp(-x * x));
            x += step;
            if (Math.abs(step) < 1e-12)
                break;
        }
        return x;
    }

    /**
     * The error function, by the series 2/sqrt(pi) exp(-x^2) sum 2^n x^(2n+1) / (1*3*...*(2n+1)),
     * whose terms are all of one sign.
     */
    private static double erf(double x) {
        double term = x;
        double sum = x;
        for (int n = 1; Math.abs(term) > 1e-17 * Math.abs(sum); n++) {
            term *= 2 * x * x / (2 * n + 1);
            sum += term;
        }
        return 2 / Math.sqrt(Math.PI) * Math.exp(-x * x) * sum;
    }
}
