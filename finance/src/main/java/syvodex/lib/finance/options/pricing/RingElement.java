package syvodex.lib.finance.options.pricing;

/**The Ring weaker mathematical structure on a set, it means that there is an
 * operation on the elements that can be represented with the +,- math simbols
 * and it similar to the math commutative additive group operation,
 * a second operation that represents the multiplication simbol.
 * The Ring element can also be a subfield any instanceof.
 *
 */



interface RingElement {

    /**
     * Results are typed as RingElement, so callers must cast to reach the concrete type. Every
     * operation may throw the unchecked EvaluationException.
     */
    RingElement add(RingElement v) throws EvaluationException;
    RingElement add_inv() throws EvaluationException;
    RingElement sub(RingElement v) throws EvaluationException;
    RingElement zero() throws EvaluationException;

    RingElement mul(RingElement v) throws EvaluationException;
    RingElement one() throws EvaluationException;
}
