/*
 * Type-safe constants that name option kinds, averaging modes, finite-difference schemes, barrier
 * styles and output quantities, each a single instance wrapping an int that value() returns. The
 * constructor is private, so these fields are the only instances, and each can be compared by
 * reference even where two constants share an int.
 */
package syvodex.lib.finance.options.exotic;

public class BlackScholesConstants  {

    /**
     * CALL and PUT hold 0 and 1, and PRICE and DELTA reuse those same ints, so value() alone does
     * not show which group a constant came from.
     */
    public static final BlackScholesConstants CALL = new BlackScholesConstants(0);
        public static final BlackScholesConstants PUT = new BlackScholesConstants(1);
        public static final BlackScholesConstants STRIKE = new BlackScholesConstants(2);
        public static final BlackScholesConstants RATE = new BlackScholesConstants(3);

        public static final BlackScholesConstants ARITHMETIC = new BlackScholesConstants(4);
        public static final BlackScholesConstants GEOMETRIC = new BlackScholesConstants(5);

        /**
         * MIN and MAX share 4 and 5 with ARITHMETIC and GEOMETRIC, and PARASIAN, UP, DOWN, IN and
         * OUT reuse 4 to 8. A switch on value() cannot tell these apart, but == on the instances
         * can.
         */
        public static final BlackScholesConstants MIN = new BlackScholesConstants(4);
        public static final BlackScholesConstants MAX = new BlackScholesConstants(5);

        public static final BlackScholesConstants EXPLICIT = new BlackScholesConstants(6);
        public static final BlackScholesConstants FULLY_IMPLICIT = new BlackScholesConstants(7);
        public static final BlackScholesConstants CRANCK_NICHOLSON = new BlackScholesConstants(8);

        public static final BlackScholesConstants BARRIER = new BlackScholesConstants(1);
        public static final BlackScholesConstants PARISIAN = new BlackScholesConstants(3);
        public static final BlackScholesConstants PARASIAN = new BlackScholesConstants(4);

        public static final BlackScholesConstants UP = new BlackScholesConstants(5);
        public static final BlackScholesConstants DOWN = new BlackScholesConstants(6);

        public static final BlackScholesConstants IN = new BlackScholesConstants(7);
        public static final BlackScholesConstants OUT = new BlackScholesConstants(8);

        public static final BlackScholesConstants PRICE = new BlackScholesConstants(0);
        public static final BlackScholesConstants DELTA = new BlackScholesConstants(1);
        public static final BlackScholesConstants GAMMA = new BlackScholesConstants(2);
        public static final BlackScholesConstants THETA = new BlackScholesConstants(3);
        public static final BlackScholesConstants VEGA = new BlackScholesConstants(4);
        public static final BlackScholesConstants RHO = new BlackScholesConstants(5);

        private final int value;

        /**
         * Private, so no instances exist beyond the static fields above.
         */
        private BlackScholesConstants(int value) {
            this.value = value;
        }

        /** Return the underlying int value of this constant. */
         public int value() {
            return value;
        }
}
