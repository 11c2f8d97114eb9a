/*
 * Checked exception with the same three constructor forms as BlackScholesDemoException.
 */
package syvodex.lib.finance.options.exotic;

public class FiniteDifferenceDemoException extends Exception {

        public FiniteDifferenceDemoException() {
            super();
        }

        public FiniteDifferenceDemoException(String msg) {
            super(msg);
        }

        public FiniteDifferenceDemoException(Exception cause) {

            // The cause is reduced to its toString text, so its own stack trace is not kept.
            super(cause.toString());
        }

}
