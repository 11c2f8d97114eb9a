/*
 * Checked exception for this package; the wrapping constructor keeps only the cause's toString
 * text as its message, not the cause itself.
 */
package syvodex.lib.finance.options.pricing;

/**
 * Exceptions for the <i>syvodex.lib.finance.options.pricing</i> package.
 */
public class EquityDerivativesDemoException extends java.lang.Exception {
    public EquityDerivativesDemoException() {
		super();
    }
    
    public EquityDerivativesDemoException(String s) {
		super(s);
    }
    
    public EquityDerivativesDemoException(Exception e) {
		super(e.toString());
    }
}
