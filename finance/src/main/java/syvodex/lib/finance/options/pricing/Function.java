package syvodex.lib.finance.options.pricing;

/**<p>
 * Interface used to implement and use multidimensional functions y=f(X) where:
 * </p><p>
 * <table border="0"><tr><td><b>y</b> -- it is the dependent variables</td></tr>
 * <tr><td><b>X=(x,t)</b></td></tr>
 * <tr><td><b>(x)<sub>i</sub>, i=0,...,n-1</b> -- independent variable</td><tr>
 * <tr><td><b>(t)<sub>i</sub>, i=0,...,m-1</b> -- parameter</td></tr></table>
 */

public interface Function extends MultidimF {

    /** Returns the value in point q
     */
    double getValueAt(double q) throws NotDefinedException;

    /**Integrates along variable i, n-1 times
     */
    Surface integrate(int i) throws EvaluationException;

    /**Returns a Function that should be used to compute the definite
     * integral: y(x)=integral m2->x A(m)dm
     */
    Function integrateFrom(double m2,int i) throws EvaluationException;

}
