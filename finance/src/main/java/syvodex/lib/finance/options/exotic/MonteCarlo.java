package syvodex.lib.finance.options.exotic;

import java.io.Serializable;
import java.util.Date;

import syvodex.lib.calendar.BusinessCalendar;
import syvodex.lib.calendar.cities.BusinessCalendarTimeConversions;

/**
*   A simple Monte Carlo class for the simulation of geometric Brownian motions.
*   The class provides methods for computing the price of an option
*   with a user custom payoff, the Delta, Vega, Rho and Theta sensitivites
*   and the price with error control. <p>
*
*   The class provides methods for performing either a single Monte Carlo of a path
*   independent or strong path dependent option or a multi Monte Carlo for a weak
*   path dependent option.
*/
public class MonteCarlo implements Serializable
{
    /**
     * Every public method charges one credit through payUp and then hands its work to this object,
     * which holds the payoff and all of the simulation code.
     */
    private MonteCarloImplementation reference;

    /**
    *   The default constructor.
    */
    public MonteCarlo()
    {
        super();

        // This leaves the payoff unset. Any simulation run before setPayoffFunction fails inside
        // the walk loop and surfaces as an ExoticOptionsException. Constructors never call payUp,
        // so creating objects costs no credits.
        this.reference= new MonteCarloImplementation();

    }

    /**
    *   Constructs an object and sets up the payoff function to be used in the Monte Carlo simulation.
    *   @param payoff    The payoff function.
    */
    public MonteCarlo(PayoffFunction payoff)
    {
        super();

        // The payoff is only stored here. It is not called until a simulation runs.
        this.reference= new MonteCarloImplementation (payoff);

    }


    /**
    *   Sets up the payoff function to be used in the Monte Carlo simulation.
    *   @param payoff    The payoff function.
    */
    public void setPayoffFunction(PayoffFunction payoff) throws MonteCarloDemoException
    {
        // Replacing the payoff costs a credit, the same as a pricing call.
        this.payUp();

        this.reference.setPayoffFunction (payoff);

    }


    /**
    *   Computes the price of a path independent or strong path dependent option with `numberOfWalks'
    *   random walks.
    *
    *   @param  numberOfWalks   The number of random walks.
    *   @param  pathType        The type of path dependency.
    *   @param  startDate       The valuation date.
    *   @param  maturityDate    The delivery date.
    *   @param  initialValue    The initial value of the underlying asset.
    *   @param  dividendYield    The dividend yield (continuously compounded).
    *   @param  interestRate    The annual interest rate (continuously compounded).
    *   @param  volatility      The option volatility (annualized).
    *   @param  numberOfSteps   The number of steps for the Euler scheme.
    *   @param  calendar        The BusinessCalendar covering the period between the start and maturity dates..
    *
    */
    public double singleMonteCarlo(int numberOfWalks, int pathType, Date startDate, Date maturityDate, double initialValue, double dividendYield, double interestRate, double volatility, int numberOfSteps, BusinessCalendar calendar) throws ExoticOptionsException, MonteCarloDemoException
    {
        this.payUp();

        // The credit is taken before the dates are converted, so a call that fails here still uses
        // one up. The two dates and the calendar are reduced to the single maturity figure that
        // the double overloads take.
        double maturity= BusinessCalendarTimeConversions.yearsBetweenAsDouble (startDate, maturityDate, calendar);

        // From here on the Date overload behaves exactly like the double overload below.
        return this.reference.singleMonteCarlo (numberOfWalks, pathType, maturity, initialValue, dividendYield, interestRate, volatility, numberOfSteps);

    }

    /**
    *   Computes the price of a path independent or strong path dependent option with `numberOfWalks'
    *   random walks.
    *
    *   @param  numberOfWalks   The number of random walks.
    *   @param  pathType        The type of path dependency.
    *   @param  maturity        The delivery time.
    *   @param  initialValue    The initial value of the underlying asset.
    *   @param  dividendYield    The dividend yield (continuously compounded).
    *   @param  interestRate    The annual interest rate (continuously compounded).
    *   @param  volatility      The option volatility (annualized).
    *   @param  numberOfSteps   The number of steps for the Euler scheme.
    *
    */
    public double singleMonteCarlo(int numberOfWalks, int pathType, double maturity, double initialValue, double dividendYield, double interestRate, double volatility, int numberOfSteps) throws ExoticOptionsException, MonteCarloDemoException
    {
        this.payUp();


        return this.reference.singleMonteCarlo (numberOfWalks, pathType, maturity, initialValue, dividendYield, interestRate, volatility, numberOfSteps);

    }


    /**
    *   Computes the Delta of a path independent or strong path dependent option with
    *   `numberOfWalks' random walks.
    *
    *   @param  numberOfWalks   The number of random walks.
    *   @param  pathType        The type of path dependency.
    *   @param  startDate       The valuation date.
    *   @param  maturityDate    The delivery date.
    *   @param  initialValue    The initial value of the underlying asset.
    *   @param  bump            The size of the grid mesh step.
    *   @param  dividendYield    The dividend yield (continuously compounded).
    *   @param  interestRate    The annual interest rate (continuously compounded).
    *   @param  volatility      The option volatility (annualized).
    *   @param  numberOfSteps   The number of steps for the Euler scheme.
    *   @param  calendar        The BusinessCalendar covering the period between the start and maturity dates..
    *
    */
    public double singleMonteCarloDelta(int numberOfWalks, int pathType, Date startDate, Date maturityDate, double initialValue, double bump, double dividendYield, double interestRate, double volatility, int numberOfSteps, BusinessCalendar calendar) throws ExoticOptionsException, MonteCarloDemoException
    {
        this.payUp();

        double maturity= BusinessCalendarTimeConversions.yearsBetweenAsDouble (startDate, maturityDate, calendar);

        // Delta runs two full simulations of numberOfWalks walks each, but charges only one
        // credit.
        return this.reference.singleMonteCarloDelta (numberOfWalks, pathType, maturity, initialValue, bump, dividendYield, interestRate, volatility, numberOfSteps);

    }

    /**
    *   Computes the Delta of a path independent or strong path dependent option with
    *   `numberOfWalks' random walks.
    *
    *   @param  numberOfWalks   The number of random walks.
    *   @param  pathType        The type of path dependency.
    *   @param  maturity        The delivery time.
    *   @param  initialValue    The initial value of the underlying asset.
    *   @param  bump            The size of the grid mesh step.
    *   @param  dividendYield    The dividend yield (continuously compounded).
    *   @param  interestRate    The annual interest rate (continuously compounded).
    *   @param  volatility      The option volatility (annualized).
    *   @param  numberOfSteps   The number of steps for the Euler scheme.
    *
    */
    public double singleMonteCarloDelta(int numberOfWalks, int pathType, double maturity, double initialValue, double bump, double dividendYield, double interestRate, double volatility, int numberOfSteps) throws ExoticOptionsException, MonteCarloDemoException
    {
        this.payUp();

        return this.reference.singleMonteCarloDelta (numberOfWalks, pathType, maturity, initialValue, bump, dividendYield, interestRate, volatility, numberOfSteps);

    }



    /**
    *   Computes the Vega of a path independent or strong path dependent option with
    *   `numberOfWalks' random walks.
    *
    *   @param  numberOfWalks   The number of random walks.
    *   @param  pathType        The type of path dependency.
    *   @param  startDate       The valuation date.
    *   @param  maturityDate    The delivery date.
    *   @param  initialValue    The initial value of the underlying asset.
    *   @param  dividendYield    The dividend yield (continuously compounded).
    *   @param  interestRate    The annual interest rate (continuously compounded).
    *   @param  volatility      The option volatility (annualized).
    *   @param  bump            The size of the grid mesh.
    *   @param  numberOfSteps   The number of steps for the Euler scheme.
    *   @param  calendar        The BusinessCalendar covering the period between the start and maturity dates..
    *
    */
    public double singleMonteCarloVega(int numberOfWalks, int pathType, Date startDate, Date maturityDate, double initialValue, double dividendYield, double interestRate, double volatility, double bump, int numberOfSteps, BusinessCalendar calendar) throws ExoticOptionsException, MonteCarloDemoException
    {
        this.payUp();

        double maturity= BusinessCalendarTimeConversions.yearsBetweenAsDouble (startDate, maturityDate, calendar);

        // Vega also runs two full simulations for one credit.
        return this.reference.singleMonteCarloVega (numberOfWalks, pathType, maturity, initialValue, dividendYield, interestRate, volatility, bump, numberOfSteps);

    }

    /**
    *   Computes the Vega of a path independent or strong path dependent option with
    *   `numberOfWalks' random walks.
    *
    *   @param  numberOfWalks   The number of random walks.
    *   @param  pathType        The type of path dependency.
    *   @param  maturity        The delivery time.
    *   @param  initialValue    The initial value of the underlying asset.
    *   @param  dividendYield    The dividend yield (continuously compounded).
    *   @param  interestRate    The annual interest rate (continuously compounded).
    *   @param  volatility      The option volatility (annualized).
    *   @param  bump            The size of the grid mesh.
    *   @param  numberOfSteps   The number of steps for the Euler scheme.
    *
    */
    public double singleMonteCarloVega(int numberOfWalks, int pathType, double maturity, double initialValue, double dividendYield, double interestRate, double volatility, double bump, int numberOfSteps) throws ExoticOptionsException, MonteCarloDemoException
    {
        this.payUp();

        return this.reference.singleMonteCarloVega (numberOfWalks, pathType, maturity, initialValue, dividendYield, interestRate, volatility, bump, numberOfSteps);

    }


    /**
    *   Computes the Rho of a path independent or strong path dependent option with
    *   `numberOfWalks' random walks.
    *
    *   @param  numberOfWalks   The number of random walks.
    *   @param  pathType        The type of path dependency.
    *   @param  startDate       The valuation date.
    *   @param  maturityDate    The delivery date.
    *   @param  initialValue    The initial value of the underlying asset.
    *   @param  dividendYield    The dividend yield (continuously compounded).
    *   @param  interestRate    The annual interest rate (continuously compounded).
    *   @param  bump            The size of the grid mesh.
    *   @param  volatility      The option volatility (annualized).
    *   @param  numberOfSteps   The number of steps for the Euler scheme.
    *   @param  calendar        The BusinessCalendar covering the period between the start and maturity dates..
    *
    */
    public double singleMonteCarloRho(int numberOfWalks, int pathType, Date startDate, Date maturityDate, double initialValue, double dividendYield, double interestRate, double bump, double volatility, int numberOfSteps, BusinessCalendar calendar) throws ExoticOptionsException, MonteCarloDemoException
    {
        this.payUp();

        double maturity= BusinessCalendarTimeConversions.yearsBetweenAsDouble (startDate, maturityDate, calendar);

        // Rho also runs two full simulations for one credit.
        return this.reference.singleMonteCarloRho (numberOfWalks, pathType, maturity, initialValue, dividendYield, interestRate, bump, volatility, numberOfSteps);

    }

    /**
    *   Computes the Rho of a path independent or strong path dependent option with
    *   `numberOfWalks' random walks.
    *
    *   @param  numberOfWalks   The number of random walks.
    *   @param  pathType        The type of path dependency.
    *   @param  maturity        The delivery time.
    *   @param  initialValue    The initial value of the underlying asset.
    *   @param  dividendYield    The dividend yield (continuously compounded).
    *   @param  interestRate    The annual interest rate (continuously compounded).
    *   @param  bump            The size of the grid mesh.
    *   @param  volatility      The option volatility (annualized).
    *   @param  numberOfSteps   The number of steps for the Euler scheme.
    *
    */
    public double singleMonteCarloRho(int numberOfWalks, int pathType, double maturity, double initialValue, double dividendYield, double interestRate, double bump, double volatility, int numberOfSteps) throws ExoticOptionsException, MonteCarloDemoException
    {
        this.payUp();

        return this.reference.singleMonteCarloRho (numberOfWalks, pathType, maturity, initialValue, dividendYield, interestRate, bump, volatility, numberOfSteps);

    }



    /**
    *   Computes the Theta of a path independent or strong path dependent option with
    *   `numberOfWalks' random walks.
    *
    *   @param  numberOfWalks   The number of random walks.
    *   @param  pathType        The type of path dependency.
    *   @param  startDate       The valuation date.
    *   @param  maturityDate    The delivery date.
    *   @param  bump            The size of the grid mesh.
    *   @param  initialValue    The initial value of the underlying asset.
    *   @param  dividendYield    The dividend yield (continuously compounded).
    *   @param  interestRate    The annual interest rate (continuously compounded).
    *   @param  volatility      The option volatility (annualized).
    *   @param  numberOfSteps   The number of steps for the Euler scheme.
    *   @param  calendar        The BusinessCalendar covering the period between the start and maturity dates..
    *
    */
    public double singleMonteCarloTheta(int numberOfWalks, int pathType, Date startDate, Date maturityDate, double bump, double initialValue, double dividendYield, double interestRate, double volatility, int numberOfSteps, BusinessCalendar calendar) throws ExoticOptionsException, MonteCarloDemoException
    {
        this.payUp();

        double maturity= BusinessCalendarTimeConversions.yearsBetweenAsDouble (startDate, maturityDate, calendar);

        // Theta also runs two full simulations for one credit. Its bump is applied to the maturity
        // in years produced above.
        return this.reference.singleMonteCarloTheta (numberOfWalks, pathType, maturity, bump, initialValue, dividendYield, interestRate, volatility, numberOfSteps);

    }

    /**
    *   Computes the Theta of a path independent or strong path dependent option with
    *   `numberOfWalks' random walks.
    *
    *   @param  numberOfWalks   The number of random walks.
    *   @param  pathType        The type of path dependency.
    *   @param  maturity        The delivery time.
    *   @param  bump            The size of the grid mesh.
    *   @param  initialValue    The initial value of the underlying asset.
    *   @param  dividendYield    The dividend yield (continuously compounded).
    *   @param  interestRate    The annual interest rate (continuously compounded).
    *   @param  volatility      The option volatility (annualized).
    *   @param  numberOfSteps   The number of steps for the Euler scheme.
    *
    */
    public double singleMonteCarloTheta(int numberOfWalks, int pathType, double maturity, double bump, double initialValue, double dividendYield, double interestRate, double volatility, int numberOfSteps) throws ExoticOptionsException, MonteCarloDemoException
    {
        this.payUp();

        return this.reference.singleMonteCarloTheta (numberOfWalks, pathType, maturity, bump, initialValue, dividendYield, interestRate, volatility, numberOfSteps);

    }



    /**
    *   Computes the price of a path independent or strong path dependent option with error control.
    *   The simulation ends when the `tolerance' is reached or `numberOfWalks' simulation are performed.
    *
    *   @param  numberOfWalks   The number of random walks.
    *   @param  pathType        The type of path dependency.
    *   @param  startDate       The valuation date.
    *   @param  maturityDate    The delivery date.
    *   @param  initialValue    The initial value of the underlying asset.
    *   @param  dividendYield    The dividend yield (continuously compounded).
    *   @param  interestRate    The annual interest rate (continuously compounded).
    *   @param  volatility      The option volatility (annualized).
    *   @param  numberOfSteps   The number of steps for the Euler scheme.
    *   @param  confidence      The desired confidence level.
    *   @param  tolerance       The desired precision.
    *   @param  calendar        The BusinessCalendar covering the period between the start and maturity dates..
    *
    */
    public double singleMonteCarloWithErrorControl(int numberOfWalks, int pathType, Date startDate, Date maturityDate, double initialValue, double dividendYield, double interestRate, double volatility, int numberOfSteps, double confidence, double tolerance, BusinessCalendar calendar) throws ExoticOptionsException, MonteCarloDemoException
    {
        this.payUp();

        double maturity= BusinessCalendarTimeConversions.yearsBetweenAsDouble (startDate, maturityDate, calendar);

        // With error control, this throws once numberOfWalks walks have run without reaching the
        // tolerance. It does not return a less precise price.
        return this.reference.singleMonteCarloWithErrorControl (numberOfWalks, pathType, maturity, initialValue, dividendYield, interestRate, volatility, numberOfSteps, confidence, tolerance);

    }


    /**
    *   Computes the price of a path independent or strong path dependent option with error control.
    *   The simulation ends when the `tolerance' is reached or `numberOfWalks' simulation are performed.
    *
    *   @param  numberOfWalks   The number of random walks.
    *   @param  pathType        The type of path dependency.
    *   @param  maturity        The delivery time.
    *   @param  initialValue    The initial value of the underlying asset.
    *   @param  dividendYield    The dividend yield (continuously compounded).
    *   @param  interestRate    The annual interest rate (continuously compounded).
    *   @param  volatility      The option volatility (annualized).
    *   @param  numberOfSteps   The number of steps for the Euler scheme.
    *   @param  confidence      The desired confidence level.
    *   @param  tolerance       The desired precision.
    *
    */
    public double singleMonteCarloWithErrorControl(int numberOfWalks, int pathType, double maturity, double initialValue, double dividendYield, double interestRate, double volatility, int numberOfSteps, double confidence, double tolerance) throws ExoticOptionsException, MonteCarloDemoException
    {
        this.payUp();

        return this.reference.singleMonteCarloWithErrorControl (numberOfWalks, pathType, maturity, initialValue, dividendYield, interestRate, volatility, numberOfSteps, confidence, tolerance);

    }



    /**
    *   Computes the price of a weak path dependent option with
    *   `numberOfWalks' random walks.
    *
    *   @param  numberOfWalks       The number of random walks.
    *   @param  pathType            The type of path dependency.
    *   @param  startDate           The valuation date.
    *   @param  maturityDate        The delivery date.
    *   @param  initialValues        The initial value of the underlying asset.
    *   @param  numberOfAssets      The number of underlying assets.
    *   @param  dividendYields        The dividend yield(s) (continuously compounded).
    *   @param  interestRate        The annual interest rate (continuously compounded).
    *   @param  volatilities        The option volatility (annualized).
    *   @param  correlationMatrix   The correlation matrix.
    *   @param  numberOfSteps       The number of steps for the Euler scheme.
    *   @param  calendar            The BusinessCalendar covering the period between the start and maturity dates.
    */
    public double multiMonteCarlo(int numberOfWalks, int pathType, Date startDate, Date maturityDate, double[] initialValues, int numberOfAssets, double[] dividendYields, double interestRate, double[] volatilities, double[][] correlationMatrix, int numberOfSteps, BusinessCalendar calendar) throws ExoticOptionsException, MonteCarloDemoException
    {
        this.payUp();

        double maturity= BusinessCalendarTimeConversions.yearsBetweenAsDouble (startDate, maturityDate, calendar);

        // Dividend yields, volatilities and the correlation matrix are passed through as given.
        // The correlation array is overwritten below its diagonal during the Cholesky step.
        return this.reference.multiMonteCarlo (numberOfWalks, pathType, maturity, initialValues, numberOfAssets, dividendYields, interestRate, volatilities, correlationMatrix, numberOfSteps);

    }


    /**
    *   Computes the price of a weak path dependent option with
    *   `numberOfWalks' random walks.
    *
    *   @param  numberOfWalks       The number of random walks.
    *   @param  pathType            The type of path dependency.
    *   @param  maturity            The delivery time.
    *   @param  initialValues        The initial value of the underlying asset.
    *   @param  numberOfAssets      The number of underlying assets.
    *   @param  dividendYields       The dividend yield(s) (continuously compounded).
    *   @param  interestRate        The annual interest rate (continuously compounded).
    *   @param  volatilities        The option volatility (annualized).
    *   @param  correlationMatrix   The correlation matrix.
    *   @param  numberOfSteps       The number of steps for the Euler scheme.
    *
    */
    public double multiMonteCarlo(int numberOfWalks, int pathType, double maturity, double[] initialValues, int numberOfAssets, double[] dividendYields, double interestRate, double[] volatilities, double[][] correlationMatrix, int numberOfSteps) throws ExoticOptionsException, MonteCarloDemoException
    {
        this.payUp();

        return this.reference.multiMonteCarlo (numberOfWalks, pathType, maturity, initialValues, numberOfAssets, dividendYields, interestRate, volatilities, correlationMatrix, numberOfSteps);

    }



    /**
    *   Computes the price of a weak path dependent option with error control.
    *   The simulation ends when the `tolerance' is reached or `numberOfWalks' simulation are performed.
    *
    *   @param  numberOfWalks       The number of random walks.
    *   @param  pathType            The type of path dependency.
    *   @param  startDate           The valuation date.
    *   @param  maturityDate        The delivery date.
    *   @param  initialValues        The initial value of the underlying asset.
    *   @param  numberOfAssets      The number of underlying assets.
    *   @param  dividendYields        The dividend yield(s) (continuously compounded).
    *   @param  interestRate        The annual interest rate (continuously compounded).
    *   @param  volatilities        The option volatility (annualized).
    *   @param  correlationMatrix   The correlation matrix.
    *   @param  numberOfSteps       The number of steps for the Euler scheme.
    *   @param  confidence          The desired confidence level.
    *   @param  tolerance           The desired precision.
    *   @param  calendar            The BusinessCalendar covering the period between the start and maturity dates.
    *
    */
    public double multiMonteCarloWithErrorControl(int numberOfWalks, int pathType, Date startDate, Date maturityDate, double[] initialValues, int numberOfAssets, double[] dividendYields, double interestRate, double[] volatilities, double[][] correlationMatrix, int numberOfSteps, double confidence, double tolerance, BusinessCalendar calendar) throws ExoticOptionsException, MonteCarloDemoException
    {
        this.payUp();

        double maturity= BusinessCalendarTimeConversions.yearsBetweenAsDouble (startDate, maturityDate, calendar);

        // The same applies here: the caller's correlation array is overwritten below its diagonal.
        return this.reference.multiMonteCarloWithErrorControl (numberOfWalks, pathType, maturity, initialValues, numberOfAssets, dividendYields, interestRate, volatilities, correlationMatrix, numberOfSteps, confidence, tolerance);

    }




    /**
    *   Computes the price of a weak path dependent option with error control.
    *   The simulation ends when the `tolerance' is reached or `numberOfWalks' simulation are performed.
    *
    *   @param  numberOfWalks       The number of random walks.
    *   @param  pathType            The type of path dependency.
    *   @param  maturity            The delivery time.
    *   @param  initialValues        The initial value of the underlying asset.
    *   @param  numberOfAssets      The number of underlying assets.
    *   @param  dividendYields        The dividend yield(s) (continuously compounded).
    *   @param  interestRate        The annual interest rate (continuously compounded).
    *   @param  volatilities        The option volatility (annualized).
    *   @param  correlationMatrix   The correlation matrix.
    *   @param  numberOfSteps       The number of steps for the Euler scheme.
    *   @param  confidence          The desired confidence level.
    *   @param  tolerance           The desired precision.
    *
    */
    public double multiMonteCarloWithErrorControl(int numberOfWalks, int pathType, double maturity, double[] initialValues, int numberOfAssets, double[] dividendYields, double interestRate, double[] volatilities, double[][] correlationMatrix, int numberOfSteps, double confidence, double tolerance) throws ExoticOptionsException, MonteCarloDemoException
    {
        this.payUp();

        return this.reference.multiMonteCarloWithErrorControl (numberOfWalks, pathType, maturity, initialValues, numberOfAssets, dividendYields, interestRate, volatilities, correlationMatrix, numberOfSteps, confidence, tolerance);

    }





    /**
     * Every entry point ends in the private thirteen-argument multiMonteCarlo, so single-asset
     * pricing is simply the one-asset case of the multi-asset simulation. Nothing in this class
     * calls payUp.
     */
    private static class MonteCarloImplementation
        implements   Serializable
    {
        /**
         * This stays null until a payoff is supplied. It is read once per walk in
         * simulate.
         */
        PayoffFunction payoff;

        public  MonteCarloImplementation()
        {
            super();
            this.payoff= null;
        }


        public  MonteCarloImplementation(PayoffFunction payoff)
        {
            super();
            this.payoff= payoff;
        }


        public void setPayoffFunction(PayoffFunction payoff)
        {
            this.payoff= payoff;
        }


        public double singleMonteCarlo(int numberOfWalks, int pathType, double maturity, double initialValue, double dividendYield, double interestRate, double volatility, int numberOfSteps) throws ExoticOptionsException
        {
            // With errorControl false, every walk runs, and the tolerance test can neither stop
            // the loop nor cause the final throw. The confidence value 0.5 still goes to
            // inverseErf.
            return this.singleMonteCarlo (numberOfWalks, pathType, maturity, initialValue, dividendYield, interestRate, volatility, numberOfSteps, false, 0.5D, 1.0D);
        }

	/**
	 * This is a central difference over two independent runs at initialValue minus and plus bump.
	 * Each run draws fresh Math.random deviates, so the noise of both runs enters the quotient. A
	 * bump of 0 divides by zero; a bump of 0.5 gives a denominator of 1.0.
	 */
	public double singleMonteCarloDelta(int numberOfWalks, int pathType, double maturity, double initialValue, double bump, double dividendYield, double interestRate, double volatility, int numberOfSteps) throws ExoticOptionsException
        {
            double value1;
            double value2;

            value1= this.singleMonteCarlo (numberOfWalks, pathType, maturity, (initialValue - bump), dividendYield, interestRate, volatility, numberOfSteps);

            value2= this.singleMonteCarlo (numberOfWalks, pathType, maturity, (initialValue + bump), dividendYield, interestRate, volatility, numberOfSteps);

            return ((value2 - value1) / (2.0D * bump));
        }


	/**
	 * The same two-run quotient, with bump applied to the volatility.
	 */
	public double singleMonteCarloVega(int numberOfWalks, int pathType, double maturity, double initialValue, double dividendYield, double interestRate, double volatility, double bump, int numberOfSteps) throws ExoticOptionsException
        {
            double value1;
            double value2;

            value1= this.singleMonteCarlo (numberOfWalks, pathType, maturity, initialValue, dividendYield, interestRate, (volatility - bump), numberOfSteps);

            value2= this.singleMonteCarlo (numberOfWalks, pathType, maturity, initialValue, dividendYield, interestRate, (volatility + bump), numberOfSteps);

            return ((value2 - value1) / (2.0D * bump));
        }

	/**
	 * The same two-run quotient, with bump applied to the interest rate. The rate also sets the
	 * discount factor applied to each run.
	 */
	public double singleMonteCarloRho(int numberOfWalks, int pathType, double maturity, double initialValue, double dividendYield, double interestRate, double bump, double volatility, int numberOfSteps) throws ExoticOptionsException
        {
            double value1;
            double value2;

            value1= this.singleMonteCarlo (numberOfWalks, pathType, maturity, initialValue, dividendYield, (interestRate - bump), volatility, numberOfSteps);

            value2= this.singleMonteCarlo (numberOfWalks, pathType, maturity, initialValue, dividendYield, (interestRate + bump), volatility, numberOfSteps);

            return ((value2 - value1) / (2.0D * bump));
        }

	/**
	 * The same two-run quotient, with bump applied to the maturity. If maturity minus bump is
	 * negative, dt becomes negative and Math.sqrt(dt) yields NaN for the lower run.
	 */
	public double singleMonteCarloTheta(int numberOfWalks, int pathType, double maturity, double bump, double initialValue, double dividendYield, double interestRate, double volatility, int numberOfSteps) throws ExoticOptionsException
        {
            double value1;
            double value2;

            value1= this.singleMonteCarlo (numberOfWalks, pathType, (maturity - bump), initialValue, dividendYield, interestRate, volatility, numberOfSteps);

            value2= this.singleMonteCarlo (numberOfWalks, pathType, (maturity + bump), initialValue, dividendYield, interestRate, volatility, numberOfSteps);

            return ((value1 - value2) / (2.0D * bump));
        }


	public double singleMonteCarloWithErrorControl(int numberOfWalks, int pathType, double maturity, double initialValue, double dividendYield, double interestRate, double volatility, int numberOfSteps, double confidence, double tolerance) throws ExoticOptionsException
        {
            // The loop stops at the first walk whose relative error eta is at or below tolerance.
            // Otherwise it throws after numberOfWalks walks.
            return this.singleMonteCarlo (numberOfWalks, pathType, maturity, initialValue, dividendYield, interestRate, volatility, numberOfSteps, true, confidence, tolerance);
        }


	/**
	 * Wraps one asset in fresh one-element arrays. The 1x1 correlation of 1.0 factors to [[1.0]],
	 * so the caller's data is never modified on this path.
	 */
	private double singleMonteCarlo(int numberOfWalks, int pathType, double maturity, double initialValue, double dividendYield, double interestRate, double volatility, int numberOfSteps, boolean errorControl, double confidence, double tolerance) throws ExoticOptionsException
        {
            double[] initialValues;
            double[] dividendYields;
            double[] volatilities;
            double[][] correlationMatrix;

            initialValues= new double[1];
            initialValues[0]= initialValue;

            dividendYields= new double[1];
            dividendYields[0]= dividendYield;

            volatilities= new double[1];
            volatilities[0]= volatility;

            correlationMatrix= new double[1][1];
            correlationMatrix[0][0]= 1.0D;

            return this.multiMonteCarlo (numberOfWalks, pathType, maturity, initialValues, 1, dividendYields, interestRate, volatilities, correlationMatrix, numberOfSteps, errorControl, confidence, tolerance);
        }


	public double multiMonteCarlo(int numberOfWalks, int pathType, double maturity, double[] initialValues, int numberOfAssets, double[] dividendYields, double interestRate, double[] volatilities, double[][] correlationMatrix, int numberOfSteps) throws ExoticOptionsException
        {
            return this.multiMonteCarlo (numberOfWalks, pathType, maturity, initialValues, numberOfAssets, dividendYields, interestRate, volatilities, correlationMatrix, numberOfSteps, false, 0.5D, 1.0D);
        }

	public double multiMonteCarloWithErrorControl(int numberOfWalks, int pathType, double maturity, double[] initialValues, int numberOfAssets, double[] dividendYields, double interestRate, double[] volatilities, double[][] correlationMatrix, int numberOfSteps, double confidence, double tolerance) throws ExoticOptionsException
        {
            return this.multiMonteCarlo (numberOfWalks, pathType, maturity, initialValues, numberOfAssets, dividendYields, interestRate, volatilities, correlationMatrix, numberOfSteps, true, confidence, tolerance);
        }


	private double multiMonteCarlo(int numberOfWalks, int pathType, double maturity, double[] initialValues, int numberOfAssets, double[] dividendYields, double interestRate, double[] volatilities, double[][] correlationMatrix, int numberOfSteps, boolean errorControl, double confidence, double tolerance) throws ExoticOptionsException
        {
            SPDUpdating spdu = null;

            // This is checked before the path type is checked. Array lengths are never compared
            // with numberOfAssets, so a short array fails later as an index error.
            if ((numberOfAssets <= 0))
                throw new ExoticOptionsException("Invalid number of variables");

            // Path type -1 keeps no path state, and 2 to 5 each pick an updater. Every other
            // value, including 0 and 1, is rejected.
            switch (pathType) {
                case ExoticOptionsConstants.NON_SPD:
                    break;
                case ExoticOptionsConstants.ASIAN_ARITHMETIC:
                    spdu = new AsianArithmeticUpdating();
                    break;
                case ExoticOptionsConstants.ASIAN_GEOMETRIC:
                    spdu = new AsianGeometricUpdating();
                    break;
                case ExoticOptionsConstants.LOOKBACK_MAX:
                    spdu = new LookbackMaxUpdating();
                    break;
                case ExoticOptionsConstants.LOOKBACK_MIN:
                    spdu = new LookbackMinUpdating();
                    break;
                default:
                    throw new ExoticOptionsException("Invalid strong path dependency type");
            }

            // The argument order differs from the callers' order: numberOfSteps becomes timePoints
            // and dividendYields becomes delta.
            return this.simulate (spdu, numberOfAssets, initialValues, volatilities, correlationMatrix, interestRate, numberOfSteps, maturity, numberOfWalks, dividendYields, errorControl, confidence, tolerance);
        }


        /**
         * Simulates randomWalks paths of n_vars correlated geometric Brownian motions over
         * timePoints steps up to T. It averages the payoff and discounts the mean at r. A null
         * delta means zero dividend yields, and tolerance bounds the relative error.
         */
        private double simulate(SPDUpdating updating_formula, int n_vars, double[] initialValue, double[] volatility, double[][] correlation, double r, double timePoints, double T, int randomWalks, double[] delta, boolean errorControl, double confidence, double tolerance) throws ExoticOptionsException
        {
            int i,j,k,l;
            double dt;
            double payoffValue= 0.0D;
            double payoffAverage= 0.0D;
            double eta= 0.0D;
            double sumOfPayoffSquares = 0.0D;
            double sigma= 0.0D;
            double error_estimate= 0.0D;
            // This is computed once per run; confidence is used nowhere else.
            double confidenceFactor= Util.inverseErf(confidence);

            double[] start= new double[n_vars];
            double[] eps= new double[n_vars];
            double[] eps_new= new double[n_vars];
            double[][] lower= new double[n_vars][n_vars];
            double[] mu= new double[n_vars];
            double[] sigma_new= new double[n_vars];
            double[] path= new double[n_vars];


            // This runs outside the try, so a failed decomposition propagates as its own
            // ExoticOptionsException and is not wrapped.
            lower= this.cholesky(correlation, n_vars);

            // Example: T = 1 with 100 steps gives dt = 0.01. With zero steps the step loop never
            // runs, and the payoff sees the initial prices.
            dt= (T / timePoints);
            for (j= 0; j < n_vars; j++) {
                // Per-step diffusion, e.g. volatility 0.2 with dt 0.01 gives 0.02.
                sigma_new[j]= (volatility[j] * Math.sqrt(dt));

                // Per-step log drift (r - q - sigma squared / 2) * dt. For example, r 0.05, q
                // 0.01, sigma 0.2 and dt 0.01 give 0.0002.
                if ((delta == null))
                    mu[j]= ((r - ((volatility[j] * volatility[j]) / 2)) * dt);
                else
                    mu[j]= ((r - delta[j] - ((volatility[j] * volatility[j]) / 2)) * dt);

            }

            // Any exception thrown during the walks is rethrown as an ExoticOptionsException
            // carrying only the original's toString. This includes payoff exceptions and the
            // NullPointerException raised when no payoff is set.
            try {
                for (j= 0; j < randomWalks; j++) {
                    for (k= 0; k < n_vars; k++) {
                        // Each walk restarts from the initial prices. The path state is reset only
                        // when there is an updater; otherwise it keeps the zeros it was allocated
                        // with.
                        start[k]= initialValue[k];

                        if ((updating_formula != null))
                            path[k]= initialValue[k];

                    }

                    for (k= 0; k < timePoints; k++) {
                        // approximate standard normal deviates: sum of 12 uniforms minus 6
                        for (l= 0; l < n_vars; l++) {
                            eps[l]= -6;

                            // Each deviate lies between -6 and 6.
                            for (i= 0; i < 12; i++)
                                eps[l]+= Math.random();

                        }

                        for (l= 0; l < n_vars; l++) {
                            eps_new[l]= 0;

                            for (i= 0; i < n_vars; i++)
                                eps_new[l]+= (lower[l][i] * eps[i]);

                        }

                        for (l= 0; l < n_vars; l++) {
                            // Multiplicative log-normal step, so a positive starting price stays
                            // positive.
                            start[l]= (start[l] * Math.exp(mu[l] + (sigma_new[l] * eps_new[l])));

                            if ((updating_formula != null))
                                path[l]= updating_formula.updatingFormula(k+1, path[l], start[l]);

                        }

                    }

                    // The payoff is evaluated once per walk, always at time 0, with the final
                    // prices. For path type -1 the path argument is all zeros.
                    payoffValue= payoff.getValueAt(0, start, path, n_vars);
                    // Running mean over j + 1 walks. Example: payoffs 4 then 6 give (4 * 1 + 6) /
                    // 2 = 5 at j = 1.
                    payoffAverage= (((payoffAverage * j) + payoffValue) / (j + 1));

                    sumOfPayoffSquares += (payoffValue * payoffValue);

                    // Sample standard deviation sqrt((sum of squares - n * mean squared) / (n -
                    // 1)), with n = j + 1. Payoffs 4 and 6 give (52 - 50) / 1 = 2, so sigma is
                    // about 1.414. After the first walk it is infinite, so error control can never
                    // stop there.
                    if ((j != 0))
                        sigma= Math.sqrt((sumOfPayoffSquares - (((j + 1) * payoffAverage) * payoffAverage)) / j);
                    else
                        sigma= Double.POSITIVE_INFINITY;

                    // The half-width is sigma / sqrt(n), scaled by sqrt(2) times
                    // inverseErf(confidence). For example, sigma 5 and n 100 give 0.5 times that
                    // factor.
                    error_estimate= ((sigma / Math.sqrt(j + 1)) * Math.sqrt(2.0D) * confidenceFactor);

                    // Relative error of the mean. It is infinite whenever the interval reaches
                    // zero. Example: a mean of 10 with half-width 0.5 gives 0.5 / 9.5, about
                    // 0.0526.
                    if (((Math.abs(payoffAverage) - error_estimate) > 0.0D))
                        eta= (error_estimate / (Math.abs(payoffAverage) - error_estimate));
                    else
                        eta= Double.POSITIVE_INFINITY;

                    if ((errorControl && (eta <= tolerance)))
                        break;

                }

            } catch (Exception e) {
                throw new ExoticOptionsException("Exception caught while computing results: "+e.toString());
            }

            // With randomWalks 0 the loop never runs, eta stays 0, and the method returns 0 for
            // any tolerance of 0 or more.
            if ((errorControl && (eta > tolerance)))
                throw new ExoticOptionsException("Maximum number of simulations exceeded; randomWalks = "+randomWalks);

            // Discounting at the continuously compounded rate, e.g. r 0.05 and T 1 give a factor
            // of about 0.9512.
            return (Math.exp(-r * T) * payoffAverage);
        }

        /**
         * Cholesky factor L with L times L transposed equal to input. Only the diagonal and the
         * entries above it are read as data. Entries below the diagonal are overwritten with the
         * factor and are read only after being written. Example: correlation 0.5 between two
         * assets gives L = [[1, 0], [0.5, 0.866]].
         */
        private double[][] cholesky(double[][] input, int n)
            throws ExoticOptionsException
        {
            double[][] output= new double[n][n];
            double[] a= new double[n];
            double sum;

            for (int i= 0; i < n; i++) {
                for (int j= i; j < n; j++) {
                    sum= input[i][j];

                    for (int k= i - 1; k >= 0; k--)
                        sum -= (input[i][k] * input[j][k]);

                    if ((i == j)) {
                        // A non-positive pivot means the matrix is not positive definite. For
                        // example, two assets with correlation 1.0 leave a second pivot of 1 - 1 =
                        // 0.
                        if ((sum <= 0))
                            throw new ExoticOptionsException("Error in Cholesky decomposition");
                        else
                            a[i]= Math.sqrt(sum);

                    }
                    else {
                        // This changes the caller's array.
                        input[j][i]= (sum / a[i]);
                    }
                }

            }

            // Assembles the result: the diagonal from a, the lower part from input, and zeros
            // above the diagonal.
            for (int i= 0; i < n; i++) {
                for (int j= 0; j < n; j++) {
                    if ((i == j))
                        output[i][i]= a[i];
                    else if ((j < i))
                                    output[i][j]= input[i][j];
                                else
                                    output[i][j]= 0.0D;

                }

            }

            return output;
        }

    }



    /**
    *   The number of free uses.
    */
    private static int creditsLeft= 900;


    /**
    *   Updates the use count.
    */
    private void payUp() throws MonteCarloDemoException
    {
        // The counter is static, so all instances in the virtual machine share the 900 credits.
        // Every public call, setPayoffFunction included, costs one before any work is done.
        if (MonteCarlo.creditsLeft == 0) {
                throw new MonteCarloDemoException(
                "The demo version of the `MonteCarlo' class became unavailable after " +
                 "900 method invocations. If you wish to pick up where you left off please " +
                 "restart this Virtual Machine instance.");

        }

        MonteCarlo.creditsLeft--;

    }


}
