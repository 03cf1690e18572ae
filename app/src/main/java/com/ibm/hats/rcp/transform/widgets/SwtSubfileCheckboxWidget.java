package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.SpreadsheetCommon;
import com.ibm.hats.core.sdo.IHostScreenDataAccessService;
import com.ibm.hats.rcp.transform.SwtBiDiFactory;
import com.ibm.hats.rcp.transform.context.RcpContextAttributes;
import com.ibm.hats.rcp.ui.actions.SetCursorPositionAction;
import com.ibm.hats.rcp.ui.actions.SetFieldValueAction;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * @hidden 
 * @extendable 
 */
public class SwtSubfileCheckboxWidget extends AbstractSwtSubfileWidget
{
	private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/** @hidden */
	public static final String CLASS_NAME = "com.ibm.hats.rcp.transform.widgets.SwtSubfileCheckboxWidget"; //$NON-NLS-1$

	static {
		defaults.put("subfileActionsType", "BUTTON"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("subfileActionsLocation", "ABOVE"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	String actionLocation;
	ArrayList allCheckboxes;

	Button getCheckboxAtIndex(int ind) {
		return (Button)allCheckboxes.get(ind);
	}

	class SwtSubfileCheckboxButtonSL implements SelectionListener, IHyperlinkListener {

		// This is null if we are not running in an RCP context. In that
		// case all button and link events are ignored
		final ISessionService sessionService;

		protected SwtSubfileCheckboxButtonSL() {
			if (contextAttributes instanceof RcpContextAttributes) {
				sessionService = ((RcpContextAttributes)contextAttributes).getSessionService();
			} else {
				sessionService = null;
			}
		}
		public void widgetDefaultSelected(SelectionEvent event) {
		}
		public void linkEntered(HyperlinkEvent e) {
		}
		public void linkExited(HyperlinkEvent e) {
		}

		public void widgetSelected(SelectionEvent event) {
			linkOrButtonActivated(event);
		}

		public void linkActivated(HyperlinkEvent e) {
			linkOrButtonActivated(e);
		}
		
		public void linkOrButtonActivated(TypedEvent event) {
			// Without a session service there is no host screen to write to, so the event is
			// dropped entirely and no fields are set and no Enter is sent.
			if(sessionService == null) return;
			IHostScreenDataAccessService dataAccessService = sessionService.getHostScreenDataAccessService();
			ComponentElement ce = null;
			String token = ""; //$NON-NLS-1$
			try {
				Object src = event.getSource();
				if (src instanceof Button) {
					// The "Command" data is set in createSubfileAction to a
					// ListItemComponentElement copy. Any other source type or missing data leaves
					// ce null, and the instanceof check below then skips all work.
					ce = (ComponentElement) ((Button) event.getSource()).getData("Command"); //$NON-NLS-1$
				} else if (src instanceof Hyperlink) {
					ce = (ComponentElement) ((Hyperlink) event.getSource()).getData("Command"); //$NON-NLS-1$
				}
			} catch (Exception ex) {
			}

			if (ce instanceof ListItemComponentElement) {
				ListItemComponentElement myLice = (ListItemComponentElement) ce;
				token = myLice.getItem();
				for (int i = 0; i<allCheckboxes.size(); i++) {
					Button myCheck = getCheckboxAtIndex(i);
					// Only checkboxes created by createActionInputControl carry an "Input"
					// element. Any other entry in allCheckboxes is passed over rather than cast.
					if (myCheck.getData("Input") instanceof InputComponentElement) {
						InputComponentElement myIce = (InputComponentElement) myCheck.getData("Input");
						if (myCheck.getSelection()) {
							// pad on right with blanks to end of field 
							for (int j = token.length(); j < myIce.getLength(); j++) {
								token = token + " "; //$NON-NLS-1$
							}

							// now actually set the field(s)
							Action action = new SetCursorPositionAction(dataAccessService, myIce.getStartPos() + myLice.getItem().length(), myIce.getScreenId());
							action.run();
							action = new SetFieldValueAction(dataAccessService, myIce.getScreenId(), token, myIce.getStartPos());
							action.run();
						}
					}
				}
				// Enter is always sent once after the loop, even when no checkbox is selected, so
				// activating an action with nothing checked still submits the screen.
				sessionService.sendEnter();
			}
		}
	}

	/**
	 * Constructor for SwtSubfileCheckboxWidget
	 * @param componentElements component elements to transform
	 * @param settings settings from the developer
	 */
	public SwtSubfileCheckboxWidget(ComponentElement[] componentElements, Properties settings) {
		super(componentElements, settings);
	}

	/**
	 * Creates the table, or returns null if there is no table element.
	 *
	 * @param parent will be the desired parent of the control returned
	 * @return created control
	 */
	protected Control createTable(Composite parent, TableComponentElement tce) {
		// A null table element yields no control, and the superclass is never called with null.
		if (tce == null)
			return null;
		else
			return super.createTable(parent, tce);
	}

	/**
	 * initialize instance variables for this transformer based on the settings
	 */
	protected void initSettings() {
		super.initSettings();
		// This widget always shows the actions, whatever the settings say, since the checkboxes
		// have no effect without an action to submit them.
		subfileShowActions = true;
		// The location falls back to the class default "ABOVE" when it is not set.
		actionLocation = CommonScreenFunctions.getSettingProperty_String(settings, "subfileActionsLocation", defaults.getProperty("subfileActionsLocation")); //$NON-NLS-1$ //$NON-NLS-2$
		allCheckboxes = new ArrayList();
	}

	/**
	 * Check for whether or not to create the actions at this location and
	 * if so, create them
	 *
	 * @param parent will be the desired parent of the control returned
	 * @param compEl used to help determine desired text
	 * @param location indicates where we are - either ABOVE or BELOW
	 * 
	 * @return created control
	 */
	protected Composite createSubfileAction(Composite parent, ComponentElement[] compEl, String location) {

		// if actions go below, ignore the call for above
		if (location.equals("ABOVE") && //$NON-NLS-1$
				actionLocation.equals("BELOW")) //$NON-NLS-1$
					return parent;

		// ditto, in reverse order...
		if (location.equals("BELOW") && //$NON-NLS-1$
				actionLocation.equals("ABOVE")) //$NON-NLS-1$
					return parent;

		// set up bidi cases
		if ((codepage==424)||(codepage==420)||(codepage==803)){
			isBIDI = true;
			ListIterator li = actionList.getIterator();
			ListItemComponentElement lice = (ListItemComponentElement)li.next();
			if ((lice.isBidiSubFileRtlAction()) &&(!(getSettings().containsKey("dir")))) {
				getSettings().put("dir", "1"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		// figure out what style we want the actions
		String actionType = settings.getProperty("subfileActionsType", defaults.getProperty("subfileActionsType")); //$NON-NLS-1$ //$NON-NLS-2$

		// set up all the controls
		Composite actionCompos = new Composite(parent, this.controlOrientation());

		// Zero spacing is used because the blank labels added after each control provide the gap
		// between actions.
		RowLayout rLyt = new RowLayout();
		rLyt.spacing = 0;
		actionCompos.setLayout(rLyt);

		ListIterator li = actionList.getIterator();
		// The loop stops at whichever runs out first, the passed elements or the action list, so
		// the number of controls is the smaller of the two counts.
		for (int i = 0; i < compEl.length && li.hasNext(); i++) {
			ListItemComponentElement lice = (ListItemComponentElement) li.next();

			// So they don't get clobbered by one another...
			ListItemComponentElement myLice = new ListItemComponentElement(lice.getItem(), lice.getDescription(),lice.getFullCaption());

			String actionStr = HTMLElementFactory.getCaption(lice, this.captionType);

			if (isBIDI) {
				actionStr = SwtBiDiFactory.convertBidi(actionStr, contextAttributes, (settings.containsKey("dirText")));
			}

			// finally create the control
			if (actionType.equalsIgnoreCase("BUTTON")) { 
				Button actionButton = new Button(actionCompos, SWT.NONE);
				actionButton.setText(actionStr);
				actionButton.setData("Command", myLice); //$NON-NLS-1$
				actionButton.addSelectionListener(new SwtSubfileCheckboxButtonSL());
				elementFactory.handleImageReplacement(actionButton);
			} else {
				// The cast assumes the element factory returns a forms Hyperlink here. The
				// listener only reads "Command" from Button or Hyperlink sources.
				Hyperlink actionLink = (Hyperlink) elementFactory.createLink(actionCompos);

				actionLink.setText(actionStr);
				actionLink.setData("Command", myLice); //$NON-NLS-1$
				actionLink.addHyperlinkListener(new SwtSubfileCheckboxButtonSL());
			}

			// add a little spacing between so it's easier to select them
			Label blankLabel = new Label(actionCompos, SWT.NONE);
			blankLabel.setText("    "); //$NON-NLS-1$
		}

		return actionCompos;

	}

	/**
	 * Creates any control needed for the first element of a row.
	 *
	 * @param parent will be the desired parent of the control returned
	 * @param fce used to determine the desired text for the control
	 * @return created control
	 */
	protected Control createActionInputControl(Composite parent, FieldComponentElement fce) {
		Button newCheckbox = null;

		// create a new input component element copied from the field,
		// with an empty action key
		InputComponentElement ice = new InputComponentElement(fce.getText(), fce.getStartPos(), fce.getLength());
		ice.set3270(fce.is3270());
		ice.set5250(fce.is5250());
		ice.setActionKey(""); //$NON-NLS-1$
		ice.setConsumedRegion(fce.getConsumedRegion());
		ice.setExtendedAttributes(fce.getExtendedAttributes());
		ice.setHidden(fce.isHidden());
		ice.setProtected(fce.isProtected());
		ice.setScreenId(fce.getScreenId());
		// this call will create a simple checkbox control
		newCheckbox = (Button) elementFactory.createCheckbox(parent, ice, "", ""); //$NON-NLS-1$ //$NON-NLS-2$
		// Save the input element for the checkbox - used when an action
		// is activated
		newCheckbox.setData("Input", ice); //$NON-NLS-1$

		// bit of a hack ... if (without regard for color) the input has stuff
		// in it, then it's checked
		if (ice.getText() != null && ice.getText().trim().length() > 0)
			newCheckbox.setSelection(true);
		else
			newCheckbox.setSelection(false);

		newCheckbox.setBackground(parent.getBackground());
		// The list order follows creation order, and it is the only set of checkboxes the action
		// handler scans. initSettings resets it, so checkboxes from a previous build are not
		// included.
		allCheckboxes.add(newCheckbox);
		// sample the width for later use
		tableItemHeight = Math.max (newCheckbox.computeSize (SWT.DEFAULT, 1).x, tableItemHeight);

		return newCheckbox;
	}

	/**
	 * Returns the custom properties of this widget.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties,
			ResourceBundle bundle) {

		// Logging failures, including a missing or non-Logger "hsrLogger", are swallowed so that
		// building the property list never fails because of logging.
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger"); //$NON-NLS-1$
				logger.entering(CLASS_NAME, "getCustomProperties", new Object[] { new Integer( iPageNumber ), properties, bundle }); //$NON-NLS-1$
			} catch (Exception e) {
			}
		}

		Vector v = new Vector();

		HCustomProperty c;

		// subfile caption type
		v.add( new HCustomProperty( "subfileCaptionType", 4, // type //$NON-NLS-1$
				bundle.getString("CAPTION_TYPE"), // label //$NON-NLS-1$
				true, // partOfSet
				new String[]{
						bundle.getString("CAPTION_SHOW_LEADING_TOKEN"),  //$NON-NLS-1$
						bundle.getString("CAPTION_SHOW_DESCRIPTION"),  //$NON-NLS-1$
						bundle.getString("CAPTION_SHOW_BOTH")}, // enumLabels //$NON-NLS-1$
				new String[]{
						"TOKEN", "DESCRIPTION", "BOTH" }, // enumValues //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
				"DESCRIPTION", // default value //$NON-NLS-1$
				null, //helpString
				"com.ibm.hats.doc.hats1133" )); //$NON-NLS-1$

		// action control
		v.add( new HCustomProperty( "subfileActionsType", 4, //$NON-NLS-1$
						bundle.getString("SUBFILE_ACTIONS_TYPE"),  //$NON-NLS-1$
						true,
						new String[]{
								bundle.getString("BUTTON_WIDGET"),  //$NON-NLS-1$
								bundle.getString("LINK_WIDGET") }, //$NON-NLS-1$
						new String[]{
								"BUTTON", "LINK" }, //$NON-NLS-1$ //$NON-NLS-2$
						"BUTTON", //$NON-NLS-1$
						null, //helpString
						"com.ibm.hats.doc.hats4723" )); //$NON-NLS-1$
		// action location
		v.add( new HCustomProperty( "subfileActionsLocation", 4, //$NON-NLS-1$
									 bundle.getString("SUBFILE_ACTIONS_LOCATION"),  //$NON-NLS-1$
									 true,
									 new String[]{
											 bundle.getString("SUBFILE_ACTIONS_LOCATION_BOTH"),  //$NON-NLS-1$
											 bundle.getString("SUBFILE_ACTIONS_LOCATION_ABOVE"),  //$NON-NLS-1$
											 bundle.getString("SUBFILE_ACTIONS_LOCATION_BELOW") }, //$NON-NLS-1$
									 new String[]{
											 "BOTH", "ABOVE", "BELOW" }, //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
									 "ABOVE", //$NON-NLS-1$
									 null, //helpString
									 "com.ibm.hats.doc.hats4724" )); //$NON-NLS-1$

	v.add( HCustomProperty.new_Separator() );

		// Alternating row colours group
		HCustomProperty multiRowHCP = HCustomProperty.new_Label(bundle.getString("SUBFILE_ROWS_PER_RECORD")); //$NON-NLS-1$
		multiRowHCP.setName("multiRow");
		v.add( multiRowHCP ); //$NON-NLS-1$

		HCustomProperty hp = HCustomProperty.new_Boolean(
				"showAlternatingRowColors",  //$NON-NLS-1$
				bundle.getString("SHOW_ALTERNATE_ROW_COLORS"),  //$NON-NLS-1$
				false,
				null,
				null
			);
		// The alternating colour switch sits under the rows-per-record label, and the row count
		// sits under the switch, forming a two-level group.
		hp.setParent(multiRowHCP.getName());
		v.add( hp );

		c = HCustomProperty.new_IntGreaterZero(
				"subfileNumberOfRowsPerRecord",  //$NON-NLS-1$
				bundle.getString("SUBFILE_NUMBER_OF_ROWS_PER_RECORD"),  //$NON-NLS-1$
				false,
				1,
				null,
				"com.ibm.hats.doc.hats2855" //$NON-NLS-1$
			);
		c.setParent(hp.getName());
		v.add(c);

		v.add( HCustomProperty.new_String(
				"highlightedRows",  //$NON-NLS-1$
				bundle.getString("HIGHLIGHTED_ROW"),  //$NON-NLS-1$
				false,
				null,
				"", //$NON-NLS-1$
				null,
				"com.ibm.hats.doc.hats1390" //$NON-NLS-1$
			) );
		v.add( HCustomProperty.new_String(
				"highlightedColumns",  //$NON-NLS-1$
				bundle.getString("HIGHLIGHTED_COLUMN"),  //$NON-NLS-1$
				false,
				null,
				"", //$NON-NLS-1$
				null,
				"com.ibm.hats.doc.hats1392" //$NON-NLS-1$
			) );

		v.add( HCustomProperty.new_Boolean(
				"showGridLines",  //$NON-NLS-1$
				bundle.getString("SHOW_GRID_LINES"),  //$NON-NLS-1$
				true,
				null,
				null
			) );
		v.add(HCustomProperty.new_Separator());
		v.add( HCustomProperty.new_Enumeration(
				"columnHeaderSource",  //$NON-NLS-1$
				bundle.getString("COLUMN_HEADER_SOURCE"),  //$NON-NLS-1$
				false,
				new String[]{
						bundle.getString("CAPTION_EXTRACT"), //$NON-NLS-1$
						bundle.getString("CAPTION_CUSTOM") }, //$NON-NLS-1$
				new String[]{
						"COMPONENT", "VALUE" }, //$NON-NLS-1$ //$NON-NLS-2$
				"COMPONENT", //$NON-NLS-1$
				null,
				null )
			);
		HCustomProperty hcp = HCustomProperty.new_String("columnHeaders", //$NON-NLS-1$
					bundle.getString("COLUMN_HEADERS"),  //$NON-NLS-1$
					false,
					null, "", //$NON-NLS-1$
					null,
					null);
		hcp.setParent("columnHeaderSource"); //$NON-NLS-1$
		// The custom header text is enabled only when the header source is "VALUE".
		hcp.setChildEnablementValues(new String[]{"VALUE"}); //$NON-NLS-1$
		v.add(hcp);
		v.add( HCustomProperty.new_Boolean(
					"useClassicHeaderStyle",  //$NON-NLS-1$
					bundle.getString("SUBFILE_USE_CLASSIC_HEADER_STYLE"),  //$NON-NLS-1$
					false,
					null,
					null) );
		v.add( HCustomProperty.new_Boolean(
				"trimHeaders",  //$NON-NLS-1$
				bundle.getString("TRIM_HEADERS"),  //$NON-NLS-1$
				false,
				null,
				"com.ibm.hats.doc.hats1391" //$NON-NLS-1$
			) );

		v.add(HCustomProperty.new_Separator());
		c = HCustomProperty.new_Boolean(
				"preserveColors",  //$NON-NLS-1$
				bundle.getString("ENABLE_FOREGROUND_COLORS"),  //$NON-NLS-1$
				true,
				null,
				"com.ibm.hats.doc.hats1361" //$NON-NLS-1$
			);
		v.add(c);

		v.add(HCustomProperty.new_Boolean(
					"mapExtendedAttributes", //$NON-NLS-1$
					bundle.getString("ENABLE_EXTENDED_ATTRIBUTES"), //$NON-NLS-1$
					false,
					null,
					"com.ibm.hats.doc.hats1370" //$NON-NLS-1$
				)
			);

		// Data entry group
		v.add(HCustomProperty.new_Separator());

		c = HCustomProperty.new_Boolean(
				"stripUnderlinesOnInputs",  //$NON-NLS-1$
				bundle.getString("STRIP_UNDERLINES_ON_INPUT"),  //$NON-NLS-1$
				false,
				null,
				"com.ibm.hats.doc.hats2798" //$NON-NLS-1$
			);
		v.add(c);
		c = HCustomProperty.new_Boolean(
				"trimSpacesOnInputs",  //$NON-NLS-1$
				bundle.getString("TRIM_SPACES_ON_INPUT4"),  //$NON-NLS-1$
				false,
				null,
				"com.ibm.hats.doc.hats2801" //$NON-NLS-1$
			);
		v.add(c);

		v.add(HCustomProperty.new_Separator());

		// The shared spreadsheet properties are inserted between the data entry and style groups,
		// so their position in the list is fixed by this call order.
		SpreadsheetCommon.drawStudioPropertiesForRCP(bundle, v, defaults);

		// Style group
		v.add(HCustomProperty.new_Separator());

		/* font override */
		v.add(HCustomProperty.new_Boolean("overrideFont", //$NON-NLS-1$
				bundle.getString("OVERRIDE_FONT"), //$NON-NLS-1$
				false,
				null, // no labels
				"com.ibm.hats.doc.hats4744") //$NON-NLS-1$
			  );
		// The font entry is a child of overrideFont, and its default comes from the class defaults
		// table.
		c = new HCustomProperty("font", 20,  //$NON-NLS-1$
				bundle.getString("FONT_LABEL"),  //$NON-NLS-1$
				false,
				null, null, // no labels or translations
				defaults.getProperty("font"),  //$NON-NLS-1$
				null, // no helpString
				"com.ibm.hats.doc.hats4745"); //$NON-NLS-1$
		c.setParent("overrideFont"); //$NON-NLS-1$
		v.add(c);

		/* color override */
		v.add(HCustomProperty.new_Boolean("overrideColor", //$NON-NLS-1$
				bundle.getString("OVERRIDE_COLOR"), //$NON-NLS-1$
				false,
				null, // no labels
				"com.ibm.hats.doc.hats4748") //$NON-NLS-1$
			  );
		c = HCustomProperty.new_Color("foregroundColor", //$NON-NLS-1$
				bundle.getString("FOREGROUND_COLOR_LABEL"),  //$NON-NLS-1$
				false,
				defaults.getProperty("foregroundColor"), //$NON-NLS-1$
				null, // no helpString
				"com.ibm.hats.doc.hats4749" //$NON-NLS-1$
			  );
		c.setParent("overrideColor"); //$NON-NLS-1$
		v.add(c);
		c = HCustomProperty.new_Color("backgroundColor", //$NON-NLS-1$
				bundle.getString("BACKGROUND_COLOR_LABEL"),  //$NON-NLS-1$
				false,
				defaults.getProperty("backgroundColor"), //$NON-NLS-1$
				null, // no helpString
				"com.ibm.hats.doc.hats4750" //$NON-NLS-1$
			  );
		c.setParent("overrideColor"); //$NON-NLS-1$
		v.add(c);
		if( ContextAttributes.anyLogging ) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger"); //$NON-NLS-1$
				logger.exiting(CLASS_NAME, "getCustomProperties", v ); //$NON-NLS-1$
			} catch (Exception e) {
			}
		}
		return v;
	}
}
