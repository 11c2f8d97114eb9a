package syvodex.lib.finance.options.exotic;

/**
 * Updates the path value of a strongly path dependent option after each step of a walk. The path
 * value starts at the initial price; step counts the steps taken, from 1.
 */
public interface SPDUpdating {
    public double updatingFormula(int step, double pathValue, double price);
}
