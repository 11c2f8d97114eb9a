package syvodex.lib.finance.options.pricing;

/**
 * Interface used to implement and use multidimensional functions y=f(X) where:
 * <br><b>y</b> -- it is the dependent variables
 * <br><b>X=(x,t)</b>
 * <br><b>(x)<sub>i</sub>, i=0,...,n-1</b> -- independent variable
 * <br><b>(t)<sub>i</sub>, i=0,...,m-1</b> -- parameter
 */

interface MultidimKOrderDiffF extends MultidimF {

    /**Compute a partial derivative of the function and compute its value in Q
     * @param k the order of the derivative
     * @param i the independent variables which order applies to
     * @param q the point after flattening
     */
    double getKOrderDerivative(int k,int[] i,double[] q) throws NotDefinedException;

    /**
     * The names are swapped against getKOrderDerivative: here i is the scalar and k the array.
     * This returns a function rather than a value.
     */
    MultidimF differentiate(int i,int[] k) throws EvaluationException;

}
