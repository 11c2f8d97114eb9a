/*
 * Checked exception that may carry a message.
 */
package syvodex.lib.finance.options.exotic;

public class BlackScholesDemoException extends Exception {

        public BlackScholesDemoException() {
            super();
        }

        public BlackScholesDemoException(String msg) {
            super(msg);
        }

        public BlackScholesDemoException(Exception cause) {

            // Only the cause's toString text is kept as the message; the cause is not chained.
            super(cause.toString());
        }



}
