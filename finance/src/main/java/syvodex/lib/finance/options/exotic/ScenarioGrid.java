package syvodex.lib.finance.options.exotic;

import java.io.Serializable;

/**
*   A utility class for generating matrices of function values. <p>
*
*   The function values are recomputed over a range of underlying parameter
*   values, thus providing some visual view of the way the function is
*   affected by the underlying parameters.
*/
public class ScenarioGrid implements Serializable
{
    private ScenarioGridImplementation reference;


    /**
    *   The default constructor.
    */
    public ScenarioGrid()
    {
        super();

        this.reference= new ScenarioGridImplementation();

    }



    /**
    *   Computes the function over a range of parameter values arranged in a matrix.
    *   @param function         The function.
    *   @param row_size         The number of rows.
    *   @param column_size      The number of columns.
    *   @param row_point        Specifies the row on which the `tortoise variable' is to
    *                           be placed.
    *   @param column_point     Specifies the column on which the `tortoise variable' is to
    *                           be placed.
    *   @param row_name         Index number of the parameter to be varied along the rows.
    *   @param column_name      Index number of the parameter to be varied along the columns.
    *   @param row_step         The matrix step along rows.
    *   @param column_step      The matrix step along columns.
    *   @param vars             The base parameter values used to compute the function.
    */
    public double[][] evaluateGrid(Function function, int row_size, int column_size, int row_point, int column_point, int row_name, int column_name, double row_step, double column_step, double[] vars) throws ScenarioGridDemoException
    {
        // The credit is charged before the grid is built, even when the grid is empty or the
        // evaluation fails.
        this.payUp();

        return this.reference.evaluateGrid (function, row_size, column_size, row_point, column_point, row_name, column_name, row_step, column_step, vars);

    }



    private static class ScenarioGridImplementation
        implements Serializable
    {
        public ScenarioGridImplementation()
        {
            super();
        }



        /**
         * row_point and column_point are the grid indices that hold the base values. row_name and
         * column_name index into both vars and the function's variable array.
         */
        public double[][] evaluateGrid(Function function, int row_size, int column_size, int row_point, int column_point, int row_name, int column_name, double row_step, double column_step, double[] vars)
        {
            int i;
            int j;
            double[][] grid_values;
            double[] values;
            double row_increment;
            double column_increment;

            // Zero sizes give an empty grid; negative sizes throw NegativeArraySizeException.
            grid_values= new double[row_size][column_size];
            values= new double[function.getNVariables()];
            // the parameters that are not varied keep their base values
            System.arraycopy(vars, 0, values, 0, values.length);
            // steps are given as percentages of the base values
            row_increment= ((row_step * Math.abs(vars[row_name])) / 100);

            // A base value of 0 gives a step of 0, so every row or column repeats the same value.
            column_increment= ((column_step * Math.abs(vars[column_name])) / 100);

            for (i= 0; i <= (row_size - 1); i++) {
                // Example: a base of 100, row_step 5 and row_point 2 with five rows give 90, 95,
                // 100, 105 and 110.
                values[row_name]= (vars[row_name] + ((i - row_point) * row_increment));

                for (j= 0; j <= (column_size - 1); j++) {
                    values[column_name]= (vars[column_name] + ((j - column_point) * column_increment));

                    // The same values array is passed to every call and is changed between calls.
                    grid_values[i][j]= function.getValueAt(values);

                }

            }

            return grid_values;
        }

    }


    /**
    *   The number of free uses.
    */
    private static int creditsLeft= 100;


    /**
    *   Updates the use count.
    */
    private void payUp() throws ScenarioGridDemoException
    {
        // The static counter shares 100 credits across all instances in the virtual machine.
        if (ScenarioGrid.creditsLeft == 0) {
                throw new ScenarioGridDemoException(
                "The demo version of the `ScenarioGrid' class became unavailable after " +
                 "100 method invocations. If you wish to pick up where you left off please " +
                 "restart this Virtual Machine instance.");

        }

        ScenarioGrid.creditsLeft--;

    }


}
