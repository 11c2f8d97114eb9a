package syvodex.lib.finance.options;

/**
 * The exception thrown once the demo credits of EuropeanDelta are spent.
 */
public class EuropeanDeltaDemoException extends java.lang.Exception {
    public EuropeanDeltaDemoException(String message) {
        super(message);
    }
}
