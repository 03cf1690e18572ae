package com.ibm.hats.studio.editors;

import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.HScrolledComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Editor page providing the common page layout and style.  This layout includes the page title
 * and a content area to display the page specifics.
 *
 */
public class HEditorPage extends Composite implements StudioConstants,
		ControlListener {
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	protected HEditorHeader header; // The editor header
	protected HScrolledComposite contentHolder;
	protected Composite contentArea; // The content area
	private String title;
	private String instructions; // The page description
	private int numColumns;
	public static int TITLE_HMARGIN = 10;
	public static int TITLE_VMARGIN = 5;
	protected HMultiPageEditor parentEditor; // The parent editor

	public HEditorPage(HMultiPageEditor parentEditor, String title,
			String instructions) {
		this(parentEditor, title, instructions, 1);
	}

	public HEditorPage(HMultiPageEditor parentEditor, String title,
			String instructions, int numColumns) {
		// The page is parented to the editor's container, so getContainer() must already exist
		// when the page is constructed.
		super(parentEditor.getContainer(), SWT.NONE);
		this.parentEditor = parentEditor;
		setTitle(title);
		setInstructions(instructions);
		this.numColumns = numColumns;
		// The page must be built before setBackground runs, because the overridden setBackground
		// uses header, contentArea and contentHolder without null checks.
		buildPage();
		setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		addControlListener(this);
	}

	/**
	 * Gets the content area.
	 * 
	 * @return The content area
	 */
	public Composite getContentArea() {
		return contentArea;
	}

	/**
	 * Builds the content area of the page.
	 *  
	 */
	private void buildContentArea() {
		contentHolder = new HScrolledComposite(this,  SWT.V_SCROLL | SWT.H_SCROLL);
		contentArea = new Composite(contentHolder, SWT.NONE);
		contentHolder.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		layout.makeColumnsEqualWidth = true;
		// The horizontal margin uses TITLE_VMARGIN (5) rather than TITLE_HMARGIN.
		layout.marginWidth = TITLE_VMARGIN;
		layout.marginHeight = 0;
		layout.verticalSpacing = 10;
		contentArea.setLayout(layout);
		contentHolder.setExpandVertical(true);
		contentHolder.setExpandHorizontal(true);
		contentHolder.setContent(contentArea);
	}

	/**
	 * Gets the editor page title.
	 * 
	 * @return The editor page title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Sets the editor page title.
	 * 
	 * @param title
	 *            The editor page title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Builds the header of the page.
	 * 
	 */
	protected void buildHeader() {
		header = new HEditorHeader(this, title, instructions);
		header.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	public void setBackground(Color c) {
		super.setBackground(c);
		// Only direct Composite children of the content area are recoloured here; other controls
		// keep their own background.
		header.setBackground(c);
		contentArea.setBackground(c);
		contentHolder.setBackground(c);
		Control[] contentChildren = contentArea.getChildren();
		for (int i = 0; i < contentChildren.length; i++) {
			if (contentChildren[i] instanceof Composite) contentChildren[i].setBackground(c);
		}
	}

	public static Label createLabel(Composite parent, String text,
			int indent, boolean fillHorizontal) {
		Label l = createLabel(parent, text);
		GridData data = new GridData(fillHorizontal ? GridData.FILL_HORIZONTAL
				: 0);
		data.horizontalIndent = indent;
		l.setLayoutData(data);
		return l;
	}

	/**
	 * Creates a label control and adds it to the parent control.
	 * 
	 * @param parent
	 *            The parent of the label control
	 * @param text
	 *            The label text
	 * @return The new label control
	 */
	public static Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.WRAP | SWT.HORIZONTAL);
		label.setText(text);
		return label;
	}

	/**
	 * Sets the page instructions.
	 * 
	 * @param instructions
	 *            The page instructions
	 */
	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}

	/**
	 * Gets the page instructions.
	 * 
	 * @return The page instructions
	 */
	public String getInstructions() {
		return instructions;
	}

	/**
	 * Builds the page.
	 *  
	 */
	private void buildPage() {
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
		buildHeader();
		buildContentArea();
	}

	public HMultiPageEditor getParentEditor() {
		return parentEditor;
	}
	
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		// contentArea can be null if setEnabled is called from within the superclass constructor
		// before buildPage runs.
		if (contentArea != null) {
			Control[] children = contentArea.getChildren();
			for (int i=0;i<children.length;i++) {
				children[i].setEnabled(b);
			}			
		}
	}

	public void packContent() {
		// The minimum size is set to the content's preferred size, so scrollbars appear once the
		// viewport is smaller than that size.
		Point contentSize = contentArea.computeSize(-1,-1);
		contentHolder.setMinWidth(contentSize.x);
		contentHolder.setMinHeight(contentSize.y);
		// One page step scrolls by one full visible client area in each direction.
		contentHolder.getVerticalBar().setPageIncrement(contentHolder.getClientArea().height);
		contentHolder.getHorizontalBar().setPageIncrement(contentHolder.getClientArea().width);
	}

	public void controlMoved(ControlEvent event) {
	}

	/**
	 * Each resize recomputes the minimum size and page increments.
	 */
	public void controlResized(ControlEvent event) {
		packContent();
	}

	public void configureForScrolling() {
		StudioFunctions.prepareForScrolling(getContentArea());
	}
	
	public boolean setFocus() {		
		return super.setFocus();
	}

	public void setShowFocusedControl(boolean enabled) {
		contentHolder.setShowFocusedControl(enabled);
	}
}
