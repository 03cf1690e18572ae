/*
 * Builds an SWT panel that edits the print settings of one HodPoolSpec connection and pushes every
 * change into that connection, or into the print class settings of its HodConnSpec, then announces
 * it to registered IPropertyChangeListeners. The constructor creates four pages in a StackLayout:
 * VT, plain 3270, enhanced 3270 and 5250. showPrintFields picks the visible page and recomputes
 * which widgets are enabled. setConnection has to run before any widget event, because the
 * handlers dereference myConnection. It loads the widgets while ignoreChanges is set and ends with
 * showPrintFields. The composite also listens for "sessionType" and "codePage" property events and
 * refreshes its fields when one arrives.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.ClassSettings;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.rcp.ui.RcpUiPlugin;
import com.ibm.hats.rcp.ui.misc.FontManager;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.PrintParameterDialog;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.util.HatsMsgs;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * The composite registers itself as the selection, modify and key listener of its own widgets, so
 * each handler below tells the widgets apart by event source. Implementing IPropertyChangeListener
 * lets an owning editor forward session type and code page changes to it.
 */
public class PrintSettingsComposite extends Composite 
implements SelectionListener, ModifyListener, IPropertyChangeListener, CommonConstants, KeyListener {

	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";	

	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.PrintSettingsComposite";
	/**
	 * The connection being edited. It stays null until setConnection, and most handlers use it
	 * without a null check.
	 */
	HodPoolSpec myConnection;
	/**
	 * Replaced from myConnection.getHodConnSpec() in setConnection and refreshParameterTable. It
	 * holds the print class settings group and the free-form print parameters shown in the table.
	 */
	HodConnSpec connSpec;
	/**
	 * True only while setConnection loads widgets, so that modifyText doesn't write the loaded
	 * text back. SWT raises no selection events for programmatic setSelection or select calls, so
	 * widgetSelected has no need to check this flag.
	 */
	boolean ignoreChanges = false;
	/**
	 * Read by setConnection to decide whether pending print preferences are applied. A project set
	 * after setConnection isn't seen by that check.
	 */
	private IProject project;

	private Composite layoutComposite;
	/**
	 * The four StackLayout pages. showPrintFields makes exactly one of them topControl, based on
	 * the session type and the enhanced flag.
	 */
	private Composite composite3270, composite3270E, composite5250, compositeVT;
	private StackLayout stackLayout;
	private Button enablePrintSupportCheck, enablePrintSupportCheck5250;
	private StyledText defaultLabel3270E, defaultLabel5250;
	private Group adobeGroup, bidiGroup;
	private Combo printPaperSizeCombo, printOrientationCombo, printFontCombo;
	private Text printURLText;
	private Button defaultPrintURLButton;
	private Group initializeGroup;
	private Combo scenarioCombo;
	private Button initializeButton, enableRTLPrintSupportCheck3270, 
	enableNumericSwapCheck, enableSymmetricSwapCheck;

	private IPreferenceStore store;

	private Table table;

	/**
	 * Scratch list of parameter keys that refreshParameterTable clears and refills on every call.
	 */
	private Vector parameterList = new Vector();
	private Button addButton, editButton, removeButton;
	/**
	 * Listeners notified by firePropertyChangeEvent about every change this composite makes to the
	 * connection.
	 */
	private ListenerList propChangeListeners = new ListenerList();

	/**
	 * Property name fired after table rows are removed. The event carries null old and new values,
	 * so listeners have to re-read the model.
	 */
	public static final String PROP_PRINT_PARAMETERS = "HATSPrintSettings";

	/**
	 * Per-code-page PDF font key lists. They are static and built lazily by getPdfFontList on
	 * first request, so every instance shares them.
	 */
	private static String [] pdfFontsJapanese;
	private static String [] pdfFontsArabic;
	private static String [] pdfFontsHebrew;
	private static String [] pdfFontsGreekLatin2Baltic;
	private static String [] pdfFontsThai;
	private static String [] pdfFontsTaiwan;
	private static String [] pdfFontsChina;
	private static String [] pdfFontsKorea;
	private static String [] pdfFontsDefault;

	/**
	 * Name/value pairs that setDefaults writes into the print class settings for the second
	 * scenario entry. This set turns usePDT on and names a PDT file, while the PDF set turns
	 * useAdobePDF on.
	 */
	private static String [][] plainTextDefaults =  
	{ {"useAdobePDF", "false"}, 
		{"usePDT", "true"}, 
		{"useWindowsPrinter", "false"}, 
		{"printDestination", "false"},
		{"printMimeType", "text/plain"},
		{"printSaveAsExtension", ".txt"},
		{"PDTFile", "/pdfpdt/basic.hodpdt"},
		{"separateFiles", "true"}
	};

	/**
	 * The PDF scenario defaults. setDefaults also compares against this exact array by identity to
	 * decide whether the paper size, orientation and font settings are kept.
	 */
	private static String [][] adobePDFDefaults =  
	{ {"useAdobePDF", "true"}, 
		{"usePDT", "false"}, 
		{"useWindowsPrinter", "false"}, 
		{"printDestination", "false"},
		{"printMimeType", "application/pdf"},
		{"printSaveAsExtension", ".pdf"},
		{"separateFiles", "true"}
	};

	/**
	 * Used for the third scenario entry, whether it carries the RCP label or the server-attached
	 * label. setConnection later selects scenario index 2 when useWindowsDefaultPrinter is "true".
	 */
	private static String [][] serverAttachedDefaults =  
	{ {"useAdobePDF", "false"}, 
		{"usePDT", "false"}, 
		{"useWindowsPrinter", "true"}, 
		{"useWindowsDefaultPrinter", "true"}, 
		{"printDestination", "true"},
	};

	/**
	 * MessageFormat pattern whose {0} is replaced by the connection's host name to build the
	 * default 5250 print URL.
	 */
	private static final String DEFAULT_URL_PATTERN = "http://{0}/webaccess/iWASpool";

	/**
	 * Delegates with isRCP false, so the third scenario entry carries the server-attached label.
	 */
	public PrintSettingsComposite (Composite parent) {
		this(parent, false);
	}

	/**
	 * Builds every page and widget up front, with most of them disabled. Nothing is shown until
	 * setConnection calls showPrintFields, which chooses the top page.
	 */
	public PrintSettingsComposite (Composite parent, boolean isRCP) {
		super(parent, SWT.NONE);
		// When the composite sits inside an editor, push buttons are created with SWT.FLAT.
		boolean inEditor = StudioFunctions.isCompositeInEditor(this);
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		setLayout(gl);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		setLayoutData(gd);
		setBackground(parent.getBackground());

		layoutComposite = new Composite(this, SWT.NONE);
		layoutComposite.setBackground(getBackground());
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		layoutComposite.setLayoutData(layoutData);
		stackLayout = new StackLayout();
		layoutComposite.setLayout(stackLayout);

		// The VT page holds only an explanatory label.
		compositeVT = new Composite(layoutComposite, SWT.NONE);
		compositeVT.setBackground(getBackground());
		compositeVT.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		gl = new GridLayout();
		gl.numColumns = 1;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		compositeVT.setLayout(gl);
		createLabel(compositeVT, HatsPlugin.getString("PRINT_SETTINGS_NO_VT_SUPPORT"), 0);

		// The non-enhanced 3270 page holds only a wrapped message. The 600 pixel width hint makes
		// the text wrap rather than widen the page.
		composite3270 = new Composite(layoutComposite, SWT.NONE);
		composite3270.setBackground(getBackground());
		composite3270.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		gl = new GridLayout();
		gl.numColumns = 1;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		composite3270.setLayout(gl);
		Label tn3270Label = new Label(composite3270, SWT.WRAP);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 600;
		tn3270Label.setLayoutData(gd);
		tn3270Label.setText(HatsPlugin.getString("PRINT_SETTINGS_NO_3270_SUPPORT"));
		tn3270Label.setBackground(parent.getBackground());

		// The enhanced 3270 page uses two columns: the PDF group sits on the left, the bidi group
		// on the right, and the other rows span both columns.
		composite3270E = new Composite(layoutComposite, SWT.NONE);
		composite3270E.setBackground(getBackground());
		composite3270E.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		gl = new GridLayout();
		gl.numColumns = 2;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.verticalSpacing = 10;
		composite3270E.setLayout(gl);
		
		defaultLabel3270E = new StyledText(composite3270E, SWT.WRAP | SWT.READ_ONLY);
		defaultLabel3270E.setText(HatsPlugin.getString("PRINT_SETTINGS_FOR_DEFAULT"));
		// The bold heading font is derived from the first FontData of this composite's font and is
		// reused for the 5250 heading.
		FontData oldFontData = getFont().getFontData()[0];
		String language = Locale.getDefault().getLanguage();
		String languageCode = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
		// Increase font size for Simplified Chinese
		if (language.equals(Locale.SIMPLIFIED_CHINESE.getLanguage()) ) {
			oldFontData.setHeight(oldFontData.getHeight()+1);
		}
		//  Create a bold variant of the current font for the heading labels
		Font boldFont = FontManager.getInstance(getDisplay()).
		getFont(oldFontData.getName(), oldFontData.getHeight(), SWT.BOLD);
		defaultLabel3270E.setFont(boldFont);
		GridData instrGridData = new GridData(GridData.FILL_HORIZONTAL);
		instrGridData.horizontalSpan = 2;
		defaultLabel3270E.setLayoutData(instrGridData);
		defaultLabel3270E.setBackground(parent.getBackground());


		// createCheckBox sets a span of 2, but the layout data assigned a few lines below replaces
		// it.
		enablePrintSupportCheck = createCheckBox(composite3270E,
				HatsPlugin.getString("PRINT_SETTINGS_ENABLE"), 2);
		enablePrintSupportCheck.setBackground(parent.getBackground());
		enablePrintSupportCheck.addSelectionListener(this);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.horizontalSpan = 2;
		enablePrintSupportCheck.setLayoutData(gd);
		InfopopUtil.setHelp(enablePrintSupportCheck, "com.ibm.hats.doc.hats0122");
		
		// Starts disabled. showPrintFields enables it only when 3270 printing is on, the session
		// is 3270 and useAdobePDF isn't "false".
		adobeGroup = new Group(composite3270E,SWT.NONE);
		GridData adobeData = new GridData(
				GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		adobeData.horizontalSpan = 1;
		adobeData.widthHint = 500;
		adobeData.horizontalIndent = 15;
		adobeGroup.setLayoutData(adobeData);
		adobeGroup.setBackground(parent.getBackground());
		GridLayout adobeGroupLayout = new GridLayout();
		adobeGroupLayout.horizontalSpacing=30;
		adobeGroupLayout.verticalSpacing=10;
		adobeGroupLayout.numColumns = 2;
		adobeGroup.setLayout(adobeGroupLayout);
		adobeGroup.setText(HatsPlugin.getString("PRINT_SETTINGS_ADOBE_PDF"));
		adobeGroup.setEnabled(false);

		// Composite for PDF attributes (paper size, orientation, font)
		Composite adobeComposite = new Composite(adobeGroup,SWT.NONE);
		adobeComposite.setBackground(getBackground());
		GridData adobeCompositeData = new GridData(		GridData.HORIZONTAL_ALIGN_BEGINNING );
		adobeCompositeData.horizontalSpan=1;
		adobeComposite.setLayoutData(adobeCompositeData);
		gl = new GridLayout();
		gl.numColumns = 2;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.verticalSpacing = 10;
		adobeComposite.setLayout(gl);
		createLabel(adobeComposite, HatsPlugin.getString("PRINT_SETTINGS_PAPER_SIZE"), 0);
		// createCombo sorts the descriptions. The combo is read-only, so its text is always one of
		// its items or empty.
		printPaperSizeCombo = createCombo(adobeComposite, CommonFunctions.getPrintPaperSizeDescriptions(), false);
		printPaperSizeCombo.setEnabled(false);
		printPaperSizeCombo.addSelectionListener(this);
		InfopopUtil.setHelp(printPaperSizeCombo, "com.ibm.hats.doc.hats0123");

		createLabel(adobeComposite, HatsPlugin.getString("PRINT_SETTINGS_ORIENTATION"), 0);
		printOrientationCombo = createCombo(adobeComposite, 
				CommonFunctions.getPrintOrientationDescriptions(), false);
		printOrientationCombo.setEnabled(false);
		printOrientationCombo.addSelectionListener(this);
		InfopopUtil.setHelp(printOrientationCombo, "com.ibm.hats.doc.hats0124");

		createLabel(adobeComposite, HatsPlugin.getString("PRINT_SETTINGS_FONT"), 0);
		// The font combo starts empty and is filled per code page by setConnection and
		// processPrintFontField. It uses a ModifyListener, so the programmatic removeAll and
		// setText calls during a refill also reach modifyText.
		printFontCombo = createCombo(adobeComposite, null, false);
		printFontCombo.setEnabled(false);
		printFontCombo.addModifyListener(this);
		InfopopUtil.setHelp(printFontCombo, "com.ibm.hats.doc.hats0125");
		

		//grouping for RTL
		bidiGroup = new Group(composite3270E, SWT.NONE);
		GridData bidiData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		bidiData.horizontalSpan = 1;
		bidiGroup.setLayoutData(bidiData);
		bidiGroup.setBackground(parent.getBackground());
		GridLayout bidiGroupLayout = new GridLayout();
		bidiGroupLayout.verticalSpacing = 10;
		bidiGroup.setLayout(bidiGroupLayout);
		bidiGroup.setVisible(false);

		//extra options for Bidi printing
		enableRTLPrintSupportCheck3270 = createCheckBox(bidiGroup, 
				HatsPlugin.getString("RTL_PRINT_SETTINGS_ENABLE"), 2);
		enableRTLPrintSupportCheck3270.setVisible(false);
		enableRTLPrintSupportCheck3270.setBackground(getBackground());
		enableRTLPrintSupportCheck3270.addSelectionListener(this);
		InfopopUtil.setHelp(enableRTLPrintSupportCheck3270, "com.ibm.hats.doc.hats0133");
		// The symmetric and numeric swap boxes are shown only for code page 420. They are enabled
		// only while print support and RTL printing are both checked.
		enableSymmetricSwapCheck = createCheckBox( bidiGroup, 
				HatsPlugin.getString("PRINT_SymSwap_SETTINGS_ENABLE"), 2);
		enableSymmetricSwapCheck.setEnabled(false);
		enableSymmetricSwapCheck.setVisible(false);
		enableSymmetricSwapCheck.setBackground(getBackground());
		InfopopUtil.setHelp(enableSymmetricSwapCheck, "com.ibm.hats.doc.hats0134");
		enableNumericSwapCheck = createCheckBox( bidiGroup, 
				HatsPlugin.getString("PRINT_NumSwap_SETTINGS_ENABLE"), 2);
		enableNumericSwapCheck.setEnabled(false);
		enableNumericSwapCheck.setVisible(false);
		enableNumericSwapCheck.setBackground(getBackground());
		enableSymmetricSwapCheck.addSelectionListener(this);
		enableNumericSwapCheck.addSelectionListener(this);
		InfopopUtil.setHelp(enableNumericSwapCheck, "com.ibm.hats.doc.hats0135");

		// Group for initializing the print settings
		initializeGroup = new Group(composite3270E, SWT.NONE);
		GridData initializeData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		initializeData.horizontalSpan = 2;
		initializeData.widthHint = 500;
		initializeData.horizontalIndent = 15;
		initializeGroup.setLayoutData(initializeData);
		initializeGroup.setBackground(parent.getBackground());
		adobeGroupLayout = new GridLayout();
		adobeGroupLayout.horizontalSpacing=30;
		adobeGroupLayout.verticalSpacing=10;
		adobeGroupLayout.numColumns = 2;
		initializeGroup.setLayout(adobeGroupLayout);
		initializeGroup.setText(HatsPlugin.getString("PRINT_SETTINGS_INITIALIZE_GROUP"));
		Label instructionLabel = new Label(initializeGroup, SWT.HORIZONTAL | SWT.WRAP);

		GridData instructionData = new GridData();
		instructionData.horizontalIndent = 10;
		instructionData.horizontalSpan = 2;
		instructionData.widthHint = 450;
		instructionData.heightHint = 100;
		instructionLabel.setLayoutData(instructionData);
		instructionLabel.setText(HatsPlugin.getString("PRINT_SETTINGS_INSTR"));
		instructionLabel.setBackground(parent.getBackground());
		// Entry order matters. setConnection selects by index (0 PDF, 1 plain text, 2 third
		// entry), while widgetSelected matches the chosen scenario by its localized label.
		scenarioCombo = new Combo(initializeGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
		scenarioCombo.add(HatsPlugin.getString("PRINT_SETTINGS_PDF"));
		scenarioCombo.add(HatsPlugin.getString("PRINT_SETTINGS_ASCII"));
		// Only add Server attached options if non RCP
		if (isRCP) {
			scenarioCombo.add(HatsPlugin.getString("PRINT_SETTINGS_WINDOWS_DEFAULT"));
		} else {
			scenarioCombo.add(HatsPlugin.getString("PRINT_SETTINGS_SERVER_ATTACHED"));
		}
		InfopopUtil.setHelp(scenarioCombo, "com.ibm.hats.doc.hats0136");
		scenarioCombo.select(0);
		initializeButton = 
			new Button(initializeGroup, SWT.PUSH | SWT.FLAT | SWT.CENTER);
		initializeButton.setText(HatsPlugin.getString("PRINT_SETTINGS_INITIALIZE"));
		initializeButton.addSelectionListener(this);
		initializeButton.setLayoutData(new GridData());
		InfopopUtil.setHelp(initializeButton, "com.ibm.hats.doc.hats0137");

		// Two-column area: the parameter table on the left and the Add/Edit/Remove buttons on the
		// right.
		Composite parmsComposite = new Composite(composite3270E, SWT.NULL);
		GridLayout parmslayout = new GridLayout();
		parmslayout.numColumns = 2;
		parmslayout.horizontalSpacing = 10;
		parmsComposite.setLayout(parmslayout);
		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		gridData.widthHint = 500; 
		gridData.horizontalSpan = 2;
		gridData.horizontalIndent = 13;
		parmsComposite.setLayoutData(gridData);
		parmsComposite.setBackground(parent.getBackground());

		// createTable assigns the table field. The layout data set just after replaces the
		// FILL_BOTH data with a fixed 400x200 size hint.
		createTable(parmsComposite);
		GridData data = new GridData();
		data.heightHint = 200;
		data.widthHint = 400;
		table.setLayoutData(data);
		// Selecting rows updates the button states through widgetSelected. Key presses let the
		// Delete key remove rows.
		table.addSelectionListener(this);
		table.addKeyListener(this);

		Composite buttonContainer = new Composite(parmsComposite, SWT.NULL);
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.verticalSpacing = 5;
		buttonLayout.marginHeight = 0;
		buttonContainer.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		buttonContainer.setLayout(buttonLayout);
		buttonContainer.setBackground(parent.getBackground());

		addButton = new Button(buttonContainer, SWT.PUSH | (inEditor ? SWT.FLAT : SWT.NONE ));
		addButton.setText(HatsPlugin.getString("ADV_SETTINGS_ADD_BUTTON"));
		addButton.addSelectionListener(this);
		addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats0138");

		editButton = new Button(buttonContainer, SWT.PUSH | (inEditor ? SWT.FLAT : SWT.NONE ));
		editButton.setText(HatsPlugin.getString("ADV_SETTINGS_EDIT_BUTTON"));
		// Edit and Remove start disabled. setButtonStates enables them according to how many rows
		// are selected.
		editButton.setEnabled(false);
		editButton.addSelectionListener(this);
		editButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		InfopopUtil.setHelp(editButton, "com.ibm.hats.doc.hats0139");

		removeButton = new Button(buttonContainer, SWT.PUSH | (inEditor ? SWT.FLAT : SWT.NONE ));
		removeButton.setText(HatsPlugin.getString("ADV_SETTINGS_REMOVE_BUTTON"));
		removeButton.setEnabled(false);
		removeButton.addSelectionListener(this);
		removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats0140");



		//////////// 5250 controls
		composite5250 = new Composite(layoutComposite, SWT.NONE);
		composite5250.setBackground(getBackground());
		composite5250.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		gl = new GridLayout();
		gl.numColumns = 3;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		composite5250.setLayout(gl);		
				
		defaultLabel5250 = new StyledText(composite5250, SWT.WRAP | SWT.READ_ONLY);
		defaultLabel5250.setText(HatsPlugin.getString("PRINT_SETTINGS_FOR_DEFAULT"));
		defaultLabel5250.setFont(boldFont);
		instrGridData = new GridData(GridData.FILL_HORIZONTAL);
		instrGridData.horizontalSpan = 3;
		defaultLabel5250.setLayoutData(instrGridData);
		defaultLabel5250.setBackground(parent.getBackground());


		// The span of 2 set by createCheckBox is replaced by the span-3 layout data below.
		enablePrintSupportCheck5250 = createCheckBox(composite5250, 
				HatsPlugin.getString("PRINT_SETTINGS_ENABLE"), 2);
		enablePrintSupportCheck5250.setBackground(parent.getBackground());
		enablePrintSupportCheck5250.addSelectionListener(this);
		gd = new GridData();
		gd.horizontalSpan = 3;
		enablePrintSupportCheck5250.setLayoutData(gd);
		InfopopUtil.setHelp(enablePrintSupportCheck5250, "com.ibm.hats.doc.hats0122");

		createLabel(composite5250, HatsPlugin.getString("PRINT_SETTINGS_URL"), 15);
		printURLText = createText(composite5250, "", 180);
		printURLText.addModifyListener(this);
		// In bidi locales the URL is shown processed and edited deprocessed
		if (StudioFunctions.isBidiLocale()) {
			printURLText.addFocusListener(
					new FocusListener() {

						public void focusGained(FocusEvent e) {
							if (e.getSource() == printURLText) {
								if (StudioFunctions.isBidiLocale()) {
									String text = printURLText.getText();
									text = TextProcessor.deprocess(text);
									printURLText.setText(text);
								}
							}
						}

						public void focusLost(FocusEvent e) {
							if (e.getSource() == printURLText) {
								if (StudioFunctions.isBidiLocale()) {
									String text = printURLText.getText();
									text = TextProcessor.process(text, StudioFunctions.PATH_DELIMITERS);
									printURLText.setText(text);
								}
							}
						}
					});
		}

		InfopopUtil.setHelp(printURLText, "com.ibm.hats.doc.hats0132");

		defaultPrintURLButton = new Button(composite5250, SWT.PUSH | (inEditor ? SWT.FLAT : SWT.NONE ));
		defaultPrintURLButton.setText(HatsPlugin.getString("PRINT_SETTINGS_DEFAULT_BUTTON"));
		defaultPrintURLButton.addSelectionListener(this);
		InfopopUtil.setHelp(defaultPrintURLButton, "com.ibm.hats.doc.hats0132");

	}

	/**
	 * For an EJB project the whole stacked area is hidden, so none of the print pages is visible.
	 */
	public void setProject(IProject proj) {
		project = proj;
		boolean isEJB = StudioFunctions.isEjbProject(project);
		if (isEJB) {
			layoutComposite.setVisible(false);
		}
	}

	/*
	 * Creates a label with the text specified.
	 */	
	private Label createLabel(Composite parent, String text, int indent) {
		Label label = new Label(parent, SWT.HORIZONTAL);
		label.setBackground(parent.getBackground());
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.horizontalIndent = indent;
		label.setLayoutData(data);
		label.setText(text);
		return label;
	}

/*
 * Creates a check box with the text specified.  
 */
	private Button createCheckBox(Composite parent, String text, int numCells) {
		Button checkBox = new Button(parent, SWT.CHECK);
		checkBox.setText(text);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = numCells;
		checkBox.setLayoutData(gridData);
		return checkBox;
	}

/*
 * Creates a read-write text field, with a default value and width
 */
	private Text createText(Composite parent, String text, int width) {
		Text textField = new Text(parent, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL);
		textField.setText (text);
		GridData gridData = new GridData();
		gridData.widthHint = width;
		textField.setLayoutData(gridData);
		return textField;
	}

/*
 * Creates a combo box using the array of strings specified
 */
	private Combo createCombo(Composite parent, String[] list, boolean editable) {
		Combo combo = new Combo(parent, SWT.DROP_DOWN | (editable ? 0 : SWT.READ_ONLY));

		if (list != null) {
			list = sort(list);
			for (int i=0; i<list.length; i++) 
				combo.add(list[i]);
		}
		Point p = combo.computeSize(-1, -1);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.widthHint = (int)(p.x * 1.5);
		combo.setLayoutData(data);
		return combo;
	} 

	// Sorts the array in place
	private String[] sort(String[] arr) {
		SortedSet sortedSet = new TreeSet();
		for (int i=0; i<arr.length; i++)
			sortedSet.add(arr[i]);
		Object[] sortedArray = sortedSet.toArray();
		for (int i=0; i<arr.length; i++)
			arr[i] = (String)sortedArray[i];
		return arr;
	}

	/**
	 * Handles typing in the 5250 URL field and text changes in the PDF font combo. Each change is
	 * written to the connection only when the matching print check box is on.
	 */
	public void modifyText(ModifyEvent event) {
		try {
			// Set during setConnection, so loading the widgets doesn't overwrite the connection
			// with its own values.
			if (ignoreChanges) return;
			// The URL is stored only while 5250 printing is enabled. Otherwise the text stays in
			// the widget, and widgetSelected copies it when the box is later checked.
			if (event.getSource().equals(printURLText)) {
				String oldValue = myConnection.getPrintURL();
				if (enablePrintSupportCheck5250.getSelection()) {
					if (StudioFunctions.isBidiLocale()) {
						// In bidi locales the widget may hold the processed display form, so it is
						// deprocessed before being stored.
						myConnection.setPrintURL(TextProcessor.deprocess(printURLText.getText()));
						firePropertyChangeEvent(new PropertyChangeEvent(this, "printURL", TextProcessor.deprocess(printURLText.getText()), oldValue));
					} else {
						myConnection.setPrintURL(printURLText.getText());
						firePropertyChangeEvent(new PropertyChangeEvent(this, "printURL",               printURLText.getText(),                 oldValue));
					}
				}
			} else if (event.getSource().equals(printFontCombo)) {
				// Skips the empty text seen while the combo is being cleared and refilled, so that
				// no blank font key is stored.
				if (!"".equals(printFontCombo.getText())) {
					String oldValue = myConnection.getPrintFontName();
					// The font key, not the description shown, is what the connection stores.
					if (enablePrintSupportCheck.getSelection()) {
						myConnection.setPrintFontName(CommonFunctions.getFontKeyFromDescription
								(printFontCombo.getText()));
						firePropertyChangeEvent(new PropertyChangeEvent
								(this, "pdfFont", printFontCombo.getText(), oldValue));
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dispatches on the event source, updates the connection and fires the matching property
	 * event. Every path then ends in showPrintFields, so enable states and PDF values are
	 * resynchronized after any click.
	 */
	public void widgetSelected(SelectionEvent event) {
		try {
			// Read before dispatching, so a null connection throws here. The catch block below
			// prints the exception and the event is dropped.
			String codepage = myConnection.getCodePage	();
			// The three bidi check-box branches act only for these code pages. On any other code
			// page a click on them just reaches the final showPrintFields.
			boolean isBidi = "420".equals(codepage) || "424".equals(codepage) || "803".equals(codepage);

			Object eventSource = event.getSource();
			if (eventSource.equals(addButton)) {
				addPressed();
			}
			else if (eventSource.equals(editButton)) {
				editPressed();
			}
			else if (eventSource.equals(removeButton)) {
				removePressed();
			} else if (eventSource.equals(table)) {
				setButtonStates();
			} else if (eventSource.equals(enablePrintSupportCheck)) {
				// Old and new values are sent as "true"/"false" strings.
				String oldValue = myConnection.getPrintSupportEnabled() + "";
				myConnection.setPrintSupportEnabled(enablePrintSupportCheck.getSelection());
				showPrintFields();
				boolean enablePrint = enablePrintSupportCheck.getSelection();
				// Turning printing on copies the current combo values into the connection, so it
				// holds paper size, orientation and font keys even if the combos are never
				// touched.
				if (enablePrint) {
					myConnection.setPrintOrientation(CommonFunctions.getOrientationKeyFromDescription(printOrientationCombo.getText())); 
					myConnection.setPrintPaperSize(CommonFunctions.getPaperSizeKeyFromDescription(printPaperSizeCombo.getText())); 
					myConnection.setPrintFontName(CommonFunctions.getFontKeyFromDescription(printFontCombo.getText()));
				}
				firePropertyChangeEvent(new PropertyChangeEvent(this, "printSupport", oldValue, myConnection.getPrintSupportEnabled() + ""));
			} else if (eventSource.equals(enablePrintSupportCheck5250)) {
				String oldValue = myConnection.getPrintSupportEnabled() + "";
				myConnection.setPrintSupportEnabled(enablePrintSupportCheck5250.getSelection());
				showPrintFields();
				boolean enablePrint = enablePrintSupportCheck5250.getSelection();
				// Turning 5250 printing on stores whatever URL the field currently shows,
				// deprocessed in bidi locales.
				if (enablePrint) {
					if (StudioFunctions.isBidiLocale()) {
						myConnection.setPrintURL(TextProcessor.deprocess(printURLText.getText()));
					} else {
						myConnection.setPrintURL(printURLText.getText()); 
					}
				}
				firePropertyChangeEvent(
						new PropertyChangeEvent(this, "printSupport", oldValue, myConnection.getPrintSupportEnabled() + ""));

			} else if (eventSource.equals(enableRTLPrintSupportCheck3270) && isBidi) {
				String oldValue = myConnection.getPrintRTLSupportEnabled() + "";
				myConnection.setPrintRTLSupportEnabled(enableRTLPrintSupportCheck3270.getSelection());
				showRTLPrintFields();

				firePropertyChangeEvent(
						new PropertyChangeEvent(this, "printRTLSupport", 
								myConnection.getPrintRTLSupportEnabled() + "", oldValue));

			} else if (eventSource.equals(enableSymmetricSwapCheck) && isBidi) {
				String oldValue = myConnection.getPrintSymSwapSupportEnabled() + "";
				myConnection.setPrintSymSwapSupportEnabled(enableSymmetricSwapCheck.getSelection());
				firePropertyChangeEvent(
						new PropertyChangeEvent(this, "printSymSwapSupport", 
								myConnection.getPrintSymSwapSupportEnabled() + "", oldValue));
			} else if (eventSource.equals(enableNumericSwapCheck) && isBidi) {
				String oldValue = myConnection.getPrintNumSwapSupportEnabled() + "";
				myConnection.setPrintNumSwapSupportEnabled(enableNumericSwapCheck.getSelection());
				firePropertyChangeEvent(
						new PropertyChangeEvent(this, "printNumSwapSupport", 
								myConnection.getPrintNumSwapSupportEnabled() + "", oldValue));
			} else if (eventSource.equals(printPaperSizeCombo)) {
				String oldValue = myConnection.getPrintPaperSize();
				myConnection.setPrintPaperSize(CommonFunctions.getPaperSizeKeyFromDescription(printPaperSizeCombo.getText())); 
				firePropertyChangeEvent(new PropertyChangeEvent
						(this, "pdfPaperSize", oldValue, myConnection.getPrintPaperSize()));
			} else if (eventSource.equals(printOrientationCombo)) {
				String oldValue = myConnection.getPrintOrientation();
				myConnection.setPrintOrientation(CommonFunctions.getOrientationKeyFromDescription(printOrientationCombo.getText())); 
				firePropertyChangeEvent(new PropertyChangeEvent
						(this, "pdfPaperOrientation", oldValue, myConnection.getPrintOrientation()));
			} else if (eventSource.equals(printFontCombo)) {
				String oldValue = myConnection.getPrintFontName();
				myConnection.setPrintFontName(CommonFunctions.getFontKeyFromDescription(printFontCombo.getText())); 
				firePropertyChangeEvent(new PropertyChangeEvent
						(this, "pdfFont", oldValue, myConnection.getPrintFontName()));
			} else if (eventSource.equals(defaultPrintURLButton)) {
				// setText fires modifyText, which stores the default URL when 5250 printing is
				// enabled.
				if (myConnection != null) {
					String[] args = { myConnection.getHostName() };
					if (StudioFunctions.isBidiLocale()) {
						printURLText.setText(
								TextProcessor.process(MessageFormat.format(DEFAULT_URL_PATTERN, args), StudioFunctions.PATH_DELIMITERS));
					} else {
						printURLText.setText(MessageFormat.format(DEFAULT_URL_PATTERN, args));
					}
				}
			} else if (eventSource.equals(initializeButton)) {
				// Compared below against the same localized labels the constructor added to the
				// combo.
				String scenario = scenarioCombo.getText();

				Shell shell = HatsPlugin.getPluginWorkbench().
				getActiveWorkbenchWindow().getShell();
				// Button index 0 is Continue and 1 is Cancel. Only a return code of 0 applies the
				// defaults.
				MessageDialog msgDialog = new MessageDialog(shell,
						HatsPlugin.getString("standardDialogTitle"),
						null,
						HatsPlugin.getString("PRINT_SETTINGS_INIT_WARNING"),
						MessageDialog.WARNING,
						new String[] { HatsPlugin.getString("Continue_button"), 
								HatsPlugin.getString("Cancel_button") },
								0);
				msgDialog.open();
				int rc = msgDialog.getReturnCode();

				if (rc == 0) {
					if (scenario.equals(HatsPlugin.getString("PRINT_SETTINGS_PDF"))) {
						setDefaults(adobePDFDefaults); 
					} else if (scenario.equals(HatsPlugin.getString("PRINT_SETTINGS_ASCII"))) {
						setDefaults(plainTextDefaults); 
					} else {
						setDefaults(serverAttachedDefaults);
					}
					showPrintFields();
				}
			}
			showPrintFields();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void widgetDefaultSelected(SelectionEvent event) {
	}


	/**
	 * Central refresh. It reads the check boxes, session type ("1" 3270, "2" 5250, "3" VT) and
	 * code page, looks for a useAdobePDF row in the table, enables or shows widgets, syncs or
	 * removes the PDF values, fills a default URL and chooses the stack page. It returns at once
	 * when no connection is set.
	 */
	private void showPrintFields() {
		if (myConnection == null) return;
		boolean isEnabled = enablePrintSupportCheck.getSelection();
		boolean isRTLEnabled = enableRTLPrintSupportCheck3270.getSelection();
		boolean is3270 = "1".equals(myConnection.getSessionType());
		boolean is5250 = "2".equals(myConnection.getSessionType());
		boolean isVT   = "3".equals(myConnection.getSessionType());	
		// The 5250 page has its own enable check box, so it replaces the 3270 one for 5250
		// sessions.
		if (is5250) isEnabled = enablePrintSupportCheck5250.getSelection();

		// PDF counts as in use unless a useAdobePDF row holds exactly "false". With no such row,
		// or a value like "FALSE", it stays true.
		boolean useAdobePDF = true;
		int row = table.getItemCount(); 
		boolean found = false;
		for (int j=0; j<row && !found; j++) {
			TableItem t = table.getItem(j);
			if ("useAdobePDF".equals((t.getText(0)))){
				found = true;
				if ("false".equals((t.getText(1))))
					useAdobePDF = false;
			}
		}

		adobeGroup.setEnabled(isEnabled && is3270 && useAdobePDF);
		printPaperSizeCombo.setEnabled(isEnabled && is3270 && useAdobePDF);

		// check if there is a need to show the bidi specific fields
		String codepage = myConnection.getCodePage();
		bidiGroup.setVisible(
				"420".equals(codepage) 
				|| "424".equals(codepage)
				|| "803".equals(codepage));
		enableRTLPrintSupportCheck3270.setVisible(
				"420".equals(codepage) 
				|| "424".equals(codepage)
				|| "803".equals(codepage));
		enableSymmetricSwapCheck.setVisible("420".equals(codepage));
		enableNumericSwapCheck.setVisible("420".equals(codepage));
		enableRTLPrintSupportCheck3270.setEnabled(isEnabled &&
				("420".equals(codepage) 
						|| "424".equals(codepage)
						|| "803".equals(codepage)));
		enableSymmetricSwapCheck.setEnabled(
				isEnabled && isRTLEnabled && "420".equals(codepage));
		enableNumericSwapCheck.setEnabled(
				isEnabled && isRTLEnabled && "420".equals(codepage));

		// Guarantees a selection so the description-to-key lookups below have a real description
		// to convert.
		if (printPaperSizeCombo.getSelectionIndex() == -1)
			printPaperSizeCombo.select(0);

		printOrientationCombo.setEnabled(isEnabled && is3270 && useAdobePDF);
		if (printOrientationCombo.getSelectionIndex() == -1 ) {
			// Portrait is found by matching the bundle string against the combo items, so it is
			// selected only if that text equals one of the orientation descriptions.
			HatsMsgs msgs = new HatsMsgs("common");
			ResourceBundle resourceBundle = msgs.getBundle();
			// set default value to Portrait
			setComboValue(printOrientationCombo,
					resourceBundle.getString("KEY_PDF_ORIENTATION_PORTRAIT"));
		}
		printFontCombo.setEnabled(isEnabled && is3270 && useAdobePDF);

		// On every call with PDF in use, the three PDF keys are rewritten from the combos.
		// Otherwise they are deleted from the print class settings, which needs connSpec to have
		// been set by setConnection.
		if (useAdobePDF) {
			myConnection.setPrintOrientation(CommonFunctions.getOrientationKeyFromDescription(printOrientationCombo.getText())); 
			myConnection.setPrintPaperSize(CommonFunctions.getPaperSizeKeyFromDescription(printPaperSizeCombo.getText())); 
			myConnection.setPrintFontName(CommonFunctions.getFontKeyFromDescription(printFontCombo.getText()));
		} else {
			ClassSettings cs = connSpec.getClassSettings();
			cs.removeProperty("com.ibm.hats.common.HATSPrintSettings", "pdfPaperOrientation");
			cs.removeProperty("com.ibm.hats.common.HATSPrintSettings", "pdfPaperSize");
			cs.removeProperty("com.ibm.hats.common.HATSPrintSettings", "pdfFont");
		}

		initializeGroup.setEnabled(isEnabled && is3270);
		scenarioCombo.setEnabled(isEnabled && is3270);
		initializeButton.setEnabled(isEnabled && is3270);

		table.setEnabled(isEnabled && is3270);
		addButton.setEnabled(isEnabled && is3270);

		// Picks the first font when nothing is selected, for example right after a refill.
		if (printFontCombo.getSelectionIndex() == -1 )
			printFontCombo.select(0);

		// An empty or null stored URL makes the field show the default pattern for the host.
		// modifyText stores it only if 5250 printing is on and changes aren't being ignored.
		String printURL = myConnection.getPrintURL();
		if (printURL == null || "".equals(printURL)) {
			String[] args = { myConnection.getHostName() };
			if (StudioFunctions.isBidiLocale()) {
				printURLText.setText(TextProcessor.process(MessageFormat.format(DEFAULT_URL_PATTERN, args), StudioFunctions.PATH_DELIMITERS));
			} else {
				printURLText.setText(MessageFormat.format(DEFAULT_URL_PATTERN, args));
			}
		}
		printURLText.setEnabled(isEnabled && is5250);
		defaultPrintURLButton.setEnabled(isEnabled && is5250);
		
		// A 3270 session shows the full page only when enhanced. Session types other than 1, 2 and
		// 3 leave topControl unchanged.
		if (is3270)
			stackLayout.topControl = 
									 myConnection.getEnhanced() ? 
									 composite3270E : composite3270;
		else if (is5250)
			stackLayout.topControl = composite5250;
		else if ( isVT )
			stackLayout.topControl = compositeVT;
		// layout() is needed so the StackLayout actually brings the new top control to the front.
		layoutComposite.layout();

	}

	/**
	 * Called after the RTL box toggles. It recomputes only the two swap boxes, which need RTL,
	 * 3270 print support, a 3270 session and code page 420.
	 */
	private void showRTLPrintFields() {
		if (myConnection == null) return;

		String codepage = myConnection.getCodePage();
		boolean isEnabled = enableRTLPrintSupportCheck3270.getSelection();
		boolean printIsEnabled = enablePrintSupportCheck.getSelection();
		boolean is3270 = "1".equals(myConnection.getSessionType());
		enableSymmetricSwapCheck.setEnabled(
				isEnabled && is3270 && printIsEnabled && "420".equals(codepage));
		enableNumericSwapCheck.setEnabled(
				isEnabled && is3270 && printIsEnabled && "420".equals(codepage));
	}

	/**
	 * Selects the first item whose text equals val exactly and reports whether one matched.
	 * clearSelection only clears the text-field selection range, so when nothing matches the
	 * previously selected item stays selected.
	 */
	private boolean setComboValue(Combo combo, String val) {
		combo.clearSelection();
		boolean found = false;
		int count = combo.getItemCount();
		for (int i=0; i<count; i++) {
			if (combo.getItem(i).equals(val)) {
				combo.select(i);
				found = true;
				break;
			}
		}
		return found;
	}


	public void addPropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.add(l);
	}

	public void removePropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.remove(l);	
	}

	/**
	 * ListenerList.getListeners returns a snapshot array, so a listener can add or remove
	 * listeners during notification without disturbing this loop.
	 */
	private void firePropertyChangeEvent(PropertyChangeEvent e){
		Object[] array = propChangeListeners.getListeners();
		for (int i = 0; i < array.length; i++) {
			((IPropertyChangeListener) array[i]).propertyChange(e);
		}
	}

	public HodPoolSpec getConnection() {
		return myConnection;
	}

	/**
	 * Loads a connection into the widgets. The order is: check boxes, bidi preferences, font list,
	 * combos, URL, scenario, parameter table, then showPrintFields. Everything runs with
	 * ignoreChanges set, so the text changes this causes aren't written back. A null argument is
	 * ignored and the previous connection stays.
	 */
	public void setConnection(HodPoolSpec newConnection) {
		if (newConnection == null) return;
		ignoreChanges = true;
		myConnection = newConnection;
		boolean is3270E = "1".equals(myConnection.getSessionType()) & 
		myConnection.getEnhanced();
		boolean is5250 = "2".equals(myConnection.getSessionType());
		// The 3270 box is checked only for an enhanced 3270 session and the 5250 box only for a
		// 5250 session. A print-enabled connection of any other type leaves both unchecked.
		enablePrintSupportCheck.setSelection(myConnection.getPrintSupportEnabled() && is3270E);
		enablePrintSupportCheck5250.setSelection(myConnection.getPrintSupportEnabled() && is5250);

		String codepage = myConnection.getCodePage();
		if ("420".equals(codepage) 
				|| "424".equals(codepage)
				|| "803".equals(codepage)) {
			// For bidi code pages in a plugin project, a pending flag in the RCP preference store
			// triggers a one-time copy of the RTL and swap preferences into the connection. Events
			// are fired, the parent editor is saved and the flag is cleared, so later loads skip
			// this block.
			if (StudioFunctions.isHatsPluginProject(project)) {
				store = RcpUiPlugin.getDefault().getPreferenceStore();
				// apply the print preferences when they are flagged as pending
				if (store != null && store.getBoolean(
						"PRINT_PREF_ENABLED")){

					//RTL Print support
					enableRTLPrintSupportCheck3270.setSelection(
							store.getBoolean("PRINT_PREF_RTL_PRINT"));
					String oldRTLValue = new Boolean(myConnection.getPrintRTLSupportEnabled()).toString();
					myConnection.setPrintRTLSupportEnabled(store.getBoolean("PRINT_PREF_RTL_PRINT"));

					firePropertyChangeEvent(
							new PropertyChangeEvent(this, "printRTLSupport", new Boolean(myConnection.getPrintRTLSupportEnabled()).toString(), oldRTLValue));

					if ("420".equals(codepage)) {
						//Symmetric Swap
						enableSymmetricSwapCheck.setSelection(
								store.getBoolean("PRINT_PREF_SYM_SWAP"));
						String oldSymSwapValue = new Boolean(myConnection.getPrintSymSwapSupportEnabled()).toString();
						myConnection.setPrintSymSwapSupportEnabled(store.getBoolean("PRINT_PREF_SYM_SWAP"));

						firePropertyChangeEvent(
								new PropertyChangeEvent(this, "printRTLSupport", new Boolean(myConnection.getPrintSymSwapSupportEnabled()).toString(), oldSymSwapValue));
						//Numeric Swap
						enableNumericSwapCheck.setSelection(
								store.getBoolean("PRINT_PREF_NUM_SWAP"));
						String oldNumSwapValue = new Boolean(myConnection.getPrintNumSwapSupportEnabled()).toString();
						myConnection.setPrintNumSwapSupportEnabled(store.getBoolean("PRINT_PREF_NUM_SWAP"));

						firePropertyChangeEvent(
								new PropertyChangeEvent(this, "printRTLSupport", new Boolean(myConnection.getPrintNumSwapSupportEnabled()).toString(), oldNumSwapValue));

					}
					// save the editor
					StudioFunctions.getParentEditor(this).doSave(new NullProgressMonitor());

					// clear the pending flag
					store.setValue("PRINT_PREF_ENABLED", false);
				}
			}
			// set the values from the connection
			enableRTLPrintSupportCheck3270.setSelection(
					myConnection.getPrintRTLSupportEnabled());
			if ("420".equals(codepage)) {
				enableNumericSwapCheck.setSelection(
						myConnection.getPrintNumSwapSupportEnabled());
				enableSymmetricSwapCheck.setSelection(
						myConnection.getPrintSymSwapSupportEnabled());
			}
		}

		// get list of pdf fonts for current codepage
		String[] items = {""};
		items = CommonFunctions.getFontDescriptionsFromKeys
		(getPdfFontList(myConnection.getCodePage()));
		if (items == null) items = new String[] {""}; 
		items = sort(items);
		for (int i=0; i<items.length; i++) {
			printFontCombo.add(items[i]);
		}
		// Set selection in combo
		setComboValue
		(printPaperSizeCombo,
				CommonFunctions.getPaperSizeDescriptionFromKey(myConnection.getPrintPaperSize()));
		setComboValue
		(printOrientationCombo, 
				CommonFunctions.getOrientationDescriptionFromKey(myConnection.getPrintOrientation()));
		// The stored value is a font key, not a description. processPrintFontField right after
		// replaces both the items and the text with the matching description.
		if (myConnection.getPrintFontName() != null) {
			printFontCombo.setText(myConnection.getPrintFontName());
		}

		// Check if the font set in connection is valid for the code page
		processPrintFontField();

		if (myConnection.getPrintURL() != null) {
			if (StudioFunctions.isBidiLocale()) {
				printURLText.setText(TextProcessor.process(myConnection.getPrintURL(), StudioFunctions.PATH_DELIMITERS));
			} else {
				printURLText.setText(myConnection.getPrintURL());
			}
		}
		// Refreshed here because the scenario lookup and later showPrintFields use the print class
		// settings of this connection.
		connSpec = myConnection.getHodConnSpec();   
		Properties printProperties = connSpec.getClassSettings().get("com.ibm.hats.common.HATSPrintSettings");

		String useAdobe = (String) printProperties.get("useAdobePDF");
		String usePDT = (String) printProperties.get("usePDT");
		String useWindowsDefault = (String) printProperties.get("useWindowsDefaultPrinter");

		// The first scenario whose flag is "true" wins, in PDF, plain text, default printer order.
		// For example, plainTextDefaults sets usePDT "true" and useAdobePDF "false", so index 1 is
		// selected. No flag falls back to index 0.
		if ("true".equals(useAdobe)) {
			scenarioCombo.select(0);
		} else if ("true".equals(usePDT)) {
			scenarioCombo.select(1);
		} else if ("true".equals(useWindowsDefault)) {
			scenarioCombo.select(2);
		} else {
			scenarioCombo.select(0);
		} 

		// Runs while ignoreChanges is still true, so a default URL shown by showPrintFields isn't
		// stored into the connection.
		refreshParameterTable();

		showPrintFields();

		ignoreChanges = false;
	}

	/**
	 * Refills the font combo from the code page's font list and, when the connection already names
	 * a font, reselects it or falls back to the first entry. For example, with code page 424 the
	 * list holds the descriptions of SHALOM and CUMBERLAND. A stored key whose description is
	 * neither of these makes SHALOM's description selected and writes its key back. Unlike
	 * setConnection, this list isn't sorted.
	 */
	public void processPrintFontField() {
		if (myConnection == null) return;
		String fontName = null;
		if (myConnection.getPrintFontName() != null)
			fontName = 
				CommonFunctions.getFontDescriptionFromKey(myConnection.getPrintFontName());

		String[] items = CommonFunctions.getFontDescriptionsFromKeys
		(getPdfFontList(myConnection.getCodePage()));
		String selectedFont = items[0];
		// removeAll fires modifyText with empty text, which modifyText skips.
		printFontCombo.removeAll();
		for (int i=0; i<items.length; i++) {
			printFontCombo.add(items[i]);
			if (items[i].equals(fontName))
				selectedFont = items[i];
		}
		// The combo text and the connection are only rewritten when the connection already names a
		// font; the stored font key is then replaced by the first font of the list if it is not
		// offered for this code page.
		if (fontName != null) {
			printFontCombo.setText(selectedFont);
			myConnection.setPrintFontName(CommonFunctions.getFontKeyFromDescription(selectedFont));
		}
	}

	/**
	 * On a session type change, a connection without print support loses all its print class
	 * settings, because the group is replaced by an empty Properties. On a code page change, the
	 * font list is rebuilt before the fields are refreshed. Either case needs a connection already
	 * set.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		if ("sessionType".equals(event.getProperty())){
			if (!myConnection.getPrintSupportEnabled()) {
				connSpec.getClassSettings().set("com.ibm.hats.common.HATSPrintSettings", 
						new java.util.Properties());
				myConnection.setPrintSupportEnabled(false);
			}
			showPrintFields();
		}
		if ("codePage".equals(event.getProperty())) {
			processPrintFontField();
			showPrintFields();
		}
	}

	/**
	 * A null or non-numeric code page falls back to 37, which lands in the default font list.
	 */
	private String [] getPdfFontList(String hostCodePage) {
		int codePage = 37;
		try {codePage = Integer.parseInt(hostCodePage); 
		} catch (Exception e) {}
		return getPdfFontList(codePage);
	}

	/**
	 * Maps a numeric host code page to its font key list. Several code pages share one array, and
	 * each array is built once and then reused by all instances. Unlisted code pages get the
	 * three-entry default list.
	 */
	private String [] getPdfFontList(int hostCodePage){ 
		String [] pFont;
		switch (hostCodePage) {
		case 420:
			if ( pdfFontsArabic==null ) {
				pdfFontsArabic = new String[1]; 
				pdfFontsArabic[0] = "TYPING_ARABIC"; 
			}
			pFont = pdfFontsArabic;
			break;
		case 424:
		case 803:
			if ( pdfFontsHebrew == null ) {
				pdfFontsHebrew = new String[2]; 
				pdfFontsHebrew[0] = "SHALOM"; 
				pdfFontsHebrew[1] = "CUMBERLAND";
			}
			pFont = pdfFontsHebrew;
			break;
		case 838:
		case 1160:
			if ( pdfFontsThai == null ) {
				pdfFontsThai = new String[1]; 
				pdfFontsThai[0] = "COURIERTHAI";
			}
			pFont = pdfFontsThai;
			break;
		case 870:
		case 875:
		case 1112:
		case 1153:
		case 1156:
			if ( pdfFontsGreekLatin2Baltic == null ) {
				pdfFontsGreekLatin2Baltic = new String[2]; 
				pdfFontsGreekLatin2Baltic[0] = "COURIERNEWPSMT";
				pdfFontsGreekLatin2Baltic[1] = "LUCIDACONSOLE";
			}
			pFont = pdfFontsGreekLatin2Baltic;
			break;
		case 930:
		case 939:
		case 1390:
		case 1399:
			if (pdfFontsJapanese==null) {
				pdfFontsJapanese = new String[1]; 
				pdfFontsJapanese[0] = "KOZMINPRO";  
			}
			pFont = pdfFontsJapanese;
			break;
		case 933:
		case 1364:
			if ( pdfFontsKorea == null ) {
				pdfFontsKorea = new String[1]; 
				pdfFontsKorea[0] = "HYSMYEONGJOSTD";
			}
			pFont = pdfFontsKorea;
			break;
		case 935:
		case 1388:
			if ( pdfFontsChina == null ) {
				pdfFontsChina = new String[1]; 
				pdfFontsChina[0] = "STSONGSTD";
			}
			pFont = pdfFontsChina;
			break;
		case 937:
		case 1371:
			if ( pdfFontsTaiwan == null ) {
				pdfFontsTaiwan = new String[1]; 
				pdfFontsTaiwan[0] = "MSUNGSTD";
			}
			pFont = pdfFontsTaiwan;
			break;
		default:
			if ( pdfFontsDefault == null ) {
				pdfFontsDefault = new String[3]; 
				pdfFontsDefault[0] = "COURIER";
				pdfFontsDefault[1] = "COURIERNEWPSMT";
				pdfFontsDefault[2] = "LUCIDACONSOLE";
			}
			pFont = pdfFontsDefault;
			break;  
		} 
		return pFont;
	} 

	/**
	 * Only character 0x7f (ASCII DEL) removes rows, and only while Remove is enabled, which means
	 * at least one row is selected.
	 */
	public void keyPressed(KeyEvent e) {
		if (removeButton.isEnabled() && e.character == 0x7f)
			removePressed();
	}

	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Opens the parameter dialog. When the name already exists, the user is asked to overwrite it.
	 * The value is then passed to setValidValues. The table and button states are rebuilt whether
	 * the dialog was confirmed or not.
	 */
	private void addPressed() {
		PrintParameterDialog dialog = new PrintParameterDialog(getShell(), HatsPlugin.getString("PRINT_SETTINGS_ADD_PARAMETER_TITLE"));
		if (dialog.open() == Dialog.OK) {
			String parameter = dialog.getName();

			int index = 0;
			boolean found = false;
			int count = table.getItemCount();
			for (int j=0; j<count && !found; j++) {
				TableItem t = table.getItem(j);
				if (t.getText(0).equals(parameter)) {
					found = true;
					index = j;
				}
			}

			TableItem item=null;

			if (found) {
				Shell shell = 
					HatsPlugin.getPluginWorkbench().
					getActiveWorkbenchWindow().getShell();
				item = table.getItem(index);
				MessageDialog msgDialog = new MessageDialog(shell,
						HatsPlugin.getString("standardDialogTitle"),
						null,
						HatsPlugin.getString("Overwrite_file", item.getText(0)),
						MessageDialog.QUESTION,
						new String[] {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL},
						0);
				msgDialog.open();
				int rc = msgDialog.getReturnCode();
				// Only a No answer (index 1) cancels the overwrite.
				if (rc == 1) {
					item = null;
				}
			} else {
				// The new row only marks that the value should be stored. refreshParameterTable
				// rebuilds the table from the model and discards it.
				item = new TableItem(table, SWT.NONE);		
			}

			if (item != null) {
				String name = dialog.getName();
				String value = dialog.getValue();
				setValidValues(name, value);
			}
		} 

		refreshParameterTable();
		setButtonStates();
	}

	/**
	 * Edit is enabled only with exactly one row selected, so a single selection index is assumed.
	 * Renaming to an unused name removes the old parameter from the model first. Renaming to an
	 * existing name asks to overwrite that row and keeps the old name.
	 */
	private void editPressed() {
		int selected = table.getSelectionIndex();
		TableItem item = table.getItem(table.getSelectionIndex());
		String prevName = item.getText(0);
		PrintParameterDialog dialog = new PrintParameterDialog(getShell(), HatsPlugin.getString("PRINT_SETTINGS_EDIT_PARAMETER_TITLE"), item.getText(0), item.getText(1));
		if (dialog.open() == Dialog.OK) {
			String currentName = dialog.getName(); 
			int index = selected;

			if (!currentName.equals(prevName)){
				boolean found = false;
				int row = table.getItemCount(); 
				for (int j=0; j<row && !found; j++) {
					TableItem t = table.getItem(j);
					if ((t.getText(0)).equals(currentName)) {
						found = true;
						index = j;
					}
				}
				if (!found) 
					connSpec.removePrintParameter(prevName);
			}

			// index differs from selected only when the new name matched another row.
			if (index != selected) {
				Shell shell = HatsPlugin.getPluginWorkbench().
				getActiveWorkbenchWindow().getShell();
				item = table.getItem(index);
				MessageDialog msgDialog = new MessageDialog(shell,
						HatsPlugin.getString("standardDialogTitle"),
						null,
						HatsPlugin.getString("Overwrite_file", item.getText(0)),
						MessageDialog.QUESTION,
						new String[] {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL},
						0);
				msgDialog.open();
				int rc = msgDialog.getReturnCode();
				if (rc == 1) {
					item = null;
				}
			}

			if (item != null) {
				setValidValues(dialog.getName(), dialog.getValue());
			}
		} 

		refreshParameterTable();
		setButtonStates();
	}

	/**
	 * Removes every selected row from both the model and the table, then fires one
	 * PROP_PRINT_PARAMETERS event.
	 */
	private void removePressed() {
		int numSelected = table.getSelectionCount();
		int[] index = table.getSelectionIndices();

		if (numSelected > 0) { 
			// Walks the selection from the end, so that with ascending indices removing a row
			// doesn't shift the rows still to be removed.
			for (int i = numSelected - 1; i > -1; i--) {
				TableItem item = table.getItem(index[i]);
				connSpec.removePrintParameter(item.getText(0));
				table.remove(index[i]);
			}

			// update the model and reset the states of the buttons.
			firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_PRINT_PARAMETERS, null, null));
		}
		setButtonStates();
	}

	/**
	 * No selection disables Edit and Remove, one row enables both, and several rows enable only
	 * Remove, since editing works on a single row.
	 */
	private void setButtonStates() {
		int numSelected = table.getSelectionCount();
		switch (numSelected)
		{
		case 0: 
			editButton.setEnabled(false);
			removeButton.setEnabled(false);
			break;
		case 1:
			editButton.setEnabled(true);
			removeButton.setEnabled(true);
			break;
		default:
			editButton.setEnabled(false);
			removeButton.setEnabled(true);
			break;
		}
	}

	/**
	 * Applies one scenario's default pairs to the print class settings. The PDF set keeps the PDF
	 * values taken from the combos, and any other set drops them. Every key currently shown in the
	 * table is removed first, so parameters from a previous scenario don't linger. Keys hidden
	 * from the table, such as pdfFont, aren't removed by that loop.
	 */
	private void setDefaults(String[][] defaults) {
		ClassSettings cs = connSpec.getClassSettings(); 
		// Arrays compare by identity here, so only the static adobePDFDefaults array itself counts
		// as the PDF scenario.
		if (!defaults.equals(adobePDFDefaults)) {
			cs.removeProperty("com.ibm.hats.common.HATSPrintSettings", "pdfPaperOrientation");
			cs.removeProperty("com.ibm.hats.common.HATSPrintSettings", "pdfPaperSize");
			cs.removeProperty("com.ibm.hats.common.HATSPrintSettings", "pdfFont");
		} else {
			myConnection.setPrintOrientation(CommonFunctions.getOrientationKeyFromDescription(printOrientationCombo.getText())); 
			myConnection.setPrintPaperSize(CommonFunctions.getPaperSizeKeyFromDescription(printPaperSizeCombo.getText())); 
			myConnection.setPrintFontName(CommonFunctions.getFontKeyFromDescription(printFontCombo.getText()));
		}

		int count = table.getItemCount();
		for (int i=0; i<count; i++) {
			TableItem item = table.getItem(i);
			String parameter = item.getText(0);
			cs.removeProperty("com.ibm.hats.common.HATSPrintSettings", parameter);
		}

		for (int i=0; i<defaults.length; i++) {
			connSpec.getClassSettings().set
			("com.ibm.hats.common.HATSPrintSettings", defaults[i][0], 
					defaults[i][1]);
		}

		// A single event with null values covers the whole batch, and listeners re-read the
		// settings.
		firePropertyChangeEvent(new PropertyChangeEvent
				(this, "com.ibm.hats.common.HATSPrintSettings", null, null));

		setButtonStates();
		refreshParameterTable();
	}  

	/**
	 * Rebuilds the table from the connection's print parameters. Keys owned by the dedicated check
	 * box and combos are left out, and the rest are sorted. For example, parameters {usePDT,
	 * pdfFont, printSupport} show only usePDT. connSpec is re-fetched in case the connection
	 * changed.
	 */
	private void refreshParameterTable() {
		parameterList.clear();
		connSpec = myConnection.getHodConnSpec();   
		Properties printProperties = connSpec.getPrintParameters();
		table.removeAll();

		Enumeration e =  printProperties.keys();
		while (e.hasMoreElements()) {
			String parmKey = (String) e.nextElement();
			parameterList.addElement(parmKey);
		}
		// remove elements controlled by the dedicated fields
		parameterList.remove("printSupport");  
		parameterList.remove("printOrientation");  
		parameterList.remove("pdfPaperOrientation"); 
		parameterList.remove("printPaperSize"); 
		parameterList.remove("pdfPaperSize");
		parameterList.remove("printFontName"); 
		parameterList.remove("pdfFont"); 

		parameterList = StudioFunctions.sortStringVector(parameterList);
		// fill in the table
		int size = parameterList.size();
		for (int i = 0; i < size; i ++) {    
			TableItem item = new TableItem(table, SWT.NULL);
			String key = (String)parameterList.elementAt(i);
			item.setText(0, key);
			item.setText(1, (String)printProperties.get(key));	  
		}
		setButtonStates();
	}
	/**
	 * Both columns share one ColumnWeightData of weight 40, so they get equal widths. MULTI
	 * selection is what lets Remove act on several rows.
	 */
	private void createTable(Composite parent) {
		table = new Table(parent, SWT.FULL_SELECTION | SWT.BORDER 
				| SWT.V_SCROLL | SWT.MULTI);
		TableLayout layout = new TableLayout();
		TableColumn column1 = new TableColumn(table, SWT.NONE);
		column1.setText(HatsPlugin.getString("ADV_SETTINGS_NAME_COLUMN"));
		ColumnLayoutData cLayout = new ColumnWeightData(40, true);				
		layout.addColumnData(cLayout);
		TableColumn column2 = new TableColumn(table, SWT.NONE);
		column2.setText(HatsPlugin.getString("ADV_SETTINGS_VALUE_COLUMN"));
		layout.addColumnData(cLayout);
		table.setLinesVisible(true);
		table.setHeaderVisible(true); 
		table.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(gridData);
	}

	/**
	 * Font, paper size and orientation parameters go into the connection through their combos. The
	 * value may be a description or a key: the description is tried first, then the key
	 * converted to a description. An unknown value shows an error; the paper size and orientation
	 * branches then return without firing an event, but the font branch still fires one. Any other
	 * name is stored as a raw class setting.
	 */
	private void setValidValues(String name, String value) {
		boolean valid = false;
		String description = null;
		// The print and pdf names of each setting are aliases routed to the same combo and
		// connection field.
		if ("printFontName".equals(name) || "pdfFont".equals(name)) { 
			valid = setComboValue(printFontCombo, value);
			if (valid)
				myConnection.setPrintFontName(CommonFunctions.getFontKeyFromDescription(printFontCombo.getText())); 
			else {
				// the value may be a font key rather than a description
				description = CommonFunctions.getFontDescriptionFromKey(value);
				// setComboValue both tests and selects the description, so the value is stored as
				// the key the user typed.
				if (description != null && setComboValue(printFontCombo, description)) {
					myConnection.setPrintFontName(value);
					setComboValue(printFontCombo, description);
				} else {
					MessageDialog.openError(getShell(), HatsPlugin.getString("PARAMETER_DIALOG_ERROR_TITLE"),
							HatsPlugin.getString("PRINT_SETTINGS_INVALID_FONT", value));
				}
			}
		} else if ("printPaperSize".equals(name) || "pdfPaperSize".equals(name)) {
			valid = setComboValue(printPaperSizeCombo, value);
			if (valid)
				myConnection.setPrintPaperSize(CommonFunctions.
						getPaperSizeKeyFromDescription(printPaperSizeCombo.getText())); 
			else {
				description = CommonFunctions.getPaperSizeDescriptionFromKey(value);
				if (description == null) {
					MessageDialog.openError(getShell(), HatsPlugin.getString("PARAMETER_DIALOG_ERROR_TITLE"),
							HatsPlugin.getString("PRINT_SETTINGS_INVALID_PAPER_SIZE", value));
					return;
				}
				// The typed value is a valid key because a description exists for it, so it is
				// stored as is.
				myConnection.setPrintPaperSize(value);
				setComboValue(printPaperSizeCombo, description);
			} 
		} else if ("printOrientation".equals(name) || "pdfPaperOrientation".equals(name)) {
			valid = setComboValue(printOrientationCombo, value);
			if (valid)
				myConnection.setPrintOrientation(CommonFunctions.
						getOrientationKeyFromDescription(printOrientationCombo.getText())); 
			else {
				description = CommonFunctions.getOrientationDescriptionFromKey(value);
				if (description == null) {
					MessageDialog.openError(getShell(), HatsPlugin.getString("PARAMETER_DIALOG_ERROR_TITLE"),
							HatsPlugin.getString("PRINT_SETTINGS_INVALID_ORIENTATION", value));
					return;
				}
				myConnection.setPrintOrientation(value);
				setComboValue(printOrientationCombo, description);
			} 
		} else {
			// For example, name "separateFiles" with value "true" is written straight into the
			// print class settings.
			connSpec.getClassSettings().set("com.ibm.hats.common.HATSPrintSettings", name, value);
		}
		// Fired after every branch that doesn't return early, including a rejected font, and
		// listeners re-read the settings.
		firePropertyChangeEvent(new PropertyChangeEvent(this, "HATSPrintSettings", null, null));
	}

}
