package com.ibm.hats.rcp.ui;

import com.ibm.hats.rcp.runtime.RcpRuntimePlugin;
import com.ibm.hats.rcp.ui.print.Rcp3270PrintViewController;
import com.ibm.hats.util.HatsLocale;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.osgi.service.localization.BundleLocalization;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * The main plugin class to be used in the desktop.
 */
public class RcpUiPlugin extends AbstractUIPlugin {

    private final static String COPYRIGHT = "\u00A9 Copyright Sample Software Ltd. 2007, 2011."; //$NON-NLS-1$

	//The shared instance.
	private static RcpUiPlugin plugin;

	private BundleLocalization localizationService;
    private Rcp3270PrintViewController printJobsViewController;

	/**
	 * The constructor.
	 */
	public RcpUiPlugin() {
		super();
		// The shared instance is set at construction, so getDefault works before start is called.
		plugin = this;
	}

	/**
	 * This method is called upon plug-in activation
	 * Initialize localization service
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The service is found through the platform's bundle context; without one, locale-specific
		// lookups fall back to the default bundle.
		ServiceReference localizationServiceReference = 		
			InternalPlatform.getDefault().getBundleContext().getServiceReference(BundleLocalization.class.getName());
		if (localizationServiceReference != null)
			localizationService = (BundleLocalization)context.getService(localizationServiceReference);	

        // Requires the runtime plugin to be started already, since its service manager is read
        // here.
        printJobsViewController = new Rcp3270PrintViewController(RcpRuntimePlugin.getDefault().getServiceManager());
	}

	/**
	 * This method is called when the plug-in is stopped
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
	    // The controller is destroyed before super.stop so it is torn down while the plugin is
	    // still active.
	    printJobsViewController.destroy();
		super.stop(context);
		// After stop, getDefault returns null and the static helpers that use it fail.
		plugin = null;
	}

	/**
	 * Returns the shared instance.
	 */
	public static RcpUiPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the image file at the
	 * given plug-in relative path.
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.hats.rcp.ui", path); //$NON-NLS-1$
	}

	/**
	 * Retrieve the resource bundle value for the given key
	 * @param key the key to lookup in the resource bundle
	 * @return the value stored in the key of the
	 * resource bundle, or the key marked with asterisks if the key does not exist.
	 */
	public static String getString(String key) {
		return getResourceString(key);
	}

	/**
	 * Retrieve a String from the resource bundle using the key
	 * @param key
	 * @param rep1 a value replacement argument
	 * @return the message formated with the replacement argument
	 */
	public static String getString(String key, Object rep1) {
		Object[] reps = { rep1 };
		return getString(key, reps);
	}

	/**
	 * Retrieve a String from the resource bundle using the key and two replacement arguments.
	 * @param key
	 * @param rep1
	 * @param rep2
	 * @return
	 */
	public static String getString(String key, Object rep1, Object rep2) {
		Object[] reps= { rep1, rep2 };
		return getString(key, reps);
	}

	/**
	 * Retrieve a String from the resource bundle using the key and an array of replacement arguments.
	 * @param key
	 * @param reps
	 * @return
	 */
	public static String getString(String key, Object[] reps) {
			// Apostrophes in the resource text are MessageFormat quote characters and must be
			// doubled to appear.
			MessageFormat text = new MessageFormat(getResourceString(key));
			return text.format(reps);
	}
	
	public static String getResourceString(String key) {
		try
		{
			// Needs the plugin instance, so calling this before construction or after stop fails
			// on null.
			ResourceBundle resourceBundle = Platform.getResourceBundle(getDefault().getBundle());
			return resourceBundle.getString(key);
		}
		catch (MissingResourceException e)
		{
			// A missing key comes back as "** key**" instead of throwing, so gaps show up in the
			// UI.
			return "** " + key + "**";
		}
	}
	
	/**
	 * Get the default resource bundle for this plugin
	 * @return the default resource bundle for this plugin
	 */
	public ResourceBundle getResourceBundle() {
		return getResourceBundle((String)null);
	}
	
	public ResourceBundle getResourceBundle(String locale) {
		// A null locale or missing localization service falls back to the platform's default
		// bundle.
		if (localizationService != null && locale != null) {
			return localizationService.getLocalization(getBundle(), locale);
		} else {
			return Platform.getResourceBundle(getBundle());
		}

	}

	public ResourceBundle getResourceBundle(Locale loc) {
		return(getResourceBundle(HatsLocale.getInstance().localeToLocaleString(loc)));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#createImageRegistry()
	 */
	protected ImageRegistry createImageRegistry() {
		ImageRegistry reg = super.createImageRegistry();

		// One failing image stops registration of the ones after it; the registry is still
		// returned.
		try {
			registerImage(reg, RcpUiConstants.IMG_ASYNC_ACTIVE);
			registerImage(reg, RcpUiConstants.IMG_AUTO_ADVANCE);	
			registerImage(reg, RcpUiConstants.IMG_CLOCK);
			registerImage(reg, RcpUiConstants.IMG_INPUT_INHIBITED);
			registerImage(reg, RcpUiConstants.IMG_INSERT_MODE);
			registerImage(reg, RcpUiConstants.IMG_OVERWRITE_MODE);
			registerImage(reg, RcpUiConstants.IMG_SECURITY_DISABLED);
			registerImage(reg, RcpUiConstants.IMG_SECURITY_ENABLED);
			registerImage(reg, RcpUiConstants.IMG_SYSTEM_WAIT);
			registerImage(reg, RcpUiConstants.IMG_MESSAGE_WAITING);
			registerImage(reg, RcpUiConstants.IMG_FORWARD);
			registerImage(reg, RcpUiConstants.IMG_BACKWARD);
			registerImage(reg, RcpUiConstants.IMG_DISCONNECT);
			registerImage(reg, RcpUiConstants.IMG_REFRESH);
			registerImage(reg, RcpUiConstants.IMG_DEFAULT);
			registerImage(reg, RcpUiConstants.IMG_REVERSE);
			registerImage(reg, RcpUiConstants.IMG_RESET);
			registerImage(reg, RcpUiConstants.IMG_KEYBOARD_SUPPORT);
			registerImage(reg, RcpUiConstants.IMG_PROVIDE_SPREADSHEET);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return reg;
	}
	
	/**
	 * Create an image descriptor
	 *
	 * @param imageName the image path relative to the plug-in install location
	 * @return the image descriptor
	 */
	public static ImageDescriptor createImageDescriptor(String imageName) {
		try {
			// The name is resolved against the install URL; on failure the missing image
			// placeholder is returned.
			return ImageDescriptor.createFromURL(new URL(getInstallURL(), imageName));
		} catch (Exception e) {
			e.printStackTrace();
			// return the "missing image descriptor"
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
	
	protected void registerImage(ImageRegistry reg, String image) {
		reg.put(image, createImageDescriptor(image));
	}

	public static URL getInstallURL() {
		URL url = null;
		try {
			// Returns null on failure, and a null base makes createImageDescriptor fall back to
			// the missing image.
			url = Platform.find(getDefault().getBundle(), new Path("/")); //$NON-NLS-1$
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * Retrieve the image for the given key
	 * @param key the key used to identify the image to return
	 * @return an SWT image
	 */
	public static Image getImage(String key) {
		// Keys are the image path constants registered in createImageRegistry; unknown keys return
		// null.
		return getDefault().getImageRegistry().get(key);
	}
}
