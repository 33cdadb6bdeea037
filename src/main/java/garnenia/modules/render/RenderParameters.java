/*
 * Holds the view, image and variable settings of one render camera, plus a transient image that is
 * neither serialized nor copied. The constructor applies setDefault, and copy overwrites every
 * saved field from another instance and then calls the inherited update.
 */
package garnenia.modules.render;

import garnenia.modules.graph.plots.VariablePlot;
import garnenia.modules.graph.plots.variable.NSPlot;

import iras.image.precisionimage.PrecisionImage;
import iras.image.precisionimage.modifiers.ImageModifierList;
import iras.image.precisionimage.modifiers.NormalizeModifier;
import iras.parameters.Parameters;

public class RenderParameters extends Parameters {

    private static final long serialVersionUID = 1L;

    /**
     * After setDefault this holds a single NormalizeModifier, and copy clears it before copying,
     * so entries never pile up across resets or copies.
     */
    private ImageModifierList modifiers = new ImageModifierList();

    private boolean ortho = true;
    /**
     * The empty initial value is replaced by "Front" when the constructor runs setDefault.
     */
    private String name = "";
    private boolean animate = false;
    private boolean enable = true;

    private double xRot;
    private double yRot;
    private double zRot;
    private double zLoc = 4.0;
    private int imageSize = 128;

    private VariablePlot variable;

    /**
     * Transient, so it is dropped on serialization; copy also leaves it untouched.
     */
    private transient PrecisionImage image;

    public RenderParameters() {
        setDefault();
    }

    public final void setDefault() {
        this.getModifiers().clear();
        this.getModifiers().addModifier(new NormalizeModifier());
        this.setOrtho(true);
        this.name = "Front";
        this.setAnimate(false);
        this.setEnable(true);
        this.xRot = 0;
        this.yRot = 0;
        this.zRot = 0;
        this.zLoc = 4.0;
        this.imageSize = 128;
        // Each reset builds a fresh NSPlot, so any variable chosen earlier is discarded.
        this.variable = new NSPlot();
    }

    /**
     * Anything that is not a RenderParameters, null included, is ignored. The modifiers are copied
     * into this instance's own list, but the plot is assigned by reference, so afterwards both
     * instances share one VariablePlot object.
     */
    public void copy(Parameters p) {
        if (!(p instanceof RenderParameters)) {
            return;
        }
        RenderParameters c = (RenderParameters) p;
        this.getModifiers().clear();
        this.getModifiers().copy(c.getModifiers());
        this.setOrtho(c.isOrtho());
        this.name = c.name;
        this.setEnable(c.isEnable());
        this.setAnimate(c.isAnimate());
        this.xRot = c.xRot;
        this.yRot = c.yRot;
        this.zRot = c.zRot;
        this.zLoc = c.zLoc;
        this.imageSize = c.imageSize;
        this.variable = c.variable;
        // Runs only after all fields are assigned, so the inherited update sees the finished copy.
        this.update();
    }

    public ImageModifierList getModifiers() {
        return modifiers;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOrtho() {
        return ortho;
    }

    public void setOrtho(boolean ortho) {
        this.ortho = ortho;
    }

    public boolean isAnimate() {
        return animate;
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public double getxRot() {
        return xRot;
    }

    public void setxRot(double xRot) {
        this.xRot = xRot;
    }

    public double getyRot() {
        return yRot;
    }

    public void setyRot(double yRot) {
        this.yRot = yRot;
    }

    public double getzRot() {
        return zRot;
    }

    public void setzRot(double zRot) {
        this.zRot = zRot;
    }

    public double getzLoc() {
        return zLoc;
    }

    public void setzLoc(double zLoc) {
        this.zLoc = zLoc;
    }

    public int getImageSize() {
        return imageSize;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public VariablePlot getVariable() {
        return variable;
    }

    public void setVariable(VariablePlot variable) {
        this.variable = variable;
    }

    public PrecisionImage getImage() {
        return image;
    }

    public void setImage(PrecisionImage image) {
        this.image = image;
    }

}
