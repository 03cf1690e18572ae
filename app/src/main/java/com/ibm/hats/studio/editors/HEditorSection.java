/*
 * Builds one titled block inside an editor page's content area, made of a forms Section title bar,
 * an optional wrapping description and an empty content composite that callers fill through
 * getContentArea. When a page index is given and the page has a parent editor, the title label
 * becomes a link: blue text, a hand cursor on hover and a gray background while focused. A mouse
 * press or any key press on it then switches the editor to that page. The FormToolkit created for
 * the title bar lives as long as the section and is disposed with it.
 */
package com.ibm.hats.studio.editors;

import com.ibm.hats.rcp.ui.misc.FontManager;

import java.util.Locale;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * The class to arrange the content of the section.  
 * The section is configured with a title, optionally a description, and a content area to manage the specific
 * elements of the section.
 *
 */
public class HEditorSection extends Composite implements DisposeListener, MouseListener, MouseTrackListener, FocusListener, KeyListener {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	
	public static final String CLASS_NAME = "com.ibm.hats.studio.editors.HEditorSection";
	private String title;
	private String description;
	private Label descriptionLabel;
	private Composite contentArea;
	/**
	 * Page index the title link jumps to; -1 means the title is plain text.
	 */
	private int linkPageIndex;

	private HEditorPage parentPage;
	private FormToolkit toolKit;
	
	/**
	 * Shared by every section and created when the class loads, using the display of the thread
	 * that loads it.
	 */
	private static final Cursor linkCursor = new Cursor(Display.getCurrent(), SWT.CURSOR_HAND);
	
	public HEditorSection(HEditorPage parentPage, String title)
	{
		this(parentPage, title, null, -1);
	}
	
	public HEditorSection(HEditorPage parentPage, String title, String description)
	{
		this(parentPage, title, description, -1);
	}
	
	public HEditorSection(HEditorPage parentPage, String title, String description, int linkPageIndex)
	{
		super(parentPage.getContentArea(), SWT.NONE);
		this.title = title;
		this.description = description;
		this.parentPage = parentPage;
		this.linkPageIndex = linkPageIndex;
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
		toolKit = new FormToolkit(getDisplay());
		addDisposeListener(this);
		Section s = toolKit.createSection(this, Section.TITLE_BAR);
		s.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// adjust font size for Simplified Chinese
		String language = Locale.getDefault().getLanguage();
		String countryCode = Locale.getDefault().getCountry();
		
		// Applies to any Chinese locale whose country differs from the one in
		// Locale.TRADITIONAL_CHINESE, including a bare zh with no country; the title font grows by
		// one point, e.g. from 9 to 10.
		if (language.equals(Locale.CHINESE.getLanguage()) && !countryCode.equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
		   	FontData oldFontData = s.getFont().getFontData()[0];
		   	oldFontData.setHeight(oldFontData.getHeight() + 1);
			s.setFont(FontManager.getInstance(getDisplay()).getFont(oldFontData.getName(), oldFontData.getHeight(), oldFontData.getStyle()));
		}
		s.setText(title);
		Label label=null;
		Control children[]=s.getChildren();
		// Stops at the first Label child of the section, which is taken as its title; link
		// listeners go only on that label.
		for (int i=0;i<children.length && label==null;i++) {
			if (children[i] instanceof Label) {
				label = (Label)children[i];
				// Both conditions are needed: -1 marks no link, and without a parent editor
				// jumpToSection would have nothing to switch.
				if (linkPageIndex!=-1 && getParentPage().getParentEditor() != null) {
					Color linkColor = getDisplay().getSystemColor(SWT.COLOR_BLUE);
					label.setForeground(linkColor);
					label.addMouseTrackListener(this);
					label.addMouseListener(this);
					label.addFocusListener(this);
					label.addKeyListener(this);
				}
			}
		}
		if (description != null)
		{
			descriptionLabel = createLabel(this, description);
			descriptionLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
		}
		
		contentArea = new Composite(this, SWT.NONE);
		contentArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
		
		// Copies the page background; because this runs at the end of the constructor, the content
		// area has no children yet.
		setBackground(getParentPage().getBackground());
	}
	
	private Label createLabel(Composite parent, String text)
	{
		Label label = new Label(parent, SWT.WRAP | SWT.HORIZONTAL);
		label.setText(text);
		return label;
	}
	
	public void setBackground(Color c){
		super.setBackground(c);
		if (descriptionLabel != null) descriptionLabel.setBackground(c);
		// Only Label and Link children of the content area that already exist are recolored; other
		// controls, and children added later, keep their own background.
		Control[] children = contentArea.getChildren();
		for (int i=0;i<children.length;i++) {
			if (children[i] instanceof Label || children[i] instanceof Link) {
				children[i].setBackground(c);
			}
		}
		contentArea.setBackground(c);
	}
	
	public Composite getContentArea()
	{
		return contentArea;
	}
	
	public HEditorPage getParentPage()
	{
		return parentPage;
	}
	
	protected void jumpToSection() {
		HMultiPageEditor editor = getParentPage().getParentEditor();
		if (editor != null) {
			// Reached only from the title label's listeners, which exist only when linkPageIndex
			// is not -1.
			editor.setActivePage(linkPageIndex);
		}
	}

	public void widgetDisposed(DisposeEvent event) {		
		// The toolkit belongs to this section, so its resources are released when the section is
		// disposed.
		toolKit.dispose();
	}

	public void keyPressed(KeyEvent event) {
		// Any key pressed while the title has focus follows the link, not just Enter or space.
		jumpToSection();
	}

	public void keyReleased(KeyEvent event) {
	}

	public void mouseEnter(MouseEvent event) {
		Control control = (Control)event.widget;
		control.setCursor(linkCursor);
	}

	public void mouseExit(MouseEvent event) {
		Control control = (Control)event.widget;
		control.setCursor(null);
	}

	public void mouseHover(MouseEvent event) {
	}

	public void mouseDoubleClick(MouseEvent event) {
	}

	public void mouseDown(MouseEvent event) {
		jumpToSection();
	}

	public void mouseUp(MouseEvent event) {		
	}

	public void focusGained(FocusEvent event) {
		Control control = (Control)event.widget;
		// Gray marks keyboard focus on the link title; focusLost then sets the list background,
		// not the section's own color.
		control.setBackground(getDisplay().getSystemColor(SWT.COLOR_GRAY));
	}

	public void focusLost(FocusEvent event) {
		Control control = (Control)event.widget;
		control.setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
	}
}
