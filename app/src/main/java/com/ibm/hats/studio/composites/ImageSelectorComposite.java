/*
 * Builds a two-column control for picking an image inside an Eclipse project: an editable path
 * combo, an import button and a square bordered preview label. setProject fills the combo by
 * scanning the project for the supported extensions. Typing or picking an entry redraws the
 * preview through updateImagePreview and, when the loaded image differs from the last one,
 * notifies registered IPropertyChangeListeners under PROP_IMAGE. Importing hands the chosen file
 * to StudioFunctions.importImageFile, then rebuilds the list and selects the new entry. Under a
 * bidi locale the combo holds TextProcessor-shaped text, which is deprocessed before it leaves
 * through events or getValue.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.rcp.transform.SwtTransformationFunctions;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;

public class ImageSelectorComposite extends Composite implements SelectionListener,
ModifyListener {

	public static final String COPYRIGHT = "\u00a9 Copyright Example Company 2007, 2013.";
	protected IProject project;
	protected Combo imageCombo;
	protected Button addImageButton;
	protected Label imagePreviewDescLabel;
	protected Label imagePreviewLabel;
	/**
	 * File chosen in the most recent import, reused to seed the dialog's filter path; it is set
	 * even when the import itself fails.
	 */
	private File lastAddedImage;

	/**
	 * Listeners are called in registration order by firePropertyChangeEvent; a listener added
	 * twice is called twice.
	 */
	protected List propChangeListeners = new ArrayList();

	/**
	 * Drives both the folder scan in populateImageCombo and the import dialog's first filter.
	 */
	public static final String[] supportedImageFileExtensions = {"gif", "jpeg", "jpg", "png"};
	
	/**
	 * Workbench icon paths listed only for plugin projects; they are added as plain strings, not
	 * found by scanning.
	 */
	public static Set predefinedBundleImages = new HashSet();
	static {
		predefinedBundleImages.add("org.eclipse.ui/icons/full/obj16/add_obj.gif");  
		predefinedBundleImages.add("org.eclipse.ui/icons/full/obj16/delete_obj.gif");	
		predefinedBundleImages.add("org.eclipse.ui/icons/full/obj16/elements_obj.gif");
		predefinedBundleImages.add("org.eclipse.ui/icons/full/obj16/file_obj.gif");	
		predefinedBundleImages.add("org.eclipse.ui/icons/full/obj16/fldr_obj.gif");	
		predefinedBundleImages.add("org.eclipse.ui/icons/full/obj16/menu.gif");	
		predefinedBundleImages.add("org.eclipse.ui/icons/full/elcl16/backward_nav.gif");	
		predefinedBundleImages.add("org.eclipse.ui/icons/full/elcl16/close_view.gif");	
		predefinedBundleImages.add("org.eclipse.ui/icons/full/elcl16/forward_nav.gif");
		predefinedBundleImages.add("org.eclipse.ui/icons/full/elcl16/home_nav.gif");	
		predefinedBundleImages.add("org.eclipse.ui/icons/full/elcl16/linkto_help.gif");	
		predefinedBundleImages.add("org.eclipse.ui/icons/full/elcl16/progress_stop.gif");
		predefinedBundleImages.add("org.eclipse.ui/icons/full/elcl16/synced.gif");
		predefinedBundleImages.add("org.eclipse.ui/icons/full/elcl16/up_nav.gif");		
	}
	
	/**
	 * Every event sent carries this name, with old and new value both set to the current combo
	 * text.
	 */
	public static final String PROP_IMAGE = "propImage";
	
	/**
	 * Passes -1, which the main constructor turns into the 40-pixel default preview size.
	 */
	public ImageSelectorComposite(Composite parent, int style, IProject project) {
		this(parent,style,project, -1);
	}

	public ImageSelectorComposite(Composite parent, int style, IProject project, int previewWidth) {
		super(parent, style);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		this.setLayout(layout);
		// Left-to-right is forced so paths keep their order in right-to-left locales.
		imageCombo = new Combo(this, SWT.DROP_DOWN | SWT.LEFT_TO_RIGHT);
		GridData data = new GridData();
		data.widthHint = 120;
		imageCombo.setLayoutData(data);
		InfopopUtil.setHelp(imageCombo, "com.ibm.hats.doc.hats1136");
		imageCombo.addSelectionListener(this);
		imageCombo.addModifyListener(this);
		
		
		addImageButton = new Button(this, SWT.PUSH);
		addImageButton.setText(HatsPlugin.getString("TEXT_REPLACE_DIALOG_IMPORT_IMAGE"));
		addImageButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		InfopopUtil.setHelp(addImageButton, "com.ibm.hats.doc.hats1137");
		addImageButton.addSelectionListener(this);
		
		imagePreviewLabel = new Label(this, SWT.CENTER | SWT.BORDER);
		data = new GridData();
		// Any width of zero or less falls back to 40, and the same value is used for the height,
		// so the preview is always square.
		if (previewWidth<=0) previewWidth = 40;
		data.widthHint = previewWidth;
		data.heightHint = previewWidth;
		imagePreviewLabel.setLayoutData(data);

		// Must run after the combo exists, because populateImageCombo fills it; a null project
		// leaves the list empty.
		setProject(project);
		
	}
	
	/*
	 * @see ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent event) {
		// Listeners are told only when updateImagePreview reports a changed image, so re-entering
		// the same path repaints without notifying.
		if (event.getSource() == imageCombo) {
			boolean ret = updateImagePreview();
			if (ret) {
				if (StudioFunctions.isBidiLocale()) {
					firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_IMAGE, TextProcessor.deprocess(
									imageCombo.getText()), TextProcessor.deprocess(imageCombo.getText())));
				} else {
					firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_IMAGE, imageCombo
									.getText(), imageCombo.getText()));	
				}
			}
		}
	}


	/*
	 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent arg0) {
	}

	/*
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == addImageButton) {
			FileDialog dialog = new FileDialog(this.getShell(), SWT.OPEN);

			// Joins the extensions with "; " and no trailing separator, giving "*.gif; *.jpeg;
			// *.jpg; *.png".
			String supportedExtensionsString = "";
			for (int i=0; i<supportedImageFileExtensions.length; i++) {
				supportedExtensionsString += "*."+supportedImageFileExtensions[i] +
					(i<supportedImageFileExtensions.length-1? "; " : "");
			}
			dialog.setFilterExtensions(new String[] { supportedExtensionsString, "*.*" });
			String[] filterNames = new String[] { 
						HatsPlugin.getString("TEXT_REPLACE_DIALOG_FILE_DIALOG_IMAGE_FILES", supportedExtensionsString),
						HatsPlugin.getString("TEXT_REPLACE_DIALOG_FILE_DIALOG_ALL_FILES", "*.*")
			};
			dialog.setFilterNames(filterNames);
			
			if (lastAddedImage!=null) {
				dialog.setFilterPath(lastAddedImage.getAbsolutePath());
			}
			String file = dialog.open();
			// A cancelled dialog returns null, and a typed name of a missing file is ignored as
			// well.
			if (file != null && new File(file).exists()) {
				File selectedImage = new File(file);
				boolean imported = StudioFunctions.importImageFile(selectedImage, project);
				if (imported) {
					// After the rebuild, the first entry whose path ends in "/" plus the file name
					// is selected; with two same-named files in different folders, the one that
					// sorts first wins.
					populateImageCombo();
					// make sure the newly-imported image is selected in the combo
					for (int i = 0; i < imageCombo.getItemCount(); i++) {
						// Items hold shaped text under bidi locales, so they are deprocessed
						// before the suffix test.
						if (StudioFunctions.isBidiLocale()) {
							if (TextProcessor.deprocess(imageCombo.getItem(i))
									.endsWith("/" + selectedImage.getName())) {
								imageCombo.select(i);
								break;
							}
						} else {
							if (imageCombo.getItem(i).endsWith("/" + selectedImage.getName())) {
								imageCombo.select(i);
								break;
							}
						}
					}

				}
				lastAddedImage = selectedImage;
			}
		} else if (event.getSource() == imageCombo) {
			// Same rule as modifyText: a list pick repaints and notifies only when the image
			// changed.
			boolean ret = updateImagePreview();
			if (ret) {
				if (StudioFunctions.isBidiLocale()) {
					firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_IMAGE, TextProcessor.deprocess(
									imageCombo.getText()), TextProcessor.deprocess(imageCombo.getText())));
				} else {
				firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_IMAGE, imageCombo	.getText(), imageCombo.getText()));
				}
			}
		}
	}

	/**
	 * Shows the wait cursor, disposes the old preview, resolves the combo text against a base
	 * folder and loads it. Returns false only when the new descriptor equals the one stored in the
	 * label's data by the previous load; it returns true in every other case, including when
	 * nothing could be loaded.
	 */
	protected boolean updateImagePreview() {
		boolean imageChanged = true;
		getShell().setCursor( getShell().getDisplay().getSystemCursor(SWT.CURSOR_WAIT) );
		Image image = imagePreviewLabel.getImage();
		// The label does not own its image, so the old one is detached first and then disposed to
		// release its native handle.
		if (image != null && !image.isDisposed()) {
			imagePreviewLabel.setImage(null);
			image.dispose();
		}
		image = null;
		boolean resolveImagePrefix = true;

		//in plugin projects, images are resolved against the project folder.
		//Otherwise against the transformation folder, or <HATSFolder>/common/images
		String basePath = null;
		if (StudioFunctions.isPluginProject(project)){
			basePath = StudioFunctions.getProjectFolder(project);
		} else {
			basePath = project.getFolder(PathFinder.getTransformationFolder(project)).getLocation().toOSString();
			// if the imageName contains no "/" or "\" then it 
			// must be a shared image (in the common folder)
			if (StudioFunctions.isBidiLocale()) {
				if (TextProcessor.deprocess(imageCombo.getText()).replace('\\','/').indexOf('/')==-1 ) {
					basePath += "/../" + "common" + "/" + "images";
					resolveImagePrefix = false;
				}
			} else {
				// Example: "logo.gif" has no separator, so it is read from <transformation
				// folder>/../common/images with no prefix, while "images/logo.gif" stays relative
				// to the transformation folder and gets the prefix.
				if (imageCombo.getText().replace('\\','/').indexOf('/')==-1 ) {
					basePath += "/../" + "common" + "/" + "images";
					resolveImagePrefix = false;
				} 
			}
		}
		
		
		// In a plain web project "images/logo.gif" becomes "../images/logo.gif", resolved against
		// basePath.
		ImageDescriptor descriptor = SwtTransformationFunctions.createImageDescriptor(getShell().getDisplay(), (resolveImagePrefix? resolveImagePrefixPath() : "")+imageCombo.getText(), basePath);
		if (descriptor!=null) {
			// Label data survives the image clearing above, so this compares against the last
			// successfully loaded descriptor.
			if (imagePreviewLabel.getData()!=null && imagePreviewLabel.getData() instanceof ImageDescriptor) {
				if ( ((ImageDescriptor)imagePreviewLabel.getData()).equals(descriptor)) {
					imageChanged = false;
				}
			}
			// With false, createImage returns null instead of a placeholder when the data can't be
			// read.
			image = descriptor.createImage(false);
			try {
				imagePreviewLabel.setImage(image);
				imagePreviewLabel.setData(descriptor);
			} catch (Exception ex) {
			} 
		} 
		getShell().setCursor(null);
		return imageChanged;
	}

	/**
	 * A TreeSet ordered by the locale Collator sorts the names and drops duplicates found under
	 * several extensions or folders. The combo's items are then replaced wholesale.
	 */
	private void populateImageCombo() {
		File baseFolder = getBaseImageSearchPath(project);
		boolean isRcpProject = project!=null && StudioFunctions.isPluginProject(project);
		
		TreeSet imageFiles = new TreeSet(Collator.getInstance());
		for (int i=0; i<supportedImageFileExtensions.length; i++) {
			// The bin and source-prefix tests below treat these entries as paths relative to
			// baseFolder.
			Vector t = StudioFunctions.getFiles(baseFolder, supportedImageFileExtensions[i], true);
			
			String sourceFolder = PathFinder.getSourceFolder(project) + File.separator;
			String binFolder = "bin" + File.separator;
			
			// For plugin projects, copies under bin are dropped and "<source>/icons/a.gif" is
			// listed as "icons/a.gif"; all other entries are added unchanged.
			if (isRcpProject) {
				Vector srcImages = new Vector();
				for (ListIterator it = t.listIterator(); it.hasNext();) {
					String filename = (String)it.next();
					// remove entries in bin folder
					if (filename.startsWith(binFolder)) {
						it.remove();
					} else if (filename.startsWith(sourceFolder)) {
						// remove src prefix
						it.remove();
						srcImages.add(filename.substring(sourceFolder.length()));
					}
				}	
				imageFiles.addAll(srcImages);
			}
			 
			imageFiles.addAll(t);
		}
		if (isRcpProject) {
			imageFiles.addAll(predefinedBundleImages);
		}
	
		// Backslashes become slashes so entries match the "/" tests in widgetSelected and
		// updateImagePreview; under bidi, shaping then keeps the path delimiters in order for
		// display.
		String[] filenames = (String[])imageFiles.toArray(new String[imageFiles.size()]);
		// use forward slashes as delimiters
		for (int i=0; i<filenames.length; i++) {
			filenames[i] = filenames[i].replace('\\','/');
			if (StudioFunctions.isBidiLocale()) {
				filenames[i] = TextProcessor.process(filenames[i], StudioFunctions.PATH_DELIMITERS);
			}
		}
		imageCombo.setItems( filenames );

	}

	/**
	 * Plugin projects are scanned from the project root, others only from the web content folder
	 * inside it.
	 */
	private File getBaseImageSearchPath(IProject project) {
		File baseFolder = null;
		if (StudioFunctions.isPluginProject(project)){ 
			baseFolder = new File(StudioFunctions.getProjectFolder(project));
		} else {
			 baseFolder = new File(StudioFunctions.getProjectFolder(project) + File.separator + PathFinder.getWebContentFolder());
		}
		return baseFolder;
	}
	
	
	/**
	 * Strips the resolveImagePrefixPath prefix when the name starts with it, so "../images/a.gif"
	 * becomes "images/a.gif"; plugin-project names and unprefixed names come back unchanged, and
	 * null gives "".
	 */
	private String resolveImageName(String imageName) {
		if (imageName==null) return "";
		if (StudioFunctions.isPluginProject(project)){
			return imageName;
		}
		
		String projectHeader = resolveImagePrefixPath();
		if (imageName.indexOf(projectHeader)!=0) {
			return imageName;
		} 
		return imageName.substring(projectHeader.length());
	}
	
	/**
	 * The portlet check comes first, so it wins over the plugin check when both hold; ordinary web
	 * projects get "../".
	 */
	private String resolveImagePrefixPath(){
		if (J2eeUtils.isLegacyPortletProject(project)){
			return "<%=response.encodeURL('')%>/";
		}
		if (StudioFunctions.isPluginProject(project)){
			return "";
		}
		return "../";
	}
	
	/*
	 * @see Composite#setEnabled(boolean)
	 */
	public void setEnabled(boolean enabled) {
		// Children are toggled one by one as well as the composite itself.
		super.setEnabled(enabled);
		imageCombo.setEnabled(enabled);
		imagePreviewLabel.setEnabled(enabled);
		addImageButton.setEnabled(enabled);
	}

	public void setProject(IProject newProject) {
		
		// Repopulates only for a non-null project different from the current one; null still
		// replaces the field but keeps the old list.
		boolean refreshList = newProject!=null && !newProject.equals(project);
		
		project = newProject;
		
		if (refreshList) 
			populateImageCombo();
		
	}
	
	public void addPropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.add(l);
	}
	
	public void removePropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.remove(l);
	}
	
	/**
	 * Walks a snapshot array, so a listener may add or remove listeners during its callback
	 * without disturbing this loop.
	 */
	protected void firePropertyChangeEvent(PropertyChangeEvent e) {
		Object[] array = propChangeListeners.toArray(new IPropertyChangeListener[propChangeListeners.size()]);
		for (int i=0; i<array.length; i++) {
			((IPropertyChangeListener)array[i]).propertyChange(e);
		}		
	}

	/**
	 * Gives the logical path under bidi locales and the raw text otherwise.
	 */
	public String getValue() {
		if (StudioFunctions.isBidiLocale()) {
			return TextProcessor.deprocess(imageCombo.getText()); 
		} else {
			return imageCombo.getText();
		} 
	}
	
	/**
	 * Null becomes "". SWT's setText raises a Modify event, so modifyText may also notify
	 * listeners before the explicit preview refresh runs.
	 */
	public void setValue(String newValue) {
		if (imageCombo!=null) {
			if (StudioFunctions.isBidiLocale()) {
				imageCombo.setText(newValue!=null? 
						TextProcessor.process(newValue, StudioFunctions.PATH_DELIMITERS) : "");
			}  else {
				imageCombo.setText(newValue!=null? newValue : "");
			}
			updateImagePreview();
		}
	}
	
	public Combo getImageCombo(){
		return imageCombo;
	}
	
	public Button getImportButton(){
		return addImageButton;
	}
	
	

}
