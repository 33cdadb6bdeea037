/*
 * Swing panel that edits the single B value of a BagEOS, shown with the tooltip "Bag constant".
 * The constructor builds the label and spinner, stores the EOS and copies its current B into the
 * spinner. Afterwards each spinner action event writes the spinner's value back through setB. The
 * EOS is read only once, at construction, so later changes made to it elsewhere do not show up in
 * the panel.
 */
package garnenia.code.eos.components;

import garnenia.code.eos.BagEOS;

import iras.components.IrasJSpinner;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class BagPanel extends JPanel {

    private BagEOS eos;
    private IrasJSpinner BSpinner;
    private JLabel jLabel1;

    /**
     * initComponents must run before updatePanel, because updatePanel writes into BSpinner, which
     * is null until initComponents creates it.
     */
    public BagPanel(BagEOS eos) {
	initComponents();
	this.eos = eos;
	updatePanel();
    }

    private void updatePanel() {
	BSpinner.setValue(eos.getB());
    }

    private void updateEOS() {
	eos.setB(BSpinner.getValue());
    }

    private void initComponents() {
	jLabel1 = new JLabel();
	BSpinner = new IrasJSpinner();

	setLayout(new GridBagLayout());

	jLabel1.setText("B:");
	jLabel1.setToolTipText("Bag constant");
	jLabel1.setMaximumSize(new Dimension(100, 25));
	jLabel1.setMinimumSize(new Dimension(100, 25));
	jLabel1.setPreferredSize(new Dimension(100, 25));
	GridBagConstraints gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	add(jLabel1, gridBagConstraints);

	BSpinner.setToolTipText("Bag constant");
	BSpinner.setMaximumSize(new Dimension(100, 25));
	BSpinner.setMinimumSize(new Dimension(100, 25));
	BSpinner.setPrecision(8);
	BSpinner.setPreferredSize(new Dimension(100, 25));
	BSpinner.setShowSpinner(false);
	// Every action event pushes the value straight to the EOS; there is no separate apply step.
	BSpinner.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent evt) {
	    BSpinnerActionPerformed(evt);
	}
	});
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
	add(BSpinner, gridBagConstraints);
    }

    private void BSpinnerActionPerformed(ActionEvent evt) {
	updateEOS();
    }
}
