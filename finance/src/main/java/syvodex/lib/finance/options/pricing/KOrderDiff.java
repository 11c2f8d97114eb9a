package syvodex.lib.finance.options.pricing;

/**
 * Interface used to implement and use multidimensional functions y=f(X) where:
 * <br><b>y</b> -- it is the dependent variables
 * <br><b>X=(x,t)</b>
 * <br><b>(x)<sub>i</sub>, i=0,...,n-1</b> -- independent variable
 * <br><b>(t)<sub>i</sub>, i=0,...,m-1</b> -- parameter
 */

public interface KOrderDiff extends Function, MultidimKOrderDiffF {

    /**
     * These are single-variable forms of the MultidimKOrderDiffF methods, where k is the order and
     * q the point.
     */
    double getKOrderDerivative(int k,double q) throws NotDefinedException;
    Function differentiate(int i) throws EvaluationException;

}
