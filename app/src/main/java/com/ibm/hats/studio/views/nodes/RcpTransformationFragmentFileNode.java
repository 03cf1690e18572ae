package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.rcp.ui.transformations.RcpTransformationFragment;
import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.resources.IFile;

public class RcpTransformationFragmentFileNode extends JavaFileNode {
  private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

  private final static String DEFAULT_EXT = "java";

  public RcpTransformationFragmentFileNode(RcpTransformationFragmentFolderNode parent, IFile file) {
    super(parent, file);
  }
  
  /**
   * Tests if the given resource is a transformation fragment file.
   * 
   * @param file The resource to test
   * @return True if the given resource is a transformation fragment file.
   */
  public static boolean isTransformationFragmentFile(IFile file) {
    return StudioFunctions.isImplementor(file, getSuperClass());
  }

  public static String getSuperClass() {
    // Derived from the class literal, so the name follows the class if it is renamed.
    return RcpTransformationFragment.class.getName();
  }
}
