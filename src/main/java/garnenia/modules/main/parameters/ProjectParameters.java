package garnenia.modules.main.parameters;

import garnenia.code.calculators.BoundaryCalculator;
import garnenia.code.eos.BagEOS;
import garnenia.code.eos.EOS;
import garnenia.code.grid.Cell;
import garnenia.modules.graph.GraphParameters;
import garnenia.modules.render.RenderParameters;

import iras.mathparser.functions.HybridFunction;
import iras.parameters.Parameters;

import java.util.ArrayList;

/**
 * This class represents the Project Parameters. This class was written as part
 * of the GarneNia application.
 */
public class ProjectParameters extends Parameters {
  /**
   * Serial Version UID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Png type.
   */
  public static final String PNG_TYPE = "png";
  
  /**
   * jpg type.
   */
  public static final String JPG_TYPE = "jpg";
  
  /**
   * bmp type.
   */
  public static final String BMP_TYPE = "bmp";


  /**
   * Graphic Parameters.
   */
  private GraphParameters graphParameters;
  
  /**
   * Render Parameters.
   */
  private ArrayList<RenderParameters> renderParameters;
  
  /**
   * Number of conserved Variables.
   */
  private int numMVars;
  
  /**
   * Number of primitive Variables.
   */
  private int numPVars;
  
  /**
   * Size of the Grid in the 1D mesh.
   */
  private int gridSize;
  
  /**
   * Minimum X-range.
   */
  private double minX;
  
  /**
   * Maximum X-range.
   */
  private double maxX;
  
  /**
   * Maximum Time.
   */
  private double maxTime;
  
  /**
   * dTOut.
   */
  private double dTOut;
  
  /**
   * dt.
   */
  private double dt;
  
  /**
   * EOS.
   */
  private EOS eos;

  /**
   * Use Flux limiter.
   */
  private boolean useFluxLimiter = true;
  
  /**
   * Use Diffusion.
   */
  private boolean useDiffusion = true;
  
  /**
   * Use Neutrino.
   */
  private boolean useNeutrino = true;
  
  /**
   * Use Advective.
   */
  private boolean useAdvective = true;
  
  /**
   * Use Reaction.
   */
  private boolean useReaction = true;

  /**
   * Strange Quark mass.
   */
  private double m_s =  150;
  
  /**
   * Neutron mass.
   */
  private double m_n =  939.56556;
  
  /**
   * Mu_sqm value.
   */
  private double mu_sqm =  300;

  /**
   * Ambient temperature.
   */
  private double T0;
  
  /**
   * Fixed Electron abundance.
   */
  private double ne;

  /**
   * Total number of Baryon particle density.
   */
  private HybridFunction nTotal;
  
  /**
   * Strange Particle density.
   */
  private HybridFunction nStrange;

  /**
   * Type of the minimum boundary condition.
   */
  private String minBoundary = "";
  
  /**
   * Type of the maximum boundary condition.
   */
  private String maxBoundary = "";

  /**
   * Animation directory.
   */
  private String animationDir = "";
  
  /**
   * Animation name.
   */
  private String animationName = "";
  
  /**
   * Animation process.
   */
  private boolean animate = false;
  
  /**
   * Image type.
   */
  private String fileType = PNG_TYPE;

  /**
   * Class Constructor.
   */
  public ProjectParameters() {
    // initialize must come before setDefault. setDefault uses graphParameters and
    // renderParameters, which are null until initialize creates them.
    initialize();
    setDefault();
  }

  /**
   * Initializing the class values.
   */
  private void initialize() {
    graphParameters = new GraphParameters();
    renderParameters = new ArrayList<>();
  }

  @Override
  public void dispose() {
    super.dispose();
  }

  /**
   * Gets the supported file types.
   * @return as a list of string type.
   */
  public static ArrayList<String> getFileTypes() {
    // A new list is built on each call, so callers may change it freely. The order is always png,
    // jpg, bmp.
    ArrayList<String> types = new ArrayList<>();
    types.add(PNG_TYPE);
    types.add(JPG_TYPE);
    types.add(BMP_TYPE);

    return types;
  }

  /**
   * Sets the default values.
   */
  public void setDefault() {
    // Resets the settings to their starting values. useFluxLimiter and fileType are not touched
    // here and keep their current values.
    getGraphParameters().setDefault();
    renderParameters.clear();

    setNumMVars(Cell.NUM_VARS);
    setNumPVars(Cell.NUM_P_VARS);
    setGridSize(1006);
    minX = 0;
    maxX = 50;
    maxTime = 10;
    setdTOut(1);
    // setT0 is called again further down with 0.1, so T0 ends at 0.1, not 1.
    setT0(1);
    setM_s(150.0);
    setM_n(939.56556);
    setMu_sqm(300.0);
    dt = 0.005;
    eos = new BagEOS();
    useAdvective = true;
    useDiffusion = true;
    useNeutrino = true;
    useReaction = true;
    setT0(0.1);
    setNe(0.04);

    // A fresh HybridFunction replaces the old one. Objects obtained earlier from getnTotal() no
    // longer belong to these parameters.
    nTotal = new HybridFunction();

    // A parse or selection failure is swallowed, leaving nTotal in whatever state it reached
    // before the exception.
    try {
      // Evaluates to 3 * 27,000,000 / 9.8696, about 8.207e6. The 300 is a literal, so changing
      // mu_sqm does not change it.
      String s = "3.0 * (300^3.0) / (pi*pi)";
      getnTotal().getAnalytic().setFunctionString(s);
      getnTotal().select("Analytic");
    } catch (Exception e) {
    }

    // Replaced like nTotal, so earlier references from getnStrange() are detached.
    nStrange = new HybridFunction();

    try {
      // At x = 1 the exponential is 1, giving (0.001 - 0.0005) / 3, about 1.67e-4. For x well
      // below 1 it nears 3.33e-4, and well above 1 it nears 0.
      String s = "(.001 - (1.0 / (exp(-(x - 1.0)*9.0) + 1.0) * 0.0010)) * 1.0 / 3.0";
      getnStrange().getAnalytic().setFunctionString(s);
      getnStrange().select("Analytic");
    } catch (Exception e) {
    }

    minBoundary = BoundaryCalculator.OUTFLOW_BOUNDARY;
    maxBoundary = BoundaryCalculator.OUTFLOW_BOUNDARY;
    animationDir = "";
    animationName = "";
    setAnimate(false);
  }

  /**
   * Copy the project parameters to another one.
   * @param param as project parameters to be copied.
   */
  public void copy(Parameters param) {
    // Anything that is not a ProjectParameters is ignored without notice. fileType is never copied
    // and keeps its own value.
    if (!(param instanceof ProjectParameters)) {
      return;
    }

    ProjectParameters c = (ProjectParameters) param;

    // The graph parameters are copied into the existing object, so references to it stay valid.
    getGraphParameters().copy(c.getGraphParameters());

    renderParameters.clear();
    // Only element references are added, so both objects then share the same RenderParameters
    // instances.
    renderParameters.addAll(c.renderParameters);
    setNumMVars(c.getNumMVars());
    setNumPVars(c.getNumPVars());
    setGridSize(c.getGridSize());
    minX = c.minX;
    maxX = c.maxX;
    maxTime = c.maxTime;
    setdTOut(c.getdTOut());
    setT0(c.getT0());
    setM_s(c.getM_s());
    setM_n(c.getM_n());
    setMu_sqm(c.getMu_sqm());
    dt = c.dt;
    // The EOS is shared by reference, so a change to it through one object shows in the other.
    eos = c.eos;
    useFluxLimiter = c.useFluxLimiter;
    useAdvective = c.useAdvective;
    useDiffusion = c.useDiffusion;
    useNeutrino = c.useNeutrino;
    useReaction = c.useReaction;
    // Both functions are copied into the existing HybridFunction objects rather than replaced.
    getnTotal().copy(c.getnTotal());
    getnStrange().copy(c.getnStrange());
    setNe(c.getNe());
    setT0(c.getT0());
    minBoundary = c.minBoundary;
    maxBoundary = c.maxBoundary;
    animationDir = c.animationDir;
    animationName = c.animationName;
    setAnimate(c.isAnimate());
  }

  /**
   * Gets the Graph Parameters.
   * @return as Graph Parameters.
   */
  public GraphParameters getGraphParameters() {
    // Returns the live object held here; changes made by callers change these parameters.
    return graphParameters;
  }

  /**
   * Gets the render parameters.
   * @return as an array list of RenderParameters.
   */
  public ArrayList<RenderParameters> getRenderParameters() {
    // Returns the live list, not a copy; adding or removing entries changes these parameters.
    return renderParameters;
  }

  /**
   * Gets the number of Primitive variables.
   * @return as an integer value.
   */
  public int getNumPVars() {
    return numPVars;
  }

  /**
   * Sets the number of Primitive variables.
   * @param numPVars as an integer value.
   */
  public void setNumPVars(int numPVars) {
    this.numPVars = numPVars;
  }

  /**
   * Gets the size of the grid size
   * @return as an integer value.
   */
  public int getGridSize() {
    return gridSize;
  }
 
  /**
   * Gets the minimum value.
   * @return as a double value.
   */
  public double getMinX() {
    return minX;
  }

  /**
   * Gets the maximum value.
   * @return as a double value.
   */
  public double getMaxX() {
    return maxX;
  }

  /**
   * Gets the maximum time.
   * @return as a double value.
   */
  public double getMaxTime() {
    return maxTime;
  }

  /**
   * Sets the maximum time value.
   * @param maxTime as a double value.
   */
  public void setMaxTime(double maxTime) {
    this.maxTime = maxTime;
  }

  /**
   * Gets the dTOut value.
   * @return as a double value.
   */
  public double getdTOut() {
    return dTOut;
  }

  /**
   * Sets the dTOut value.
   * @param dTOut as a double value.
   */
  public void setdTOut(double dTOut) {
    this.dTOut = dTOut;
  }

  /**
   * Gets the T0 value.
   * @return as a double value.
   */
  public double getT0() {
    return T0;
  }

  /**
   * Sets the T0 value.
   * @param T0 as a double value.
   */
  public void setT0(double T0) {
    this.T0 = T0;
  }

  /**
   * Gets the m_s value.
   * @return as a double value.
   */
  public double getM_s() {
    return m_s;
  }

  /**
   * Sets the m_s value.
   * @param m_s as a double value.
   */
  public void setM_s(double m_s) {
    this.m_s = m_s;
  }

  /**
   * Gets the m_n value.
   * @return as a double value.
   */
  public double getM_n() {
    return m_n;
  }

  /**
   * Sets the m_n value.
   * @param m_n as a double value.
   */
  public void setM_n(double m_n) {
    this.m_n = m_n;
  }

  /**
   * Gets the Mu_sqm value.
   * @return as a double value.
   */
  public double getMu_sqm() {
    return mu_sqm;
  }

  /**
   * Sets the Mu_sqm value.
   * @param mu_sqm as a double value.
   */
  public void setMu_sqm(double mu_sqm) {
    this.mu_sqm = mu_sqm;
  }

  /**
   * Gets the number of Conserved variables.
   * @return as an integer value.
   */
  public int getNumMVars() {
    return numMVars;
  }

  /**
   * Sets the number of Conserved variables.
   * @param numMVars as an integer value.
   */
  public void setNumMVars(int numMVars) {
    this.numMVars = numMVars;
  }

  /**
   * Gets the dt value.
   * @return as a double value.
   */
  public double getDt() {
    return dt;
  }

  /**
   * Sets the dt value.
   * @param dt as a double value.
   */
  public void setDt(double dt) {
    this.dt = dt;
  }

  /**
   * Gets the EOS.
   * @return as EOS model.
   */
  public EOS getEos() {
    return eos;
  }

  /**
   * Sets the EOS.
   * @param eos as an EOS model.
   */
  public void setEos(EOS eos) {
    this.eos = eos;
  }

  /**
   * Sets the size of the grid.
   * @param gridSize as an integer value.
   */
  public void setGridSize(int gridSize) {
    this.gridSize = gridSize;
  }

  /**
   * Checks whether the flux limiter is in use or not.
   * @return as a boolean value.
   */
  public boolean isUseFluxLimiter() {
    return useFluxLimiter;
  }

  /**
   * Sets whether the flux limiter is in use or not.
   * @param useFluxLimiter as boolean value.
   */
  public void setUseFluxLimiter(boolean useFluxLimiter) {
    this.useFluxLimiter = useFluxLimiter;
  }

  /**
   * Checks whether the Diffusion is in use or not.
   * @return as a boolean value.
   */
  public boolean isUseDiffusion() {
    return useDiffusion;
  }

  /**
   * Sets whether the Diffusion is in use or not.
   * @param useDiffusion as boolean value.
   */
  public void setUseDiffusion(boolean useDiffusion) {
    this.useDiffusion = useDiffusion;
  }

  /**
   * Checks whether the Neutrino class is in use or not.
   * @return as a boolean value.
   */
  public boolean isUseNeutrino() {
    return useNeutrino;
  }

  /**
   * Sets whether the Neutrino class is in use or not.
   * @param useNeutrino as boolean value.
   */
  public void setUseNeutrino(boolean useNeutrino) {
    this.useNeutrino = useNeutrino;
  }

  /**
   * Checks whether the Advective is in use or not.
   * @return as a boolean value.
   */
  public boolean isUseAdvective() {
    return useAdvective;
  }

  /**
   * Sets whether the Advective is in use or not.
   * @param useAdvective as boolean value.
   */
  public void setUseAdvective(boolean useAdvective) {
    this.useAdvective = useAdvective;
  }

  /**
   * Checks whether the Reaction is in use or not.
   * @return as a boolean value.
   */
  public boolean isUseReaction() {
    return useReaction;
  }

  /**
   * Sets whether the Reaction is in use or not.
   * @param useReaction as boolean value.
   */
  public void setUseReaction(boolean useReaction) {
    this.useReaction = useReaction;
  }

  /**
   * Gets the new Ne value.
   * @return as a double value.
   */
  public double getNe() {
    return ne;
  }

  /**
   * Sets the new Ne value.
   * @param ne as a double value.
   */
  public void setNe(double ne) {
    this.ne = ne;
  }

  /**
   * Gets the new nTotal value.
   * @return as a new nTotal value.
   */
  public HybridFunction getnTotal() {
    // setDefault swaps in a new instance, so a reference kept from here can go stale.
    return nTotal;
  }
  
  /** 
   * Gets the new n strange value. 
   * @return as a new n strange value.
   */
  public HybridFunction getnStrange() {
    // setDefault swaps in a new instance, so a reference kept from here can go stale.
    return nStrange;
  }

  /**
   * Sets the maximum.
   * @param maxX as a double value.
   */
  public void setMax(double maxX) {
    // No check against minX is made, so the range can be left inverted.
    this.maxX = maxX;
  }

  /**
   * Sets the minimum.
   * @param min as a double value.
   */
  public void setMin(double min) {
    // No check against maxX is made, so the range can be left inverted.
    this.minX = min;
  }

  /**
   * Gets the animation directory.
   * @return as the animation directory.
   */
  public String getAnimationDir() {
    return animationDir;
  }

  /**
   * Sets the animation directory.
   * @param animationDir as the animation directory.
   */
  public void setAnimationDir(String animationDir) {
    this.animationDir = animationDir;
  }

  /**
   * Gets the animation name.
   * @return as a string.
   */
  public String getAnimationName() {
    return animationName;
  }

  /**
   * Sets the animation name.
   * @param animationName as a string.
   */
  public void setAnimationName(String animationName) {
    this.animationName = animationName;
  }

  /**
   * Checks whether the animation process is in use or not.
   * @return as a boolean value.
   */
  public boolean isAnimate() {
    return animate;
  }

  /**
   * Sets the animation process status.
   * @param animate as a boolean value.
   */
  public void setAnimate(boolean animate) {
    this.animate = animate;
  }

  /**
   * Gets the File type.
   * @return as a string value.
   */
  public String getFileType() {
    return fileType;
  }

  /**
   * Sets the File type.
   * @param fileType as a string value.
   */
  public void setFileType(String fileType) {
    this.fileType = fileType;
  }
}
