package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.HatsPlugin;

import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
 * Node that represents the folder of RCP transformation fragments.
 */
public class RcpTransformationFragmentFolderNode extends JavaPackageFolderNode implements IOrderNode {
  public final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

  public final static String CLASS_NAME = RcpTransformationFragmentFolderNode.class.getName();

  public RcpTransformationFragmentFolderNode(RcpContentFolderNode parent) {
    super(parent);
  }

  public int getOrder() {
    // Shares order 1 with the transformation folder, so the relative order of those two is not
    // decided by this value.
    return 1;
  }

  public String getName() {
    return HatsPlugin.getString("Transformation_fragment_node");
  }

  /**
   * Wraps each file as a fragment node without checking it first.
   */
  protected FileNode createFileNode(IFile file) {
    return new RcpTransformationFragmentFileNode(this, file);
  }

  /**
   * Gets the children contained inside this node.
   * 
   * @return A collection of children.
   */
  public Vector getChildren() {
    return super.getChildren();
  }

  /**
   * Gets the super class for transformation fragments.
   * 
   * @return The fully qualified java class name for transformation fragments.
   */
  public String getJavaType() {
    return RcpTransformationFragmentFileNode.getSuperClass();
  }

  /**
   * Gets the name of the image file.
   * 
   * @return The full path name of the image file.
   */
  public String getImageFileName() {
    return "images/transformationFragmentFolder.gif";
  }

}
