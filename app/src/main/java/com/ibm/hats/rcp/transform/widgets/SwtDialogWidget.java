/*
 * Turns dialog-like host screen elements into SWT controls. drawSwt sends each component element
 * through create(), which picks a path by element type. Window borders and dialog rows become
 * bordered containers placed over the element's border region. Disabled areas and field rows are
 * drawn as disabled, read-only fields, and plain element lists as normal fields, both through a
 * SwtFieldWidget built by createFieldWidget. Only the border containers come back to the caller,
 * and the removeDisabledText and inDefaultRendering flags are refreshed by the overridden
 * setSettings and setContextAttributes.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.rcp.ui.layout.ScreenGridLayout;
import com.ibm.hats.rcp.ui.layout.ScreenGridLayoutData;
import com.ibm.hats.rcp.ui.misc.HATSJFaceResources;
import com.ibm.hats.rcp.ui.misc.IControlStyleProvider;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.DialogRowComponentElement;
import com.ibm.hats.transform.elements.DisabledAreaComponentElement;
import com.ibm.hats.transform.elements.EnptuiWindowBorderComponentElement;
import com.ibm.hats.transform.elements.FieldRowComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.widgets.Widget;
import com.ibm.hats.util.Ras;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Layout;

public class SwtDialogWidget
  extends Widget
  implements SwtRenderer, IContextDependent
{
  private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";
  /**
   * Rebuilt at the start of every drawSwt call from the current context attributes, settings and
   * the parent's display.
   */
  protected SwtElementFactory elementFactory;
  /*** Defaults ***/
  protected static Properties defaults =
    new Properties();
  /**
   * When true, disabled areas and field rows are skipped entirely instead of being drawn as
   * disabled text; it is refreshed by setSettings.
   */
  protected boolean removeDisabledText =
    false;
  /**
   * Cached from the context attributes by setContextAttributes; a null context leaves the previous
   * value in place.
   */
  boolean inDefaultRendering =
    false;
  /**
   * Seeds the only default, so the dialog shows disabled characters unless settings say otherwise.
   */
  static
  {
    defaults.put("removeDisabledCharacters", "false");
  }
  /**
   * Elements and settings go to Widget unchanged; nothing is drawn until drawSwt is called.
   */
  public SwtDialogWidget( ComponentElement[] componentElements,
                          Properties settings )
  {
    super(componentElements, settings);
  }
  public Control [] drawSwt( Composite parent )
  {
    if( Ras.anyTracing )
      Ras.traceEntry( "com.ibm.hats.transform.widgets.Widget",
                      "drawSwt",
                      "Rendering "
                        + ( componentElements == null ? "0" : ""
                                                              + componentElements.length )
                        + " element(s)" );
    // Null or empty input returns an empty array rather than null, so callers can always iterate
    // the result.
    if( ( componentElements == null ) || ( componentElements.length == 0 ) )
    {
      return new Control [0];
    }
    Composite dialogComposite = null;
    // Collects only non-null results of create(), so the returned array holds just the border
    // containers; fields drawn directly into the parent are not included.
    ArrayList ctrlList = new ArrayList(8);
    elementFactory =
      SwtElementFactory.newInstance( getContextAttributes(),
                                     getSettings(),
                                     parent.getDisplay() );
    // The single-element and multi-element branches do the same work, calling create once per
    // element in order, so controls are added to the parent in element order.
    if( componentElements.length == 1 )
    {
      dialogComposite = create( componentElements[0], parent );
      if (null != dialogComposite) ctrlList.add(dialogComposite);
    }
    else
    {
      Composite tempC = null;
      for( int i = 0; i < componentElements.length; i++ )
      {
        tempC = create( componentElements[i], parent );
        if (null != tempC) ctrlList.add(tempC);
      }
    }
    // A missing "hsrLogger" attribute or one that is not a Logger throws, and the exception is
    // ignored so logging can never stop the rendering that already happened.
    if( ContextAttributes.anyLogging )
      try
      {
        ( (Logger)contextAttributes.get( "hsrLogger" ) ).exiting( "com.ibm.hats.transform.widgets.Widget",
                                                                  "drawSwt" );
      }
      catch( Exception e )
      {
      }
    // The typed array argument makes toArray return Control[] directly, sized to the collected
    // list, for example 2 controls when two of three elements were borders.
    return (Control [])ctrlList.toArray( new Control[ctrlList.size()] );
  }
  /***************************************************************************************************************************************************************************************************
   * End the overriden form of drawSWT
   ***************************************************************************************************************************************************************************************************/
  /***************************************************************************************************************************************************************************************************
   * 
   * Begin the createXXXX functions
   * 
   **************************************************************************************************************************************************************************************************/
  protected Composite create( ComponentElement element, Composite parent )
  {
    /********************************************************************************************************************************************************************************************************************
     * The Disabled Area creates the text fields on the dialog without providing any dialog border or dialog title.
     ********************************************************************************************************************************************************************************************************************/
    if( element instanceof DisabledAreaComponentElement )
    {
      DisabledAreaComponentElement dace =
        (DisabledAreaComponentElement)element;
      createDisabledArea( dace, parent );
    }
    /********************************************************************************************************************************************************************************************************************
     * ENPTUI window borders become a group, titled with the window title when there is one.
     ********************************************************************************************************************************************************************************************************************/
    else if( element instanceof EnptuiWindowBorderComponentElement )
    {
      return createBorderArea( (EnptuiWindowBorderComponentElement)element,
                               parent );
    }
    /********************************************************************************************************************************************************************************************************************
     * Dialog rows become a bordered composite.
     ********************************************************************************************************************************************************************************************************************/
    else if( element instanceof DialogRowComponentElement )
    {
      return createBorderArea( (DialogRowComponentElement)element,
                               parent );
    }
    /********************************************************************************************************************************************************************************************************************
     * Field Rows are dialog type boxes that have no title and no border; they are drawn as disabled fields.
     ********************************************************************************************************************************************************************************************************************/
    else if( element instanceof FieldRowComponentElement )
    {
      // Wraps the single field row in an array so it goes through the array overload of
      // createDisabledArea.
      createDisabledArea( new ComponentElement [] { element }, parent );
    }
    /***********************************************************************************************************************************************************************************************************************
     * Internal fields come in one composite element list and are drawn as regular fields.
     ************************************************************************************************************************************************************************************************************************/
    else if( element instanceof ComponentElementList ) createInternalFields( (ComponentElementList)element,
                                                                             parent );
    return null;
  }
  /**
   * Creates a bordered composite covering the dialog row's total border region.
   */
  protected Composite createBorderArea( DialogRowComponentElement drce,
                                        Composite parent )
  {
    BlockScreenRegion dlgRegion =
      null;
    dlgRegion =
      drce.getTotalBorderRegion();
    if( null != dlgRegion )
    {
      // Offsets are one less than the region's start, so a dialog starting at row 5, column 10
      // gives a layout with row offset 4 and column offset 9.
      int rowOffset =
        dlgRegion.startRow - 1;
      int colOffset =
        dlgRegion.startCol - 1;
      Font defaultFont =
        null;
      // The monospaced font comes from the context's style provider when there is one, otherwise
      // from the shared text font.
      IControlStyleProvider template =
        getControlStyleProvider();
      if( template != null )
      {
        defaultFont =
          template.getDefaultMonospacedFont();
      }
      else
      {
        defaultFont =
          HATSJFaceResources.getTextFont();
      }
      parent.setFont( defaultFont );
      Composite parentComposite =
        parent;
      Layout layout =
        parent.getLayout();
      // A parent with no layout, or one already using ScreenGridLayout, takes the dialog directly
      // with the original offsets. Any other layout causes an inner composite with the parent's
      // style to be created and the parent switched to ScreenGridLayout.
      if( layout != null
          && ! ( layout instanceof ScreenGridLayout ) )
      {
        // we need to preserve whatever's set
        parentComposite =
          new Composite( parent,
                         parent.getStyle() );
        parent.setLayout( new ScreenGridLayout() );
        // since we've introduced a new composite, offsets come from 0
        dlgRegion.endCol =
          dlgRegion.width();
        dlgRegion.endRow =
          dlgRegion.height();
        dlgRegion.startRow =
          1;
        dlgRegion.startCol =
          1;
        // Inside the new composite, positions count from the dialog's own origin, so no offset is
        // applied.
        colOffset =
          0;
        rowOffset =
          0;
      }
      ScreenGridLayout xl =
        new ScreenGridLayout( rowOffset,
                              colOffset );
      // A two-unit margin on each side keeps child fields clear of the border line.
      xl.setMarginHeight( 2 );
      xl.setMarginWidth( 2 );
      // Adds SWT.BORDER to the inherited style, so a dialog row gets a visible frame but no title.
      Composite dialogComposite =
        new Composite( parentComposite,
                       parentComposite.getStyle() | SWT.BORDER );
      dialogComposite.setLayout( xl );
      dialogComposite.setLayoutData( new ScreenGridLayoutData( dlgRegion ) );
      // Stores the final region under "screenRegion" so other code can find which screen area this
      // container covers.
      dialogComposite.setData( "screenRegion",
                               dlgRegion );
      return dialogComposite;
    }
    return null;
  }
  /**
   * Same placement as the dialog-row overload, but builds a Group so the window can carry a title.
   */
  protected Composite createBorderArea( EnptuiWindowBorderComponentElement ewce,
                                        Composite parent )
  {
    BlockScreenRegion dlgRegion =
      null;
    dlgRegion =
      ewce.getTotalBorderRegion();
    // The title is read before the region check but used only when a region exists.
    String dlgTitle =
      ewce.getWindowTitle();
    if( dlgRegion != null )
    {
      int rowOffset =
        dlgRegion.startRow - 1;
      int colOffset =
        dlgRegion.startCol - 1;
      Font defaultFont =
        null;
      IControlStyleProvider template =
        getControlStyleProvider();
      if( template != null )
      {
        defaultFont =
          template.getDefaultMonospacedFont();
      }
      else
      {
        defaultFont =
          HATSJFaceResources.getTextFont();
      }
      parent.setFont( defaultFont );
      Composite parentComposite =
        parent;
      Layout layout =
        parent.getLayout();
      if( layout != null
          && ! ( layout instanceof ScreenGridLayout ) )
      {
        // we need to preserve whatever's set
        parentComposite =
          new Composite( parent,
                         parent.getStyle() );
        parent.setLayout( new ScreenGridLayout() );
        // since we've introduced a new composite, offsets come from 0
        dlgRegion.endCol =
          dlgRegion.width();
        dlgRegion.endRow =
          dlgRegion.height();
        dlgRegion.startRow =
          1;
        dlgRegion.startCol =
          1;
        colOffset =
          0;
        rowOffset =
          0;
      }
      ScreenGridLayout xl =
        new ScreenGridLayout( rowOffset,
                              colOffset );
      xl.setMarginHeight( 2 );
      xl.setMarginWidth( 2 );
      // Group already draws its own frame, so SWT.BORDER is cleared from the inherited style to
      // keep it from being drawn twice.
      Group dialogComposite =
        new Group( parentComposite,
                   parentComposite.getStyle() & ~SWT.BORDER );
      dialogComposite.setLayout( xl );
      dialogComposite.setLayoutData( new ScreenGridLayoutData( dlgRegion ) );
      dialogComposite.setData( "screenRegion",
                               dlgRegion );
      // An empty or null title leaves the group with a plain, untitled frame.
      if( null != dlgTitle && ! dlgTitle.equals( "" ) )
      {
        dialogComposite.setText( dlgTitle );
      }
      return dialogComposite;
    }
    return null;
  }
  /**
   * Draws the given elements as disabled, read-only fields, or draws nothing when
   * removeDisabledText is set; a null array returns early after logging.
   */
  protected void createDisabledArea( ComponentElement [] cef,
                                     Composite parent )
  {
    if( ContextAttributes.anyLogging )
      try
      {
        ( (Logger)contextAttributes.get( "hsrLogger" ) ).entering( "com.ibm.hats.transform.widgets.Widget",
                                                                   "createDisabledArea",
                                                                   new Object [] { cef,
                                                                                  parent } );
      }
      catch( Exception e )
      {
      }
    if( null == cef )
    {
      if( ContextAttributes.anyLogging )
        try
        {
          ( (Logger)contextAttributes.get( "hsrLogger" ) ).exiting( "com.ibm.hats.transform.widgets.Widget",
                                                                    "createDisabledArea",
                                                                    "cef==null" );
        }
        catch( Exception e )
        {
        }
      return;
    }
    // removeDisabledText is read here at draw time, so it reflects the most recent setSettings
    // call.
    if( ! removeDisabledText )
    {
      SwtFieldWidget fw =
        createFieldWidget( cef );
      // The field widget gets a fresh Properties object in place of this dialog's settings. That
      // forces read-only output in a monospaced font without colors or extended attributes,
      // whatever the dialog was configured with.
      Properties p =
        new Properties();
      p.setProperty( "mapExtendedAttributes",
                     "false" );
      p.setProperty( "preserveColors",
                     "false" );
      p.setProperty( "readOnly",
                     "true" );
      p.setProperty( "usingMonospaceFont",
                     "true" );
      fw.setSettings( p );
      // The field widget shares this dialog's context attributes, so it sees the same logger and
      // style provider.
      fw.setContextAttributes( contextAttributes );
      Control [] fields =
        fw.drawSwt( parent );
      // Each returned control is also disabled, so even read-only fields cannot take focus or
      // input.
      for( int i = 0; i < fields.length; i++ )
      {
        fields[i].setEnabled( false );
      }
    }
    if( ContextAttributes.anyLogging )
      try
      {
        ( (Logger)contextAttributes.get( "hsrLogger" ) ).exiting( "com.ibm.hats.transform.widgets.Widget",
                                                                  "createDisabledArea" );
      }
      catch( Exception e )
      {
      }
  }
  /**
   * Converts the list's elements to an array and hands them to the array overload, which does the
   * actual drawing; a null list returns early.
   */
  protected void createDisabledArea( ComponentElementList cel,
                                     Composite parent )
  {
    if( ContextAttributes.anyLogging )
      try
      {
        ( (Logger)contextAttributes.get( "hsrLogger" ) ).entering( "com.ibm.hats.transform.widgets.Widget",
                                                                   "createDisabledArea",
                                                                   new Object [] { cel,
                                                                                  parent } );
      }
      catch( Exception e )
      {
      }
    if( null == cel )
    {
      if( ContextAttributes.anyLogging )
        try
        {
          ( (Logger)contextAttributes.get( "hsrLogger" ) ).exiting( "com.ibm.hats.transform.widgets.Widget",
                                                                    "createDisabledArea",
                                                                    "cel==null" );
        }
        catch( Exception e )
        {
        }
      return;
    }
    List l =
      cel.getElements();
    // The typed array argument yields ComponentElement[] directly; an empty list gives a
    // zero-length array, which still reaches the array overload.
    ComponentElement [] cef =
      (ComponentElement [])l.toArray( new ComponentElement [l.size()] );
    createDisabledArea( cef,
                        parent );
    if( ContextAttributes.anyLogging )
      try
      {
        ( (Logger)contextAttributes.get( "hsrLogger" ) ).exiting( "com.ibm.hats.transform.widgets.Widget",
                                                                  "createDisabledArea" );
      }
      catch( Exception e )
      {
      }
  }
  protected void createDisabledArea( DisabledAreaComponentElement cel,
                                     Composite parent )
  {
    // The cast sends the call to the ComponentElementList overload; without it, overload
    // resolution would pick this same method and recurse.
    createDisabledArea( (ComponentElementList)cel,
                        parent );
  }
  /***
   * Creating the widget for the internal fields (the ones under the border at editable designated locations).
   ***/
  protected void createInternalFields( ComponentElementList cel,
                                       Composite parent )
  {
    if( ContextAttributes.anyLogging )
      try
      {
        ( (Logger)contextAttributes.get( "hsrLogger" ) ).entering( "com.ibm.hats.transform.widgets.Widget",
                                                                   "createInternalFields",
                                                                   new Object [] { cel,
                                                                                  parent } );
      }
      catch( Exception e )
      {
      }
    if( cel == null )
    {
      if( ContextAttributes.anyLogging )
        try
        {
          ( (Logger)contextAttributes.get( "hsrLogger" ) ).exiting( "com.ibm.hats.transform.widgets.Widget",
                                                                    "createInternalFields",
                                                                    "cel==null" );
        }
        catch( Exception e )
        {
        }
      return;
    }
    List l =
      cel.getElements();
    ComponentElement [] cef =
      (ComponentElement [])l.toArray( new ComponentElement [l.size()] );
    SwtFieldWidget fw =
      createFieldWidget( cef );
    fw.setContextAttributes( contextAttributes );
    // The controls returned here are not collected, so internal fields never appear in drawSwt's
    // result even though they are added to the parent.
    fw.drawSwt( parent );
    if( ContextAttributes.anyLogging )
      try
      {
        ( (Logger)contextAttributes.get( "hsrLogger" ) ).exiting( "com.ibm.hats.transform.widgets.Widget",
                                                                  "createInternalFields" );
      }
      catch( Exception e )
      {
      }
  }
  /***************************************************************************************************************************************************************************************************
   * This is a factory, just used to describe how to create the correct widget.
   ****************************************************************************************************************************************************************************************************/
  protected SwtFieldWidget createFieldWidget( ComponentElement [] cef )
  {
    return new SwtFieldWidget( cef,
                               settings );
  }
  /***************************************************************************************************************************************************************************************************
   * 
   * End the createXXXX functions
   * 
   ****************************************************************************************************************************************************/
  /***************************************************************************************************************************************************************************************************
   * 
   * Begin getter/setter methods
   ****************************************************************************************************************************************************************************************************/
  public void setContextAttributes( ContextAttributes contextAttributes )
  {
    // The base class stores the attributes first; only a non-null context updates the cached
    // default-rendering flag.
    super.setContextAttributes( contextAttributes );
    if( contextAttributes != null )
    {
      inDefaultRendering =
        contextAttributes.isInDefaultRendering();
    }
  }
  public void setSettings( Properties newSettings )
  {
    // The flag is read from the settings field after the base class has stored the new settings; a
    // missing key counts as false.
    super.setSettings( newSettings );
    if( settings != null )
    {
      removeDisabledText =
        CommonScreenFunctions.getSettingProperty_boolean( settings,
                                                          "removeDisabledCharacters",
                                                          false );
    }
  }
  /**
   * Builds the single boolean property for "removeDisabledCharacters", labelled from the bundle,
   * so bundle must not be null. The page number and incoming properties are not used.
   */
  public Vector getCustomProperties( int iPageNumber,
                                     Properties properties,
                                     ResourceBundle bundle )
  {
    Vector v =
      new Vector();
    v.add( HCustomProperty.new_Boolean( "removeDisabledCharacters",
                                        bundle.getString( "DIALOG_REMOVEDISABLEDCHARS" ),
                                        new Boolean( defaults.getProperty( "PROPERTY_REMOVEDISABLEDCHARS" ) ).booleanValue(),
                                        null,
                                        "com.ibm.hats.doc.hats2811" ) );
    return v;
  }
  public Properties getDefaultValues( int iPageNumber )
  {
    // Returns the shared static object itself, not a copy, for every page number.
    return defaults;
  }
  public int getPropertyPageCount()
  {
    // One property page, which matches getCustomProperties ignoring the page number.
    return 1;
  }
  /**
   * Allowed in default rendering, or anywhere outside the wizard.
   **/
  public boolean isAllowed( ContextAttributes contextAttributes )
  {
    boolean isDefaultRendering =
      false;
    boolean inWizard =
      true;
    if( contextAttributes != null )
    {
      isDefaultRendering =
        contextAttributes.isInDefaultRendering();
      if( contextAttributes instanceof StudioContextAttributes )
      {
        inWizard =
          ( (StudioContextAttributes)contextAttributes ).isInWizard();
      }
    }
    return (isDefaultRendering || ! inWizard);
  }
  /***
   * allows properties only in default rendering mode
   ***/
  public boolean isPropertyAllowed( String name,
                                    ContextAttributes contextAttributes )
  {
    boolean isDefaultRendering =
      false;
    if( contextAttributes != null )
    {
      isDefaultRendering =
        contextAttributes.isInDefaultRendering();
    }
    return isDefaultRendering;
  }
  protected IControlStyleProvider getControlStyleProvider()
  {
    // The style provider is looked up only when a context exists. A null result makes the border
    // methods fall back to the shared text font.
    if( getContextAttributes() != null )
    {
      return (IControlStyleProvider)getContextAttribute( "controlStyleProvider" );
    }
    return null;
  }
}
