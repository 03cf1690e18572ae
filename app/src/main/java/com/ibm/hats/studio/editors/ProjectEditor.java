package com.ibm.hats.studio.editors;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.RuntimeSettings;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.portlet.pb.ReceiveProperty;
import com.ibm.hats.portlet.pb.ReceivePropertySet;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.AppletSettingsComposite;
import com.ibm.hats.studio.composites.AsyncUpdatesComposite;
import com.ibm.hats.studio.composites.ConnectionsComposite;
import com.ibm.hats.studio.composites.OtherApplicationSettingsComposite;
import com.ibm.hats.studio.composites.RenderingSettingsComposite;
import com.ibm.hats.studio.composites.SelectRcpTemplateComposite;
import com.ibm.hats.studio.composites.SelectTemplateComposite;
import com.ibm.hats.studio.composites.SelectWebTemplateComposite;
import com.ibm.hats.studio.dialogs.TipDialog;
import com.ibm.hats.studio.editors.pages.EventsPage;
import com.ibm.hats.studio.editors.pages.ProjectOverviewPage;
import com.ibm.hats.studio.misc.FileEditorInputWithAttributes;
import com.ibm.hats.studio.portlet.jsr.pb.actions.EnablePBReceiveAction;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.wizards.model.NewProjectModel;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.operations.PortletEventController;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.internal.decorators.DecoratorManager;
import org.w3c.dom.Document;

public class ProjectEditor extends HMultiPageEditor implements
		IPropertyChangeListener, IPartListener {
	public static final String Copyright = "\u00a9 Copyright Northwind Software 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.editors.ProjectEditor";
	private Document doc;;
	private Application application;
	private IProject project;
	private boolean ignoreChanges = false;
	private String oldDefaultTemplate = "";
	private String oldDefaultConnection = "";

	private ProjectOverviewPage overviewPage;

	private ConnectionsComposite connectionsComposite;

	private SelectTemplateComposite selectTemplateComposite;

	private RenderingSettingsComposite renderingComposite;

	private EventsPage eventsPage;

	private OtherApplicationSettingsComposite otherSettingsComposite;

	private int prevPageIndex = -1;
	private int overviewPageIndex = -5;
	private int connectionsPageIndex = -5;
	private int templatePageIndex = -5;
	private int renderingPageIndex = -5;
	private int eventPriorityPageIndex = -5;
	private int otherSettingsPageIndex = -5;
	private boolean isBidi = false; // Bidi support is needed if the codepage is
									// 420, 424, or 803
	private boolean isDBCS = false; // DBCS support is needed if the codepage is
									// 939, 1399, 930, 1390, 290, 933, 1364,
									// 935, 1388, 937, or 1371
	private boolean isEjbProject = false;
	private boolean isJsrProject = false;
	private boolean isJsr286Project = false;
	private PortletEventController portletEventController;

	public static final String ATTR_NEW_PROJECT = "newProject";

	public ProjectEditor() {
		super();

	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * Pages are added in a fixed order and their indexes recorded; indexes stay -5 for pages never
	 * created, so page-change checks against them never match. The source page is always added,
	 * even when the data is invalid or the application could not be loaded.
	 */
	public void createPages() {
		if (!isInvalidData()) { // see if the application was loaded ok.
			if (application == null) {
				return;
			}

			isEjbProject = StudioFunctions.isEjbProject(getProject());

			// ..[createOverviewPage]
			// Creates the first overview page in editor.
			// (1) Set HEditorPage into HMultiPageEditor as overview page (page
			// 1).
			// (2) Set detailed information in overview page.
			// (3) Set listener listening property change to HEditorPage.

			overviewPage = new ProjectOverviewPage(this, HatsPlugin
					.getString("PROJECT_EDITOR_OVERVIEW_TAB"), HatsPlugin
					.getString("PROJECT_EDITOR_OVERVIEW_INSTRUCTIONS"),
					application.isSubfileFound());
			overviewPageIndex = addPage(overviewPage);

			setPageText(overviewPageIndex, overviewPage.getTitle());
			overviewPage.setApplication(application);
			overviewPage.addPropertyChangeListener(this);

			// ..[createConnectionsPage]
			// Creates connection settings page in editor.
			// (1) Set HEditorPage into HMultiPageEditor as Connections page
			// (page 2).
			// (2) Set detailed information in Connections page.
			// (3) Set listener listening property change to HEditorPage.

			HEditorPage connectionsPage = new HEditorPage(this, HatsPlugin
					.getString("PROJECT_EDITOR_CONNECTIONS_TAB"), HatsPlugin
					.getString("PROJECT_EDITOR_CONN_SETTINGS_INSTRUCTIONS"));
			connectionsComposite = new ConnectionsComposite(connectionsPage
					.getContentArea(), getProject());
			connectionsPageIndex = addPage(connectionsPage);
			setPageText(connectionsPageIndex, connectionsPage.getTitle());
			connectionsComposite.addPropertyChangeListener(this);

			// The template page is added only for non-EJB projects, so later page indexes differ
			// between project kinds; code must use the stored index fields, not fixed numbers.
			if (!isEjbProject) {

				// ..[createTemplatePage]
				// Creates template page in editor.
				// (1) Set HEditorPage into HMultiPageEditor as Template page (Page
				// 3).
				// (2) Set detailed information in Template page.
				// (3) Set listener listening property change to HEditorPage.

				HEditorPage templatePage = new HEditorPage(this, HatsPlugin
						.getString("PROJECT_EDITOR_TEMPLATE_TAB"), HatsPlugin
						.getString("PROJECT_EDITOR_TEMPLATE_INSTRUCTIONS")
						+ (NewProjectModel.NEW_TEMPLATES_THIS_RELEASE.length > 0 ? " "
								+ HatsPlugin.getString("UCD_6b_PW").trim()
								: ""));
				if (StudioFunctions.isHatsPluginProject(getProject())) {
					SelectRcpTemplateComposite.RcpTemplateProvider provider = new SelectRcpTemplateComposite.RcpTemplateProvider();
					selectTemplateComposite = new SelectRcpTemplateComposite(
							templatePage.getContentArea(), provider, provider,
							getProject());
					((SelectRcpTemplateComposite) selectTemplateComposite)
							.setCachingTemplate(false);
				} else {
					SelectWebTemplateComposite.WebTemplateProvider provider = new SelectWebTemplateComposite.WebTemplateProvider();
					selectTemplateComposite = new SelectWebTemplateComposite(
							templatePage.getContentArea(), provider, provider,
							getProject());
					if (J2eeUtils.isHatsMobileProject(project)) {
						((SelectWebTemplateComposite) selectTemplateComposite)
								.hideNonMobileTemplates();
					}
				}

				templatePageIndex = addPage(templatePage);
				setPageText(templatePageIndex, templatePage.getTitle());
				selectTemplateComposite.addPropertyChangeListener(this);

				// ..[createRenderingPage]
				// Creates rendering page in editor.
				// (1) Set HEditorPage into HMultiPageEditor as Rendering page
				// (Page 4).
				// (2) Set detailed information in Rendering page.
				// (3) Set listener listening property change to HEditorPage.

				HEditorPage renderingPage = new HEditorPage(this, HatsPlugin
						.getString("PROJECT_EDITOR_RENDERING_TAB"), HatsPlugin
						.getString("PROJECT_EDITOR_RENDERING_INSTRUCTIONS"));
				// isBidi and isDBCS were set by loadApplication during init, so they reflect the
				// default connection's codepage at the time the editor opened.
				renderingComposite = new RenderingSettingsComposite(
						renderingPage.getContentArea(), getProject(), isBidi,
						isDBCS);
				renderingPageIndex = addPage(renderingPage);
				setPageText(renderingPageIndex, renderingPage.getTitle());
				renderingComposite.addPropertyChangeListener(this);
				// Selects a rendering entry after the listener is attached, so the overview page
				// receives the rendering composite with a selection in place.
				renderingComposite.selectDefaultRendering();
				overviewPage.setRenderingComposite(renderingComposite);

				// ..[createEventsPage]
				// Creates event priority page in editor.
				// (1) Set HEditorPage into HMultiPageEditor as event priority
				// page (Page 5).
				// (2) Set detailed information in event priority page.
				// (3) Set listener listening property change to HEditorPage.

				eventsPage = new EventsPage(this, HatsPlugin
						.getString("PROJECT_EDITOR_EVENTS_TAB"), HatsPlugin
						.getString("PROJECT_EDITOR_EVENTS_INSTRUCTIONS"));
				eventPriorityPageIndex = addPage(eventsPage);
				setPageText(eventPriorityPageIndex, eventsPage.getTitle());
				eventsPage.setProject(project);
				eventsPage.addPropertyChangeListener(this);

				// ..[createOtherSettingsPage]
				// Creates other settings page in editor.
				// (1) Set HEditorPage into HMultiPageEditor as other setting
				// page (Page 6).
				// (2) Set detailed information in other setting page.
				// (3) Set listener listening property change to HEditorPage.

				HEditorPage otherSettingsPage = new HEditorPage(this, HatsPlugin
						.getString("PROJECT_EDITOR_OTHER_TAB"), HatsPlugin
						.getString("PROJECT_EDITOR_OTHER_INSTRUCTIONS"));
				otherSettingsComposite = new OtherApplicationSettingsComposite(
						otherSettingsPage.getContentArea(), project, isBidi);
				otherSettingsPageIndex = addPage(otherSettingsPage);
				setPageText(otherSettingsPageIndex, otherSettingsPage.getTitle());
				otherSettingsComposite.addPropertyChangeListener(this);
				overviewPage.setOtherSettingsComposite(otherSettingsComposite);
				// JSR flags are computed only for non-EJB projects; for EJB projects they stay
				// false.
				isJsrProject = J2eeUtils.isJsrPortletProject(project);
				isJsr286Project = J2eeUtils.isJsr286PortletProject(project);
				if (isJsr286Project) {
					portletEventController = new PortletEventController(project,
							true);
					otherSettingsComposite
							.setPortletEventController(portletEventController);
				}

			}
			refreshView();
		}

		//..[createSourcePage]
		//Creates source page in editor.
		createSourcePage();
		configurePagesForScrolling();
	}
	
	/**
	 * Set Receive Properties to wsdl file. Each PB Receive Property in the
	 * given set is enabled in the WSDL.
	 * 
	 * @param receiveProperties
	 *            the receive properties to save, may be null
	 * @param monitor
	 *            the progress monitor
	 * @throws Exception
	 */
	protected void saveProperty2WSDL(ReceivePropertySet receiveProperties,
			IProgressMonitor monitor) throws Exception {
		if (receiveProperties != null) {
			EnablePBReceiveAction receiveAction = new EnablePBReceiveAction(
					getSite().getShell());
			receiveAction.setProject(project);
			Iterator iterator = receiveProperties.iterator();
			while (iterator.hasNext()) {

				ReceiveProperty property = (ReceiveProperty) iterator.next();
				receiveAction.setPropertyName(property.getName());
				receiveAction.run(monitor);
			}
		}
	}
	
	public void gotoMarker(IMarker marker) {
		//always do nothing
	}
	
	public void doSaveAs() {
		//always do nothing
	}
	
	/**
	 * Validates the settings pages, writes the application into the document
	 * and saves it.
	 * @param monitor indicates the progress that a method is making towards completion of a task,
	 */
	public void doSave(IProgressMonitor monitor) {
		// With invalid data only the source page exists, so the raw text is saved without touching
		// the settings pages.
		if (isInvalidData()) {
			super.doSave(monitor);
				return;
		}

		try {
			// When saving from the source page, the text is parsed first only to surface XML
			// errors through the catch blocks below; the parsed result is discarded.
			if (getActivePage() == sourcePageIndex) {
				ResourceLoader.convertStringToDocument(getSourceDocument()
						.get());
			}

			// EJB projects have no template, rendering, events or other settings pages, so those
			// composites are null and must not be touched.
			if (!isEjbProject) {
				String[] msgs = renderingComposite.validateValues();

				// A single message is shown as is; with several, each line gets a "* " prefix,
				// e.g. two messages become "* a\n* b\n". Save stops here and the document is left
				// unchanged.
				if (msgs != null && msgs.length > 0) {
					String completeMsg = "";
					for (int i = 0; i < msgs.length; i++) {
						completeMsg += ((msgs.length) > 1 ? "* " : "")
								+ msgs[i] + "\n";
					}
					MessageDialog
							.openError(getSite().getShell(),
									HatsPlugin.getString("SETTING_ERROR_TITLE"),
									completeMsg);
					return;
				}

				IDialogSettings dlgSettings = HatsPlugin.getDefault()
						.getDialogSettings();
				dlgSettings.put("SELECTED_THEME", overviewPage
						.getThemeSettings().getCurrentTheme());

				application
				.setDefaultSettings(renderingComposite.getClassSettings());
				application.setGlobalRulesSet(renderingComposite
						.getGlobalRulesSet());
				application.setDefaultRendering(renderingComposite
						.getDefaultRenderingSets());
				application.setDefaultRenderingSetName(renderingComposite
						.getDefaultRenderingSetName());
				application.setDefaultRenderingSetList(renderingComposite
						.getRenderingSetList());
				application.setTextReplacementList(renderingComposite
						.getTextReplacementList());
				// Cleared so the rendering messages above are not reported again as applet
				// settings messages.
				msgs = null;
				String currentClass = otherSettingsComposite.getCurrentClass();
				if (currentClass != null
						&& currentClass
						.equals("com.ibm.hats.common.AppletSettings")) {
					Composite currentComposite = otherSettingsComposite
							.getCurrentComposite();
					if (currentComposite instanceof AppletSettingsComposite) {
						((AppletSettingsComposite) currentComposite)
						.verifyAjaxEnabled();
						msgs = ((AppletSettingsComposite) currentComposite)
						.validateValues();
					} else if (currentComposite instanceof AsyncUpdatesComposite) {
						msgs = ((AsyncUpdatesComposite) currentComposite)
						.validateValues();
					}
				}

				// Other settings are applied after the rendering settings, so their class settings
				// are what the application keeps as defaults.
				application.setDefaultSettings(otherSettingsComposite
						.getClassSettings());
				if (msgs != null && msgs.length > 0) {
					MessageDialog
					.openInformation(
							getSite().getShell(),
							HatsPlugin
							.getString("Ajax_settings_error_title"),
							msgs[0]);
				}
                // JSR 286 portlets save their events through the portlet event controller; other
                // JSR portlets enable each receive property in the WSDL instead.
                if(isJsrProject) {
                    application.setReceivePropertySet(otherSettingsComposite.getReceivePropertySet());
                    if (isJsr286Project && portletEventController != null) {
                    	portletEventController.save(monitor);
                    } else {
                    	saveProperty2WSDL(application.getReceivePropertySet(), monitor);
                    }
                } 

			} 
			// The document must be rewritten from the application before super.doSave, because the
			// document text is what gets written to the file.
			getDocument().set(application.toXMLString());


			// Call super save to cause document to be saved...
			super.doSave(monitor);

			// Old template and connection names are updated after every save, so decorators are
			// refreshed only when a value differs from the last saved one, or when saving from the
			// source page, whose edits could change either.
			if (!isEjbProject) {
				boolean defaultTemplateChanged = !application.getTemplate()
						.equals(oldDefaultTemplate);
				oldDefaultTemplate = application.getTemplate();
				boolean defaultConnectionChanged = !application
						.getDefaultHostConnectionName().equals(
								oldDefaultConnection);
				oldDefaultConnection = application
						.getDefaultHostConnectionName();

				// If the source page is active or the default host connection
				// or template changed, we may need to refresh the
				// project view...
				if (defaultConnectionChanged || defaultTemplateChanged
						|| getActivePage() == sourcePageIndex) {
					HatsProjectView viewer = HatsPlugin.getHatsProjectView();

					// If viewer is not null, we need to update the
					// decorators
					if (viewer != null) {
						DecoratorManager decoratorManager = WorkbenchPlugin
						.getDefault().getDecoratorManager();
						decoratorManager
						.update("com.ibm.hats.studio.views.DefaultTemplateDecorator");
						decoratorManager
						.update("com.ibm.hats.studio.views.DefaultConnectionDecorator");
					}
				}
			}
		} catch (java.io.UnsupportedEncodingException uee) {
			MessageDialog.openError(getSite().getShell(), HatsPlugin
					.getString("SOURCE_ERROR_TITLE"), HatsPlugin.getString(
							"SOURCE_ERROR_UNSUPPORTED_ENCODING_MESSAGE", uee
							.getLocalizedMessage()));
		} catch (org.xml.sax.SAXParseException saxpe) { // specific exception
			// for parsing
			Object[] params = { saxpe.getLocalizedMessage(),
					String.valueOf(saxpe.getLineNumber()),
					String.valueOf(saxpe.getColumnNumber()) };
			MessageDialog.openError(getSite().getShell(), HatsPlugin
					.getString("SOURCE_ERROR_TITLE"), HatsPlugin.getString(
							"SOURCE_ERROR_SAX_PARSE_EXCEPTION_MESSAGE", params));
		} catch (org.xml.sax.SAXException saxe) {
			MessageDialog.openError(getSite().getShell(), HatsPlugin
					.getString("SOURCE_ERROR_TITLE"), HatsPlugin.getString(
							"SOURCE_ERROR_SAX_EXCEPTION_MESSAGE", saxe
							.getLocalizedMessage()));
		} catch (Exception e) {
			MessageDialog.openError(getSite().getShell(), HatsPlugin
					.getString("SOURCE_ERROR_TITLE"), HatsPlugin.getString(
							"SOURCE_ERROR_EXCEPTION_MESSAGE", e
							.getLocalizedMessage()));
		}
	}

	/**
	 * A non-file input fails init; other init failures from the superclass are only printed,
	 * and the part listener is still registered; dispose removes it again.
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		try {
			super.init(site, input);
		} catch (PartInitException e) {
			throw e;
		} catch (Exception e) {
			System.out.println("Ex in init: " + e);
		}

		site.getPage().addPartListener(this);

		// Only file inputs carry a project; for other inputs application stays null and
		// createPages adds only the source page.
		if (input instanceof IFileEditorInput) {
			IFile file = ((IFileEditorInput) input).getFile();
			project = file.getProject();
			setPartName(HatsPlugin.getString("PROJECT_EDITOR_SETTINGS_TAB",
					project.getName()));

			application = loadApplication();
		}
	}

	/**
	 * 
	 * When the user switches from one page to another, perform any necessary
	 * processing in the original page and, if necessary, initialize the new
	 * page. For example, if the user is changing from the source page to the
	 * overview page, load the user's source changes into the application
	 * object, and when changing to the source page, update the document
	 * object based on the user's changes in the application object.
	 */
	protected void pageChange(int newPageIndex) {
		IDocument document = getSourceDocument();

		// While the pages are being reloaded from the application, property change events from the
		// composites are dropped, so filling the widgets does not mark the editor dirty or write
		// values back into the application.
		ignoreChanges = true;

		// Leaving the source page re-parses the XML text and replaces the whole application
		// object, so every composite must be handed the new instance; otherwise they keep editing
		// the old one and their changes are lost on save.
		if (prevPageIndex == sourcePageIndex) {
			try {
				String text = document.get();
				doc = ResourceLoader
						.convertStringToDocument(text);
				application = new Application(doc,
						getProject().getName(), HatsPlugin.getDefault()
						.getResourceLoader(), true);
				overviewPage.setApplication(application);
				connectionsComposite.setApplication(application, this);
				if(!isEjbProject){
				selectTemplateComposite.setSelection(application.getTemplate());
				eventsPage.setEventList(application.getScreenRecognizeEventList());
				renderingComposite.setClassSettings(application
						.getDefaultSettings());
				renderingComposite.setDefaultRenderingSets(application
						.getDefaultRenderingSetList(), application
						.getDefaultRenderingSetName());
				renderingComposite.setGlobalRulesSet(application
						.getGlobalRulesSet());
				renderingComposite.setTextReplacementList(application
						.getTextReplacementList());
				otherSettingsComposite.setClassSettings(application
						.getDefaultSettings());
					if (isJsrProject) {
						otherSettingsComposite.setReceivePropertySet(application
								.getReceivePropertySet());
					}
				}
				// The listener is removed only on success; each failure branch below re-adds it,
				// clears ignoreChanges and forces the source page back, so the user cannot leave
				// the source page while its XML does not parse.
				document.removeDocumentListener(this);
			} catch (java.io.UnsupportedEncodingException uee) {
				MessageDialog.openError(getSite().getShell(), HatsPlugin
						.getString("SOURCE_ERROR_TITLE"), HatsPlugin
						.getString("SOURCE_ERROR_MESSAGE1", uee
								.getLocalizedMessage()));
				ignoreChanges = false;
				document.addDocumentListener(this);
				setActivePage(sourcePageIndex);
				return;
			} catch (org.xml.sax.SAXParseException saxpe) { // specific
				// exception
				// for
				// parsing
				Object[] params = { saxpe.getLocalizedMessage(),
						String.valueOf(saxpe.getLineNumber()),
						String.valueOf(saxpe.getColumnNumber()) };
				MessageDialog.openError(getSite().getShell(), HatsPlugin
						.getString("SOURCE_ERROR_TITLE"), HatsPlugin
						.getString("SOURCE_ERROR_MESSAGE2", params));
				ignoreChanges = false;
				document.addDocumentListener(this);
				setActivePage(sourcePageIndex);
				return;
			} catch (org.xml.sax.SAXException saxe) {
				MessageDialog.openError(getSite().getShell(), HatsPlugin
						.getString("SOURCE_ERROR_TITLE"), HatsPlugin
						.getString("SOURCE_ERROR_MESSAGE", saxe
								.getLocalizedMessage()));
				ignoreChanges = false;
				document.addDocumentListener(this);
				setActivePage(sourcePageIndex);
				return;
			} catch (Exception e) {
				MessageDialog.openError(getSite().getShell(), HatsPlugin
						.getString("SOURCE_ERROR_TITLE"), HatsPlugin
						.getString("SOURCE_ERROR_MESSAGE3", e
								.getLocalizedMessage()));
				ignoreChanges = false;
				document.addDocumentListener(this);
				setActivePage(sourcePageIndex);
				return;
			}
		} else if (prevPageIndex == renderingPageIndex
				&& newPageIndex != renderingPageIndex) {
			String[] msgs = renderingComposite.validateValues();

			if (msgs != null && msgs.length > 0) {
				MessageDialog.openError(getSite().getShell(), HatsPlugin
						.getString("SOURCE_ERROR_TITLE"), msgs[0]);
				ignoreChanges = false;
				document.addDocumentListener(this);
				setActivePage(renderingPageIndex);
				return;
			}
			application
			.setDefaultSettings(renderingComposite.getClassSettings());
			application.setDefaultRendering(renderingComposite
					.getDefaultRenderingSets());
			application.setDefaultRenderingSetList(renderingComposite
					.getRenderingSetList());
			application.setDefaultRenderingSetName(renderingComposite
					.getDefaultRenderingSetName());
			application.setGlobalRulesSet(renderingComposite.getGlobalRulesSet());
			application.setTextReplacementList(renderingComposite
					.getTextReplacementList());

		} else if (prevPageIndex == otherSettingsPageIndex
				&& newPageIndex != otherSettingsPageIndex) {
			String[] msgs = null;
			String currentClass = otherSettingsComposite.getCurrentClass();
			if (currentClass != null
					&& currentClass
					.equals("com.ibm.hats.common.AppletSettings")) {
				Composite currentComposite = otherSettingsComposite
						.getCurrentComposite();
				if (currentComposite instanceof AppletSettingsComposite) {
					msgs = ((AppletSettingsComposite) currentComposite)
					.validateValues();
				} else if (currentComposite instanceof AsyncUpdatesComposite) {
					msgs = ((AsyncUpdatesComposite) currentComposite)
					.validateValues();
				}
			}
			application.setDefaultSettings(otherSettingsComposite
					.getClassSettings());
            if (isJsrProject) {
                application.setReceivePropertySet(otherSettingsComposite.getReceivePropertySet());
            }
			if (msgs != null && msgs.length > 0) {
				MessageDialog.openInformation(getSite().getShell(), 
						HatsPlugin.getString("Ajax_settings_error_title"),
						msgs[0]);
			}
		}

		if (newPageIndex == sourcePageIndex) // See if our new page is source...
		{
			// The listener is detached while the text is replaced, so rewriting the source from
			// the application is not treated as a user edit.
			document.removeDocumentListener(this);
			doc = application.updateDocument(null);
			String text = ResourceLoader.convertDocumentToString(doc);
			document.set(text);
			document.addDocumentListener(this);
		} else if (newPageIndex == overviewPageIndex) {
			// refresh the theme settings in case it was changed in the rendering page
			overviewPage.setApplication(application);
		} else if (newPageIndex == renderingPageIndex) {
			renderingComposite.setClassSettings(application.getDefaultSettings());
			renderingComposite.setDefaultRenderingSets(application
					.getDefaultRenderingSetList(), application
					.getDefaultRenderingSetName());
			renderingComposite.setGlobalRulesSet(application.getGlobalRulesSet());
			renderingComposite.setTextReplacementList(application
					.getTextReplacementList());
			otherSettingsComposite.setClassSettings(application
					.getDefaultSettings());
            if (isJsrProject) {
                otherSettingsComposite.setReceivePropertySet(application
                        .getReceivePropertySet());
            }
		} else if (newPageIndex == otherSettingsPageIndex) {
			otherSettingsComposite.setClassSettings(application
					.getDefaultSettings());
			if (isJsrProject) {
				otherSettingsComposite.setReceivePropertySet(application
						.getReceivePropertySet());
			}
			if (!otherSettingsComposite.isTreeItemSelected())
				otherSettingsComposite.selectKeyboardSupport();

			// check to see what needs to be shown in the Auto Launch
			// client settings Composite
			otherSettingsComposite.checkClientSettingsLayout();
		} else if (newPageIndex == templatePageIndex) // See if our new page is
			// template...
			selectTemplateComposite.setFocus();
		// Reset only after the new page has been filled, so events fired during the refresh are
		// ignored and later user edits are not.
		ignoreChanges = false;
		// Recorded before super.pageChange so the next switch knows which page's edits must be
		// committed.
		prevPageIndex = newPageIndex;
		super.pageChange(newPageIndex);
	}

	public int getOverviewPageIndex() {
		return overviewPageIndex;
	}

	public int getConnectionsPageIndex() {
		return connectionsPageIndex;
	}

	public int getRenderingSettingsPageIndex() {
		return renderingPageIndex;
	}

	public int getOtherSettingsPageIndex() {
		return otherSettingsPageIndex;
	}

	public void setActivePage(int pageIndex) {
		super.setActivePage(pageIndex);
	}

	/**
	 * Events are dropped while pages are being filled from the application. Every other event
	 * marks the editor dirty, even ones not handled below.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		if (ignoreChanges)
			return;

		String property = event.getProperty();
		if (property.equals("template")) {
			String sTemplateName = (String) event.getNewValue();
			if (sTemplateName != null) {
				application.setTemplate(sTemplateName);
			}
		} else if (event.getProperty().equals("enableTypeAhead")
				&& event.getNewValue().toString().equalsIgnoreCase("false")) {
			Hashtable t = renderingComposite.getClassSettings();
			Properties p = (Properties) t.get("com.ibm.hats.common.OIA");

			if (p == null) {
				p = new Properties();
				t.put("com.ibm.hats.common.OIA", p);
			}
			p.setProperty("typeAheadField", event.getNewValue().toString());

		} else if (event.getProperty().equals("typeAheadField")
				&& event.getNewValue().toString().equalsIgnoreCase("true")) {
			Hashtable t = otherSettingsComposite.getClassSettings();
			Properties p = (Properties) t.get(RuntimeSettings.CLASS_NAME);

			if (p == null) {
				p = new Properties();
				t.put(RuntimeSettings.CLASS_NAME, p);
			}
			p.setProperty("enableTypeAhead", event.getNewValue().toString());

		}
		
		setIsDirty(true);

	}

	public IProject getProject() {
		if (getEditorInput() instanceof IFileEditorInput)
			return ((IFileEditorInput) getEditorInput()).getFile().getProject();
		return null;
	}

	/**
	 * After the file is replaced the application is reloaded; on a load failure the composites
	 * keep their previous data, and any exception is only printed.
	 */
	public void elementContentReplaced(Object element) {
		try {
			super.elementContentReplaced(element);

			// (re)load the Application...
			application = loadApplication();

			// (re)set the projects for the composites...
			if (application != null) {
				connectionsComposite.setProject(project);
				if (!isEjbProject) {
					renderingComposite.setProject(project);
					eventsPage.setProject(project);
					otherSettingsComposite.setProject(project);
				}
				// ..(re)set the user interface...
				refreshView();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * If the Project Editor page is not currently being displayed, but unsaved
	 * changes have been made to the Application object. Make sure that the
	 * document object is update with those changes before the element content
	 * is replaced...
	 */
	public void elementContentAboutToBeReplaced(Object element) {
		// If the page is displaying source, the document is already up to date
		// so
		// no need to do anything else.
		if (isDirty() && getActivePage() != sourcePageIndex) {

			// Page is displaying some other form of information, so make
			// sure that any changes made in that page are reflected in
			// the document object...
			getDocument().set(application.toXMLString());

		}

		super.elementContentAboutToBeReplaced(element);
	}

	public void elementMoved(Object originalElement, Object movedElement) {
		// If the page is displaying source, the document is already up to date
		// so
		// no need to do anything else.
		if (isDirty() && getActivePage() != sourcePageIndex) {

			// Page is displaying some other form of information, so make
			// sure that any changes made in that page are reflected in
			// the document object...
			getDocument().set(application.toXMLString());
		}

		super.elementMoved(originalElement, movedElement);
	}

	/**
	 * Loads application information for the current document
	 * 
	 * @return the loaded application, or null if it could not be loaded
	 */

	private Application loadApplication() {
		// Returns null on any failure and sets the invalid-data flag; success clears that flag,
		// since a reload can follow an earlier failure.
		Application app = null;

		IFile file = ((IFileEditorInput) getEditorInput()).getFile();
		project = file.getProject();

		try {
			doc = ResourceLoader.convertStringToDocument(getDocument().get());

			// A null document is turned into an exception so it takes the same error path as a
			// parse failure.
			if (doc == null)
				throw new NullPointerException();
			app = new Application(doc, project.getName(), HatsPlugin
					.getDefault().getResourceLoader(), true);
			setInvalidData(false); // need to reset in case we were previously
			// in an invalid state

			// Capture some place holder data so we can compare later
			oldDefaultConnection = app.getDefaultHostConnectionName();
			oldDefaultTemplate = app.getTemplate();

			// Figure out the character set used for this application
			String connectionName = app.getDefaultHostConnectionName();
			HodPoolSpec defaultConnection = (HodPoolSpec) HatsPlugin
			.getDefault().getResourceLoader().getConnection(
					app.getName(), connectionName);
			// A codepage missing from both lists leaves both flags as they were; the flags are set
			// but never cleared here, so a reload keeps a flag set by an earlier load.
			String codepage = new String(defaultConnection.getCodePage());

			/*
			 * Check for Codepage that requires BiDi support
			 */
			if (codepage.equals("420") || codepage.equals("424")
					|| codepage.equals("803")) {
				isBidi = true; // codepage requires BiDi support
			}

			/*
			 * Check for Codepage that requires DBCS support
			 */
			if (codepage.equals("939") || codepage.equals("1399")
					|| codepage.equals("930") || codepage.equals("1390")
					|| codepage.equals("290") || codepage.equals("933")
					|| codepage.equals("1364") || codepage.equals("935")
					|| codepage.equals("1388") || codepage.equals("937")
					|| codepage.equals("1371")) {
				isDBCS = true; // codepage requires DBCS support
			}
		} catch (Exception e) {
			MessageDialog.openError(getSite().getShell(), HatsPlugin.getString(
					"openResourceErrorTitle", file.getName()),
					HatsPlugin.getString("PROJECT_INVALID_DATA_ERROR_MESSAGE",
					file.getProject().getName(),
					e.getLocalizedMessage()));
			e.printStackTrace();

			setInvalidData(true);
		}

		return (app);
	}

	private void refreshView() {
		// Can run after the editor has been closed, for example on a content replacement, so a
		// disposed container means there is nothing to update.
		if (getContainer().isDisposed()) {
			return;
		}

		ignoreChanges = true;

		// Update all of Application-dependent Composites...
		overviewPage.setApplication(application);
		connectionsComposite.setApplication(application, this);
		
		if(!isEjbProject){
		selectTemplateComposite.setSelection(application.getTemplate());
		
		eventsPage.setEventList(application.getScreenRecognizeEventList());


		renderingComposite
		.setClassSettings(application.getDefaultSettings());
		renderingComposite.setDefaultRenderingSets(application
				.getDefaultRenderingSetList(), application
				.getDefaultRenderingSetName());
		renderingComposite.setGlobalRulesSet(application.getGlobalRulesSet());
		renderingComposite.setTextReplacementList(application
				.getTextReplacementList());
		otherSettingsComposite.setClassSettings(application
				.getDefaultSettings());
        if(isJsrProject){
            otherSettingsComposite.setReceivePropertySet(application.getReceivePropertySet());
        }
		}
		// ..allow properties to be set by dialog, don't use ignoreChanges.
		ignoreChanges = false;

		IFile file = ((IFileEditorInput) getEditorInput()).getFile();
		IProject project = file.getProject();
		setPartName(HatsPlugin.getString("PROJECT_EDITOR_SETTINGS_TAB",
				project.getName()));
	}

	/**
	 * With a null template the previous selection is restored after the list is reloaded.
	 * Otherwise the new template is selected, and the application only follows when it was still
	 * using the previously selected template.
	 */
	public void refreshTemplateList(String template) {
		String curSel = selectTemplateComposite.getSelection();
		selectTemplateComposite.refreshTemplateList();
		if (template == null) {
			selectTemplateComposite.setSelection(curSel);
		} else {
			selectTemplateComposite.setSelection(template);
			// Make sure application changes
			if (application.getTemplate().equals(curSel)) {
				application.setTemplate(template);
			}
		}

	}

	public void partActivated(IWorkbenchPart arg0) {
	}

	public void partBroughtToTop(IWorkbenchPart arg0) {
	}

	public void partClosed(IWorkbenchPart arg0) {
	}

	public void partDeactivated(IWorkbenchPart arg0) {
	}

	/**
	 * Shows the tip only for this editor's own opening, and only when the input was created with
	 * the new-project attribute set to "true".
	 */
	public void partOpened(IWorkbenchPart part) {
		if (part == this && getEditorInput() instanceof FileEditorInputWithAttributes) {
			FileEditorInputWithAttributes fei = (FileEditorInputWithAttributes)getEditorInput();
			if ((fei.getAttributes()).getProperty(ATTR_NEW_PROJECT, "").equals("true")) {
				TipDialog.openTip(part.getSite().getShell(), "CLOSE_PW",
				"images/newApp.gif");
			}
		}
	}	
	
	public void dispose(){
		getEditorSite().getPage().removePartListener(this);
		// Unsaved JSR 286 portlet event changes are undone on close, so edits never saved do not
		// remain in the project.
		if (portletEventController != null && isDirty()) {
			portletEventController.undo();
		}
		super.dispose();
	}

}
