/*
 * Base class for builders of Java source resources. A resource is handled only when the package
 * derived from its folder path equals the default package configured for the subclass's resource
 * type.
 */
package com.ibm.hats.studio.builders;

import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.JavaUtils;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

public abstract class JavaResourceBuilder extends ResourceSpecificBuilder {
  private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

  public JavaResourceBuilder() {
    super();
  }

  public boolean isType(IResource resource) {
    if (!super.isType(resource))
      return false;

    String defaultPackageName = getDefaultPackageName(resource);
    String packageName = convertFilePath2PackageName((IFile) resource);
    return defaultPackageName.equals(packageName);
  }

  protected String getDefaultPackageName(IResource resource) {
    return StudioFunctions.getDefaultPackageNameForResource(resource.getProject(), getResourceType());
  }

  protected String convertFilePath2PackageName(IFile file) {
    IContainer container = file.getParent();
    if (container == null)
      return "";

    IPath containerPath = container.getProjectRelativePath();
    if (containerPath == null)
      return "";

    // The first segment of the folder path is dropped before converting, so for a file at
    // src/com/x/Foo.java the path com/x is converted.
    containerPath = containerPath.removeFirstSegments(1);
    return JavaUtils.convertPath2JavaPackage(containerPath);
  }

  /**
   * Subclasses supply the resource type used to look up their default package.
   */
  protected abstract int getResourceType();

}
