/*
 * Lazily created single instance that prints a line to standard output only while its debug flag
 * is on. The flag starts false and changes only through setDebug.
 */
package garnenia.code;

//===========================================================================================================
// CLASS Debugger
//===========================================================================================================

public class Debugger
{
	//Member variables
	private static final long serialVersionUID = 1L;
	private boolean debug = false;
	
	private static Debugger ref = null;

	//Constructors
	private Debugger()
	{
		initialize();
	}
	
	public static Debugger instance()
	{
		if (ref == null) ref = new Debugger();
		return ref;
	}
	
	private void initialize()
	{
		//Inner class initialize
	}
	
	public void dispose()
	{
		//Inner class disposal
	}

	//Public Methods
	public void println(String s)
	{
		// When debugging is off, println returns here without printing.
		if (!isDebug()) return;		
		System.out.println(s);
	}

	public boolean isDebug()
	{
		return debug;
	}

	public void setDebug(boolean debug)
	{
		this.debug = debug;
	}
}
