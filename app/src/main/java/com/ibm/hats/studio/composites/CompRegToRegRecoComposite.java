/*
 * Builds the panel for a custom screen recognition that compares the text of two rectangular
 * host-screen regions with a relational operator. A host screen view sits in the left cell. The
 * right cell holds two tabs of start and end row and column fields, an operator combo, a
 * numeric-or-text choice, and optional and invert checkboxes. Dragging a selection on the host
 * view calls selectionChanged, which fills whichever tab is showing. Switching tabs calls
 * widgetSelected, which pushes that tab's coordinates back to the view and shows the region's
 * text. setScreenDescriptor parses an existing descriptor ID into the controls, and
 * getECLSDCustomID rebuilds the ID from them. The static EDIT_MODE flag is shared by every
 * instance and is read and reset by setCurrentHostVal1.
 */
package com.ibm.hats.studio.composites;

import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.rcp.ui.misc.VisualText;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.events.HostScreenListener;
import com.ibm.hats.studio.events.HostScreenMouseEvent;
import com.ibm.hats.studio.events.HostScreenSelectionEvent;
import com.ibm.hats.studio.misc.CustomScreenRecoParser;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.util.Util;

import java.text.MessageFormat;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * A panel to define a compare region to region custom screen recognition,
 * implemented as an SWT Composite object.
 */
public class CompRegToRegRecoComposite extends Composite implements
                                                         HostScreenListener,
                                                         ModifyListener,
                                                         SelectionListener{
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	public static final String CLASS_NAME =
		"com.ibm.hats.studio.composites.CompRegToRegRecoComposite";
	
	// 1 = logical, 0 = visual
	public static int EDIT_MODE = 1;

	/****************Display Parameters ***************************/
	private static final int TEXT_LIMIT = 3;
	/**
	 * Pixel width for each coordinate field; TEXT_LIMIT caps each field at three characters, so
	 * 999 is the largest coordinate that can be typed.
	 */
	private static final int TEXT_WIDTH_HINT = 24;
	private static final int FIELD_HEIGHT_HINT = 35;
	/**
	 * Pixel width hint for the two read-only fields that show the current text of each region.
	 */
	private static final int FIELD_WIDTH_HINT = 300;
	private static final int TERMINAL_HEIGHT_HINT = 336;
	private static final int TERMINAL_WIDTH_HINT = 560;
	/***************End of Display Parameters *********************/

	static final String[] Comparison = {"<", "<=", "=", ">=", ">"};

	/**
	 * Stays null until setScreenDescriptor receives a non-null descriptor, so getScreenDescriptor
	 * returns null before that.
	 */
	private ECLSDCustom myScreenDescriptor = null;

	/**
	 * Host screen view that both tabs share; each tab moves its selection to that tab's region,
	 * and its selection events drive selectionChanged.
	 */
	private HostScreenComposite hostComposite;

	// tab for the first region
	private TabFolder		 tabFolder;
	/**
	 * Labels for region 1, placed by initRegion1Composite; the *2 labels below are the matching
	 * set for region 2.
	 */
	private Label			 sRowLabel1,
							 sColLabel1,
							 eRowLabel1,
							 eColLabel1,
							 currentHostValLabel1;
	/**
	 * Region 1 coordinates held as text; the getters read an empty field as 0 and throw
	 * NumberFormatException for text that Integer.valueOf cannot parse.
	 */
	private Text			 sRowField1,
							 sColField1,
							 eRowField1,
							 eColField1,
							 currentHostValField1;

	// tab for the second region
	private Label			 sRowLabel2,
							 sColLabel2,
							 eRowLabel2,
							 eColLabel2,
							 currentHostValLabel2;
	/**
	 * Region 2 coordinates, read and written the same way as the region 1 fields.
	 */
	private Text			 sRowField2,
							 sColField2,
							 eRowField2,
							 eColField2,
							 currentHostValField2;
							
	// drop down combo for comparison
	private Combo			 compareCombo;
	/**
	 * numericButton and textButton are radio buttons in one group, so selecting one clears the
	 * other; caseButton only matters while textButton is selected.
	 */
	private Button			 numericButton,
							 textButton,
							 caseButton;

	// for attributes
	private Button			 optionalButton,
							 invertButton;
	/**
	 * Checkboxes that switch field highlighting on the host view; their states are stored in
	 * dialog settings so they persist.
	 */
	private Button  		 hiliteProtected,
							 hiliteInput,
							 hiliteHidden;
	private boolean         bHiliteChkBoxes;

	private final IPreferenceStore pstore = HatsPlugin.getDefault().getPreferenceStore();

	/**
	 * Constructor
	 * @param parent
	 */
	public CompRegToRegRecoComposite(Composite parent) {
		// Passes code page 37, which is not one of the three code pages initRegion1Composite tests
		// for, so both current-text fields are plain Text widgets.
		super(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		initGUI(37);
	}

	/**
	 * Constructor
	 * @param parent
	 * @param style
	 * @param codePage
	 */
	public CompRegToRegRecoComposite(Composite parent, int style, int codePage) {
		super(parent, style);
		// The caller's code page decides whether the current-text fields are VisualText widgets.
		initGUI(codePage);
	}

	/**
	 * UI creation is delegated to this method
	 */
	private void initGUI(int codePage){
		// CompRegToRegRecoComposite - main panel for compare region to region page
		GridLayout mainLayout = new GridLayout();
		mainLayout.marginHeight = 10;
		mainLayout.marginWidth = 10;
		// Two columns: the host view's scrolled composite fills the first cell and the recognition
		// controls fill the second. The highlight row created last wraps to a new row.
		mainLayout.numColumns = 2;
		mainLayout.makeColumnsEqualWidth = false;
		mainLayout.horizontalSpacing = 4;
		mainLayout.verticalSpacing = 4;
		this.setLayout(mainLayout);

		// scrolled composite to hold the host composite
		HScrolledComposite sc = new HScrolledComposite(this, SWT.H_SCROLL|SWT.V_SCROLL);
		// This scroller has a fixed size hint, so it scrolls the host view when the rendered
		// screen is larger than 560 by 336.
		sc.setLayout(new RowLayout());
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.CENTER;
		gridData.verticalAlignment = GridData.CENTER;
		gridData.widthHint = TERMINAL_WIDTH_HINT;   // 560
		gridData.heightHint = TERMINAL_HEIGHT_HINT; // 336;
		sc.setLayoutData(gridData);
		sc.setBackground(this.getBackground());

		// The host view must exist before createHiliteButtonGroup runs, because that method pushes
		// the saved highlight settings straight into it.
		hostComposite = new HostScreenComposite(sc, null, true, 8, true, false);
		sc.setContent(hostComposite);
		hostComposite.addHostScreenListener(this);
		hostComposite.setLayout(new GridLayout());
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalAlignment = GridData.CENTER;
		gridData.verticalAlignment = GridData.CENTER;
		hostComposite.setLayoutData(gridData);

		// CompRegToRegRecoComposite - composite for compare region to region page
		initRecoComposite(codePage);

		/** add listeners ***************************************/
		// listen to host screen events
		hostComposite.addHostScreenListener(this);

		// Tab changes reach widgetSelected, which reloads the newly shown region's text from the
		// host screen.
		tabFolder.addSelectionListener(this);

		// top, left, bottom, and right fields for region 1
		sRowField1.addVerifyListener(new IntegerVerifier(false, false));
		// Each coordinate field reports edits to modifyText; setScreenDescriptor and
		// selectionChanged detach these listeners while they write values themselves.
		sRowField1.addModifyListener(this);
		sColField1.addVerifyListener(new IntegerVerifier(false, false));
		sColField1.addModifyListener(this);
		eRowField1.addVerifyListener(new IntegerVerifier(true, false));
		eRowField1.addModifyListener(this);
		eColField1.addVerifyListener(new IntegerVerifier(true, false));
		eColField1.addModifyListener(this);
		// top, left, bottom, and right fields for region 2
		sRowField2.addVerifyListener(new IntegerVerifier(false, false));
		sRowField2.addModifyListener(this);
		sColField2.addVerifyListener(new IntegerVerifier(false, false));
		sColField2.addModifyListener(this);
		eRowField2.addVerifyListener(new IntegerVerifier(true, false));
		eRowField2.addModifyListener(this);
		eColField2.addVerifyListener(new IntegerVerifier(true, false));
		eColField2.addModifyListener(this);

		// numeric vs text
		numericButton.addSelectionListener(this);
		textButton.addSelectionListener(this);
		
		// Called last so that the highlight row is the third child of this two-column layout and
		// so that hostComposite already exists.
		createHiliteButtonGroup();
	}

	private void initRecoComposite(int codePage){

		// Second child of the main layout, so it lands in the right-hand cell beside the host
		// view; its single column stacks the instructions, tabs, comparison group and attributes
		// group.
		Composite tempComposite = new Composite(this, SWT.NONE);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		gridData.grabExcessHorizontalSpace = false;
		gridData.grabExcessVerticalSpace = false;
		tempComposite.setLayoutData(gridData);
		GridLayout tempLayout = new GridLayout();
			tempLayout.marginHeight = 0;
			tempLayout.marginWidth = 0;
			tempLayout.numColumns = 1;
			tempLayout.makeColumnsEqualWidth = false;
			tempLayout.horizontalSpacing = 4;
			// The larger vertical spacing separates the four stacked sections.
			tempLayout.verticalSpacing = 15;
		tempComposite.setLayout(tempLayout);

		Label instructionLabel = new Label(tempComposite, SWT.LEFT);
		instructionLabel.setText(HatsPlugin.getString("CompRegToReg_instructions"));
		instructionLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		// tab folder for the two regions
		initTabFolder(tempComposite, codePage);

		// property details composite for the comparison - ie. =, <=, <, >=, >
		initComparisonComposite(tempComposite);

		// attributes of the properties ie. optional, invert
		initAttributeComposite(tempComposite);
	}

	/********************************
	 * Create the tab folder (a.k.a. notebook)
	 * which will hold the two regions
	 ********************************/
	private void initTabFolder(Composite parentComposite, int codePage){

		// Tab index 0 is region 1 and index 1 is region 2; isInputValid, widgetSelected and
		// selectionChanged all choose their field set by this index.
		tabFolder = new TabFolder(parentComposite, SWT.NONE);
		tabFolder.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		// region 1
		TabItem reg1Tab = new TabItem(tabFolder, SWT.NONE);
		reg1Tab.setText(HatsPlugin.getString("CompRegToReg_reg1_tab_text"));
		reg1Tab.setToolTipText(HatsPlugin.getString("CompRegToReg_reg1_tab_tip"));
		// SWT requires a tab item's control to be a child of the folder, which is why tabFolder is
		// passed as the parent here.
		reg1Tab.setControl(initRegion1Composite(tabFolder, codePage));

		// region 2
		TabItem reg2Tab = new TabItem(tabFolder, SWT.NONE);
		reg2Tab.setText(HatsPlugin.getString("CompRegToReg_reg2_tab_text"));
		reg2Tab.setToolTipText(HatsPlugin.getString("CompRegToReg_reg2_tab_tip"));
		reg2Tab.setControl(initRegion2Composite(tabFolder, codePage));

		tabFolder.layout();
		// Packing sizes the folder to its larger tab before the outer layout is computed.
		tabFolder.pack();

	}

	private Composite initRegion1Composite(Composite parentComposite, int codePage){
		
		// Content page for the region 1 tab; it creates and stores the sRowField1 to
		// currentHostValField1 widgets that the rest of the class reads.
		Composite tempComposite =  new Composite(parentComposite, SWT.NONE);
		tempComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		GridLayout tempLayout = new GridLayout();
			tempLayout.marginHeight = 4;
			tempLayout.marginWidth = 4;
			// Four columns hold two label-and-field pairs per row: start row and start column on
			// the first row, end row and end column on the next.
			tempLayout.numColumns = 4;
			tempLayout.makeColumnsEqualWidth = false;
			tempLayout.horizontalSpacing = 4;
			tempLayout.verticalSpacing = 4;
		tempComposite.setLayout(tempLayout);

		// region 1 points
		Label descriptionLabel = new Label(tempComposite, SWT.LEFT);
		descriptionLabel.setText(HatsPlugin.getString("CompRegToReg_define_reg1_label"));
		descriptionLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		((GridData)descriptionLabel.getLayoutData()).horizontalSpan = 4;

		// start row
		sRowLabel1 = new Label(tempComposite, SWT.LEFT);
		sRowLabel1.setText(HatsPlugin.getString("CompRegToReg_srow1_label"));
		GridData gridDataSRowLabel = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataSRowLabel.grabExcessHorizontalSpace = false;
		sRowLabel1.setLayoutData(gridDataSRowLabel);
		// Start row of region 1, 1-based; isInputValid accepts 1 up to the host screen's row
		// count.
		sRowField1 = new Text(tempComposite, SWT.SINGLE | SWT.BORDER);
		sRowField1.setTextLimit(TEXT_LIMIT);
		GridData gridDataSRowText = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataSRowText.widthHint = TEXT_WIDTH_HINT;
		gridDataSRowText.grabExcessHorizontalSpace = false;
		gridDataSRowText.grabExcessVerticalSpace = false;
		sRowField1.setLayoutData(gridDataSRowText);

		// start col
		sColLabel1 = new Label(tempComposite, SWT.LEFT);
		sColLabel1.setText(HatsPlugin.getString("CompRegToReg_scol1_label"));
		GridData gridDataSColLabel = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataSColLabel.grabExcessHorizontalSpace = false;
		sColLabel1.setLayoutData(gridDataSColLabel);
		// Start column of region 1, 1-based; isInputValid accepts 1 up to the host screen's column
		// count.
		sColField1 = new Text(tempComposite, SWT.SINGLE | SWT.BORDER);
		sColField1.setTextLimit(TEXT_LIMIT);
		GridData gridDataSColText = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataSColText.widthHint = TEXT_WIDTH_HINT;
		gridDataSColText.grabExcessHorizontalSpace = false;
		gridDataSColText.grabExcessVerticalSpace = false;
		sColField1.setLayoutData(gridDataSColText);

		// end row
		eRowLabel1 = new Label(tempComposite, SWT.LEFT);
		eRowLabel1.setText(HatsPlugin.getString("CompRegToReg_erow1_label"));
		GridData gridDataERowLabel = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataERowLabel.grabExcessHorizontalSpace = false;
		eRowLabel1.setLayoutData(gridDataERowLabel);
		// End row of region 1; it has the same range as the start row.
		eRowField1 = new Text(tempComposite, SWT.SINGLE | SWT.BORDER);
		eRowField1.setTextLimit(TEXT_LIMIT);
		GridData gridDataERowText = new GridData();
		gridDataERowText.widthHint = TEXT_WIDTH_HINT;
		gridDataERowText.grabExcessHorizontalSpace = false;
		gridDataERowText.grabExcessVerticalSpace = false;
		eRowField1.setLayoutData(gridDataERowText);

		// end col
		eColLabel1 = new Label(tempComposite, SWT.LEFT);
		eColLabel1.setText(HatsPlugin.getString("CompRegToReg_ecol1_label"));
		GridData gridDataEColLabel = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataEColLabel.grabExcessHorizontalSpace = false;
		eColLabel1.setLayoutData(gridDataEColLabel);
		// End column of region 1; it has the same range as the start column.
		eColField1 = new Text(tempComposite, SWT.SINGLE | SWT.BORDER);
		eColField1.setTextLimit(TEXT_LIMIT);
		GridData gridDataEColText = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataEColText.widthHint = TEXT_WIDTH_HINT;
		gridDataEColText.grabExcessHorizontalSpace = false;
		gridDataEColText.grabExcessVerticalSpace = false;
		eColField1.setLayoutData(gridDataEColText);

		// current text for first region
		currentHostValLabel1 = new Label(tempComposite, SWT.LEFT);
		currentHostValLabel1.setText(HatsPlugin.getString("CompRegToReg_curr1_label"));
		currentHostValLabel1.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		((GridData)currentHostValLabel1.getLayoutData()).horizontalSpan = 4;
		// The three listed code pages get a VisualText field with that code page set; all other
		// code pages get a plain Text.
		if (!(codePage == 424 || codePage == 420 || codePage == 803)) {
			currentHostValField1 = new Text(tempComposite, SWT.SINGLE | SWT.BORDER);
		} else {
			// bidi code pages use a visual text field
			currentHostValField1 = new VisualText(tempComposite,
							SWT.LEFT_TO_RIGHT | SWT.SINGLE | SWT.BORDER);
			((VisualText) currentHostValField1).setCodePage(codePage);
		}
		// Spans all four columns so that the region's text runs the full width of the tab.
		currentHostValField1.setLayoutData( new GridData(GridData.HORIZONTAL_ALIGN_FILL ));
		((GridData)currentHostValField1.getLayoutData()).horizontalSpan = 4;
		((GridData)currentHostValField1.getLayoutData()).widthHint = FIELD_WIDTH_HINT;
		// Display only: filled by selectionChanged and widgetSelected and read by isInputValid for
		// the length check.
		currentHostValField1.setEnabled(false);

		/******************* Set infopops *****************/
		InfopopUtil.setHelp(sRowField1,"com.ibm.hats.doc.hats2929");
		// The four coordinate fields and the current-text field of region 1 share one help
		// context.
		InfopopUtil.setHelp(sColField1,"com.ibm.hats.doc.hats2929");
		InfopopUtil.setHelp(eRowField1,"com.ibm.hats.doc.hats2929");
		InfopopUtil.setHelp(eColField1,"com.ibm.hats.doc.hats2929");
		InfopopUtil.setHelp(currentHostValField1,"com.ibm.hats.doc.hats2929");

		return tempComposite;
	}

	/**
	 * Mirrors initRegion1Composite but assigns the *2 widgets and uses the region 2 help context.
	 */
	private Composite initRegion2Composite(Composite parentComposite, int codePage){

		Composite tempComposite =  new Composite(parentComposite, SWT.NONE);
		tempComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		GridLayout tempLayout = new GridLayout();
			tempLayout.marginHeight = 4;
			tempLayout.marginWidth = 4;
			tempLayout.numColumns = 4;
			tempLayout.makeColumnsEqualWidth = false;
			tempLayout.horizontalSpacing = 4;
			tempLayout.verticalSpacing = 4;
		tempComposite.setLayout(tempLayout);

		Label descriptionLabel = new Label(tempComposite, SWT.LEFT);
		descriptionLabel.setText(HatsPlugin.getString("CompRegToReg_define_reg2_label"));
		descriptionLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		((GridData)descriptionLabel.getLayoutData()).horizontalSpan = 4;

		// start row
		sRowLabel2 = new Label(tempComposite, SWT.LEFT);
		sRowLabel2.setText(HatsPlugin.getString("CompRegToReg_srow2_label"));
		GridData gridDataSRowLabel = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataSRowLabel.grabExcessHorizontalSpace = false;
		sRowLabel2.setLayoutData(gridDataSRowLabel);
		sRowField2 = new Text(tempComposite, SWT.SINGLE | SWT.BORDER);
		sRowField2.setTextLimit(TEXT_LIMIT);
		GridData gridDataSRowText = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataSRowText.widthHint = TEXT_WIDTH_HINT;
		gridDataSRowText.grabExcessHorizontalSpace = false;
		gridDataSRowText.grabExcessVerticalSpace = false;
		sRowField2.setLayoutData(gridDataSRowText);

		// start col
		sColLabel2 = new Label(tempComposite, SWT.LEFT);
		sColLabel2.setText(HatsPlugin.getString("CompRegToReg_scol2_label"));
		GridData gridDataSColLabel = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataSColLabel.grabExcessHorizontalSpace = false;
		sColLabel2.setLayoutData(gridDataSColLabel);
		sColField2 = new Text(tempComposite, SWT.SINGLE | SWT.BORDER);
		sColField2.setTextLimit(TEXT_LIMIT);
		GridData gridDataSColText = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataSColText.widthHint = TEXT_WIDTH_HINT;
		gridDataSColText.grabExcessHorizontalSpace = false;
		gridDataSColText.grabExcessVerticalSpace = false;
		sColField2.setLayoutData(gridDataSColText);

		// end row
		eRowLabel2 = new Label(tempComposite, SWT.LEFT);
		eRowLabel2.setText(HatsPlugin.getString("CompRegToReg_erow2_label"));
		GridData gridDataERowLabel = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataERowLabel.grabExcessHorizontalSpace = false;
		eRowLabel2.setLayoutData(gridDataERowLabel);
		eRowField2 = new Text(tempComposite, SWT.SINGLE | SWT.BORDER);
		eRowField2.setTextLimit(TEXT_LIMIT);
		GridData gridDataERowText = new GridData();
		gridDataERowText.widthHint = TEXT_WIDTH_HINT;
		gridDataERowText.grabExcessHorizontalSpace = false;
		gridDataERowText.grabExcessVerticalSpace = false;
		eRowField2.setLayoutData(gridDataERowText);

		// end col
		eColLabel2 = new Label(tempComposite, SWT.LEFT);
		eColLabel2.setText(HatsPlugin.getString("CompRegToReg_ecol2_label"));
		GridData gridDataEColLabel = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataEColLabel.grabExcessHorizontalSpace = false;
		eColLabel2.setLayoutData(gridDataEColLabel);
		eColField2 = new Text(tempComposite, SWT.SINGLE | SWT.BORDER);
		eColField2.setTextLimit(TEXT_LIMIT);
		GridData gridDataEColText = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataEColText.widthHint = TEXT_WIDTH_HINT;
		gridDataEColText.grabExcessHorizontalSpace = false;
		gridDataEColText.grabExcessVerticalSpace = false;
		eColField2.setLayoutData(gridDataEColText);

		// current text for second region
		currentHostValLabel2 = new Label(tempComposite, SWT.LEFT);
		currentHostValLabel2.setText(HatsPlugin.getString("CompRegToReg_curr2_label"));
		currentHostValLabel2.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		((GridData)currentHostValLabel2.getLayoutData()).horizontalSpan = 4;
		// Uses the same code page test as region 1, so both current-text fields are always the
		// same widget type.
		if (!(codePage == 424 || codePage == 420 || codePage == 803)) {
			currentHostValField2 = new Text(tempComposite, SWT.SINGLE | SWT.BORDER);
		} else {
			// bidi code pages use a visual text field
			currentHostValField2 = new VisualText(tempComposite,
							SWT.LEFT_TO_RIGHT | SWT.SINGLE | SWT.BORDER);
			((VisualText) currentHostValField2).setCodePage(codePage);
		}
		currentHostValField2.setLayoutData(
				new GridData(GridData.HORIZONTAL_ALIGN_FILL ));
		((GridData)currentHostValField2.getLayoutData()).horizontalSpan = 4;
		((GridData)currentHostValField2.getLayoutData()).widthHint = FIELD_WIDTH_HINT;
		// Display only, like the region 1 field; setCurrentHostVal2 fills it.
		currentHostValField2.setEnabled(false);

		/******************* Set infopops *****************/
		InfopopUtil.setHelp(sRowField2,"com.ibm.hats.doc.hats2936");
		InfopopUtil.setHelp(sColField2,"com.ibm.hats.doc.hats2936");
		InfopopUtil.setHelp(eRowField2,"com.ibm.hats.doc.hats2936");
		InfopopUtil.setHelp(eColField2,"com.ibm.hats.doc.hats2936");
		InfopopUtil.setHelp(currentHostValField2,"com.ibm.hats.doc.hats2936");

		return tempComposite;
	}

	/**************************
	 * creates the region to region comparison group
	 **************************/
	private void initComparisonComposite(Composite parentComposite){
		// Holds the operator row and the comparison type subgroup; getOperator and getType read
		// its widgets.
		Group group = new Group(parentComposite, SWT.NONE);
		group.setText(HatsPlugin.getString("CompRegToReg_comp_group"));
		GridData gridDataGroup = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridDataGroup.horizontalSpan = 1;
		gridDataGroup.grabExcessVerticalSpace = false;
		gridDataGroup.grabExcessHorizontalSpace = false;
		group.setLayoutData(gridDataGroup);
		GridLayout groupLayout = new GridLayout();
			groupLayout.marginHeight = 4;
			groupLayout.marginWidth = 4;
			// Three columns lay the row out as region 1 label, operator, region 2 label, so the
			// operator reads as region 1 compared with region 2.
			groupLayout.numColumns = 3;
			groupLayout.makeColumnsEqualWidth = false;
			groupLayout.horizontalSpacing = 4;
			groupLayout.verticalSpacing = 4;
		group.setLayout(groupLayout);

		// title label for defining region to region comparison criteria
		Label comparisonLabel = new Label(group, SWT.LEFT);
		comparisonLabel.setText(HatsPlugin.getString("CompRegToReg_define_comp_label"));
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.horizontalSpan = 3;
		comparisonLabel.setLayoutData(gd);

		Label region1Label = new Label(group, SWT.LEFT);
		region1Label.setText(HatsPlugin.getString("CompRegToReg_reg1_label"));
		region1Label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		// READ_ONLY limits the combo to the five Comparison entries, so getOperator always returns
		// one of them while a selection exists.
		compareCombo = new Combo(group, SWT.DROP_DOWN | SWT.READ_ONLY);
		compareCombo.setItems(Comparison);
		// Index 2 in Comparison is "=", the default operator for a new recognition.
		compareCombo.select(2);
		compareCombo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		Label region2Label = new Label(group, SWT.LEFT);
		region2Label.setText(HatsPlugin.getString("CompRegToReg_reg2_label"));
		region2Label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
					
		// Two columns: the numeric radio spans both, and the text radio and case checkbox share
		// the second row.
		Group subgroup = new Group(group, SWT.LEFT);
		subgroup.setText(HatsPlugin.getString("CompRegToReg_comp_type_group"));
		GridData gridDataSubgroup = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridDataSubgroup.horizontalSpan = 3;
		gridDataSubgroup.grabExcessVerticalSpace = false;
		gridDataSubgroup.grabExcessHorizontalSpace = false;
		subgroup.setLayoutData(gridDataSubgroup);
		GridLayout subgroupLayout = new GridLayout();
			subgroupLayout.marginHeight = 4;
			subgroupLayout.marginWidth = 4;
			subgroupLayout.numColumns = 2;
			subgroupLayout.makeColumnsEqualWidth = false;
			subgroupLayout.horizontalSpacing = 4;
			subgroupLayout.verticalSpacing = 4;
		subgroup.setLayout(subgroupLayout);

		// radio button for numeric or string
		numericButton = new Button(subgroup, SWT.LEFT | SWT.RADIO);
		numericButton.setText(HatsPlugin.getString("CompRegToReg_numeric_button"));
		numericButton.setLayoutData(new GridData());
		((GridData)numericButton.getLayoutData()).horizontalSpan = 2;
		textButton = new Button(subgroup, SWT.LEFT | SWT.RADIO);
		textButton.setText(HatsPlugin.getString("CompRegToReg_text_button"));
		textButton.setLayoutData(new GridData());
		// Text comparison is the default; caseButton starts enabled and is disabled only by
		// setType or by choosing numeric.
		textButton.setSelection(true);
		// Read by getType only when numericButton is not selected; checked gives the
		// case-sensitive type.
		caseButton = new Button(subgroup, SWT.LEFT | SWT.CHECK);
		caseButton.setText(HatsPlugin.getString("CompRegToReg_case_button"));
		// text case sensitive or not
		caseButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		InfopopUtil.setHelp(compareCombo,"com.ibm.hats.doc.hats2930");
		InfopopUtil.setHelp(numericButton,"com.ibm.hats.doc.hats2931");
		InfopopUtil.setHelp(textButton,"com.ibm.hats.doc.hats2932");
		InfopopUtil.setHelp(caseButton,"com.ibm.hats.doc.hats2933");
	}
	
	private void createHiliteButtonGroup() {
		Composite parent = this;
		// Added to this composite, so it becomes the third child of the two-column main layout and
		// starts a new row below the host view.
		Composite hiComp = new Composite(parent, SWT.NONE);
		hiComp.setBackground(parent.getBackground());
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		hiComp.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		hiComp.setLayoutData(gridData);
		
		Label highlightFieldsLabel = new Label(hiComp, SWT.LEFT);
		highlightFieldsLabel.setText(HatsPlugin.getString("Highlight_fields_label"));
		highlightFieldsLabel.setLayoutData(new GridData());
	
		hiliteInput = new Button(hiComp, SWT.CHECK);
		hiliteInput.setText (HatsPlugin.getString("Input_fields_label"));
		hiliteInput.setBackground(parent.getBackground()); 
		hiliteInput.addSelectionListener(this);
		InfopopUtil.setHelp(hiliteInput,"com.ibm.hats.doc.hats2894");
		
		hiliteProtected = new Button(hiComp, SWT.CHECK);
		hiliteProtected.setText (HatsPlugin.getString("Protected_fields_label"));
		hiliteProtected.setBackground(parent.getBackground());
		hiliteProtected.addSelectionListener(this);
		InfopopUtil.setHelp(hiliteProtected,"com.ibm.hats.doc.hats2895");
		
		hiliteHidden = new Button(hiComp, SWT.CHECK);
		hiliteHidden.setText (HatsPlugin.getString("Hidden_fields_label"));
		hiliteHidden.setBackground(parent.getBackground());
		hiliteHidden.addSelectionListener(this);
		InfopopUtil.setHelp(hiliteHidden,"com.ibm.hats.doc.hats2896");
		
		// Tab order covers only the three checkboxes; the label is skipped.
		hiComp.setTabList(new Control[] {hiliteInput, hiliteProtected, hiliteHidden});
		
		// Restores the last saved state of each checkbox; widgetSelected writes these same keys
		// when a box is toggled.
		hiliteProtected.setSelection(
				StudioFunctions.getDialogSettings(
						"HIGHLIGHT_PROTECTED_FIELDS"));
		
		hiliteInput.setSelection(
				StudioFunctions.getDialogSettings(
					"HIGHLIGHT_INPUT_FIELDS"));

		hiliteHidden.setSelection(
				StudioFunctions.getDialogSettings(
					"HIGHLIGHT_HIDDEN_FIELDS"));
		// Applies the restored states to the host view at once, so highlighting is correct before
		// the user touches any checkbox.
		hostComposite.setHighlightInputFields(hiliteInput.getSelection());
		hostComposite.setHighlightProtectedFields(hiliteProtected.getSelection());
		hostComposite.setHighlightHiddenFields(hiliteHidden.getSelection());
	}

	private void initAttributeComposite(Composite parentComposite){
		// Attribute flags kept apart from the region ID; the caller reads them through isOptional
		// and isInvert.
		Group group = new Group(parentComposite, SWT.NONE);
		group.setText(HatsPlugin.getString("CompRegToReg_attrib_group"));
		GridData gridDataGroup = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			gridDataGroup.horizontalSpan = 1;
			gridDataGroup.grabExcessVerticalSpace = false;
			gridDataGroup.grabExcessHorizontalSpace = false;
			group.setLayoutData(gridDataGroup);
		GridLayout groupLayout = new GridLayout();
			groupLayout.marginHeight = 4;
			groupLayout.marginWidth = 4;
			groupLayout.numColumns = 1;
			groupLayout.makeColumnsEqualWidth = false;
			groupLayout.horizontalSpacing = 4;
			groupLayout.verticalSpacing = 4;
		group.setLayout(groupLayout);

		// Read by isOptional; setScreenDescriptor sets it from the descriptor's IsOptional.
		optionalButton = new Button(group, SWT.LEFT | SWT.CHECK);
		optionalButton.setText(HatsPlugin.getString("CompRegToReg_optional"));
		optionalButton.setLayoutData(new GridData());

		// Read by isInvert; setScreenDescriptor sets it from the descriptor's IsInvertMatch.
		invertButton = new Button(group, SWT.LEFT | SWT.CHECK);
		invertButton.setText(HatsPlugin.getString("CompRegToReg_invert"));
		invertButton.setLayoutData(new GridData());

		InfopopUtil.setHelp(optionalButton,"com.ibm.hats.doc.hats2934");
		InfopopUtil.setHelp(invertButton,"com.ibm.hats.doc.hats2935");
	}


	/**
	 * Set the HostScreen to be rendered by this custom recognizer
	 * @param hs An ECL HostScreen to be displayed in the CompRegToRegRecoComposite's Host Panel
	 */
	public void setHostScreen(HostScreen hs){
		// Only the view receives the screen. isInputValid and the text conversions later read it
		// back through hostComposite.getHostScreen, so one must be set before they run.
		hostComposite.setHostScreen(hs);
	}

	public ECLScreenDescriptor getScreenDescriptor(){
		// Returns the last descriptor passed to setScreenDescriptor, not one rebuilt from the
		// current controls; getECLSDCustomID gives the edited ID.
		return myScreenDescriptor;
	}


	/**
	 * Sets the Screen Descriptor for this composite to use. Does nothing
	 * if the descriptor is null.
	 * @param screenDesc the ECLSDCustom to use.
	 */
	public void setScreenDescriptor(ECLSDCustom screenDesc){
		// A null descriptor leaves every control and the stored descriptor as they were.
		if(screenDesc == null){
			return;
		}
		myScreenDescriptor = screenDesc;

		// The descriptor's ID string carries both regions, the operator and the type; the parser
		// splits it into the getters used below.
		CustomScreenRecoParser hostPubRecoObj =
				new CustomScreenRecoParser(screenDesc.GetID());
		// first region
		sRowField1.removeModifyListener(this);
		// Modify listeners stay off while the four values are written so that modifyText is not
		// run for these programmatic changes.
		sColField1.removeModifyListener(this);
		eRowField1.removeModifyListener(this);
		eColField1.removeModifyListener(this);
		// Uses the String setters, so the parsed values are placed into the fields as given.
		setSRow1(hostPubRecoObj.getTop());
		setSCol1(hostPubRecoObj.getLeft());
		setERow1(hostPubRecoObj.getBottom());
		setECol1(hostPubRecoObj.getRight());
		sRowField1.addModifyListener(this);
		sColField1.addModifyListener(this);
		eRowField1.addModifyListener(this);
		eColField1.addModifyListener(this);

		// second region
		sRowField2.removeModifyListener(this);
		sColField2.removeModifyListener(this);
		eRowField2.removeModifyListener(this);
		eColField2.removeModifyListener(this);
		// Region 2 follows the same detach, write, reattach order with the parser's *2 values.
		setSRow2(hostPubRecoObj.getTop2());
		setSCol2(hostPubRecoObj.getLeft2());
		setERow2(hostPubRecoObj.getBottom2());
		setECol2(hostPubRecoObj.getRight2());
		sRowField2.addModifyListener(this);
		sColField2.addModifyListener(this);
		eRowField2.addModifyListener(this);
		eColField2.addModifyListener(this);

		// setType runs after setOperator and decides the radio states and whether caseButton is
		// enabled.
		setOperator(hostPubRecoObj.getOperator());
		setType(hostPubRecoObj.getType());

		// These flags come from the descriptor object itself, not from the parsed ID.
		invertButton.setSelection(myScreenDescriptor.IsInvertMatch());
		optionalButton.setSelection(myScreenDescriptor.IsOptional());
		// second region, then first region
		hostComposite.setSelection(
				new Integer(hostPubRecoObj.getTop2()),
				new Integer(hostPubRecoObj.getLeft2()),
				new Integer(hostPubRecoObj.getBottom2()),
				new Integer(hostPubRecoObj.getRight2()));
				
		// Region 1 is applied last, after region 2, so its selection is the final one sent to the
		// host view.
		hostComposite.setSelection(
				new Integer(hostPubRecoObj.getTop()),
				new Integer(hostPubRecoObj.getLeft()),
				new Integer(hostPubRecoObj.getBottom()),
				new Integer(hostPubRecoObj.getRight()));

	}

	/**
	 * Returns the ECL SDC ID built based on the configuration
	 * defined by the user in the UI.
	 */
	public String getECLSDCustomID(){
		// Each coordinate passes through its int getter first, so an empty field goes into the ID
		// as "0" and non-numeric text throws NumberFormatException here.
		return CustomScreenRecoParser.buildCompRegToRegID(
				getOperator(),
				getType(),
				String.valueOf(getSRow1()),
				String.valueOf(getSCol1()),
				String.valueOf(getERow1()),
				String.valueOf(getECol1()),
				String.valueOf(getSRow2()),
				String.valueOf(getSCol2()),
				String.valueOf(getERow2()),
				String.valueOf(getECol2()));
	}

	public boolean isOptional(){
		return optionalButton.getSelection();
	}

	public boolean isInvert(){
		return invertButton.getSelection();
	}

	/*** acccessor and mutator methods *****/

	public int getSRow1(){
			// The empty check comes first because Integer.valueOf("") throws; every coordinate
			// getter below follows this pattern, so 0 means unset.
			if(sRowField1.getText().equals("")){
				return 0;
			}else{
				return Integer.valueOf(sRowField1.getText()).intValue();
			}
	}

	public void setSRow1(String i){
			// String overload used by setScreenDescriptor; the text is written as given, with no
			// parsing.
			sRowField1.setText(i);
	}

	public void setSRow1(int i){
			// int overload used by selectionChanged; 5 becomes "5".
			sRowField1.setText(Integer.toString(i));
	}

	public int getERow1(){
			// Same empty-means-0 rule as getSRow1.
			if(eRowField1.getText().equals("")){
				return 0;
			}else{
							return Integer.valueOf(eRowField1.getText()).intValue();
			}
	}

	public void setERow1(String i){
			eRowField1.setText(i);
	}

	public void setERow1(int i){
			eRowField1.setText(Integer.toString(i));
	}

	public int getSCol1(){
			// Same empty-means-0 rule as getSRow1.
			if(sColField1.getText().equals("")){
				return 0;
			}else{
							return Integer.valueOf(sColField1.getText()).intValue();
			}
	}

	public void setSCol1(String i){
			sColField1.setText(i);
	}

	public void setSCol1(int i){
			sColField1.setText(Integer.toString(i));
	}

	public int getECol1(){
			// Same empty-means-0 rule as getSRow1.
			if(eColField1.getText().equals("")){
				return 0;
			}else{
							return Integer.valueOf(eColField1.getText()).intValue();
			}
	}

	public void setECol1(String i){
			eColField1.setText(i);
	}

	public void setECol1(int i){
			eColField1.setText(Integer.toString(i));
	}

	public int getSRow2(){
			// Region 2 getters repeat the region 1 rule: empty is 0, digits are parsed, anything
			// else throws.
			if(sRowField2.getText().equals("")){
				return 0;
			}else{
							return Integer.valueOf(sRowField2.getText()).intValue();
			}
	}

	public void setSRow2(String i){
			sRowField2.setText(i);
	}

	public void setSRow2(int i){
			sRowField2.setText(Integer.toString(i));
	}

	public int getERow2(){
			if(eRowField2.getText().equals("")){
				return 0;
			}else{
							return Integer.valueOf(eRowField2.getText()).intValue();
			}
	}

	public void setERow2(String i){
			eRowField2.setText(i);
	}

	public void setERow2(int i){
			eRowField2.setText(Integer.toString(i));
	}

	public int getSCol2(){
			if(sColField2.getText().equals("")){
				return 0;
			}else{
							return Integer.valueOf(sColField2.getText()).intValue();
			}
	}

	public void setSCol2(String i){
			sColField2.setText(i);
	}

	public void setSCol2(int i){
			sColField2.setText(Integer.toString(i));
	}

	public int getECol2(){
			if(eColField2.getText().equals("")){
				return 0;
			}else{
							return Integer.valueOf(eColField2.getText()).intValue();
			}
	}

	public void setECol2(String i){
			eColField2.setText(i);
	}

	public void setECol2(int i){
			eColField2.setText(Integer.toString(i));
	}

	public String getCurrentHostVal1(){
			// Returns whatever was last displayed, after the displayable and bidi conversions in
			// setCurrentHostVal1.
			return currentHostValField1.getText();
	}

	public void setCurrentHostVal1(String s){
			// The raw text is made displayable first; when EDIT_MODE is 0 it is then converted
			// from visual to logical order, and EDIT_MODE is set back to 1. Later calls therefore
			// skip the conversion until setEditMode(0) runs again. Because EDIT_MODE is static,
			// this reset affects every instance.
			String temp = Util.getDisplayableString(s);
			// it means that visual text is selected
			if (EDIT_MODE == 0) {
				// the text to be displayed is logical, so convert visual to logical
				temp = hostComposite.getHostScreen().getHsrBidiServices().convertVisualToLogical(temp,true, true);

				// change the editor mode
				EDIT_MODE = 1;
			}

			currentHostValField1.setText(temp);
	}

	public String getCurrentHostVal2(){
			return currentHostValField2.getText();
	}

	public void setCurrentHostVal2(String s){
			// Applies only Util.getDisplayableString; EDIT_MODE is not consulted for region 2.
			currentHostValField2.setText(Util.getDisplayableString(s));
	}

	public String getOperator(){
			// Throws if the combo has no selection (index -1). After select(2) in
			// initComparisonComposite there is always one, unless setOperator is given a string
			// that is not in the list.
			return compareCombo.getItem( compareCombo.getSelectionIndex() );
	}

	public void setOperator(String s){
			// indexOf returns -1 for a string that is not one of the five operators, and SWT
			// ignores an out-of-range select, so the previous operator stays selected.
			compareCombo.select(compareCombo.indexOf(s));
	}

	public String getType(){
			// Numeric wins over the case checkbox; otherwise caseButton picks case-sensitive or
			// case-insensitive text comparison.
			if(numericButton.getSelection()){
				// numeric comparison
				return CustomScreenRecoParser.COMPARISON_TYPE_NUMERIC;

			}else if(caseButton.getSelection()){
				// text case-sensitive
				return CustomScreenRecoParser.COMPARISON_TYPE_TEXT_CASE_SENSITIVE;
			}else{
				// text case-insensitive
				return CustomScreenRecoParser.COMPARISON_TYPE_TEXT_CASE_INSENSITIVE;
			}
	}

	public void setType(String s){
			// s must be non-null. Any value other than the numeric type selects text comparison,
			// and only the exact case-sensitive constant checks caseButton.
			if(s.equals(CustomScreenRecoParser.COMPARISON_TYPE_NUMERIC)){
				// numeric comparison
				numericButton.setSelection(true);
				textButton.setSelection(false);
				// Disabling and clearing caseButton keeps getType from reporting a case flag for a
				// numeric comparison.
				caseButton.setEnabled(false);
				caseButton.setSelection(false);
			}else{
				// text comparison
				numericButton.setSelection(false);
				textButton.setSelection(true);
				caseButton.setEnabled(true);
				if(s.equals(CustomScreenRecoParser.COMPARISON_TYPE_TEXT_CASE_SENSITIVE)){
					// case-sensitive comparison
					caseButton.setSelection(true);
				}else{
					// case-insensitive comparison
					caseButton.setSelection(false);
				}
			}
	}

	/**
	 * Check if the region on the selected tab lies within the host screen.
	 * Shows an error and focuses the first bad field if not, and warns when
	 * the two regions' texts differ in length.
	 * @return boolean true if the region is valid
	 */
	public boolean isInputValid() {
			// Requires a host screen on hostComposite; its size sets the valid ranges, for example
			// 1 to 24 for rows and 1 to 80 for columns on a 24 by 80 screen.
			int iScreenRows = hostComposite.getHostScreen().getSizeRows();
			int iScreenCols = hostComposite.getHostScreen().getSizeCols();	

		int iSRow, iSCol, iERow, iECol;
		// Only the region on the tab now showing is checked; the other tab's fields are not
		// range-tested here.
		if(tabFolder.getSelectionIndex() == 0){		
			// we are on the first tab
			try{	
				iSRow = getSRow1();
				iSCol = getSCol1();
				iERow = getERow1();
				iECol = getECol1();
	
			}catch(NumberFormatException nfe){
				// A non-numeric field fails validation without showing a dialog.
				return false;
			}
	
			// Every coordinate must be between 1 and the screen size, including empty fields,
			// which read as 0. For example, an end row of 25 on a 24-row screen fails.
			if(iSRow <= 0 ||
					iSRow > iScreenRows ||
					iSCol <= 0 ||
					iSCol > iScreenCols ||
					iERow <= 0 ||
					iERow > iScreenRows ||
					iECol <= 0 ||
					iECol > iScreenCols ){
				// invalid
				String sTemp = HatsPlugin.getString("ECLSD_CompareRegToReg_reg_invalid_text");
				// The message is filled with the screen's row and column counts so the user sees
				// the allowed maximum.
				Object[] obj = {String.valueOf(iScreenRows), String.valueOf(iScreenCols)};
				sTemp = MessageFormat.format(sTemp, obj);
				String[] buttons = { HatsPlugin.getString("OK_button") };
				Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
				MessageDialog errorDialog = new MessageDialog(tempShell, HatsPlugin.getString("ECLSD_CompareRegToReg_invalid_title"), null, sTemp, MessageDialog.ERROR, buttons, 1);
				errorDialog.open();
	
				// Focus goes to the first field, in start row, start column, end row, end column
				// order, whose value is negative or beyond the screen.
				if( iSRow < 0 || iSRow > iScreenRows){
					sRowField1.setFocus();
				}else if( iSCol < 0 || iSCol > iScreenCols){
					sColField1.setFocus();
				}else if( iERow < 0 || iERow > iScreenRows){
					eRowField1.setFocus();
				}else if( iECol < 0 || iECol > iScreenCols){
					eColField1.setFocus();
				}
				return false;
	
			}
	
			// update the host selection without notifying this listener
			hostComposite.removeHostScreenListener(this);
			// The listener is detached so that this programmatic selection does not feed back into
			// selectionChanged and rewrite the fields.
			hostComposite.setSelection(iSRow,iSCol,iERow,iECol);
			hostComposite.addHostScreenListener(this);
		}else{		
			// we are on the second tab
			try{	
				iSRow = getSRow2();
				iSCol = getSCol2();
				iERow = getERow2();
				iECol = getECol2();
	
			}catch(NumberFormatException nfe){
				return false;
			}
	
			if(iSRow <= 0 ||
					iSRow > iScreenRows ||
					iSCol <= 0 ||
					iSCol > iScreenCols ||
					iERow <= 0 ||
					iERow > iScreenRows ||
					iECol <= 0 ||
					iECol > iScreenCols ){
				// invalid
				String sTemp = HatsPlugin.getString("ECLSD_CompareRegToReg_reg_invalid_text");
				Object[] obj = {String.valueOf(iScreenRows), String.valueOf(iScreenCols)};
				sTemp = MessageFormat.format(sTemp, obj);
				String[] buttons = { HatsPlugin.getString("OK_button") };
				Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
				MessageDialog errorDialog = new MessageDialog(tempShell, HatsPlugin.getString("ECLSD_CompareRegToReg_invalid_title"), null, sTemp, MessageDialog.ERROR, buttons, 1);
				errorDialog.open();
	
				// Same focus order as region 1, applied to the region 2 fields.
				if( iSRow < 0 || iSRow > iScreenRows){
					sRowField2.setFocus();
				}else if( iSCol < 0 || iSCol > iScreenCols){
					sColField2.setFocus();
				}else if( iERow < 0 || iERow > iScreenRows){
					eRowField2.setFocus();
				}else if( iECol < 0 || iECol > iScreenCols){
					eColField2.setFocus();
				}
				return false;
	
			}
	
			// update the host selection without notifying this listener
			hostComposite.removeHostScreenListener(this);
			// Same detach, select, reattach order as for region 1.
			hostComposite.setSelection(iSRow,iSCol,iERow,iECol);
			hostComposite.addHostScreenListener(this);
	
		}

		// warn if the texts of region 1 and region 2 differ in length
		if(getCurrentHostVal1().length() < getCurrentHostVal2().length()){
			// Compares the lengths of the two current-text fields as displayed. A shorter region 1
			// shows one informational message, a shorter region 2 shows the other, and validation
			// still passes.
			String[] buttons = { HatsPlugin.getString("OK_button") };
			Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
			MessageDialog errorDialog = new MessageDialog(tempShell,
					HatsPlugin.getString("ECLSD_CompareRegToReg_warning_title"),
					null,
					HatsPlugin.getString("ECLSD_CompareRegToReg_reg1_padded_text"),
					MessageDialog.INFORMATION, buttons, 1);
			errorDialog.open();
		}else if(getCurrentHostVal2().length() < getCurrentHostVal1().length()){
			String[] buttons = { HatsPlugin.getString("OK_button") };
			Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
			MessageDialog errorDialog = new MessageDialog(tempShell,
					HatsPlugin.getString("ECLSD_CompareRegToReg_warning_title"),
					null,
					HatsPlugin.getString("ECLSD_CompareRegToReg_reg2_padded_text"),
					MessageDialog.INFORMATION, buttons, 1);
			errorDialog.open();
		}

		// Reached for in-range coordinates whether or not a length warning was shown.
		return true;
	}

	/**
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText( ModifyEvent e) {
		// stub
	}


	/**
	 * Default selection, such as Enter on a widget, is not acted on.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// stub
	}

	public void widgetSelected(SelectionEvent e){
		// Tab changes are handled first; every other selection source falls to the else branch.
		if(e.getSource().equals(tabFolder)){
			// The folder already reports the newly chosen tab, so index 0 means region 1 is about
			// to be shown.
			if(tabFolder.getSelectionIndex() == 0){
				//about to show region1
				int iSRow = getSRow1();
				int iSCol = getSCol1();
				int iERow = getERow1();
				int iECol = getECol1();
				// Only when all four coordinates are nonzero, meaning non-empty, is the region
				// shown; otherwise the host selection is cleared and the text field emptied.
				if( iSRow != 0 && iSCol != 0 && iERow != 0 && iECol != 0){
					hostComposite.setSelection(iSRow,iSCol,iERow,iECol);
				// The text is read from the host view after the selection is moved, then converted
				// from visual to logical before display.
				String temp = hostComposite.getSelectionText(false);
				// the selected text is visual; convert it to logical
				// before it is displayed
				temp = hostComposite.getHostScreen().getHsrBidiServices().convertVisualToLogical(
						temp,true, true);

				// setCurrentHostVal1 applies its own conversion as well when EDIT_MODE is 0.
				setCurrentHostVal1(temp);

				}else{
					// nothing was region selected
					hostComposite.clearSelection();
					// An empty string clears the region 1 text display.
					setCurrentHostVal1("");
				}
			}else{
				//about to show reg2
				int iSRow = getSRow2();
				int iSCol = getSCol2();
				int iERow = getERow2();
				int iECol = getECol2();
				if( iSRow != 0 && iSCol != 0 && iERow != 0 && iECol != 0){
	
					// The same flow for region 2; setCurrentHostVal2 adds no further bidi
					// conversion.
					hostComposite.setSelection(iSRow,iSCol,iERow,iECol);
					String temp = hostComposite.getSelectionText(false);
					// the selected text is visual; convert it to logical
					// before it is displayed
					temp = hostComposite.getHostScreen().getHsrBidiServices().convertVisualToLogical(
							temp,true, true);
					setCurrentHostVal2(temp);
				}else{				
					hostComposite.clearSelection();
					setCurrentHostVal2("");
				}
			}
		} else {
			// Each highlight checkbox saves its new state and applies it to the host view. Any
			// other source, which here means the numeric or text radios, only enables caseButton
			// when text comparison is selected.
			if (e.widget == hiliteInput && hiliteInput != null) {
				StudioFunctions.setDialogSettings(
					"HIGHLIGHT_INPUT_FIELDS",
										hiliteInput.getSelection());
				hostComposite.setHighlightInputFields(
					hiliteInput.getSelection());
			} else if (e.widget == hiliteProtected && hiliteProtected != null) {
				StudioFunctions.setDialogSettings(
					"HIGHLIGHT_PROTECTED_FIELDS",
										hiliteProtected.getSelection());
				hostComposite.setHighlightProtectedFields(
					hiliteProtected.getSelection());
			} else if (hiliteHidden != null && e.widget == hiliteHidden) {
				StudioFunctions.setDialogSettings(
					"HIGHLIGHT_HIDDEN_FIELDS",
											hiliteHidden.getSelection());
				hostComposite.setHighlightHiddenFields(
					hiliteHidden.getSelection());
			} else {
				// numeric or string radio buttons
				caseButton.setEnabled(textButton.getSelection());
			}
		}
	}

	/**
	 * Sets the editor mode
	 * @param index - either Logical or visual
	 */
	public void setEditMode(int index) {
		// Stores into the static flag, so the mode applies to every instance. Only the value 0
		// triggers a conversion, and it lasts for one setCurrentHostVal1 call.
		EDIT_MODE = index;
	}

	/**
	 * @see com.ibm.hats.studio.events.HostScreenListener#mouseMoved(com.ibm.hats.studio.events.HostScreenMouseEvent)
	 */
	@Override
	public void mouseMoved(HostScreenMouseEvent e) {
	}

	/**
	 * Updates the fields of the selected tab from the host screen selection.
	 * @see com.ibm.hats.studio.events.HostScreenListener#selectionChanged(com.ibm.hats.studio.events.HostScreenSelectionEvent)
	 */
	@Override
	public void selectionChanged(HostScreenSelectionEvent e) {
		// A null event changes nothing.
		if(e == null){
			return;
		}

		// The selection made on the host view goes to whichever region's tab is showing, so the
		// user picks the tab before dragging.
		if(tabFolder.getSelectionIndex() == 0){
			// Listeners are detached while the event's coordinates are written, then reattached,
			// so modifyText does not run for these writes.
			sRowField1.removeModifyListener(this);
			sColField1.removeModifyListener(this);
			eRowField1.removeModifyListener(this);
			eColField1.removeModifyListener(this);
			setSRow1(e.startRow);
			setSCol1(e.startCol);
			setERow1(e.endRow);
			setECol1(e.endCol);
			// The event's raw text goes through setCurrentHostVal1, so the EDIT_MODE conversion
			// can apply here too.
			setCurrentHostVal1(e.getTextRaw());
			sRowField1.addModifyListener(this);
			sColField1.addModifyListener(this);
			eRowField1.addModifyListener(this);
			eColField1.addModifyListener(this);
		}else{
			// The same update for region 2, using setCurrentHostVal2 for the text.
			sRowField2.removeModifyListener(this);
			sColField2.removeModifyListener(this);
			eRowField2.removeModifyListener(this);
			eColField2.removeModifyListener(this);
			setSRow2(e.startRow);
			setSCol2(e.startCol);
			setERow2(e.endRow);
			setECol2(e.endCol);
			setCurrentHostVal2(e.getTextRaw());
			sRowField2.addModifyListener(this);
			sColField2.addModifyListener(this);
			eRowField2.addModifyListener(this);
			eColField2.addModifyListener(this);
		}
	}

	/**
	 * @see com.ibm.hats.studio.events.HostScreenListener#selectionCommitted(com.ibm.hats.studio.events.HostScreenSelectionEvent)
	 */
	@Override
	public void selectionCommitted(HostScreenSelectionEvent event) {
	}
}
