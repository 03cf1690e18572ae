package com.ibm.hats.studio.misc;

import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.swt.widgets.Shell;

/**
 * A pattern from which a new transformation is made: it has a name, an image and a description
 * to show in the wizards, produces the transformation's content from the attributes the wizard
 * gathers, can preview that content, and may have options (properties) the user sets in a dialog.
 */
public interface ITransformationPattern {

	/**
	 * The name shown to the user in the wizards' choice of patterns.
	 */
	public String getName();

	/** Name of the image registered in the plug-in's image registry. */
	public String getImageName();

	public String getDescription();

	/**
	 * Lets a caller replace the description shown in the wizards.
	 */
	public void setDescription(String description);

	/** The transformation's content for the attributes (see IPreviewAttributesProvider). */
	public String getContent(Hashtable attributes);

	/** Shows the content the pattern would produce for the attributes. */
	public void preview(Shell shell, Hashtable attributes);

	/** The pattern's options; null or empty when it has none set. */
	public Properties getProperties();

	public void setProperties(Properties properties);

	/** The composite class that edits the pattern's options; null when it has none. */
	public Class getCustomComposite();

	/** How many pages of options the pattern has; 0 when it has none. */
	public int getPropertyPageCount();

	/** Opens the dialog of the pattern's options. */
	public void displayProperties(Shell shell, Hashtable attributes);
}
