package syvodex.lib.finance.options.exotic;

/**
 * Running geometric mean of the prices of a walk, the initial one included.
 */
public class AsianGeometricUpdating implements SPDUpdating {
    public double updatingFormula(int step, double pathValue, double price) {
        return Math.exp((Math.log(pathValue) * step + Math.log(price)) / (step + 1));
    }
}
