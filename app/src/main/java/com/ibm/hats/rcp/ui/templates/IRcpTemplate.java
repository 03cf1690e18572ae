package com.ibm.hats.rcp.ui.templates;

import com.ibm.hats.rcp.ui.misc.ITableColorProvider;
import com.ibm.hats.transform.context.ContextAttributes;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;

/**
 * <p>
 * The goal of this interface is to allow custom transformation rendering
 * templates to be created.
 * </p>
 * <p>
 * Implementations of this class are responsible for :
 * </p>
 * <ol>
 * <li>Providing common fonts, colours and styling</li>
 * <li>Providing a content container where the transformation UI will be
 * rendered.</li>
 * <li>Maintaining common state between the framework and the transformation
 * rendering adapters.</li>
 * </ol>
 */
public interface IRcpTemplate {
	
	/**
	 * Fully qualified interface name, for use as a key or in logging.
	 */
	public static final String CLASSNAME = IRcpTemplate.class.getName();
	
	public static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011."; //$NON-NLS-1$
	
	/**
	 * 
	 * @return The default SWT font to use for all HATS transformations.
	 */
	public Font getDefaultFont();

	/**
	 * 
	 * @return the default monospaced SWT font to use for all HATS
	 *         transformations
	 */
	public Font getDefaultMonospacedFont();

	/**
	 * 
	 * @return The default SWT background color to use for all HATS
	 *         transformations.
	 */
	public Color getDefaultBackgroundColor();

	/**
	 * 
	 * @return The default SWT foreground color to use for all HATS
	 *         transformations.
	 */
	public Color getDefaultForegroundColor();

	/**
	 * 
	 * @return The color mapper which maps Host Colour to RGB.
	 */
	public IColorMapper getColorMapper();

	/**
	 * 
	 * @return The SWT Composite to use as the container for all HATS
	 *         transformation rendering code.
	 */
	public Composite getContentContainer();

	/**
	 * Sets the content to be rendered by this template.
	 * 
	 * @param rendererContent
	 */
	public void setContent(Composite rendererContent);

	/**
	 * 
	 * @return the current rendered content managed by this template
	 */
	public Composite getContent();

	/**
	 * 
	 * @return The color provider to use for applying colors to all HATS
	 *         rendered tables.
	 */
	public ITableColorProvider getTableColorProvider();
	
	/**
	 * Sets the context attributes which are used for this template.
	 * @param contextAttributes the context attributes
	 */
	public void setContextAttributes(ContextAttributes contextAttributes);
	
	/**
	 * 
	 * @return the context attributes set on this template
	 */
	public ContextAttributes getContextAttributes();
}
