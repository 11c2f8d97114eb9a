package syvodex.lib.finance.options.exotic;

/**
 * Running arithmetic mean of the prices of a walk, the initial one included.
 */
public class AsianArithmeticUpdating implements SPDUpdating {
    public double updatingFormula(int step, double pathValue, double price) {
        return (pathValue * step + price) / (step + 1);
    }
}
