package garnenia.code.check;

/**
* class Grid
*
* This class represents a collection of coordinate grid information,
* including the hydro XYZ coordinates
*/
public class Grid {
  
  private Grid() {
    initialize();
  }
  
  public static Grid instance() {
     if (ref == null) ref = new Grid();
     return ref;
  }
  
  private void initialize() {
  }
  
  public void dispose() {
  }
  
  private static Grid ref;
  
  
  // -------------------------------
  // Class Structure Definitions
  // -------------------------------
  public class GridStructure {
  	/**
  	 * Null until assigned. Neutrinos reads x1 from index 1 with the same index it uses for f_prim.
  	 */
  	public double x1[];
	public double x2[];
	public double x3[];
  }
  
  
  public GridStructure XYZ = new GridStructure();
  
  private static final long serialVersionUID = 1L;
}
