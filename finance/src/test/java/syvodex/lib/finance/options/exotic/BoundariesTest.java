/*
 * Checks the values SimpleBoundaries gives on the two edges of the price range for long and short
 * European calls and an American put. It also checks the type code each Boundaries class reports.
 */
package syvodex.lib.finance.options.exotic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BoundariesTest {

    @Test
    void simpleBoundaryValues() throws Exception {
        Boundaries europeanCall = new SimpleBoundaries(ExoticOptionsConstants.EUROPEAN, ExoticOptionsConstants.CALL,
                ExoticOptionsConstants.LONG, 100, 200, 0.05, 0);
        SimpleBoundaries call = (SimpleBoundaries) europeanCall;
        // With strike 100 and second price 200, the call's true edge is worth 200 - 100 e^-0.05
        // and its false edge nothing.
        assertEquals(200 - 100 * Math.exp(-0.05), call.getValueAt(1, 0, true, null, 1), 1e-9);
        assertEquals(0, call.getValueAt(1, 0, false, null, 1), 1e-12);

        SimpleBoundaries shortCall = new SimpleBoundaries(ExoticOptionsConstants.EUROPEAN, ExoticOptionsConstants.CALL,
                ExoticOptionsConstants.SHORT, 100, 200, 0.05, 0);
        // A short position negates the long value.
        assertEquals(-(200 - 100 * Math.exp(-0.05)), shortCall.getValueAt(1, 0, true, null, 1), 1e-9);

        SimpleBoundaries americanPut = new SimpleBoundaries(ExoticOptionsConstants.AMERICAN, ExoticOptionsConstants.PUT,
                ExoticOptionsConstants.LONG, 100, 200, 0.05, 0);
        // The American put is worth its full strike of 100 on the false edge, undiscounted, and
        // nothing on the true edge.
        assertEquals(100, americanPut.getValueAt(1, 0, false, null, 1), 1e-12);
        assertEquals(0, americanPut.getValueAt(1, 0, true, null, 1), 1e-12);
    }

    @Test
    void boundaryTypes() throws Exception {
        // Zeroes for style, type and position still give the Dirichlet kind.
        Boundaries dirichlet = new SimpleBoundaries(0, 0, 0, 100, 200, 0.05, 0);
        Boundaries secondOrder = new SecondOrderBoundaries();
        assertEquals(ExoticOptionsConstants.BT_DIRICHLET, dirichlet.type());
        assertEquals(ExoticOptionsConstants.BT_SECOND_ORDER, secondOrder.type());
    }
}
