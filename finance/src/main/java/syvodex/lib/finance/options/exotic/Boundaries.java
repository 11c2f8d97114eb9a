package syvodex.lib.finance.options.exotic;

/**
 * Boundary conditions; type() tells which kind (ExoticOptionsConstants.BT_DIRICHLET or
 * BT_SECOND_ORDER).
 */
public interface Boundaries {
    public int type();
}
