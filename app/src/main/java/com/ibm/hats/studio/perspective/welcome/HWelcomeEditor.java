/*
 * Shows a read-only welcome HTML page inside a scrolled HelpViewComposite within the editor area.
 * createPartControl marks the page open in dialog settings, builds the scrolled container and
 * calls createHelpViewArea, which creates the help view and calls loadPage. loadPage picks a
 * locale-specific page with fallbacks, and when StudioFunctions.isRDiAvailable is true it splices
 * an extra HTML fragment in at a marker, writes the combined file and navigates to that file.
 * dispose marks the page closed and frees the two cursors, and the editor never reports itself
 * dirty or saves.
 */
package com.ibm.hats.studio.perspective.welcome;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.HelpViewComposite;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.util.HatsLocale;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Locale;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

public class HWelcomeEditor extends EditorPart implements StudioConstants {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.welcome.HWelcomeEditor";
	
	private final static int HORZ_SCROLL_INCREMENT = 20;
	private final static int VERT_SCROLL_INCREMENT = 20;
	
	private final static String WELCOME_PAGE = "Welcome2Hats.html"; //$NON-NLS-1$
	private final static String WELCOME_PAGE_WEBFACING_CONTENT = "Welcome2HATS_WF.html"; //$NON-NLS-1$
	/**
	 * The combined page is written under this name in the same directory as the chosen welcome
	 * page.
	 */
	private final static String WELCOME_PAGE_WITH_DYNAMIC_CONTENT = "Welcome2HATS_full.html"; //$NON-NLS-1$
	
	/**
	 * Both cursors are created in createPartControl and disposed in dispose.
	 */
	private Cursor handCursor;
	private Cursor busyCursor;
	private Color bg;
	
	private HelpViewComposite helpView;
	private HScrolledComposite sc;

	 
	public HWelcomeEditor() {
		super();
		setPartName(HatsPlugin.getString("welcomeEditorTitle")); //$NON-NLS-1$
	}

	public void setFocus() {

	}

	public void createPartControl(Composite parent) {
		IDialogSettings settings = HatsPlugin.getDefault().getDialogSettings();
		// Set to "true" here, and dispose writes "false" when a workbench page is active.
		settings.put("WELCOME_PAGE_OPEN", "true"); //$NON-NLS-1$ //$NON-NLS-2$

		handCursor = new Cursor(parent.getDisplay(), SWT.CURSOR_HAND);
		busyCursor = new Cursor(parent.getDisplay(), SWT.CURSOR_WAIT);
		// A system color is owned by the display, which is why dispose frees only the cursors and
		// not bg.
		bg = parent.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		
		// Main Composite
		Composite grandComposite = new Composite(parent, SWT.NONE);
		GridLayout lout = new GridLayout();		
		// Zero margins let the scrolled area reach the editor edges.
		lout.marginHeight = 0;
		lout.marginWidth = 0;
		grandComposite.setLayout(lout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);		
		grandComposite.setLayoutData(gd);		
		grandComposite.setBackground(bg);
		
		// Scrolled composite holding the help view
		sc = new HScrolledComposite(grandComposite, SWT.H_SCROLL | SWT.V_SCROLL);
		sc.setLayout(new GridLayout());
		sc.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));

		// The help view must exist before setContent, and this call also loads the page into it.
		createHelpViewArea(sc);		
		
		sc.setContent(helpView);
		
		// The preferred size becomes the minimum, so scroll bars appear only when the editor is
		// smaller, and the expand flags stretch the content when it is larger.
		Point p = helpView.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		sc.setMinHeight(p.y);
		sc.setMinWidth(p.x);
		sc.setExpandHorizontal(true);
		sc.setExpandVertical(true);		
		sc.addControlListener(new ControlAdapter() 
		{
			public void controlResized(ControlEvent e)
			{
				HScrolledComposite localSC = (HScrolledComposite) e.widget;				 	
				ScrollBar horizontal = localSC.getHorizontalBar();
				ScrollBar vertical = localSC.getVerticalBar();
				Rectangle clientArea = localSC.getClientArea();
				
				// A page step is the visible extent minus one line increment, leaving one line of
				// overlap; for example, a client height of 500 with an increment of 20 gives a
				// page step of 480.
				horizontal.setPageIncrement(clientArea.width - horizontal.getIncrement());
				vertical.setPageIncrement(clientArea.height - vertical.getIncrement());
				
			}
		});		
	}
	
	private void createHelpViewArea(Composite parent)
	{		
		helpView = new HelpViewComposite(parent,SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		helpView.setLayout(layout);		
		GridData data = new GridData(0);
		data.widthHint = 300;
		data.heightHint = 300;
		helpView.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));		
		helpView.setBackground(bg);
		
		loadPage();
	}
				
	public void loadPage() {
		
		final HatsLocale hl = HatsLocale.getInstance();
		// The default locale is mapped to a supported one, and toString yields a directory name
		// such as "ar" or "en_US".
		final Locale clientLocale = hl.getFullySupportedLocale(Locale.getDefault());
		String supportedLocale = clientLocale.toString();
		// show Arabic as 'en' unless running mirrored
    	if (supportedLocale != null &&
    			supportedLocale.equalsIgnoreCase("ar") &&  //$NON-NLS-1$ 
    			!StudioFunctions.isMirroredHATS()) //always show arabic string on mirrored platforms
    		supportedLocale = "en"; //$NON-NLS-1$

		// Lookup order is installDir/locale/Welcome2Hats.html, then
		// installDir/en/Welcome2Hats.html, then installDir/Welcome2Hats.html.
		File file = new File(HatsPlugin.getInstallLocalDir()+
						File.separator + supportedLocale +
						File.separator + WELCOME_PAGE);

		if (!file.exists()) {		
			file = new File(HatsPlugin.getInstallLocalDir()+
					File.separator + "en" + //$NON-NLS-1$
					File.separator + WELCOME_PAGE);			
			if (!file.exists())
			{				
				file = new File(HatsPlugin.getInstallLocalDir()+
								File.separator + WELCOME_PAGE);
			}
		}
		
		// If none of the three files exists, no navigation happens and the help view stays empty.
		if (file.exists())
		{
			// if RDi is available, merge in the WebFacing content.
			if (StudioFunctions.isRDiAvailable())
			{
				try
				{
					// The fragment is looked up in the same directory as the chosen welcome page.
					File wfContentFile = new File(file.getParentFile(), HWelcomeEditor.WELCOME_PAGE_WEBFACING_CONTENT);
					if (wfContentFile.exists())
					{
						String welcomePageContents = readUTF8TextFile(file);
						// A null result means the page could not be read, so no merge is done and
						// the original file is shown.
						if (welcomePageContents != null)
						{
							// The marker comment in the page is replaced by the fragment contents.
							String oldString = "<!-- dynamicContent:WF -->"; //$NON-NLS-1$
							String newString = readUTF8TextFile(wfContentFile);
							welcomePageContents = CommonFunctions.replaceString(
									welcomePageContents, 
									oldString, 
									newString);
							
							// write out the combined welcome page to disk (Welcome2HATS_full.html)
							File newFile = new File(file.getParentFile(), HWelcomeEditor.WELCOME_PAGE_WITH_DYNAMIC_CONTENT);
							try
							{
								// Writes with UTF-8 encoding, matching how both inputs were read,
								// and replaces any earlier combined file.
								BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
										new FileOutputStream(newFile), "UTF-8")); //$NON-NLS-1$
								bw.write(welcomePageContents);
								bw.newLine();
								bw.close();							    
							}
							catch (Exception ex)
							{
								ex.printStackTrace();
							}
							file = newFile;
						} // end if welcomePageContents != null
					} // end if WF content html file exists
				} // try
				catch(Exception ex)
				{
					// do not fail just because we could not merge in the WebFacing content html.
					System.out.println("Could not merge WebFacing welcome page content into the HATS welcome page."); //$NON-NLS-1$
				}
			} // end if RDi 

			try
			{
				// The chosen file is turned into a file URL string for the help view to load.
				helpView.navigate(file.toURL().toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Reads line by line and appends the platform line separator after each line, so line endings
	 * are normalized and a final separator is always added. Returns null if the file is null,
	 * missing or fails to read, and the buffer is presized from the file length in bytes.
	 */
	public static String readUTF8TextFile(File file)
	{
		String rc = null;
		if ((file != null) && file.exists())
		{
			try
			{
				StringBuffer buffer = new StringBuffer((int) file.length());
				BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8")); //$NON-NLS-1$
				String line = null;
				while ((line = br.readLine()) != null) 
				{
					buffer.append(line);
					buffer.append(System.getProperty("line.separator")); //$NON-NLS-1$
				}				
				br.close();
				rc = buffer.toString();
			}
			catch(Exception ex)
			{
				System.out.println("Error reading: " + file.getName()); //$NON-NLS-1$
				ex.printStackTrace();
			}
		}
		return rc;
	}

	public boolean isSaveAsAllowed() {

		return false;
	}

	/**
	 * The page is never edited, so it is never dirty and the empty save methods are never needed.
	 */
	public boolean isDirty() {

		return false;
	}

	/**
	 * Stores the site and input without checking the input type.
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);
	}
	
	public void gotoMarker(IMarker marker) {

	}

	public void doSaveAs() {

	}

	public void doSave(IProgressMonitor monitor) {

	}



	
	public void dispose()
	{
		// put the open/closed status of the welcome page in the dialog settings
		IWorkbench workbench = HatsPlugin.getDefault().getWorkbench();
		// With no active window there is no page, and the editor state is then not updated.
		IWorkbenchWindow wbWindow = workbench.getActiveWorkbenchWindow();
		// A null window yields a null page, which skips the settings update below.
		IWorkbenchPage page = (wbWindow != null) ? wbWindow.getActivePage() : null;
		
		if (page != null)
		{
			IDialogSettings settings = HatsPlugin.getDefault().getDialogSettings();
			settings.put("WELCOME_PAGE_OPEN", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		}			
		
		// The superclass is disposed before the cursors are freed, and each cursor is null-checked
		// in case createPartControl never ran.
		super.dispose();
		
		if (busyCursor != null)
			busyCursor.dispose();			
			
		if (handCursor != null)	
			handCursor.dispose();
	}	
}
