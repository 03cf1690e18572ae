package com.ibm.hats.studio.editors;

import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.DbPoolSpec;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.connmgr.HodLogonSpec;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.common.connmgr.UsrException;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.AdvancedSettingsComposite;
import com.ibm.hats.studio.composites.BasicSettingsComposite;
import com.ibm.hats.studio.composites.ConnectionMacrosComposite;
import com.ibm.hats.studio.composites.ConnectionPoolingComposite;
import com.ibm.hats.studio.composites.ConnectionUserListComposite;
import com.ibm.hats.studio.composites.PrintSettingsComposite;
import com.ibm.hats.studio.composites.SSLComposite;
import com.ibm.hats.studio.composites.ScreenHandlingComposite;
import com.ibm.hats.studio.editors.pages.ConnectionOverviewPage;
import com.ibm.hats.studio.editors.pages.DbConnectionOverviewPage;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.UnsupportedEncodingException;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Creates an editor for connection profiles
 */
public class ConnectionEditor extends HMultiPageEditor implements IPropertyChangeListener {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	public final static String CLASS_NAME = ConnectionEditor.class.getName();

	public PoolSpec aConnection = null;
	public HodPoolSpec myConnection = null;
	public DbPoolSpec myDbConnection = null;
	private String myConnectionName;
	private String lastUserList = "";
	boolean refreshUserList = true;
	
	private ProjectNode node;
	private IProject project;

	private ConnectionOverviewPage overviewPage;
	private BasicSettingsComposite basicComposite;
	private AdvancedSettingsComposite advancedComposite;
	private PrintSettingsComposite printComposite;
	private ScreenHandlingComposite screenHandlingComposite;
	private SSLComposite securityComposite;
	private ConnectionMacrosComposite macrosComposite;
	private ConnectionUserListComposite userListComposite;
	private ConnectionPoolingComposite poolingComposite;
	private DbConnectionOverviewPage dbOverviewPage;

	private int prevPage = -1;
	private int indexOverviewPage;
	private int basicPageIndex;
	private int advancedPageIndex;
	private int printPageIndex;
	private int screenHandlingPageIndex;
	private int macrosPageIndex;
	private int securityPageIndex;
	private int poolingPageIndex;
	private int userListPageIndex;
	private Document doc;

	private boolean bIgnoreChanges = false;
	
	public ConnectionEditor() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IEditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {

		try {
			super.init(site,input);
		}catch (PartInitException e) {
			throw e;
		}catch (Exception e) {
			e.printStackTrace();
		}
		if (input instanceof IFileEditorInput) {		
			loadConnection();
		}
	}


	public void createPages() {

		try {
			if (myConnection != null) {
				overviewPage = new ConnectionOverviewPage(this, HatsPlugin.getString("Overview_tab_title"), HatsPlugin.getString("Overview_conn_text"));
				indexOverviewPage = addPage(overviewPage);
				setPageText(indexOverviewPage,overviewPage.getTitle());
				overviewPage.addPropertyChangeListener(this);

				HEditorPage basicConnectionPage = new HEditorPage(this, HatsPlugin.getString("Conn_basic_settings"), HatsPlugin.getString("Conn_basic_instructions"));
				basicComposite = new BasicSettingsComposite(basicConnectionPage.getContentArea(), project, true);
				basicComposite.addPropertyChangeListener(this);
				basicPageIndex = addPage(basicConnectionPage);
				setPageText(basicPageIndex, basicConnectionPage.getTitle());

				HEditorPage advancedConnectionPage = new HEditorPage(this, HatsPlugin.getString("Conn_advanced_settings"), HatsPlugin.getString("Conn_advanced_instructions"));
				advancedComposite = new AdvancedSettingsComposite(advancedConnectionPage.getContentArea());
				advancedComposite.setProject(project);
				advancedComposite.getLUOrIDComposite().setProject(project);
				advancedComposite.getLUOrIDComposite().addPropertyChangeListener(this);
				advancedComposite.addPropertyChangeListener(this);
				advancedPageIndex = addPage(advancedConnectionPage);
				setPageText(advancedPageIndex, advancedConnectionPage.getTitle());

				boolean isMobile = J2eeUtils.isHatsMobileProject(project); 
				// Print support is only added for projects that are neither EJB nor mobile, so
				// printComposite stays null otherwise and printPageIndex keeps its default of 0.
				if (!StudioFunctions.isEjbProject(project) && !isMobile) {	
					// Add Print Support Page (if not an EJB or Mobile Project)
					HEditorPage printSettingsPage = new HEditorPage(this, HatsPlugin.getString("PRINT_SUPPORT_TITLE"),
							HatsPlugin.getString("PRINT_SUPPORT_INSTR"));
					if (StudioFunctions.isHatsPluginProject(project)) {
						printComposite = new PrintSettingsComposite(printSettingsPage.getContentArea(), true);
					} else {
						printComposite = new PrintSettingsComposite(printSettingsPage.getContentArea());
					}
					// The overview page and this editor both listen to print changes, and the
					// print page listens to the basic page so it can follow session settings made
					// there.
					printComposite.addPropertyChangeListener(overviewPage);
					printComposite.addPropertyChangeListener(this);
					basicComposite.addPropertyChangeListener(printComposite);
					printComposite.setProject(project);
					printPageIndex = addPage(printSettingsPage);
					setPageText(printPageIndex, printSettingsPage.getTitle());
				}
				
				// Add Screen Handling Page
				HEditorPage screenHandlingPage = new HEditorPage(this, HatsPlugin.getString("CONNECTION_SCREEN_HANDLING"), HatsPlugin.getString("CONNECTION_CONF_SCREEN_HANDLING"));
				screenHandlingComposite = new ScreenHandlingComposite(screenHandlingPage.getContentArea());
				screenHandlingComposite.addPropertyChangeListener(this);
				// The screen handling page follows changes made on the basic page.
				basicComposite.addPropertyChangeListener(screenHandlingComposite);
				screenHandlingComposite.setProject(project);
				screenHandlingPageIndex = addPage(screenHandlingPage);
				setPageText(screenHandlingPageIndex, screenHandlingPage.getTitle());

				HEditorPage connectionSecurityPage = new HEditorPage(this, HatsPlugin.getString("Conn_security_settings"), HatsPlugin.getString("Conn_security_instructions"));
				securityComposite = new SSLComposite(connectionSecurityPage.getContentArea(), project);
				securityComposite.addPropertyChangeListener(this);
				securityPageIndex = addPage(connectionSecurityPage);
				setPageText(securityPageIndex, connectionSecurityPage.getTitle());


				HEditorPage poolingPage = new HEditorPage(this, HatsPlugin.getString("Conn_pooling_settings"), HatsPlugin.getString("Conn_pooling_instruction"));
				poolingComposite = new ConnectionPoolingComposite(poolingPage.getContentArea(), project);
				poolingComposite.addPropertyChangeListener(this);
				poolingPageIndex = addPage(poolingPage);
				setPageText(poolingPageIndex, poolingPage.getTitle());

				HEditorPage macrosPage = new HEditorPage(this, HatsPlugin.getString("Conn_macro_settings"), HatsPlugin.getString("Conn_macro_instructions"));
				macrosComposite = new ConnectionMacrosComposite(macrosPage.getContentArea(), project);
				macrosComposite.addPropertyChangeListener(this);
				macrosPageIndex = addPage(macrosPage);
				setPageText(macrosPageIndex,macrosPage.getTitle());

				HEditorPage userListPage = new HEditorPage(this, HatsPlugin.getString("Conn_userList_settings"), HatsPlugin.getString("UserList_instruction"));
				userListComposite = new ConnectionUserListComposite(userListPage.getContentArea(), project, myConnection);
				userListComposite.addPropertyChangeListener(this);
				userListPageIndex = addPage(userListPage);
				setPageText(userListPageIndex,userListPage.getTitle());
			} else if (myDbConnection != null) {
				dbOverviewPage = new DbConnectionOverviewPage(this, HatsPlugin.getString("Overview_tab_title"), HatsPlugin.getString("Overview_conn_text"));
				indexOverviewPage = addPage(dbOverviewPage);
				setPageText(indexOverviewPage,dbOverviewPage.getTitle());
				dbOverviewPage.addPropertyChangeListener(this);	
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// Runs after page creation even if building a page threw, so the pages that were built
		// still receive the connection.
		initConnection();		

		createSourcePage();
		configurePagesForScrolling();
	}

	public void initConnection() {

		//disable events on the pal controls to avoid updating everything while the values change
		bIgnoreChanges = true;

		try {
			// The host pages only exist once createPages has run; before that, advancedComposite
			// is null and nothing is filled in.
			if (myConnection != null && advancedComposite != null) {
				advancedComposite.setConnection(myConnection);
				screenHandlingComposite.setConnection(myConnection);
				overviewPage.setConnection(myConnection);
				basicComposite.setConnection(myConnection);
				securityComposite.setConnection(myConnection);
				poolingComposite.setConnection(myConnection);
				macrosComposite.setConnection(myConnection);
				userListComposite.setConnection(myConnection, refreshUserList);
			} else if (myDbConnection != null) {
				dbOverviewPage.setDbConnection(myDbConnection);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

		//renable listeners
		bIgnoreChanges = false;
	}	

	public HodPoolSpec getConnection() {
		return myConnection;
	}

	public DbPoolSpec getDbConnection() {
		return myDbConnection;
	}

	public void doSave(IProgressMonitor monitor) {

		// If the active page is not the source page, set the document to the connection object.
		// Otherwise parse the source page contents into the connection object and save them.
		HatsPlugin.getDefault().getResourceLoader();
		String connName = myConnectionName;

		// When a form page is active the model is the authority and is written into the document;
		// when the source page is active the source text is the authority and is parsed back into
		// the model.
		if (getActivePage() != sourcePageIndex) {
			try {
				String text = null;
				if (myConnection != null) {
					// Verify the Port is a valid port
					if(!basicComposite.isValidPort()){
						Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
						MessageDialog.openError(tempShell, HatsPlugin.getString("PORT_INVALID_TITLE"),
								HatsPlugin.getString("PORT_INVALID_MESSAGE") + "\n"
								+ HatsPlugin.getString("CAN_NOT_SAVE_CONN"));
						return;
					}
					
					// Verify the Host Address is valid
					if(!basicComposite.isValidHostName()){
						Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
						MessageDialog.openError(tempShell, HatsPlugin.getString("HOST_INVALID_TITLE"),
								HatsPlugin.getString("HOST_NAME_INVALID_MESSAGE") + "\n"
								+ HatsPlugin.getString("CAN_NOT_SAVE_CONN"));
						return;
					}
					
					// These checks may change the model and refresh the pages before it is
					// serialized, so they run ahead of toXMLString.
					checkLUParameters();
					checkPoolingParameters();
					
				   	// If keystore option was selected, verify keystore file has been loaded, if specified
			    	checkSSLParameters(true);
			    	
					checkMacroParameters();
					text = myConnection.toXMLString();
				} else {
					text = myDbConnection.toXMLString();
				}
				getDocument().set(text);
				super.doSave(monitor);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Save the Source View file, which causes changes ...
			try {
				String text = getSourceDocument().get();
				Properties props = new Properties();
				props.setProperty("name", connName);
				props.setProperty("application", project.getName());
				org.w3c.dom.Document tempDoc = ResourceLoader.convertStringToDocument(text);
				if (myConnection != null) {
					// Reparses the source text into a fresh model; the file name without extension
					// and the project name are passed as the name and application properties. The
					// check methods that follow run against this new object.
					myConnection = (HodPoolSpec) PoolSpec.create(tempDoc, props);
					text = myConnection.toXMLString();
				} else {
					myDbConnection = (DbPoolSpec) (Object) PoolSpec.create(tempDoc, props);
					text = myDbConnection.toXMLString();				
				}
				checkLUParameters();
				checkPoolingParameters();
				
			   	// If keystore option was selected, verify keystore file has been loaded, if specified
		    	checkSSLParameters(true);
				
				checkMacroParameters();
				// Serialized again after the checks because they may change the model, such as
				// resetting the ID name source, the maximum pool size or the related screen
				// capture name.
				if (myConnection != null) {
					text = myConnection.toXMLString();
				} else {
					text = myDbConnection.toXMLString();				
				}

				// Changes are ignored and the document listener is detached around the write and
				// save, so rewriting the source with the normalized XML does not mark the editor
				// dirty again.
				bIgnoreChanges = true;
				IDocument document = getSourceDocument();
				document.removeDocumentListener(this);
				document.set(text);
				super.doSave(monitor);
				document.addDocumentListener(this);
				bIgnoreChanges = false;
				
				// Now, set the connection and pages with the new changes ...
				initConnection();		
			} catch (UnsupportedEncodingException uee) {
				MessageDialog.openError(getSite().getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"),
						HatsPlugin.getString("SOURCE_ERROR_UNSUPPORTED_ENCODING_MESSAGE", uee.getLocalizedMessage()));
			} catch (org.xml.sax.SAXParseException saxpe) {
				Object[] params = {saxpe.getLocalizedMessage(), String.valueOf(saxpe.getLineNumber()), String.valueOf(saxpe.getColumnNumber())};
				MessageDialog.openError(getSite().getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"),
						HatsPlugin.getString("SOURCE_ERROR_SAX_PARSE_EXCEPTION_MESSAGE", params));
			}catch (SAXException saxe) {	
				MessageDialog.openError(getSite().getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"),
						HatsPlugin.getString("SOURCE_ERROR_SAX_EXCEPTION_MESSAGE", saxe.getLocalizedMessage()));
			}  catch (UsrException ue) {
				Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
				MessageDialog.openError(tempShell, HatsPlugin.getString("Conn_xml_error_title"), 
						HatsPlugin.getString("Conn_source_error", ue.getLocalizedMessage()));	
			} catch (Exception e) {
				Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
				MessageDialog.openError(tempShell, HatsPlugin.getString("Conn_xml_error_title"), 
						HatsPlugin.getString("Conn_source_error", e.getLocalizedMessage()));	
			}
		}
	}

	public void doSaveAs() {
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public void gotoMarker(IMarker marker) {
	}

	protected void pageChange(int newPageIndex) {

		// Returning to the source page after a failed parse keeps the user's text as it is.
		if (prevPage == sourcePageIndex && newPageIndex == sourcePageIndex) {
			super.pageChange(newPageIndex);
			return;
		}
		// Before changing to a new page, change the visible connection object to the source page changes when necessary
		bIgnoreChanges = true;
		// Leaving the source page parses its text into the model before any other page is shown; a
		// parse failure reports the error and returns the user to the source page without calling
		// the superclass page change.
		if (prevPage == sourcePageIndex) {
			//getting out of source page and we need to validate the user list node.
			try{
				IDocument document = getSourceDocument();

				//getting out of source page and we need to update the pages.
				String text = document.get();

				//check if user list is changed or not
				//Note: If user make changes on the source page under userlist, it overwrites changes in the user list table.
				int startUL = text.indexOf("<userconfig>");
				int endUL = text.indexOf("</userconfig>");
				String currentUserList = "";
				if (startUL > -1 && endUL > -1){
					// Keeps the whole element from "<userconfig>" through "</userconfig>"; 13 is
					// the length of the closing tag, so an opening tag at 40 and a closing tag at
					// 200 give the substring from 40 to 213. If either tag is absent the user list
					// compares as the empty string.
					currentUserList = text.substring(startUL, endUL+13);
				}
				// The user list table is reloaded from the source text only when the user list
				// block differs from what was shown when the source page was entered, so edits in
				// the table survive a source visit that did not touch the block.
				refreshUserList = !lastUserList.equals(currentUserList);

				lastUserList = currentUserList;

				Properties props = new Properties();
				props.setProperty("name", myConnectionName);
				props.setProperty("application", project.getName());
				org.w3c.dom.Document tempDoc = ResourceLoader.convertStringToDocument(text);

				// A host connection that fails to build shows its error here and keeps the
				// previous model; a database connection that fails falls through to the outer
				// handlers.
				if (myConnection != null) {
					try {
						myConnection = (HodPoolSpec) PoolSpec.create(tempDoc, props);
					} catch (Exception e) {
						Shell shell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
						MessageDialog.openError(shell, HatsPlugin.getString("Conn_xml_error_title"),
								HatsPlugin.getString("Conn_source_error", e.getLocalizedMessage()));
					}
				} else {
					myDbConnection = (DbPoolSpec) (Object) PoolSpec.create(tempDoc, props);				
				}

				checkLUParameters();
				checkPoolingParameters();
				
				checkSSLParameters();
			
				checkMacroParameters();
				initConnection();		

				// Stays set until the end of the method so that refreshing the target page does
				// not mark the editor dirty; the listener is added back when the source page is
				// entered again.
				bIgnoreChanges = true;
				document.removeDocumentListener(this);
			}catch (java.io.UnsupportedEncodingException uee) {
				MessageDialog.openError(getSite().getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"),
						HatsPlugin.getString("SOURCE_ERROR_MESSAGE1", uee.getLocalizedMessage()));
				// Every error path restores the listener and the flag before switching back,
				// because the normal path at the end of this method is skipped.
				getSourceDocument().addDocumentListener(this);
				bIgnoreChanges = false;
				setActivePage(sourcePageIndex);
				return;
			} catch (org.xml.sax.SAXParseException saxpe) {
				Object[] params = {saxpe.getLocalizedMessage(), String.valueOf(saxpe.getLineNumber()), String.valueOf(saxpe.getColumnNumber())};
				MessageDialog.openError(getSite().getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"),
						HatsPlugin.getString("SOURCE_ERROR_MESSAGE2", params));
				getSourceDocument().addDocumentListener(this);
				bIgnoreChanges = false;
				setActivePage(sourcePageIndex);
				return;
			}catch (SAXException saxe) {			
				MessageDialog.openError(getSite().getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"),
						HatsPlugin.getString("SOURCE_ERROR_MESSAGE", saxe.getLocalizedMessage()));
				getSourceDocument().addDocumentListener(this);
				bIgnoreChanges = false;
				setActivePage(sourcePageIndex);
				return;
			}catch (Exception e) {
				// Other failures, such as a database connection that fails to build, are reported
				// and the user is returned to the source page.
				if (newPageIndex != sourcePageIndex) {
					Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
					MessageDialog.openInformation(tempShell, HatsPlugin.getString("Conn_xml_error_title"), 
							HatsPlugin.getString("Conn_source_error", e.toString()));
					getSourceDocument().addDocumentListener(this);
					bIgnoreChanges = false;
					setActivePage(sourcePageIndex);
					return;
				}
			}
		} else if (prevPage == advancedPageIndex) {
			checkLUParameters();
		} else if (prevPage == poolingPageIndex) {
			checkPoolingParameters();
		} else if (prevPage == macrosPageIndex) {
			checkMacroParameters();
		} else if (prevPage == securityPageIndex) {			
			// If keystore option was selected, verify keystore file has been loaded, if specified
	    	checkSSLParameters(true);
	    } else if (prevPage == basicPageIndex) {
			// Verify the Port specified is a valid port.
	        //	The check on the basic page is "valid", even when the fields have not be changed.  
	        //	No need to change view at this point.
	    	if(!basicComposite.isValidPort()){
				Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
				MessageDialog.openError(tempShell, HatsPlugin.getString("PORT_INVALID_TITLE"),
						HatsPlugin.getString("PORT_INVALID_MESSAGE"));
	    	}
			
			// Verify the Host Address is valid
	    	if(!basicComposite.isValidHostName()){
				Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
				MessageDialog.openError(tempShell, HatsPlugin.getString("HOST_INVALID_TITLE"),
						HatsPlugin.getString("HOST_NAME_INVALID_MESSAGE"));
	    	}
		}

		// The newly shown page is refreshed from the model, because another page or the source may
		// have changed it since it was last shown.
		if (newPageIndex == sourcePageIndex) {
			//changing to source page, update document
			String text = null;
			if (myConnection != null) {
				text = myConnection.toXMLString();
			} else {
				text = myDbConnection.toXMLString();
			}
			int startUL = text.indexOf("<userconfig>");
			int endUL = text.indexOf("</userconfig>");
			if (startUL > -1 && endUL > -1){
				// Records the user list block as it stands on entering the source page; leaving
				// the page compares against this value to decide whether the user list table is
				// refreshed.
				lastUserList= text.substring(startUL, endUL+13);
			} else {
				lastUserList = "";
			}
			IDocument document = getSourceDocument();
			// The listener is detached while the text is replaced so that filling the source page
			// from the model does not count as a user edit.
			document.removeDocumentListener(this);
			document.set(text);
			document.addDocumentListener(this);
		} else if (newPageIndex ==  indexOverviewPage) {
			if (myConnection != null) {
				overviewPage.setConnection(myConnection);
			} else {
				dbOverviewPage.setDbConnection(myDbConnection);
			}
		} else if (newPageIndex == advancedPageIndex) {
			advancedComposite.setConnection(myConnection);
		} else if (newPageIndex == macrosPageIndex) {
			macrosComposite.setConnection(myConnection);
		} else if (newPageIndex == securityPageIndex) {
			securityComposite.setConnection(myConnection);				 
		} else if (newPageIndex == printPageIndex) {
			// Update the Print Page ...
			if (printComposite != null) {
				printComposite.setConnection(myConnection);
			}
		} else if (newPageIndex == basicPageIndex) {
			basicComposite.updateSimulationSelectionState();
		}

		bIgnoreChanges = false;
		// Remembered so the next page change knows which page's values need checking or parsing.
		prevPage = newPageIndex;
		super.pageChange(newPageIndex);
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Events raised while the model is being loaded into the controls are dropped.
		if (bIgnoreChanges) return;
		
		// A change of session type can change what the security and print pages offer, so those
		// pages are reloaded from the model; a code page change affects only the print page.
		if("sessionType".equals(event.getProperty())){
			// Update the Security Page ...
			securityComposite.setConnection(myConnection);
		}

		// The print page is absent for EJB and mobile projects, hence the null check.
		if("sessionType".equals(event.getProperty()) || "codePage".equals(event.getProperty())){
			// Update the Print Page ...
			if (printComposite != null) {
				printComposite.setConnection(myConnection);
			}
		}
				
		setIsDirty(true);
	}
	
	public void loadConnection() {		

		try {
			aConnection = null;
			myConnection = null; 
			myDbConnection = null;
			IFile myFile = ((IFileEditorInput)getEditorInput()).getFile();
			myConnectionName = myFile.getName();
			setPartName(myConnectionName);
			// Strips the extension, so "main.hco" gives the connection name "main". A file name
			// with no dot would make lastIndexOf return -1 and throw, which is caught below and
			// leaves both models null.
			myConnectionName = myConnectionName.substring(0,myConnectionName.lastIndexOf("."));

			project = myFile.getProject();
			// Parsing the document here makes malformed XML throw before the connection is looked
			// up, leaving both models null.
			ResourceLoader.convertStringToDocument(getDocument().get());

			ResourceLoader resLoader = HatsPlugin.getDefault().getResourceLoader();		
			aConnection = resLoader.getConnection(project.getName(),myConnectionName);
			
			// Exactly one of myConnection and myDbConnection is set; the editor decides between
			// host pages and the database overview page by which one is non-null.
			if(aConnection instanceof HodPoolSpec){				
				myConnection = (HodPoolSpec)resLoader.getConnection(project.getName(),myConnectionName); 
			}else if((Object) aConnection instanceof DbPoolSpec){				
				myDbConnection = (DbPoolSpec) (Object) resLoader.getConnection(project.getName(),myConnectionName); 
			}		

		}catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * This method update the host simulation list in the basic settings page
	 */
	public void updateSimulationList() {
		basicComposite.updateSimulationList(StudioFunctions.getHostSimulations(project));
	}
	
	/**
	 *  Verifies that the ID Name Source is correct for a Mainframe connection of type Enhanced, and if not,
	 *  sets ID Name Source to Automatic.
	 */
	private void checkLUParameters() {
		try {
			//check some settings for the LU field
			if (myConnection.getSessionType().equals("1") && myConnection.getEnhanced() && 
					(myConnection.getIDNameSource().equals("session") || myConnection.getIDNameSource().equals("value"))) {
				String id = myConnection.getIDName();
				if (id == null || id.equals("")) {
					((HodConnSpec) myConnection.getConnSpec()).setIDNameSource("automatic");
					initConnection();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 

	}

	/**
	 * This function is to check the min and max pool setting. If the min is greater than the max, set the max the same as min. 
	 */
	private void checkPoolingParameters() {
		try {
			// check the min and max connection value is valid or not. Set max = min (radio button "retain" is selected)
			if (myConnection.isPoolingEnabled() && (myConnection.getMinConnections() > myConnection.getMaxConnections())) {
				String[] parms;

				String min = String.valueOf(myConnection.getMinConnections());
				String max = String.valueOf(myConnection.getMaxConnections());
				// Message arguments are the minimum, the maximum and the new maximum, which equals
				// the minimum.
				parms = new String[3];
				parms[0] = min;
				parms[1] = max;
				parms[2] = min;
				Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
				MessageDialog.openInformation(tempShell, HatsPlugin.getString("Pool_settings_error_title"), 
						HatsPlugin.getString("Pool_settings_error_retainMin", parms));
				myConnection.setMaxConnections(myConnection.getMinConnections());
				initConnection();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	/**
	 * This function is to check the settings for Screen Recognition and Screen Capture. 
	 */
	private void checkMacroParameters() {
		try {
			// check the screen capture is referenced by screen recognition or not.
			if (myConnection.isPoolingEnabled()) {
				// check if we have a screen name for the LTA action
				HodLogonSpec myLogonSpec = myConnection.getHodLogonSpec();
				int originCheckin = myLogonSpec.originOfCheckinScreen();
				String assocScreenCapture = myLogonSpec.getRelatedScreenCaptureName();
				// A related screen capture name is kept only when the check-in screen origin is 1;
				// any other origin with a non-empty name clears the name after informing the user.
				if (originCheckin != 1 && assocScreenCapture != null && !assocScreenCapture.equals("")){
					Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
					MessageDialog.openInformation(tempShell, HatsPlugin.getString("Macro_settings_error_title"), 
							HatsPlugin.getString("Incomplete_screen_reco_error"));
				
					myLogonSpec.setRelatedScreenCaptureName("");
					initConnection();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	/**
	 * This function is the same as the one which has the boolean value parameter.
	 * It calls checkSSLParameters(boolean), which is an overloaded method,
	 * passing the boolean value false as a parameter.
	 * It checks that if SSL is selected, that if a KeyStore file has been 
	 * imported and if so, that verification was successful.  If verification 
	 * status indicates unverified or unsuccessful, it warns the user.
	 */
	public void checkSSLParameters() {
		checkSSLParameters(false);
	}
	
	/**
	 * This function is to check the setting for SSL. 
	 */
	public void checkSSLParameters(boolean verifyKeystoreFile) {
		if (myConnection != null && myConnection.getEnableSSL() == true){			
			Properties op = myConnection.getOtherParameters();
			String p12FilePath = op.getProperty("SSLP12FilePath");
			// If user has loaded a keystore file, then verify it has been successfully verified.
			if (p12FilePath != null && !p12FilePath.equals("")){
				int verificationStatus = securityComposite.getVerificationStatus();
				switch (verificationStatus) {
					case 1:
						// File did not pass verification therefore it might not be valid -- warn user
						MessageDialog.openWarning(getSite().getShell(), 
								HatsPlugin.getString("CONN_SETTINGS_VERIFICATION_STATUS"),
								HatsPlugin.getString("CONN_SETTINGS_VERIFICATION_UNSUCCESSFUL"));				
					break;
					case 2:
						// File is unverified and therefore might not be valid -- warn user
						MessageDialog.openWarning(getSite().getShell(), 
								HatsPlugin.getString("CONN_SETTINGS_VERIFICATION_STATUS"),
								HatsPlugin.getString("CONN_SETTINGS_UNVERIFIED"));				
					break;
				}
			}
			// If user has selected the import keystore option but no keystore file is present, warn the user
			else if (securityComposite.isKeystoreOptionSelected () && verifyKeystoreFile == true) {
				MessageDialog.openWarning(getSite().getShell(), 
						HatsPlugin.getString("CONN_SETTINGS_KEYSTORE_MISSING_TITLE"),
						HatsPlugin.getString("CONN_SETTINGS_KEYSTORE_MISSING"));
			}

		}
	}

	public void elementContentReplaced(Object o) {
		super.elementContentReplaced(o);
		loadConnection();
		if (basicComposite != null) {
			basicComposite.setProject(project);
			advancedComposite.getLUOrIDComposite().setProject(project);
			screenHandlingComposite.setProject(project);
			securityComposite.setProject(project);
			macrosComposite.setProject(project);
		}
		// Pages are refilled only if the reloaded file yielded a connection.
		if (aConnection != null) {				
			initConnection();
		}
	}

	public void elementContentAboutToBeReplaced(Object o) {
		//
		// If there are any unsaved changes, synchronize the document with the appropriate Configuration File Model
		//
		if (isDirty() && (this.getActivePage() != sourcePageIndex)) {
			getDocument().set(myConnection != null ? myConnection.toXMLString() : myDbConnection.toXMLString());
		}
		super.elementContentAboutToBeReplaced(o);
	}
	
	/**
	 * This method is called when an element is moved.
	 * @param fromElement
	 * @param model
	 */
	public void elementMoved(final Object fromElement, final Object model) {		
		//
		// If there are any unsaved changes, synchronize the document with the appropriate Configuration File Model
		//
		if (isDirty() && (this.getActivePage() != sourcePageIndex)) {
			getDocument().set(myConnection != null ? myConnection.toXMLString() : myDbConnection.toXMLString());
		}
		super.elementMoved(fromElement, model);
	}
}
