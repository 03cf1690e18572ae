/*
 * Static helpers that connect Eclipse workspace resources with the Java model. They map between
 * dotted class or package names and file or folder paths, and they open a .java file as a
 * compilation unit to find its package, its types or the type named after the file. They also test
 * whether a type's direct superclass resolves to a given fully qualified name. The source location
 * comes from a literal "src" folder, from PathFinder, or from the project's first source package
 * fragment root. Failures are swallowed and reported as null, false, an empty string or an array
 * of whatever was collected.
 */
package com.ibm.hats.studio.misc;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.ITypeNameRequestor;
import org.eclipse.jdt.core.search.SearchEngine;

public class JavaUtils
{
	public static final String COPYRIGHT = "© Copyright Acme Tools Inc. 2007, 2013.";

	/**
	 * Limits the search scope to the project's "src" folder and returns the IType objects the
	 * requestor placed into the results list, given superClass. If the search throws, the trace is
	 * printed and whatever was gathered so far is returned, which may be nothing.
	 */
	public static IType[] searchSubTypes(IProject project, String superClass)
	{
		IFolder src = project.getFolder("src");
		IJavaElement element = JavaCore.create(src);

		IJavaSearchScope scope = SearchEngine
				.createJavaSearchScope(new IJavaElement[] { element });

		//Set up the requestor that is to receive the search results
		//Initially there are no results
		List results = new ArrayList();
		ITypeNameRequestor requestor = new TypeNameRequestor(results, superClass);

		try
		{
			//Do the search
			StudioFunctions.getJavaSearchEngine().searchAllTypeNames(
				null,
				null,
				IJavaSearchConstants.PATTERN_MATCH,
				IJavaSearchConstants.TYPE,
				scope,
				requestor,
				IJavaSearchConstants.WAIT_UNTIL_READY_TO_SEARCH,
				null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		IType[] types = new IType[results.size()];
		results.toArray(types);

		return types;
	}

	/**
	 * Returns false when the file cannot be opened as a compilation unit; otherwise delegates to
	 * the IType overload.
	 */
	public static boolean isExtendingClass(IFile file, String typeName,
			String superClass)
	{
		IType type = getType(file, typeName);
		if (type == null)
		{
			return false;
		}
		return isExtendingClass(type, superClass);
	}

	/**
	 * Only the direct superclass is checked, not further ancestors, and superClass must be fully
	 * qualified. resolveType yields candidate {package, simple name} pairs and only the first is
	 * used, so Foo resolved to {{"com.x","Foo"}} matches "com.x.Foo". Any exception, including a
	 * name that does not resolve, ends as false.
	 */
	public static boolean isExtendingClass(IType type, String superClass)
	{
		try
		{
			// resolve the simple names in superclassname
			String typeSuperClass = type.getSuperclassName();
			if (typeSuperClass == null)
			{
				return false;
			}

			String[][] resolveTypes = type.resolveType(typeSuperClass);
			
			//check this.superclass
			if (!superClass
					.equals(resolveTypes[0][0] + "." + resolveTypes[0][1]))
			{
				return false;
			}
		}
		catch (Exception e)
		{
			return false;
		}
		return true;
	}

	/**
	 * Only files with the exact lowercase extension "java" are examined, and only the type named
	 * after the file is checked.
	 */
	public static boolean isExtendingClass(IFile javaFile, String superClass)
	{
		String ext = javaFile.getFileExtension();
		if ((ext != null) && ext.equals("java"))
		{
			return isExtendingClass(getMainType(javaFile), superClass);
		}
		return false;
	}
	
	/**
	 * Joins the package with the file name minus its extension: Bar.java in package com.x gives
	 * "com.x.Bar", and a file without a package declaration gives just "Bar". Returns null for a
	 * non-Java file or a model error.
	 */
	public static String getQualifiedClassname(IFile file)
	{
		try
		{
			ICompilationUnit element = JavaCore.createCompilationUnitFrom(file);
			if (element == null)
			{
				return null;
			}
			if (element.getPackageDeclarations().length != 0)
			{
				return element.getPackageDeclarations()[0].getElementName()+"."+Signature.getQualifier(element.getElementName());
			}
			else
			{
				return Signature.getQualifier(element.getElementName());
			}
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Indexes the first package declaration directly, so a default-package file throws an index
	 * error that is caught and returned as an empty string, the same result as a non-Java file.
	 */
	public static String getPackageDeclaration(IFile file)
	{
		try
		{
			ICompilationUnit element = JavaCore.createCompilationUnitFrom(file);
			if (element == null)
			{
				return "";
			}
			return element.getPackageDeclarations()[0].getElementName();
		}
		catch (Exception e)
		{
			return "";
		}
	}

	/**
	 * Builds the same name as getQualifiedClassname but needs a package declaration; without one
	 * the caught index error gives null. It then scans top-level types for a matching fully
	 * qualified name, e.g. com.x.Bar in Bar.java, and returns null if none matches.
	 */
	public static IType getMainType(IFile file)
	{
		ICompilationUnit element = JavaCore.createCompilationUnitFrom(file);
		if (element == null)
		{
			return null;
		}

		String fullyQualifiedClassname;
		try
		{
			fullyQualifiedClassname = element.getPackageDeclarations()[0]
					.getElementName()
					+ "." + Signature.getQualifier(element.getElementName());
			IType[] types = element.getTypes();

			for (int i = 0; i < types.length; i++)
			{
				if (types[i].getFullyQualifiedName().equals(fullyQualifiedClassname))
				{
					return types[i];
				}
			}
		}
		catch (Exception e)
		{
			return null;
		}
		return null;
	}

	/**
	 * Returns a handle to the top-level type of that simple name without checking that it exists.
	 */
	public static IType getType(IFile file, String typeName)
	{
		ICompilationUnit element = JavaCore.createCompilationUnitFrom(file);
		if (element == null)
		{
			return null;
		}
		return element.getType(typeName);
	}

	public static IFile getJavaFile(IProject project,
			String fullPackageClassname)
	{
		// Takes the source folder path from PathFinder rather than from the Java model lookup in
		// getSourceFolder.
		return getJavaFile(project, PathFinder.getSourceFolder(project),
				fullPackageClassname);
	}

	public static IFile getJavaFile(IProject project, String srcPath,
			String fullPackageClassname)
	{
		IFolder srcFolder = project.getFolder(new Path(srcPath));
		return getJavaFile(srcFolder, fullPackageClassname);
	}

	/**
	 * Turns com.x.Bar into com/x/Bar.java relative to srcFolder; the returned file handle may not
	 * exist yet.
	 */
	public static IFile getJavaFile(IFolder srcFolder,
			String fullPackageClassname)
	{
		String filePath = fullPackageClassname.replace('.', '/') + "."
				+ "java";
		return srcFolder.getFile(new Path(filePath));
	}

	/**
	 * Creates each missing package segment under "src" in turn, so com.x creates src/com and then
	 * src/com/x. Levels created before a failure stay in place, and the method returns false.
	 */
	public static boolean createFolder(IProject project, String packageName,
			IProgressMonitor monitor)
	{
		try
		{
			IFolder baseFolder = project.getFolder("src");

			StringTokenizer st = new StringTokenizer(packageName, ".");

			while (st.hasMoreTokens())
			{
				IFolder folder = baseFolder.getFolder(st.nextToken());

				if (!folder.exists())
				{
					folder.create(true, true, monitor);
				}

				baseFolder = folder;
			}

			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Joins segments with dots and no trailing dot: com/x becomes "com.x", and an empty path
	 * becomes "".
	 */
	public static String convertPath2JavaPackage(IPath path)
	{
		StringBuffer buffer = new StringBuffer();
		String[] segments = path.segments();
		for (int i = 0; i < segments.length; i++)
		{
			buffer.append(segments[i]);
			if (i < segments.length - 1)
			{
				buffer.append(".");
			}
		}
		return buffer.toString();
	}

	/**
	 * Drops everything through the first slash, then everything from the first dot on:
	 * "src/com/x/Bar.java" becomes "com.x.Bar". A null path gives an empty string.
	 */
	public static String convertFilePath2FullyQualifiedName(String path)
	{
		if (path == null)
		{
			return "";
		}
		String relativePath = path.substring(path.indexOf('/') + 1);
		relativePath = relativePath.substring(0, relativePath.indexOf("."));
		return relativePath.replace('/', '.');
	}

	/**
	 * Inverse of convertPath2JavaPackage: "com.x" becomes com/x. Empty tokens from doubled dots
	 * are skipped, and an empty name yields Path.EMPTY.
	 */
	public static IPath convertJavaPackage2Path(String packageName)
	{
		IPath path = Path.EMPTY;

		StringTokenizer st = new StringTokenizer(packageName, ".");

		while (st.hasMoreTokens())
		{
			path = path.append(st.nextToken());
		}

		return path;
	}

	/**
	 * This function gets the first source folder of the passed project
	 * 
	 * @param project
	 * @return IFolder Project source folder
	 */
	public static IFolder getSourceFolder(IProject project)
	{
		try
		{
			IJavaProject javaProject = JavaCore.create(project);
			IPackageFragmentRoot fragmentRoots[] = javaProject
					.getPackageFragmentRoots();

			// Roots are checked in the order the model returns them, and binary roots are skipped.
			// Null results when there is no source root or the model throws.
			for (int i = 0; i < fragmentRoots.length; i++)
			{
				if (fragmentRoots[i].getKind() == IPackageFragmentRoot.K_SOURCE)
				{
					return (IFolder) fragmentRoots[i].getUnderlyingResource();
				}
			}
		}
		catch (JavaModelException e)
		{
			return null;
		}
		return null;
	}
}
