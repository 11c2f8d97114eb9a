package syvodex.lib.finance.options;

/**
 * Thrown when the arguments of an options calculation are inconsistent.
 */
public class OptionsException extends java.lang.Exception {
    public OptionsException(String message) {
        super(message);
    }
}
