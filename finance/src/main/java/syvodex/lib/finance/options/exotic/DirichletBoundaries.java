package syvodex.lib.finance.options.exotic;

/**
 * Boundary conditions that fix the option value on the boundaries.
 */
public interface DirichletBoundaries extends Boundaries {
}
