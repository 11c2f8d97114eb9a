package syvodex.lib.finance.options.exotic;

/**
 * A function of several variables, as ScenarioGrid evaluates it.
 */
public interface Function {
    public int getNVariables();

    public double getValueAt(double[] x);
}
