/*
 * Abstract Dirichlet boundary whose type() is fixed to BT_DIRICHLET, while subclasses supply the
 * boundary value.
 */
package syvodex.lib.finance.options.exotic;

public abstract class Dirichlet implements DirichletBoundaries {

    public Dirichlet() throws Exception {
        super();
    }

    /**
     * final, so no subclass can report another boundary type.
     */
    public final int type() {
        return ExoticOptionsConstants.BT_DIRICHLET;
    }

    public abstract double getValueAt(double time, int variable, boolean upper,
            double[] assets, int numberOfVariables);
}
