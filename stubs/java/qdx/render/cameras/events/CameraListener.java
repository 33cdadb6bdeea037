/*
 * Stand-in for the private qdx library (not available): listener of a RenderCamera.
 */
package qdx.render.cameras.events;

import java.util.EventListener;

public interface CameraListener extends EventListener {

	void cameraEvent(CameraEvent evt);
}
