package garnenia.code.check;

/** 
 * Numerical helper routines working on 1-based arrays.
 * 
 */
public class Nrutil 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Locally available reference to class.
	 */
	private static Nrutil ref;
	
	/**
	 * Private constructor
	 */
	private Nrutil()
	{
		initialize();
	}
	/**
	 * Calls private constructor if reference is null, otherwise returns reference to self
	 * 
	 * @return Returns reference to this class.
	 */
	public static Nrutil instance()
	{
		if (Nrutil.ref == null)
			Nrutil.ref = new Nrutil();
		return Nrutil.ref;
	}
	
	private void initialize() 
	{
	}
	public void dispose() 
	{
	}
	
	/**
	 * Same result as maxloc, including the -1 when no element is found.
	 */
	public int imaxloc(double[] arr)
	{
	    return maxloc(arr);
	}
	
	/**
	 * Index 0 is skipped, so the array is read as 1-based. The strict ">" keeps the first index of
	 * a tie. Returns -1 when the array has length 0 or 1, or when every element is NaN or negative
	 * infinity, because neither compares greater than the start value.
	 */
	public int maxloc(double[] arr)
	{
		double max = Double.NEGATIVE_INFINITY;
		int maxLoc=-1;
		
		for(int i = 1; i < arr.length; i++ )
		{
		   if( arr[i] > max )
		   {
		      maxLoc = i;
			  max = arr[i];
		   }
		}
		
		return maxLoc;
	}
	
	/**
	 * Row 0 and column 0 of the result stay zero, matching the 1-based input.
	 */
	public double[][] outerprod(double a[], double b[])
	{
		double outerprod[][] = new double[a.length][b.length];
		
		for (int i=1; i<a.length; i++) 
			for (int j=1; j<b.length; j++)
				outerprod[i][j] = a[i]*b[j];
		return outerprod;
	}
}
