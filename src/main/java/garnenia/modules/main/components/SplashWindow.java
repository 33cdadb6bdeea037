/*
 * Shows an undecorated, fixed-size splash window: an image with a progress bar and a message label
 * laid over its lower part. Callers set the number of steps with setProgressSteps and then advance
 * the bar with incrementProgress, optionally changing the message at the same time. If the image
 * or icon cannot be loaded, the error is ignored and the window shows without them.
 */
package garnenia.modules.main.components;

import iras.components.ImageJPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

/**
 * Splash window form.
 * 
 */
public class SplashWindow
    extends JFrame {

    private ImageJPanel imagePanel;
    private JPanel jPanel1;
    private JLayeredPane layeredPane;
    private JProgressBar progressBar;
    private JLabel textLabel;

    /**
     * Constructor.
     */
    public SplashWindow() {
        initComponents();
        // Centres the window on screen, which works because pack inside initComponents has already
        // sized it.
        setLocationRelativeTo(null);
        // A failure here, such as a missing resource, is swallowed, and since both loads share
        // this block a failed image load also skips the icon.
        try {
            imagePanel.setImage("/garnenia/images/Splash.png");
            URL url = getClass().getResource("/garnenia/images/icon_32.png");
            setIconImage(new ImageIcon(url).getImage());
        }
        catch (Exception ex) {
            //Do nothing.
        }
    }

    /**
     * Increments the progress and sets the current message.
     * 
     * @param num The number of units.
     * @param text The current message.
     */
    public void incrementProgress(int num, String text) {
        // The bar moves before the label text changes.
        incrementProgress(num);
        setProgressLabel(text);
    }

    /**
     * Sets the number of steps of the progress bar.
     * 
     * @param num The number of units.
     */
    public void setProgressSteps(int num) {
        // Resets the value to zero, so a second call restarts the bar; after setProgressSteps(4),
        // four incrementProgress(1) calls fill it.
        progressBar.setMinimum(0);
        progressBar.setMaximum(num);
        progressBar.setValue(0);
    }

    /**
     * Increments the progress of the progress bar.
     * 
     * @param num The number of units to increment the progress bar.
     */
    public void incrementProgress(int num) {
        // Progress is cumulative; with the default model, a sum past the maximum is held at the
        // maximum.
        int value = progressBar.getValue() + num;
        progressBar.setValue(value);
    }

    /**
     * Sets the text in the label.
     * 
     * @param label Text of the label.
     */
    public void setProgressLabel(String label) {
        textLabel.setText(label);
    }

    /**
     * Called by the constructor. Creates all the UI controls.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        layeredPane = new JLayeredPane();
        imagePanel = new ImageJPanel();
        jPanel1 = new JPanel();
        progressBar = new JProgressBar();
        textLabel = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("GarneNia");
        // Keeps the window at the full 380 by 220 image size.
        setMinimumSize(new Dimension(380, 220));
        // Must precede pack, because a window cannot be made undecorated once it is displayable.
        setUndecorated(true);
        setResizable(false);

        imagePanel.setMaximumSize(new Dimension(380, 220));
        imagePanel.setMinimumSize(new Dimension(380, 220));
        imagePanel.setPreferredSize(new Dimension(380, 220));
        imagePanel.setLayout(new GridBagLayout());
        // JLayeredPane positions children only through their bounds, hence the explicit setBounds
        // calls.
        layeredPane.add(imagePanel);
        imagePanel.setBounds(0, 0, 380, 220);

        jPanel1.setMaximumSize(new Dimension(387, 50));
        jPanel1.setMinimumSize(new Dimension(387, 50));
        // Non-opaque so the splash image shows through behind the bar and label.
        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new Dimension(387, 50));
        jPanel1.setLayout(new GridBagLayout());

        progressBar.setForeground(new Color(255, 153, 0));
        progressBar.setBorderPainted(false);
        progressBar.setMinimumSize(new Dimension(200, 10));
        progressBar.setPreferredSize(new Dimension(200, 5));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(progressBar, gridBagConstraints);

        textLabel.setFont(new Font("Lucida Console", Font.PLAIN, 10));
        textLabel.setForeground(new Color(255, 255, 255));
        textLabel.setText("Loading...");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(textLabel, gridBagConstraints);

        layeredPane.add(jPanel1);
        // Places the bar and label over the lower part of the image, from x 60 to 320.
        jPanel1.setBounds(60, 182, 260, 50);
        // PALETTE_LAYER lies above the default layer holding the image, so the bar and label paint
        // on top of it.
        layeredPane.setLayer(jPanel1, javax.swing.JLayeredPane.PALETTE_LAYER.
            intValue());

        getContentPane().add(layeredPane, BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents
}
