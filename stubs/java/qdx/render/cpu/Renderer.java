/*
 * Stand-in for the private qdx library (not available): a plain CPU volume renderer. The volume is
 * n cells per axis, [0, n), given by the subclass's get(x, y, z). A pixel of the square image is
 * the largest value sampled along the view axis through the volume, seen through the camera.
 */
package qdx.render.cpu;

import java.io.Serializable;

import qdx.render.cameras.RenderCamera;

public abstract class Renderer implements Serializable {

	private static final long serialVersionUID = 1L;

	private final RenderCamera camera = new RenderCamera();

	public RenderCamera getCamera() {
		return camera;
	}

	/**
	 * Value of the volume at (x, y, z), each in [0, n).
	 */
	public abstract double get(double x, double y, double z);

	/**
	 * Pixel (x, y) of a size x size image, y upwards. At the camera's z translation 4 the image
	 * spans the volume; the camera's rotation turns the samples about the volume's centre. In
	 * perspective the view widens with the distance from the eye, which sits that many half-widths
	 * in front of the centre. A ray takes as many samples as the image has pixels across, at most
	 * one a cell. Samples outside the volume are skipped; a ray that misses it gives 0.
	 */
	protected double cast(int x, int y, int size, int n) {
		double[] m = camera.getViewMatrix();
		double c = n / 2.0;
		double distance = camera.getViewTranslation()[2];
		double u0 = ((x + 0.5) / size - 0.5) * n * distance / 4;
		double v0 = ((y + 0.5) / size - 0.5) * n * distance / 4;
		int samples = Math.min(n, size);
		double max = Double.NEGATIVE_INFINITY;
		for (int k = 0; k < samples; k++) {
			double w = (k + 0.5) * n / samples - c;
			double f = camera.isOrtho() ? 1 : (distance * c + w) / (distance * c);
			double u = u0 * f;
			double v = v0 * f;
			double px = c + m[0] * u + m[1] * v + m[2] * w;
			double py = c + m[3] * u + m[4] * v + m[5] * w;
			double pz = c + m[6] * u + m[7] * v + m[8] * w;
			if (px < 0 || py < 0 || pz < 0 || px >= n || py >= n || pz >= n) {
				continue;
			}
			max = Math.max(max, get(px, py, pz));
		}
		return max == Double.NEGATIVE_INFINITY ? 0 : max;
	}

	public void dispose() {
		camera.dispose();
	}
}
