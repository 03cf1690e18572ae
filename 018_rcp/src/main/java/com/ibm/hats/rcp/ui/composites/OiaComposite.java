package com.ibm.hats.rcp.ui.composites;

import com.ibm.hats.rcp.ui.RcpUiPlugin;
import com.ibm.hats.rcp.ui.misc.FieldInfoEvent;
import com.ibm.hats.rcp.ui.misc.IOiaDisplayInfo;
import com.ibm.hats.rcp.ui.misc.IOiaStatusInfo;
import com.ibm.hats.rcp.ui.misc.IOperatorInformationArea;
import com.ibm.hats.util.HatsMsgs;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.internal.util.StatusLineContributionItem;

/**
 *
 * OiaComposite is used to display the OIA information.
 * The OiaComposite shows a set of StatusLineContributionItems that are either an image or text.
 */

public class OiaComposite extends Composite implements IOperatorInformationArea
{
	protected static final String COPYRIGHT =
		"© Copyright Example Vendor 2007, 2008.";

	private static final String RUNTIME = "runtime";

	//the status info that will be displayed in the oia
	protected IOiaStatusInfo statusInfo;
	//the display info that will be displayed in the oia
	protected IOiaDisplayInfo displayInfo;
	// dirty flag;
	protected boolean dirty;
	// used to get the labels of the items from the resource bundle
	protected ResourceBundle resourceBundle;

	//Status Line Manager
	protected StatusLineManager statusLineManager;

	//OIA contribution items
	protected OiaImageContributionItem secureConnectionItem;
	protected OiaImageContributionItem inputInhibitedItem;
	protected OiaImageContributionItem systemLockedItem;
	protected OiaImageContributionItem msgWaitingItem;
	protected OiaImageContributionItem asyncUpdateItem;
	protected OiaImageContributionItem inputModeItem;
	protected OiaImageContributionItem autoAdvanceItem;
	
	// contribution item to display the absolute cursor position
	protected OiaTextContributionItem absoluteCursorPositionItem;
	// contribution item to display the cursor row and column position
	protected OiaTextContributionItem rowColCursorPositionItem;
	
	// contribution item to display the field information
	protected OiaTextContributionItem fieldInfoItem;
	
	// contribution item to display the BIDI information
	protected OiaTextContributionItem bidiInfoItem;
	
	/**
	 * Stays null when the two-argument constructor is used; isBidiSession treats null as not BIDI.
	 */
	private String codePage = "";
	private ResourceBundle runtimeResourceBundle;
	
	/**
	 * This StatusLineContributionItem is used to display the OIA icon
	 * 
	 */
	public static class OiaImageContributionItem extends StatusLineContributionItem {

		private String description;
		private Image image;
		private Label label = null;

		/**
		 * OiaImageContributionItem constructor
		 * @param id The id of the StatusLineItem
		 * @param description
		 * @param image the image to be displayed
		 */
		public OiaImageContributionItem(String id, String description, Image image) {
			// The reserved width is twice the image width, so the image must be non-null when the
			// item is built.
			super(id, 2 * image.getBounds().width);
			this.description = description;
			this.image = image;
			setVisible(true);
		}

		/**
		 * To fill the space in the Composite parent with the label
		 * @param parent the parent Composite
		 */
		public void fill(Composite parent) {
			// The label exists only after fill; until then setImage and setDescription just store
			// values for fill to use.
			label = new Label(parent, SWT.HORIZONTAL);
			label.setImage(image);
			label.setToolTipText(description);
		}

		/**
		 * Update the label image if the label is created 
		 * @param newImage the new image
		 */
		public void setImage(Image newImage) {
			image = newImage;
			if (label != null) {
				label.setImage(image);
			}
		}

		/**
		 * Update the tool tip text of the label if the label is created
		 * @param newDescription the new tool tip text
		 */		
		public void setDescription(String newDescription) {
			description = newDescription;
			if (label != null) {
				label.setToolTipText(description);
			}
		}
			
		/**
		 * Update the label image and its tool tip text at the same time
		 * @param image The new image of the label
		 * @param description The new tool tip text of the label
		 */
		public void update(Image image, String description) {
			setImage(image);
			setDescription(description);
		}

		/**
		 * Set the visibility of this Status line item
		 * @param visible true for visible or false otherwise
		 */
		public void setVisible(boolean visible) {
			super.setVisible(visible);
		}
	}

	/**
	 * 
	 * To display the text information on the bottom
	 *
	 */
	public static class OiaTextContributionItem extends StatusLineContributionItem {

		private String description;
		private String text;
		
		/**
		 * OiaTextContributionItem constructor
		 * @param id of the StatusLineItem
		 * @param description
		 * @param text the text displayed for this item
		 */		
		public OiaTextContributionItem(
			String id,
			String description,
			String text) {
			// Defaults to a width hint of 40.
			this(id, description, text, 40);
		}
		
		/**
		 * OiaTextContributionItem constructor
		 * @param id
		 * @param description
		 * @param text
		 * @param widthHint
		 */
		public OiaTextContributionItem(
			String id,
			String description,
			String text,
			int widthHint) {
			super(id, widthHint);
			this.description = description;
			this.text = text;
		}
		
		/**
		 * To fill the space in the Composite parent with the text
		 * @param parent the parent Composite
		 */		
		public void fill(Composite parent) {
			// Sets the stored text once the superclass has built its widget, so text given before
			// fill still shows.
			super.fill(parent);
			setText(text);
		}

		/**
		 * update the text string of this item
		 * @param newText the string for displaying
		 */
		public void update(String newText) {
			text = newText;
			setText(text);
		}
	}

	/**
	 * OiaComposite constructor
	 * @param parent the parent Composite
	 * @param resourceBundle the resource bundle to get the message
	 */
	public OiaComposite(Composite parent, ResourceBundle resourceBundle) {
		this(parent, resourceBundle, null, null);
	}
	
	/**
	 * OiaComposite constructor 
	 * @param parent the parent Composite
	 * @param resourceBundle the resource bundle to get the message
	 * @param cdPage the code page of your current session
	 * @param defaultLocale the locale of the runtime messages, or null for the default
	 */	
	public OiaComposite(Composite parent, ResourceBundle resourceBundle, String cdPage, Locale defaultLocale) {
		super(parent, SWT.LEFT_TO_RIGHT);	
		
		this.resourceBundle = resourceBundle;
		codePage = cdPage;

		statusLineManager = new StatusLineManager();
		
		// Runtime messages come from the HATS runtime bundle, in the given locale or the default
		// one when the locale is null.
		runtimeResourceBundle = (defaultLocale == null) ? 
					  	new HatsMsgs (RUNTIME).getBundle() :
					  	new HatsMsgs (RUNTIME, defaultLocale).getBundle();
		// The items must exist before createControl adds them to the status line manager.
		createContributionItems();
		createControl();		
	}

	
	/**
	 * to create the contribution items
	 */
	protected void createContributionItems(){
		
		// Every label comes from the resource bundle, so a missing key makes getString throw and
		// the constructor fails.
		this.secureConnectionItem = new OiaImageContributionItem("secure", this.resourceBundle.getString("OIA_SECURE_CONNECTION"), RcpUiPlugin.getDefault().getImageRegistry().get("images/secOn.gif"));								
		this.inputInhibitedItem = new OiaImageContributionItem("inputInhibited", this.resourceBundle.getString("OIA_INPUT_INHIBITED"),  RcpUiPlugin.getDefault().getImageRegistry().get("images/inputInhibited.gif"));						
		this.systemLockedItem = new OiaImageContributionItem("systemLocked", this.resourceBundle.getString("OIA_SYSTEM_LOCKED"), RcpUiPlugin.getDefault().getImageRegistry().get("images/systemWait.gif"));						
		this.msgWaitingItem = new OiaImageContributionItem("msgWaiting", this.resourceBundle.getString("OIA_MESSAGE_WAITING"), RcpUiPlugin.getDefault().getImageRegistry().get("images/message.gif"));						
		this.asyncUpdateItem = new OiaImageContributionItem("asyncUpdate", this.resourceBundle.getString("OIA_ASYNC_UPDATE_ENABLED"), RcpUiPlugin.getDefault().getImageRegistry().get("images/asyncActive.gif"));						
		// Only the starting icon differs for BIDI sessions; update later sets the real mode from
		// the status info.
		if (isBidiSession()) {
			this.inputModeItem = new OiaImageContributionItem("inputMode", this.resourceBundle.getString("OIA_OVERWRITE_MODE"), RcpUiPlugin.getDefault().getImageRegistry().get("images/overwriteMode.gif"));										
		} else {
			this.inputModeItem = new OiaImageContributionItem("inputMode", this.resourceBundle.getString("OIA_INSERT_MODE"), RcpUiPlugin.getDefault().getImageRegistry().get("images/insertMode.gif"));										
		}
		this.autoAdvanceItem = new OiaImageContributionItem("autoAdvance", this.resourceBundle.getString("OIA_AUTO_ADVANCED_ENABLED"), RcpUiPlugin.getDefault().getImageRegistry().get("images/autoAdvance.gif"));
												
		// BIDI contribution item, added to the status line only for BIDI sessions
		this.bidiInfoItem = new OiaTextContributionItem("bidicontrols", this.resourceBundle.getString("OIA_BIDI"), this.resourceBundle.getString("OIA_BIDI"), 80);		
				
		this.absoluteCursorPositionItem = new OiaTextContributionItem("absoluteCursorPosition", this.resourceBundle.getString("OIA_ABSOLUTE_CURSOR_POSITION") ,"will", 10);
		this.rowColCursorPositionItem = new OiaTextContributionItem("rowColCursorPosition", this.resourceBundle.getString("OIA_ROW_COLUMN_CURSOR_POSITION"), "will2", 10);
		this.fieldInfoItem = new OiaTextContributionItem("fieldinf", "Field information", "");
	}
	

	protected void createControl() {
		
		GridLayout layout = new GridLayout(1,false);		
      	layout.marginHeight = 0;
      	layout.marginWidth = 0;		
      	this.setLayout(layout);
				
		this.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));      
      		
		Control control = statusLineManager.createControl(this);
		control.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	
		// The order the items are added here is the order they appear on the status line, field
		// information first.
		statusLineManager.add(this.fieldInfoItem);
		
		statusLineManager.add(this.secureConnectionItem);
		statusLineManager.add(this.inputInhibitedItem);
		statusLineManager.add(this.systemLockedItem);
		statusLineManager.add(this.msgWaitingItem);
		statusLineManager.add(this.asyncUpdateItem);	
		statusLineManager.add(this.inputModeItem);		
		statusLineManager.add(this.autoAdvanceItem);
		if (isBidiSession()) {
			statusLineManager.add(this.bidiInfoItem);
		}
		statusLineManager.add(this.absoluteCursorPositionItem);
		statusLineManager.add(this.rowColCursorPositionItem);
	
		// Forces a full update so the new items are drawn right away.
		statusLineManager.update(true);	
	}

	/**
	 * To display the OIA status line item using resource bundle
	 * 
	 * @return StatusLineManager the StatusLineManager contains the OIA status line items
	 */
	public StatusLineManager getStatusLineManager() {
		return statusLineManager;
	}	
	
	/**
	 * Update the contribution items in the OIA area with new information provided by newDisplayInfo and newStatusInfo
	 * @param newDisplayInfo
	 * @param newStatusInfo
	 * @return true if the contribution items are actually changed, false otherwise
	 */
	public boolean update(IOiaDisplayInfo newDisplayInfo, IOiaStatusInfo newStatusInfo) {
			
		// check whether there is any changes in the display info or the status info
		boolean displayInfoChanged = false;
								
		// Reused for each indicator as "this item should be visible"; it does not mark a change in
		// the composite.
		boolean needUpdate = false;
		
		//if the initial value is null, or the display info or status info changed, we will update the OIA info
		if (displayInfo == null) {			
			displayInfoChanged = true;	
		}
		else if (statusInfo == null) {
			displayInfoChanged = true;
		} 
		else if (!displayInfo.equals(newDisplayInfo)) {
			displayInfoChanged = true;	
		}
		else if (!statusInfo.equals(newStatusInfo)) {
			displayInfoChanged = true;	
		}		 
		
		// Update display info and status info
		displayInfo = newDisplayInfo;
		statusInfo = newStatusInfo;
									
		//******************************************
		// Check image contribution items
		//******************************************
		
		// Secure Connection
		needUpdate = (newDisplayInfo.isSecureConnectionVisible() && newStatusInfo.isSecureConnection());							
		this.secureConnectionItem.setVisible(needUpdate);								
									
		// Input Inhibited
		needUpdate = (newDisplayInfo.isInputInhibitedVisible() && newStatusInfo.isInputInhibited());				
		this.inputInhibitedItem.setVisible(needUpdate);					
							
		// System locked
		needUpdate = (newDisplayInfo.isSystemLockedVisible() && newStatusInfo.isSystemLocked());
							
		this.systemLockedItem.setVisible(needUpdate);
								
		// Message waiting
		needUpdate = (newDisplayInfo.isMsgWaitingVisible() && newStatusInfo.isMsgWaiting());
									
		this.msgWaitingItem.setVisible(needUpdate);								
									
		// Async Update
		needUpdate = (newDisplayInfo.isAsyncUpdateVisible() && newStatusInfo.isAsyncUpdateEnabled());										
											
		this.asyncUpdateItem.setVisible(needUpdate);
										
		// Auto advance
		needUpdate = (newDisplayInfo.isAutoAdvanceVisible() && newStatusInfo.isAutoAdvanceEnabled());
																
		this.autoAdvanceItem.setVisible(needUpdate);
											
		// Input Mode
		needUpdate = (newDisplayInfo.isInputModeVisible());
			
		this.inputModeItem.setVisible(needUpdate);
											
		// Image and tooltip follow insert or overwrite mode, whichever the session starts in; they
		// are touched only while the indicator is visible.
		if (needUpdate) {			
			if (newStatusInfo.isInsertMode()) {
				this.inputModeItem.update(RcpUiPlugin.getDefault().getImageRegistry().get("images/insertMode.gif"), this.resourceBundle.getString("OIA_INSERT_MODE"));
			} else {
				this.inputModeItem.update(RcpUiPlugin.getDefault().getImageRegistry().get("images/overwriteMode.gif"), this.resourceBundle.getString("OIA_OVERWRITE_MODE"));
			}									
		}
		
		if (isBidiSession()) {
			this.bidiInfoItem.update(newStatusInfo.getBIDIOia());
		}
		
		// update the absolute cursor position
		if (newDisplayInfo.isAbsoluteCursorPositionVisible()) {
			// A hidden position is cleared to empty text rather than hidden, so the item keeps its
			// place on the line.
			this.absoluteCursorPositionItem.update(String.valueOf(newStatusInfo.getCursorPosition().getAbsolute()));
		} else {
			this.absoluteCursorPositionItem.update("");
		}
		
		//update row column position
		if (displayInfo.isRowColCursorPositionVisible()) {
			StringBuffer sb = new StringBuffer();
			sb.append(newStatusInfo.getCursorPosition().getRow());
			sb.append(" : ");
			sb.append(newStatusInfo.getCursorPosition().getColumn());
			this.rowColCursorPositionItem.update(sb.toString());
		} else {
			this.rowColCursorPositionItem.update("");
		}

		// Only cleared here; the text itself is set by fieldEntered.
		if (!displayInfo.isFieldInfoVisible()) {
			this.fieldInfoItem.update("");	
		}
		
		// A forced update is asked for only when the infos changed, while visibility and text
		// changes above are applied in any case.
		this.statusLineManager.update(displayInfoChanged);
				
		// Set dirty flag and return true if there is any changes to the display
		dirty = displayInfoChanged;		
	
		return dirty;
	}
	
	/**
	 * Update the OIA with a new status info 
	 * @param newStatusInfo the new status info
	 * @return true if the OIA was updated and false otherwise
	 */	
	public boolean update(IOiaStatusInfo newStatusInfo) {
		// Reuses the stored display info, so the full update must have been called once before
		// this one.
		return update(displayInfo, newStatusInfo);		
	}
	
	/*
     * (non-Javadoc)
     * @see org.eclipse.swt.widgets.Control#setVisible(boolean)
     */
    public void setVisible(boolean visible) {
        // Packs only on a real visibility change.
        if (this.getVisible() != visible) {
            super.setVisible(visible);
            pack();
        }
    }

    /**
     * Returns the minimum size required by this OiaComposite to show its contents. 
     * 
     * @param wHint - a minimum width for the receiver that should be honoured during the computation of the preferred size, or SWT.DEFAULT.
     * @param hHint - a minimum height for the receiver that should be honoured during the computation of the preferred size, or SWT.DEFAULT.
     * @param changed - true if the caller is reporting that the contents have changed
     * @return the preferred size of this OIA Composite
     */
    	public Point computeSize(int wHint, int hHint, boolean changed) {
		// A hidden OIA takes no space, reporting 0 x 0.
		if (this.getVisible()) {
		    return super.computeSize(wHint, hHint, changed);
		} else {
		    return new Point(0,0);
		}
	}	
	
	/**
	 * @return the statusInfo
	 */
	public IOiaStatusInfo getOiaStatusInfo() {
		return statusInfo;
	}

	/**
	 * @return the displayInfo
	 */
	public IOiaDisplayInfo getOiaDisplayInfo() {
		return displayInfo;
	}
	
	public boolean isDirty() {
		return dirty;
	}

	public void resetDirty() {
		dirty = false;		
	}
	
	/**
	 * Check if session is BIDI session based on codepage
	 * @return if this session is bidi session
	 */
	public boolean isBidiSession() {
		boolean isBidi = false;
		// A session counts as BIDI only for code pages 420, 424 and 803, matched as strings; a
		// null code page never counts.
		if (codePage!=null) {
			if (codePage.equalsIgnoreCase("420") ||
					codePage.equalsIgnoreCase("424") ||
					codePage.equalsIgnoreCase("803")) {
				isBidi = true;
			}
		}
		return isBidi;
	}
	
	public void fieldEntered(FieldInfoEvent event) {
		// Needs the display info to be set by a prior update; does nothing while field information
		// is hidden.
		if (displayInfo.isFieldInfoVisible()) {
			if (event != null && event.getFieldInfo() != null && event.getFieldInfo().getAttributes() != null) {
				List descs = event.getFieldInfo().getAttributes();
				StringBuffer sb = new StringBuffer();
				Iterator it = descs.iterator();
				while(it.hasNext()) {
					// Each attribute is looked up by its string form in the runtime bundle and
					// joined with ", ", e.g. two attributes give "A, B".
					sb.append(runtimeResourceBundle.getString(it.next().toString()));
					if (it.hasNext())
						sb.append(", ");
				}
				fieldInfoItem.update(sb.toString()); // set it into status manager
			} else {
				fieldInfoItem.update(""); // clear display of status manager.
			}
		}
		
	}
	// the field information is cleared when the cursor leaves the field
	public void fieldExited(FieldInfoEvent event) {
		// Clears the text only while the item is visible.
		if ( fieldInfoItem.isVisible()) {
			fieldInfoItem.setText(""); // clear display of status manager.
		}	
	}
}
