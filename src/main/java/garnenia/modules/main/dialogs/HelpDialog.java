package garnenia.modules.main.dialogs;

import iras.components.PDFPanel;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JDialog;

/**
 * This is the Dialog that displays the user manual. This class was written as
 * part of the GarneNia application.
 */
public class HelpDialog extends JDialog {

  /**
   * Path of the user manual.
   */
  private static final String location = "files/GarneNia_User_Manual_v2.0.pdf";

  /**
   * PDFPanel to render the user manual.
   */
  private PDFPanel pDFPanel;

  /**
   * Class Constructor. 
   * @param parent as the parent frame. 
   * @param modal as the modal dialog property.
   */
  public HelpDialog(Frame parent, boolean modal) {
    super(parent, modal);
    // initComponents must run first because it creates pDFPanel. Opening the manual before that
    // would dereference a null panel.
    initComponents();
    pDFPanel.openResource(location);
  }

  /**
   * Create the GUI components.
   */
  private void initComponents() {

    // Panels
    pDFPanel = new PDFPanel();

    // Closing disposes the dialog instead of hiding it, so a closed help window is not reused.
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

    getContentPane().setLayout(new GridBagLayout());

    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.weightx = 1.0D;
    gridBagConstraints.weighty = 1.0D;
    getContentPane().add(pDFPanel, gridBagConstraints);

    // Packing happens before the manual is opened, so the initial size comes from the empty panel.
    pack();
  }

}
