/*
 * Builds a JFace dialog for editing one text replacement rule: the source text, the match options,
 * and a replacement that is either HTML or text typed into an editor, or an image chosen in a
 * selector. createDialogArea builds the widgets and wires every listener to this object. It then
 * calls loadDefaults, which copies the held TextReplacementPair into the widgets. refreshTRP
 * copies the widgets back into that same pair, either from okPressed after validation or from
 * getTextReplacementPair for other return codes. An optional read-only preview lets a text
 * selection become the source text, and an Insert drop-down opens a nested property dialog whose
 * generated button or link HTML is inserted into the replacement editor.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.DynamicPropertiesComposite;
import com.ibm.hats.studio.composites.ImageSelectorComposite;
import com.ibm.hats.studio.misc.AccessibilityHandler;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.transform.html.ButtonElement;
import com.ibm.hats.transform.html.LinkElement;
import com.ibm.hats.util.EmbeddedTagParser;
import com.ibm.hats.wtp.J2eeUtils;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ExtendedModifyEvent;
import org.eclipse.swt.custom.ExtendedModifyListener;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * A dialog to customize the Global Text Replacement feature in HATS.
 * 
 * @see com.ibm.hats.common.TextReplacementPair
 * @see com.ibm.hats.studio.composites.DynamicPropertiesComposite
 * 
 */
public class AddTextReplacementDialog extends Dialog implements
		FocusListener, SelectionListener, ExtendedModifyListener
{
    public static final String Copyright =
      "\u00a9 Copyright Example Vendor 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.AddTextReplacementDialog";


    /**
     * Window title, applied to the shell in configureShell.
     */
    private String title;
    /**
     * The pair being edited; refreshTRP writes into it in place. The constructors never leave it
     * null, but setTextReplacementPair stores whatever it is given, and loadDefaults then only
     * sets the radio buttons.
     */
    private TextReplacementPair myTRP;
    /**
     * When false, the three match-direction checkboxes are never created and stay null, so every
     * use of them is guarded by this flag, and refreshTRP stores fixed LTR-only values instead.
     */
    private boolean addBidiGUI;
    /**
     * When false, no Insert toolbar is built (insertBar and insertItem stay null), the first radio
     * is labelled as plain text, and makeColoredHTML does nothing.
     */
    private boolean allowHtmlReplacement;

    private IProject project;
    /**
     * Compared case-insensitively with "rtl"; together with addBidiGUI it picks the preview
     * orientation and turns on bidi reordering of preview selections.
     */
    private String screenDir;

    private Text fromText;
    private Button radioButtonHTML;
    private Button radioButtonImage;
    private StyledText htmlText;
    private ImageSelectorComposite imageSelectorComposite;
    private Button caseSensitiveButton;
    private Button regularExpressionButton;
    private Button matchLTRButton;
    private Button matchRTLButton;
    private Button matchReverseButton;

    /**
     * Created only when previewText was set before the dialog area was built; otherwise it stays
     * null, and widgetSelected's source comparisons simply never match it.
     */
    private StyledText previewTextField;
    /**
     * Read once in createDialogArea, so setPreviewText after that has no visible effect.
     */
    private String previewText;
    
    /**
     * Both stay null unless allowHtmlReplacement is true.
     */
    private ToolBar insertBar;
    private ToolItem insertItem;
    /**
     * Recreated every time the Insert drop-down opens; the fields hold the latest items so
     * widgetSelected can recognise their events.
     */
    private MenuItem insertButtonItem;
    private MenuItem insertLinkItem;

    /**
     * Constructor
     * @param parent The parent shell
     * @param project The project the dialog works on
     * @param title The dialog title
     * @param addBidiGUI True if the Bidi UI should be shown
     * @param allowHtmlReplacement True if HTML replacement should be shown
     */
    public AddTextReplacementDialog(Shell parent, IProject project, String title, boolean addBidiGUI, boolean allowHtmlReplacement) {
    	// Passes a null pair, so the main constructor builds the blank placeholder.
    	this(parent, project, title, null, addBidiGUI, allowHtmlReplacement);
    }

    /**
     * Constructor
     * @param parent The parent shell
     * @param project The project the dialog works on
     * @param title The dialog title
     * @param myTRP The TextReplacementPair to show
     * @param addBidiGUI True if the Bidi UI should be shown
     * @param allowHtmlReplacement True if HTML replacement should be shown
	 */
    public AddTextReplacementDialog(Shell parent, IProject project, String title, TextReplacementPair myTRP, boolean addBidiGUI, boolean allowHtmlReplacement) {
		super(parent);
        this.project = project;
    	this.title = title;
    	this.addBidiGUI = addBidiGUI;
        this.allowHtmlReplacement = allowHtmlReplacement;
        // Without a pair, a placeholder with empty from and to texts and no image is built, so
        // loadDefaults has values to show and refreshTRP always has an object to write into.
        if (myTRP != null) {
        	this.myTRP = myTRP;
        } else {
        	// dummy value
        	this.myTRP = new TextReplacementPair("", "", null, false, addBidiGUI, true, false, true); //$NON-NLS-1$ //$NON-NLS-2$
        }
	}
    
    /**
     * Sets the window title from the value given to the constructor.
     */
    public void configureShell(Shell newShell) {
        super.configureShell(newShell);    	
        newShell.setText(title);
    }

    /**
     * @see Dialog#createDialogArea(Composite parent)
     */
	public Control createDialogArea(Composite parent) {
    	// Two-column grid: labels or blank spacers in the first column, controls in the second;
    	// full-width rows use horizontalSpan 2.
    	Composite mainComposite = (Composite) super.createDialogArea(parent);
        
        GridLayout mainCompositeLayout = new GridLayout(2, false);
		mainCompositeLayout.verticalSpacing = 10;
        mainComposite.setLayout(mainCompositeLayout);
        GridData mainCompositeData = new GridData(GridData.FILL_BOTH);        
        mainComposite.setLayoutData(mainCompositeData);
        
        // Preview Replace Text Pair
        if(previewText != null){
	        // Preview rows span both columns and appear only when setPreviewText was called before
	        // the dialog opened.
	        Label desc = new Label(mainComposite, SWT.LEFT);
	        GridData labelGridData = new GridData(GridData.FILL_HORIZONTAL);
	        labelGridData.horizontalSpan = 2;
	        desc.setLayoutData(labelGridData);
	        desc.setText(HatsPlugin.getString("TEXT_REPLACE_PREVIEW_DESC"));
	        
	        // Read-only, so the user can only select text; selections are turned into source text
	        // in widgetSelected.
	        previewTextField = new StyledText(mainComposite, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER | SWT.MULTI | SWT.READ_ONLY);
			GridData previewData = new GridData(GridData.FILL_HORIZONTAL);
			previewData.widthHint = 500;
			previewData.heightHint = 100;
			previewData.horizontalSpan = 2;
			previewTextField.setLayoutData(previewData);
			previewTextField.setText(previewText);
			
			// Set direction on text box to match the screen direction
			if(addBidiGUI && screenDir!=null && screenDir.equalsIgnoreCase("rtl"))
				previewTextField.setOrientation(SWT.RIGHT_TO_LEFT);	
			else
				previewTextField.setOrientation(SWT.LEFT_TO_RIGHT);
			
			// widgetSelected copies any new, non-empty selection from the preview into fromText.
			previewTextField.addSelectionListener(this);
			InfopopUtil.setHelp(previewTextField, "com.ibm.hats.doc.hats1555");
	        
	        // Accessibility Handler
	        AccessibilityHandler accHandler = new AccessibilityHandler(previewTextField.getAccessible());
	        accHandler.setAccessibleName(AccessibilityHandler.disableMnemonic(HatsPlugin.getString("TEXT_REPLACE_PREVIEW_DESC")));
        }
                	
        // Source text
        createLabel(mainComposite, HatsPlugin.getString("TEXT_REPLACE_DIALOG_SRC"));
        // The source text field is always left-to-right, whatever the screen direction is.
        fromText = new Text(mainComposite, SWT.SINGLE | SWT.BORDER | SWT.LEFT_TO_RIGHT);
        GridData fromTextData = new GridData(GridData.FILL_HORIZONTAL);
        fromTextData.widthHint = 100;
        fromText.setLayoutData(fromTextData);
        InfopopUtil.setHelp(fromText, "com.ibm.hats.doc.hats1142");

        // A blank label fills the first column so the checkbox lands in the second; every checkbox
        // row below uses the same pattern.
        createLabel(mainComposite, "");
        caseSensitiveButton = new Button(mainComposite, SWT.CHECK);
        caseSensitiveButton.setText(HatsPlugin.getString("TEXT_REPLACE_DIALOG_CASE_SENSITIVE"));
        InfopopUtil.setHelp(caseSensitiveButton, "com.ibm.hats.doc.hats1144");

        createLabel(mainComposite, "");
        regularExpressionButton = new Button(mainComposite, SWT.CHECK);
        regularExpressionButton.setText(HatsPlugin.getString("TEXT_REPLACE_DIALOG_REGULAR_EXPRESSION"));
        InfopopUtil.setHelp(regularExpressionButton, "com.ibm.hats.doc.hats2802");

        // Only built when addBidiGUI is true; the fields stay null otherwise.
        if(addBidiGUI) {
            createLabel(mainComposite, "");
            matchLTRButton = new Button(mainComposite, SWT.CHECK);
            matchLTRButton.setText(HatsPlugin.getString("TEXT_REPLACE_DIALOG_MATCH_LTR"));
            InfopopUtil.setHelp(matchLTRButton, "com.ibm.hats.doc.hats1145");

            createLabel(mainComposite, "");
            matchRTLButton = new Button(mainComposite, SWT.CHECK);
            matchRTLButton.setText(HatsPlugin.getString("TEXT_REPLACE_DIALOG_MATCH_RTL"));
            InfopopUtil.setHelp(matchRTLButton, "com.ibm.hats.doc.hats1146");

            createLabel(mainComposite, "");
            matchReverseButton = new Button(mainComposite, SWT.CHECK);
            matchReverseButton.setText(HatsPlugin.getString("TEXT_REPLACE_DIALOG_SCREEN_REV"));
            InfopopUtil.setHelp(matchReverseButton, "com.ibm.hats.doc.hats1147");
        }

        // target text and image
        Label l = createLabel(mainComposite, "");
        // Spacer in the first column for the row that holds the replacement group.
        l.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));
        
        // Two-column group pairing each radio button with the editor beneath it; both editors span
        // both columns.
        Group toComposite = new Group(mainComposite, SWT.SHADOW_NONE);
        toComposite.setText(HatsPlugin.getString("TEXT_REPLACE_DIALOG_DST"));
        GridLayout toCompositeLayout = new GridLayout(2, false);
        toComposite.setLayout(toCompositeLayout);
		GridData toCompositeData = new GridData();
		toCompositeData.widthHint = 400;
        toComposite.setLayoutData(toCompositeData);
        
        radioButtonHTML = new Button(toComposite, SWT.RADIO | SWT.LEAD);
        GridData radioButtonHTMLData = new GridData();
        radioButtonHTMLData.horizontalSpan = 2;
        radioButtonHTML.setLayoutData(radioButtonHTMLData);
        // Same radio, different label: with HTML replacement off, the editor is offered as plain
        // text.
        if (allowHtmlReplacement) {
        	radioButtonHTML.setText(HatsPlugin.getString("TEXT_REPLACE_DIALOG_HTML_TEXT"));
        } else {
        	radioButtonHTML.setText(HatsPlugin.getString("TEXT_REPLACE_DIALOG_TEXT"));
        }
        InfopopUtil.setHelp(radioButtonHTML, "com.ibm.hats.doc.hats1134");
        
        // Pixels by which the editor under each radio is shifted right, so it reads as belonging
        // to that radio.
        int indent  = 15;

        if (allowHtmlReplacement) {
            // insert bar
            insertBar = new ToolBar(toComposite, SWT.FLAT);
            // The toolbar spans the group and is pushed to its trailing edge.
            GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.FILL_HORIZONTAL);
            data.horizontalSpan = 2;
            insertBar.setLayoutData(data);

        	// a bit of messing around to fake out an indented look
            ToolItem emptyToolItem = new ToolItem(insertBar, SWT.PUSH);
            // The disabled item carries a 10x10 image, so it takes up width in front of the Insert
            // drop-down but cannot be clicked.
            emptyToolItem.setImage(new Image(null, new Rectangle(10,10,10,10)));
            emptyToolItem.setEnabled(false);

            // Selecting this drop-down item reaches widgetSelected, which builds and shows the
            // Insert menu.
            insertItem = new ToolItem(insertBar, SWT.DROP_DOWN);
            insertItem.setText(HatsPlugin.getString("TEXT_REPLACE_DIALOG_INSERT"));
            insertItem.setImage(HatsPlugin.getImage("images/macroPrompt.gif"));
        }

        // Multi-line, wrapping, always left-to-right editor for the replacement; it is recoloured
        // after every edit through modifyText.
        htmlText = new StyledText(toComposite, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP | SWT.MULTI | SWT.LEFT_TO_RIGHT);
        GridData htmlTextData = new GridData(GridData.FILL_BOTH);
        htmlTextData.horizontalSpan = 2;
        htmlTextData.heightHint = 60;
        htmlTextData.horizontalIndent = indent;
        htmlText.setLayoutData(htmlTextData);
        InfopopUtil.setHelp(htmlText, "com.ibm.hats.doc.hats1135");

		//Accessibility Handler
		AccessibilityHandler accHandler = new AccessibilityHandler(htmlText.getAccessible());
		// Screen readers get the HTML text label as this editor's name, whatever the visible radio
		// label says.
		accHandler.setAccessibleName(HatsPlugin.getString("TEXT_REPLACE_DIALOG_HTML_TEXT"));

        radioButtonImage = new Button(toComposite, SWT.RADIO | SWT.LEAD);
        GridData radioButtonImageData = new GridData();
        radioButtonImageData.horizontalSpan = 2;
        radioButtonImage.setLayoutData(radioButtonImageData);
        radioButtonImage.setText(HatsPlugin.getString("TEXT_REPLACE_DIALOG_IMAGE"));
        InfopopUtil.setHelp(radioButtonImage, "com.ibm.hats.doc.hats1136");

        // The selector works against the given project; its value is a path without the
        // project-type prefix, which refreshTRP adds back.
        imageSelectorComposite = new ImageSelectorComposite(toComposite, SWT.NONE, project, 80);
        GridData data = new GridData();
        data.horizontalSpan = 2;
        data.horizontalIndent = indent;
        imageSelectorComposite.setLayoutData(data);
        
        // The tab list may only contain controls that exist, so there are four variants: with or
        // without the preview, with or without the bidi checkboxes; the replacement group is
        // always the last stop.
        if(addBidiGUI)
        {
	        if (previewTextField != null) {
	        mainComposite.setTabList(new Control[] { previewTextField,
													 fromText,
													 caseSensitiveButton,
													 regularExpressionButton,
													 matchLTRButton,matchRTLButton,
													 matchReverseButton,
													 toComposite });
        	} else {	           
	        mainComposite.setTabList(new Control[] { fromText,
													 caseSensitiveButton,
													 regularExpressionButton,
													 matchLTRButton,matchRTLButton,
													 matchReverseButton,
													 toComposite });
			}
        } else {
        	if (previewTextField != null) {
        		mainComposite.setTabList(new Control[] { previewTextField,
        												 fromText,
        												 caseSensitiveButton,
        												 regularExpressionButton,
        												 toComposite });
	        } else {	           
		        mainComposite.setTabList(new Control[] { fromText,
														 caseSensitiveButton,
														 regularExpressionButton,
														 toComposite });
			}
        }

        // Listeners are attached before values are loaded; loadDefaults then sets the first
        // enablement and colouring.
        addListeners();
        loadDefaults();

        return mainComposite;
	}
	/**
	 * Add the listeners
	 */
	private void addListeners() {
        // This dialog is the single listener for all these widgets; the handlers tell the events
        // apart by their source.
        radioButtonHTML.addSelectionListener(this);
		htmlText.addFocusListener(this);
		htmlText.addExtendedModifyListener(this);
        radioButtonImage.addSelectionListener(this);
        
        if (insertItem != null) {
            insertItem.addSelectionListener(this);
        }
	}

	/**
	 * Load defaults
	 */
	private void loadDefaults() {
		// Image mode is chosen when the pair has a non-null image name; otherwise the HTML or text
		// radio is selected.
		boolean isImageReplace = (myTRP != null && myTRP.getImageName() != null);
		radioButtonHTML.setSelection(!isImageReplace);
		radioButtonImage.setSelection(isImageReplace);
		if (myTRP == null) {
			return;
		}
		
		fromText.setText(myTRP.getFrom() != null ? myTRP.getFrom() : "");
		// In image mode the to text is not shown, so the editor starts empty.
		htmlText.setText(myTRP.getTo() != null && !isImageReplace ? myTRP.getTo() : "");
		makeColoredHTML(htmlText);
		
		// For example, in a project whose prefix is "../", the stored "../logo.gif" appears in the
		// selector as "logo.gif".
		imageSelectorComposite.setValue(resolveImageName(myTRP.getImageName()));
		caseSensitiveButton.setSelection(myTRP.isCaseSensitive());
		regularExpressionButton.setSelection(myTRP.isRegularExpression());
		if(addBidiGUI) {
			matchLTRButton.setSelection(myTRP.isMatchLTR());
			matchRTLButton.setSelection(myTRP.isMatchRTL());
			matchReverseButton.setSelection(myTRP.isMatchReverse());
		}
		// Must run after the radios are set, because it enables editors from the HTML radio's
		// state.
		setEnableStates();
	}
	
	/**
	 * Remove project prefix path from image name if it exists.
	 * 
	 * @param imageName the stored image name
	 * @return the image name without the project prefix path
	 */
	private String resolveImageName(String imageName){
		// A null name becomes an empty string, which the selector shows as no image.
		if( imageName == null)
			return "";
		
		// No project prefix is used for plug-in projects.
		if(StudioFunctions.isPluginProject(project))
			return imageName;
		
		// The prefix depends on the project type; see resolveImagePrefixPath.
		String projectHeader = resolveImagePrefixPath();
		
		// Only a leading prefix is removed: with "../", "../img/a.gif" becomes "img/a.gif", while
		// "img/a.gif" comes back unchanged.
		if( imageName.indexOf(projectHeader) != 0)
			return imageName;
		
		return imageName.substring(projectHeader.length());
		
	}
	
	/**
	 * Sets the textReplacementPair to be displayed
	 * @param myTRP
	 */
	public void setTextReplacementPair(TextReplacementPair myTRP) {
		// Reloads the widgets from the new pair, so the dialog area must already have been
		// created.
		this.myTRP = myTRP;
		loadDefaults();
	}
	

	/**
	 * @return TextReplacementPair
	 */
	public TextReplacementPair getTextReplacementPair() {
    	// After OK, okPressed has already copied the widgets into myTRP. For any other return
    	// code, the current widget values are copied in here while the widgets still exist.
    	if (getReturnCode() != OK && !fromText.isDisposed()) {
    		refreshTRP();
    	}
    	
		// The returned object is the same instance that was passed in or the placeholder, changed
		// in place; after Cancel the widgets are already disposed, so it comes back with the
		// values last loaded or refreshed.
		return myTRP;
	}
	
	/**
	 * Copies every widget value into myTRP; of to text and image, exactly one is set and the other
	 * becomes null.
	 */
	private void refreshTRP() {
		// update the TextReplacementPair
		myTRP.setFrom(fromText.getText());
		
		// The HTML radio decides the mode, so whatever was typed in the inactive editor is
		// dropped.
		if (radioButtonHTML.getSelection()) {
			myTRP.setTo(htmlText.getText());
			myTRP.setToImage(null);
		} else {
			// For other project types the prefix is added back: with a legacy portlet project,
			// "logo.gif" is stored as "<%=response.encodeURL('')%>/logo.gif", and otherwise as
			// "../logo.gif".
			if(StudioFunctions.isPluginProject(project))
				myTRP.setToImage(imageSelectorComposite.getValue());
			else
				myTRP.setToImage(resolveImagePrefixPath() + imageSelectorComposite.getValue());
				
			myTRP.setTo(null);
		}
		myTRP.setCaseSensitive(caseSensitiveButton.getSelection());
		myTRP.setRegularExpression(regularExpressionButton.getSelection());
		
		// Without the bidi UI the checkboxes do not exist, so the rule is fixed to match LTR only,
		// with no RTL or reversed matching.
		if (addBidiGUI) {
			myTRP.setMatchLTR(matchLTRButton.getSelection());
			myTRP.setMatchRTL(matchRTLButton.getSelection());
			myTRP.setMatchReverse(matchReverseButton.getSelection());
		} else {
			myTRP.setMatchLTR(true);
			myTRP.setMatchRTL(false);
			myTRP.setMatchReverse(false);
		}
	}

	/**
	 * Right-aligned label used both for captions and for blank spacers.
	 */
	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.RIGHT | SWT.HORIZONTAL);
		label.setText(text);
		return label;

	}

	public void okPressed() {
        // Only an exactly empty source is rejected; a source of spaces passes. The check runs
        // before refreshTRP, so a rejected OK leaves myTRP untouched.
        if(fromText.getText().equals(""))
        {
    		MessageDialog.openInformation(getShell(), HatsPlugin.getString("TEXT_REPLACE_DIALOG_ERROR"), HatsPlugin.getString("TEXT_REPLACE_DIALOG_ERROR_BLANK"));
			fromText.setFocus();
			return;        	
        }

        // The direction check below reads the refreshed pair, so if it fails myTRP already holds
        // the edits while the dialog stays open.
        refreshTRP();

        // ensure that at least one of "Match LTR" and "Match RTL" is selected
		if (addBidiGUI) {
			// At least one of Match LTR and Match RTL must be ticked; with neither, the dialog
			// shows a message and stays open.
			if (!myTRP.isMatchLTR() && !myTRP.isMatchRTL()) {
				 MessageDialog.openInformation(getShell(), HatsPlugin.getString("TEXT_REPLACE_DIALOG_ERROR"), HatsPlugin.getString("TEXT_REPLACE_DIALOG_ERROR_MATCH"));
				 return;
			}
		}
		
    	// Sets OK and closes directly; getTextReplacementPair then skips its own refresh and
    	// relies on the one above.
    	setReturnCode(OK);
    	close();
    }

	/**
	 * Selects all text when focus arrives on a plain Text widget; other sources are ignored.
	 */
	public void focusGained(FocusEvent event) {
		if (event.getSource() instanceof Text) {
			((Text)event.getSource()).selectAll();				
		}
		
	}

	public void focusLost(FocusEvent event) {
		
	}

	/**
	 * Dispatches by event source: the radios toggle the editors, the preview feeds the source
	 * text, and the toolbar and menu items open the insert flow.
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == radioButtonHTML || event.getSource() == radioButtonImage) {
			setEnableStates();
        }
		// If displayed on the preview panel, make a update to the Replace Text 'From' Pair
		else if(event.getSource() == previewTextField) {
			// Empty selections and selections equal to the current source are skipped, so repeated
			// selection events do not rewrite fromText.
			if(!previewTextField.getSelectionText().equals(fromText.getText())&& !previewTextField.getSelectionText().equals(""))
			{
				String str = previewTextField.getSelectionText();
				// Line breaks become spaces: selecting "ABC\nDEF" across two preview lines gives
				// "ABC DEF".
				str = str.replace('\n', ' ');
				
				// In RTL, update the Replace Text pair with the selected RTL text
				if(addBidiGUI && screenDir!=null && screenDir.equalsIgnoreCase("rtl")) {
					// For RTL screens the selection is converted to visual order and then back to
					// logical order with HatsBIDIServices before it becomes the source text.
					HatsBIDIServices hatsBidi = new HatsBIDIServices();
					str = hatsBidi.convertLogicalToVisual(str, false, true);
					str = hatsBidi.convertVisualToLogical(str, true, true);
				}
				fromText.setText(str);
			}
		}	
		else if (event.getSource() == insertItem) {
			createInsertMenu(event);
		}
		else if (event.getSource() == insertButtonItem) {
			createInsertButton();
		}
		else if (event.getSource() == insertLinkItem) {
			createInsertLink();
		}
	}
	
	// Shows the 'Insert' drop-down menu
	public void createInsertMenu(SelectionEvent event)
	{
	    // A new menu is built on every click, positioned at the event point converted from toolbar
	    // coordinates to display coordinates.
	    Menu menu = new Menu(insertItem.getParent());
	    
	    Point pt = new Point(event.x, event.y);
	    pt = insertItem.getParent().toDisplay(pt);
	    insertItem.getBounds();

	    // Both items report back to widgetSelected, which opens the matching insert dialog.
	    insertButtonItem = new MenuItem(menu, SWT.NONE);
	    insertButtonItem.setText(HatsPlugin.getString("TEXT_REPLACE_DIALOG_INSERT_BUTTON"));
	    insertButtonItem.addSelectionListener(this);

	    insertLinkItem = new MenuItem(menu, SWT.NONE);
	    insertLinkItem.setText(HatsPlugin.getString("TEXT_REPLACE_DIALOG_INSERT_LINK"));
	    insertLinkItem.addSelectionListener(this);

	    menu.setLocation(pt.x, pt.y);
	    menu.setVisible(true);       
	}
	
	/**
	 * Opens InsertDialog over a button property supplier; on OK the generated HTML is inserted
	 * into htmlText at the caret, and the resulting edit recolours the text.
	 */
	public void createInsertButton() {
		InsertButtonProperties insertButton = new InsertButtonProperties();
	    InsertDialog dialog = new InsertDialog(getShell(), HatsPlugin.getString("TEXT_REPLACE_DIALOG_TITLE_INSERT_BUTTON"), insertButton);
	    // On Cancel nothing is inserted.
	    if (dialog.open() == InsertDialog.OK)
			{
	    	Properties p = dialog.getProperties();
				String generatedButton = insertButton.generateHTML(p);
				htmlText.insert(generatedButton);			
			}	
	}

	public void createInsertLink() {

		InsertLinkProperties insertLink = new InsertLinkProperties();
	    InsertDialog dialog = new InsertDialog(getShell(), HatsPlugin.getString("TEXT_REPLACE_DIALOG_TITLE_INSERT_LINK"), insertLink);
	    if (dialog.open() == InsertDialog.OK)
			{
	    	Properties p = dialog.getProperties();
				String generatedLink = insertLink.generateHTML(p);
				htmlText.insert(generatedLink);			
			}	
		
	}
	
	public void widgetDefaultSelected(SelectionEvent event) {
		
	}

	/**
	 * Recolours the whole editor after every change, so tag colouring always matches the current
	 * text.
	 */
	public void modifyText(ExtendedModifyEvent event) {
		if (event.getSource() == htmlText) {
			makeColoredHTML(htmlText);
		}
	}

	/**
	 * Colours the text from the segments returned by EmbeddedTagParser: tag segments red, all
	 * other segments in the default colour.
	 */
	private void makeColoredHTML(StyledText textBox) {
		if (allowHtmlReplacement) {
		EmbeddedTagParser tagParser = new EmbeddedTagParser(textBox.getText());
		String[] tagSegments = tagParser.getSegments();
		// One StyleRange per segment; the segments are laid end to end from offset 0.
		int numSegments = tagSegments.length;
		StyleRange[] styles = new StyleRange[numSegments];
		int segStart = 0;
		for (int i = 0; i < numSegments; i++) {
			Color textColor = null;
			if (tagParser.isTagSegment(i)) {
				textColor = getShell().getDisplay().getSystemColor(SWT.COLOR_RED);
			}
			// Offsets add up: segments of lengths 1, 3 and 1 give ranges starting at 0, 1 and 4
			// with those lengths.
			styles[i] = new StyleRange(segStart, tagSegments[i].length(), textColor, null);
			segStart = segStart + tagSegments[i].length();
		}
		
		// All existing styles are replaced in one call over the full text length.
		textBox.replaceStyleRanges(0, htmlText.getText().length(), styles);
		
	}
	}
	
	/**
	 * Must be called before the dialog opens; it decides whether the preview section exists.
	 */
	public void setPreviewText(String str) {
		previewText = str;
	}
	
	/**
	 * Used both when the dialog area is built and on each preview selection.
	 */
	public void setScreenDir(String dir) {
		screenDir = dir;
	}

	/**
	 * Property supplier for the insert dialog: one page holding caption, host key, a separator and
	 * a style class. Subclasses supply the default style, the help ids and the HTML generation.
	 */
	public static abstract class InsertActiveItemProperties implements ICustomPropertySupplier
	{
		public static final String PROPERTY_CAPTION = "caption";
		public static final String PROPERTY_KEY = "key";
		public static final String PROPERTY_STYLE_CLASS = "styleClass";
		
		public static final String HOST_KEY_ALTVIEW     = "[altview]";
		public static final String HOST_KEY_ATTN        = "[attn]";
		public static final String HOST_KEY_CLEAR       = "[clear]";
		public static final String HOST_KEY_ENTER       = "[enter]";
		public static final String HOST_KEY_HELP        = "[help]";
		public static final String HOST_KEY_PA1         = "[pa1]";
		public static final String HOST_KEY_PA2         = "[pa2]";
		public static final String HOST_KEY_PA3         = "[pa3]";
		public static final String HOST_KEY_PAGEUP      = "[pageup]";
		public static final String HOST_KEY_PAGEDN      = "[pagedn]";
		public static final String HOST_KEY_PRINT       = "[printhost]";
		public static final String HOST_KEY_SYSREQ      = "[sysreq]";
		public static final String HOST_KEY_RESET       = "[reset]";

		public static final String HOST_KEY_FIELD_EXIT  = "[fldext]";
		public static final String HOST_KEY_FIELD_PLUS  = "[field+]";
		public static final String HOST_KEY_FIELD_MINUS = "[field-]";

		public static final String HOST_KEY_PF1         = "[pf1]";
		public static final String HOST_KEY_PF2         = "[pf2]";
		public static final String HOST_KEY_PF3         = "[pf3]";
		public static final String HOST_KEY_PF4         = "[pf4]";
		public static final String HOST_KEY_PF5         = "[pf5]";
		public static final String HOST_KEY_PF6         = "[pf6]";
		public static final String HOST_KEY_PF7         = "[pf7]";
		public static final String HOST_KEY_PF8         = "[pf8]";
		public static final String HOST_KEY_PF9         = "[pf9]";
		public static final String HOST_KEY_PF10        = "[pf10]";
		public static final String HOST_KEY_PF11        = "[pf11]";
		public static final String HOST_KEY_PF12        = "[pf12]";
		public static final String HOST_KEY_PF13        = "[pf13]";
		public static final String HOST_KEY_PF14        = "[pf14]";
		public static final String HOST_KEY_PF15        = "[pf15]";
		public static final String HOST_KEY_PF16        = "[pf16]";
		public static final String HOST_KEY_PF17        = "[pf17]";
		public static final String HOST_KEY_PF18        = "[pf18]";
		public static final String HOST_KEY_PF19        = "[pf19]";
		public static final String HOST_KEY_PF20        = "[pf20]";
		public static final String HOST_KEY_PF21        = "[pf21]";
		public static final String HOST_KEY_PF22        = "[pf22]";
		public static final String HOST_KEY_PF23        = "[pf23]";
		public static final String HOST_KEY_PF24        = "[pf24]";
		
		/**
		 * Parallel to translatedKeys: index i of one matches index i of the other, so PF1 to PF24
		 * occupy indices 0 to 23 and Enter is index 24.
		 */
		public static final String[] keysList = new String[] {
	       	HOST_KEY_PF1, HOST_KEY_PF2, HOST_KEY_PF3, HOST_KEY_PF4, HOST_KEY_PF5, HOST_KEY_PF6, 
			HOST_KEY_PF7, HOST_KEY_PF8, HOST_KEY_PF9, HOST_KEY_PF10, HOST_KEY_PF11, HOST_KEY_PF12,HOST_KEY_PF13,
			HOST_KEY_PF14, HOST_KEY_PF15, HOST_KEY_PF16, HOST_KEY_PF17, HOST_KEY_PF18,
			HOST_KEY_PF19, HOST_KEY_PF20, HOST_KEY_PF21, HOST_KEY_PF22, HOST_KEY_PF23, HOST_KEY_PF24,
			HOST_KEY_ENTER, HOST_KEY_CLEAR, HOST_KEY_ATTN, HOST_KEY_SYSREQ,
			HOST_KEY_FIELD_EXIT, HOST_KEY_FIELD_PLUS, HOST_KEY_FIELD_MINUS, HOST_KEY_RESET,
			HOST_KEY_PRINT, HOST_KEY_PA1, HOST_KEY_PA2, HOST_KEY_PA3, HOST_KEY_PAGEUP, HOST_KEY_PAGEDN,
			HOST_KEY_ALTVIEW, HOST_KEY_HELP
		};
		
		/**
		 * Display labels from the plug-in bundle, in the same order as keysList.
		 */
		public static final String[] translatedKeys = new String[] {
			HatsPlugin.getString("Host_key_F1"), HatsPlugin.getString("Host_key_F2"), HatsPlugin.getString("Host_key_F3"), HatsPlugin.getString("Host_key_F4"), HatsPlugin.getString("Host_key_F5"),
			HatsPlugin.getString("Host_key_F6"), HatsPlugin.getString("Host_key_F7"), HatsPlugin.getString("Host_key_F8"), HatsPlugin.getString("Host_key_F9"), HatsPlugin.getString("Host_key_F10"), HatsPlugin.getString("Host_key_F11"), HatsPlugin.getString("Host_key_F12"), HatsPlugin.getString("Host_key_F13"),
			HatsPlugin.getString("Host_key_F14"), HatsPlugin.getString("Host_key_F15"), HatsPlugin.getString("Host_key_F16"), HatsPlugin.getString("Host_key_F17"), HatsPlugin.getString("Host_key_F18"),
			HatsPlugin.getString("Host_key_F19"), HatsPlugin.getString("Host_key_F20"), HatsPlugin.getString("Host_key_F21"), HatsPlugin.getString("Host_key_F22"), HatsPlugin.getString("Host_key_F23"), HatsPlugin.getString("Host_key_F24"),
			HatsPlugin.getString("Host_key_Enter"), HatsPlugin.getString("Host_key_Clear"), HatsPlugin.getString("Host_key_Attention"), HatsPlugin.getString("Host_key_System_request"),
			HatsPlugin.getString("Host_key_Field_exit"), HatsPlugin.getString("Host_key_Field_plus"), HatsPlugin.getString("Host_key_Field_minus"), HatsPlugin.getString("Host_key_Reset"),
			HatsPlugin.getString("Host_key_Print"), HatsPlugin.getString("Host_key_PA1"), HatsPlugin.getString("Host_key_PA2"), HatsPlugin.getString("Host_key_PA3"), HatsPlugin.getString("Host_key_Page_up"), HatsPlugin.getString("Host_key_Page_down"),
			HatsPlugin.getString("Host_key_Alt_view"), HatsPlugin.getString("Host_key_Help")
		}; 
		
		/**
		 * Maps a displayed label back to its key token by index. Null gives "", empty stays empty,
		 * and unmatched input such as a typed "[pf3]" passes through unchanged.
		 */
		public static String getKeyValue(String key){
			if (key == null) return "";
			if (key.equals("")) return key;
			// The first matching label wins, and the length check keeps the lookup inside
			// keysList.
			for(int i = 0; i<translatedKeys.length; i++){
				if(key.equals(translatedKeys[i]))
					if(keysList.length>i)
						return keysList[i];
			}
			return key;
		}
		/**
		 * The reverse of getKeyValue: from a token such as "[enter]" to its display label, with
		 * the same null, empty and unmatched handling.
		 */
		public static String getTranslatedText(String key){
			if (key == null) return "";
			if (key.equals("")) return key;
			for(int i = 0; i<keysList.length; i++){
				if(key.equals(keysList[i]))
					if(translatedKeys.length>i)
						return translatedKeys[i];
			}
			return key;
		}		
    		  		
		abstract String getStyle();
		abstract String getStyleHelp();
		abstract String getActionHelp();
		abstract String getCaptionHelp();
		abstract String generateHTML(Properties p);
		
		public Class getCustomComposite()
		{
			return null;
		}
		
		/**
		 * Caption property labelled from the bundle's CAPTION key, with an empty default and the
		 * subclass's help id.
		 */
		HCustomProperty getCaption(ResourceBundle bundle)
		{
			return HCustomProperty.new_String(PROPERTY_CAPTION, bundle.getString("CAPTION"), false, null, "", null, getCaptionHelp());
		}

		HCustomProperty getKey(ResourceBundle bundle)
		{
			// The choices are the translated labels, and the default is index 24, the Enter label;
			// generateHTML maps the chosen label back to a token.
			return HCustomProperty.new_String(PROPERTY_KEY, bundle.getString("ACTION_KEY2"), false, translatedKeys, translatedKeys[24],null ,getActionHelp());
		}

		HCustomProperty getStyleClass(ResourceBundle bundle)
		{
			return HCustomProperty.new_String(PROPERTY_STYLE_CLASS, bundle.getString("STYLE_CLASS"), false, null, getStyle(), null, getStyleHelp());
		}
		public int getPropertyPageCount()
		{
			return 1;
		}

		/**
		 * Returns the same four entries whatever the page number or incoming properties are, which
		 * matches the single page reported above.
		 */
		public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle)
		{
			Vector v = new Vector();
	        v.add(getCaption(bundle));
	        v.add(getKey(bundle));
	        v.add(HCustomProperty.new_Separator());
	        v.add(getStyleClass(bundle));
	        return v;
		}

	
		/**
		 * Provides no default values.
		 */
		public Properties getDefaultValues(int iPageNumber)
		{
			return null;
		}
	}
	
	/**
	 * Builds the JavaScript call used by the generated button and link. Keys starting with "[pf"
	 * use form id "hatsportletid", all others "HATSForm": "[pf3]" gives
	 * "ms('[pf3]','hatsportletid');", and "[enter]" gives "ms('[enter]','HATSForm');".
	 */
	private static String msCommand(String key){
		String formId = "HATSForm";
		if (key.startsWith("[pf")) {
			formId = "hatsportletid";
		}
		return "ms('"+key+"','"+formId+"');";
	}
	/**
	 * Supplies the HATSBUTTON style default and the button help ids, and renders the entered
	 * properties as a button element.
	 */
	private static class InsertButtonProperties extends InsertActiveItemProperties
	{
		String getStyle()
		{
			return "HATSBUTTON";
		}
		
		String getCaptionHelp()
		{
			return "com.ibm.hats.doc.hats2703";
		}
		String getActionHelp()
		{
			return "com.ibm.hats.doc.hats2704";
		}
		String getStyleHelp()
		{
			return "com.ibm.hats.doc.hats2705";
		}
		
		/**
		 * Caption, style class and key come from the properties collected by InsertDialog; the key
		 * label is turned back into a token before it is used.
		 */
		String generateHTML(Properties p)
		{
			ButtonElement button = new ButtonElement();
			// In mirrored mode the caption is treated as Arabic-screen text and reordered, logical
			// to visual and back, before it becomes the button value.
			if (StudioFunctions.isMirroredHATS()) {
				String str = p.getProperty(PROPERTY_CAPTION);
				HatsBIDIServices hatsBidi = new HatsBIDIServices(); 
				if (hatsBidi != null) {
					hatsBidi.setArabicScreen(true);
					str = hatsBidi.convertLogicalToVisual(str, false, true, false);
					str = hatsBidi.convertVisualToLogical(str, true, true, true); 
				}
				button.setValue(str);
			} else {

				button.setValue(p.getProperty(PROPERTY_CAPTION));
			}
			button.setClassName(p.getProperty(PROPERTY_STYLE_CLASS));
			// The same token drives both the onclick call and the name attribute.
			String key = getKeyValue(p.getProperty(PROPERTY_KEY));
			button.setOnClick(msCommand(key));
			button.setAttribute("accesskey", "HATSForm");
			button.setAttribute("name", key);
			return button.render();
		}
	}

	/**
	 * Link counterpart of InsertButtonProperties, with the HATSLINK style default and its own help
	 * ids.
	 */
	private static class InsertLinkProperties extends InsertActiveItemProperties
	{
		String getStyle()
		{
			return "HATSLINK";
		}
		
		String getCaptionHelp()
		{
			return "com.ibm.hats.doc.hats2706";
		}
		
		String getActionHelp()
		{
			return "com.ibm.hats.doc.hats2707";
		}
		
		String getStyleHelp()
		{
			return "com.ibm.hats.doc.hats2708";
		}
		
		/**
		 * Same steps as the button version, but the caption becomes the link content and the ms
		 * call goes into a javascript: href.
		 */
		String generateHTML(Properties p)
		{
			LinkElement link = new LinkElement();
			if (StudioFunctions.isMirroredHATS()) {
				String str = p.getProperty(PROPERTY_CAPTION);
				HatsBIDIServices hatsBidi = new HatsBIDIServices(); 
				if (hatsBidi != null) {
					hatsBidi.setArabicScreen(true);
					str = hatsBidi.convertLogicalToVisual(str, false, true, false);
					str = hatsBidi.convertVisualToLogical(str, true, true); 
				}
				link.setContent(str);
			} else {
			link.setContent(p.getProperty(PROPERTY_CAPTION));
			}
			link.setClassName(p.getProperty(PROPERTY_STYLE_CLASS));
			String key = getKeyValue(p.getProperty(PROPERTY_KEY));
			link.setHref("javascript:" + msCommand(key));
			link.setAttribute("accesskey", "HATSForm");
			link.setAttribute("name", key);
			// Returns the start tag followed by the end tag, so the inserted text is a complete
			// element.
			return link.render() + link.renderEndTag();
		}
	}
	
	/**
	 * Small modal dialog that shows a DynamicPropertiesComposite for a supplier and keeps the
	 * values entered when OK is pressed.
	 */
	private static class InsertDialog extends Dialog
	{
		/**
		 * The supplier defines which properties the composite shows.
		 */
		private ICustomPropertySupplier supplier = null;
		private Properties properties;	
		private DynamicPropertiesComposite dynaComposite;
		private String title;
		
	    public InsertDialog(Shell parentShell, String title, ICustomPropertySupplier supplier) {
	        super(parentShell);
	        	this.title = title;
		  	this.supplier = supplier;
	    }
	    
	    public void configureShell(Shell newShell) {
	        super.configureShell(newShell);
	        newShell.setText(title);
	  }

	    protected Control createDialogArea(Composite parent) {
	        Composite main = new Composite(parent, SWT.NONE);
	        main.setLayout(new GridLayout(1, false));
	        main.setLayoutData(new GridData(GridData.FILL_BOTH));
            // Starts from an empty Properties object, so fields begin at the supplier's declared
            // defaults.
            dynaComposite = new DynamicPropertiesComposite(main, supplier, new Properties(), 1);
	        GridData data = new GridData(GridData.FILL_BOTH);
	        dynaComposite.setLayoutData(data);
	        return main;
	    }

	    
	    /**
	     * Reads the values before super.okPressed closes the dialog, while the composite still
	     * exists.
	     */
	    protected void okPressed() {
            properties = dynaComposite.getProperties();
	    	super.okPressed();
	    }
	    
	    /**
	     * Null unless the dialog was closed with OK.
	     */
	    public Properties getProperties() {
	    	return properties;
	    }
	}
 /**
  * 
  * @return A relative path to resolve a image in a project
  */
	private String resolveImagePrefixPath(){
		
		// The legacy portlet check comes first; plug-in projects use no prefix, and every other
		// project uses "../".
		if(J2eeUtils.isLegacyPortletProject(project))
			return "<%=response.encodeURL('')%>/";
		else if(StudioFunctions.isPluginProject(project))
			return "";
		else
			return "../";
	}
	
	/**
	 * Enables either the HTML editor and Insert item or the image selector, following the HTML
	 * radio.
	 */
	private void setEnableStates()
	{
		// The radios live in one group, so one selection state is enough to decide both sides.
		boolean htmlReplacement = radioButtonHTML.getSelection();
		htmlText.setEnabled(htmlReplacement);
		if (insertItem != null) {
			insertItem.setEnabled(htmlReplacement);
		}
		imageSelectorComposite.setEnabled(!htmlReplacement);
		
		// The disabled editor gets widget background and shadow colours so it visibly reads as
		// inactive, and list colours again when it is re-enabled.
		if (htmlReplacement)
		{
			htmlText.setBackground(htmlText.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
			htmlText.setForeground(htmlText.getDisplay().getSystemColor(SWT.COLOR_LIST_FOREGROUND));
		}
		else
		{
			htmlText.setBackground(htmlText.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
			htmlText.setForeground(htmlText.getDisplay().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
		}
	}

}
