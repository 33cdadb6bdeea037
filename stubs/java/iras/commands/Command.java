/*
 * Stand-in for the private iras library (not available): what a desktop or toolbar button runs.
 * Commands are saved with the toolbar, so they are serializable.
 */
package iras.commands;

import java.io.Serializable;

public interface Command extends Serializable {

	void execute();
}
