/*
 * Shows text passed to addLine in a read-only monospaced area inside a frame. The frame has Save,
 * Clear and Close buttons and a File menu with one closing item. The constructor builds the text
 * area, then init makes the buttons and menu, and buildGUI lays them out, so the text area must
 * exist before buildGUI adds it. Save first requests file and property privileges based on the
 * security manager setting, then writes the whole text to a file picked in a save dialog. Every
 * way of closing hides the frame and empties the text.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HMenu;
import com.ibm.eNetwork.HOD.common.gui.HMenuBar;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextArea;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

public class HostDirectoryDialog extends HFrame implements ActionListener,
		WindowListener, FocusListener
{
	private HTextArea text;

	private HButton saveButton;

	private HButton clearButton;

	private HButton closeButton;

	private HPanel buttonPanel;

	private HMenuBar menuBar;

	private HMenu fileMenu;

	private HMenuItem exitItem;

	private Environment environment;

	public HostDirectoryDialog(Environment environment)
	{
		super(environment.getMessage("ftp", "FTPSCN_DirectoryTitle"));

		this.environment = environment;

		text = new HTextArea("", 0, 0, HTextArea.SCROLLBARS_BOTH);
		text.setAccessName(environment.getMessage("ftp",
				"FTPSCN_DirectoryTitle"));
		text.setAccessDesc(environment.getMessage("ftp",
				"FTPSCN_DirectoryTitle"));
		java.awt.Font font = new java.awt.Font("Monospaced",
				java.awt.Font.PLAIN, 12);
		text.setTextFont(font);
		text.setEditable(false);
		text.setBackground(java.awt.Color.white);
		text.addFocusListener(this);
		// On Java 1.4 and later, keep both scrollbars from taking the focus.
		if (HODJVMProperties.getMajorVersion() >= 14)
		{
			try
			{
				// setFocusable is looked up through this frame's class with one boolean parameter
				// and then invoked on each scrollbar; any failure is only printed and the
				// constructor still goes on to init.
				Class[] params = { Boolean.TYPE };
				Method focusMethod = this.getClass().getMethod("setFocusable",
						params);
				if (focusMethod != null)
				{
					Object[] args = { new Boolean(false) };
					focusMethod.invoke(text.getVerticalScrollBar(), args);
					focusMethod.invoke(text.getHorizontalScrollBar(), args);
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		init();
	}

	private void init()
	{
		saveButton = new HButton(environment.getMessage("hod", "KEY_SAVE"));
		saveButton.setAccessDesc(environment.getMessage("hod", "KEY_SAVE"));
		saveButton.addActionListener(this);
		clearButton = new HButton(environment.getMessage("ftp",
				"PRDLG_CLEAR_BUTTON"));
		clearButton.setAccessDesc(environment.getMessage("ftp",
				"PRDLG_CLEAR_BUTTON"));
		clearButton.addActionListener(this);
		closeButton = new HButton(environment.getMessage("ftp",
				"PRDLG_STOP_BUTTON"));
		closeButton.setAccessDesc(environment.getMessage("ftp",
				"PRDLG_STOP_BUTTON"));
		closeButton.addActionListener(this);
		buttonPanel = new HPanel();
		buttonPanel.add(saveButton);
		buttonPanel.add(clearButton);
		buttonPanel.add(closeButton);

		menuBar = new HMenuBar();
		fileMenu = new HMenu(environment.getMessage("hod", "KEY_FILE"));
		exitItem = new HMenuItem(environment.getMessage("ftp",
				"PRDLG_STOP_BUTTON"));
		// The menu item closes the same way as the Close button: hide first, then empty the text,
		// so the next showing starts blank.
		exitItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				HostDirectoryDialog.this.setVisible(false);
				HostDirectoryDialog.this.text.setText("");
			}
		});
		menuBar.add(fileMenu);
		fileMenu.add(exitItem);

		buildGUI();
	}

	private void buildGUI()
	{
		setBackground(HSystemColor.control);
		setLayout(new BorderLayout(0, 0));
		setMenuBar(menuBar);
		addWindowListener(this);
		add(buttonPanel, BorderLayout.SOUTH);
		add(text, BorderLayout.CENTER);
		// pack lets the components size themselves, then setSize fixes the frame at 650 by 320
		// pixels whatever the packed size was.
		pack();
		setSize(650, 320);
	}

	public void addLine(String line)
	{
		// Rebuilds the whole text on each call, adding the line and then a blank line; adding "a"
		// and then "b" gives "a\n\nb\n\n".
		text.setText(text.getText() + line + "\n\n");
	}

	private void saveFile(String output)
	{
		// Only the exact setting "IE" takes the PolicyEngine route; every other value goes to
		// saveFile_tail, which itself acts only on "NS".
		if (BaseEnvironment.getUseSecurityManager().equals("IE"))
		{
			saveFile_IE(output);
		} else
		{
			saveFile_tail(output);
		}
	}

	private void saveFile_IE(String output)
	{
		try
		{
			// A failed assertion is only printed, and the save dialog is still shown afterwards.
			PolicyEngine.assertPermission(PermissionID.FILEIO);
			PolicyEngine.assertPermission(PermissionID.PROPERTY);

		} catch (Throwable e)
		{
			System.out.println("Caught Exception: " + e);
			e.printStackTrace();
		}
		saveFile_work(output);
	}

	private void saveFile_tail(String output)
	{
		try
		{
			if (BaseEnvironment.getUseSecurityManager().equals("NS"))
			{
				// enablePrivilege is reached by reflection, so this class has no compile-time link
				// to netscape.security.PrivilegeManager; the two privilege names go through the
				// same argument array in turn.
				Class privilegeManager = Class
						.forName("netscape.security.PrivilegeManager");
				Class[] params1 = new Class[1];
				params1[0] = "".getClass();
				Method setEnablePrivilege = privilegeManager.getMethod(
						"enablePrivilege", params1);
				Object[] args1 = new Object[1];
				args1[0] = new String("UniversalFileAccess");
				setEnablePrivilege.invoke(privilegeManager, args1);
				args1[0] = new String("UniversalPropertyRead");
				setEnablePrivilege.invoke(privilegeManager, args1);
			}
		} catch (Throwable e)
		{
			System.out.println("Caught Exception: " + e);
			e.printStackTrace();
		}
		saveFile_work(output);
	}

	private void saveFile_work(String output)
	{
		try
		{
			HFileDialog saveDialog = new HFileDialog(this, environment
					.getMessage("ftp", "LOGON_Save"), FileDialog.SAVE);
			try
			{
				// Starting in the user's home directory is best effort; if that throws, the dialog
				// opens at its default place.
				saveDialog.setDirectory(System.getProperty("user.home"));
			} catch (Exception e)
			{ /* ignore */
			}

			saveDialog.show();
			String fileName = saveDialog.getFile();
			// getFile returns null when the dialog is cancelled, and then nothing is written.
			if (fileName != null)
			{
				String directoryName = saveDialog.getDirectory();
				File saveFile = new File(directoryName + fileName);
				BufferedWriter saveWriter = new BufferedWriter(
						new java.io.FileWriter(directoryName + fileName));
				if (output != null)
				{
					// Splitting on "\n" drops empty tokens, so the blank lines from addLine are
					// not saved, and each remaining line ends with the platform line separator;
					// "a\n\nb\n\n" is written as the two lines a and b.
					StringTokenizer tokens = new StringTokenizer(output, "\n");
					while (tokens.hasMoreTokens())
					{
						saveWriter.write(tokens.nextToken());
						saveWriter.newLine();
					}
				}
				saveWriter.flush();
				saveWriter.close();
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void actionPerformed(ActionEvent ae)
	{
		// Buttons are told apart by comparing the event source with each field; Save leaves the
		// text in place, while Clear and Close both empty it.
		if (ae.getSource() == saveButton)
		{
			saveFile(text.getText());
		} else if (ae.getSource() == clearButton)
		{
			text.setText("");
		} else if (ae.getSource() == closeButton)
		{
			setVisible(false);
			text.setText("");
		}
	}

	/* for WindowListener */
	public void windowClosing(WindowEvent e)
	{
		// Only this frame's own close request hides it, but the text is emptied for any closing
		// event routed here.
		if (e.getSource() == HostDirectoryDialog.this)
		{
			setVisible(false);
		}
		text.setText("");
	}

	public void windowOpened(WindowEvent e)
	{
	}

	public void windowClosed(WindowEvent e)
	{
	}

	public void windowIconified(WindowEvent e)
	{
	}

	public void windowDeiconified(WindowEvent e)
	{
	}

	public void windowActivated(WindowEvent e)
	{
	}

	public void windowDeactivated(WindowEvent e)
	{
	}

	/** FocusListener **/
	public void focusGained(FocusEvent fe)
	{
		// The area is not editable, so on Java 1.4 or later the caret is shown only while the area
		// has focus.
		if (HODJVMProperties.getMajorVersion() >= 14)
			text.getCaret().setVisible(true);
	}

	public void focusLost(FocusEvent fe)
	{
		if (HODJVMProperties.getMajorVersion() >= 14)
			text.getCaret().setVisible(false);
	}
}
