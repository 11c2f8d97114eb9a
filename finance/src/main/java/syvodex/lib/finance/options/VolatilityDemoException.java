package syvodex.lib.finance.options;

/**
 * The exception thrown once the demo credits of Volatility are spent.
 */
public class VolatilityDemoException extends java.lang.Exception {
    public VolatilityDemoException(String message) {
        super(message);
    }
}
