package syvodex.lib.finance.options.exotic;

/**
* The exception thrown when the grace period has elapsed.
*/
public class ScenarioGridDemoException
    extends java.lang.Exception
{
    /**
    * The default constructor.
    */
    public ScenarioGridDemoException()
    {
        super();
    }
    
    /**
    * Constructs an exception and sets up an error message.
    */
    public ScenarioGridDemoException(String message)
    {
        super(message);
    }
    
	public ScenarioGridDemoException(Exception e) {
		// Keeps only the text of e as the message; e is not attached as a cause.
		super (e.toString());
	}
	
}
