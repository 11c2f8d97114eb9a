package syvodex.lib.finance.options.pricing;

/**
 * This constant type provides the specific constants to be used in Black-Scholes
 */

public class BlackScholesConstants {
	/** Call option. */
	public static final BlackScholesConstants CALL = new BlackScholesConstants(0);
	/** Put option. */
	public static final BlackScholesConstants PUT = new BlackScholesConstants(1);
	/** Strike price. */
	public static final BlackScholesConstants STRIKE = new BlackScholesConstants(2);
	/** Trading rate. */
	public static final BlackScholesConstants RATE = new BlackScholesConstants(3);
	/** Arithmetic average, also min. */
	public static final BlackScholesConstants ARITHMETIC = new BlackScholesConstants(4);
	/** Geometric average, also max */
	public static final BlackScholesConstants GEOMETRIC = new BlackScholesConstants(5);
	/** Min. */
	public static final BlackScholesConstants MIN = new BlackScholesConstants(4);
	/** Max. */
	public static final BlackScholesConstants MAX = new BlackScholesConstants(5);
	/** Explicit Euler method. */
	public static final BlackScholesConstants EXPLICIT = new BlackScholesConstants(6);
	/** Full implicit Euler method. */
	public static final BlackScholesConstants FULLY_IMPLICIT = new BlackScholesConstants(7);
	/** Crank-Nicholson method. */
	public static final BlackScholesConstants CRANCK_NICHOLSON = new BlackScholesConstants(8);
	/** Barrier option. */
	public static final BlackScholesConstants BARRIER = new BlackScholesConstants(1);
	/** Parisian option. */
	public static final BlackScholesConstants PARISIAN = new BlackScholesConstants(3);
	/** Parasian option. */
	public static final BlackScholesConstants PARASIAN = new BlackScholesConstants(4);
	/** Barrier up. */
	public static final BlackScholesConstants UP = new BlackScholesConstants(5);
	/** Barrier down. */
	public static final BlackScholesConstants DOWN = new BlackScholesConstants(6);
	/** Barrier in. */
	public static final BlackScholesConstants IN = new BlackScholesConstants(7);
	/** Barrier out. */
	public static final BlackScholesConstants OUT = new BlackScholesConstants(8);
	/** Current price. */
	public static final BlackScholesConstants PRICE = new BlackScholesConstants(0);
	/** The delta force. */
	public static final BlackScholesConstants DELTA = new BlackScholesConstants(1);
	/** The delta of the delta force. */
	public static final BlackScholesConstants GAMMA = new BlackScholesConstants(2);
	/** The derivative of the option price with respect to time. */
	public static final BlackScholesConstants THETA = new BlackScholesConstants(3);
	/** The derivative of the option price with respect to volatility. */
	public static final BlackScholesConstants VEGA = new BlackScholesConstants(4);
	/** The derivative of the option price with respect to the interest rate. */
	public static final BlackScholesConstants RHO = new BlackScholesConstants(5);
	/** The force of interest. */
	public static final BlackScholesConstants RISK_FREE_RATE = new BlackScholesConstants(7);
	/** The instant price volatility. */
	public static final BlackScholesConstants PRICE_VOLATILITY = new BlackScholesConstants(8);

    /**
     * Codes repeat across groups: CALL and PRICE are both 0, and PUT, BARRIER and DELTA are all 1.
     * ARITHMETIC and MIN share 4 but are separate instances, so == on the objects tells them apart
     * while value() does not.
     */
    private final int value;

    /**
     * The private constructor means only the constants above can exist.
     */
    private BlackScholesConstants(int value) { this.value = value; }

    /**
     * The code is unique only inside one group, so the caller must know which group it expects
     * before switching on it.
     */
    public int value() { return value; }
}
