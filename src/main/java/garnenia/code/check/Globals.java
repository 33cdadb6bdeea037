/*
 * Holds the shared simulation parameters in one lazily created instance. These are grid sizes and
 * interior index bounds, the ghost-cell count, the component slots of each variable in the state
 * arrays, and physical and reaction coefficients. Every field is public and mutable and starts at
 * Java's zero default, since initialize sets nothing, so values must be assigned before Maths or
 * Neutrinos read them through instance(). Those classes call instance() again and again inside
 * their loops and get the same object each time.
 */
package garnenia.code.check;

/**
* class Globals
*
* This class represents a collection of global parameters.  It is
* used in conjunction with a number of other global classes including
*   Grid
*/
public class Globals {
  
  private Globals() {
    initialize();
  }
  
  public static Globals instance() {
     // Creates the instance on the first call, with no locking. Later calls return that same
     // object, so all readers share one set of values.
     if (ref == null) ref = new Globals();
     return ref;
  }
  
  private void initialize() {
  }
  
  public void dispose() {
  }
  
  private static Globals ref;
  
  private static final long serialVersionUID = 1L;
  
  public double dt;
  public double dx;
  public double dx_inv;
  public double dt_out;
  public double dt_user_out;
  public double dt_vis;
  public double T_max;
  public double initTime;
  public double x1max;
  public double x1min;
  public double x2min;
  public double x2max;
  public double x3min;
  public double x3max;
  public double myPi;
  public double myPi2;
  
  public int Nx1;
  public int Nx2;
  public int Nx3;
  public int Nvars;
  public int Nghost;   /* Number of ghost cells to be used */
  public int Nx1Tot;
  public int Nx2Tot;
  public int Nx3Tot;
  /**
   * Maths and Neutrinos offset their 1-based interior loop counters by is, js and ks, so cell c of
   * a full array maps to slot c-is+1 of their results.
   */
  public int is;     /* interior start indices */
  public int ie;   	 /* interior end indices */
  public int js;
  public int je;
  public int ks;
  public int ke;
  public int x1ib;
  public int x1ob;
  public int x2ib;
  public int x2ob;
  public int x3ib;
  public int x3ob;
  public int rk_order;
  public int init_q;
  
  /**
   * These hold component indices into the last dimension of the state arrays, not values.
   * Neutrinos reads N_1 to N_4, TT and PC, and Maths reads V1.
   */
  public int D_1;
  public int D_2;
  public int D_3;
  public int U1;
  public int U2;
  public int U3;
  public int EE;
  public int N_1;
  public int N_2;
  public int N_3;
  public int N_4;
  public int V1;
  public int V2;
  public int V3;
  public int HH;
  public int TT;
  public int PP;
  public int NPvars;
  public int RR;
  public int dfsn;
  public int PC;
  public int emiss;
  public int NAvars;
  
  
  public double B_145;
  public double B;
  public double B_h_dim;
  public double T0;
  public double n0;
  public double m_s;
  public double m_N;
  public double nucSat;
  public double mu_sqm;
  public double alpha_C;
  public int res;
  
  /* Dimensional Parameters for Elastic Scattering */
  public double otd;
  public double ftd;
  public double tqp2;
  public double oqp2;
  public double ptd;
  public double ttd;
  public double oop2;
  public double sfp2;
  
  /* Useful Constants */
  public double hbar;
  public double c;
  public double hbarc;
  
  /* Dimensional parameters */
  public double R_dim;
  public double n_dim;
  public double D_dim;
  public double K_dim;
  public double h_dim;
  public double G_dim;
  public double M_dim;
  
  /* Coefficients for Neutrino Reactions */
  public double rxn_fac;
  public double rxn_fac12;
  public double rxn_fac34;
  public double cabibo;
  public double Gf;
  public double dfn_fac;
  public double cdn_fac;
  public double grv_fac;
  public double emissFac1;
  public double emissFac2;
  public double emissFacURCA;
  public double mfp_fac;
  public double emissConst;
  public double aC_eff;
  
}
