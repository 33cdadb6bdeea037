/*
 * Stand-in for the private iras library (not available): enables or disables a container and
 * everything in it.
 */
package iras.components;

import java.awt.Component;
import java.awt.Container;

public class ContainerFactory {

	public static void enableContainer(Container container, boolean enable) {
		container.setEnabled(enable);
		for (Component child : container.getComponents()) {
			if (child instanceof Container) {
				enableContainer((Container) child, enable);
			} else {
				child.setEnabled(enable);
			}
		}
	}
}
