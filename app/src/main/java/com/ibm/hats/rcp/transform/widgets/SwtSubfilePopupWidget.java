/*
 * Gives each action input field of a subfile a launcher (an image button, a text button or a
 * hyperlink) that opens a popup list built from the subfile's action items. The chosen value is
 * written into the field, and with auto-submit and a session service an Enter is sent.
 * initSettings reads the launcher settings on top of the superclass settings.
 * createActionInputControl then builds the list items, converting captions on BiDi code pages and
 * setting the shared isBIDI and listStyleRTL flags, and wires one SwtSubfilePopupLauncherSL per
 * launcher. getCustomProperties describes the editable settings, using the same keys and default
 * values.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.SpreadsheetCommon;
import com.ibm.hats.rcp.transform.ListItem;
import com.ibm.hats.rcp.transform.SwtBiDiFactory;
import com.ibm.hats.rcp.transform.SwtTransformationFunctions;
import com.ibm.hats.rcp.transform.context.RcpContextAttributes;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.dialogs.PopupListDialog;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;

public class SwtSubfilePopupWidget extends AbstractSwtSubfileWidget {

	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
    /** The Constant CLASS_NAME. */
    public static final String CLASS_NAME = "com.ibm.hats.rcp.transform.widgets.SwtSubfilePopupWidget";//$NON-NLS-1$

	// Launcher Types
    
    /** The launcher type. */
    String launcherType;
    
    /** The launcher caption. */
    String launcherCaption;
    
    /** The image filename. */
    String imageFilename;
	
	/** The shell caption. */
	String shellCaption;

	/** The instructions. */
	String instructions;
	
	/** A flag used to track if the list for this widget is to be displayed in RTL mode. */
	private boolean listStyleRTL = false;
	
	
    /**
	 * Instantiates a new swt subfile popup widget.
	 * 
	 * @param componentElements
	 *            the component elements
	 * @param settings
	 *            the settings
	 */
	public SwtSubfilePopupWidget(ComponentElement[] componentElements, Properties settings) {
		super(componentElements, settings);
	}
	
	static {
		// These keys go into the static defaults table, so they are shared by every instance;
		// initSettings and createLauncherImage fall back to them when a key is missing from
		// settings, and getCustomProperties shows some of them as initial values.
		defaults.put("shellCaption", "");
		defaults.put("instructions", "Select an option:");


		defaults.put("launcherType", "IMAGE");
		defaults.put("launcherCaption", "Values");
		defaults.put("launcherImage", "images/validValues.gif");
	}
	
    /**
     * Listens to the launcher button or link and opens a popup list whose
     * selected value is copied into the target control.
     */
    class SwtSubfilePopupLauncherSL implements SelectionListener, IHyperlinkListener {		

		/** The control that receives the selected value. */
		Control targetControl;
		
		/** The list items. */
		ListItem[] listItems;		
		/**
		 * Stays null when the context is not an RcpContextAttributes, and in that case the popup
		 * never sends Enter even if autoSubmit is on.
		 */
		final ISessionService sessionService;
		
		/** Set when the captions in listItems have already been converted for BiDi. */
		boolean captionsConverted = isBIDI;
		
		/**
		 * Instantiates a new swt subfile popup launcher sl.
		 * 
		 * @param tcon
		 *            the tcon
		 * @param litems
		 *            the litems
		 */
		public SwtSubfilePopupLauncherSL(Control tcon, ListItem[] litems) {
			this.targetControl = tcon;
			this.listItems = litems;
			// The session service is captured once, when the listener is built, so a later change
			// of contextAttributes does not reach an existing launcher.
			if (contextAttributes instanceof RcpContextAttributes) {
				sessionService = ((RcpContextAttributes)contextAttributes).getSessionService();
			} else {
				sessionService = null;
			}
		}

		/**
		 * Handle item selected.
		 * 
		 * @param targetControl
		 *            the target control
		 * @param selectedItems
		 *            the selected items
		 */
		protected void handleItemSelected(Control targetControl, ListItem[] selectedItems) {
			// Only a Text target is filled, and only the first selected item is used, so the
			// caller must pass a non-empty array; selecting all and focusing lets the user see the
			// new value and type over it at once.
			if (targetControl instanceof Text) {
				Text targetTextControl = (Text)targetControl;
				targetTextControl.setText(selectedItems[0].getValue());
				targetTextControl.selectAll();
				targetTextControl.setFocus();
			}
		}
		
		/**
		 * A default selection (such as Enter on the button) is ignored, so only a plain click or
		 * link activation opens the popup.
		 */
		public void widgetDefaultSelected(SelectionEvent event) {}
		
		public void linkEntered(HyperlinkEvent e) {}
		
		public void linkExited(HyperlinkEvent e) {}
		
		/**
		 * Button clicks and hyperlink activations both end in linkOrButtonActivated, so the two
		 * launcher kinds behave the same.
		 */
		public void widgetSelected(SelectionEvent event) {
			linkOrButtonActivated(event);
		}
		public void linkActivated(HyperlinkEvent e) {
			linkOrButtonActivated(e);
		}
		
		/**
		 * Opens the popup list and copies the selected value into the target control.
		 * 
		 * @param event
		 *            the event
		 */
		public void linkOrButtonActivated(TypedEvent event) {
			// The dialog is parented to the field's shell; if there is none, the active workbench
			// window's shell is used instead.
			Shell shell = targetControl.getShell();
			if (shell == null)
				shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			
			// Bidi codepages get their captions converted before display
			int codePage = contextAttributes.getCodePage();
			// Captions are converted only if createActionInputControl or an earlier open has not
			// already converted them.
			if (!captionsConverted && (codePage == 424 || codePage == 420 || codePage == 803)) {
				// Only the presence of the dirText key is checked, not its value, and the result
				// is passed to convertBidi for every caption.
				boolean isDirText = settings.containsKey("dirText");
				for (int i = 0; i < listItems.length; i ++) {
					listItems[i].setCaption(SwtBiDiFactory.convertBidi(listItems[i].getCaption(), contextAttributes, isDirText));
				}
				// listItems is the same array on every open, so this flag stops captions from
				// being converted a second time when the popup is launched again.
				captionsConverted = true;
			}
				
			
			final PopupListDialog dialog = new PopupListDialog(shell, shellCaption, instructions, false, listItems, controlOrientation());
			// The list is switched to right-to-left only when BiDi is active and at least one
			// action item asked for an RTL list in createActionInputControl.
			if (isBIDI && listStyleRTL){
				dialog.setListDirectionRTL();
			}
			// Cancelling, closing the dialog or confirming with nothing selected leaves the field
			// untouched; Enter is sent only after the value has been written.
			if (dialog.open() == Dialog.OK) {
				if (targetControl instanceof Text) {
					if (dialog.getSelectedItems().length > 0) {
						handleItemSelected(targetControl, dialog.getSelectedItems());
						if (autoSubmit && sessionService != null) {
							sessionService.sendEnter();
						}
					}
				}
			}		
		}
    }
    
    /**
     * Inits the settings.
     */
    protected void initSettings() {
        // The superclass settings are read first, and launcherType gets a non-null default here,
        // which createActionInputControl relies on when it compares it.
        super.initSettings();
        
        //hyperlink or button or image
        launcherType = CommonScreenFunctions.getSettingProperty_String(settings,
                "launcherType", defaults.getProperty("launcherType"));
        
        launcherCaption = CommonScreenFunctions.getSettingProperty_String(settings, "launcherCaption", defaults.getProperty("launcherCaption"));
        
        imageFilename= CommonScreenFunctions.getSettingProperty_String(settings, "launcherImage", defaults.getProperty("launcherImage"));
        
        instructions= CommonScreenFunctions.getSettingProperty_String(settings, "instructions", defaults.getProperty("instructions"));
    }
    
    /**
     * Gets the shell caption.
     * 
     * @return the shell caption
     */
    protected String getShellCaption() {
        // Passing null as the default lets a missing key and a blank value be handled together
        // below.
        String caption = CommonFunctions.getSettingProperty_String(settings,
                "shellCaption", null);

        
        // A blank or missing caption is replaced by the application's name; for example
        // shellCaption "  " with an application named Orders yields "Orders". If there is no
        // application, the blank or null value is returned as it is.
        if (caption == null || caption.trim().equals("")) { //$NON-NLS-1$
            //try to use the application name if present
            Application app = (Application) contextAttributes
                    .get("application");
            if (app != null) {
                caption = app.getName();
            }
        }
        return caption;
    }    
        
	/**
	 * Creates the input field together with the launcher that opens the popup list.
	 */
	protected Control createActionInputControl(Composite parent, FieldComponentElement fce){
		// The point holds the average character width (x) and height (y) in pixels; 8 by 16 is
		// used when the font cannot be measured.
		Point fontSizeInfo = RcpUiUtils.getFontDimensions(parent);

		// If we didn't get any font size info, then make it up
		if (fontSizeInfo == null) {
			fontSizeInfo = new Point(8,16);
		}	
		Control newText;
		newText = elementFactory.createText(parent,fce);
		newText.setFont(defaultTableFont);

		final RowData rd = new RowData();
		// The text is sized by character count, for example a field of length 10 with 8-pixel
		// characters is 80 pixels wide.
		rd.width = fce.getLength()*fontSizeInfo.x;
		newText.setLayoutData(rd);
		// The data action list is used when present; otherwise the widget's general action list
		// supplies the popup items.
		ComponentElementList cel = (dataActionList == null) ? actionList : dataActionList;
			ListItem[] myListItems = new ListItem[cel.getElementCount()];
			for (int i = 0; i < cel.getElementCount(); i ++) {
				// Every element is cast to ListItemComponentElement, and each becomes a ListItem
				// of caption (shaped by captionType), stored value and default flag.
				ListItemComponentElement myLice = (ListItemComponentElement)cel.getElement(i);
				myListItems[i] = new ListItem(HTMLElementFactory.getCaption(myLice, captionType), myLice.getItem(), myLice.isDefault());
				
				// On BiDi code pages the widget is marked BiDi, and once any item asks for an RTL
				// list, listStyleRTL stays true for later items and for every launcher.
				if ( codepage == 424 || codepage == 420 || codepage == 803 ) {
					isBIDI = true;
					if((null != myLice) && myLice.isBidiSubFileRtlAction()){
						listStyleRTL = true;
					}
					boolean isDirText = settings.containsKey("dirText");
					// Captions are converted here, before any listener is built, so a listener
					// created below sees isBIDI true and does not convert them again on open.
					myListItems[i].setCaption(SwtBiDiFactory.convertBidi(myListItems[i].getCaption(), contextAttributes, isDirText));
				}
			}
			
	
			// The comparison ignores case, and any value other than IMAGE or LINK, including
			// BUTTON, falls through to a text button.
			if ( launcherType.equalsIgnoreCase("IMAGE")) {
				Button actionButton = new Button(parent, SWT.NULL);
				// The popup title is resolved here, just before the image launcher's listener is
				// created.
				shellCaption = getShellCaption();
				actionButton.addSelectionListener(new SwtSubfilePopupLauncherSL(newText, myListItems));
				actionButton.setFont(defaultTableFont);
				
				// The image can be null when it cannot be loaded; then the button gets no image
				// and does not affect the row height.
				final Image launcherImage = createLauncherImage(actionButton.getDisplay());
				if (launcherImage != null) {
					// SWT images hold native resources that garbage collection does not free, so
					// the image is disposed together with the button that shows it.
					actionButton.addDisposeListener(new DisposeListener() {
	
	                    public void widgetDisposed(DisposeEvent event) {
	                        if (launcherImage != null && !launcherImage.isDisposed()) {
	                            launcherImage.dispose();
	                        }    
	                    }
	                });
	    			actionButton.setImage(launcherImage);	
	    			// computeSize(-1, -1) asks for the preferred size (SWT.DEFAULT), and
	    			// tableItemHeight grows to the tallest launcher seen so far.
	    			tableItemHeight = Math.max(actionButton.computeSize(-1, -1).y, tableItemHeight);  
				}
			}
			else if ( launcherType.equalsIgnoreCase("LINK")) {
				// The factory's link is cast to a forms Hyperlink so that a hyperlink listener can
				// be attached.
				Hyperlink actionLink = (Hyperlink) elementFactory.createLink(parent);
				actionLink.setText(launcherCaption);
				actionLink.setFont(defaultTableFont);
				actionLink.addHyperlinkListener(new SwtSubfilePopupLauncherSL(newText, myListItems));				
			}
			else {
				Button actionButton = new Button(parent, SWT.NULL);
				actionButton.setText(launcherCaption);
				actionButton.setFont(defaultTableFont);
				actionButton.addSelectionListener(new SwtSubfilePopupLauncherSL(newText, myListItems));
	            tableItemHeight = Math.max(actionButton.computeSize(-1, -1).y, tableItemHeight);	            
			}
			// Packing after the text and launcher are added resizes the composite to fit both.
			parent.pack();
			
		// The composite holding both controls is returned, not the text field itself.
		return parent;
	}
	
    /**
     * Reads the image path from the launcherImage setting rather than from imageFilename,
     * resolving it against the resource folder and class loader; any exception is printed and null
     * is returned, and the caller owns and must dispose a returned image.
     */
    protected Image createLauncherImage(Display display){
    	Image ret = null;
        try{
        	// The image is looked up from settings, falling back to the launcherImage default.
        	final String imageFileName = CommonFunctions.getSettingProperty_String(settings, 
        			"launcherImage", defaults.getProperty("launcherImage"));
        	if (imageFileName != null) {
          		// createImage(true) makes JFace return its default missing-image picture instead
          		// of null when the file cannot be read.
          		ret = SwtTransformationFunctions.createImageDescriptor(display, imageFileName,
           			contextAttributes.getPathInfo().getResourceFolderPath().getAbsolutePath(),
           			contextAttributes.getClassLoader()).createImage(true);
        	}
         }
         catch (Exception ex){
         	ex.printStackTrace();
         }
    	 return ret;
    }
    
    public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle) {
    	// Logging failures, such as a missing hsrLogger, are swallowed so that the property list
    	// is still built.
    	if (ContextAttributes.anyLogging) {
    		try {
    			((Logger)contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "getCustomProperties", new Object[] {iPageNumber, properties, bundle}); //$NON-NLS-1$
    		} catch(Exception e) {}				
    	}
    	// The order in which properties are added here is the order in which they are listed.
    	Vector v = new Vector();
       	String CAPTION_SHOW_BOTH = bundle.getString("CAPTION_SHOW_BOTH");
   		String CAPTION_TYPE = bundle.getString("CAPTION_TYPE"); 
   		HCustomProperty c = null;
	
    	
    	// The two parallel arrays pair display labels with stored values (TOKEN, DESCRIPTION,
    	// BOTH), and BOTH is the default.
    	v.add(new HCustomProperty("subfileCaptionType", 4, CAPTION_TYPE, true, 
				new String[] { 
    				bundle.getString("CAPTION_SHOW_LEADING_TOKEN"),  //$NON-NLS-1$
    				bundle.getString("CAPTION_SHOW_DESCRIPTION"),  //$NON-NLS-1$
					CAPTION_SHOW_BOTH
				}, 
				new String[] { "TOKEN",  //$NON-NLS-1$
							   "DESCRIPTION",  //$NON-NLS-1$
							   "BOTH"}, "BOTH", null, "com.ibm.hats.doc.hats1133"));//$NON-NLS-1$
    	
    	
       	c = HCustomProperty.new_Boolean("subfileShowActions", bundle.getString("SUBFILE_SHOW_ACTIONS"),false, null, "com.ibm.hats.doc.hats2884"); //$NON-NLS-1$
   		// Showing actions can only be turned on when the caption type includes the token, that is
   		// TOKEN or BOTH.
   		c.setParent("subfileCaptionType");
   		c.setChildEnablementValues(new String[] {"TOKEN", "BOTH"}); //$NON-NLS-1$ //$NON-NLS-2$
    	v.add(c);
   
		v.add(HCustomProperty.new_Separator());
		
    	v.add(new HCustomProperty("subfileAutoSubmit", 14, bundle.getString("AUTO_SUBMIT_ON_SELECT"), true, null, null, "true", null, "com.ibm.hats.doc.hats2780")); //$NON-NLS-1$
		
		
    	c = HCustomProperty.new_Boolean("subfileShowSubmitButton", bundle.getString("SHOW_SUBMIT_BUTTON"),false, null, "com.ibm.hats.doc.hats1131"); //$NON-NLS-1$
		// The submit-button option depends on auto-submit but is not indented beneath it.
		c.setParent("subfileAutoSubmit");
		c.setIndentUnderParent(false);
		v.add(c);
		
		// The caption offers the localized Submit and Go texts, defaults to Submit, and applies
		// only when the submit button is shown.
		c = HCustomProperty.new_String("subfileSubmitButtonCaption", bundle.getString("SUBMIT_BUTTON_CAPTION"), false, new String[] {bundle.getString("SUBMIT_BUTTON"), bundle.getString("GO_BUTTON")},bundle.getString("SUBMIT_BUTTON"), null, "com.ibm.hats.doc.hats1132"); //$NON-NLS-1$
		c.setParent("subfileShowSubmitButton");
		v.add(c);
		
		v.add(HCustomProperty.new_Separator());
		
    	// The stored values IMAGE, BUTTON and LINK are the strings createActionInputControl
    	// compares against, with IMAGE as the default.
    	v.add(new HCustomProperty("launcherType", 
    							  4, 
    							  bundle.getString("POPUP_LAUNCHER_TYPE"), 
    							  false, 
    							  new String[] { bundle.getString("CALENDAR_LAUNCHER_TYPE_IMAGE"), bundle.getString("CALENDAR_LAUNCHER_TYPE_BUTTON"), bundle.getString("CALENDAR_LAUNCHER_TYPE_LINK")}, 
    							  new String[] { "IMAGE", "BUTTON", "LINK"}, 
    							  defaults.getProperty("launcherType"), null, "com.ibm.hats.doc.hats2795"));//$NON-NLS-1$
    	// The image file is enabled only for IMAGE and the caption only for BUTTON or LINK,
    	// matching which branch of createActionInputControl uses each.
    	c = new HCustomProperty("launcherImage", 22, bundle.getString("CALENDAR_IMAGE_FILENAME"), true, 
				null, null, defaults.getProperty("launcherImage"), null, "com.ibm.hats.doc.hats2796");//$NON-NLS-1$
    	c.setParent("launcherType");
    	c.setChildEnablementValues(new String[] {"IMAGE"});
    	v.add(c);
    	c = new HCustomProperty("launcherCaption", 0, bundle.getString("CAPTION3"), true, null, null, defaults.getProperty("launcherCaption"), null, "com.ibm.hats.doc.hats1324");//$NON-NLS-1$
    	c.setParent("launcherType");
    	c.setChildEnablementValues(new String[] {"BUTTON", "LINK"});
    	v.add(c);
    	
		v.add(HCustomProperty.new_Separator());
		// The label is given the name multiRow so that it can act as the parent key of the row
		// options below it.
		HCustomProperty multiRowHCP = HCustomProperty.new_Label(bundle.getString("SUBFILE_ROWS_PER_RECORD"));
		multiRowHCP.setName("multiRow");
		v.add(multiRowHCP);		
		HCustomProperty hp = HCustomProperty.new_Boolean("showAlternatingRowColors", bundle.getString("SHOW_ALTERNATE_ROW_COLORS"),false, null, null); //$NON-NLS-1$
		hp.setParent(multiRowHCP.getName());
   		v.add(hp);
		// The rows-per-record count accepts only integers above zero, defaults to 1 and is nested
		// under the alternating-colors option.
		c = HCustomProperty.new_IntGreaterZero("subfileNumberOfRowsPerRecord", bundle.getString("SUBFILE_NUMBER_OF_ROWS_PER_RECORD"), false, 1, null, "com.ibm.hats.doc.hats2855");//$NON-NLS-1$
    	c.setParent(hp.getName());
    	v.add(c);
    	v.add(HCustomProperty.new_String("highlightedRows", bundle.getString("HIGHLIGHTED_ROW"), false, null, "", null, "com.ibm.hats.doc.hats1390"));//$NON-NLS-1$
      	v.add(HCustomProperty.new_String("highlightedColumns", bundle.getString("HIGHLIGHTED_COLUMN"), false, null, "", null, "com.ibm.hats.doc.hats1392"));//$NON-NLS-1$
    	v.add(HCustomProperty.new_Boolean("showGridLines", bundle.getString("SHOW_GRID_LINES"), true, null, null)); //$NON-NLS-1$
    	v.add(HCustomProperty.new_Separator());
    	v.add(HCustomProperty.new_Enumeration("columnHeaderSource",bundle.getString("COLUMN_HEADER_SOURCE"),false,	new String[] { bundle.getString("CAPTION_EXTRACT"), bundle.getString("CAPTION_CUSTOM") },	
    			  new String[] { "COMPONENT",  "VALUE"},"COMPONENT", null, null));  	  	
    
    	// Custom header text is enabled only when the header source is VALUE.
    	HCustomProperty hcp = HCustomProperty.new_String("columnHeaders",bundle.getString("COLUMN_HEADERS"),false, null, "", null, null );  
    	hcp.setParent("columnHeaderSource");  
    	hcp.setChildEnablementValues(new String[]{"VALUE"}); 
    	v.add(hcp);
    	
    	v.add(HCustomProperty.new_Boolean("useClassicHeaderStyle",bundle.getString("SUBFILE_USE_CLASSIC_HEADER_STYLE"),false, null, null ));  
    	v.add(HCustomProperty.new_Boolean("trimHeaders",bundle.getString("TRIM_HEADERS"),false, null, "com.ibm.hats.doc.hats1391"));
    	v.add(HCustomProperty.new_Separator());
    	c = HCustomProperty.new_Boolean("preserveColors", bundle.getString("ENABLE_FOREGROUND_COLORS"), true, null, "com.ibm.hats.doc.hats1361");//$NON-NLS-1$
    	v.add(c);
    	v.add(HCustomProperty.new_Boolean("mapExtendedAttributes", bundle.getString("ENABLE_EXTENDED_ATTRIBUTES"), false, null, "com.ibm.hats.doc.hats1370")); //$NON-NLS-1$
    	v.add(HCustomProperty.new_Separator());
    	
    	c = HCustomProperty.new_Boolean("stripUnderlinesOnInputs", bundle.getString("STRIP_UNDERLINES_ON_INPUT"), false, null, "com.ibm.hats.doc.hats2798");//$NON-NLS-1$
    	v.add(c);
    	c =  HCustomProperty.new_Boolean("trimSpacesOnInputs", bundle.getString("TRIM_SPACES_ON_INPUT4"), false, null,"com.ibm.hats.doc.hats2801");//$NON-NLS-1$
    	v.add(c);
		v.add(HCustomProperty.new_Separator());
    	// SpreadsheetCommon appends its own spreadsheet properties to the same vector, using this
    	// class's defaults.
    	SpreadsheetCommon.drawStudioPropertiesForRCP(bundle, v, defaults);
		
		v.add(HCustomProperty.new_Separator());
		v.add(HCustomProperty.new_Boolean("overrideFont", bundle.getString("OVERRIDE_FONT"), false, null, "com.ibm.hats.doc.hats4744")); //$NON-NLS-1$
		// The font and the two colors are enabled only under their override switches, and their
		// initial values come from the defaults table.
		c = new HCustomProperty("font", 20, bundle.getString("FONT_LABEL"), false, null, null, defaults.getProperty("font"), null, "com.ibm.hats.doc.hats4745");//$NON-NLS-1$
		c.setParent("overrideFont");
		v.add(c);
		
		v.add(HCustomProperty.new_Boolean("overrideColor", bundle.getString("OVERRIDE_COLOR"), false, null, "com.ibm.hats.doc.hats4748")); //$NON-NLS-1$
		c = HCustomProperty.new_Color("foregroundColor", bundle.getString("FOREGROUND_COLOR_LABEL"), false, defaults.getProperty("foregroundColor"), null, "com.ibm.hats.doc.hats4749");//$NON-NLS-1$
		c.setParent("overrideColor");
		v.add(c);
		c = HCustomProperty.new_Color("backgroundColor", bundle.getString("BACKGROUND_COLOR_LABEL"), false, defaults.getProperty("backgroundColor"), null, "com.ibm.hats.doc.hats4750");//$NON-NLS-1$
		c.setParent("overrideColor");
		v.add(c);
        
        
   	  // The finished vector is logged on exit, and as on entry any logging failure is ignored.
   	  if (ContextAttributes.anyLogging) {
	    	try {
	    		((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "getCustomProperties", v); //$NON-NLS-1$
	    	} catch(Exception e) {}				
	    }
      return v;
    }


}
