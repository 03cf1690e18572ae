package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.ImageObserver;

/**
 * Responsible for creating and displaying the version dialog.
 *
 ********************************************************************************
 */
public class HODVersion extends HODVersionBase implements WindowListener, ActionListener
{
	/********* HODVERSION ELEMENTS *********/

	private static HODVersion hv = null;
	/**
	 * Cached separately from hv because the screen customizer variant carries one extra text line.
	 */
	private static HODVersion hvSC = null;
	private HFrame versionDialog = null;

	public HButton okButton;

	private HDialog dlgAbout;

	private final static String HODV_OK = "HODV_OK";
	private final static String HODV_COPYRIGHT_LN1 = "HODV_COPYRIGHT_LN1";
	private final static String HODV_COPYRIGHT_LN2 = "HODV_COPYRIGHT_LN2";
	private final static String HODV_COPYRIGHT_LN3 = "HODV_COPYRIGHT_LN3";
	private final static String HODV_COPYRIGHT_LN4 = "HODV_COPYRIGHT_LN4";
	private final static String HODV_COPYRIGHT_LN5 = "HODV_COPYRIGHT_LN5";
	private final static String HODV_COPYRIGHT_LN2_SC = "HODV_COPYRIGHT_LN2SC";
	private final static String HODV_ABOUT_HOD = "HODV_ABOUT_HOD";
	private final static String MSGFILE = "hodversion";
	private final static String HODGIF_FILENAME = "hod-trans.gif";
	private final static String JAVAGIF_FILENAME = "javacompat.gif";

	/********** HODVERSION METHODS ***********/

	/**
	 * This is the interface to the HODVersionWindow to show the window.  It is
	 * created by calls from other files and will construct the window once if
	 * not already constructed, then show it to the front of the screen.
	 * 
	 */
	public static void showAboutDialog(Environment env)
	{
		// The frame is built and packed only once; later calls just recentre it and raise it, so
		// message changes made after the first call are not shown.
		if (hv == null)
		{
			hv = new HODVersion(env, false);
			hv.versionDialog.setResizable(false);
			hv.versionDialog.pack();
		}
		AWTUtil.center(hv.versionDialog);
		AWTUtil.setFrameToFront(hv.versionDialog);
	}
	
	/**
	 * Builds a new modal version dialog owned by the given frame and shows it.
	 * This is public, shared version so that other apps can use this dialog.
	 * 
	 */
	public void showModalAboutDialog(Environment env, Frame parent)
	{
			// A new dialog is built on every call; the previous one is only referenced through
			// dlgAbout, which the close handler acts on.
			dlgAbout = new HDialog( parent, env.getMessage(MSGFILE, HODV_ABOUT_HOD), true);
			// getMainPanel also replaces okButton, so the button checked in actionPerformed is the
			// one in this latest dialog.
			dlgAbout.add("Center", getMainPanel(env, false));
			dlgAbout.setResizable(false);
			dlgAbout.pack();
			dlgAbout.addWindowListener((WindowListener) this);
		AWTUtil.center(dlgAbout);
		// Modal: this call blocks until the dialog is hidden by OK or closing.
		dlgAbout.show();
	}
	
	/**
	 * This is the interface to the HODVersionWindow to show the window.  It is
	 * created by calls from other files and will construct the window once if
	 * not already constructed, then show it to the front of the screen.  This
	 * is the SC (screen customizer) version.  We add a line to the version dialog
	 * to indicate screen customizer is installed. 
	 * 
	 */
	public static void showAboutDialogScreenCustomizer(Environment env)
	{
		if (hvSC == null)
		{
			hvSC = new HODVersion(env, true);
			hvSC.versionDialog.setResizable(false);
			hvSC.versionDialog.pack();
		}
		AWTUtil.center(hvSC.versionDialog);
		AWTUtil.setFrameToFront(hvSC.versionDialog);
	}

	/**
	 * The constructor.  It will construct a HOD-ish window with the version
	 * information on it.
	 * 
	 */
	private HODVersion(Environment env, boolean smc)
	{
		// Only the private constructor creates versionDialog; the public one leaves it null and
		// relies on showModalAboutDialog.
		versionDialog = new HFrame(env.getMessage(MSGFILE, HODV_ABOUT_HOD));
		versionDialog.setBackground(Color.white);
		{
			HPanel mp = getMainPanel(env, smc);
      
			//Add the elements we have created
			versionDialog.add("Center", mp);
		}
		// Closing just hides the frame so the cached instance can be shown again.
		versionDialog.addWindowListener(this);
	}

	/**
	 * OverLoaded HODVersion constructor.
	 */
	public HODVersion()
	{

	}

	/**
	 * Helper function to build the HPanel for this dialog.
	 * 
	 */
	public HPanel getMainPanel(Environment env, boolean smc)
	{
		HPanel tmp;
		HPanel mainPanel;
		ImageCanvas logoCanvas;
		ImageCanvas javaLogoCanvas;

		// There are two images used in this HODVersion Window.
		logoCanvas =	new ImageCanvas(this, env.getImage(HODGIF_FILENAME), 450, 157);
		// Canvas sizes are fixed, so the images are drawn at 0,0 and never scaled to fit.
		javaLogoCanvas = new ImageCanvas(this, env.getImage(JAVAGIF_FILENAME), 58, 60);

		//Elements for the actual dialog:
		tmp = new HPanel();
		tmp.setLayout(new BorderLayout(0, 10));
      
		//The OK button goes to tmp2, centered
		HPanel tmp2 = new HPanel();
		tmp2.setLayout(new FlowLayout(java.awt.FlowLayout.CENTER));
    okButton = new HButton(env.getMessage(MSGFILE, HODV_OK));
		okButton.addActionListener(this);
		tmp2.add(okButton);
    			
		//The java logo goes here.
		HPanel javapanel = new HPanel();
		javapanel.add(javaLogoCanvas);
      
		//A vertical panel has the text lines 
		HPanel tmp3 = new HPanel();
		if (smc)
			tmp3.setLayout(new GridLayout(7, 1));
		else
			tmp3.setLayout(new GridLayout(6, 1));
    
		tmp3.add(new HLabel(env.getMessage(MSGFILE, HODV_COPYRIGHT_LN1)));
		tmp3.add(new HLabel(env.getMessage(MSGFILE, HODV_COPYRIGHT_LN2)));
		if (smc)
			tmp3.add(new HLabel(env.getMessage(MSGFILE, HODV_COPYRIGHT_LN2_SC)));
		tmp3.add(new HLabel(env.getMessage(MSGFILE, HODV_COPYRIGHT_LN3)));
		tmp3.add(new HLabel(env.getMessage(MSGFILE, HODV_COPYRIGHT_LN4)));
		tmp3.add(new HLabel(env.getMessage(MSGFILE, HODV_COPYRIGHT_LN5)));
		
		tmp3.add(new HLabel(HODVersion.getVersionString()));
      
		//Add all the elements for tmp:
		tmp.add(BorderLayout.WEST, tmp2);
		tmp.add(BorderLayout.CENTER, tmp3);
		tmp.add(BorderLayout.EAST, javapanel);
		tmp.setBackground(Color.white);
		tmp3.setBackground(Color.white);
		tmp2.setBackground(Color.white);
    javapanel.setBackground(Color.white);         
		//Add all the elements for the main window:
		mainPanel = new HPanel();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(BorderLayout.NORTH, logoCanvas);
		mainPanel.add(BorderLayout.SOUTH, tmp);
      
		return mainPanel;  	
	}

	/**
	 * ActionEvent listener.  When the OK button is pushed, hide the window.
	 * 
	 */
	public void actionPerformed(ActionEvent evt)
	{
		Object but = evt.getSource();
		// OK only hides the frame, leaving the cached frame reusable; the modal dialog is hidden
		// but not disposed here.
		if (but == okButton && versionDialog != null)
			versionDialog.setVisible(false);
		if (but == okButton && dlgAbout != null)
		{
			dlgAbout.setVisible(false);
		}
	}

	/**
	 * WindowListener listener.  When the window generates a windowClosing
	 * event, hide the window.
	 * 
	 */
	public void windowClosing(WindowEvent evt)
	{
		Object win = evt.getSource();
		// The frame is kept for reuse, while the modal dialog is disposed because a new one is
		// built on each show.
		if (win == versionDialog && versionDialog != null)
			versionDialog.setVisible(false);
		if (win == dlgAbout && dlgAbout != null)
		{
			dlgAbout.setVisible(false);
			dlgAbout.dispose();
		}
	}

	/**
	 * WindowListener listener.  When the window generates a windowOpened
	 * event, do nothing
	 * 
	 */
	public void windowOpened(WindowEvent evt){}
	/**
	 * WindowListener listener.  When the window generates a windowClosed
	 * event, do nothing
	 * 
	 */
	public void windowClosed(WindowEvent evt){}
	/**
	 * WindowListener listener.  When the window generates a windowIconified
	 * event, do nothing
	 * 
	 */
	public void windowIconified(WindowEvent evt){}
	/**
	 * WindowListener listener.  When the window generates a windowDeiconified
	 * event, do nothing
	 * 
	 */
	public void windowDeiconified(WindowEvent evt){}
	/**
	 * WindowListener listener.  When the window generates a windowActivated
	 * event, do nothing
	 * 
	 */
	public void windowActivated(WindowEvent evt){}
	/**
	 * WindowListener listener.  When the window generates a windowDeactivated
	 * event, do nothing
	 * 
	 */
	public void windowDeactivated(WindowEvent evt){}
	
	/**
	 * This code will create a new canvas element and will draw the
	 * Given image onto itself.
	 * 
	 */
	public static class ImageCanvas extends HCanvas implements ImageObserver
	{
		private boolean imgBitsReady;
		private Image image;
		private int width;
		private int height;
		private final HODVersion outer;

		/**
		 * ImageCanvas Constructor.
		 *
		 * @param versionBase HODVersion
		 * @param img java.awt.Image
		 * @param w int
		 * @param h int
		 */
		public ImageCanvas(HODVersion versionBase, Image img, int w, int h)
		{
			super();
			outer = versionBase;
			imgBitsReady = false;
			image = img;
			width = w;
			height = h;
			setSize(width, height);
			super.setBackground(Color.white);

			// Readiness is set here and in imageUpdate on another thread; both sides use this
			// object's lock.
			synchronized(this)
			{
				// An image already fully loaded can be drawn at once without waiting for
				// imageUpdate.
				if (!prepareImage(image, this))
				{
					if ((checkImage(image, this) & ImageObserver.ALLBITS) != 0)
					{
						imgBitsReady = true;
					}            
				}
				else
				{
					imgBitsReady = true;
				}
			}  // End of synchronized block         
		}

		/**
		 * returns the preferred size of the canvas.
		 * @return Dimension
		 */
		public Dimension getPreferredSize()
		{
			return new Dimension(width, height);
		}

		/**
		 * update method
		 *
		 * @param g java.awt.Graphics
		 */
		public void update(Graphics g)
		{
			// Skips the default background clear to avoid flicker; the white background is set in
			// the constructor.
			myPaint(g);
		}

		/**
		 * Main paint method
		 *
		 * @param g java.awt.Graphics
		 */
		protected void myPaint(Graphics g)
		{
			// draw the gif        
			if (imgBitsReady)
				g.drawImage(image, 0, 0, null);

			return;
		}

		/**
		 * imageUpdate method. Called on Frame thread.
		 *
		 * @param img java.awt.Image
		 * @param infoflags int
		 * @param x int
		 * @param y int
		 * @param w int
		 * @param h int
		 * @return boolean
		 */
		public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h)
		{
			synchronized(this)
			{
				// Partial loads are not drawn; painting starts only once all bits have arrived.
				if ((infoflags & ImageObserver.ALLBITS) != 0)
				{
					imgBitsReady = true;
				}

				if (imgBitsReady)
				{
					repaint();
					// Returning false stops further image updates once the image is complete.
					return false;
				}
				else
					return true;
			}  // End of synchronized block
		}

	}
}
