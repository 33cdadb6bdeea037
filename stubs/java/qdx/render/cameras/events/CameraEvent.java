/*
 * Stand-in for the private qdx library (not available): tells listeners that the user moved a
 * RenderCamera. The source is the camera.
 */
package qdx.render.cameras.events;

import java.util.EventObject;

public class CameraEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public CameraEvent(Object camera) {
		super(camera);
	}
}
