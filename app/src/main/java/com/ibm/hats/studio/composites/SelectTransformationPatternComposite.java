/*
 * Lists the transformation patterns from a provider in a single-select table, lets the user
 * preview the chosen pattern or open its property pages, and reports choices to registered
 * property-change listeners. Selecting a row drives everything else: the table's selection
 * listener fires the pattern event, refreshes the description and Options button, and adjusts the
 * alignment and text-reversal controls. The code page is read once in the constructor from the
 * project's default host connection. The alignment combo and reversal check box exist only when it
 * is 420, 424 or 803, and each use of them repeats that same test. Preview and Options pass the
 * attributes from the preview attributes provider to the selected pattern.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.Application;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.misc.DefaultRenderingPrefilledTransformationPattern;
import com.ibm.hats.studio.misc.DefaultTransformationPatternProvider;
import com.ibm.hats.studio.misc.FieldPrefilledTransformationPattern;
import com.ibm.hats.studio.misc.IPreviewAttributesProvider;
import com.ibm.hats.studio.misc.ITransformationPattern;
import com.ibm.hats.studio.misc.ITransformationPatternProvider;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.NewScreenCombinationWizard;
import com.ibm.hats.transform.RenderingSet;

import java.util.ResourceBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SelectTransformationPatternComposite extends Composite {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME =
	"com.ibm.hats.studio.composites.SelectTransformationPatternComposite";
	
	// Property Change constants
	public static final String PROPERTY_PATTERN_INFO = "PROPERTY_PATTERN_INFO";
	public static final String PROPERTY_BIDI_DIR_TEXT = "PROPERTY_BIDI_DIR_TEXT";
	public static final String PROPERTY_BIDI_DIR_WIDGET = "PROPERTY_BIDI_DIR_WIDGET";
	/**
	 * Used to look up the application for the code page and default rendering set, and to build
	 * the fallback pattern provider.
	 */
	protected IProject project;
	/**
	 * Holds the IPropertyChangeListener objects that each fire method notifies, in the order the
	 * list returns them.
	 */
	private ListenerList listeners = new ListenerList();
	private Label selectPromptLabel;
	private TableViewer patternViewer;
	private Text descriptionField;
	private Button previewBtn;
	private Button optionsBtn;

	/**
	 * Supplies the attribute map handed to pattern preview and property dialogs; it is also
	 * checked once to pick the prompt text.
	 */
	private IPreviewAttributesProvider previewAttributesProvider;
	private Button textOrient;
	/**
	 * Fixed at construction, so the choice to build the alignment and reversal controls never
	 * changes for the life of this composite.
	 */
	private final String codePage;
	private Combo alignmentCombo;
	private ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget"); 
	
	/**
	 * True only when the attributes provider is a NewScreenCombinationWizard; it picks the
	 * "Select_pattern_SCo" prompt.
	 */
	private boolean isScreenCombination = false;
	
	public SelectTransformationPatternComposite(Composite parent, IProject project, 
			IPreviewAttributesProvider previewAttributesProvider, 
			ITransformationPatternProvider transformationPatternProvider) {
		super(parent, SWT.NONE);

		// set project
		this.project = project;

		// pattern attributes provider
		this.previewAttributesProvider = previewAttributesProvider;

		// the Screen Combination wizard uses its own prompt text
		isScreenCombination = 
			(previewAttributesProvider instanceof NewScreenCombinationWizard);
		
		// Two equal-width columns: the table and the description share a row, and the prompt and
		// button row span both.
		GridLayout layout = new GridLayout(2, true);
		layout.horizontalSpacing = 5;
		setLayout(layout);

		// get the codePage
		Application app = HatsResourceCache.getApplication(project);
		// If the code page is not 420, 424 or 803, alignmentCombo and textOrient stay null, so any
		// new use of them must sit behind the same code page test.
		codePage = app.getDefaultHostConnection().getCodePage();

		// Create contents of composite
		selectPromptLabel = new Label(this, SWT.LEFT);
		selectPromptLabel.setText(HatsPlugin.getString(
            isScreenCombination ? "Select_pattern_SCo" : "Select_pattern"));
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		selectPromptLabel.setLayoutData(gridData);

		patternViewer = new TableViewer(this,
				SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE | SWT.BORDER);
		Control control = patternViewer.getControl();
		InfopopUtil.setHelp(control, "com.ibm.hats.doc.hats0254");
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.heightHint = 190;
		gridData.widthHint = 200;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;		
		control.setLayoutData(gridData);
		patternViewer.setContentProvider(new PatternContentProvider());
		patternViewer.setLabelProvider(new PatternLabelProvider());
		// The provider passed in becomes the viewer input, and PatternContentProvider turns it
		// into the table rows.
		patternViewer.setInput(transformationPatternProvider);
		patternViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Listeners hear about the new pattern before the description and button states
				// are refreshed; an empty selection sends no pattern event.
				firePropertyChangeEvent();
				
				// update description
				descriptionField.setText("");
				ITransformationPattern pattern = getSelectedPattern();
				if (pattern != null) {
					descriptionField.setText(pattern.getDescription());
				}
				// Options is usable only if the pattern has at least one property page to show.
				if(pattern != null && pattern.getPropertyPageCount() > 0) {
					optionsBtn.setEnabled(true);
				} else {
					optionsBtn.setEnabled(false);
				}
				
				if ("420".equals(codePage) || "424".equals(codePage) || "803".equals(codePage)) {
					// Only the two prefilled pattern kinds accept a column alignment; any other
					// selection resets the combo.
					if (pattern instanceof DefaultRenderingPrefilledTransformationPattern 
							|| pattern instanceof FieldPrefilledTransformationPattern) {
						alignmentCombo.setEnabled(true);					
					} else {
						alignmentCombo.setEnabled(false);
						// Index 0 is the blank entry, so listeners receive an empty alignment
						// string as the reset value.
						alignmentCombo.select(0);	
						fireAlignmentPropertyChangeEvent(alignmentCombo.getText());
					}
					
					// Text reversal applies only to field-prefilled patterns.
					if (pattern instanceof FieldPrefilledTransformationPattern) {
						textOrient.setEnabled(true);
					} else {
						textOrient.setEnabled(false);
						// The event fires only when the box was checked, so listeners see a change
						// to null, not a repeat of the unchecked state.
						if (textOrient.getSelection()) {
							textOrient.setSelection(false);
							fireBIDITextPropertyChangeEvent();
						}
					}
				}
			}
		});

		
		descriptionField = new Text(this, SWT.WRAP 
				| SWT.READ_ONLY | SWT.BORDER);
		gridData = new GridData(GridData.FILL_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL);
		gridData.grabExcessHorizontalSpace = true;
		gridData.widthHint = 200;
		descriptionField.setLayoutData(gridData);
		// Matching the parent background makes the read-only text look like a label, not an input
		// field.
		descriptionField.setBackground(getParent().getBackground());

		Composite buttonArea = new Composite(this, SWT.NONE);
		GridLayout buttonAreaLayout = new GridLayout(2, false);
		buttonAreaLayout.marginWidth = 0;
		buttonArea.setLayout(buttonAreaLayout);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		// Right-aligns the Preview and Options buttons under both columns.
		gridData.horizontalAlignment = GridData.END;
		buttonArea.setLayoutData(gridData);

		previewBtn = new Button(buttonArea, SWT.NONE);
		previewBtn.setText(HatsPlugin.getString("PREVIEW_BUTTON"));
		previewBtn.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		InfopopUtil.setHelp(previewBtn, "com.ibm.hats.doc.hats0255");
		previewBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				previewSelectedPattern();
			}
		});

		optionsBtn = new Button(buttonArea, SWT.NONE);
		optionsBtn.setText(HatsPlugin.getString("Options"));
		optionsBtn.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		InfopopUtil.setHelp(optionsBtn, "com.ibm.hats.doc.hats0256");
		optionsBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				configSelectedPatternProperties();
			}
		});
		if ("420".equals(codePage) || "424".equals(codePage) || "803".equals(codePage)) {		
			Composite alignmentArea = new Composite(this, SWT.NONE);
			GridLayout alignmentAreaLayout = new GridLayout(2, false);
			alignmentAreaLayout.marginWidth = 0;
			alignmentArea.setLayout(alignmentAreaLayout);
			gridData = new GridData();
			gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
			alignmentArea.setLayoutData(gridData);
			Label label = new Label(alignmentArea, SWT.HORIZONTAL);
			label.setText(HatsPlugin.getString("DRC_COLUMN_COMPONENT") + " " +
					bundle.getString("ALIGNMENT"));
			label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
			alignmentCombo = new Combo(alignmentArea, SWT.DROP_DOWN|SWT.READ_ONLY); 
			// The blank first entry means no alignment is set; setSelectedPattern and the reset on
			// pattern change rely on this order of items.
			alignmentCombo.add(""); //$NON-NLS-1$
			alignmentCombo.add("left"); //$NON-NLS-1$
			alignmentCombo.add("right"); //$NON-NLS-1$
			GridData data = new GridData();
			data.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
			data.horizontalIndent = 15;
			alignmentCombo.setLayoutData(data);
			alignmentCombo.setEnabled(true);
			alignmentCombo.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {					
					// Sends the visible combo text, so choosing the blank entry reports an empty
					// string.
					fireAlignmentPropertyChangeEvent(((Combo)e.getSource()).getText());
				}
			});
		
			Composite BIDIOrientationArea = new Composite(this, SWT.NONE);
			GridLayout BIDIGridLayout = new GridLayout(2, true);
			BIDIOrientationArea.setLayout(BIDIGridLayout);
			textOrient = new Button(BIDIOrientationArea, SWT.CHECK);
			// Starts disabled because no pattern is selected yet; the selection listener enables
			// it for field-prefilled patterns.
			textOrient.setEnabled(false);
			textOrient.setText(HatsPlugin.getString("Widget's_text_reversed")); 
			InfopopUtil.setHelp(textOrient, "com.ibm.hats.doc.hats1552");
			textOrient.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					fireBIDITextPropertyChangeEvent();	
				}
			});			
			// Extra tab stops are added only when the code page controls exist, so the tab list
			// never points at null controls.
			setTabList(new Control[] { patternViewer.getControl(), buttonArea, alignmentArea, BIDIOrientationArea });
		} else {
			setTabList(new Control[] { patternViewer.getControl(), buttonArea });
		}
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		listeners.add(listener);
	}
	
	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		listeners.remove(listener);
	}

	private void firePropertyChangeEvent() {
		if(listeners.isEmpty()) return;
		ITransformationPattern patternInfo = getSelectedPattern();
		if(patternInfo == null) return;
		// Old value is always null; listeners read only the new pattern from the event.
		PropertyChangeEvent event = new PropertyChangeEvent(this, PROPERTY_PATTERN_INFO, null, patternInfo);
		Object[] listenerObjs = listeners.getListeners();
		for(int i = 0; i < listenerObjs.length; i++) {
			((IPropertyChangeListener)listenerObjs[i]).propertyChange(event);
		}
	}
	
	private void fireAlignmentPropertyChangeEvent(String alignment) {
		if(listeners.isEmpty()) return;
		// The property name here is the literal "componentsAlignment", not one of the public
		// constants.
		PropertyChangeEvent event = new PropertyChangeEvent(this, "componentsAlignment", null, alignment);
		Object[] listenerObjs = listeners.getListeners();
		for(int i = 0; i < listenerObjs.length; i++) {
			((IPropertyChangeListener)listenerObjs[i]).propertyChange(event);
		}
	}
	
	private void fireBIDITextPropertyChangeEvent() {
		if(listeners.isEmpty()) return;
		// Reversal is sent as Integer 1 when set and null otherwise, so a listener should treat
		// null as "not reversed".
		Object dirText = null;
		if(isBIDIReverseText()) 
			dirText =new Integer(1);

		PropertyChangeEvent event = new PropertyChangeEvent(this, PROPERTY_BIDI_DIR_TEXT, null, dirText);
		Object[] listenerObjs = listeners.getListeners();
		for(int i = 0; i < listenerObjs.length; i++) {
			((IPropertyChangeListener)listenerObjs[i]).propertyChange(event);
		}
	}

	private void fireBIDIWidgetPropertyChangeEvent() {
		if(listeners.isEmpty()) return;
		Object dirWidget = null;
		if(isBIDIReverseWidget()) 
			dirWidget =new Integer(1);

		PropertyChangeEvent event = new PropertyChangeEvent(this, PROPERTY_BIDI_DIR_WIDGET, null, dirWidget);
		Object[] listenerObjs = listeners.getListeners();
		for(int i = 0; i < listenerObjs.length; i++) {
			((IPropertyChangeListener)listenerObjs[i]).propertyChange(event);
		}
	}
	
	/**
	 * Returns the first element of the viewer selection, or null when nothing is selected; the
	 * table is SWT.SINGLE, so there is at most one.
	 */
	public ITransformationPattern getSelectedPattern() {
		IStructuredSelection selection = (IStructuredSelection)patternViewer.getSelection();
		if(selection.isEmpty()) return null;
		return (ITransformationPattern) selection.getFirstElement();
	}

	/**
	 * After selecting the pattern, this syncs the alignment combo with the default rendering set's
	 * alignment. For example, an alignment of "RIGHT" matches the "right" entry
	 * case-insensitively, selects index 2, and fires an event carrying "RIGHT" as stored in the
	 * set. A blank alignment, or one that matches no entry, leaves the combo unchanged.
	 */
	public void setSelectedPattern(ITransformationPattern pattern) {
		// setSelection triggers the viewer's selection listener, so the description, buttons and
		// pattern event update here as well.
		patternViewer.setSelection(new StructuredSelection(pattern));
		if ("420".equals(codePage) || "424".equals(codePage) || "803".equals(codePage)) {
			Application app = HatsResourceCache.getApplication(project);
			if (app != null) {
				RenderingSet set = app.getDefaultRenderingSet(app.getDefaultRenderingSetName());
				String alignment = set.getAlignment();
				if ((alignment != null) && (alignment.length() != 0)) {
					// Need to determine the correct position for this alignment.
					String items[] = alignmentCombo.getItems();
					for (int i = 0; i < items.length; i++) {
						if (items[i].equalsIgnoreCase(alignment)) {
							alignmentCombo.select(i);
							fireAlignmentPropertyChangeEvent(alignment);
							break;
						}
					}        		
				}
			}
		}
	}

	/**
	 * Overrides the composite's own enabling so each child is set separately. Options and the
	 * reversal box can only become enabled when the selected pattern allows them, and the
	 * alignment combo is left as it was.
	 */
	public void setEnabled(boolean enabled) {
		selectPromptLabel.setEnabled(enabled);
		patternViewer.getControl().setEnabled(enabled);
		previewBtn.setEnabled(enabled);
		
		ITransformationPattern pattern = getSelectedPattern();
		if (pattern != null && pattern.getPropertyPageCount() >= 1) {
		    optionsBtn.setEnabled(enabled);
		} else {
		    optionsBtn.setEnabled(false);			
		}
		if ("420".equals(codePage) || "424".equals(codePage) || "803".equals(codePage)) {
			if (pattern instanceof FieldPrefilledTransformationPattern) {
				textOrient.setEnabled(enabled);
			} else {
				textOrient.setEnabled(false);
			}
		}
	}
	
	/**
	 * Does nothing when no pattern is selected. Otherwise the pattern opens its preview in this
	 * composite's shell with the current attributes.
	 */
	private void previewSelectedPattern() {
		ITransformationPattern pattern = getSelectedPattern();
		if (pattern == null) return;
		pattern.preview(getShell(), previewAttributesProvider.getAttributes());
	}
	
	/**
	 * Same guard as preview; the selected pattern shows its own property pages.
	 */
	private void configSelectedPatternProperties() {
		ITransformationPattern pattern = getSelectedPattern();
		if (pattern == null) return;
		pattern.displayProperties(getShell(), previewAttributesProvider.getAttributes());
	}

	/**
	 * True only for a matching code page, a field-prefilled selection and a checked reversal box;
	 * in every other case it is false.
	 */
	public boolean isBIDIReverseText() {
		boolean dirText = false;
		if ("420".equals(codePage) || "424".equals(codePage) || "803".equals(codePage)) {
			ITransformationPattern pattern = getSelectedPattern();
			if (pattern instanceof FieldPrefilledTransformationPattern) {
				dirText =textOrient.getSelection();
			}
		}
		return dirText;
	}

	public boolean isBIDIReverseWidget() {
		boolean dirWidget = false;
		if ("420".equals(codePage) || "424".equals(codePage) || "803".equals(codePage)) {
			getSelectedPattern();
		}
		return dirWidget;
	}

	class PatternContentProvider implements IStructuredContentProvider {

		/**
		 * A non-null ITransformationPatternProvider input supplies the rows. Any other input,
		 * including null, falls back to a DefaultTransformationPatternProvider built for this
		 * composite's project.
		 */
		public Object[] getElements(Object inputElement) {
			if(inputElement != null && inputElement instanceof ITransformationPatternProvider) {
				return ((ITransformationPatternProvider)inputElement).getTransformationPatterns();
			}
			// return default providers if inputElement doesn't give a list of valid ITransformationPattern's
			 return (new DefaultTransformationPatternProvider(SelectTransformationPatternComposite.this.project)).getTransformationPatterns();
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public void dispose() {
		}
	}

	/**
	 * Each row shows the pattern's name, with its image looked up by image name through
	 * HatsPlugin; elements are assumed to be ITransformationPattern instances.
	 */
	class PatternLabelProvider extends LabelProvider {

		public Image getImage(Object element) {
			return HatsPlugin.getImage(((ITransformationPattern)element).getImageName());
		}

		public String getText(Object element) {
			return ((ITransformationPattern)element).getName();
		}
	}
}
