/*
 * Provides an abstract two-column panel that lists templates in a single-select ListViewer beside
 * a preview area built by a subclass, with an optional Edit button. The content and label
 * providers passed in must yield TemplateItem elements, since lookups cast to that type and match
 * on its name field. A user click on the list fires a PROP_TEMPLATE property change and then asks
 * the subclass to preview, while setSelection from code only previews. The Edit button, and a
 * double-click or Enter on the list when that button is shown, opens the file the subclass maps to
 * the selected item.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.editors.HEditorPage;
import com.ibm.hats.studio.misc.AccessibilityHandler;
import com.ibm.hats.studio.misc.InfopopUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;

public abstract class SelectTemplateComposite extends Composite implements SelectionListener,
		CommonConstants, StudioConstants {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.SelectTemplateComposite";

	private boolean bShowDefault;

	public static final String DEFAULT_TEMPLATE_NAME = "";
	public static final String PROP_TEMPLATE = "template";

	private static String editString = HatsPlugin.getString("Edit_action_button");
	private boolean displayEditButton = false;

	protected IProject project;

	protected List templateList;
	protected ListViewer templateListViewer;
	protected IContentProvider contentProvider;
	protected ILabelProvider labelProvider;

	protected Button editButton;
	private ListenerList propChangeListeners;

	public SelectTemplateComposite(Composite parent, IContentProvider contentProvider,
			ILabelProvider labelProvider, Object input, boolean margins) {
		super(parent, SWT.NONE);
		propChangeListeners = new ListenerList();
		this.contentProvider = contentProvider;
		this.labelProvider = labelProvider;
		// Only an IProject input is kept in project; any other input still goes to the viewer but
		// leaves project null.
		if (input instanceof IProject)
			project = (IProject)input;
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		if (margins == false) {
			layout.marginHeight = 0;
			layout.marginWidth = 0;
		}
		setLayoutData(new GridData(GridData.FILL_BOTH));
		setLayout(layout);

		// Children fill the two columns in creation order: these labels form the first row, the
		// list and preview area the second, and the Edit button, when present, a third row under
		// the list.
		Label selectionLabel = new Label(this, SWT.NONE);
		selectionLabel.setText(HatsPlugin.getString("PROJECT_EDITOR_TEMPLATE_TAB"));
		selectionLabel.setBackground(parent.getBackground());

		Label previewLabel = new Label(this, SWT.NONE);
		previewLabel.setText(HatsPlugin.getString("Preview_tab"));
		previewLabel.setBackground(parent.getBackground());

		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		gridData.grabExcessHorizontalSpace = false;
		gridData.widthHint = 140;
		selectionLabel.setLayoutData(gridData);

		templateList = new List(this, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL);
		templateListViewer = new ListViewer(templateList);
		templateListViewer.setContentProvider(contentProvider);
		templateListViewer.setLabelProvider(labelProvider);
		templateListViewer.setInput(input);

		gridData = new GridData(GridData.FILL_VERTICAL | GridData.VERTICAL_ALIGN_BEGINNING);
		gridData.grabExcessVerticalSpace = true;
		gridData.widthHint = 160;
		//set the height so that when the project editor is opened, the user
		//doesn't have to do any scrolling:
		Rectangle screenBoundaries = getDisplay().getBounds();
		String osName = System.getProperty("os.name");

		Composite gParent = parent.getParent();
		Composite ggParent = gParent.getParent();
		// Height hints depend on the container and the screen. Under ApplyActionComposite or
		// ShowActionComposite, a 900-pixel-high screen (or Linux at any height) gives 245. When
		// the parent's grandparent is an HEditorPage, heights below 1024 give 275. In any other
		// container, a non-Windows system below 1050 gives 250. Every remaining case sets no
		// heightHint.
		if (parent instanceof ApplyActionComposite || parent instanceof ShowActionComposite) {
			if (screenBoundaries.height < 1024 || StudioFunctions.isLinux()) {
				gridData.heightHint = 245;
			}
		} else if (ggParent instanceof HEditorPage) {
			if (screenBoundaries.height < 1024) {
				gridData.heightHint = 275;
			}
		} else {
			if (screenBoundaries.height < 1050 && !osName.startsWith("Win")) {
				gridData.heightHint = 250;
			}
		}

		templateList.setLayoutData(gridData);
		templateList.addSelectionListener(this);

		InfopopUtil.setHelp(templateList, "com.ibm.hats.doc.hats0131");

		// The Edit button exists only when the parent's grandparent is an HEditorPage, the same
		// test that selects the 275 height.
		displayEditButton = (ggParent instanceof HEditorPage);

		Composite c = createPreviewArea(this);
		// createPreviewArea must return a composite whose layout data is a GridData, or this line
		// fails. Spanning two rows lets the preview sit beside both the list and the Edit button.
		gridData = (GridData)c.getLayoutData();
		gridData.verticalSpan = (displayEditButton ? 2 : 1);

		if (displayEditButton) {
			editButton = new Button(this, SWT.PUSH | SWT.FLAT);
			editButton.setText(HatsPlugin.getString("Edit_action_button"));
			editButton.addSelectionListener(this);
			GridData gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
			gd.widthHint = 100;

			editButton.setLayoutData(gd);
			// The text is set again with the mnemonic removed by
			// AccessibilityHandler.disableMnemonic; setFocus later restores the plain editString.
			editButton.setText(AccessibilityHandler.disableMnemonic(editString));
		}

		// Called last so the override below also colours the two labels created above.
		setBackground(parent.getBackground());
	}

	/**
	 * Override superclass implementation to set background
	 * for all child labels
	 */
	public void setBackground(Color c) {
		super.setBackground(c);
		Control[] children = getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Label) {
				children[i].setBackground(c);
			}
		}
	}

	/**
	 * Override superclass implementation to restore the 'Edit...'
	 * button text and give the focus to the templates list.
	 */
	public boolean setFocus() {
		if (displayEditButton) {
			editButton.setText(editString);
		}

		return templateList.setFocus();
	}

	/**
	 * Create the widget for the template preview area.
	 */
	protected abstract Composite createPreviewArea(Composite parent);

	/**
	 * Returns <code>TemplateItem</code> representing template located
	 * at specified index.
	 */
	protected TemplateItem getTemplateItemAt(int index) {
		return (TemplateItem)templateListViewer.getElementAt(index);
	}

	/*
	 * Returns <code>TemplateItem</code> representing template
	 * with specified name, or <code>null</code> if there is
	 * no template with corresponding name.
	 */
	protected TemplateItem getTemplateItem(String templateName) {
		TemplateItem templateItem;
		// Scans the list in display order and returns the first item whose name equals
		// templateName. Every item needs a non-null name, and a null templateName matches nothing.
		for (int i = 0; i < templateList.getItemCount(); i++) {
			templateItem = getTemplateItemAt(i);
			if (templateItem.name.equals(templateName))
				return templateItem;
		}
		return null;
	}

	protected TemplateItem getSelectedTemplate() {
		IStructuredSelection selection = (IStructuredSelection)templateListViewer.getSelection();
		if (selection.isEmpty())
			return null;
		return ((TemplateItem)selection.getFirstElement());
	}

	/**
	 * Fetch the Template information from the Application info
	 * for the specified project and select the template.
	 */
	public void selectDefaultTemplate(IProject project) {
		Application application = HatsResourceCache.getApplication(project);
		// Without cached Application data for the project, the current selection is left as it is.
		if (application == null)
			return;

		setSelection(application.getTemplate());
	}

	/**
	 * Selects the specified template, if it exists.
	 */
	public void setSelection(String templateName) {
		// nothing to do if the template is already selected
		if (getSelection().equals(templateName)) {
			// getSelection returns an empty string when nothing is selected, so asking for an
			// empty name with no selection also returns here.
			return;
		}
		TemplateItem templateItem = getTemplateItem(templateName);
		if (templateItem != null) {
			// Selecting from code raises no SWT selection event on the List, so property listeners
			// are not notified. The preview is therefore refreshed explicitly, and reveal=true
			// scrolls the item into view. An unknown name leaves the old selection in place.
			templateListViewer.setSelection(new StructuredSelection(templateItem), true);
			previewSelectedTemplate();
		}

	}

	/**
	 * Return selected template item as a string.
	 * 
	 * @return Returns the selection.
	 */
	public String getSelection() {
		TemplateItem template = getSelectedTemplate();
		return template == null ? "" : template.name;
	}

	public void overrideHelp(String[] s) {
		InfopopUtil.setHelp(templateList, s[0]);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events
	 * .SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == templateList) {
			// The event's old value is always null, and listeners are notified before the preview
			// updates.
			firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(), PROP_TEMPLATE,
					null, getSelection()));
			previewSelectedTemplate();
		} else if (event.getSource() == editButton) {
			editPressed();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt
	 * .events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		// editButton stays null when the button was never created, so this check stops a
		// double-click or Enter from opening an editor outside an HEditorPage.
		if (event.getSource() == templateList && editButton != null && editButton.isVisible()) {
			editPressed();
		}
	}

	protected abstract void previewSelectedTemplate();

	public void addPropertyChangeListener(IPropertyChangeListener l) {
		// ListenerList ignores a listener that is already registered, so adding one twice still
		// yields a single notification per event.
		propChangeListeners.add(l);
	}

	public void removePropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.remove(l);
	}

	private void firePropertyChangeEvent(PropertyChangeEvent e) {
		Object[] array = propChangeListeners.getListeners();
		for (int i = 0; i < array.length; i++) {
			((IPropertyChangeListener)array[i]).propertyChange(e);
		}
	}

	protected abstract IFile getAssociatedTemplateFile(TemplateItem item);

	protected void editPressed() {
		TemplateItem template = getSelectedTemplate();
		if (template == null)
			return;

		IFile file = getAssociatedTemplateFile(template);
		// Nothing opens when the subclass maps no file or the file does not exist in the
		// workspace.
		if (file != null && file.exists()) {
			StudioFunctions.openEditor(file);
		}
	}

	public void refreshTemplateList() {
		// Re-reads the elements from the content provider, so templates added or removed since
		// construction show up in the list.
		templateListViewer.refresh();
	}
}
