/*
 * Cell editor for a property sheet that edits a component's rendering settings (component, widget,
 * settings, region, text replacements) through ComponentWidgetSelectionDialog. The property sheet
 * passes the edit domain through setData and the selected model objects through setSources.
 * setSources reads the first object's getters through bean proxies into renderingItem. If that
 * read finds no component or widget name, it reads again from the object returned by getControl,
 * on the proxy's display thread. openDialogBox edits a clone of that item and returns a reduced
 * item built by fixRenderingItem, so setSources must fill renderingItem before the dialog opens.
 */
package com.ibm.hats.jve;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.StringableProperties;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import org.eclipse.core.resources.IFile;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jem.internal.proxy.core.IBeanProxy;
import org.eclipse.jem.internal.proxy.core.IFieldProxy;
import org.eclipse.jem.internal.proxy.core.IMethodProxy;
import org.eclipse.jem.internal.proxy.core.INumberBeanProxy;
import org.eclipse.jem.internal.proxy.core.IStringBeanProxy;
import org.eclipse.jem.internal.proxy.core.ThrowableProxy;
import org.eclipse.jem.internal.proxy.swt.DisplayManager;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.java.core.BeanProxyUtilities;
import org.eclipse.ve.internal.propertysheet.INeedData;
import org.eclipse.ve.internal.propertysheet.ISourced;

/**
 * This is the cell editor for editing the rendering feature.
 */
public class ComponentWidgetSelectionDialogCellEditor extends DialogCellEditor implements INeedData, ISourced
{

	  public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$
	  public static final String CLASSNAME  = ComponentWidgetSelectionDialogCellEditor.class.getName();

	  /**
	   * Set by setData and used only to find the file being edited when the dialog opens.
	   */
	  protected EditDomain editDomain;
	  /**
	   * Rebuilt on every setSources call and used as the baseline that fixRenderingItem compares
	   * the dialog result against. openDialogBox needs it to be non-null.
	   */
	  protected RenderingItem renderingItem;

	  /**
	   * Creates a new ComponentWidgetSelectionDialogCellEditor.
	   */
	  public ComponentWidgetSelectionDialogCellEditor(Composite parent)
	  {
		  super(parent);
	  }

	  /*
	   * (non-Javadoc) Method declared on DialogCellEditor.
	   */
	  protected Object openDialogBox(Control cellEditorWindow)
	  {
	    // The edited file supplies both the host screen shown in the dialog and the project passed
	    // to it.
	    IFile transformationFile = JveUtils.getEditingFile(editDomain);
	    HostScreen hostScreen = PDExtUtil.getCurrentHostScreen(transformationFile);
	    // The dialog edits a clone, so cancelling leaves renderingItem as it was and the original
	    // stays available for comparison.
	    RenderingItem cloneOfRenderingItem = (RenderingItem)renderingItem.clone();
	    ComponentWidgetSelectionDialog dialog = new ComponentWidgetSelectionDialog(
	        cellEditorWindow.getShell(), transformationFile.getProject(), cloneOfRenderingItem, hostScreen);

	    // Returning null on cancel tells DialogCellEditor that there is no new value.
	    if (dialog.open() == Window.OK)
	    {
	    	// Fix the renderingItem so that only changes are
	    	// applied.
	    	return fixRenderingItem(dialog.getRenderingItem());
	    }
	    return null;
	  }

	  public void setData(Object data)
	  {
		// The data must be an EditDomain; any other type throws ClassCastException here.
		editDomain = (EditDomain) data;
	  }

	  public void setSources(Object[] sources, IPropertySource[] pSources, IPropertyDescriptor[] pDescriptors)
	  {
		// Cleared first so that an empty or null selection does not keep an item from an earlier
		// selection.
		renderingItem = null;
		if(sources == null || sources.length == 0)
			return;
		// Only the first selected object is read; any further sources are ignored.
		final IJavaObjectInstance componentRenderingInstance = (IJavaObjectInstance) sources[0];
		final IBeanProxy componentRenderingProxy;
		componentRenderingProxy = BeanProxyUtilities.getBeanProxy(componentRenderingInstance);
		final IMethodProxy getControl;
		// A false result means the component or widget name came back empty. The item from this
		// first read stays in place unless the control read below replaces it.
		if (!createRenderingItem(componentRenderingProxy))
		{
			try {
				IMethodProxy getDisplay = componentRenderingProxy.getTypeProxy().getMethodProxy("getDisplay"); //$NON-NLS-1$
				IBeanProxy display = getDisplay.invoke(componentRenderingProxy);

			    getControl = componentRenderingProxy.getTypeProxy().getMethodProxy("getControl"); //$NON-NLS-1$

				// The getControl call runs synchronously on the display behind the proxy, and its
				// runnable overwrites renderingItem only when a control comes back.
				DisplayManager.syncExec(display,
						new DisplayManager.DisplayRunnable()
				{
					public Object run(IBeanProxy activeShellProxy) throws ThrowableProxy, DisplayManager.DisplayRunnable.RunnableException
					{
						try
						{
							IBeanProxy control = getControl.invoke(componentRenderingProxy);
							if(control != null)
							{
								createRenderingItem(control);
							}
						}
						catch (ThrowableProxy e)
						{
							e.printStackTrace();
						}
						return null;
					}
				});
			} catch (Exception e) {
				// On failure the item from the first read is kept.
				e.printStackTrace();
			}
		}



	  }

	  private boolean createRenderingItem(IBeanProxy componentRenderingProxy)
	  {
		  // Every helper swallows its own failures and returns a default ("" for strings, empty
		  // properties, -1 for region fields), so one missing getter does not stop the others.
		  String component = getStringValueFromProxy(componentRenderingProxy, "getComponent"); //$NON-NLS-1$
		  String widget = getStringValueFromProxy(componentRenderingProxy, "getWidget"); //$NON-NLS-1$
		  StringableProperties componentSettings = getStringablePropertiesFromProxy(componentRenderingProxy, "getComponentSettings");  //$NON-NLS-1$
		  StringableProperties widgetSettings = getStringablePropertiesFromProxy(componentRenderingProxy, "getWidgetSettings");  //$NON-NLS-1$
		  BlockScreenRegion blockScreenRegion = getRegionValueFromProxy(componentRenderingProxy);
		  String textReplacementList = getStringValueFromProxy(componentRenderingProxy, "getTextReplacementList");  //$NON-NLS-1$
		  String alternate  = getStringValueFromProxy(componentRenderingProxy, "getAlternate");  //$NON-NLS-1$
		  String alternateRenderingSet  = getStringValueFromProxy(componentRenderingProxy, "getAlternateRenderingSet");  //$NON-NLS-1$
		  String bidiOpposite = getStringValueFromProxy(componentRenderingProxy, "getBIDIOpposite");  //$NON-NLS-1$

		  // renderingItem is assigned even when the names are empty; the boolean result only
		  // reports completeness.
		  this.renderingItem = new RenderingItem(component, widget, blockScreenRegion, componentSettings, widgetSettings, new TextReplacementList(textReplacementList));
		  renderingItem.setAlternate(alternate);
		  renderingItem.setAlternateRenderingSet(alternateRenderingSet);
		  renderingItem.setBIDIOpposite(bidiOpposite);
		  // For example, component "C" with widget "" returns false, which sends setSources to the
		  // control fallback.
		  return !"".equals(component) && !"".equals(widget); //$NON-NLS-1$ //$NON-NLS-2$
	  }

	  private String getStringValueFromProxy(IBeanProxy componentRenderingProxy,
			String methodName) {
		  try
		  {
			  IMethodProxy method = componentRenderingProxy.getTypeProxy().getMethodProxy(methodName);
			  // A result that is not a string proxy throws ClassCastException, which is caught and
			  // turns into "".
			  IStringBeanProxy result = (IStringBeanProxy)method.invoke(componentRenderingProxy);
			  if(result == null)
				  return ""; //$NON-NLS-1$
			  return result.stringValue();
		  }
		  catch(Exception e)
		  {
		  }
		  return ""; //$NON-NLS-1$
	}

	  private StringableProperties getStringablePropertiesFromProxy(IBeanProxy componentRenderingProxy, String methodName)
	  {
		  try
		  {
			  IMethodProxy method = componentRenderingProxy.getTypeProxy().getMethodProxy(methodName);
			  IBeanProxy result = method.invoke(componentRenderingProxy);
			  if(result != null)
			  {
				// The settings object is turned into text by its own getString method, and
				// StringableProperties parses that text. A null string throws and falls through to
				// empty properties.
				IMethodProxy method2 = result.getTypeProxy().getMethodProxy("getString"); //$NON-NLS-1$
				IStringBeanProxy string = (IStringBeanProxy)method2.invoke(result);
				return new StringableProperties(string.toBeanString());
			  }
		  }
		  catch(Exception e)
		  {
		  }
		  // Reached when the getter is missing, returns null, or fails.
		  return new StringableProperties(""); //$NON-NLS-1$
	  }

	  private BlockScreenRegion getRegionValueFromProxy(IBeanProxy componentRenderingProxy)
	  {
		  // These defaults survive only if getScreenRegion cannot be found or invoked. Once a
		  // region comes back, each field read that fails gives -1 instead, so a missing startRow
		  // field yields -1, not 1.
		  int startRow = 1;
		  int startCol = 1;
		  int endRow = -1;
		  int endCol = -1;
		    try {
				IMethodProxy getScreenRegion = componentRenderingProxy.getTypeProxy().getMethodProxy("getScreenRegion"); //$NON-NLS-1$
				IBeanProxy localRegion = getScreenRegion.invoke(componentRenderingProxy);

			    // Public fields of the region object are read directly rather than through
			    // getters.
			    startRow  = getIntValueFromProxy(localRegion, "startRow"); //$NON-NLS-1$
			    startCol  = getIntValueFromProxy(localRegion, "startCol"); //$NON-NLS-1$
			    endRow = getIntValueFromProxy(localRegion, "endRow"); //$NON-NLS-1$
			    endCol = getIntValueFromProxy(localRegion, "endCol"); //$NON-NLS-1$

			} catch (Exception e) {
				System.out.println(e);
			}

		  return new BlockScreenRegion(startRow, startCol, endRow, endCol);
	  }


	  private int getIntValueFromProxy(IBeanProxy beanProxy, String fieldName)
	  {
		  try
		  {
			IFieldProxy fieldProxy = beanProxy.getTypeProxy().getFieldProxy(fieldName);
			// A null field value makes intValue throw, which is caught, so the method returns -1.
			INumberBeanProxy fieldValue = (INumberBeanProxy)fieldProxy.get(beanProxy);
			return fieldValue.intValue();
		  }
		  catch(Exception e)
		  {
		  }
		  return -1;
	  }

	  /**
	   * Create a new RenderingItem from the modified rendering item received, by
	   * extracting all the items that needs to be changed from the existing one (cloned)
	   * so that the changes are not big.
	   */
	  private RenderingItem fixRenderingItem(RenderingItem aRenderingItem)
	  {
		  // Class names are copied only when they differ from the baseline. Settings are copied
		  // whenever they are present, even if unchanged.
		  RenderingItem resultRenderingItem = new RenderingItem(null, null, (BlockScreenRegion)null, null, null, null);

		  // Only the values that were changed are updated in the the resulting renderingItem.
		  // The other items are set to null so that existing values are kept as is.
		  if (!aRenderingItem.getComponentClassName().equals(renderingItem.getComponentClassName()))
		  {
			  // For example, a baseline component "A" with dialog result "A" leaves this null; a
			  // result of "B" sets "B".
			  resultRenderingItem.setComponentClassName(aRenderingItem.getComponentClassName());
		  }
		  if (!aRenderingItem.getWidgetClassName().equals(renderingItem.getWidgetClassName()))
		  {
			  resultRenderingItem.setWidgetClassName(aRenderingItem.getWidgetClassName());
		  }
		  if (aRenderingItem.getComponentSettings() != null)
		  {
			  resultRenderingItem.setComponentSettings(aRenderingItem.getComponentSettings());
		  }
		  if (aRenderingItem.getWidgetSettings() != null)
		  {
			  resultRenderingItem.setWidgetSettings(aRenderingItem.getWidgetSettings());
		  }

  		  // Copy the other properties of the rendering feature
		  resultRenderingItem.setTextReplacementList(aRenderingItem.getTextReplacementList());
  		  // These are copied as they are, without comparison to the baseline.
  		  resultRenderingItem.setAlternate(aRenderingItem.getAlternate());
  		  resultRenderingItem.setAlternateRenderingSet(aRenderingItem.getAlternateRenderingSet());

		return resultRenderingItem;
	}

	/*
	   * (non-Javadoc) Method declared on DialogCellEditor.
	   */
	  protected void updateContents(Object value)
	  {
	    // A null value shows as empty text.
	    if (value != null)
	    {
	      if (value instanceof IJavaObjectInstance)
	      {
	        // A model instance is shown through its bean proxy's string form.
	        super.updateContents(BeanProxyUtilities.getBeanProxy((IJavaObjectInstance) value).toBeanString());
	      }
	      else if (!(value instanceof RenderingItem))
	      {
	         // A RenderingItem value is not shown, so the cell keeps its previous text; any other
	         // value shows its toString.
	         super.updateContents(value.toString());
	      }
	    }
	    else
	    {
	      super.updateContents(""); //$NON-NLS-1$
	    }
	  }
}
