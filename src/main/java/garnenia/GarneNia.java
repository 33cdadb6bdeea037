/*
 * Starts the desktop application. main builds an instance and calls start, which shows a splash
 * window whose progress bar advances over 100 timed steps of 10 ms each. start then installs a
 * custom look and feel and creates the render, graph, main and messages frame singletons, and
 * closes the splash once the main window is visible. The menu colours and the separation value are
 * shared static constants for other classes to read.
 */
package garnenia;

import garnenia.modules.graph.components.GraphFrame;
import garnenia.modules.main.components.MainFrame;
import garnenia.modules.main.components.SplashWindow;
import garnenia.modules.messages.components.MessagesFrame;
import garnenia.modules.render.components.RenderFrame;

import iras.error.ErrorHandler;
import iras.imaging.old.ImageOp;
import iras.laf.jtattoo.plaf.custom.CustomLookAndFeel;
import iras.laf.jtattoo.plaf.custom.CustomRedTheme;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.UIManager;

//====================================================================================================
// CLASS GARNENIA
//====================================================================================================

public class GarneNia
{
	//Member Variables
	public static final Color  Menu_Color_1    = new Color(21,72,225);
	public static final Color  Menu_Color_2    = new Color(225,72,72);
	public static final Color  Menu_Color_3    = new Color(225,123,21);
	public static final Color  Menu_Color_4    = new Color(20,123,21);
	public static final Color  Menu_Color_5    = new Color(174,72,225);
	public static final Color  Menu_Color_6    = new Color(72,174,225);
	public static final Color  Menu_Color_7    = new Color(72,174,72);
	public static final int    Menu_Separation = 2;
	public static final boolean CHECK = false;

	protected void start()
	{
		// The system property is set before any imaging class loads, so JAI runs without its
		// native mediaLib acceleration.
		System.setProperty("com.sun.media.jai.disableMediaLib", "true");

		//Load icons
		ArrayList<BufferedImage> iconImages = getIcons();		
		
		//Show splash screen window
		SplashWindow splash = new SplashWindow();
		splash.setIconImages(iconImages);
		splash.setProgressLabel("Loading...");
		splash.setVisible(true);
		// The loop below only sleeps, so the splash stays up for roughly 100 × 10 ms, about one
		// second, whatever the machine speed.
		int numSteps = 100;
		splash.setProgressSteps(numSteps);

		//Loading operations			
		for (int i=0; i<numSteps; i++)
		{
			try{Thread.sleep(10);}
			catch(Exception e){}
			splash.incrementProgress(1);
		}
		
		//Set look-and-feel
		setDefaultLookandFeel();		
		
		//Create main application window
		RenderFrame.instance();
		GraphFrame.instance();
		MainFrame mainFrame = MainFrame.instance();
		mainFrame.setLocation(50,50);
		mainFrame.setDefaultSize();
		mainFrame.setIconImages(iconImages);
		mainFrame.setVisible(true);
		
		// The splash is disposed only after the main frame is visible, so the user never sees a
		// moment with no window on screen.
		splash.dispose();
		MessagesFrame.instance(); //Make sure gets initialized
	}
	
	private void setDefaultLookandFeel()
	{
		try
		{
			CustomLookAndFeel laf = new CustomLookAndFeel();
			// The theme is set after the look and feel is installed. Any exception is passed to
			// ErrorHandler and startup goes on with the default look and feel.
			UIManager.setLookAndFeel(laf);			
			CustomLookAndFeel.setTheme(new CustomRedTheme());
		}
		catch (Exception e)
		{
			ErrorHandler.writeError(e);
		}
	}
	
	private ArrayList<BufferedImage> getIcons()
	{
		ArrayList<BufferedImage> images = new ArrayList<BufferedImage>();
		// The five icon sizes are shared by the splash and the main frame. setIconImages lets the
		// platform choose the size that best fits each place an icon appears.
		URL url = getClass().getResource("/garnenia/images/icon_16.png");
		images.add(ImageOp.loadImageURL(url));
		
		url = getClass().getResource("/garnenia/images/icon_24.png");
		images.add(ImageOp.loadImageURL(url));
		
		url = getClass().getResource("/garnenia/images/icon_32.png");
		images.add(ImageOp.loadImageURL(url));
		
		url = getClass().getResource("/garnenia/images/icon_64.png");
		images.add(ImageOp.loadImageURL(url));
		
		url = getClass().getResource("/garnenia/images/icon_128.png");
		images.add(ImageOp.loadImageURL(url));		
				
		return images;
	}

	//Public Methods
	public static void main(String[] args)
	{	
		GarneNia program = new GarneNia();
		program.start();
	}
}
