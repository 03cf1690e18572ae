package com.ibm.hats.studio;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.GVRefInProjectSettings;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.portlet.pb.ReceiveProperty;
import com.ibm.hats.portlet.pb.ReceivePropertySet;
import com.ibm.hats.studio.editors.ProjectEditor;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.ejb.EjbProjectView;
import com.ibm.hats.studio.views.nodes.CapturedScreenFileNode;
import com.ibm.hats.studio.views.nodes.HatsProjectNode;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.studio.views.nodes.RcpProjectNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;
import com.ibm.hats.util.EmbeddedTagParser;
import com.ibm.hats.wtp.J2eeUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Drawable;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.w3c.dom.Element;

public class StudioFunctions implements CommonConstants, StudioConstants {

	public static IFile getScreenCaptureFileByName(String screenCaptureName, IProject project) {
		String capFileName = screenCaptureName + "." + CapturedScreenFileNode.getDefaultFileExtension(); 
		String capScreenDir = PathFinder.getCapturedScreenFolder(); 
		String filePath = capScreenDir + '/' + capFileName;
		IFile inputFile = project.getFile(filePath);
		return inputFile;
	}

	private static HScrolledComposite getScrolledComposite(Control c) {
		Composite parent = c.getParent();
		while (parent != null) {
			if (parent instanceof HScrolledComposite)
				return (HScrolledComposite) parent;
			parent = parent.getParent();
		}
		return null;
	}
	
	public static void  ensureVisible(Control control) {
		HScrolledComposite scomp = getScrolledComposite(control);
		if (scomp == null)
			return;
		ensureVisible(scomp, control);
	}

	public static void  ensureVisible(HScrolledComposite scomp, Control control) {		
		Point controlSize = null;
		// For a tree with a selection, the size of the first selected item is used, so that row is
		// brought into view instead of the whole tree.
		if (control instanceof Tree) {
			Tree tree = (Tree)control;
			if (tree.getSelectionCount() != 0)
				controlSize = new Point(tree.getSelection()[0].getBounds().width, tree.getSelection()[0].getBounds().height);
			else
				controlSize = control.getSize();
		}
		else
			controlSize = control.getSize();
		Point controlOrigin = getControlLocation(scomp, control); 
		ensureVisible(scomp, controlOrigin, controlSize);
	}
	
	private static void ensureVisible(HScrolledComposite scomp, Point controlOrigin, Point controlSize) {
		Rectangle area = scomp.getClientArea();
		Point scompOrigin = scomp.getOrigin();
		int x = scompOrigin.x;
		int y = scompOrigin.y;
		// Scrolls the least amount needed. If the control starts left of the view, its left edge
		// is aligned; if it ends past the right edge, its right edge is aligned. Example: origin
		// 0, width 100, control at x 150 and 30 wide gives new x = 150 + 30 - 100 = 80.
		if (controlOrigin.x < scompOrigin.x) 
			x = controlOrigin.x;
	    else if ((controlOrigin.x + controlSize.x) > (scompOrigin.x + area.width))
	    	x = controlOrigin.x + controlSize.x - area.width;
	    
		if (controlOrigin.y < scompOrigin.y) 
			y = controlOrigin.y;
	    else if ((controlOrigin.y + controlSize.y) > (scompOrigin.y + area.height))
	    	y = controlOrigin.y + controlSize.y - area.height;
	    
	    scomp.setOrigin(x, y);
    }

    private static Point getControlLocation(HScrolledComposite scomp, Control control){
		int x = 0;
		int y = 0;
		Control currentControl = control;
		// Sums locations up the parent chain until it reaches scomp. The control must be a
		// descendant of scomp, or the loop reaches a null parent and throws. Negative offsets are
		// skipped, so a child scrolled to x = -40 adds 0 rather than -40.
		while (currentControl != scomp) {
        	if (currentControl.getLocation().x > 0)
        		x += currentControl.getLocation().x;
        	if (currentControl.getLocation().y > 0)
        		y += currentControl.getLocation().y;
			currentControl = currentControl.getParent();
	    }
		// For a tree, the point is moved to the first selected item so scrolling targets that row,
		// not the whole tree.
		if (control instanceof Tree) {
			Tree tree = (Tree)control;
			if (tree.getSelectionCount() != 0) {
				x += tree.getSelection()[0].getBounds().x;
				y += tree.getSelection()[0].getBounds().y;
			}
		}
        return new Point(x, y);
    }
    
	public static void prepareForScrolling(Composite c) {
		boolean needTabList = true;
		if (c == null)
			return;
		// An existing tab list is kept. Otherwise the tab list is rebuilt from all children in
		// child order.
		if (c.getTabList().length > 0)
			needTabList = false;
		List items = new ArrayList();
		Control[] children = c.getChildren();
		for (int i=0; i<children.length; i++) {
			// Recurses first, so nested composites get their listeners and tab lists before this
			// level.
			if (children[i] instanceof Composite)
				prepareForScrolling((Composite)children[i]);
			items.add(children[i]);
			// Every control inside a scrolled composite gets focus listeners, and trees also get
			// selection and expand listeners, so the view can follow focus and tree changes.
			HScrolledComposite parentComp = getScrolledComposite(c);
			if (parentComp != null)
				children[i].addFocusListener(parentComp);
			if (parentComp != null && children[i] instanceof Tree) {
				((Tree)children[i]).addSelectionListener(parentComp);
				((Tree)children[i]).addTreeListener(parentComp);
			}
		}
		if (needTabList) {
			Control[] arr = new Control[items.size()];
			items.toArray(arr);
			c.setTabList(arr);
		}
	}
	    
	public static void refreshTemplateListForActiveEditor(final IProject project, final String selectedTemplate) {
		// Runs later on the UI thread. Only the first open project editor for the project is
		// refreshed, and editors that are not yet restored are skipped.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				IWorkbenchPage wbPage = HatsPlugin.getActivePage();
				if (wbPage == null)
					return;
				IEditorReference[] editorRefs = wbPage.getEditorReferences();
				for (int i=0; i<editorRefs.length; i++) {
					IEditorPart editor = editorRefs[i].getEditor(false);
					if ((editor != null) && (editor instanceof ProjectEditor)) {
						// Assumes every ProjectEditor input is an IFileEditorInput; any other
						// input type throws ClassCastException.
						if (((IFileEditorInput)editor.getEditorInput()).getFile().getProject().equals(project)) {
							((ProjectEditor)editor).refreshTemplateList(selectedTemplate);
							break;
						}
					}
				}
			}
		});
	}
	
	public final static IClasspathEntry createIClasspathEntry(Element element) {
		if (element == null) {
			return null;
		}		
		IClasspathEntry entry = null;
		String kind = element.getAttribute("kind");
		// getAttribute in the DOM returns an empty string, not null, for a missing attribute, so
		// an unknown or empty kind falls through and null is returned.
		if (kind == null) {
			return null;
		}
		String path = element.getAttribute("path");
		String isExportedStr = element.getAttribute("exported");
		boolean isExported = false;
		if (isExportedStr != null) {
			if (isExportedStr.equalsIgnoreCase("true")) {
				isExported = true;
			}
		}
		// "output" entries and unknown kinds yield null. The exported flag applies only to con,
		// lib and var entries.
		if (kind.equals("con")) {
			entry = JavaCore.newContainerEntry(new Path(path), isExported);
		} else if (kind.equals("lib")) {
			entry = JavaCore.newLibraryEntry(new Path(path), null, null, isExported);
		} else if (kind.equals("output")) {
			// No-op
		} else if (kind.equals("src")) {
			entry = JavaCore.newSourceEntry(new Path(path));
		} else if (kind.equals("var")) {
			entry = JavaCore.newVariableEntry(new Path(path), null, null, isExported);
		}
		return entry;
	}
	
	/**
	 * Returns true when the project view is closed. Returns false only if an SWTException is
	 * thrown while expanding.
	 */
	public static boolean expandTransformationNode(IProject project) {
		HatsProjectView viewer = HatsPlugin.getHatsProjectView();
		if (viewer == null) {
			return true;
		}
		viewer.setFocus();
		try {
			// Plugin projects expand through the RCP content node, and other projects through the
			// web content node.
			if (isHatsPluginProject(project) || isLegacyHatsPluginProject(project)) {
				RcpProjectNode projectNode  = new RcpProjectNode (project);
				viewer.expandNode(projectNode);
				viewer.expandNode(projectNode.getRcpContentNode());
				viewer.expandNode(projectNode.getRcpContentNode().getTransformationNode());
			} else {
				HatsProjectNode projectNode  = new HatsProjectNode (project);
				viewer.expandNode(projectNode);
				viewer.expandNode(projectNode.getWebContentNode());
				viewer.expandNode(projectNode.getWebContentNode().getTransformationNode());
			}
			return true;
		} catch (SWTException e) {
			return false;
		}		
	}

	public static IProject findProject() {
		Vector v = getAllHProjects();
		if (v != null) {
			if (v.size() > 0) {
				HatsProjectView treeView = HatsPlugin.getHatsProjectView();
				Object selectedItem = null;
				if (treeView != null) {
					selectedItem = treeView.getSelectedItem();
				}
				// The priority order is: the tree selection first, then the active editor's
				// project if it is a HATS project, then the first listed project, but only when
				// the project view is open.
				if ((selectedItem != null) && (selectedItem instanceof ITreeNode)) {
					return ((ITreeNode)selectedItem).getProjectNode().getProject();
				} else {				
					// getActivePage() is assumed to be non-null here.
					IEditorPart activeEditor = HatsPlugin.getActivePage().getActiveEditor();
					if (activeEditor != null && activeEditor.getEditorInput() instanceof IFileEditorInput) {
						IFileEditorInput editorInput = (IFileEditorInput)activeEditor.getEditorInput();
						IProject project = editorInput.getFile().getProject();
						if (StudioFunctions.isHatsProject(project)) {
							return project;
						}
					} 
					if (treeView != null) {
						ProjectNode node = (ProjectNode)v.get(0);
						if (node != null) {
							return ((ProjectNode)v.get(0)).getProject();
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the given project if it is an EAR project, otherwise the first
	 * EAR project that references it, or null if there is none.
	 */
	public static IProject getEarProject(IProject project) {
		if (project == null) {
			return null;
		}
		
		try {
			// The nature check failing with CoreException is not fatal; referencing EAR projects
			// are still searched.
			if (project.hasNature("org.eclipse.jst.j2ee.internal.EARNature") ||
					project.hasNature("org.eclipse.jst.j2ee.internal.EAR13Nature")) {
				return project;
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		List l = J2eeUtils.getReferencingEarProjectList(project);
		if (!l.isEmpty()) {
			return (IProject) l.get(0);
		}
		return null;
	}
	
	public static boolean isDBCSChar(char charInput, Drawable drawable) { 

		// With no drawable and no current display, for example off the UI thread, this falls back
		// to the code page width table instead of measuring.
		if (drawable == null) {
			drawable = Display.getCurrent();
			if (drawable == null)
				return (CodePage.wtwidth(charInput) > 1);
		}

		boolean isDBCSChar = false;
		GC gc = new GC(drawable);
		
		Font originalFont = gc.getFont();

		// Width is measured in a fixed font against "W". A character wider than "W" counts as
		// double-byte. The temporary font and GC are disposed before returning so no OS resources
		// leak.
		FontData [] fontdata = new FontData [] { new FontData ("Courier New", 10, SWT.NORMAL) };
		Font newFont = new Font (Display.getCurrent(), fontdata);
		gc.setFont(newFont);
		// Display.getCurrent() here may be null when a drawable was passed in from a non-UI
		// thread.
		isDBCSChar = gc.stringExtent(String.valueOf(charInput)).x > gc.stringExtent("W").x;
		
		gc.setFont(originalFont);
		newFont.dispose();

		gc.dispose ();
		return isDBCSChar;
	}
	
	public static String getLatestHatsVersion() {
		return HatsPlugin.getDefault().getLatestHatsVersion();
	}
	
	public static String getHatsVersion(IProject project) {
		return J2eeUtils.getModuleVersion(project, "web.hats");
	}
	
	public static void getGlobalVariablesInReceiveProperties(Application application, List list) {
		ReceivePropertySet set = application.getReceivePropertySet();
		if (set != null) {
			for (int i=0; i<set.size(); i++) {
				ReceiveProperty property = set.getProperty(i);
				// Adds each variable name at most once, keeping the first-seen order. Names
				// already in the list are skipped.
				if (list.indexOf(property.getVarName()) == -1) {
					list.add(property.getVarName());
				}
			}
		}
	}

	public static void getGlobalVariablesInReceiveProperties(IProject project, List list) {
		// Assumes the application loads, since a null result throws on the next line.
		Application application = HatsPlugin.getDefault().getResourceLoader().getApplication(project.getName(), false, false);
		ReceivePropertySet set = application.getReceivePropertySet();
		if (set != null) {
			String filePath = PathFinder.getProfileFolder(project)+ File.separator + "application.hap";
			GVRefInProjectSettings ref = new GVRefInProjectSettings(project.getName(), filePath);
			for (int i=0; i<set.size(); i++) {
				ReceiveProperty property = set.getProperty(i);
				CommonFunctions.addGVItem(property.getVarName(), property.isVarShared(), application.getName(), ref, list);
			}
		}
	}
	
	public static IProject getProjectFromCurrentSelection(ISelection selection) {
		return getProjectFromCurrentSelection(selection, false);
	}
	
	public static IProject getProjectFromCurrentSelection(ISelection selection, boolean ejbProjectAllowed) {
		if (selection != null) {
			if (selection instanceof StructuredSelection) {
				StructuredSelection sel = (StructuredSelection)selection;
				// With an empty selection, the HATS project view is used. The EJB view is
				// consulted only when the HATS view is closed and EJB projects are allowed.
				if (sel.size() == 0) {
					HatsProjectView projView = HatsPlugin.getHatsProjectView();
					if (projView != null) {
						Object element = projView.getSelectedItem();
						if (element != null) {
							if (element instanceof ResourceNode) {
								return ((ResourceNode)element).getResource().getProject();
							}
						}					
					} else {
						if (ejbProjectAllowed) {
							EjbProjectView ejbView = HatsPlugin.getEjbProjectView();
							if (ejbView != null) {
								Object element = ejbView.getSelectedItem();
								if (element != null) {
									if (element instanceof ResourceNode) {
										return ((ResourceNode)element).getResource().getProject();
									}
								}					
							}							
						}
					}
				} else {
					Object obj = sel.getFirstElement();
					if (obj instanceof ResourceNode) {
						return ((ResourceNode)obj).getResource().getProject();
					} else if (obj instanceof IProject) {
						// A plain IProject must be a HATS project, or an EJB project when allowed.
						// Other resources qualify only through a HATS project.
						if (isHatsProject((IProject)obj)) {
							return (IProject)obj;
						} else if (ejbProjectAllowed && isEjbProject((IProject)obj)) {
							return (IProject)obj;
						} else {
							return null;
						}					
					} else if (obj instanceof IResource) {
						IProject project = ((IResource)obj).getProject();
						if (project != null && StudioFunctions.isHatsProject(project)) {
							return project;
						}
						return null;
					}
				}
			}
		}
		return null;
	}
	
	public static IProject getProjectFromActiveEditor(IWorkbenchWindow window) {
		return getProjectFromActiveEditor(window, false);
	}
	
	public static IProject getProjectFromActiveEditor(IWorkbenchWindow window, boolean ejbProjectAllowed) {
    	// Assumes the window has an active page.
    	IEditorPart activeEditor = window.getActivePage().getActiveEditor();
    	if (activeEditor != null && activeEditor.getEditorInput() instanceof IFileEditorInput) {
	        IFileEditorInput editorInput = (IFileEditorInput) activeEditor.getEditorInput();
	        IFile f = editorInput.getFile();
	        IProject project = f.getProject();
	        if (project != null) {
				if (StudioFunctions.isHatsProject(project)) {
					return project;
				} else if (ejbProjectAllowed && StudioFunctions.isEjbProject(project)){
					return project;
				}					
	        }
	    }
	    return null;
	}
	
	public static List getNSBuiltInChoices(IProject project) {
		List retList = new ArrayList();
		retList.add("com.ibm.eNetwork.security.sso.cms.CMNPIAccessManager");
		// A JSR portlet project gets the standard portlet choice, and is checked before the
		// general portlet test.
		if (J2eeUtils.isJsrPortletProject(project)) {
			retList.add("com.ibm.hats.common.wel.StandardPortletNS");
		} else if (StudioFunctions.isPortletProject(project)) {
			retList.add("com.ibm.hats.common.wel.WebSpherePortalNS");
		}
		return retList;
	}

	public static List getCMBuiltInChoices(IProject project) {
		boolean isJsrPortlet = J2eeUtils.isJsrPortletProject(project);
		List retList = new ArrayList();
		retList.add("com.ibm.eNetwork.security.sso.cms.CMPIDCAS");
		retList.add("com.ibm.eNetwork.security.sso.cms.CMPIVault");
		retList.add("com.ibm.eNetwork.security.sso.cms.CMPIDCASELF");
		retList.add("com.ibm.eNetwork.security.sso.cms.CMPIHardCode");
		if (StudioFunctions.isPortletProject(project)) {
			if (isJsrPortlet) {
				retList.add("com.ibm.hats.common.wel.StandardPortletCredentialVaultCM");
			} else {
				retList.add("com.ibm.eNetwork.security.sso.cms.CredentialVaultCM");
			}
		}
		return retList;
	}
	/*
	 * Returns true when the default window orientation is right-to-left.
	 */
	public static boolean isMirroredHATS() {
		int orientation = Window.getDefaultOrientation ();
		if (orientation == SWT.RIGHT_TO_LEFT) {
			return true;
		}
		return false;
	}
	
	public static boolean isBidiLocale() {
		// This is a substring test on the whole locale string, such as "ar_eg", so "ar", "iw" or
		// "he" anywhere in it matches, including in the country or variant part.
		String defaultLocale = Locale.getDefault().toString().toLowerCase();
		return defaultLocale.indexOf("ar") != -1 ||
			   defaultLocale.indexOf("iw") != -1 ||
			   defaultLocale.indexOf("he") != -1;
	}
	
	public static boolean isBidiDefaultConnection(IProject project) {
		Application application = HatsResourceCache.getApplication(project);
		String connectionName = application.getDefaultHostConnectionName();
		HodPoolSpec defaultConnection = (HodPoolSpec) HatsPlugin.getDefault().getResourceLoader().getConnection(application.getName(), connectionName);
		if (defaultConnection != null) {
			// The code page must be a base-10 integer string, otherwise parseInt throws
			// NumberFormatException. A null application would fail earlier, on the connection
			// lookup.
			int codePage = Integer.parseInt(defaultConnection.getCodePage(), 10);
			return (codePage == 420 || codePage == 424 || codePage == 803 ||
					codePage == 916 || codePage == 1134 || codePage == 916 || 
					codePage == 1349 || codePage == 449);
		}
		return false;
	}
	// check if the Locale is arabic.
	public static boolean isArabicLocale() {
		String defaultLocale = Locale.getDefault().toString().toLowerCase();
		// The same substring test as isBidiLocale, limited to "ar".
		return defaultLocale.indexOf("ar") != -1;
	}

	
	/**
	 *  This function checks for any tags appearing in the string given,
	 *  and if it finds some,  it does not do any bidi handling on those 
	 *   textReplacement tags. 
	 *  Also, it does bidi handling on text in between textReplacement tags
	 */
	public static String handleTextReplacementComplexExpressions(String text, boolean toImplicitRTL)
	{
		    // Do any bidi Transformations here ///
			String returnStr = new String(text);
			HatsBIDIServices hatsBidi = new HatsBIDIServices();
			// Tag segments are copied unchanged, so only the text between tags is reordered.
			if(EmbeddedTagParser.containsTag(returnStr))
			{
				String val = new String(text);
				StringBuffer buf = new StringBuffer("");
				EmbeddedTagParser tagParser = new EmbeddedTagParser(val);
				String[] segments = tagParser.getSegments();
				int numSegments = segments.length;
				for (int i=0; i<numSegments; i++) 
				{
					if (tagParser.isTagSegment(i)) 
					{
						buf.append( segments[i] );
					}
					else 
					{
						String bidiStr = new String(segments[i]);
						// The round trip of logical to visual and back to logical is what changes
						// the text's implicit direction. Both calls must stay in this order, and
						// with the flags mirrored, for the result to come back in logical order.
						bidiStr = hatsBidi.convertLogicalToVisual(bidiStr, !toImplicitRTL, true);				
						bidiStr = hatsBidi.convertVisualToLogical(bidiStr, true, toImplicitRTL, true);
						buf.append( bidiStr );
					}
				}
				returnStr = buf.toString();
			}
			else
			{
				returnStr = hatsBidi.convertLogicalToVisual(returnStr, !toImplicitRTL, true);						
				returnStr = hatsBidi.convertVisualToLogical(returnStr, true, toImplicitRTL, true);
			}
			
			return returnStr;
	}
	
	public static String handleBraces(String text){
		// Finds the last bracket or period in the given text and inserts an RLM or LRM
		//  mark right after it, depending on the first strong character found from the end.
			int i=0;
		    int index = -1;
		    int firstStrongCharAfter = -1;
		    Character RLM = new Character('\u200F');
		    Character LRM = new Character('\u200E');
		    // The capacity allows for the single mark character that may be inserted.
		    StringBuffer sb = new StringBuffer(text.length()+1);
		    sb.append(text);
		    // The period only counts as an anchor when some bracket also appears in the text. A
		    // string with periods but no brackets is returned trimmed and unmarked.
		    if(text.indexOf('(') != -1 ||
		    		text.indexOf(')') != -1 ||
		    		text.indexOf('{') != -1 ||
		    		text.indexOf('}') != -1 ||
		    		text.indexOf('[') != -1 ||
			    	text.indexOf(']') != -1 )
		    {
		    	  // Scans from the end and stops at the last bracket or period. The strong
		    	  // direction recorded is therefore that of the nearest strong character after it,
		    	  // or of the bracket position itself. Example: "abc (d)" stops at index 6 with
		    	  // "d" seen as left-to-right, so an LRM is inserted at index 7.
		    	  for(i = text.length()-1; i>=0; i--){
		    		  if((Character.getDirectionality(text.charAt(i)) == Character.DIRECTIONALITY_LEFT_TO_RIGHT)||
		    				     (Character.getDirectionality(text.charAt(i)) == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) || 
		    				     (Character.getDirectionality(text.charAt(i)) == Character.DIRECTIONALITY_RIGHT_TO_LEFT))
		    			  	firstStrongCharAfter = Character.getDirectionality(text.charAt(i));
		    			
		    			   if(text.charAt(i) == '(' ||
		    				 text.charAt(i) == ')' || 
		    				 text.charAt(i) == '[' || 
		    				 text.charAt(i) == ']' ||
		    				 text.charAt(i) == '{' || 
		    				 text.charAt(i) == '}' ||
		    				 text.charAt(i) == '.')
		    			   {
		    				 index = i;
		    				 break;
		    			   }
		    		  	}
		    	  
		    	  if (index != -1){
		    		 // Only Arabic right-to-left gets an RLM. Hebrew-class right-to-left gets no
		    		 // mark at all, and no strong character after the bracket gets an LRM.
		    		 if(firstStrongCharAfter == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC)
		    		   sb.insert(index +1, RLM);
		    		  else if(firstStrongCharAfter == -1 || firstStrongCharAfter == Character.DIRECTIONALITY_LEFT_TO_RIGHT)
		    			  sb.insert(index +1, LRM);
		    	  	}
		    	}
			// The trim runs on every result, so leading and trailing whitespace is always dropped,
			// even when no bracket is present and no mark is inserted.
			return sb.toString().trim();
		    }
}
