/*
 * Checks that ScenarioGrid evaluates a function over a grid whose rows and columns each move one
 * variable away from the base values in percentage steps.
 */
package syvodex.lib.finance.options.exotic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ScenarioGridTest {

    @Test
    void gridAroundTheBaseValues() throws Exception {
        Function f = new Function() {
            public int getNVariables() {
                return 3;
            }

            public double getValueAt(double[] x) {
                return x[0] + 10 * x[1] + 100 * x[2];
            }
        };
        double[] vars = {100, 2, 3};
        // rows vary x[0] by 5% steps around row 1, columns x[2] by 10% around column 0
        double[][] grid = new ScenarioGrid().evaluateGrid(f, 3, 2, 1, 0, 0, 2, 5, 10, vars);
        assertEquals(3, grid.length);
        assertEquals(2, grid[0].length);
        // The base cell, row 1 and column 0, evaluates vars unchanged.
        assertEquals(f.getValueAt(vars), grid[1][0], 1e-9);
        // Row 0 is one 5% step below row 1, so x[0] = 95. Column 1 is one 10% step above column 0,
        // so x[2] = 3.3, worth 330.
        assertEquals(95 + 20 + 330, grid[0][1], 1e-9);
        assertEquals(105 + 20 + 300, grid[2][0], 1e-9);
    }
}
