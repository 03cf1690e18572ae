/*
 * Lists the JSP templates found under a project's "templates" folder in a read-only combo and
 * shows a preview image under it. setSelectionItems must be called first: it fills the combo,
 * optionally inserts "(none)" and "(default)" entries, and stores the project as the combo's data,
 * which updatePreview later reads. Both setTemplate and a user selection set the template field
 * from the combo text and refresh the preview, which loads "<name>_preview.jpg" from the
 * template's folder.
 */
package com.ibm.hats.studio.composites;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class TemplateComposite extends Composite implements SelectionListener {
	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	
	private String template;
	private boolean showNone;
	private boolean showDefault;
	/**
	 * These fixed positions count only when the matching showNone or showDefault flag is set, and
	 * they must agree with where setSelectionItems inserts the entries.
	 */
	private static final int NONE_INDEX = 0;
	private static final int DEFAULT_INDEX = 1;
	private Combo selectionCombo;
	private Label preview;
	
	public TemplateComposite(Composite parent) {
		this(parent, SWT.NULL);
	}
	
	public TemplateComposite(Composite parent, int style) {
		super(parent, style);
		GridLayout layout = new GridLayout();
		
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;		
		setLayoutData(new GridData(GridData.FILL_BOTH));
		this.setLayout(layout);
        
		this.createLabel(this, "Template:");
		selectionCombo = this.createCombo(this, null);
        selectionCombo.addSelectionListener(this);
        
		// The preview spans both grid columns with a fixed 400 by 277 size hint.
		preview = new Label(this, SWT.BORDER | SWT.H_SCROLL);
		GridData previewData = new GridData();
		previewData.heightHint = 277;
		previewData.widthHint = 400;
		previewData.horizontalSpan = 2;
		preview.setLayoutData(previewData);

		setBackground(parent.getBackground());
	}
	
	private Combo createCombo(Composite parent, String[] list) {
		Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		if (list != null)
			for (int i=0; i < list.length; ++i) {
				combo.add(list[i]);
			}
		GridData gridData = new GridData();
		combo.setLayoutData(gridData);
		
		return combo;
	}
	
	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.H_SCROLL);
		label.setText(text);
		return label;		
	}
	
	public String getTemplate() {
		return template;
	}
	
	/**
	 * Looks for an exact text match. If none is found and "(none)" is shown, that entry is
	 * selected; the template then becomes whatever the combo displays.
	 */
	public void setTemplate(String newTemplate) {
		selectionCombo.deselectAll();
		for (int i=0; i < selectionCombo.getItemCount(); ++i) {
			if (selectionCombo.getItem(i).equals(newTemplate)) {
				selectionCombo.select(i);
				break;
			}
		}
		if (selectionCombo.getSelectionIndex() == -1 && showNone)
			selectionCombo.select(NONE_INDEX);
		template = selectionCombo.getText();
		updatePreview();
	}
	
	public void setSelectionItems(IProject project, boolean showNone, boolean showDefault) {
		IFolder folder = project.getFolder("templates");
		String[] items = null;
		if (folder.exists()) {
			Vector templates = new Vector();
			getResources(folder, templates);
			if (templates.size() > 0) {
				items = new String[templates.size()];
				for (int i=0; i < templates.size(); ++i) {
					items[i] = (String) templates.get(i);
				}
			}
		}
		// The project is kept as combo data because updatePreview resolves preview paths from it.
		selectionCombo.removeAll();
		selectionCombo.setData(project);
		if (items != null)
			selectionCombo.setItems(items);
		this.showNone = showNone;
		this.showDefault = showDefault;
		// "(none)" goes in at position 0 before "(default)" goes in at position 1, so with both
		// shown they land at NONE_INDEX and DEFAULT_INDEX.
		if (showNone)
			selectionCombo.add("(none)", 0);
		if (showDefault)
			selectionCombo.add("(default)", 1);
	}
	
	/**
	 * Walks subfolders recursively and keeps files whose extension equals "jsp" in any letter
	 * case. For example, templates/sub/Blue.jsp becomes "sub/Blue" once the first path segment and
	 * the extension are dropped. Any exception is printed, and the templates already collected are
	 * kept.
	 */
	private void getResources(IFolder folder, Vector templates) {
		try {
			IResource[] resources = folder.members();
			for (int i = 0; i < resources.length; i++) {
				if (resources[i] instanceof IFolder) {
					getResources((IFolder)resources[i], templates);
				} else if (resources[i] instanceof IFile){
					String ext = resources[i].getFileExtension();
					if (ext != null && ext.toUpperCase().equals("JSP")) {
						templates.add(
							((IFile)resources[i])
								.getProjectRelativePath()
								.removeFirstSegments(1)
								.removeFileExtension()
								.toString()
						);
					}
				}
			}
		} catch (Exception ex) {
			System.out.println("Exception in getresouces: " + ex);
		}
	}

	public void widgetSelected(SelectionEvent event) {
		//Get the source of the Event
		if (event.getSource() == selectionCombo) {
			template = selectionCombo.getText();
			updatePreview();
		}
	}

	public void widgetDefaultSelected(SelectionEvent event){
	}
	
	/**
	 * A missing template, no selection, or a selected "(none)" or "(default)" entry clears both
	 * the image and the text.
	 */
	private void updatePreview() {
		if (template == null || selectionCombo.getSelectionIndex() == -1
			|| (showNone && selectionCombo.getSelectionIndex() == NONE_INDEX)
			|| (showDefault && selectionCombo.getSelectionIndex() == DEFAULT_INDEX))
		{
			preview.setImage(null);
			preview.setText("");
			return;
		}
		IProject project = (IProject) selectionCombo.getData();
		if (project != null) {
			// Tracing the path for template "sub/Blue" in project P: /P/templates/sub/Blue, then
			// /P/templates/sub, then /P/templates/sub/Blue_preview.jpg, and finally
			// templates/sub/Blue_preview.jpg relative to the project.
			IPath mpPath = project.getFolder("templates").getFullPath().append(template);
			mpPath = mpPath.removeLastSegments(1).
				append(new Path(template).lastSegment() + "_preview.jpg").removeFirstSegments(1);

			IFile imageFile = project.getFile(mpPath);
			if(imageFile != null && imageFile.exists()){
				try{
					// If loading fails, the stack trace is printed and the previous image stays on
					// screen.
					preview.setImage(new Image(getDisplay(), imageFile.getContents()));
				}
				catch(Exception ex){
					ex.printStackTrace();
				}
			}
			else{
				preview.setImage(null);
				preview.setText("Unable to load preview image.");
			}
		}
	}
	
	/**
	 * The preview label is skipped so that it keeps its own background.
	 */
	public void setBackground(Color c) {
		super.setBackground(c);

		Control[] children = this.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Label && children[i] != preview) {
				children[i].setBackground(c);
			}
		}
	}

	/**
	 * Outside listeners are attached to the combo itself, so they receive selection events in
	 * addition to this class's own handler.
	 */
	public void addSelectionListener(SelectionListener listener) {
		selectionCombo.addSelectionListener(listener);
	}
	
	public void removeSelectionListener(SelectionListener listener) {
		selectionCombo.removeSelectionListener(listener);
	}
}
