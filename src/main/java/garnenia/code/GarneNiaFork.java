/*
 * Abstract base for parallel work split over the index range from 0 to steps. The split threshold
 * passed to the parent comes from calcThreshold, based on the step and thread counts.
 */
package garnenia.code;

import qdx.threading.QDXFork;

//====================================================================================================
// CLASS BURNUDFORK
//====================================================================================================

public abstract class GarneNiaFork extends QDXFork
{
	//Member variables
	private static final long serialVersionUID = 1L;

	//Constructors
	protected GarneNiaFork()
	{
	}
	
	public GarneNiaFork(int steps, int threads)
	{
		super(0, steps, calcThreshold(steps, threads));
	}
	
	private void initialize()
	{
		//Inner class initialize	
	}
	
	public void dispose()
	{
		//Inner class disposal
	}	
}
