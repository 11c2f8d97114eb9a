package syvodex.lib.finance.options.pricing;

/**
 * Exception thrown by a defined function when it attempt to evaluate a point
 * not in its domain
 */
public class NotDefinedException extends EvaluationException {

    /**
     * Because this extends EvaluationException, catching EvaluationException also catches
     * out-of-domain points. The constructors are package-private.
     */
    NotDefinedException() {
	super();
    }

    NotDefinedException(String msg) {
	super(msg);
    }

    NotDefinedException(Throwable cause) {
	super(cause);
    }

    NotDefinedException(String msg,Throwable cause) {
	super(msg,cause);
    }

}
