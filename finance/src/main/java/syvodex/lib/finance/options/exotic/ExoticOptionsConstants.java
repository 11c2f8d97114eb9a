package syvodex.lib.finance.options.exotic;

public final class ExoticOptionsConstants {

    /**
     * Codes are reused across groups: 0 means CALL, LONG, STRIKE, BULL, BT_DIRICHLET and EUROPEAN.
     * The meaning of a value depends on which parameter it is passed in.
     */
    public static final int CALL = 0; //Boolean value
    public static final int PUT = 1; //Boolean value

    //SP - LP
    public static final int LONG = 0; //Boolean value
    public static final int SHORT = 1; //Boolean value

    //arithmetic or geometics case

    public static final int STRIKE = 0;
    public static final int RATE = 1;

    public static final int BULL = 0; //Boolean value
    public static final int BEAR = 1; //Boolean value

    //for the moment we only consider dirichlet and second order boundaries

    public static final int BT_DIRICHLET = 0;
    public static final int BT_SECOND_ORDER = 1;

    public static final int EUROPEAN = 0;
    public static final int AMERICAN = 1;
    public static final int ASIAN_ARITHMETIC = 2;
    public static final int ASIAN_GEOMETRIC = 3;
    public static final int LOOKBACK_MAX = 4;
    public static final int LOOKBACK_MIN = 5;

    public static final int NON_SPD = -1;
    /**
     * 6 to 8 match the scheme codes in BlackScholesConstants.
     */
    public static final int EXPLICIT = 6;
    public static final int FULLY_IMPLICIT = 7;
    public static final int CRANCK_NICHOLSON = 8;

}
