/*
 * Adds a launcher control beside a text input and fills that input from a popup list dialog.
 * createControls lets the parent widget build its controls and finds the Text input among them. It
 * then calls createLauncher, which builds a push button, an image button or a hyperlink. When the
 * launcher fires, createListItems builds entries from DropdownWidget's list sources, createDialog
 * opens a PopupListDialog, and handleItemSelected copies the chosen value into the Text. Code
 * pages 424, 420 and 803 trigger BiDi conversions at each step. The rest of the class supplies
 * designer metadata from the shared defaults table, and createLayout widens the grid so the
 * launcher has a column.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.rcp.transform.ListItem;
import com.ibm.hats.rcp.transform.SwtBiDiFactory;
import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.transform.SwtTransformationFunctions;
import com.ibm.hats.rcp.ui.dialogs.PopupListDialog;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.widgets.DropdownWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Relies on the inherited settings, elementFactory and contextAttributes fields. createLauncher
 * reads the code page from contextAttributes without a null check, so contextAttributes must be
 * set before controls are created.
 */
public class SwtPopupWidget extends SwtInputWidget implements
		IContextDependent {

	// Custom property names
	public static final String PROPERTY_SHELL_CAPTION = "shellCaption";
	public static final String PROPERTY_SHELL_ICON = "shellIcon";
	public static final String PROPERTY_INSTRUCTIONS = "instructions";
	public static final String PROPERTY_WIDTH_HINT = "widthHint";
	public static final String PROPERTY_HEIGHT_HINT = "heightHint";
	
	public static final String PROPERTY_DIALOG_CLASS = "dialogClass";

	// global static properties
	public static Properties defaults = new Properties();
	static {
		defaults.put(PROPERTY_SHELL_CAPTION, "");
		defaults.put(PROPERTY_INSTRUCTIONS, "Select an option:");

		defaults.put("useGlobalVariable", "false");
		defaults.put("valueVariable", "");
		defaults.put("captionVariable", "");

		defaults.put("useString", "true");
		defaults.put("stringListItems", "");

		defaults.put("sharedGVs", "false");
		defaults.put("useHints", "true");
		defaults.put("columnsPerRow", "1");

		defaults.put("captionSource", "COMPONENT");
		defaults.put("caption", "");

		defaults.put("captionType", "DESCRIPTION");

		// The designer default here is BUTTON, but createLauncher passes IMAGE as its own
		// fallback, so a settings object without launcherType gives an image button.
		defaults.put("launcherType", "BUTTON");
		defaults.put("launcherCaption", "...");
		defaults.put("launcherImage", "images/validValues.gif");

		defaults.put("readOnly", "false");
		defaults.put("preserveColors", "false");
		defaults.put("mapExtendedAttributes", "false");

		defaults.put("overrideFont", "false");
		defaults.put("font", "(default)-(default)-(default)");
		defaults.put("overrideColor", "false");
		defaults.put("foregroundColor", "");
		defaults.put("backgroundColor", "");

	}


	/**
	 * Constructor.
	 * 
	 * @param componentElements
	 *            component elements
	 * @param settings
	 *            settings
	 */
	public SwtPopupWidget(ComponentElement[] componentElements,
			Properties settings) {
		super(componentElements, settings);
	}

	/**
	 * Creates the launcher control in the same parent as the input and wires it to open the popup.
	 * Only a Button (push or image) or a Hyperlink gets a listener. The returned control is what
	 * createControls places after the input, and its column comes from createLayout.
	 */
	protected Control createLauncher(Composite parent,
			final InputComponentElement ice,
			final Control targetControl) {
		Control launcherControl = null;
		String launcherType = CommonFunctions.getSettingProperty_String(settings,
				"launcherType", "IMAGE");
		String launcherCaption = CommonFunctions.getSettingProperty_String(settings,
				"launcherCaption", "");

		boolean isBIDI = false;
		// Only these three code pages trigger caption conversion. Every other code page leaves
		// launcherCaption exactly as read from settings.
		int codepage = contextAttributes.getCodePage();
		if (codepage == 424 || codepage == 420 || codepage == 803){
			isBIDI = true;
		}

		if (isBIDI) {
			// BiDi conversion
			if (launcherCaption == null)
				return null;

			String screenOrientation = getContextAttributes().
			getRuntimeTextOrientation();
			boolean isTextOrientationRtl = screenOrientation.equals
			("rtl");
			boolean isSymmetricSwapping = ((Boolean)getContextAttribute("symmetricSwapping")).booleanValue();
			boolean isNumericSwapping = ((Boolean)getContextAttribute("numericSwapping")).booleanValue();
			String arabicOrientation = (String)getContextAttribute("arabicOrientation");
			// One of two directional marker pairs is chosen from the runtime orientation and
			// passed to convertBidi along with the caption.
			String dirMarker = isTextOrientationRtl ? "\u202E\u200F" : "\u202D\u200E";
			
			launcherCaption = HTMLWidgetUtilities.convertBidi(launcherCaption,contextAttributes, false, dirMarker, settings, screenOrientation, codepage);			
			// Code page 420 gets an extra ArabicDataExchange pass after convertBidi, driven by the
			// symmetric-swapping, numeric-swapping and arabicOrientation context attributes read
			// above.
			if (codepage == 420){
				launcherCaption = SwtBiDiFactory.ArabicDataExchange(launcherCaption, 
						!isTextOrientationRtl, arabicOrientation, 
						isTextOrientationRtl && !isSymmetricSwapping, isTextOrientationRtl && isNumericSwapping, 
						settings.containsKey("dirText"), this.contextAttributes);
			}	
		}

		// Exact, case-sensitive match. Any value other than BUTTON or LINK, including a
		// misspelling, falls into the image branch.
		if (launcherType.equals("BUTTON")) {
			Button b = new Button(parent, SWT.PUSH);
			b.setText(launcherCaption);
			launcherControl = b;
		} else if (launcherType.equals("LINK")) {
			Hyperlink link = (Hyperlink)elementFactory.createLink(parent);
			link.setText(launcherCaption);
			launcherControl = link;
		} else {
			// image launcher
			Button b = new Button(parent, SWT.PUSH);
			// May be null when the image cannot be loaded. The button is then created with no
			// image and no caption, but it still opens the popup.
			final Image launcherImage = createLauncherImage(b.getDisplay());
			if (launcherImage != null) {
				// SWT images hold operating-system resources and are not freed with the widget, so
				// the image is disposed when its button is disposed.
				b.addDisposeListener(new DisposeListener() {
					public void widgetDisposed(DisposeEvent event) {
						if (launcherImage != null && !launcherImage.isDisposed())
							launcherImage.dispose();
					}
				});
				b.setImage(launcherImage);
			}
			launcherControl = b;
		}
		// The caption and instructions are computed once, here, and captured by the listeners.
		// Settings changed after the launcher exists are not seen by later popups.
		final String shellCaption = getShellCaption();
		final String instructions = CommonFunctions.getSettingProperty_String(settings,
				PROPERTY_INSTRUCTIONS, defaults
						.getProperty(PROPERTY_INSTRUCTIONS));

		if (launcherControl instanceof Button) {
			((Button) launcherControl).addSelectionListener(new SelectionListener() {
				public void widgetSelected (SelectionEvent e) {
					// The list is rebuilt on every click from the Text's current contents, so the
					// item marked as default follows whatever the user has typed.
					ListItem[] listItems = createListItems(((Text) targetControl).getText(), ice);
					PopupListDialog dialog = createDialog(targetControl,
							shellCaption,
							instructions,
							listItems);
					// Cancel or closing the dialog leaves the input untouched. Only OK with at
					// least one selected item changes the text.
					if (dialog.open() == Window.OK) {
						if (targetControl instanceof Text) {
							// Copy first selected item to the text control
							// (popup dialog does not support multi-select, so this
							// should not be an issue)
							if (dialog.getSelectedItems().length > 0) {
								handleItemSelected(targetControl, dialog.getSelectedItems());
							}
						}
					}
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
		} else if (launcherControl instanceof Hyperlink) {
			((Hyperlink) launcherControl).addHyperlinkListener(new IHyperlinkListener() {

				public void linkEntered(HyperlinkEvent event) {
				}

				public void linkExited(HyperlinkEvent event) {
				}

				// Same sequence as the button listener: rebuild the items, open the dialog, and
				// copy the first selection on OK.
				public void linkActivated(HyperlinkEvent event) {
					ListItem[] listItems = createListItems(((Text) targetControl).getText(), ice);
					PopupListDialog dialog = createDialog(targetControl,
							shellCaption,
							instructions,
							listItems);
					if (dialog.open() == Window.OK) {
						if (targetControl instanceof Text) {
							// Copy first selected item to the text control
							// (popup dialog does not support multi-select, so this
							// should not be an issue)
							if (dialog.getSelectedItems().length > 0) {
								handleItemSelected(targetControl, dialog.getSelectedItems());
							}
						}
					}
				}
			});
		}
		return launcherControl;
	}

	/**
	 * Update the targetControl with the selection from the popup dialog.
	 */
	protected void handleItemSelected(Control targetControl, ListItem[] selectedItems) {
		// Only the first selected item is used. Any further selections are ignored.
		if (targetControl instanceof Text) {
			Text targetTextControl = (Text) targetControl;
			// Under BiDi the item's logical value is converted to visual order before display. The
			// last argument is the negation of the screen's right-to-left flag.
			if (contextAttributes != null && SwtElementFactory.isBiDi(contextAttributes.getCodePage())) { 
				String captionText;
				captionText = contextAttributes.getHsrBidiServices()
					.convertLogicalToVisual(selectedItems[0].getValue(),true,
							!contextAttributes.getHsrBidiServices().isRTLScreen()); 
				targetTextControl.setText(captionText);
			} else {
				targetTextControl.setText(selectedItems[0].getValue());
			}
			// Focus and selection are restored so the user can immediately overtype or accept the
			// chosen value.
			targetTextControl.setFocus();
			targetTextControl.selectAll();
		}
	}

	protected Control[] createControls(Composite parent, InputComponentElement ice,
			boolean createLabel) {
		// Returns the parent's controls unchanged. The launcher is an extra child of the same
		// parent and is not included in the returned array.
		Control[] controls = super.createControls(parent, ice, createLabel);
		if (controls != null && controls.length > 0) {
			Control inputControl = null;
			// The input is looked for only in the first two slots: slot 0 when no label precedes
			// it, otherwise slot 1. If neither is a Text, inputControl stays null.
			if (controls[0] instanceof Text) {
				inputControl = controls[0];
			} else if (controls.length > 1 && controls[1] instanceof Text) {
				inputControl = controls[1];
			}
			createLauncher(parent, ice, (Text)inputControl);
		}
		return controls;
	}

	public int getPropertyPageCount() {
		return 1;
	}

	/**
	 * The page number is ignored, since there is only one page. Callers receive the shared static
	 * table itself, so changes they make affect every instance.
	 */
	public Properties getDefaultValues(int iPageNumber) {
		return defaults;
	}

	public Vector getCustomProperties(int iPageNumber,
			Properties properties, ResourceBundle bundle) {
		// Logging failures, such as no hsrLogger attribute, are swallowed so they never interrupt
		// building the property list.
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger"))
					.entering("com.ibm.hats.transform.widgets.Widget",
							"getCustomProperties", new Object[] {
								new Integer(iPageNumber), properties, bundle });
			} catch (Exception e) {
			}
		}
		// Property order in the vector is the order shown in the designer, and separators group
		// the sections.
		Vector v = new Vector();

		HCustomProperty c = HCustomProperty.new_Boolean(
				"useGlobalVariable", bundle
				.getString("FILL_FROM_GLOBAL_VARIABLE"), false, null,
				"com.ibm.hats.doc.hats1345");
		v.add(c);
		c = HCustomProperty.new_String("valueVariable",
				bundle.getString("TEXT_WIDGET_GV_FOR_VALUES"), false, null,
				"", null, "com.ibm.hats.doc.hats1346");
		// Making a property a child ties its enablement to the parent. Here valueVariable depends
		// on the useGlobalVariable checkbox.
		c.setParent("useGlobalVariable");
		v.add(c);
		c = HCustomProperty.new_Boolean("sharedGVs",
				bundle.getString("SHARED_GLOBAL_VARIABLE"), false, null,
				"com.ibm.hats.doc.hats2888");
		c.setParent("useGlobalVariable");
		v.add(c);
		c = HCustomProperty.new_String("captionVariable",
				bundle.getString("TEXT_WIDGET_GV_FOR_CAPTIONS"), false, null,
				"", null, "com.ibm.hats.doc.hats1347");
		c.setParent("useGlobalVariable");
		v.add(c);

		c = HCustomProperty.new_Boolean("useString", bundle
				.getString("FILL_FROM_STRING"), true, null,
				"com.ibm.hats.doc.hats1348");
		v.add(c);
		c = HCustomProperty.new_String("stringListItems",
				bundle.getString("TEXT_WIDGET_LIST_ITEMS"), false, null, "",
				null, "com.ibm.hats.doc.hats1349");
		c.setParent("useString");
		v.add(c);

		c = HCustomProperty.new_Boolean("useHints",
				bundle.getString("FILL_FROM_HINTS"), false, null,
				"com.ibm.hats.doc.hats1350");
		v.add(c);
		v.add(HCustomProperty.new_Separator());

		c = HCustomProperty.new_Enumeration("captionSource",
				bundle.getString("CAPTION_SOURCE2"), false, new String[] {
						bundle.getString("CAPTION_EXTRACT"),
						bundle.getString("CAPTION_CUSTOM") }, new String[] {
						"COMPONENT", "VALUE" },
				defaults.getProperty("captionSource"), null,
				"com.ibm.hats.doc.hats1264");
		v.add(c);
		c = HCustomProperty.new_String("caption", bundle
				.getString("CUSTOM_CAPTION"), false, null, defaults
				.getProperty("caption"), null,
				"com.ibm.hats.doc.hats1380");
		c.setParent("captionSource");
		// Restricts enablement to specific parent values. The custom caption is editable only when
		// captionSource is VALUE, not COMPONENT.
		c.setChildEnablementValues(new String[] { "VALUE" });
		v.add(c);

		c = HCustomProperty.new_IntGreaterZero("columnsPerRow", bundle
				.getString("NUMBER_COLUMNS_PER_ROW"), false, 1, null,
				"com.ibm.hats.doc.hats1354");
		v.add(c);

		v.add(HCustomProperty.new_Separator());

		// Built with the general constructor and a numeric type code rather than a typed factory.
		// Its display labels and the stored IMAGE, BUTTON and LINK values are matched by position.
		c = new HCustomProperty(
				"launcherType",
				4,
				bundle.getString("POPUP_LAUNCHER_TYPE"),
				false,
				new String[] {
						bundle.getString("CALENDAR_LAUNCHER_TYPE_IMAGE"),
						bundle.getString("CALENDAR_LAUNCHER_TYPE_BUTTON"),
						bundle.getString("CALENDAR_LAUNCHER_TYPE_LINK") },
				new String[] { "IMAGE",
						"BUTTON", "LINK" },
				defaults.getProperty("launcherType"), null,
				"com.ibm.hats.doc.hats2795");
		v.add(c);
		c = new HCustomProperty("launcherImage",
				22, bundle
						.getString("CALENDAR_IMAGE_FILENAME"), true, null,
				null, defaults.getProperty("launcherImage"),
				null, "com.ibm.hats.doc.hats2796");
		// The image file property is enabled only for the IMAGE launcher. launcherCaption below is
		// enabled for BUTTON and LINK.
		c.setParent("launcherType");
		c.setChildEnablementValues(new String[] { "IMAGE" });
		v.add(c);
		c = new HCustomProperty("launcherCaption",
				0, bundle.getString("CAPTION3"),
				true, null, null, defaults
						.getProperty("launcherCaption"), null,
				"com.ibm.hats.doc.hats1324");
		c.setParent("launcherType");
		c.setChildEnablementValues(new String[] { "BUTTON",
				"LINK" });
		v.add(c);

		v.add(HCustomProperty.new_Separator());

		v.add(HCustomProperty.new_Boolean("readOnly", bundle
				.getString("FIELD_READ_ONLY"), false, null,
				null));
		v.add(HCustomProperty.new_Boolean("preserveColors",
				bundle.getString("ENABLE_FOREGROUND_COLORS"), false, null,
				"com.ibm.hats.doc.hats1361"));
		v.add(HCustomProperty.new_Boolean("mapExtendedAttributes",
				bundle.getString("ENABLE_EXTENDED_ATTRIBUTES"), false,
				null, "com.ibm.hats.doc.hats1370"));

		v.add(HCustomProperty.new_Separator());

		v.add(HCustomProperty.new_Boolean("overrideFont", bundle
				.getString("OVERRIDE_FONT"), false, null,
				"com.ibm.hats.doc.hats4744"));
		c = new HCustomProperty("font",
				20, bundle
						.getString("FONT_LABEL"), false, null, null,
						defaults.getProperty("font"), null,
				"com.ibm.hats.doc.hats4745");
		c.setParent("overrideFont");
		v.add(c);
		v.add(HCustomProperty.new_Boolean("overrideColor", bundle
				.getString("OVERRIDE_COLOR"), false, null,
				"com.ibm.hats.doc.hats4748"));
		c = HCustomProperty.new_Color("foregroundColor", bundle
				.getString("FOREGROUND_COLOR_LABEL"), false, defaults
				.getProperty("foregroundColor"), null,
				"com.ibm.hats.doc.hats4749");
		c.setParent("overrideColor");
		v.add(c);
		c = HCustomProperty.new_Color("backgroundColor", bundle
				.getString("BACKGROUND_COLOR_LABEL"), false, defaults
				.getProperty("backgroundColor"), null,
				"com.ibm.hats.doc.hats4750");
		c.setParent("overrideColor");
		v.add(c);

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger"))
						.exiting("com.ibm.hats.transform.widgets.Widget", "getCustomProperties", v);
			} catch (Exception e) {
			}
		}
		return v;
	}

	/**
	 * Returns true if this property is allowed.
	 * 
	 * @param name
	 *            the property name
	 * @param contextAttributes
	 *            the context attributes
	 * @return true if this property is allowed, false, otherwise.
	 */
	public boolean isPropertyAllowed(String name,
			ContextAttributes contextAttributes) {
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger"))
						.entering("com.ibm.hats.transform.widgets.Widget",
								"isPropertyAllowed", new Object[] { name,
										contextAttributes });
			} catch (Exception e) {
			}
		}
		// Wizard mode is possible only with studio context attributes. Any other attribute type
		// counts as not in the wizard.
		boolean inWizard = (contextAttributes instanceof StudioContextAttributes)? ((StudioContextAttributes)contextAttributes).isInWizard() 
					: false;
		// In the wizard, useHints is offered only when the target component class is exactly
		// InputWithHintsComponent. Subclasses also fail this equality test.
		if (inWizard && (name.equals("useHints"))) {
			// check the component type
			String componentClassName = (String) contextAttributes
					.get("componentClassName");
			if (componentClassName != null) {
				try {
					// load the component class
					ClassLoader cl = contextAttributes.getClassLoader();
					// The class is loaded without running its static initialisers. The context's
					// class loader is used when present, otherwise this widget's own loader.
					Class c = Class.forName(componentClassName, false, (cl != null) ? cl : this.getClass().getClassLoader());
					// The comparison class is resolved once and cached in class$componentcls.
					// Later calls reuse it.
					if (!c.equals(class$componentcls == null
									? class$componentcls = class$("com.ibm.hats.transform.components.InputWithHintsComponent")
									: class$componentcls)) {
						if (ContextAttributes.anyLogging) {
							try {
								((Logger) contextAttributes.get("hsrLogger"))
										.exiting("com.ibm.hats.transform.widgets.Widget",
												"isPropertyAllowed", new Boolean(false));
							} catch (Exception e) {
							}
						}
						return false;
					}
				} catch (Exception ex) {
					// A failed lookup is printed and then ignored, so the check falls through and
					// useHints is reported as allowed.
					ex.printStackTrace();
				}
			}
		}
		
		// In default rendering the layout is not this widget's to choose, so columnsPerRow is
		// hidden. All remaining properties are allowed.
		boolean inDefaultRendering = (contextAttributes != null && contextAttributes.isInDefaultRendering()); 

		if (name.equals("columnsPerRow") && inDefaultRendering) {
			return false;
		}

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger"))
						.exiting("com.ibm.hats.transform.widgets.Widget",
								"isPropertyAllowed", new Boolean(true));
			} catch (Exception e) {
			}
		}
		return true;
	}

	public boolean isAllowed(ContextAttributes contextAttributes) {
		return true;
	}

	/**
	 * Returns the caption for shell.
	 */
	protected String getShellCaption() {
		// Uses the configured shellCaption unless it is null or blank. Otherwise the application's
		// name is used, and the result stays null or blank when no application attribute exists.
		String caption = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SHELL_CAPTION, null);
		if (caption == null || caption.trim().equals("")) {
			Application app = (Application) contextAttributes
					.get("application");
			if (app != null) {
				caption = app.getName();
			}
		}
		return caption;
	}

	/**
	 * Returns Image loaded from setting properties, or from the launcherImage default.
	 */
	protected Image createLauncherImage(Display display) {
		Image ret = null;
		try {
			String imageFileName = CommonFunctions.getSettingProperty_String(settings,
					"launcherImage", defaults.getProperty("launcherImage"));
			// The file name is resolved against the project's resource folder. Any failure, such
			// as a missing file or path info, is swallowed and yields null.
			if (imageFileName != null) {
			ret = SwtTransformationFunctions.createImageDescriptor(display,
					imageFileName,
					this.contextAttributes.getPathInfo().getResourceFolderPath()
							.getAbsolutePath()).createImage(true);
			}			
		} catch (Exception ex) {
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.hats.rcp.transform.widgets.SwtInputWidget#createLayout(boolean)
	 */
	protected Layout createLayout(boolean createLabels) {
		// Adds columnsPerRow to the parent layout's column count. For example, a 2-column layout
		// with the default columnsPerRow of 1 becomes 3, leaving a cell for the launcher.
		GridLayout layout = (GridLayout) super.createLayout(createLabels);
		int columnsPerRow = CommonScreenFunctions.getSettingProperty_int(settings,
				"columnsPerRow", 1);
		layout.numColumns += columnsPerRow;
		return layout;
	}

	protected PopupListDialog createDialog(Control targetControl,
			String shellCaption,
			String instructions,
			ListItem[] listItems) {
		Shell shell = targetControl.getShell();
		
		// A control whose shell is unavailable falls back to the active workbench window's shell,
		// so the dialog always has a parent.
		if (shell == null) 
		{	// fall back to the shell of the active workbench window
			shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		}
		PopupListDialog dialog = new PopupListDialog(
						shell, shellCaption, instructions, false, listItems);
		return dialog;
	}

	/**
	 * Creates an array of ListItems from the items built by
	 * DropdownWidget for the given default value and the component hints.
	 * 
	 * @return an array of ListItems.
	 */
	protected ListItem[] createListItems(String defaultValue, InputComponentElement ice) {
		// DropdownWidget merges the configured sources (global variables, string list, hints) and
		// uses defaultValue to mark the default entry.
		ComponentElementList list = DropdownWidget.createListItems(defaultValue, settings,
						contextAttributes.getGlobalVariables(), ice.getHints());
		// convert the list into an array of ListItems
		ListItem[] listItems = new ListItem[list.getElementCount()];
		int index = 0;
		ListItemComponentElement lice;
		for (Iterator it = list.getIterator(); it.hasNext();) {
			lice = (ListItemComponentElement) it.next();
			listItems[index] = new ListItem(lice.getFullCaption(),
					lice.getItem(), lice.isDefault());
				// BiDi conversion applies only to items flagged to disable reordering on a BiDi
				// code page. Other items keep the caption and value DropdownWidget produced.
				if (contextAttributes != null && SwtElementFactory.isBiDi(contextAttributes.getCodePage()) &&
						 lice != null && lice.isDisableReordering() &&
						 settings != null &&
						 listItems[index] != null) {
					listItems[index].setCaption(SwtBiDiFactory.convertBidi(listItems[index].getCaption(),contextAttributes, settings.containsKey("dirText")));
					// The value is converted from visual to logical order, so that
					// handleItemSelected can convert it back to visual order when it writes the
					// value into the Text.
					listItems[index].setValue(contextAttributes.getHsrBidiServices().
							convertVisualToLogical(listItems[index].getValue(), 
									!contextAttributes.getHsrBidiServices().isRTLScreen(), true));
					// With dirText set, the value gets an Arabic data exchange and is then
					// reversed, in that order. This step is skipped when the BiDi services are not
					// HatsBIDIServices.
					if (settings.containsKey("dirText")) {
						HatsBIDIServices hatsBIDIServices = (HatsBIDIServices) contextAttributes.getHsrBidiServices();
						if (hatsBIDIServices != null) {
							listItems[index].setValue(hatsBIDIServices.arabicDataExchange(listItems[index].getValue(), false));
							listItems[index].setValue(SwtBiDiFactory.reverseText(listItems[index].getValue()));
						}
					}						
				}
				// The index advances for every element, converted or not, keeping each position
				// aligned with the list.
				index++;
		}
		return listItems;
	}

	/**
	 * Loads a class by name for the cache in isPropertyAllowed. A missing class is rethrown as a
	 * NoClassDefFoundError that carries the original cause.
	 */
	static Class class$(String className) {
		try {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError().initCause(e);
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Lazily filled cache of the InputWithHintsComponent class. It is null until the first wizard
	 * check of useHints.
	 */
	static Class class$componentcls;
	/**
	 * The cast to the type parameter is erased, so the Throwable is rethrown unchanged without
	 * being declared. The return type only lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T {
		throw (T) thrown;
	}
}
