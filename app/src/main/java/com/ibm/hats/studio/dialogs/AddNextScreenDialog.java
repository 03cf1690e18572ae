/*
 * Lets the user choose one or more screen events from a supplied event list and returns the chosen
 * ones as a new event list. createDialogArea fills a multi-select list with each event's name in
 * list order, so a row index equals the event's index in availableEventList. okPressed maps the
 * selected indices back to events, builds eventsAdded and closes with OK, and a double-click on
 * the list runs the same path. Callers read getEventsAdded after the dialog returns.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.HEventList;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public class AddNextScreenDialog extends Dialog implements MouseListener
{
    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.AddNextScreenDialog";

	public String title;

	private List screenList;
	private HEventList availableEventList;
	/**
	 * Selection indices of the last accepted OK; read only inside okPressed.
	 */
	private int[] indicesToAdd;
	private HEventList eventsAdded;
	private HScreenRecognizeEvent myEvent;

	public AddNextScreenDialog(Shell parent, String title, HEventList availableEventList)
	{
		super(parent);
		this.title = title;
		this.availableEventList = availableEventList;
	}

	public void configureShell(Shell newShell)
	{
		super.configureShell(newShell);

		newShell.setText(title);
	}

	public Control createDialogArea(Composite parent)
	{
		Composite composite = (Composite)super.createDialogArea(parent);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginWidth = 10;
		layout.marginHeight = 10;
		layout.verticalSpacing = 10;
		
		composite.setLayout(layout);
		GridData gridDataC = new GridData(GridData.FILL_BOTH);
		gridDataC.heightHint = 200;		
		composite.setLayoutData(gridDataC);

		createLabel(composite, HatsPlugin.getString("NEXTSCREENS_ADD_SCREEN_INSTRUCTION"));

		screenList = new List(composite, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);	
		gridData2.widthHint = 100;
		gridData2.heightHint = 100;
		gridData2.horizontalIndent = 10;
		screenList.setLayoutData(gridData2);
		screenList.addMouseListener(this);
		InfopopUtil.setHelp(screenList, "com.ibm.hats.doc.hats2953");

		for (int i = 0; i < availableEventList.size(); i++){
		        HEvent thisEvent = (HEvent)availableEventList.get(i);
				String name = thisEvent.getName();
		        // Under a bidi locale the displayed name is passed through TextProcessor with the
		        // path delimiters; the event itself keeps its raw name, and the row order is
		        // unchanged.
		        if (StudioFunctions.isBidiLocale())
		            name = TextProcessor.process(name, StudioFunctions.PATH_DELIMITERS);
				screenList.add(name);
		}

		return composite;
	}

	private Label createLabel(Composite parent, String text)
	{
		Label label = new Label(parent, SWT.WRAP | SWT.HORIZONTAL);
		label.setText(text);
		GridData gridData = new GridData();
		gridData.widthHint = 300;
		label.setLayoutData(gridData);
		return label;
	}

	public void okPressed()
	{
		// Recreated on every attempt, so after a rejected OK getEventsAdded returns an empty list,
		// and before any OK it returns null.
		eventsAdded = new HEventList();
		
		if (screenList.getSelectionCount() == 0)
		{
			MessageDialog.openInformation(getShell(),
				HatsPlugin.getString("PARAMETER_DIALOG_ERROR_TITLE"),
				HatsPlugin.getString("PARAMETER_DIALOG_NAME_ERROR"));
		}
		else
		{
			// Example: selecting rows 0 and 2 adds availableEventList.get(0) and then get(2), in
			// ascending index order. Each selected entry must be an HScreenRecognizeEvent for the
			// cast to succeed.
			indicesToAdd = screenList.getSelectionIndices();
			for (int i = 0; i < indicesToAdd.length; i++)
			{
				HScreenRecognizeEvent selectedEvent = (HScreenRecognizeEvent)availableEventList.get(indicesToAdd[i]);
				eventsAdded.add(selectedEvent);
			}
			setReturnCode(Window.OK);
			close();
		}
	}

	public HEventList getEventsAdded()
	{
		return eventsAdded;
	}

	public void mouseDoubleClick(MouseEvent e)
	{
		// Double-click acts like OK, so with no selection it shows the same message and the dialog
		// stays open.
		okPressed();
	}

	public void mouseUp(MouseEvent e)
	{
	}

	public void mouseDown(MouseEvent e)
	{
	}

	public void mouseMoved(MouseEvent e)
	{
	}
}
