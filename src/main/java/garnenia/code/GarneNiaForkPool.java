/*
 * Fork pool sized to the number of processors the Java runtime reports. That count is read once,
 * when the pool is constructed.
 */
package garnenia.code;

import qdx.threading.QDXForkPool;

//====================================================================================================
// CLASS BURNUDFORKPOOL
//====================================================================================================

public class GarneNiaForkPool extends QDXForkPool
{
	//Member variables
	private static final long serialVersionUID = 1L;

	//Constructors
	public GarneNiaForkPool()
	{
		super(getNumThreads());
		initialize();
	}
	
	private void initialize()
	{
		//Inner class initialize
	}
	
	public void dispose()
	{
		//Inner class dispose
	}

	//Public Methods
	
	public static int getNumThreads()
	{
	    // availableProcessors can vary while the JVM runs. Callers get the current value each
	    // time, while the pool keeps the value from construction.
	    return Runtime.getRuntime().availableProcessors();
	}
}
