package syvodex.lib.finance.futures;

/**
 * The exception thrown once the demo credits of FuturesEvaluation are spent.
 */
public class FuturesEvaluationDemoException extends java.lang.Exception {
    public FuturesEvaluationDemoException(String message) {
        super(message);
    }
}
