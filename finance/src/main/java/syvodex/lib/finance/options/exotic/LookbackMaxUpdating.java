package syvodex.lib.finance.options.exotic;

/**
 * Running maximum of the prices of a walk.
 */
public class LookbackMaxUpdating implements SPDUpdating {
    public double updatingFormula(int step, double pathValue, double price) {
        return Math.max(pathValue, price);
    }
}
