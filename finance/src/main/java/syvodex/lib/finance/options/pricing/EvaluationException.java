package syvodex.lib.finance.options.pricing;

/**
 * Exception thrown when a function cannot be evaluated
 */

public class EvaluationException extends RuntimeException {

    /**
     * This is unchecked, so callers need not catch it. The package-private constructors limit
     * creation to this package.
     */
    EvaluationException() {
	super();
    }

    EvaluationException(String msg) {
	super(msg);
    }

    EvaluationException(Throwable cause) {
	super(cause);
    }

    EvaluationException(String msg, Throwable cause) {
	super(msg,cause);
    }

}
