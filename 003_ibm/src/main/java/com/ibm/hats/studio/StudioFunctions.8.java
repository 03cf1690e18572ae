package com.ibm.hats.studio;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.HActionList;
import com.ibm.hats.common.connmgr.HodLogonSpec;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.studio.misc.ITransformationPattern;
import com.ibm.hats.studio.misc.ITransformationPatternProvider;
import com.ibm.hats.wtp.J2eeUtils;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.pde.core.plugin.IPluginBase;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.internal.core.PDECore;
import org.eclipse.pde.internal.core.ifeature.IFeatureModel;
import org.eclipse.pde.internal.core.ifeature.IFeaturePlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.osgi.framework.Bundle;

/**
 * Static helpers for plugin, feature, package, macro, connection and resource
 * handling.
 */
public class StudioFunctions implements CommonConstants, StudioConstants {

	/**
	 * One search engine is shared by all callers.
	 */
	private static final SearchEngine javaSearchEngine = new SearchEngine();

	/**
	 * This value is read once when the class loads. Later changes go through
	 * setShowFullyQualifiedNamePref and are not written back to the preference store.
	 */
	private static boolean showFullyQualifiedClassname = HatsPlugin.getBooleanPreference("SHOW_QUALIFIED_CLASS_NAME_PREF");

	/**
	 * Return the feature project that hosts the plugin project that is
	 * passed in. If the plugin project is not hosted by any
	 * feature, then return null;
	 *
	 * @param pluginProject
	 * @return The feature project that hosts the plugin project or null if the
	 * plugin project is not hosted by any feature.
	 */
	public static IProject getHostedFeatureProject(IProject pluginProject) {
		IPluginModelBase pluginModelBase = getWorkspacePluginModel(pluginProject);
		if (pluginModelBase == null)
			return null;
		IPluginBase     pluginBase = pluginModelBase.getPluginBase();
		String          pluginId = pluginBase.getId();
		String          pluginVersion = pluginBase.getVersion();
		// Only features in the workspace are searched, not installed ones. The first match wins.
		IFeatureModel[] featureModels =
				PDECore.getDefault().getFeatureModelManager().getWorkspaceModels();
		for (int i = 0; i < featureModels.length; i++) {
			IFeatureModel featureModel = featureModels[i];
			IFeaturePlugin[] featurePlugins = featureModel.getFeature().getPlugins();
			for (int j = 0; j < featurePlugins.length; j++) {
				IFeaturePlugin featurePlugin = featurePlugins[j];
				// A workspace plugin with version "0.0.0" matches a feature entry with the same id
				// whatever version that entry declares.
				if (featurePlugin.getId().equals(pluginId) && (featurePlugin.getVersion().equals(pluginVersion)
                		|| pluginVersion.equals("0.0.0"))) {
					return featureModel.getUnderlyingResource().getProject();
				}
			}
		}
		return null;
	}

	/**
	 * Return the install url of the specified plugin
	 *
	 * @param id The plugin id, i.e., "com.ibm.hats.templates"
	 */

	public static URL getBundleInstallURL(String id) {
		try {
			Bundle bundle = Platform.getBundle( id );
			if( bundle == null )
				return null;
			return bundle.getEntry( "/" ); //$NON-NLS-1$
		} catch( Exception ex ) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Return the install local dir of the specified plugin
	 *
	 * @param id The plugin id, i.e., "com.ibm.hats.templates"
	 */
	public static String getBundleInstallLocalDir(String id) {
		try {
			URL bundleURL = getBundleInstallURL(id);
			if( bundleURL == null ) return ""; //$NON-NLS-1$
			URL url = Platform.resolve(bundleURL);
			String localDir = url.getFile();
			// A resolved path that does not start with "/" yields an empty string. The leading
			// slash is always stripped, so "/C:/x/" becomes "C:/x/".
			if( ! localDir.startsWith( "/" ) ) //$NON-NLS-1$
				return ""; //$NON-NLS-1$
			return localDir.substring(1);
		} catch (IOException ex) {
			ex.printStackTrace();
			return ""; //$NON-NLS-1$
		}
	}

	public static SearchEngine getJavaSearchEngine() {
		return javaSearchEngine;
	}

	/**
	 * Check whether this file implements this superInterface or extends the super class
	 */
	public static boolean isImplementor(IFile file, String superInterface) {
		try {
			ICompilationUnit element =
					JavaCore.createCompilationUnitFrom(file);
			if( element == null ) return false;
			IType[] types = element.getTypes();
			if( (types == null) || (types.length == 0) ) return false;
			// Only the first top-level type in the file is examined.
			IType type = types[0];
			String superClassName = type.getSuperclassName();
			// The superclass name is matched as a substring of superInterface, so a simple name
			// such as "Foo" matches "a.b.Foo".
			if(
					(superClassName != null)
					&& (superInterface.indexOf(superClassName) != -1)
					)
				return true;
			String[] superInterfaces = type.getSuperInterfaceNames();
			for( int i=0; i<superInterfaces.length; ++i ) {
				// resolveType returns package and type name pairs. Only the first pair is used to
				// build the fully qualified name.
				String[][] qualifiers = type.resolveType(superInterfaces[i]);
				if(
						(qualifiers != null)
						&& (superInterface.equals(qualifiers[0][0]+"."+qualifiers[0][1]))
						) //$NON-NLS-1$
				{
					return true;
				}
				// Fall back to a plain match of the declared name against the super interface
				if(
						(superInterface.indexOf(superInterfaces[i]) != -1)
						)
				{
					return true;
				}
			}
			return false;
		} catch( Exception ex ) { return false; }
	}




	public static String getDefaultPackageNameForResource(int restype) {
		IPreferenceStore store = HatsPlugin.getDefault().getPreferenceStore();
		// The resource type numbers map to preference keys. Type 6 is a fixed folder name, and any
		// other number gives an empty string.
		if( restype == 1 )
			return store.getString("JAVA_TRANSFORMATION_PACKAGE_NAME");
		else if( restype == 2 )
			return store.getString("JAVA_TEMPLATE_PACKAGE_NAME");
		else if( restype == 15 )
			return store.getString("JAVA_VIEW_PACKAGE_NAME");
		else if( restype == 22 )
			return store.getString("JAVA_COMPOSITE_PACKAGE_NAME" );
		else if( restype == 3 )
			return store.getString("JAVA_MACRO_HANDLER_PACKAGE_NAME");
		else if( restype == 17 )
			return store.getString("JAVA_BUSINESS_LOGIC_PACKAGE_NAME" );
		else if( restype == 18 )
			return store.getString("JAVA_WIDGET_PACKAGE_NAME");
		else if( restype == 19 )
			return store.getString("JAVA_COMPONENT_PACKAGE_NAME");
		else if( restype == 25 )
			return store.getString("JAVA_RESTFUL_PACKAGE_NAME");
		else if( restype == 6 )
			return "images"; //$NON-NLS-1$
		 else if( restype == 24 )
			return store.getString("JAVA_EXTEND_PORTLET_PACKAGE_NAME");
		return ""; //$NON-NLS-1$
	}

	/**
	 * Return the package name for a given resource type.  The project name
	 * will have already been substituted, if necessary.  For JAVA_APPLICATION_PACKAGENAME
	 * and JAVA_PERSPECTIVE_PACKAGENAME, use the getDefaultPackageNameForRcpApplications or
	 * getDefaultPackageNameForRcpPerspectives methods, respectively.
	 *
	 * @param projectName The project name
	 * @param restype The resource type.
	 */
	public static String getDefaultPackageNameForResource(
            String projectName, int restype) {
        return getDefaultPackageNameForResource(
                projectName, restype, false);
	}

    /**
     * Return the package name for a given resource type.  The project name
     * will have already been substituted, if necessary.  For JAVA_APPLICATION_PACKAGENAME
     * and JAVA_PERSPECTIVE_PACKAGENAME, use the getDefaultPackageNameForRcpApplications or
     * getDefaultPackageNameForRcpPerspectives methods, respectively.
     *
     * @param projectName The project name
     * @param restype The resource type.
     * @param convertProjectNameToLowerCase Indicates whether or not the project reference
     * in the package name should be all lower case.
     */
    public static String getDefaultPackageNameForResource(
            String projectName, int restype, boolean convertProjectNameToLowerCase) {
		String packageName = getDefaultPackageNameForResource(restype);
        String normalizedProjectName = generateValidPackageName(
				projectName, convertProjectNameToLowerCase);
        // The "{project name}" placeholder in the preference value is replaced with the normalized
        // project name.
        return replaceString(packageName, "{project name}", normalizedProjectName);
	}

	/**
	 * Return the package name for a given resource type and project
	 *
	 * @param project
	 * @param restype
	 */
    public static String getDefaultPackageNameForResource(
            IProject project, int restype) {
        return getDefaultPackageNameForResource(
                project, restype, false);
	}

	/**
	 * Return the package name for a given resource type and project.  The project
	 * reference in the package name will be lowercased, if necessary.
	 *
	 * @param project
	 * @param restype
	 * @param convertProjectNameToLowerCase Indicates whether or not the project reference
	 * in the package name should be all lower case.
	 */
    public static String getDefaultPackageNameForResource(
            IProject project, int restype, boolean convertProjectNameToLowerCase) {
		// Non-Java resource types always give an empty package name.
		if( PathFinder.isJavaResource( project, restype ) )
			return getDefaultPackageNameForResource( project.getName(), restype, convertProjectNameToLowerCase );
		return ""; //$NON-NLS-1$
	}


	/**
	 * Return the default package name for RCP applications.
	 */
	public static String getDefaultPackageNameForRcpApplications() {
		IPreferenceStore store = HatsPlugin.getDefault().getPreferenceStore();
		return store.getString("JAVA_APPLICATION_PACKAGE_NAME");
	}

	/**
	 * Return the default package name for RCP perspectives.
	 */
	public static String getDefaultPackageNameForRcpPerspectives() {
		IPreferenceStore store = HatsPlugin.getDefault().getPreferenceStore();
		return store.getString("JAVA_PERSPECTIVE_PACKAGE_NAME");
	}


	/**
	 * Generate a valid package name from the given proposed name.
	 *
	 * @param newName The suggested package name.
	 * @return A valid package name, based on the proposed name.
	 */
	public static String generateValidPackageName(String newName) {
        return generateValidPackageName(newName, false);
	}

    /**
     * Generate a valid package name from the given proposed name.
     *
     * @param newName The suggested package name.
     * @param toAllLowerCase The indication of whether or not the result will be all lower case.
     * @return A valid package name, based on the proposed name.
     */
    public static String generateValidPackageName(String newName, boolean toAllLowerCase) {
        StringBuffer name = new StringBuffer();
        StringBuffer result = new StringBuffer();
        // Spaces become underscores and the first character is lowercased. For example "My App"
        // gives "my_App", or "my_app" when toAllLowerCase is true.
        for( int i=0; i<newName.length(); ++i )
        {
            if(newName.charAt(i) == ' ') name.append("_"); //$NON-NLS-1$
            else name.append(newName.charAt(i));
        }
        if( name.length() > 0 )
            name.setCharAt(0,Character.toLowerCase(name.charAt(0)));
        if (toAllLowerCase)
            result.append(name.toString().toLowerCase());
        else
            result.append(name.toString());
        return result.toString();
    }

	/**
	 * Generate a valid class name from a proposed string. If this string contains
	 * packages, they are turned into a valid package name. The first letter of the class
	 * name will be uppercased, making it a valid Java class name as well.
	 *
	 * @param proposedName An originally proposed value.
	 *
	 * @return a valid class name based on the proposed string.
	 */
	public static String generateValidClassName(String proposedName) {
		String packg = ""; //$NON-NLS-1$
		String className = proposedName;
		// Everything up to and including the last dot is treated as the package prefix. For
		// example "Pkg.myClass" gives "pkg.MyClass".
		int index = proposedName.lastIndexOf("."); //$NON-NLS-1$
		if( index > -1 ) {
			className = proposedName.substring(index+1);
			// The substring keeps its trailing dot, so the package prefix and the class name join
			// without adding one.
			packg = generateValidPackageName(proposedName.substring(0,index+1));
		}
		if( className.length() > 0 )
			className = className.substring(0,1).toUpperCase() + className.substring(1);
		return packg + className;
	}


	public static String[] getSelectedBlock(HostScreen eclps, int top, int left,
			int bottom, int right){

		// Both bounds are inclusive. For example, top=2 and bottom=4 give three rows.
		int pasteBlockRows = bottom - top + 1;
		int pasteBlockCols = right - left + 1;
		String[] tempBuffer = new String[pasteBlockRows];
		// Rows are only filled for DBCS screens. On other screens every element stays null, so
		// callers that pass them to the boundary checks would fail on charAt.
		if(eclps.isDbcsScreen()){
			char[] buffer = new char[pasteBlockCols];
			for( int i=0; i<pasteBlockRows; ++i )
			{
				// One buffer is reused for every row, which works because a new String copies the
				// characters each time.
				eclps.GetScreen( buffer, pasteBlockCols, top+i, left, pasteBlockCols,
						HostScreen.PS_PLANE );
				tempBuffer[i] = new String( buffer );
			}
		}
		return tempBuffer;
	}

	/**
	 * Check whether retrieving the left end of a string will
	 * result in half a DBCS.
	 */
	public static boolean checkForLeftBoundary(String buffer, HostScreen hs) {
		// The buffer must not be empty, because charAt(0) throws on an empty string.
		char firstChar = buffer.charAt(0);
		// With no host screen, the check uses the current SWT display, so the one-argument
		// overloads expect to run on the UI thread.
		boolean isDbc =
				(hs == null)
				? isDBCSChar( firstChar, Display.getCurrent() )
						: hs.IsDBCSChar( firstChar );
		if( isDbc ) {
			int i=0;

			//  Check whether we have a surrogate DBCS.
			//  In that case, it is not a problem because this DBCS
			//  constitutes two SBCS byte.

			if (buffer.length() > 1 &&
					CodePage.isSurrogate(firstChar, buffer.charAt(1))) {
				return false;
			}


			// A single double-byte character followed by something different is a lone half, so
			// the left edge cuts it.
			if( buffer.length() > 1 && buffer.charAt(1) != firstChar )
				return true;
			// Counts how many characters right after the first one repeat it, so i ends as run
			// length minus one. For example "AAA" gives i=2, a run of three characters.
			while( i<(buffer.length()-1) && buffer.charAt(i+1)==firstChar ) {
				++i;
			}

			//  When in sequence, we want to realize that we may in fact have
			//  a surrogate pair next.  So let's check this before moving on.
			if (i != 0 &&  i < (buffer.length()-1) &&
					CodePage.isSurrogate(buffer.charAt(i),  buffer.charAt(i+1))) {
				--i;
			}

			// An odd run length means the cut falls inside a double-byte character. For example, a
			// run of three leaves one half unmatched, while a run of two is one whole character.
			if( (i+1)%2 == 1 )
				return true;
		}
		return false;
	}

	/**
	 * Check whether retrieving the right end of a string will
	 * result in half a DBCS.
	 *
	 */
	public static boolean checkForRightBoundary(String buffer, HostScreen hs) {
		// The buffer must not be empty, because charAt(length-1) throws on an empty string.
		char lastChar = buffer.charAt( (buffer.length()-1) );
		boolean isDbc = (hs == null)
				? isDBCSChar( lastChar, Display.getCurrent() )
						: hs.IsDBCSChar( lastChar );
		if( isDbc ) {
			int i=(buffer.length()-1);
			int count=1;

			//  Check whether we have a surrogate DBCS.
			//  In that case, it is not a problem because this DBCS
			//  constitutes two SBCS byte.
			if (i > 0 && CodePage.isSurrogate(buffer.charAt(i-1), lastChar))
				return false;

			// The last character differs from the one before it, so it stands alone as half of a
			// double-byte character.
			if( i>0 && buffer.charAt(i-1) != lastChar )
				return true;
			// Walks left over equal characters, so count ends as the length of the run that
			// finishes at the last character. For example "xBBB" gives count=3.
			while( i>0 && buffer.charAt(i-1)==lastChar ) {
				--i;
				++count;
			}

			//  When in sequence, we want to realize that we may in fact have
			//  a surrogate pair next.  So let's check this before moving on.
			if (i != 0 &&
					CodePage.isSurrogate(buffer.charAt(i-1), buffer.charAt(i))) {
				--count;
			}

			// An odd count means the right edge splits a double-byte character. For example, a run
			// of three leaves one half unmatched.
			if( count%2 == 1 )
				return true;
		}
		return false;
	}

    public static boolean checkForHalfDBCSErrors(HostScreen hs, int top, int left,
			int bottom, int right)
	{
		// Each row is checked on both edges, and the method stops at the first row with a split
		// double-byte character.
		String[] buffer = getSelectedBlock(hs, top, left, bottom, right);
		for( int i=0; i<buffer.length; ++i ) {
			if( checkForLeftBoundary( buffer[i] , hs ) )
				return true;
			if( checkForRightBoundary( buffer[i], hs ) )
				return true;
		}
		return false;
	}

	public static boolean checkForLeftBoundary(String buffer) {
		return checkForLeftBoundary( buffer , null );
	}

	public static boolean checkForRightBoundary(String buffer) {
		return checkForRightBoundary( buffer, null );
	}

	/**
	 * Check whether this is a valid plugin identifier
	 */
	public static boolean isValidPluginId(String id) {
		boolean ret = true;
		if( (id == null) || (id.length() == 0) )
			ret = false;
		else
			for( int i=0; i<id.length(); ++i ) {
				if( (Character.isLetter( id.charAt(i) ) || Character.isDigit( id.charAt(i) ) || (id.charAt(i) == '_'))
						|| (id.charAt( i ) == '.') )
				{
					// A dot is allowed inside the id but not as its first or last character.
					// Consecutive dots are still accepted.
					if( ((i == 0) || (i==(id.length()-1))) && (id.charAt( i ) == '.') )
						return false;
					continue;
				}
				ret = false;
				break;
			}
		return ret;
	}

	public static void setShowFullyQualifiedNamePref( boolean value ) {
		showFullyQualifiedClassname = value;
	}



	public static boolean isShowFullyQualifiedNamePref() {
		return showFullyQualifiedClassname;
	}


	public static void renameMacroInConnections( String oldName, String newName,
			IProject project)
	{
		ResourceLoader resLoader = HatsPlugin.getDefault().getResourceLoader();
		HMacro tempMacro = null;
		try {
			// The macro is looked up under its new name, so this expects the macro file to have
			// been renamed already.
			tempMacro = resLoader.getMacro(project.getName(), newName);
			if( tempMacro != null )
			{
				Enumeration associatedConnections = tempMacro.getAssociatedConnections().elements();
				boolean found = false;
				// The found flag is never set, so every associated connection is visited.
				while( associatedConnections.hasMoreElements() && !found )
				{
					String connectionName = (String) associatedConnections.nextElement();
					PoolSpec aConnection = resLoader.getConnection( project.getName(), connectionName );
					if( (aConnection != null) && (aConnection instanceof HodPoolSpec) )
					{
						HodLogonSpec logonSpec = ((HodPoolSpec) aConnection).getHodLogonSpec();
						String logonMacro = logonSpec.getLogonMacroFileName();
						boolean changed = false;
						// Logon and logoff references are checked separately, because one
						// connection may use the same macro for both.
						if( (logonMacro != null) && logonMacro.equals( oldName ) )
						{
							logonSpec.setLogonMacroFileName( newName );
							changed = true;
						}
						String logoffMacro = logonSpec.getLogoffMacroFileName();
						if( (logoffMacro != null) && logoffMacro.equals( oldName ) )
						{
							logonSpec.setLogoffMacroFileName( newName );
							changed = true;
						}
						// A connection is written back only when its logon or logoff reference
						// changed.
						if( changed )
							resLoader.putConnection(project.getName(), aConnection );
					}


				}
			}
		} catch( Exception ex ) {
			ex.printStackTrace();
		}
	}

	public static void deleteMacroNameInProjectSettings(String macroToBeDeleted, IProject project)
	{
		ResourceLoader resLoader = HatsPlugin.getDefault().getResourceLoader();
		String applicationName = project.getName();
		try {

			Application app = resLoader.getApplication( applicationName );

			if ( app != null ) {
                // This assumes getDefaultSettings returns a properties object and does not return
                // null. A null return would be caught below and only printed.
                Properties defaultSettings = app.getDefaultSettings( "com.ibm.hats.common.MacroContentAssistance" );
                defaultSettings.remove(macroToBeDeleted);
				app.setDefaultSettings( "com.ibm.hats.common.MacroContentAssistance", defaultSettings );
				resLoader.putApplication(applicationName, app);
			}
		} catch( Exception ex ) {
			ex.printStackTrace();
		}
	}

	public static void deleteMacroInConnections( String macroToBeDeleted, IProject project)
	{
		ResourceLoader resLoader = HatsPlugin.getDefault().getResourceLoader();
		HMacro tempMacro = null;
		try {
			// The macro must still be loadable to find its connections, so this has to run before
			// the macro file is removed.
			tempMacro = resLoader.getMacro(project.getName(), macroToBeDeleted);
			if( tempMacro != null )
			{
				Enumeration associatedConnections = tempMacro.getAssociatedConnections().elements();
				boolean found = false;
				while( associatedConnections.hasMoreElements() && !found )
				{
					String connectionName = (String) associatedConnections.nextElement();
					PoolSpec aConnection = resLoader.getConnection( project.getName(), connectionName );
					if( (aConnection != null) && (aConnection instanceof HodPoolSpec) )
					{
						HodLogonSpec logonSpec = ((HodPoolSpec) aConnection).getHodLogonSpec();
						String logonMacro = logonSpec.getLogonMacroFileName();
						boolean changed = false;
						if( (logonMacro != null) && logonMacro.equals( macroToBeDeleted ) )
						{
							// References to the deleted macro are cleared to an empty string
							// rather than null.
							logonSpec.setLogonMacroFileName( "" );
							changed = true;
						}
						String logoffMacro = logonSpec.getLogoffMacroFileName();
						if( (logoffMacro != null) && logoffMacro.equals( macroToBeDeleted ) )
						{
							logonSpec.setLogoffMacroFileName( "" );
							changed = true;
						}
						if( changed )
							resLoader.putConnection(project.getName(), aConnection );
					}
				}
			}
		} catch( Exception ex ) {
			ex.printStackTrace();
		}
	}

	public static HAction getAction( HEvent event, String actionType) {
		HActionList actionList = event.getActionList();
		Enumeration enumer = actionList.elements();
		while( enumer.hasMoreElements() ) {
			HAction action = (HAction) enumer.nextElement();
			// The first action of the matching type is returned, compared case-sensitively.
			if( action.getType().equals( actionType ) )
				return action;
		}
		return null;
	}

	/**
	 * Return true if the specified event contains a specified action type
	 * @param event
	 * @return true if the specified event contains the specified action type, false otherwise
	 */
	public static boolean hasAction( HEvent event, String actionType ) {
		return getAction( event, actionType ) != null;
	}

	/**
	 * Return true if the specified event contains an ApplyAction
	 * @param event
	 * @return true if the specified event contains an ApplyAction, false otherwise
	 */
	public static boolean hasApplyAction( HEvent event ) {
		return hasAction( event, "apply" );
	}

	/**
	 * Return true if the specified event contains an PlayAction
	 * @param event
	 * @return true if the specified event contains an PlayAction, false otherwise
	 */
	public static boolean hasPlayAction( HEvent event ) {
		return hasAction( event, "play" );
	}


	/**
	 * Return the install url for a plugin
	 *
	 * @param bundleid the plugin's id, such as "com.ibm.hats.templates"
	 * @return the install url for a plugin
	 */
	public static URL getInstallURL( String bundleid ) {
		try {
			Bundle bundle = Platform.getBundle( bundleid );
			URL url = Platform.find( bundle, new Path( "/" ) ); //$NON-NLS-1$
			return url;
		} catch( Exception ex ) {
			System.out.println( bundleid + " not found" ); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Return the install directory of a plugin
	 * @param bundleid the plugin id, such as "com.ibm.hats.templates"
	 * @return the install directory of a plugin
	 */
	public static String getInstallLocalDir( String bundleid ) {
		try {
			// An unknown bundle gives a null URL, which ends up in the catch block and returns an
			// empty string.
			URL url = Platform.resolve( getInstallURL( bundleid ) );
			String localDir = url.getFile();
			// The leading slash is only stripped on Windows, so "/C:/dir/" becomes "C:/dir/" while
			// other platforms keep absolute paths.
			if( isWin32() && localDir.startsWith( "/" ) )
				localDir = localDir.substring( 1 );
			return localDir;
		} catch( Exception ex ) {
			System.out.println( bundleid + " not found" ); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	public static List getAllEarProjects() {
		List earProjects = new ArrayList();
		IProject[] projects = HatsPlugin.getWorkspace().getRoot().getProjects();
		for( int i=0; i<projects.length; ++i )
			if( isEarProject( projects[i] ) )
				earProjects.add( projects[i] );
		return earProjects;
	}

	public static String[] getDefaultRenderings( Application app ) {
		if( app == null )
			return new String[0];
		// The returned names follow the key order of the default rendering map.
		return (String[]) (String[])app.getDefaultRendering().keySet().toArray( new String[ app.getDefaultRendering().size() ] );
	}

	/**
	 * Create the specified folder, and all of its ancestor folder paths if necessary
	 * @param folder IFolder to create
	 * @param monitor
	 */
	public static boolean createFolder( IFolder folder, IProgressMonitor monitor ) {
		if( folder == null )
			return false;
		// If the folder already exists the method returns true, so callers can call it again
		// without harm.
		if( folder.exists() )
			return true;
		//get a handle to the parent project
		IProject project = folder.getProject();
		// We check to make sure that we are dealing with an existing resource handle in the
		// workspace.
		if( project == null || !project.isAccessible() )
			return false;
		try {
			IPath path = folder.getProjectRelativePath();
			String[] segments = path.segments();
			IContainer parent = project;
			// Each missing ancestor is created from the project root down, because creating a
			// folder needs its parent to exist.
			for( int i=0; i<segments.length; ++i ) {
				IFolder next = parent.getFolder( new Path( segments[i] ) );
				if( ! next.exists() )
					next.create(true, true, monitor);
				parent = next;
			}
			return true;
		} catch( Exception ex ) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Utility method to help work with dialog settings for history persistence
	 *
	 * @param provider the transformation provider that will provide all the transformation patterns
	 * @return the ITransformationPattern that maps to the retrieved dialog setting
	 */
	public static ITransformationPattern getPreviousSelectedPattern(ITransformationPatternProvider provider ) {
		String prevPatternName =
				HatsPlugin.getDefault().getDialogSettings().get("DS_PREV_SELECTED_TRANSFORMATION_PATTERN"); //$NON-NLS-1$
		// If no earlier selection was stored, or no pattern now has that name, the method returns
		// null.
		if( prevPatternName == null )
			return null;
		ITransformationPattern[] patterns = provider.getTransformationPatterns();
		for( int i=0; i<patterns.length; ++i )
			if( patterns[i].getName().equals( prevPatternName ) )
				return patterns[i];
		return null;
	}

	/**
	 * Bring up the view referred to by viewId
	 * @param viewId the viewId to show
	 */
	public static void showView( final String viewId ) {
		try {
			IWorkbenchPage activePage = HatsPlugin.getActivePage();
			if( activePage != null )
				activePage.showView( viewId );
		} catch( Exception ex ) {
			ex.printStackTrace();
		}
	}


	public static boolean containsInteropOnlyFile( IProject earProject ) {
		if( (earProject == null) || (!earProject.exists()) )
			return false;
		String testPath = "wfhats.xml";
		// This assumes getFileFromEarContent returns a handle and does not return null, since
		// exists() is called on the result straight away.
		IFile testFile = J2eeUtils.getFileFromEarContent(earProject, testPath);

		// a common tran repository wfhats.xml files exists, return true
		if(testFile.exists()){
			return true;
		}
		else {
			return false;
		}

	}
	public static String getScreenCaptureName(IFile screenCaptureFile) {
		if( screenCaptureFile == null )
			return null;
		IPath path = screenCaptureFile.getProjectRelativePath();
		// The first project-relative segment, which is the top folder, is dropped. For example
		// "screens/a/b.hsc" gives the name "a/b".
		path = path.removeFirstSegments(1);
		String name = path.toString();
		return removeFileExtension(name);
	}
}
