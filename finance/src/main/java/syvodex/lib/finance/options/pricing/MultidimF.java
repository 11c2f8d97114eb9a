package syvodex.lib.finance.options.pricing;

/**
 * Interface used to implement and use multidimensional functions y=f(X) where:
 * <br><b>y</b> -- it is the dependent variables
 * <br><b>X=(x,t)</b>
 * <br><b>(x)<sub>i</sub>, i=0,...,n-1</b> -- independent variable
 * <br><b>(t)<sub>i</sub>, i=0,...,m-1</b> -- parameter
 */

interface MultidimF extends FieldElement {

    /** Returns the value in the point Q after flattening it
     */
    double getValueAt(double[] q) throws NotDefinedException;

    /** Returns the number of variables of the function
     */
    int getNVariables();

    /** If function variables are n then return a n variables function where
     * the variable X is repleaced with Y
     */
    MultidimF comp(MultidimF[] g) throws EvaluationException;

    /** If function variables are n then return a m variables function where
     * the variable X is repleaced with Y
     */
    MultidimF compMulti(MultidimF[] g) throws EvaluationException;

    /** If function variables are n then return a m variables function where
     * the variable I is repleaced with the vector function G
     */
    MultidimF extension(int m,int[] i) throws EvaluationException;


    /** Returns the instance of the class Function when isFunction() == true,
     * otherwise a null value has to be returned
     */
    boolean isFunction();
    /**
     * Call this only after isFunction() returns true. Otherwise a null return is expected, and it
     * may also throw the unchecked EvaluationException.
     */
    Function toFunction() throws EvaluationException;



    /** Returns the instance of the class Surface when isSurface() == true,
     * otherwise a null value has to be returned
     */
    boolean isSurface();
    /**
     * Call this only after isSurface() returns true, or a null return is expected. Unlike
     * toFunction, it declares no exception.
     */
    Surface toSurface();

}
