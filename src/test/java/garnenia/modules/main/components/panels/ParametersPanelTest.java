/*
 * Tests the parameters panel by finding its editors by component name, typing text into them and
 * firing the action that Enter would. Valid input reaches the ProjectParameters bound to the
 * panel. Bad input leaves the previous value in place: dt keeps 0.005 and n Strange keeps its
 * previous function. Input is also not changed just by leaving a field: the second test fires
 * focus-lost on the bag EOS's field and expects B unchanged.
 */
package garnenia.modules.main.components.panels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import garnenia.code.eos.BagCFLEOS;
import garnenia.code.eos.BagEOS;
import garnenia.modules.main.parameters.ProjectParameters;

import iras.components.IrasJSpinner;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class ParametersPanelTest {

	/**
	 * Depth-first in component order, testing a child's name before searching inside it. Returns
	 * null if no component has the name.
	 */
	private static Component find(Container c, String name) {
		for (Component child : c.getComponents()) {
			if (name.equals(child.getName())) return child;
			if (child instanceof Container) {
				Component found = find((Container) child, name);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static void type(Component editor, String text) {
		// A spinner's editor is a container whose first child is the text field; a plain text
		// field is used as it is.
		JTextField field = editor instanceof JTextField ? (JTextField) editor
				: (JTextField) ((Container) editor).getComponent(0);
		field.setText(text);
		// Fires the field's action listeners, as pressing Enter would.
		field.postActionEvent();
	}

	@Test
	void editsReachTheParametersAndBadValuesAreNotTaken() {
		ProjectParameters param = new ProjectParameters();
		ParametersPanel panel = new ParametersPanel();
		panel.setParameters(param);

		type(find(panel, "Max time"), "0.75");
		type(find(panel, "Grid size"), "100.7");
		type(find(panel, "dt"), "abc");
		type(find(panel, "n Strange"), "exp(-x");
		type(find(panel, "n Total"), "2*x");
		((JComboBox<?>) find(panel, "EOS")).setSelectedIndex(1);

		assertEquals(0.75, param.getMaxTime());
		// The typed 100.7 becomes 100, not 101, both in the parameters and in the spinner that
		// shows it.
		assertEquals(100, param.getGridSize());
		assertEquals(100, ((IrasJSpinner) find(panel, "Grid size")).getValue());
		assertEquals(0.005, param.getDt());
		// The typed expression 2*x gives 6 at x = 3.
		assertEquals(6.0, param.getnTotal().getY(3.0));
		assertEquals(1.0 / 3000, param.getnStrange().getY(-10.0), 1e-9);
		assertTrue(param.getEos() instanceof BagCFLEOS);
	}

	@Test
	void fieldLeftUnchangedKeepsItsExactValue() {
		BagEOS eos = new BagEOS();
		double b = eos.getB();
		JTextField field = (JTextField) ((Container) eos.getPanel().getComponent(1)).getComponent(0);
		// The field's focus listeners are called directly, so the test needs no real focus change.
		for (FocusListener l : field.getFocusListeners()) l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
		assertEquals(b, eos.getB());
	}
}
