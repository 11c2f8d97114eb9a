package syvodex.lib.finance.options.exotic;

/**
* The exception thrown when the grace period has elapsed.
*/
public class MonteCarloDemoException
    extends java.lang.Exception
{
    /**
    * The default constructor.
    */
    public MonteCarloDemoException()
    {
        super();
    }
    
    /**
    * Constructs an exception and sets up an error message.
    */
    public MonteCarloDemoException(String message)
    {
        super(message);
    }
    
	/**
	 * Keeps only the text of e as the message; e is not attached as a cause.
	 */
	public MonteCarloDemoException(Exception e) {
		super (e.toString());
	}
	
}
