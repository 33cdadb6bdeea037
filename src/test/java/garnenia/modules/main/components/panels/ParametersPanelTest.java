package garnenia.modules.main.components.panels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import garnenia.code.eos.BagCFLEOS;
import garnenia.modules.main.parameters.ProjectParameters;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class ParametersPanelTest {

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
		JTextField field = editor instanceof JTextField ? (JTextField) editor
				: (JTextField) ((Container) editor).getComponent(0);
		field.setText(text);
		field.postActionEvent();
	}

	@Test
	void editsReachTheParametersAndBadValuesAreNotTaken() {
		ProjectParameters param = new ProjectParameters();
		ParametersPanel panel = new ParametersPanel();
		panel.setParameters(param);

		type(find(panel, "Max time"), "0.75");
		type(find(panel, "dt"), "abc");
		type(find(panel, "n Strange"), "exp(-x");
		type(find(panel, "n Total"), "2*x");
		((JComboBox<?>) find(panel, "EOS")).setSelectedIndex(1);

		assertEquals(0.75, param.getMaxTime());
		assertEquals(0.005, param.getDt());
		assertEquals(6.0, param.getnTotal().getY(3.0));
		assertEquals(1.0 / 3000, param.getnStrange().getY(-10.0), 1e-9);
		assertTrue(param.getEos() instanceof BagCFLEOS);
	}
}
