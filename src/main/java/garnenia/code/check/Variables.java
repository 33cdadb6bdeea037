/*
 * Sets up a single shared instance that holds the 4-D arrays of conserved (f) and primitive
 * (f_prim) values, indexed [x1][x2][x3][variable]. init_setup first writes run parameters and
 * physical constants into the Globals instance and derives prefactors. It then divides those
 * prefactors by dimensional factors and calls allocate_stuff. allocate_stuff assigns 1-based
 * variable slot numbers, sizes the grid with ghost cells, and allocates this class's arrays
 * together with AuxVars.f_aux and the Grid coordinate arrays. Finally it fills the x1 coordinates
 * and sets dx and the interior index range.
 */
package garnenia.code.check;

public class Variables {
private static final long serialVersionUID = 1L;
//Array of Conserved Variables
public double[][][][] f;
//Array of Primitive Variables
public double[][][][] f_prim;
//This is static instance of this class
private static Variables ref = null;

	//Private constructor will guarantee that only one instance is created!
	private Variables(){
		initialize();
	}

	public static Variables instance(){
		// The first call builds the instance and every later call returns that same object, so f
		// and f_prim are shared by all callers.
		if(ref == null)
			ref = new Variables();
		return ref;
	}
	
	private void initialize(){
		
	}

	public void dispose(){}

	public void init_setup(){
		//Init Global
		Globals.instance();

		Globals.instance().Nvars    = 5;
		Globals.instance().Nx1      = 1000;
		Globals.instance().x1min    = 0.0;
		Globals.instance().x1max    = 50.0;
		Globals.instance().Nx2		= 1;
		Globals.instance().x2min = 0.0;
		Globals.instance().x2max = 1.0;
		Globals.instance().Nx3		= 1;
		Globals.instance().x3min = 0.0;
		Globals.instance().x3max = 1.0;
		Globals.instance().x1ib  = 2;
		Globals.instance().x1ob  = 2;
		// Three ghost cells are added on each side of x1 only: with Nx1 = 1000, allocate_stuff
		// gives Nx1Tot = 1000 + 2*3 = 1006.
		Globals.instance().Nghost = 3;
		Globals.instance().T_max 		= 10.0;
		Globals.instance(). initTime  	= 0.0;

		Globals.instance(). init_q    	= 0;

		Globals.instance().dt_out      	= 100.0;
		Globals.instance().dt_user_out  	= 0.0;
		Globals.instance().dt_vis 		= 0.0;
		Globals.instance().rk_order         = 2;
		Globals.instance().B_145            = 145.0;  //! in MeV
		Globals.instance().T0               = 1.0;
		Globals.instance().m_s              = 150.0;
		Globals.instance().m_N          	= 939.56556;
		Globals.instance().mu_sqm           = 300.0;
		Globals.instance().alpha_C          = 0.4;       //# strong coupling constant


		//# constants and numerical prefactors
		Globals.instance().myPi 	= Math.PI;
		Globals.instance().myPi2             	= Globals.instance().myPi*Globals.instance().myPi;
		Globals.instance().otd              	= 1.0/3.0;
		Globals.instance().ttd             	= 2.0/3.0;
		Globals.instance().ftd              	= 4.0/3.0;
		Globals.instance().oop2              = 1.0/Globals.instance().myPi/Globals.instance().myPi;
		Globals.instance().oqp2             	= 1.0/4.0/Globals.instance().myPi/Globals.instance().myPi;
		Globals.instance().tqp2             	= 3.0*Globals.instance().oqp2;
		Globals.instance().ptd              	= Math.pow(Globals.instance().myPi, (2.0/3.0));
		Globals.instance().sfp2             	= Globals.instance().myPi2*7.0/5.0;

		double erg_MeV        	= 1.60217646e-6;

		// 1.05457266e-27 / 1.60217646e-6 gives about 6.582e-22; hbarc below is this value times c.
		Globals.instance().hbar             	= 1.05457266e-27/erg_MeV;
		Globals.instance().c              	= 2.99792458e10;
		Globals.instance().hbarc            	= Globals.instance().hbar * Globals.instance().c;

		double Gcgs           	= 6.67259e-8;

		Globals.instance().B                	= Math.pow(Globals.instance().B_145 ,4.0) ;

		// 1 + 8*0.4/(3*pi) = 1 + 3.2/9.4248, which is about 1.3395.
		Globals.instance().aC_eff           	= 1.0 + 8.0*Globals.instance().alpha_C/3.0/Globals.instance().myPi;
		Globals.instance().cabibo           	= 0.252680255;

		Globals.instance().Gf              	= 1.16637e-11;

		// These raw prefactors are only final after the rescale block below divides them by R_dim,
		// D_dim, K_dim or G_dim. Recomputing them here each time means a second call to init_setup
		// does not divide them twice.
		Globals.instance().rxn_fac          	= 16.0*Math.pow(Globals.instance().Gf* Math.sin(Globals.instance().cabibo)* Math.cos(Globals.instance().cabibo),2.0)/(5.0*Math.pow(Globals.instance().myPi,5.0));
		Globals.instance().rxn_fac12        	= Globals.instance().alpha_C*(34.0/(5.0*Globals.instance().myPi))* Math.pow((Globals.instance().Gf*Math.cos(Globals.instance().cabibo)),2.0);
		Globals.instance().rxn_fac34        	= 17.0/(40.0*Globals.instance().myPi)* Math.pow((Globals.instance().Gf* Math.sin(Globals.instance().cabibo)),2.0);
		Globals.instance().dfn_fac          	= 1.0e-3/Globals.instance().hbarc/Globals.instance().c;
		Globals.instance().cdn_fac          	= 1.2e27*Globals.instance().hbarc*Globals.instance().hbar;

		Globals.instance().grv_fac          	= Gcgs*erg_MeV/Globals.instance().hbarc/Math.pow(Globals.instance().c,4.0);

		Globals.instance().emissFac1        	= Globals.instance().alpha_C * (457.0*Globals.instance().myPi/840.0)* Math.pow(Globals.instance().Gf* Math.cos(Globals.instance().cabibo),2.0);
		// Unlike emissFac1 and emissFac2, emissConst is never rescaled below, so it stays a pure
		// number.
		Globals.instance().emissConst       	= (0.5)* (1.0 + (Globals.instance().oop2*294.0/457.0) - 240.0/457.0);
		Globals.instance().emissFac2        	= (457.0*Globals.instance().myPi/840.0)* Math.pow(Globals.instance().Gf* Math.sin(Globals.instance().cabibo),2.0);
		Globals.instance().emissFacURCA     	= Globals.instance().alpha_C*Globals.instance().alpha_C * Math.pow(Globals.instance().Gf* Math.cos(Globals.instance().cabibo),2.0);

		//# Dimensional factors
		Globals.instance().n_dim            	= 1.0e6;
		Globals.instance().h_dim           	= 1.0e9;

		Globals.instance().R_dim            	= Globals.instance().n_dim*Globals.instance().hbarc;
		Globals.instance().D_dim          	= 1.0/Globals.instance().hbarc;
		Globals.instance().K_dim            	= Globals.instance().n_dim/Globals.instance().hbarc;
		Globals.instance().G_dim            	= Globals.instance().hbarc*Globals.instance().hbarc*Globals.instance().h_dim;
		Globals.instance().M_dim            	= Math.pow(Globals.instance().hbarc, 3.0);
		Globals.instance().B_h_dim          	= Globals.instance().B/Globals.instance().h_dim;

		//# Rescale factors
		Globals.instance().rxn_fac          	= Globals.instance().rxn_fac/Globals.instance().R_dim;
		Globals.instance().rxn_fac12        	= Globals.instance().rxn_fac12/Globals.instance().R_dim;
		Globals.instance().rxn_fac34        	= Globals.instance().rxn_fac34/Globals.instance().R_dim;
		Globals.instance().dfn_fac          	= Globals.instance().dfn_fac/Globals.instance().D_dim;
		Globals.instance().cdn_fac          	= Globals.instance().cdn_fac/Globals.instance().K_dim;
		Globals.instance().grv_fac          	= Globals.instance().grv_fac/Globals.instance().G_dim;
		Globals.instance().emissFac1        	= Globals.instance().emissFac1/Globals.instance().R_dim;
		Globals.instance().emissFac2        	= Globals.instance().emissFac2/Globals.instance().R_dim;

		Globals.instance().mfp_fac          	= Globals.instance().n_dim/ Math.pow(Globals.instance().hbarc, 3.0);
		
		// allocate_stuff reads Nx1, Nghost, x1min and x1max set above, so it has to run after
		// them.
		allocate_stuff();
	}
	
	/**
	 * We Will now allocate everything to zero
	 */
	public void allocate_stuff(){
			//stuff for cons vars... defined in globals
			Globals.instance().D_1 = 1;
			// Slot numbers start at 1, and every array gets one extra entry per dimension, so
			// index 0 is never used.
			Globals.instance().D_2 = 2;
			Globals.instance().D_3 = 3;
			Globals.instance().U1 = 4;
			Globals.instance().EE = 5;
			Globals.instance().Nvars = 5;

			//Stuff for prim vars... defined in globals
			Globals.instance().N_1 = 1;
			Globals.instance().N_2 = 2;
			Globals.instance().N_3 = 3;
			Globals.instance().N_4 = 4;
			Globals.instance().V1 = 5;
			Globals.instance().HH = 6;
			Globals.instance().TT = 7;			
			Globals.instance().PP = 8;
			Globals.instance().NPvars = 8;

			//Auxiliary Variables
			Globals.instance().dfsn = 1;
			Globals.instance().RR = 2;
			Globals.instance().PC = 3;
			Globals.instance().emiss = 4;
			Globals.instance().NAvars = 4;

			//Space
			Globals.instance().Nx1Tot = Globals.instance().Nx1+(2)*Globals.instance().Nghost;
			Globals.instance().Nx2Tot = Globals.instance().Nx2;
			Globals.instance().Nx3Tot = Globals.instance().Nx3;

			int i,j,k,l;

			//Alloc main variables, f_vars
			f = new double[Globals.instance().Nx1Tot+1][Globals.instance().Nx2Tot+1][Globals.instance().Nx3Tot+1][Globals.instance().Nvars+1];
			f_prim = new double[Globals.instance().Nx1Tot+1][Globals.instance().Nx2Tot+1][Globals.instance().Nx3Tot+1][Globals.instance().NPvars+1];
			
			//Alloc aux_var array
			AuxVars.instance().f_aux = new double[Globals.instance().Nx1Tot+1][Globals.instance().Nx2Tot+1][Globals.instance().Nx3Tot+1][Globals.instance().NAvars+1];

			//Initialize Grid
		
			Grid.instance(). XYZ.x1 = new double [Globals.instance().Nx1Tot+1];
			Grid.instance(). XYZ.x2 = new double [Globals.instance().Nx2Tot+1];
			Grid.instance(). XYZ.x3 = new double [Globals.instance().Nx3Tot+1];
	
			for(i=1;i<=Globals.instance().Nx1Tot;i++){	
				for (j=1;j<=Globals.instance().Nx2Tot;j++){
					for (k=1;k<=Globals.instance().Nx3Tot;k++){
						// The loop bound is f's last length (Nvars+1 = 6), so l runs 1..5. The
						// guards keep f_aux (length 5) from being written at l = 5. f_prim slots
						// 6..8 are not visited, but new Java double arrays already start at 0.0.
						for (l=1;l<f[i][j][k].length;l++){
							if (l<f[i][j][k].length) f[i][j][k][l]=0;
							if (l<f_prim[i][j][k].length) f_prim[i][j][k][l]=0;
							if (l< AuxVars.instance().f_aux[i][j][k].length) AuxVars.instance().f_aux[i][j][k][l]=0;

							//init the grid too
							Grid.instance(). XYZ.x1[i] = Globals.instance().x1min + ((Globals.instance().x1max-Globals.instance().x1min)/Globals.instance().Nx1) * ((i-Globals.instance().Nghost-1));
							//Place holders for the unused dimensions
							Grid.instance(). XYZ.x2[j] = 0.0;
							Grid.instance(). XYZ.x3[k] = 0.0;
						}
					}
				}
			}
			// dx = (50 - 0)/1000 = 0.05 and dx_inv = 20; the divisor is Nx1, not Nx1Tot, so ghost
			// cells get the same spacing.
			Globals.instance().dx      = (Globals.instance().x1max - Globals.instance().x1min)/Globals.instance().Nx1;
			Globals.instance().dx_inv  = 1.0/Globals.instance().dx;

			// The interior runs from is = 4 to ie = 1003, which is exactly Nx1 = 1000 cells.
			// Indices 1..3 and 1004..1006 are ghost cells.
			Globals.instance().is = (Globals.instance().Nghost)+1;
			Globals.instance().ie = (Globals.instance().Nghost)+ Globals.instance().Nx1;
			// The x2 and x3 bounds are fixed at 1 whatever Nx2 and Nx3 are set to.
			Globals.instance().js = 1;
			Globals.instance().je = 1;
			Globals.instance().ks = 1;
			Globals.instance().ke = 1;

	}

}
