package syvodex.lib.finance.options.exotic;

/**
 * Thrown when a Monte Carlo simulation cannot be set up or carried out.
 */
public class ExoticOptionsException extends java.lang.Exception {
    public ExoticOptionsException(String message) {
        super(message);
    }
}
