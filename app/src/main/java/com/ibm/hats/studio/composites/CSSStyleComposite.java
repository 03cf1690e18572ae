package com.ibm.hats.studio.composites;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.css.dialogs.properties.StylePropertiesDialog;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.editors.ProjectEditor;
import com.ibm.hats.studio.misc.CSSStyleUtility;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.wst.css.core.internal.util.CSSPathService;
import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;
import org.eclipse.wst.sse.core.internal.util.URIResolver;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * <p>
 * Composite with text box for style editing as well as the button to open the style dialog.
 */
public class CSSStyleComposite extends Composite implements SelectionListener {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.composites.CSSStyleComposite";

    protected Text style;
	private Button openStyleDialog;

	
	public CSSStyleComposite( Composite parent, String key, String styleText )
	{
		super( parent, SWT.NONE );
		initGUI( key, styleText );
	}

	/**
	 * <p>Method to layout and load GUI components
	 * @param key
	 * @param styleText - text to display
	 */
	private void initGUI( String key, String styleText )
	{
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout( layout );
		
		GridData gridData = new GridData();
		setLayoutData( gridData );
		
		style = createText( this, key, styleText );
		
		openStyleDialog = new Button( this, SWT.PUSH );
		openStyleDialog.setImage( HatsPlugin.getImage( "images/cssStyle.gif" ) );
		openStyleDialog.setToolTipText(HatsPlugin.getString("SET_CSS_STYLE"));
 		StudioFunctions.addAccessibleInfo(openStyleDialog.getAccessible(), HatsPlugin
                .getString("SET_CSS_STYLE"));
		InfopopUtil.setHelp(openStyleDialog, "com.ibm.hats.doc.hats1515");
		
		gridData = new GridData();	
		openStyleDialog.setLayoutData( gridData );
		openStyleDialog.addSelectionListener( this );
	}
	
	/*
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e)
	{
		if( e.widget.equals( openStyleDialog ) )
			openStyleDialog();
	}

	/* @see SelectionListener#widgetDefaultSelected(SelectionEvent) */
	public void widgetDefaultSelected(SelectionEvent e)
	{}
	
	/**
	 * <p>Method to open the style dialog and set the style value
	 */	
	protected void openStyleDialog()
	{
		try {
			IPath basePath = getBasePath();
			StylePropertiesDialog dialog = 
				new StylePropertiesDialog( getShell(), CSSStyleUtility.getPropertyContext(style.getText()), basePath );

			// The empty subtitle is set before open so the dialog shows none.
			dialog.setSubTitle( "" );
			int rc = dialog.open();
			if( rc == Window.OK ) {
				CSSPropertyContext properties = (CSSPropertyContext)dialog.getPropertiesContext();
				String attributes = CSSStyleUtility.getStyleString(properties).replace( '"', '\'' );

				// code to check for background image file specified in css style and 
				// default it to transformations directory, if the image resides in that directory
				int indexImg = attributes.indexOf("background-image");
				if (indexImg > -1) {
					try {
					int indexStart = attributes.indexOf("url", indexImg);
					// The +5 skips "url('" (four characters plus the quote), which holds because
					// double quotes were turned into single quotes above; an unquoted url(...)
					// would lose its first character.
					indexStart += 5; // takes into account 'url('
					// Takes the closing single quote as the end of the path; if none follows,
					// indexEnd is -1 and substring throws, which the catch below prints and the
					// style is set without the URL rewritten.
					int indexEnd = attributes.indexOf("'", indexStart);
					String urlString = attributes.substring(indexStart, indexEnd);
					urlString = urlString.replace( '\\', '/' );

					// A path not starting with ".." is taken as relative to the folder of the base
					// file and is only rewritten if that file exists there.
					if (!urlString.startsWith("..")) {
						// basePath names a file, so its last segment is dropped to get its folder;
						// for /proj/Web Content/transformations/default.jsp and "a.gif" this gives
						// /proj/Web Content/transformations/a.gif.
						IPath filePath = new Path(basePath.removeLastSegments(1) + File.separator + urlString).makeAbsolute();
						IFile imgFile = HatsPlugin.getWorkspace().getRoot().getFile(filePath);
						if (imgFile.exists()) {
							// file was found in transformations folder.
							// add relative path to transformations folder
							urlString = "../transformations/" + urlString;
							String attrStart = attributes.substring(0, indexStart);
							String attrEnd = attributes.substring(indexEnd);
							attributes = attrStart + urlString + attrEnd;
						} 
					} else if (urlString.startsWith("../../")) { 
						// URL img file spec starts with "../../", i.e. the image lives in another
						// project.  If found, it is copied into the Web Content/common/images
						// folder of the project holding the edited file.
						int wcIndex = urlString.indexOf("Web Content");
						String projName = "";
						String rootProj = "";
						String subDirPath = "";
						if (wcIndex != -1) {  // assume Web Content directory appears in given path name
							// Takes the text before the slash preceding "Web Content"; its last
							// segment is the project name, e.g. "../../other/Web
							// Content/img/x.gif" gives "other".
							String front = urlString.substring(0, wcIndex -1);
							int index = front.lastIndexOf('/');
							// 11 is the length of "Web Content", so subDirPath keeps its leading
							// slash, e.g. "/img/x.gif".
							subDirPath = urlString.substring(wcIndex + 11);
							projName = front.substring(index + 1);
						} else { // Case where "Web Content" is not in given filename: urlString is
								// of the form "../../projectname/imgpart1/imgpart2/xyz.gif"
							rootProj = urlString.substring(6);
							int index = rootProj.indexOf('/');
							projName = rootProj.substring(0, index);
							subDirPath = rootProj.substring(index);
						}
						IPath filePath = new Path(projName + "/Web Content" + subDirPath).makeAbsolute();
						// From here urlString holds only the file name, used both for the copy
						// target and the rewritten URL.
						urlString = filePath.lastSegment();
						IFile imgFile = HatsPlugin.getWorkspace().getRoot().getFile(filePath);
	
						if (imgFile.exists()) {
							// file was found: copy file to the common/images directory of this project
							IProject oldProject = imgFile.getProject();
							IFile transformationFile = HatsPlugin.getWorkspace().getRoot().getFile(basePath);
							IProject newProject = transformationFile.getProject();
							String source = oldProject.getLocation().toString() + "/Web Content" + subDirPath;
							String destination = newProject.getLocation().toString() + "/Web Content/common/images/" + urlString;
	
							// The image is copied flat into common/images, so two images of the
							// same name from different folders land on the same target.
							CommonFunctions.copyFile(source, destination);
	
							urlString = "../common/images/" + urlString;
							String attrStart = attributes.substring(0, indexStart);
							String attrEnd = attributes.substring(indexEnd);
							attributes = attrStart + urlString + attrEnd;
						}
					}
					} catch (Exception ex) {
						// An image URL that cannot be resolved keeps the style as entered.
						ex.printStackTrace();
					}
				}

				style.setText( attributes );
									
			} else if( rc != Window.CANCEL ) {
				// Any result other than OK or CANCEL is only logged; the text box keeps its
				// previous value.
				System.out.println("Style dialog open error");
			}
		}
		catch( Exception e ){
			e.printStackTrace();
		}
	}

	/**
	 * <p>Method to determine the base path based on whether it is transformation wizard or 
	 * 	the component editor
	 * @return IPath
	 */
	protected IPath getBasePath()
	{
		// An active HTML edit domain means a page editor is open and the base is the edited file;
		// otherwise the project editor case uses the project's default.jsp in the transformation
		// folder.
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		IPath basePath = null;
		IFile file = null;
		
		if( domain == null )
		{
			IEditorPart editor = ActionUtil.getActiveEditorPart();
					
			if( editor != null && editor instanceof ProjectEditor )
			{
				// The cast assumes a ProjectEditor always has a file editor input.
				file = ((IFileEditorInput)editor.getEditorInput()).getFile();
				IProject project = file.getProject();
				if ( file != null ) {
					// Returns null if neither branch sets a path, e.g. no HTML domain and the
					// active editor is not a ProjectEditor; openStyleDialog then fails inside its
					// catch when an image URL is resolved.
					basePath = new Path( project.getName() + File.separator + PathFinder.getWebTransformationFolder() + File.separator + "default.jsp").makeAbsolute();
				}
						
			}
		}
		else
		{
			// get css file folder
			IDOMModel model = domain.getActiveModel();
			URIResolver resolver = model.getResolver();
			if (resolver != null) {
				file = CSSPathService.location2File( resolver.getFileBaseLocation() );
			} else {
				String resId = model.getBaseLocation();
				file = CSSPathService.location2File( resId );
			}
			// Falls back to resolving the model's base location as a file system location when the
			// CSS path service finds no workspace file.
			if (file == null) {
				IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
				file = workspaceRoot.getFileForLocation(new Path(model.getBaseLocation()));
			}

			if (file != null ) {
				basePath = file.getFullPath().makeAbsolute();
	        }			
			else{
				// Without a workspace file the raw base location is used, which may be a file
				// system path rather than a workspace path.
				basePath =  new Path(model.getBaseLocation()).makeAbsolute();
			}
		}

		return basePath;
	}	
	
	/**
	 * <p>Method to set the style attribute
	 * @param styleText - text to set
	 */
	public void setCSSStyle( String styleText )
	{
		style.setText( styleText );
	}
	
	/**
	 * <p>Method to get the style text
	 * @return String
	 */
	public String getCSSStyle()
	{
		return style.getText();
	}
	
	/*
	 *  @see org.eclipse.swt.widgets.Control#setEnabled(boolean)
	 */
	public void setEnabled( boolean enableState )
	{
		style.setEnabled( enableState );
		openStyleDialog.setEnabled( enableState );
	}

	/**
	 * <p>Helper method to create the text box
	 * @param parent
	 * @param key
	 * @param defaultValue
	 */
	protected Text createText( Composite parent, String key, String defaultValue )
	{
		Text text = new Text( parent, SWT.BORDER );
		// The key is wrapped in a one-element array as widget data.
		text.setData( new Object[]{ key } ); 
		if( defaultValue != null )
			text.setText( defaultValue );
		GridData data = new GridData();
		// Fixed width hint of 120 pixels; the text box does not grab extra horizontal space.
		data.widthHint = 120;
		text.setLayoutData( data );
		return text;
	}
}
