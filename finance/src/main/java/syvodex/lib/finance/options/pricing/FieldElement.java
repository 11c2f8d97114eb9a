package syvodex.lib.finance.options.pricing;

/**The Field mathematical structure on a set, this interface
 * adds to the Ring interface the division operation
 *
 */


interface FieldElement extends RingElement {


    /**
     * mul_inv and div throw the unchecked EvaluationException when the result cannot be evaluated.
     */
    FieldElement mul_inv() throws EvaluationException;
    FieldElement div(FieldElement v) throws EvaluationException;


    /**Returns true if all the classes that implement this interface that
     * are contained in the 'instanceof' class doesn't represents a subfield.
     *
     */
    boolean isSubfield();
 }
