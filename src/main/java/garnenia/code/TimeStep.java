package garnenia.code;

import java.io.Serializable;

/**
 * Class representing a time point in which output variables are calculated.
 */
public class TimeStep implements Serializable{

	/**
	 * Unique serial id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Simulation time.
	 */
	private double time = 0;
	
	/**
	 * Position of density maximum.
	 */
	private double corePos = 0;
	
	/**
	 * Constructor.
	 * @param time Simulation time.
	 */
	public TimeStep(double time){
		// corePos stays 0 until setCorePosition is called.
		this.time = time;
		initialize();
	}
	
	/**
	 * Initializes field variables.
	 */
	private void initialize(){
		
	}
	
	/**
	 * Clears all field variables for reuse.
	 */
	public void dispose(){
		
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

	/**
	 * @return Position of density maximum.
	 */
	public double getCorePosition() {
		// A value of 0 may mean either that no position was set or a core at position 0.
		return corePos;
	}

	/**
	 * @param corePosition Position of density maximum.
	 */
	public void setCorePosition(double corePosition) {
		this.corePos = corePosition;
	}
}
