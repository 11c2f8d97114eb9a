package syvodex.lib.finance.options.exotic;

/**
 * Running minimum of the prices of a walk.
 */
public class LookbackMinUpdating implements SPDUpdating {
    public double updatingFormula(int step, double pathValue, double price) {
        return Math.min(pathValue, price);
    }
}
