package garnenia.code.eos;

import garnenia.code.grid.Cell;

import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Base for EOS variants. Subclasses fill fp slots 1..8: 1-4 are potentials, 7 is T, and Bag
 * variants also fill 5, 6 and 8.
 */
public abstract class EOS implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so after deserialization it is null and getPanel rebuilds it.
	 */
	private transient JPanel panel = null;
	
	private double time = 0; //the simulation time
	
	public EOS() {
		initialize();
	}
	
	private void initialize(){
		
	}
	
	public void dispose(){
		
	}
	
	/**
	 * Returns new instances on every call.
	 */
	public static ArrayList <EOS> getTypes(){
		ArrayList <EOS> types = new ArrayList<EOS>();
		
		types.add(new BagEOS());
		types.add(new BagCFLEOS());
		
		return types;
	}
	
	public String toString(){
		return getName();
	}
	public abstract String getName();
	
	public abstract void calcPrimVars(Cell cell) throws Exception;

	// Calculate the pressure/temperature/entropy given muu, mud, mus and T or P
	public abstract double calcPressure(double mu_u, double mu_d, double mu_s, double T);
	public abstract double calcTemperature(double mu_u, double mu_d, double mu_s, double P);
	public abstract double calcEntropy(double mu_u, double mu_d, double mu_s, double T);
	
	/**
	 * Writes only the potentials and T. Slots 5, 6 and 8 are left as they were.
	 */
	public void setPrimVars(double muS, double muD, double muU, double muE, double T, double [] fp){
		fp[1] = muS; //mu_s
		fp[2] = muD; //mu_d
		fp[3] = muU; //mu_u
		fp[4] = muE; //mu_e
		fp[7] = T;
	}

	
	/**
	 * A method to construct the panel for use in modifying parameters for EOS
	 * 
	 * @return return the panel for use in modifying parameters for EOS
	 */
	public JPanel getPanel(){
		if(panel == null) panel = createPanel();

		return panel;
	}
	
	/**
	 * This method creates a JPanel to be used in determining the parameters
	 * of which EOS is constructed.
	 * 
	 * @return a new JPanel to be used in determining the parameters
	 * of which EOS is constructed.
	 */
	protected abstract JPanel createPanel();
	
	/**
	 * Reimplemented equals method to return true for identical classes instead
	 * of identical objects.
	 */
	public boolean equals(Object o){
		// Any two instances of the same class are equal. A BagEOS never equals a BagCFLEOS.
		if(o != null && o.getClass() == this.getClass()) return true;
		return false;
	}

	/**
	 * @return the time
	 */
	public double getTime() {
		return time;
	}

	/**
	 * @param time the time to set
	 */
	public void setTime(double time) {
		this.time = time;
	}
}
