/*
 * RcpTemplate is an abstract SWT Composite that hosts rendered transformation content and supplies
 * the fonts, colors and border styles applied to it. Subclasses supply the content container.
 * setContent clears that container, reparents and lays out the new content, then walks its control
 * tree through applyStyleToComposite. For each control, the template keeps the control's own font
 * and colors when data flags mark them as set, or when the control is an input-style widget;
 * otherwise it applies the template defaults. Submit events, keyboard command checks and session
 * lookups go to the current content when it implements the matching interface.
 */
package com.ibm.hats.rcp.ui.templates;

import com.ibm.hats.rcp.transform.IPrePostSubmitHandler;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.misc.ColorManager;
import com.ibm.hats.rcp.ui.misc.DefaultTableColorProvider;
import com.ibm.hats.rcp.ui.misc.HATSJFaceResources;
import com.ibm.hats.rcp.ui.misc.IControlStyleProvider;
import com.ibm.hats.rcp.ui.misc.IFormToolkitProvider;
import com.ibm.hats.rcp.ui.misc.IKeyboardSupportHelper;
import com.ibm.hats.rcp.ui.misc.ITableColorProvider;
import com.ibm.hats.rcp.ui.transformations.IRcpTransformation;
import com.ibm.hats.rcp.ui.transformations.RcpTransformation;
import com.ibm.hats.runtime.events.CommandEvent;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.context.ContextAttributes;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Slider;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A basic implementation of a template for HATS RCP Transformations. This class
 * can be extended to create custom templates.
 */
public abstract class RcpTemplate extends Composite implements
		IControlStyleProvider, IRcpTemplate, IFormToolkitProvider,
		IPrePostSubmitHandler, IKeyboardSupportHelper {
	
	protected static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011."; //$NON-NLS-1$

	// ----------------------------------------------------------------------
	// Instance Fields
	// ----------------------------------------------------------------------
	protected Composite content;

	/**
	 * Built on the first call to getFormToolkit and reused after that; it stays null until then.
	 */
	protected FormToolkit formToolkit;

	/**
	 * Built on the first call to getTableColorProvider and cached for later calls.
	 */
	protected ITableColorProvider tableColorProvider;
	
	/**
	 * getTransformation reads this when the content is not itself a transformation, using its
	 * "transformation" entry.
	 */
	protected ContextAttributes contextAttributes;

	// ================================================================================================
	// 'Structors
	// ================================================================================================
	public RcpTemplate(Composite parent, int style) {
		super(parent, style);
	}

	// ================================================================================================
	// API Methods
	// ================================================================================================

	public Font getDefaultFont() {
		// This template's own font is the default, so getControlFont hands it to every control
		// still on the JFace default font.
		return getFont();
	}

	public Font getDefaultMonospacedFont() {
		Font font = null;
		// Uses the current transformation's monospaced font first, and falls back to the HATS text
		// font when there is no transformation or it returns null.
		if (getTransformation() != null) {
			font = getTransformation().getDefaultMonospacedFont();
		}
		
		return font != null ? font : HATSJFaceResources.getTextFont();
	}

	public Font getControlFont(Control control) {
		Font controlFont = null;
		if ((control != null) && (!control.isDisposed())) {
			// A "fontSet" data value of Boolean true pins the control's own font; the cast
			// requires that value to be a Boolean.
			if ((control.getData("fontSet") != null) //$NON-NLS-1$
					&& ((Boolean) control.getData("fontSet")).booleanValue()) { //$NON-NLS-1$
				controlFont = control.getFont();
			} else {
				// A control still on the JFace default font counts as unstyled and takes the
				// template default; any other font counts as chosen on purpose.
				if (control.getFont().equals(JFaceResources.getDefaultFont())) {
					controlFont = getDefaultFont();
				} else {
					controlFont = control.getFont();
				}
			}
		}
		return controlFont;
	}

	/**
	 * Prefers the content container's background and uses the template's own background when there
	 * is no container.
	 */
	public Color getDefaultBackgroundColor() {
		Composite contentContainder = getContentContainer();
		return (contentContainder != null) ? contentContainder.getBackground()
				: getBackground();
	}

	public Color getControlBackgroundColor(Control control) {
		Color bgColor = null;
		if ((control != null) && (!control.isDisposed())) {
			if ((control.getData("backgroundColorSet") != null) //$NON-NLS-1$
					&& ((Boolean) control.getData("backgroundColorSet")) //$NON-NLS-1$
							.booleanValue()) {
				bgColor = control.getBackground();
			} else {
				// Input and list widgets keep their own background, as does any control whose
				// background differs from the system widget background. For example, a read-only
				// Text left at the widget background gets the template default, while an editable
				// Text keeps its own color.
				if (((control instanceof Text) && ((control.getStyle() & SWT.READ_ONLY) != SWT.READ_ONLY))
						|| ((control instanceof Button) && ((control.getStyle() & SWT.PUSH) == SWT.PUSH))
						|| (control instanceof Combo) || (control instanceof List)
						|| (control instanceof Table)
						|| (control instanceof ExpandBar)
						|| (control instanceof StyledText)
						|| (control instanceof Slider) || (control instanceof Tree)
						|| !(control.getBackground().equals(control
								.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND)))) {
					bgColor = control.getBackground();
				} else {
					bgColor = getDefaultBackgroundColor();
				}
			}
		}
		return bgColor;
	}

	public Color getDefaultForegroundColor() {
		Composite contentContainder = getContentContainer();
		return (contentContainder != null) ? contentContainder.getForeground()
				: getForeground();
	}

	public Color getControlForegroundColor(Control control) {
		Color fgColor = null;
		if ((control != null) && (!control.isDisposed())) {
			if ((control.getData("foregroundColorSet") != null) //$NON-NLS-1$
					&& ((Boolean) control.getData("foregroundColorSet")) //$NON-NLS-1$
							.booleanValue()) {
				fgColor = control.getForeground();
			} else {

				// The same widget set as the background rule keeps its own foreground; the test
				// against the system default foreground is done next, in a nested branch.
				if (((control instanceof Text) && ((control.getStyle() & SWT.READ_ONLY) != SWT.READ_ONLY))
						|| ((control instanceof Button) && ((control.getStyle() & SWT.PUSH) == SWT.PUSH))
						|| (control instanceof Combo)
						|| (control instanceof List)
						|| (control instanceof Table)
						|| (control instanceof ExpandBar)
						|| (control instanceof StyledText)
						|| (control instanceof Slider) 
						|| (control instanceof Tree)) {
					fgColor = control.getForeground();
				} else {
					// Only a control left at the system widget foreground takes the template's
					// default foreground.
					if (!(control.getForeground().equals(control.getDisplay()
							.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND)))) {
						fgColor = control.getForeground();
					} else {
						fgColor = getDefaultForegroundColor();
					}
				}
			}
		}
		return fgColor;
	}

	public IColorMapper getColorMapper() {
		// Returns the shared green-on-black mapper; a subclass can override this to return another
		// mapper such as WhiteBackgroundColorMapper.
		return DefaultColorMapper.getInstance();
	}

	public int getControlClassStyle(Class controlClass) {
		// Passing a null parent skips the table check, so Text, Combo, List and Table always get a
		// border from this overload.
		return getControlClassStyle(controlClass, null);
	}

	public int getControlClassStyle(Class controlClass, Composite parent) {
		int ret = 0;
		if (Text.class.equals(controlClass)
				|| Combo.class.equals(controlClass)
				|| List.class.equals(controlClass)
				|| Table.class.equals(controlClass)) {
			// Those four classes get SWT.BORDER unless a parent is given and RcpUiUtils.isOnTable
			// reports it sits on a table. Every other class gets 0.
			if (parent == null || !RcpUiUtils.isOnTable(parent)) {
				ret = SWT.BORDER;
			}
		}
		return ret;
	}

	public void applyStyleToComposite(Composite container) {
		if ((container != null) && (!container.isDisposed())) {
			applyStyleToControl(container);
			Control[] children = container.getChildren();
			for (int index = 0; index < children.length; index++) {
				// Composite children are styled recursively, but a Table is styled as one control,
				// so the controls inside it are not visited.
				if ((children[index] instanceof Composite)
						&& !(children[index] instanceof Table)) {
					applyStyleToComposite((Composite) children[index]);
				} else {
					applyStyleToControl(children[index]);
				}
			}
		}
	}

	public void applyStyleToControl(Control control) {
		if ((control != null) && (!control.isDisposed())) {
			Color bgColor = getControlBackgroundColor(control);
			// Compares RGB values, not Color objects, so setBackground runs only when the shown
			// color would actually change.
			if (!bgColor.getRGB().equals(control.getBackground().getRGB())) {
				control.setBackground(bgColor);
			}

			Color fgColor = getControlForegroundColor(control);
			if (!fgColor.getRGB().equals(control.getForeground().getRGB())) {
				control.setForeground(fgColor);
			}

			// Unlike the colors, the font is set on every call, even when it is unchanged.
			control.setFont(getControlFont(control));
		}
	}

/******************************************************************
 * IRcpTemplate Implementation
 ******************************************************************/

	public Composite getContent() {
		return content;
	}

	public void setContent(Composite newContent) {
		if (!isDisposed()) {
			// Dispose of the current content
			Control[] childs = getContentContainer().getChildren();
			for (int i = 0; i < childs.length; i++) {
				// Don't dispose of the one we are adding back to the container
				if (!(childs[i].isDisposed()) && (childs[i] != newContent)) {
					childs[i].dispose();
				}
			}
			if (newContent != null) {

				if (newContent.getParent() != getContentContainer()) {
					// Moves the content into the container only when it lives under another
					// parent.
					newContent.setParent(getContentContainer());
				}
				// Lays out all descendants, flushing cached sizes, before styling runs.
				getContentContainer().layout(true, true);
				// Apply the standard styling
				applyStyleToComposite(newContent);
			}
			// Stored even when null, so setContent(null) empties the container and clears the
			// content.
			content = newContent;
		}
	}

	public Color getFocusControlBackgroundColor() {
		// Fixed light-blue focus background from the ColorManager for the current display.
		// Display.getCurrent returns null off the UI thread, so this must run on that thread.
		return ColorManager.getInstance(Display.getCurrent())
				.getColor(new RGB(232, 242, 254));
	}

	public Color getFocusControlForegroundColor() {
		return Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);
	}

	public FormToolkit getFormToolkit() {
		if (formToolkit == null) {
			// FormColors takes the default colors as they are on the first call; later color
			// changes do not reach the cached toolkit.
			FormColors c = new FormColors(getDisplay());
			c.setForeground(getDefaultForegroundColor());
			c.setBackground(getDefaultBackgroundColor());
			formToolkit = new FormToolkit(c);
		}

		return formToolkit;
	}

	public ITableColorProvider getTableColorProvider() {
		if (tableColorProvider == null) {
			tableColorProvider = new DefaultTableColorProvider(getDisplay());
		}
		return tableColorProvider;
	}

/******************************************************************
 * Public Helpers
 ******************************************************************/
	public static Color rgb2Color(RGB rgbIn) {
		// Colors are pooled per display by ColorManager, so this must be called on the UI thread
		// for Display.getCurrent to return a display.
		return ColorManager.getInstance(Display.getCurrent()).getColor(rgbIn);
	}

	/**
	 * @see com.ibm.hats.rcp.transform.IPrePostSubmitHandler#handlePostSubmit(com.ibm.hats.runtime.events.CommandEvent)
	 */
	public void handlePostSubmit(CommandEvent event) {
		// Forwarded only when the content implements IPrePostSubmitHandler; otherwise the event is
		// dropped.
		if (getContent() != null
				&& getContent() instanceof IPrePostSubmitHandler) {
			((IPrePostSubmitHandler) getContent()).handlePostSubmit(event);
		}
	}

	/**
	 * @see com.ibm.hats.rcp.transform.IPrePostSubmitHandler#handlePreSubmit(com.ibm.hats.runtime.events.CommandEvent)
	 */
	public void handlePreSubmit(CommandEvent event) {
		if (getContent() != null
				&& getContent() instanceof IPrePostSubmitHandler) {
			((IPrePostSubmitHandler) getContent()).handlePreSubmit(event);
		}

	}

	public ISessionService getSessionService() {
		ISessionService ret = null;
		Composite content = getContent();
		// A session service is found only when the content is an RcpTransformation; otherwise the
		// result is null.
		if (content != null && content instanceof RcpTransformation) {
			ret = ((RcpTransformation) content).getSessionService();
		}
		return ret;
	}

	/**
	 * @see com.ibm.hats.rcp.ui.misc.IKeyboardSupportHelper#allowCommandFromKeyboard(java.lang.String,
	 *      boolean)
	 */
	public boolean allowCommandFromKeyboard(String command,
			boolean preferredValue) {
		// The content decides when it implements IKeyboardSupportHelper; otherwise the caller's
		// preferredValue comes back unchanged.
		if (getContent() != null
				&& getContent() instanceof IKeyboardSupportHelper) {
			return ((IKeyboardSupportHelper) getContent())
					.allowCommandFromKeyboard(command, preferredValue);
		}
		return preferredValue;
	}

	public void setContextAttributes(ContextAttributes attrs) {
		contextAttributes = attrs;
	}

	public ContextAttributes getContextAttributes() {
		return contextAttributes;
	}

	/**
	 * @return the transformation associated with this template, or null if none
	 *         can be found.
	 */
	private IRcpTransformation getTransformation() {
		IRcpTransformation transformation = null;
		// Lookup order is the content first, then the "transformation" context attribute. That
		// attribute must hold an IRcpTransformation, or the cast fails.
		if (getContent() != null
				&& getContent() instanceof IRcpTransformation) {
			transformation = (IRcpTransformation) getContent();
		} else if (getContextAttributes() != null && 
				getContextAttributes().get("transformation") != null) { //$NON-NLS-1$
			
			IRcpTransformation t = 
				(IRcpTransformation) getContextAttributes().get("transformation"); //$NON-NLS-1$
			
			transformation = t;
		}
		
		return transformation;
	}
}
