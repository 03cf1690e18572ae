package com.ibm.hats.transform.widgets;

import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;

import java.util.Properties;

/**
 * Radio button widget base whose only property rule hides the hints option outside the
 * input-with-hints component in the wizard.
 */
public class AbstractRadioButtonWidget extends Widget {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Software Co. 2007, 2011.";

	public static final String PROPERTY_SOURCE_VARIABLE = "useGlobalVariable";

	public static final String PROPERTY_VALUE_VARIABLE = "valueVariable";

	public static final String PROPERTY_CAPTION_VARIABLE = "captionVariable";

	public static final String PROPERTY_SOURCE_STRING = "useString";

	public static final String PROPERTY_LIST_ITEMS = "stringListItems";

        public static final String PROPERTY_SHARED_GVS = "sharedGVs";

        public static final String PROPERTY_SOURCE_HINTS = "useHints";

	public static final String PROPERTY_COLUMNS_PER_ROW = "columnsPerRow";

	public AbstractRadioButtonWidget(ComponentElement[] componentElements,
			Properties settings) {
		super(componentElements, settings);
	}

	// single properties page
	public int getPropertyPageCount() {
		return 1;
	}

	/**
	 * Normally property fields are enabled or disabled via the method
	 * isPropertyEnabled. Properties fields which are disabled have a gray
	 * background and cannot be edited. This method can be overriden to provide
	 * additional or alternate functionality beyond the enabled/disabled
	 * functionality of isPropertyEnabled.
	 * 
	 * When this method is used to disable a property field, the field is not
	 * only disabled, it is removed from the properties page.
	 * 
	 * @see com.ibm.hats.transform.widgets.Widget#isPropertyAllowed(String,
	 *      ContextAttributes)
	 */
	public boolean isPropertyAllowed(String propertyName,
			ContextAttributes context) {
		// trace the call
		if (ContextAttributes.anyLogging)
			try {
				((java.util.logging.Logger) context.get("hsrLogger")).entering(
						"com.ibm.hats.transform.widgets.Widget",
						"isPropertyAllowed", new Object[] { propertyName,
								context });
			} catch (Exception ignore) {
			}

		boolean inWizard = false;
                
		// Without a studio context inWizard stays false and every property is allowed.
		if (context instanceof StudioContextAttributes) {
			inWizard = ((StudioContextAttributes) context).isInWizard();
		}
	
		// do not show use hints for any component except the input with hints component
		if (inWizard && propertyName.equals(PROPERTY_SOURCE_HINTS)) {
			// check if component is used in an input with hints group
			String componentClassName = (String) context.get("componentClassName");
			if (componentClassName != null) {
				try {
					ClassLoader cl = context.getClassLoader();
					// The class is loaded through the context's loader when present, else this
					// class's loader, without running its initializer.
					Class c = Class.forName(componentClassName, false, 
						cl != null ? cl : getClass().getClassLoader());
					// Exact class equality is required here, so a subclass of the hints component
					// also loses the hints option.
					if (!c.equals(inputWithHintsComponentClass != null ? inputWithHintsComponentClass
							: (inputWithHintsComponentClass = loadClass("com.ibm.hats.transform.components.InputWithHintsComponent")))) {
						if (ContextAttributes.anyLogging)
							try {
								((java.util.logging.Logger) context.get("hsrLogger")).exiting(
										"com.ibm.hats.transform.widgets.Widget", "isPropertyAllowed",
										new Boolean(false));
							} catch (Exception ignore) {
						}
						// The exit is traced before this early return so the trace stays paired
						// with the entry trace.
						return false;
					}
				} catch (Exception ex) {
					// On any lookup failure the stack trace is printed and the property stays
					// allowed.
					ex.printStackTrace();
				}
			}
		}

		// trace the return from the call
		if (ContextAttributes.anyLogging)
			try {
				((java.util.logging.Logger) context.get("hsrLogger")).exiting(
						"com.ibm.hats.transform.widgets.Widget",
						"isPropertyAllowed", new Boolean(true));
			} catch (Exception ignore) {
			}

		return true;
	}

	/**
	 * Tells whether the widget may be rendered in the current context. This
	 * widget is always allowed.
	 * 
	 * @see com.ibm.hats.transform.widgets.Widget#isAllowed(ContextAttributes)
	 */
	public boolean isAllowed(ContextAttributes context) {
		
		return true;
	}
	
	static Class inputWithHintsComponentClass;
	
	/**
	 * Same unchecked rethrow helper as the link widget; the loaded class is cached in the static
	 * field above.
	 */
	static Class loadClass(String className) {
		try {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException x) {
				throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
			}
		} catch (Throwable xx) {
			throw rethrow(xx);
		}
	}
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T)t;
	}
}
