/*
 * Factors a square matrix in place into lower and upper triangular parts with scaled partial
 * pivoting. Each step's pivot row is stored in indx, and the method returns plus or minus one for
 * an even or odd number of row swaps; Lubksb then uses a and indx. Rows and columns run from 1 to
 * a.length-1, and slot 0 is unused.
 */
package garnenia.code.check;

/**
 * function Ludcmp
 * LU decomposition with partial pivoting (1-based indices); the row
 * permutation is stored in indx and the permutation sign is returned.
 */
public class Ludcmp {
  
  private Ludcmp() {
    initialize();
  }
  
  public static Ludcmp instance() {
    if (ref == null)
      ref = new Ludcmp();
    return ref;
  }
  
  private void initialize() {
  }
  
  public void dispose() {
  }
  
  private static Ludcmp ref;
  
  private static final long serialVersionUID = 1L;
  
  public double ludcmp(double a[][], int indx[]) {
    
    // vv holds each row's reciprocal largest absolute entry, so pivot candidates are compared by
    // size relative to their own row. A row whose largest entry is 4 gets weight 0.25.
    double[] vv = new double[a.length];
    final double TINY = 1.e-30;
    int n = a.length - 1;
    int imax = -1;
    double maxValue;
    int i,j,k,ii,jx;
    
    double v;
    
    double d = 1.;
    
    for (i=1;i<=n;i++) {
      for (j = 1; j <= n; j++)
        vv[i] = Math.max(Math.abs(a[i][j]),vv[i]);
    }
    
    for (i=1;i<=n;i++) {
      // An all-zero row keeps weight 0 and only prints a message; the factorization still goes on.
      if (vv[i] != 0)
        vv[i] = 1/vv[i];
      else
        System.out.println("Could be a problem");
    }
    
    for (j=1; j<=n;j++) {
      imax = -1;
      maxValue = Double.NEGATIVE_INFINITY;
      for (k=j;k<=n;k++) {
        v = vv[k]*Math.abs(a[k][j]);
        if (v > maxValue) {
          maxValue = v;
          imax = k;
        }
      }
      
      double t;
      
      if (j!=imax) {
        System.out.println("SWAPPING");
        for (i=1;i<=n;i++) {
          t = a[j][i];
          a[j][i] = a[imax][i];
          a[imax][i] = t;
        }
        d = -d;
        vv[imax] = vv[j];
      }
      indx[j]=imax;
      
      // A zero pivot is replaced by a tiny value so the division below does not produce an
      // infinity.
      if (a[j][j] == 0)
        a[j][j] = TINY;
      
      // The entries of column j below the diagonal become the lower factor's multipliers.
      for (i=j+1;i<=n;i++)
        a[i][j]= a[i][j]/a[j][j];
      
      double v1[];
      double v2[];
      
      for (ii=j+1;ii<=n;ii++) {
        v1 = new double[n-ii+1+1];
        
        for (k=1;k<=v1.length-1;k++)
          v1[k] = a[ii][j];
        
        for (jx=j+1;jx<=n;jx++) {
          v2 = new double[v1.length];
          for (k=1;k<=v2.length-1;k++)
            v2[k] = a[j][jx];
          
          // v1 repeats a[ii][j] and v2 repeats a[j][jx]. The element read from Nrutil's product
          // sits at row ii-j and column jx-j, so each pass subtracts from a single entry
          // a[ii][jx].
          double[][] outerprod = Nrutil.instance().outerprod(v1,v2);
          
          a[ii][jx] = a[ii][jx] - outerprod[ii-(j+1)+1][jx-(j+1)+1];
          
        }
      }
    }
    
    return d;
    
  }
  
}
