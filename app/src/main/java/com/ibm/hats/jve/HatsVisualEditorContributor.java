package com.ibm.hats.jve;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.ve.internal.cde.palette.Container;
import org.eclipse.ve.internal.cde.palette.EMFCreationToolEntry;
import org.eclipse.ve.internal.cde.palette.SelectionCreationToolEntry;
import org.eclipse.ve.internal.java.codegen.editorpart.IVEContributor1;

/**
 * This class is used to manipulate the HATS pallete in JVE.
 * Contributions are removed here from the palette. For example, Swing and AWT based containers/widgets.
 *
 */
public class HatsVisualEditorContributor implements IVEContributor1 {

  public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$

  public static final String CLASSNAME  = HatsVisualEditorContributor.class.getName();

  private static final String JAVA_AWT = "java:/java.awt"; //$NON-NLS-1$
  private static final String JAVAX_SWING = "java:/javax.swing"; //$NON-NLS-1$
  private static final String COLON_SWING = ":swing"; //$NON-NLS-1$

  public HatsVisualEditorContributor() {
  }

  public boolean contributePalleteCats(List currentContainers, ResourceSet rset) {
    // Nothing is added; this contributor only removes categories.
    return false;
  }

  /**
   * Returns true if the container is a AWT or Swing one.
   * Done by looking up a creation tool in this category where the class URI starts with java.awt or javax.swing.
   * 
   * @param container The current container
   * @return true if it is a swing or AWT container.
   */
  private boolean isSwingOrAWTContainer(Container container)
  {
	  EList children = container.getChildren();
	  if (children != null)
	  {
		  int childrenSize = children.size();
		  for (int i=0; i<childrenSize; i++)
		  {
			  Object child = children.get(i);
			  if (child instanceof EMFCreationToolEntry)
			  {
				  EMFCreationToolEntry creationToolEntry = (EMFCreationToolEntry) child;
				  String creationClassURI = creationToolEntry.getCreationClassURI();
				  if (creationClassURI != null)
				  {
					  // One matching creation tool is enough to treat the whole category as AWT or
					  // Swing.
					  if (creationClassURI.startsWith(JAVA_AWT) ||
							  creationClassURI.startsWith(JAVAX_SWING))
					  {
						  return true;
					  }
				  }
			  }
			  else if (child instanceof SelectionCreationToolEntry)
			  {
				  SelectionCreationToolEntry selectionCreationToolEntry = (SelectionCreationToolEntry) child;
				  String selectorClassName = selectionCreationToolEntry.getSelectorClassName();
				  if (selectorClassName != null)
				  {
					  int index = selectorClassName.indexOf(COLON_SWING);
					  // Greater than 0, so a selector name that starts with ":swing" is not
					  // counted.
					  if (index > 0)
					  {
						  return true;
					  }
				  }

			  }

		  }
	  }
	  return false;
  }

  /**
   * Remove the swing/awt related palette cats.
   */
  public boolean modifyPaletteCatsList(List currentContainers) {
	  if (currentContainers == null)
		  return false;
	  boolean changed = false;
	  // Iterates a copy so removing from currentContainers does not disturb the loop.
	  Object[] array = currentContainers.toArray();
	  if (array != null) {
		  for(int i = 0; i < array.length; i++) {
			  Container aContainer = (Container)array[i];
			  if (isSwingOrAWTContainer(aContainer))
			  {
				  currentContainers.remove(aContainer);
				  changed = true;
			  }
		  }
	  }
	  return changed;
  }

}
