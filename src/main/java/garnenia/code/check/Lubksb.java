/*
 * Solves A x = b in place, using a matrix already factored by Ludcmp and its row permutation indx.
 * All arrays are 1-based, with slot 0 unused.
 */
package garnenia.code.check;

/**
 * function Lubksb
 * Back-substitution on an LU-decomposed matrix (1-based indices);
 * the solution overwrites b.
 */
public class Lubksb {
  
  private Lubksb() {
    initialize();
  }
  
  public static Lubksb instance() {
    if (ref == null)
      ref = new Lubksb();
    return ref;
  }
  
  private void initialize() {
  }
  
  public void dispose() {
  }
  
  private static Lubksb ref;

  private static final long serialVersionUID = 1L;
  
  public void lubksb(double a[][], int indx[], double b[]) {
    int ii = 0;
    int i,ip,j;
    // The order comes from indx, whose slot 0 is unused, so a must be at least (n+1) by (n+1).
    int n = indx.length - 1;
    
    
    for (i=1;i<=n;i++) {
      ip = indx[i];
      double summ = b[ip];
      b[ip] = b[i];
      // ii marks the first nonzero entry met in the permuted b. Until then the forward sum is
      // skipped, because all earlier terms are zero.
      if (ii!=0) {
        double dProduct = 0.0;
        
        for (j=ii;j<=(i-1);j++)
          dProduct+=a[i][j]*b[j];
        summ-=dProduct;
      }
      else if (summ != 0.0)
        ii=i;
      
      b[i]=summ;
    }
    
    // Back-substitution with the upper factor, from row n upward, dividing each row by its stored
    // diagonal.
    for (i=n;i>=1;i--) {
      double dProduct = 0.0;
      
      for (j=i+1;j<=n;j++)
        dProduct+=a[i][j]*b[j];
      b[i]=(b[i]-dProduct)/a[i][i];
    }
  }
  
}
