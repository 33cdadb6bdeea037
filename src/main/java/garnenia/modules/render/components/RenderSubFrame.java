/*
 * Draws the current output grid into a square image with its own renderer, shows it in an internal
 * frame, and keeps a set of render parameters and the renderer's camera in step in both
 * directions. Parameter changes push rotation, distance and ortho mode into the camera and
 * re-render. Camera moves copy those values back into the parameters and re-render. A shared
 * update flag makes render, updateCamera and updateParameters return at once when called while one
 * of them is running, so callbacks fired from inside them cannot re-enter.
 */
package garnenia.modules.render.components;

import garnenia.code.Output;
import garnenia.code.grid.Grid;
import garnenia.modules.main.Project;
import garnenia.modules.main.components.GarneNiaSubFrame;
import garnenia.modules.main.parameters.ProjectParameters;
import garnenia.modules.render.GarneNiaRenderer;
import garnenia.modules.render.RenderParameters;

import iras.events.ParametersChangedEvent;
import iras.events.ParametersChangedListener;
import iras.image.precisionimage.PrecisionImage;
import iras.imaging.old.ImageOp;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.text.DecimalFormat;

import javax.swing.ImageIcon;

import qdx.render.cameras.RenderCamera;
import qdx.render.cameras.events.CameraEvent;
import qdx.render.cameras.events.CameraListener;

public class RenderSubFrame extends GarneNiaSubFrame implements ParametersChangedListener, CameraListener {
	private static final long serialVersionUID = 1L;

	private RenderPanel  renderPanel = new RenderPanel();
	private GarneNiaRenderer renderer = new GarneNiaRenderer();
	private PrecisionImage    image = null;

	private RenderParameters param;
	
	/**
	 * Re-entry guard shared by render, updateCamera and updateParameters; each sets it and clears
	 * it in a finally block.
	 */
	private boolean update = false;

	/**
	 * Listeners are registered in initialize before updateCamera runs, and updateCamera holds the
	 * guard, so a camera event fired while the camera is first set up does nothing.
	 */
	public RenderSubFrame(RenderParameters param) {
		this.param = param;
		
		updateFrame();
		initialize();
		updateCamera();
	}
	
	private void initialize() {
		setFrameIcon(new ImageIcon(getClass().getResource("/garnenia/images/render_16.png")));
		
		setIconifiable(false);
		setMaximizable(true);		
		setClosable(true);
		setResizable(true);
		
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(renderPanel, BorderLayout.CENTER);
		
		getParam().addChangedListener(this);
		renderer.getCamera().addCameraListener(this);
		
		// The camera's mouse handler receives the panel's mouse events, so dragging or wheeling on
		// the image moves the camera and leads to cameraEvent.
		renderPanel.addMouseMotionListener(renderer.getCamera().getMouse());
		renderPanel.addMouseWheelListener(renderer.getCamera().getMouse());
		renderPanel.addMouseListener(renderer.getCamera().getMouse());
	}

	@Override
	protected String getIconName_16() {
		return "/garnenia/images/render_16.png";
	}

	@Override
	protected String getIconName_32() {
		return "/garnenia/images/render_32.png";
	}

	@Override
	public void clear() {
		super.clear();
		if(image != null) {
			image.dispose();
		}
		getParam().removeChangedListener(this);
	}

	private void updateFrame() {
		setTitle(param.getName());
	}

	public void render(Output output) {
		// The finally block clears the flag on every path, including the early returns below.
		if(update) return;
		update = true;
		try {
			if(!param.isEnable()) return;
			
			Grid grid = output.getGrid();
			if(grid == null) return;
	
			// Create image
			int size = param.getImageSize();
			// The image is square, so comparing the width alone detects a size change; going from
			// size 256 to 512 disposes the old image and allocates a 512x512 one.
			if(image==null || image.getWidth() != size) {
				if(image != null) image.dispose();
				image = new PrecisionImage(new Dimension(size, size));
			}
	
			// Render
			renderer.render(image, grid);
			
			// Add a copy for later
			param.setImage(image.copy());
			
			// Apply modifiers
			getParam().getModifiers().apply(image);
	
			// Set the image on the panel and paint it.
			BufferedImage bImage = image.getBufferedImageRGB();
			renderPanel.setImage(bImage);
			renderPanel.repaint();
			
			// Are we required to animate?
			if(param.isAnimate()) animate(output);
		} finally {
			update = false;
		}
	}

	public void animate(Output output) {
		// Check we are animating
		ProjectParameters projectParam = Project.instance().getParameters();
		if(!projectParam.isAnimate()) return;
		
		String name = projectParam.getAnimationName();
		
		// Create the filename
		DecimalFormat df = new DecimalFormat("00000.0000");
		String filename = projectParam.getAnimationDir() + File.separator +
	                       name + "_" +
	                       toString() + "_" + 
	                       df.format(output.getTime()) + "." + projectParam.getFileType();
		
		// Save it
		BufferedImage bImage = renderPanel.getImage();
		ImageOp.saveImage(filename, bImage);
	}
	
	@Override
	public String toString() {
		return getParam().getName();
	}

	private void updateCamera() {
		if(update) return;
		update = true;
		try {
			RenderCamera camera = renderer.getCamera();
			camera.setOrtho(getParam().isOrtho());
			
			camera.setViewRotation(new float[] {(float) param.getxRot(),(float) param.getyRot(),(float) param.getzRot()});
			camera.setViewTranslation(new float[] {0,0,(float) param.getzLoc()});
			
			camera.updateViewMatrix();
			
			renderer.setVariable(param.getVariable());
		} finally {
			update = false;
		}		
	}
	
	private void updateParameters() {
		if(update) return;
		update = true;
		try {
			RenderCamera camera = renderer.getCamera();
			
			// While the guard is held, a parametersChanged callback arriving during this copy
			// returns from updateCamera and render without acting.
			param.setOrtho        (camera.isOrtho());
			param.setxRot         (camera.getViewRotation()[0]);
			param.setyRot         (camera.getViewRotation()[1]);
			param.setzRot         (camera.getViewRotation()[2]);
			param.setzLoc         (camera.getViewTranslation()[2]);
			
			param.update();
		} finally {
			update = false;
		}		
	}
	
	public void parametersChanged(ParametersChangedEvent evt) {
		updateCamera();
		updateFrame();
		render(Project.instance().getOutput());
	}

	public void cameraEvent(CameraEvent evt) {
		updateParameters();
		// Renders after updateParameters has released the guard, so the moved camera is drawn.
		render(Project.instance().getOutput());
	}

	public RenderParameters getParam() {
		return param;
	}
}
