package syvodex.lib.finance.options.exotic;

public abstract class Dirichlet implements DirichletBoundaries {

    public Dirichlet() throws Exception {
        super();
    }

    /**
     * Final, so every subclass reports the Dirichlet boundary type.
     */
    public final int type() {
        return ExoticOptionsConstants.BT_DIRICHLET;
    }

    public abstract double getValueAt(double t, int path, boolean final_step,
            double[] x, int h);
}
