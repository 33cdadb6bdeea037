package garnenia.modules.main.commands;

import garnenia.modules.main.components.MainFrame;

import iras.commands.Command;
import iras.memory.IrasMemory;
import iras.misc.ScientificFormat;

import javax.swing.JOptionPane;

/**
 * Shows the memory in use and the most the program may take, in MB.
 */
public class MemoryCommand implements Command {

	private static final long serialVersionUID = 1L;

	public void execute() {
		ScientificFormat format = new ScientificFormat("0.0");
		JOptionPane.showMessageDialog(MainFrame.instance(),
				"Used (Mb): " + format.format(IrasMemory.usedMemory()) + "\nTotal (Mb): " + format.format(IrasMemory.maxMemory()),
				"Memory", JOptionPane.INFORMATION_MESSAGE);
	}
}
