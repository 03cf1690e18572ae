/*
 * Builds the wizard page where the user picks one action type from a column of radio buttons, with
 * a wrapped description of the chosen action beside them. createControl fills parallel label and
 * description arrays and hides choices that do not fit the event type, the project kind or the
 * presence of a host screen page. It then preselects the index read back from the plugin's dialog
 * settings. The selection and double-click handlers store the chosen index in type, which getType
 * exposes, and saveSelectAction writes it back so the next run of the wizard starts on the same
 * choice.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.AddActionWizard;
import com.ibm.hats.wtp.J2eeUtils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ActionSelectPage extends HWizardPage implements MouseListener, SelectionListener {

	public final static String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.ActionSelectPage"; //$NON-NLS-1$

	public static final String PREVIOUS_SELECT_ACTION = "previousSelectAction";

	private static final String EMPTY_STRING_CONSTANT = ""; //$NON-NLS-1$

	private Label instructionLabel;

	private String[] instructions = null;

	/**
	 * Index of the chosen action in the full labels array, not its position among the visible
	 * buttons; it stays zero until a button is selected or restored.
	 */
	private int type;

	/**
	 * Last value passed to setVisible; it starts true, so isVisible reports true before the page
	 * is first shown or hidden.
	 */
	private boolean visible = true;

	private AddActionWizard wizard;

	private HEvent event;

	public ActionSelectPage(AddActionWizard wizard, HEvent event) {
		// The description ends with the _EVENT text when the wizard has no host screen and with
		// the _SC text otherwise. The page starts incomplete, so the wizard cannot move on until
		// an action is chosen or restored.
		super(CLASS_NAME);
		setTitle(HatsPlugin.getString("ACTION_SELECT_TITLE")); //$NON-NLS-1$
		setDescription(HatsPlugin.getString("ACTION_SELECT_DESC") //$NON-NLS-1$
				+ " " //$NON-NLS-1$
				+ (wizard.getHostScreen() == null ? HatsPlugin
						.getString("ACTION_SELECT_DESC_EVENT") : HatsPlugin //$NON-NLS-1$
						.getString("ACTION_SELECT_DESC_SC"))); //$NON-NLS-1$
		setPageComplete(false);
		this.wizard = wizard;
		this.event = event;
	}

	/**
	 * Creates the action radio buttons and the description area.
	 * 
	 * @param parent
	 *            the parent composite
	 */
	@Override
	public void createControl(Composite parent) {
		GridData gridData;
		GridLayout compositeLayout;

		Composite composite = new Composite(parent, SWT.NULL);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		compositeLayout = new GridLayout();
		compositeLayout.numColumns = 2;
		compositeLayout.horizontalSpacing = 50;
		compositeLayout.makeColumnsEqualWidth = false;
		composite.setLayout(compositeLayout);

		// Actions column
		Composite leftComposite = new Composite(composite, SWT.NULL);
		compositeLayout = new GridLayout();
		compositeLayout.marginWidth = 0;
		compositeLayout.marginHeight = 0;
		leftComposite.setLayout(compositeLayout);

		// The project kind decides which variant of the show action is offered, whether forward is
		// hidden and whether the index 6 action appears; a null project counts as neither kind.
		boolean isRcpProject = (wizard.getProject() != null && StudioFunctions.isHatsPluginProject(wizard.getProject()));
		boolean isPortletProject = (wizard.getProject() != null && StudioFunctions.isPortletProject(wizard.getProject()));
		boolean isJsrPortlet = (isPortletProject &&  J2eeUtils.isJsrPortletProject(wizard.getProject()));
		String[] labels = { HatsPlugin.getString("Action_apply"), //$NON-NLS-1$
				HatsPlugin.getString("Action_execute"), //$NON-NLS-1$
				HatsPlugin.getString("Action_extract"), //$NON-NLS-1$
				HatsPlugin.getString("Action_insert"), //$NON-NLS-1$
				HatsPlugin.getString("Action_set"), //$NON-NLS-1$
				HatsPlugin.getString("Action_remove"), //$NON-NLS-1$
				HatsPlugin.getString("Action_pbsend_gv"), //$NON-NLS-1$
				isRcpProject ? HatsPlugin.getString("Action_show_url_or_composite") : HatsPlugin //$NON-NLS-1$
						.getString("Action_show"), //$NON-NLS-1$
				HatsPlugin.getString("Action_forward"), //$NON-NLS-1$ 
				HatsPlugin.getString("Action_play"), //$NON-NLS-1$
				HatsPlugin.getString("Action_perform"), //$NON-NLS-1$
				HatsPlugin.getString("Action_send"), HatsPlugin.getString("Action_disconnect"), //$NON-NLS-1$ //$NON-NLS-2$
				HatsPlugin.getString("Action_pause") }; //$NON-NLS-1$

		// Descriptions must stay in the same order as labels, because both arrays are indexed by
		// the same action number stored on each button.
		instructions = new String[] {
				HatsPlugin.getString("Action_apply_desc"), //$NON-NLS-1$
				HatsPlugin.getString("Action_execute_desc"), //$NON-NLS-1$
				HatsPlugin.getString("Action_extract_desc"), //$NON-NLS-1$
				HatsPlugin.getString("Action_insert_desc"), //$NON-NLS-1$
				HatsPlugin.getString("Action_set_desc"), //$NON-NLS-1$
				HatsPlugin.getString("Action_remove_desc"), //$NON-NLS-1$
				HatsPlugin.getString("Action_pbsend_gv_desc"), //$NON-NLS-1$
				isRcpProject ? HatsPlugin.getString("Action_show_url_or_composite_desc") : HatsPlugin //$NON-NLS-1$
						.getString("Action_show_desc"), //$NON-NLS-1$
				HatsPlugin.getString("Action_forward_desc"), //$NON-NLS-1$
				HatsPlugin.getString("Action_play_desc"), //$NON-NLS-1$
				HatsPlugin.getString("Action_perform_desc"), //$NON-NLS-1$
				HatsPlugin.getString("Action_send_desc"), HatsPlugin.getString("Action_disconnect_desc"), //$NON-NLS-1$ //$NON-NLS-2$
				HatsPlugin.getString("Action_pause_desc") }; //$NON-NLS-1$

		int previousSelectAction = getPreviousSelectAction();

		// A skipped index creates no button, but the remaining buttons keep their original index,
		// so type always points into labels and instructions.
		for (int i = 0; i < labels.length; i++) {
			// Apply, extract, insert, pbsend and send actions are only offered
			// when a host screen page is available
			if (((i == 2)  || (i == 3)  || (i == 11) || (i == 0) || (i == 6))
					&& wizard.getHostScreenPage() == null) {
				continue;
			}

			// The play action (index 9) is not offered for start events.
			if (i == 9 && event.getType().equals("start")) {
				continue;
			}

			// Disconnect (index 12) is left out for start, disconnect, stop and error events.
			if (i == 12) {
				if (event.getType().equals("start")
						|| event.getType().equals("disconnect")
						|| event.getType().equals("stop")
						|| event.getType().equals("error"))
					continue;
			}

			// Forward (index 8) is hidden in RCP projects and in non-JSR portlet projects.
			if (i == 8 && (isRcpProject || isPortletProject) && !isJsrPortlet) {
				continue;
			}

			// Index 6 appears only in JSR portlet projects, in addition to the host screen check
			// above.
			if (!isJsrPortlet && i == 6) {
				continue;
			}
			Button button = new Button(leftComposite, SWT.RADIO);
			button.setText(labels[i]);
			button.addMouseListener(this);
			button.addSelectionListener(this);
			// The action index travels on the button, so the listeners can recover it straight
			// from the event source.
			button.setData(new Integer(i));
			InfopopUtil.setHelp(button, "com.ibm.hats.doc.hats1431");

			// A blank label after the last button of each group separates the groups. For example,
			// in a JSR portlet project the gap follows index 6, and otherwise it follows 5 because
			// 6 is hidden. In an RCP or non-JSR portlet project it follows show (7) because
			// forward (8) is hidden, and otherwise it follows 8.
			if (i == 0 || i == 1 ||
					(isJsrPortlet? (i == 6): i == 5)
					|| (isRcpProject || (isPortletProject && !isJsrPortlet) ? i == 7
							: i == 8) || i == 10 || i == 13) {
				Label blankRow = new Label(leftComposite, SWT.HORIZONTAL);
				blankRow.setText(EMPTY_STRING_CONSTANT);
			}

			// Restoring the stored choice also completes the page. If the stored index belongs to
			// a hidden action, no button matches and the page stays incomplete.
			if (i == previousSelectAction) {
				button.setSelection(true);
				type = i;
				setPageComplete(true);
			}

		}

		gridData = new GridData(GridData.FILL_VERTICAL);
		leftComposite.setLayoutData(gridData);

		// Right column containing the description about an action.
		Composite rightComposite = new Composite(composite, SWT.NULL);
		compositeLayout = new GridLayout();
		compositeLayout.marginWidth = 0;
		compositeLayout.marginHeight = 0;
		gridData = new GridData(GridData.FILL_BOTH);
		rightComposite.setLayoutData(gridData);
		rightComposite.setLayout(compositeLayout);

		Label tagLabel = new Label(rightComposite, SWT.NONE);
		tagLabel.setText(HatsPlugin.getString("Event_description")); //$NON-NLS-1$
		tagLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		instructionLabel = new Label(rightComposite, SWT.WRAP);
		gridData = new GridData(GridData.FILL_VERTICAL);
		gridData.widthHint = 450;
		instructionLabel.setLayoutData(gridData);
		// Shows the description for type: the restored index when its button exists, and zero
		// otherwise.
		instructionLabel.setText(instructions[type]);

		setControl(composite);
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
	 * 
	 * Set the instruction label to reflect which button is selected.
	 */
	public void widgetSelected(SelectionEvent e) {
		// The source is always one of the radio buttons built in createControl, each carrying its
		// Integer index.
		type = ((Integer) ((Button) e.getSource()).getData()).intValue();

		instructionLabel.setText(instructions[type]);
		setPageComplete(true);
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public int getType() {
		return type;
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void saveSelectAction() {
		// Stores type under PREVIOUS_SELECT_ACTION for getPreviousSelectAction to read on the next
		// run of the wizard.
		HatsPlugin.getDefault().getDialogSettings().put(PREVIOUS_SELECT_ACTION, type);
	}

	/**
	 * Returns zero when nothing has been stored yet, because parsing the missing value throws
	 * NumberFormatException, which is caught here.
	 */
	public int getPreviousSelectAction() {
		int currentType = 0;
		try {
			currentType = HatsPlugin.getDefault().getDialogSettings()
					.getInt(PREVIOUS_SELECT_ACTION);
		} catch (NumberFormatException nfe) {
			// do nothing;
		}

		return currentType;
	}

	public void mouseUp(MouseEvent e) {
	}

	public void mouseDown(MouseEvent e) {
	}

	public void mouseDoubleClick(MouseEvent e) {
		// Performs the same update as widgetSelected, so that type and the page state are set
		// before the dialog's nextPressedExternal is called.
		type = ((Integer) ((Button) e.getSource()).getData()).intValue();
		instructionLabel.setText(instructions[type]);
		setPageComplete(true);
		wizard.getDialog().nextPressedExternal();
	}

}
