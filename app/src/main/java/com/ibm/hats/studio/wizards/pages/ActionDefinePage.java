/*
 * Presents one editing panel per kind of host-screen action, stacked so only one shows at a time,
 * and turns the visible panel's input into an action inserted into an event's action list.
 * createControl builds the panels up front on a StackLayout and registers the page as modify,
 * selection or property-change listener, so each edit re-runs verifyPageComplete. setVisible picks
 * the top panel from the wizard's type number, so setParent must run before the page is shown.
 * performFinish dispatches on that top panel, copies its fields into a new action, and fills
 * screen positions from the host screen page for extract, insert and send-key actions. The
 * project's global variable names are loaded into an array that several panels receive when they
 * are created.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.actions.ApplyAction;
import com.ibm.hats.common.actions.ExecuteAction;
import com.ibm.hats.common.actions.ExtractAction;
import com.ibm.hats.common.actions.ForwardToURLAction;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.HActionList;
import com.ibm.hats.common.actions.InsertAction;
import com.ibm.hats.common.actions.PauseAction;
import com.ibm.hats.common.actions.PerformTransactionAction;
import com.ibm.hats.common.actions.PlayAction;
import com.ibm.hats.common.actions.RemoveAction;
import com.ibm.hats.common.actions.SendKeyAction;
import com.ibm.hats.common.actions.SendPropertyAction;
import com.ibm.hats.common.actions.SetAction;
import com.ibm.hats.common.actions.ShowAction;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.ApplyActionComposite;
import com.ibm.hats.studio.composites.ExecuteActionComposite;
import com.ibm.hats.studio.composites.ExtractActionComposite;
import com.ibm.hats.studio.composites.ForwardActionComposite;
import com.ibm.hats.studio.composites.HActionComposite;
import com.ibm.hats.studio.composites.InsertActionComposite;
import com.ibm.hats.studio.composites.PauseActionComposite;
import com.ibm.hats.studio.composites.PerformTransactionActionComposite;
import com.ibm.hats.studio.composites.PlayActionComposite;
import com.ibm.hats.studio.composites.RemoveActionComposite;
import com.ibm.hats.studio.composites.SendKeyActionComposite;
import com.ibm.hats.studio.composites.SendPropertyActionComposite;
import com.ibm.hats.studio.composites.SetActionComposite;
import com.ibm.hats.studio.composites.ShowActionComposite;
import com.ibm.hats.studio.portlet.jsr.pb.actions.EnablePBSendAction;
import com.ibm.hats.studio.wizards.AddActionWizard;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.operations.PortletEventController;

import java.text.MessageFormat;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * Each of the three listener callbacks does the same thing: it revalidates the visible panel with
 * error display enabled, so any typing, selection or property change updates the page's complete
 * state and error line.
 */
public class ActionDefinePage extends HWizardPage implements ModifyListener, SelectionListener, IPropertyChangeListener 
{
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public final static String CLASS_NAME = ActionDefinePage.class.getName();

   	/* Widgets */
	private Composite stackComposite;
	/**
	 * Its topControl records which action kind is being edited. performFinish and
	 * verifyPageComplete both dispatch on it, and it stays unset until setVisible assigns a panel.
	 */
	private StackLayout stackLayout;
	private ApplyActionComposite applyComposite;
	private ExecuteActionComposite executeComposite;
	private ExtractActionComposite extractComposite;
	private InsertActionComposite insertComposite;
	private SetActionComposite setComposite;
	private ShowActionComposite showComposite;
	private ForwardActionComposite forwardComposite;
	private PlayActionComposite playComposite;
	private PerformTransactionActionComposite performComposite;
	private SendKeyActionComposite sendComposite;
	private PauseActionComposite pauseComposite;
	private RemoveActionComposite removeComposite;
	/**
	 * Created only when the project reports a JSR portlet version other than "unknown.version", so
	 * it stays null for other projects.
	 */
	private SendPropertyActionComposite sendPropertyComposite;

	/* Parent container */
	private AddActionWizard wizard;
	/**
	 * Supplies the selected screen region (start and end row and column, plane type) and the
	 * cursor choice that extract, insert and send-key actions copy. When it is null, createControl
	 * takes the code page from the project's default connection instead.
	 */
	private ActionHostScreenPage hostPage;

	/* Working data for this wizard is defined below */
	private IProject project;
	/**
	 * Event whose action list receives the new action; performFinish returns false and adds
	 * nothing while this is null.
	 */
	private HEvent myEvent = null;
	/**
	 * Global variable names of the project, handed to the extract, insert, set and send-property
	 * panels during createControl.
	 */
	private String[] myGlobalVars;
	/**
	 * Computed once in the constructor. "unknown.version" suppresses the send-property panel, and
	 * a value starting with "1." makes a send-property finish update the WSDL instead of
	 * registering a portlet event.
	 */
	private String jsrVersion;

	/**
	 * Passed to the send-property panel at creation time, so it must be set before createControl
	 * for that panel to see it. performFinish reads this field again when it finishes.
	 */
	private PortletEventController portletEventController;
	
	/**
	 * Only stores the inputs and reads the portlet version; no widgets exist until createControl
	 * runs.
	 */
	public ActionDefinePage(IProject project, HEvent event, ActionHostScreenPage hostPage) 
	{
		super(CLASS_NAME);
		setTitle(HatsPlugin.getString("ACTION_DEFINE_TITLE"));
		setDescription(HatsPlugin.getString("ACTION_DEFINE_DESC"));
		this.project = project;
		this.hostPage = hostPage;
		this.myEvent = event;
		jsrVersion = J2eeUtils.getJsrPortletVersion(project);
	}


	/**
	 * Builds every editing panel as a child of one stack composite. None is made visible here,
	 * because setVisible chooses the top control from the wizard type.
	 */
	public void createControl(Composite parent) 
	{
		// Must run before the panels are built, because several of them take the variable-name
		// array in their setup calls below.
		updateMyGlobalVars();
		
		// Create stack composite.
		stackComposite = new Composite(parent, SWT.NULL);
		stackComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		stackLayout = new StackLayout();
		// Zero margins let whichever panel is on top fill the whole page area.
		stackLayout.marginHeight = 0;
		stackLayout.marginWidth = 0;
		stackComposite.setLayout(stackLayout);

		// Create Apply composite.
		applyComposite = new ApplyActionComposite(stackComposite, project);
		applyComposite.setPage(this);
		applyComposite.addPropertyChangeListener(this);

		// Create Execute composite.
		executeComposite = new ExecuteActionComposite(stackComposite, SWT.NONE);
		executeComposite.setPage(this);
		executeComposite.setIProject(project);
		executeComposite.addModifyListener(this);
		
		// Create Extract composite.
		extractComposite = new ExtractActionComposite(stackComposite, SWT.NONE, false);
		extractComposite.setPage(this);
		extractComposite.setGlobalVariableArray(myGlobalVars);
		extractComposite.addModifyListener(this);
		
		// Create Insert composite.
		insertComposite = new InsertActionComposite(stackComposite, SWT.NONE, false);
		insertComposite.setPage(this);

		insertComposite.setGlobalVariableArray(myGlobalVars);

		insertComposite.addModifyListener(this);
		
		// determine the code page if possible
		int codePage = 31;
		if (hostPage !=null)
		{
			// The code page of the host screen being edited takes priority over the project's
			// connection settings.
			codePage = hostPage.getHostScreen().GetCodePage();
		}
		else if (project!=null)
		{
			Application app = HatsResourceCache.getApplication(project);
			if (app!=null)
			{
				String defaultHostConnName = app.getDefaultHostConnectionName();
				// Looks up the connection definition by application name and the application's
				// default connection name; the result is cast to HodPoolSpec.
				HodPoolSpec conn = (HodPoolSpec)HatsPlugin.getDefault().getResourceLoader().getConnection(app.getName(), defaultHostConnName);
				// The connection stores its code page as decimal text. Text that is not a number
				// raises NumberFormatException, which is not caught here, so it propagates out of
				// createControl.
				if (conn!=null) codePage = Integer.parseInt(conn.getCodePage(), 10);
			}
		}
		
		// Create Set composite.
		setComposite = new SetActionComposite(stackComposite, SWT.NONE, codePage);
		setComposite.setPage(this);
		setComposite.setGlobalVariableArray(myGlobalVars);
		setComposite.addModifyListener(this);
		
		// Create Remove composite.
		removeComposite = new RemoveActionComposite(stackComposite, SWT.NONE, project);
		removeComposite.setPage(this);
		// Unlike the extract, insert and set panels, the remove panel is not given myGlobalVars
		// here.
		removeComposite.setVerboseGlobalVariableArrays();
		removeComposite.addModifyListener(this);
		
		// Create Show composite.
		showComposite = new ShowActionComposite(stackComposite, SWT.NONE, project);
		showComposite.setPage(this);
		showComposite.addModifyListener(this);
		// The show and send-key panels also register for selection events, so choices made with
		// buttons or lists revalidate the page as well as typed text.
		showComposite.addSelectionListener(this);
		
		// Create Forward composite.
		forwardComposite = new ForwardActionComposite(stackComposite, SWT.NONE);
		forwardComposite.setPage(this);
		forwardComposite.setIProject(project);
		forwardComposite.addModifyListener(this);

		// Create Play composite.
		playComposite = new PlayActionComposite(stackComposite, SWT.NONE);
		playComposite.setIProject(project);
		playComposite.setPage(this);
		playComposite.addModifyListener(this);
		
		// Create Perform composite.
		performComposite = new PerformTransactionActionComposite(stackComposite, SWT.NONE);
		performComposite.setIProject(project);
		performComposite.setPage(this);
		performComposite.addModifyListener(this);
		
		// Create Send composite.
		sendComposite = new SendKeyActionComposite(stackComposite, SWT.NONE, false);
		sendComposite.setIProject(project);
		sendComposite.setPage(this);
		sendComposite.addSelectionListener(this);
		sendComposite.addModifyListener(this);

		// Create Pause composite. 
		pauseComposite = new PauseActionComposite(stackComposite, SWT.NONE);
		pauseComposite.setIProject(project);
		pauseComposite.setPage(this);
		pauseComposite.addModifyListener(this);

		// The send-property panel is only meaningful for portlet projects with a known JSR
		// version; for other projects it is never created.
		if (!jsrVersion.equals("unknown.version"))
		{			
			// Create Property send composite.
			sendPropertyComposite = new SendPropertyActionComposite(stackComposite, project);
			sendPropertyComposite.setPage(this);
			sendPropertyComposite.setGlobalVariableArray(myGlobalVars);
			sendPropertyComposite.setPortletEventController(portletEventController);
			sendPropertyComposite.addModifyListener(this);
		}
		
		stackComposite.layout();
		setControl(stackComposite);
		
		// The page starts incomplete. setVisible later calls verifyPageComplete once a panel is on
		// top.
		setPageComplete(false);
	}


	/**
	 * Replaces the project and reloads the variable names. It does not recompute jsrVersion and
	 * does not pass the new array to panels that already exist.
	 */
	public void setIProject(IProject project) 
	{
		this.project = project;
		updateMyGlobalVars();
	}


	public void setEvent(HEvent event) 
	{
		this.myEvent = event;
	}


	private void updateMyGlobalVars() 
	{
		Vector vGlobalVars = StudioFunctions.getAllGlobalVariables(project);
		myGlobalVars = convertToStringArray(vGlobalVars);
	}


	/**
	 * Copies element by element, casting each to String, so any non-String element raises
	 * ClassCastException. An empty vector yields a zero-length array.
	 */
	private static String[] convertToStringArray(Vector v) 
	{
		int iSize = v.size();
		String[] s = new String[iSize];
		
		for (int i = 0; i < iSize; i++)
		{
			s[i] = (String)v.elementAt(i);
		}
		
		return s;
	}


	/**
	 * index is the position passed to addAction in the event's list. Returns false without
	 * changing anything when the event or its list is missing, or when the user cancels the
	 * consecutive-play warning; otherwise it returns true after inserting.
	 */
	public boolean performFinish(int index) 
	{
		if (myEvent == null)
		{
			return false;
		}
		HActionList myActionList = myEvent.getActionList();
		
		if (myActionList == null)
		{
			return false;
		}
		HAction myAction = null;

		// Branches test the runtime type of the top panel; each panel class appears in exactly one
		// branch, so at most one branch runs.
		if (stackLayout.topControl instanceof ApplyActionComposite) 
		{
			myAction = new ApplyAction();
			applyComposite.isInputValid();
			((ApplyAction)myAction).setTemplateProperty(applyComposite.getTemplate());
			((ApplyAction)myAction).setTransformationProperty(applyComposite.getTransformation());
			((ApplyAction)myAction).setImmediateKeysetProperty(applyComposite.getImmediateKeyset());
			((ApplyAction)myAction).setApplyGlobalRules(applyComposite.getApplyGlobalRules());
		}
		else if (stackLayout.topControl instanceof ExecuteActionComposite) 
		{
			myAction = new ExecuteAction();
			((ExecuteAction)myAction).setPackageProperty(executeComposite.getPackageName());
			((ExecuteAction)myAction).setClassProperty(executeComposite.getClassName());
			((ExecuteAction)myAction).setMethodProperty(executeComposite.getMethodName());
		}
		else if (stackLayout.topControl instanceof ExtractActionComposite) 
		{
			myAction = new ExtractAction();
			((ExtractAction)myAction).setNameProperty(extractComposite.getGVName());
			((ExtractAction)myAction).setStartRowProperty(hostPage.getStartRow());
			((ExtractAction)myAction).setStartColumnProperty(hostPage.getStartCol());
			((ExtractAction)myAction).setEndRowProperty(hostPage.getEndRow());
			((ExtractAction)myAction).setEndColumnProperty(hostPage.getEndCol());
			((ExtractAction)myAction).setOverwriteProperty(extractComposite.getOverwrite());
			((ExtractAction)myAction).setIndexedProperty(extractComposite.getIndexed());
			((ExtractAction)myAction).setIndexProperty(extractComposite.getIndex());
			((ExtractAction)myAction).setSharedProperty(extractComposite.isShared());
			((ExtractAction)myAction).setPlaneType(hostPage.getPlaneType());
		}
		else if (stackLayout.topControl instanceof InsertActionComposite) 
		{
			myAction = new InsertAction();
			((InsertAction)myAction).setSourceProperty(insertComposite.getGVSource());
			((InsertAction)myAction).setValueProperty(insertComposite.getGVName());
			((InsertAction)myAction).setFillProperty(insertComposite.getFill());
			((InsertAction)myAction).setRowProperty(hostPage.getStartRow());
			((InsertAction)myAction).setColumnProperty(hostPage.getStartCol());
			((InsertAction)myAction).setIndexProperty(insertComposite.getIndex());
			((InsertAction)myAction).setSharedProperty(insertComposite.isShared());
		}
		else if (stackLayout.topControl instanceof SetActionComposite) 
		{
			myAction = new SetAction();
			((SetAction)myAction).setNameProperty(setComposite.getVarName());
			((SetAction)myAction).setOverwriteProperty(setComposite.getOverwrite());
			((SetAction)myAction).setIndexProperty(setComposite.getIndex());
			((SetAction)myAction).setTypeProperty(setComposite.getVarType());
			((SetAction)myAction).setValueProperty(setComposite.getValue());
			((SetAction)myAction).setSharedProperty(setComposite.isShared());
			((SetAction)myAction).setOp1_TypeProperty(setComposite.getOp1Type());
			((SetAction)myAction).setOp1Property(setComposite.getOp1Value());
			((SetAction)myAction).setOp1_IndexProperty(setComposite.getOp1Index());
			((SetAction)myAction).setOp1_SharedProperty(setComposite.isOp1Shared());
			((SetAction)myAction).setOpProperty(setComposite.getOperator());
			((SetAction)myAction).setDecProperty(setComposite.getRoundDec());
			((SetAction)myAction).setOp2_TypeProperty(setComposite.getOp2Type());
			((SetAction)myAction).setOp2Property(setComposite.getOp2Value());
			((SetAction)myAction).setOp2_IndexProperty(setComposite.getOp2Index());
			((SetAction)myAction).setOp2_SharedProperty(setComposite.isOp2Shared());
		}
		else if (stackLayout.topControl instanceof RemoveActionComposite) 
		{
			myAction = new RemoveAction();
			((RemoveAction)myAction).setRemoveTypeProperty(removeComposite.getRemoveType());
			((RemoveAction)myAction).setNameProperty(removeComposite.getVarName());
		}
		else if (stackLayout.topControl instanceof ShowActionComposite) 
		{
			myAction = new ShowAction();
			((ShowAction)myAction).setURLProperty(showComposite.getURL());
			((ShowAction)myAction).setPageProperty(showComposite.getComposite());
			((ShowAction)myAction).setTemplateProperty(showComposite.getTemplate());
		}
		else if (stackLayout.topControl instanceof ForwardActionComposite) 
		{
			myAction = new ForwardToURLAction();
			((ForwardToURLAction)myAction).setURLProperty(forwardComposite.getURL());
			((ForwardToURLAction)myAction).setStartStateLabelProperty(forwardComposite.getStartLabel());
		}
		else if (stackLayout.topControl instanceof PlayActionComposite) 
		{
			myAction = new PlayAction();
			playComposite.isInputValidFinal();
			((PlayAction)myAction).setMacroProperty(playComposite.getMacro());
			// Compares against the last action in the list, regardless of index. Example: the list
			// holds [Apply, Play(m1)] and the new action is Play(m2). A dialog quoting m1 and m2
			// appears, and choosing Cancel returns false so nothing is added.
			if (!myActionList.isEmpty()) {
				HAction lastAction = (HAction)myActionList.lastElement();
				if (lastAction instanceof PlayAction)
				{
					String s = MessageFormat.format(HatsPlugin.getString("Action_play_warning_text"), new String[] {
						((PlayAction)lastAction).getMacroProperty(), playComposite.getMacro()});
					boolean bContinue = MessageDialog.openConfirm(
						this.getShell(), HatsPlugin.getString("Action_play_warning_title"), s);
					if (!bContinue)
					{
						return false;
					}
				}
			}
		}
		else if (stackLayout.topControl instanceof PerformTransactionActionComposite) 
		{
			myAction = new PerformTransactionAction();
			performComposite.isInputValidFinal();
			((PerformTransactionAction)myAction).setMacroProperty(performComposite.getMacro());
			((PerformTransactionAction)myAction).setConnectionProperty(performComposite.getConnection());
		}
		else if (stackLayout.topControl instanceof SendKeyActionComposite) 
		{
			myAction = new SendKeyAction();
			// When the host page chooses the current cursor position, row and column are left
			// unset on the action.
			if (!hostPage.useCurrentCursorPostion())
			{
					((SendKeyAction)myAction).setColumnProperty(hostPage.getStartCol());
					((SendKeyAction)myAction).setRowProperty(hostPage.getStartRow());
			}
			((SendKeyAction)myAction).setKeyProperty(sendComposite.getKey());
		}
		else if (stackLayout.topControl instanceof PauseActionComposite) 
		{
			myAction = new PauseAction();
			((PauseAction)myAction).setPauseTimeProperty(pauseComposite.getPauseTime());
		}
		else if (stackLayout.topControl instanceof SendPropertyActionComposite) 
		{
			myAction = new SendPropertyAction();
			((SendPropertyAction)myAction).setPropertyName(sendPropertyComposite.getPropertyName());
			((SendPropertyAction)myAction).setVariableName(sendPropertyComposite.getVariableName());
			((SendPropertyAction)myAction).setShared(sendPropertyComposite.isShared());
			((SendPropertyAction)myAction).setIndex(sendPropertyComposite.getIndex());

			// A version starting with "1." has the property name added through the WSDL action.
			// Any other version stores the property type instead and registers the event with the
			// controller when one was supplied.
			if (jsrVersion.startsWith("1."))
			{
				addProperty2WSDL(((SendPropertyAction)myAction).getPropertyName());
			}
			else
			{
				((SendPropertyAction)myAction).setPropertyType(sendPropertyComposite.getPropertyType());
				if (portletEventController!=null)
					portletEventController.addEvent(((SendPropertyAction)myAction).getPropertyName(), ((SendPropertyAction)myAction).getPropertyType());
			}
		}
		// Inserts at the caller's index.
		myActionList.addAction(myAction, index);
		return true;
	}


	/**
	 * The error flag only controls whether a failing panel's message is displayed; page
	 * completeness is always updated. setVisible passes false so a freshly shown panel does not
	 * show an error before the user edits it.
	 */
	public void verifyPageComplete(boolean error) 
	{
		// Assumes every stacked panel is an HActionComposite, since the top control is cast
		// directly.
		boolean ready = ((HActionComposite)stackLayout.topControl).isInputValid();
		if (!ready && error)
		{
			setErrorMessage(((HActionComposite)stackLayout.topControl).getErrorMessage());
		}
		else
		{
			setErrorMessage(null);
		}
		setPageComplete(ready);
	}


	public void setVisible(boolean visible) 
	{
		super.setVisible(visible);
		// Needs setParent to have been called, because the type of action being added comes from
		// the wizard.
		int type = wizard.getType();
		
		if (visible)
		{
			// type is the action kind chosen in the wizard
			switch (type) 
			{

				case 0:
					stackLayout.topControl = applyComposite;
					stackComposite.layout();
					wizard.setWindowTitle(HatsPlugin.getString("Add_apply_action_dialog_title"));
					applyComposite.setInitialFocus();
					break;
				
				case 1:
					stackLayout.topControl = executeComposite;
					stackComposite.layout();
					wizard.setWindowTitle(HatsPlugin.getString("Add_execute_action_dialog_title"));
					executeComposite.setInitialFocus();
					break;
					
				case 2:
					stackLayout.topControl = extractComposite;
					stackComposite.layout();
					wizard.setWindowTitle(HatsPlugin.getString("Add_extract_action_dialog_title"));
					extractComposite.setInitialFocus();
					break;
					
				case 3:
					stackLayout.topControl = insertComposite;
					stackComposite.layout();
					wizard.setWindowTitle(HatsPlugin.getString("Add_insert_action_dialog_title"));
					insertComposite.setInitialFocus();
					break;
					
				case 4:
					stackLayout.topControl = setComposite;
					stackComposite.layout();
					wizard.setWindowTitle(HatsPlugin.getString("Add_set_action_dialog_title"));
					setComposite.setInitialFocus();
					break;
					
				case 5:
					stackLayout.topControl = removeComposite;
					stackComposite.layout();
					wizard.setWindowTitle(HatsPlugin.getString("Add_remove_action_dialog_title"));
					removeComposite.setInitialFocus();
					break;
					
				case 6:
					stackLayout.topControl = sendPropertyComposite;
					stackComposite.layout();
					wizard.setWindowTitle(HatsPlugin.getString("Add_pbsend_gv_action_title"));
					sendPropertyComposite.setInitialFocus();
					break;
					
				case 7:
					stackLayout.topControl = showComposite;
					stackComposite.layout();
					// A plug-in project uses a different window title for the show panel, but the
					// same panel is used in both cases.
					boolean isPI = StudioFunctions.isPluginProject(project);
					if (isPI)
					{
						wizard.setWindowTitle(HatsPlugin.getString("Add_show_url_composite_action_dialog_title"));
					}
					else
					{
						wizard.setWindowTitle(HatsPlugin.getString("Add_show_action_dialog_title"));
					}					
					showComposite.setInitialFocus();
					break;
					
				case 8:
					stackLayout.topControl = forwardComposite;
					stackComposite.layout();
					wizard.setWindowTitle(HatsPlugin.getString("Add_forward_action_dialog_title"));
					forwardComposite.setInitialFocus();
					break;
	
				case 9:
					stackLayout.topControl = playComposite;
					stackComposite.layout();
					wizard.setWindowTitle(HatsPlugin.getString("Add_play_action_dialog_title"));
					playComposite.setInitialFocus();
					break;
	
				case 10:
					stackLayout.topControl = performComposite;
					stackComposite.layout();
					wizard.setWindowTitle(HatsPlugin.getString("Add_perform_action_dialog_title"));
					performComposite.setInitialFocus();
					break;
	
				case 11:
					stackLayout.topControl = sendComposite;
					stackComposite.layout();
					wizard.setWindowTitle(HatsPlugin.getString("Add_send_key_action_dialog_title"));
					sendComposite.setInitialFocus();
					break;
					
				case 13:
					stackLayout.topControl = pauseComposite;
					stackComposite.layout();
					wizard.setWindowTitle(HatsPlugin.getString("Add_pause_action_dialog_title"));
					pauseComposite.setInitialFocus();
					break;
			}
			// Validates silently so the Finish state matches the newly shown panel without
			// displaying an error yet.
			verifyPageComplete(false);
		}
	}


	/**
	 * Must be called before the page becomes visible, because setVisible reads the action type
	 * from this wizard.
	 */
	public void setParent(AddActionWizard wizard) 
	{
		this.wizard = wizard;
	}


	/**
	 * Text edits in any panel revalidate and show the panel's error message if its input is
	 * invalid.
	 */
	public void modifyText(ModifyEvent e) 
	{
		verifyPageComplete(true);
	}


	/**
	 * Selection changes in the show and send-key panels revalidate in the same way as text edits.
	 */
	public void widgetSelected(SelectionEvent e) 
	{
		verifyPageComplete(true);
	}


	/**
	 * Default selection needs no handling, because widgetSelected already revalidates the page.
	 */
	public void widgetDefaultSelected(SelectionEvent e) 
	{
	}

	
	/**
	 * Fired by the apply panel, which does not use a modify listener; it revalidates like the
	 * other callbacks.
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		verifyPageComplete(true);
	}


	/**
	 * Runs the send action for the property in the wizard container, forked (true) and not
	 * cancelable (false). Any exception is only printed, so performFinish still adds the action
	 * and returns true.
	 */
	protected void addProperty2WSDL(String property)
	{
		EnablePBSendAction enablePBSendAction = new EnablePBSendAction(getShell());
		enablePBSendAction.setProject(project);
		enablePBSendAction.setPropertyName(property);
		try
		{
			getContainer().run(true, false, enablePBSendAction);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Takes effect for the send-property panel only if called before createControl. performFinish
	 * reads the field when it runs, so a later call still affects event registration.
	 */
	public void setPortletEventController(PortletEventController portletEventController) {
		this.portletEventController = portletEventController;
	}
}
