package syvodex.lib.finance.options.pricing;

/**
 * Interface used to implement and use multidimensional functions y=f(X) where:
 * <br><b>y</b> -- it is the dependent variables
 * <br><b>X=(x,t)</b>
 * <br><b>(x)<sub>i</sub>, i=0,...,n-1</b> -- independent variable
 * <br><b>(t)<sub>i</sub>, i=0,...,m-1</b> -- parameter
 */

public interface Surface extends MultidimF {

    /** Returns the value in point q1,q2 for variable i,j with j!=i
     */
    double getValueAt(double q1,double q2) throws NotDefinedException;

}
