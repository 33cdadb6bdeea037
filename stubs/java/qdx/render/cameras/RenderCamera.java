/*
 * Stand-in for the private qdx library (not available): the view of a Renderer. It keeps the
 * ortho switch, the rotation about x, y and z in degrees and the translation, whose z part is the
 * distance (4 shows the whole volume). Its mouse listener turns drags into rotation and the wheel
 * into z translation and tells the CameraListeners.
 */
package qdx.render.cameras;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

import qdx.render.cameras.events.CameraEvent;
import qdx.render.cameras.events.CameraListener;

public class RenderCamera implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean ortho = true;
	private float[] viewRotation = {0, 0, 0};
	private float[] viewTranslation = {0, 0, 4};
	private double[] viewMatrix = {1, 0, 0, 0, 1, 0, 0, 0, 1};

	private transient CopyOnWriteArrayList<CameraListener> listeners;
	private transient Mouse mouse;

	public boolean isOrtho() {
		return ortho;
	}

	public void setOrtho(boolean ortho) {
		this.ortho = ortho;
	}

	public float[] getViewRotation() {
		return viewRotation;
	}

	public void setViewRotation(float[] rotation) {
		this.viewRotation = rotation;
	}

	public float[] getViewTranslation() {
		return viewTranslation;
	}

	public void setViewTranslation(float[] translation) {
		this.viewTranslation = translation;
	}

	/**
	 * Row-major 3x3 rotation Rz * Ry * Rx, as set by the last updateViewMatrix().
	 */
	public double[] getViewMatrix() {
		return viewMatrix;
	}

	/**
	 * Builds the rotation matrix from the view rotation.
	 */
	public void updateViewMatrix() {
		double a = Math.toRadians(viewRotation[0]);
		double b = Math.toRadians(viewRotation[1]);
		double c = Math.toRadians(viewRotation[2]);
		double sa = Math.sin(a), ca = Math.cos(a);
		double sb = Math.sin(b), cb = Math.cos(b);
		double sc = Math.sin(c), cc = Math.cos(c);
		viewMatrix = new double[] {
				cc * cb, cc * sb * sa - sc * ca, cc * sb * ca + sc * sa,
				sc * cb, sc * sb * sa + cc * ca, sc * sb * ca - cc * sa,
				-sb, cb * sa, cb * ca};
	}

	public void addCameraListener(CameraListener l) {
		getListeners().addIfAbsent(l);
	}

	/**
	 * The one listener to add as mouse, mouse motion and mouse wheel listener of the view.
	 */
	public MouseAdapter getMouse() {
		if (mouse == null) {
			mouse = new Mouse();
		}
		return mouse;
	}

	public void dispose() {
		getListeners().clear();
	}

	private CopyOnWriteArrayList<CameraListener> getListeners() {
		if (listeners == null) {
			listeners = new CopyOnWriteArrayList<CameraListener>();
		}
		return listeners;
	}

	private void changed() {
		updateViewMatrix();
		CameraEvent evt = new CameraEvent(this);
		for (CameraListener l : getListeners()) {
			l.cameraEvent(evt);
		}
	}

	/**
	 * Half a degree per pixel dragged: left-right turns about y, up-down about x. Each wheel notch
	 * moves the view 10 % further away (towards the viewer when turned the other way).
	 */
	private class Mouse extends MouseAdapter {

		private Point last = new Point();

		@Override
		public void mousePressed(MouseEvent e) {
			last = e.getPoint();
		}

		@Override
		public void mouseDragged(MouseEvent e) {
			viewRotation[0] = (viewRotation[0] + 0.5f * (e.getY() - last.y)) % 360;
			viewRotation[1] = (viewRotation[1] + 0.5f * (e.getX() - last.x)) % 360;
			last = e.getPoint();
			changed();
		}

		@Override
		public void mouseWheelMoved(MouseWheelEvent e) {
			viewTranslation[2] *= (float) Math.pow(1.1, e.getPreciseWheelRotation());
			changed();
		}
	}
}
