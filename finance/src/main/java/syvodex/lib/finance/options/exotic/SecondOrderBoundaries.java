package syvodex.lib.finance.options.exotic;

/** 
* this is a very simple and hardcoded implementation of boundary conditions
*/
public class SecondOrderBoundaries implements Boundaries {


	public SecondOrderBoundaries() throws Exception
	{}

	/**
	 * Always reports type 1; the constructor stores nothing.
	 */
	public int type() {
		return ExoticOptionsConstants.BT_SECOND_ORDER;
	}
}
