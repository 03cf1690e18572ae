/*
 * Renders a set of screen component elements as hyperlinks inside one SWT composite, and describes
 * the widget's editable settings. setSettings must run first, because it derives the table or
 * separated layout choice, the column count and the separator text. drawSwt, createLayout and the
 * item builders all read those values. drawSwt creates the shared element factory and builds a
 * mirrored or plain composite with a grid or wrapping row layout. It then sends each element by
 * type to an overloaded createItem or createItems, which create links through the factory, pick
 * and trim captions and add separator labels. isPropertyAllowed and getCustomProperties serve the
 * settings editor, hiding properties that do not apply to the current component type.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.rcp.transform.SwtBiDiFactory;
import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.EnptuiChoiceComponentElement;
import com.ibm.hats.transform.elements.EnptuiSelectionComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.elements.URLComponentElement;
import com.ibm.hats.transform.widgets.AbstractLinkWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.ui.forms.HyperlinkGroup;
import org.eclipse.ui.forms.HyperlinkSettings;
import org.eclipse.ui.forms.widgets.Hyperlink;

public class SwtLinkWidget extends AbstractLinkWidget implements SwtRenderer, IContextDependent
{
  //-------------------------------------------
  //  Constants and Variables
  //-------------------------------------------
  private static final String COPYRIGHT =
    "© Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$
  public static final String CLASS_NAME = SwtLinkWidget.class.getName();
  /**
   * Fallback values for every setting this widget reads. The object is static and shared by all
   * instances, and getDefaultValues returns it as is, so a change made through it affects every
   * widget.
   */
  private static Properties defaults = new Properties();
  static
  {
    defaults.put("captionType", "BOTH"); //$NON-NLS-1$ //$NON-NLS-2$
    defaults.put("trimCaptions", "true"); //$NON-NLS-1$ //$NON-NLS-2$
    defaults.put("layout", "TABLE"); //$NON-NLS-1$ //$NON-NLS-2$
    defaults.put("columnsPerRow", "1"); //$NON-NLS-1$ //$NON-NLS-2$
    defaults.put("separator", " | "); //$NON-NLS-1$ //$NON-NLS-2$
    defaults.put("overrideFont", "false"); //$NON-NLS-1$ //$NON-NLS-2$
    defaults.put("font", "(default)-(default)-(default)"); //$NON-NLS-1$ //$NON-NLS-2$
    defaults.put("overrideColor", "false"); //$NON-NLS-1$ //$NON-NLS-2$
    defaults.put("foregroundColor", ""); //$NON-NLS-1$ //$NON-NLS-2$
    defaults.put("backgroundColor", ""); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * True when the layout setting is TABLE, ignoring case (the default is TABLE). It selects a
   * GridLayout instead of a wrapping RowLayout, and it decides whether RowData and separator
   * labels are used.
   */
  protected boolean tableLayout;
  /**
   * Grid column count, raised to at least 1 in setSettings. drawSwt may replace it with the
   * element's own column count for Enptui fields in default rendering.
   */
  protected int columnsPerRow;
  /**
   * Text placed in the separator labels between links in the separated layout. It comes from the
   * separator setting and defaults to a bar with a space on each side.
   */
  protected String separator;
  /**
   * Created in drawSwt before any item is built. Every createItem overload and
   * createSeparatorControl use it, so they rely on drawSwt having set it first.
   */
  protected SwtElementFactory elementFactory;

  //-------------------------------------------
  //  Constructors
  //-------------------------------------------

  public SwtLinkWidget(ComponentElement[] componentElements, Properties settings)
  {
    super(componentElements, settings);
  }

  //-------------------------------------------
  //  Public instance methods
  //-------------------------------------------
  /**
   * Draw widget and return array of controls.
   */
  public Control[] drawSwt(Composite parent)
  {
    // With nothing to render, no composite is created and null is returned instead of an empty
    // array.
    if ( componentElements == null || componentElements.length == 0 )
    {
      return null;
    }
    // Logging is best effort. Any failure to fetch or use the logger, including a null
    // contextAttributes, is swallowed so rendering carries on.
    if (ContextAttributes.anyLogging)
    {
      try
      {
        Logger logger = (Logger)contextAttributes.get("hsrLogger"); //$NON-NLS-1$
        logger.entering(CLASS_NAME, "drawSwt"); //$NON-NLS-1$
      }
      catch (Exception e) {}
    }

    List /*<Control>*/ ret = new ArrayList();
	// Must be set before the loop below, because the item builders and separator creation read
	// this field.
	elementFactory = SwtElementFactory.newInstance(contextAttributes,settings,parent.getDisplay());
    // Only the first element decides whether the group counts as an Enptui field, and a selection
    // field type of 1 marks it as a menu bar.
    boolean isEnptuiField = componentElements[0].type() ==
    ComponentElement.type("com.ibm.hats.transform.elements.EnptuiSelectionComponentElement");  //$NON-NLS-1$
    boolean isEnptuiMenuBar = isEnptuiField && ((EnptuiSelectionComponentElement)componentElements[0]).getSelectionFieldType() ==
      1;
    int compositeStyle = SWT.NONE;
    if ( contextAttributes != null && 
          SwtElementFactory.isBiDi(contextAttributes.getCodePage()) )
    {
      // screenDir is true for a left-to-right screen, and the negated XOR below is true when it
      // matches whether a dir key is present. For example, an ltr screen with dir set, or an rtl
      // screen without it, both yield RIGHT_TO_LEFT.
      boolean screenDir = contextAttributes.getRuntimeTextOrientation().equals("ltr"); //$NON-NLS-1$
      // Mirror the composite when the screen direction and the dir setting agree.
      if ( settings != null && !(screenDir ^ settings.containsKey("dir")) )  //$NON-NLS-1$
      {
        compositeStyle = SWT.RIGHT_TO_LEFT;
      }
    }
    // Every link and separator becomes a child of this composite, and the composite is the only
    // control placed in the returned array.
    Composite c = new Composite(parent, compositeStyle);
    // Done before createLayout so the grid uses the element's column count. That value does not
    // pass through the at-least-1 clamp applied in setSettings.
    if ((isEnptuiMenuBar || isEnptuiField) && TransformationFunctions.isInDefaultRendering(contextAttributes))
    {            
      columnsPerRow = ((EnptuiSelectionComponentElement)componentElements[0]).getColumnsPerRow();
    }
    Layout layout = createLayout();
    c.setLayout(layout);
    
    ret.add(c);
    
    // Each element is matched by its registered type id, and elements of any other type produce no
    // output.
    for ( int i = 0; i < componentElements.length; i++ )
    {
      if ((componentElements[i].type() == ComponentElement.type(
        "com.ibm.hats.transform.elements.FunctionKeyComponentElement")) ||  //$NON-NLS-1$
        (componentElements[i].type() == ComponentElement.type(
        "com.ibm.hats.transform.elements.BIDI.FunctionKeyComponentElementBIDI")) ||  //$NON-NLS-1$
        (componentElements[i].type() == ComponentElement.type(
        "com.ibm.hats.transform.elements.SelectorAttentionComponentElement"))  //$NON-NLS-1$
      )
      {
        // All three key-like types, including the selector attention one, are cast to
        // FunctionKeyComponentElement and share one builder.
        Control control = createItem(c, (FunctionKeyComponentElement)componentElements[i]);
        // In the separated layout, the GridData set by createItem is replaced with RowData. A
        // separator follows each such element except the last one in the array.
        if( !tableLayout )
        {
          control.setLayoutData(new RowData());
          if( i != (componentElements.length-1) && separator != null )
          {
            createSeparatorControl(c);
          }
        }
      }
      else if (componentElements[i].type() == ComponentElement.type(
        "com.ibm.hats.transform.elements.SelectionComponentElement")) //$NON-NLS-1$
      {
        SelectionComponentElement sce = (SelectionComponentElement)componentElements[i];
        // List items are laid out and separated inside createItems, so no separator is added here
        // between this element and its neighbours.
        createItems(c, sce.getListItems());
      }
      else if (componentElements[i].type() == ComponentElement.type(
        "com.ibm.hats.transform.elements.URLComponentElement")) //$NON-NLS-1$
      {
        Control control = createItem(c, (URLComponentElement)componentElements[i]);
        if( !tableLayout )
        {
          control.setLayoutData(new RowData());
          if( i != (componentElements.length-1) && separator != null )
          {
            createSeparatorControl(c);
          }
        }
      }
      else if (componentElements[i].type() == ComponentElement.type(
        "com.ibm.hats.transform.elements.EnptuiSelectionComponentElement"))
      {
        EnptuiSelectionComponentElement esce = (EnptuiSelectionComponentElement)componentElements[i];
        // Returns an empty array when the field is not auto-enter, and then nothing is grouped.
        Control[] links = createItems(c, esce);
        if (isEnptuiMenuBar && links != null)
        {
          // For a menu bar, the links share the highlight-shadow background as both normal and
          // active colour, and they underline only on hover. The composite gets the same
          // background, and separator labels are left out by the instanceof check.
          HyperlinkGroup hlg = new HyperlinkGroup(c.getDisplay());
          for (int j=0;j<links.length;j++)
          {
            if (links[j] instanceof Hyperlink) hlg.add((Hyperlink)links[j]);
          }
          hlg.setBackground(c.getDisplay().getSystemColor(SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW));
          
          hlg.setActiveBackground(c.getDisplay().getSystemColor(SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW));
          c.setBackground(c.getDisplay().getSystemColor(SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW)); 
          hlg.setHyperlinkUnderlineMode(HyperlinkSettings.UNDERLINE_HOVER);
        }
      }
    }
    if (ContextAttributes.anyLogging)
    {
      try
      {
        Logger logger = (Logger)contextAttributes.get("hsrLogger"); //$NON-NLS-1$
        logger.exiting(CLASS_NAME, "drawSwt"); //$NON-NLS-1$
      }
      catch (Exception e) {}
    }
    return (Control[])ret.toArray(new Control[ret.size()]);
  }

  //-------------------------------------------
  //  Protected instance methods
  //-------------------------------------------
  protected Control createItem(Composite parent, FunctionKeyComponentElement fkce)
  {
    if (ContextAttributes.anyLogging)
    {
      try
      {
        Logger logger = (Logger)contextAttributes.get("hsrLogger"); //$NON-NLS-1$
        logger.entering(CLASS_NAME, "createItem", //$NON-NLS-1$
          new Object[] { parent, fkce });
      }
      catch (Exception e) {}
    }

    String caption = ""; //$NON-NLS-1$
    // Picks the caption by captionType, ignoring case: BOTH gives the full caption, TOKEN gives
    // the item alone, and any other value, such as DESCRIPTION, gives the caption text.
    if (captionType.equalsIgnoreCase("BOTH")) //$NON-NLS-1$
    {
      caption = fkce.getFullCaption();
    }
    else if (captionType.equalsIgnoreCase("TOKEN")) //$NON-NLS-1$
    {
      caption = fkce.getItem();
    }
    else
    {
      caption = fkce.getCaption();
    }
    // trimCaptions defaults to true, so captions are trimmed unless the setting holds some other
    // value.
    if (settings.getProperty("trimCaptions", defaults.getProperty("trimCaptions")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      .equalsIgnoreCase("true")) //$NON-NLS-1$
    {
      caption = HTMLWidgetUtilities.trimAllSpace(caption);
    }
    
    // The factory result is cast to Hyperlink, so the factory must return that type for function
    // key elements.
    Hyperlink link = (Hyperlink) elementFactory.createLink(parent, fkce);
    link.setText(caption);
    // For BiDi code pages, the text just set is converted again, with the presence of a dirText
    // setting passed as the direction flag.
    if (SwtElementFactory.isBiDi(contextAttributes.getCodePage()) && settings != null && link != null)
    {
      link.setText(SwtBiDiFactory.convertBidi(link.getText(), contextAttributes, settings.containsKey("dirText"))); //$NON-NLS-1$
    }    
    // A plain GridData suits the table layout; drawSwt swaps it for RowData in the separated
    // layout.
    GridData gridData = new GridData();

    link.setLayoutData(gridData);
    if (ContextAttributes.anyLogging)
    {
      try
      {
        Logger logger = (Logger)contextAttributes.get("hsrLogger"); //$NON-NLS-1$
        logger.exiting(CLASS_NAME, "createItem"); //$NON-NLS-1$
      }
      catch (Exception e) {}
    }
    return link;
  }

  protected Control createItem(Composite parent, URLComponentElement uce)
  {
    if (ContextAttributes.anyLogging)
    {
      try
      {
        Logger logger = (Logger)contextAttributes.get("hsrLogger"); //$NON-NLS-1$
        logger.entering(CLASS_NAME, "createItem", //$NON-NLS-1$
          new Object[] { parent, uce });
      }
      catch (Exception e) {}
    }

    // Unlike the other builders, this one applies no caption type, does no BiDi conversion and
    // sets no layout data. drawSwt adds RowData only in the separated layout.
    Hyperlink link = (Hyperlink) elementFactory.createLink(parent, uce);

    // Text is assigned here only when a caption exists and trimming is on; otherwise the link
    // keeps whatever text the factory gave it.
    if( uce.getCaption() != null &&
        settings.getProperty("trimCaptions", defaults.getProperty("trimCaptions")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      .equalsIgnoreCase("true")) //$NON-NLS-1$
    {
      link.setText(HTMLWidgetUtilities.trimAllSpace(uce.getCaption()));
    }

    if (ContextAttributes.anyLogging)
    {
      try
      {
        Logger logger = (Logger)contextAttributes.get("hsrLogger"); //$NON-NLS-1$
        logger.exiting(CLASS_NAME, "createItem"); //$NON-NLS-1$
      }
      catch (Exception e) {}
    }
    return link;
  }

  protected Control createItem(Composite parent, ListItemComponentElement lice)
  {
    if (ContextAttributes.anyLogging)
    {
      try
      {
        Logger logger = (Logger)contextAttributes.get("hsrLogger"); //$NON-NLS-1$
        logger.entering(CLASS_NAME, "createItem", //$NON-NLS-1$
          new Object[] { parent, lice });
      }
      catch (Exception e) {}
    }

    String caption = ""; //$NON-NLS-1$
    // Same caption rules as for function keys, except that the case other than BOTH and TOKEN uses
    // the list item's description.
    if (captionType.equalsIgnoreCase("BOTH")) //$NON-NLS-1$
    {
      caption = lice.getFullCaption();
    }
    else if (captionType.equalsIgnoreCase("TOKEN")) //$NON-NLS-1$
    {
      caption = lice.getItem();
    }
    else
    {
      caption = lice.getDescription();
    }
    if (settings.getProperty("trimCaptions", defaults.getProperty("trimCaptions")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      .equalsIgnoreCase("true")) //$NON-NLS-1$
    {
      caption = HTMLWidgetUtilities.trimAllSpace(caption);
    }

    Hyperlink link = (Hyperlink) elementFactory.createLink(parent, lice);	
    link.setText(caption);
    if (SwtElementFactory.isBiDi(contextAttributes.getCodePage()) && settings != null && link != null)
    {
      link.setText(SwtBiDiFactory.convertBidi(link.getText(), contextAttributes, settings.containsKey("dirText"))); //$NON-NLS-1$
    }    

    // This fill alignment is overwritten by createItems, which sets its own layout data after
    // calling this method.
    GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);

    link.setLayoutData(gridData);
    if (ContextAttributes.anyLogging)
    {
      try
      {
        Logger logger = (Logger)contextAttributes.get("hsrLogger"); //$NON-NLS-1$
        logger.exiting(CLASS_NAME, "createItem"); //$NON-NLS-1$
      }
      catch (Exception e) {}
    }
    return link;
  }
  
  /**
   * Creates a link for an Enptui selection choice.
   * @param parent composite to set as parent
   * @param ecce enptui component choice element
   * @return Hyperlink control 
   */
  protected Control createItem(Composite parent, EnptuiChoiceComponentElement ecce)
  {
    if (ContextAttributes.anyLogging)
    {
      try
      {
        Logger logger = (Logger)contextAttributes.get("hsrLogger"); //$NON-NLS-1$
        logger.entering(CLASS_NAME, "createItem", //$NON-NLS-1$
          new Object[] { parent, ecce });
      }
      catch (Exception e) {}
    }

    // Choices ignore the caption type and always use their own text, which fits isPropertyAllowed
    // hiding captionType for Enptui components.
    String caption = ecce.getText();
    if (settings.getProperty("trimCaptions", defaults.getProperty("trimCaptions")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        .equalsIgnoreCase("true")) //$NON-NLS-1$
    {
      caption = HTMLWidgetUtilities.trimAllSpace(caption);
    }

    // No layout data is set here; createItems gives the returned control RowData or GridData.
    Hyperlink link = (Hyperlink) elementFactory.createLink(parent, ecce);
    link.setText(caption);
    if (SwtElementFactory.isBiDi(contextAttributes.getCodePage()) && settings != null && link != null)
    {
      link.setText(SwtBiDiFactory.convertBidi(link.getText(), contextAttributes, settings.containsKey("dirText"))); //$NON-NLS-1$
    }      
          
    if (ContextAttributes.anyLogging)
    {
      try
      {
        Logger logger = (Logger)contextAttributes.get("hsrLogger"); //$NON-NLS-1$
        logger.exiting(CLASS_NAME, "createItem"); //$NON-NLS-1$
      }
      catch (Exception e) {}
    }

    return link;
  }

  /**
   * Returns a list of controls for each selection link
   */
  protected Control[] createItems(Composite parent, ComponentElementList cel)
  {
    List ret = new ArrayList();
    // Each entry is cast to ListItemComponentElement, so entries of another class would fail the
    // cast.
    Iterator j = cel.getIterator();
    while( j.hasNext() )
    {
      Control newControl = null;
      ListItemComponentElement lice = (ListItemComponentElement)j.next();
      // Placeholder entries become empty labels, so they still take up a grid cell or a slot in
      // the row.
      if ( lice.type() == ComponentElement.type(
        "com.ibm.hats.transform.elements.PlaceholderListItemComponentElement") ) //$NON-NLS-1$
      {
        newControl = new Label(parent, SWT.HORIZONTAL);
      }
      else
      {
        newControl = createItem(parent, lice);
      }
      ret.add(newControl);
      
      if( !tableLayout )
      {
        newControl.setLayoutData(new RowData());
        // A separator goes after a link only when more entries follow, so none trails the last
        // entry, and placeholder labels get none.
        if( j.hasNext() && separator != null && !(newControl instanceof Label) )
        {
          Control separatorControl = createSeparatorControl(parent);
          // Separators are returned together with the links, in order, so callers receive both
          // kinds of control in one array.
          ret.add(separatorControl);
        }
      }
      else
      {
        // In the table layout, each control starts at the left of its cell, replacing the layout
        // data the builder set.
        newControl.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
      }
    }
    return (Control[])ret.toArray(new Control[ret.size()]);
  }
  
  protected Control[] createItems(Composite parent, EnptuiSelectionComponentElement esce)
  {
    List ret = new ArrayList();
    // Links are built only for auto-enter fields; for any other field the result is an empty
    // array.
    if (esce.isAutoEnter())
    {
      Iterator j = esce.getElements().iterator();
      while( j.hasNext() )
      {
          Control newControl = null;
        // Works like the list version, but each entry is cast to EnptuiChoiceComponentElement
        // before the placeholder check, so entries must be of that class.
        EnptuiChoiceComponentElement ecce = (EnptuiChoiceComponentElement)j.next();
        if ( ecce.type() == ComponentElement.type(
          "com.ibm.hats.transform.elements.PlaceholderListItemComponentElement") ) //$NON-NLS-1$
        {
          newControl = new Label(parent, SWT.HORIZONTAL);
        }
        else
        {
          newControl = createItem(parent, ecce);
        }
        ret.add(newControl);
        
        if( !tableLayout )
        {
          newControl.setLayoutData(new RowData());
          if( j.hasNext() && separator != null && !(newControl instanceof Label) )
          {
            Control separatorControl = createSeparatorControl(parent);
            ret.add(separatorControl);
          }
        }
        else
        {
          newControl.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
        }
      }      
    }
    return (Control[])ret.toArray(new Control[ret.size()]);
  }
  
  //-------------------------------------------
  //  Public instance methods
  //-------------------------------------------
  // IContextDependent interface implementation
  /**
   * @inheritDoc
   */
  public boolean isPropertyAllowed(String name, ContextAttributes contextAttributes)
  {
    if (ContextAttributes.anyLogging)
    {
      try
      {
        Logger logger = (Logger)contextAttributes.get("hsrLogger"); //$NON-NLS-1$
        logger.entering(CLASS_NAME, "isPropertyAllowed", //$NON-NLS-1$
          new Object[] { name, contextAttributes });
      }
      catch (Exception e) {}
    }
    // Every property is allowed unless a rule below turns it off. The rules only ever set false
    // and never restore true.
    boolean ret = true;

    // Layout settings are hidden in the wizard for function key, Enptui selection
    // and selector pen components in default rendering.
    boolean inWizard = false;
    // Only studio context attributes report the wizard state; elsewhere inWizard stays false and
    // the wizard-only rules never apply.
    if ( contextAttributes instanceof StudioContextAttributes )
    {
      inWizard = ((StudioContextAttributes)contextAttributes).isInWizard();
    }
    boolean inDefaultRendering = contextAttributes.isInDefaultRendering();
    boolean isFunctionKeyComponent = false;
    boolean isEnptuiSelectionComponent = false;
    boolean isUrlComponent = false;
    boolean isSelectorPenComponent = false;
    try
    {
      // The component class is resolved without being initialised, through the context class
      // loader when there is one. If no class name is present, every component flag stays false.
      String componentClassName = (String)contextAttributes.get("componentClassName"); //$NON-NLS-1$
      if ( componentClassName != null )
      {
        ClassLoader cl = contextAttributes.getClassLoader();
        Class c = Class.forName(componentClassName, false,
        cl != null ? cl : getClass().getClassLoader());
        // Each flag is true when the named class is the cached class itself or one of its
        // supertypes. Each class literal is loaded once and kept in a static field. Failures
        // thrown as Exception, such as an unknown component class, leave the remaining flags
        // false.
        isFunctionKeyComponent = c.isAssignableFrom(functionKeyComponentClass == null ? (functionKeyComponentClass = loadClass("com.ibm.hats.transform.components.FunctionKeyComponent")) : functionKeyComponentClass); //$NON-NLS-1$
        isEnptuiSelectionComponent = c.isAssignableFrom(enptuiSelectionFieldComponentClass == null ? (enptuiSelectionFieldComponentClass = loadClass("com.ibm.hats.transform.components.EnptuiSelectionFieldComponent")) : enptuiSelectionFieldComponentClass); // Enptui component test.  //$NON-NLS-1$
        isUrlComponent = c.isAssignableFrom(urlComponentClass == null ? (urlComponentClass = loadClass("com.ibm.hats.transform.components.URLComponent")) : urlComponentClass); //$NON-NLS-1$      
        isSelectorPenComponent= c.isAssignableFrom(selectorPenAttentionComponentClass == null ? (selectorPenAttentionComponentClass = loadClass("com.ibm.hats.transform.components.SelectorPenAttentionComponent")) : selectorPenAttentionComponentClass);             //$NON-NLS-1$
      }
    }
    catch (Exception ex) {/*ignore*/}
    // Example: in the wizard, in default rendering, for a function key component, columnsPerRow
    // returns false. The same name outside the wizard stays allowed.
    if (inWizard &&
        (isFunctionKeyComponent || isEnptuiSelectionComponent) && inDefaultRendering &&
        (name.equals("layout") || name.equals("separator") || name.equals("columnsPerRow"))   //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
        )
    {
      ret = false;
    }
    
    // Make sure target property is only available when component type is URL
    if ( name.equals("target") && !isUrlComponent) { //$NON-NLS-1$
      ret = false;
    }
    
        
    // enptui component
    if(!isEnptuiSelectionComponent && name.equals(HTMLWidgetUtilities.getStyleClassPropertyName("emenubar"))) {       //$NON-NLS-1$
      ret = false;
    } else if (isEnptuiSelectionComponent && name.equals("captionType")){ //$NON-NLS-1$
      ret = false;
    } 

    // The same three layout properties are hidden for selector pen components in the wizard under
    // default rendering.
    if ((isSelectorPenComponent) 
        && (inDefaultRendering && inWizard)
        && (name.equals("layout") || name.equals("columnsPerRow") || name.equals("separator")) 
        ) {
      ret = false;
    }
    
    if (ContextAttributes.anyLogging)
    {
      try
      {
        Logger logger = (Logger)contextAttributes.get("hsrLogger"); //$NON-NLS-1$
        logger.exiting(CLASS_NAME, "isPropertyAllowed", //$NON-NLS-1$
          new Boolean(ret));
      }
      catch (Exception e) {}
    }
    return ret;
  }

  /**
   * @inheritDoc
   */
  public boolean isAllowed(ContextAttributes contextAttributes)
  {
    // Every context accepts this widget; filtering is done per property in isPropertyAllowed.
    return true;
  }

  /**
   * Reads tableLayout and columnsPerRow, so setSettings and any Enptui column override must happen
   * first. The grid has no margins, 10 pixels between columns and columns sized to their content.
   * The row layout wraps links onto new lines and sets every margin to zero.
   */
  protected Layout createLayout()
  {
    Layout ret = null;
    if( tableLayout )
    {
      GridLayout layout = new GridLayout(columnsPerRow, false);
      layout.marginHeight = 0;
      layout.marginWidth = 0;
      layout.horizontalSpacing = 10;
      layout.makeColumnsEqualWidth = false;
      ret = layout;
    }
    else
    {
      RowLayout layout = new RowLayout(SWT.HORIZONTAL);
      layout.wrap = true;
      layout.marginHeight = 0;
      layout.marginWidth = 0;
      layout.marginBottom = 0;
      layout.marginLeft = 0;
      layout.marginTop = 0;
      layout.marginRight = 0;
      ret = layout;
    }
    return ret;
  }

  /**
   * There is a single settings page; getDefaultValues and getCustomProperties ignore the page
   * number.
   */
  public int getPropertyPageCount()
  {
    return 1;
  }
  
  public Properties getDefaultValues(int iPageNumber) {
     return defaults;
   }

  /**
   * Builds the settings editor's property list in display order. Labels come from the bundle, and
   * a missing key makes getString throw MissingResourceException.
   */
  public Vector getCustomProperties(int iPageNumber, Properties properties,
    ResourceBundle bundle)
  {
    if (ContextAttributes.anyLogging)
    {
      try
      {
        Logger logger = (Logger)contextAttributes.get("hsrLogger"); //$NON-NLS-1$
        logger.entering(CLASS_NAME, "getCustomProperties", //$NON-NLS-1$
          new Object[] { new Integer(iPageNumber), properties, bundle });
      }
      catch (Exception e) {}
    }

    Vector v = new Vector();
    // captionType offers TOKEN, DESCRIPTION and BOTH, and these stored values match the strings
    // tested in the createItem builders.
    v.add(new HCustomProperty("captionType", //$NON-NLS-1$
      4,
      bundle.getString("CAPTION_TYPE"),  //$NON-NLS-1$
      true,
      new String[] {
        bundle.getString("CAPTION_SHOW_LEADING_TOKEN"),  //$NON-NLS-1$
        bundle.getString("CAPTION_SHOW_DESCRIPTION"),  //$NON-NLS-1$
        bundle.getString("CAPTION_SHOW_BOTH")  //$NON-NLS-1$
      },
      new String[] {
        "TOKEN",  //$NON-NLS-1$
        "DESCRIPTION",  //$NON-NLS-1$
        "BOTH"  //$NON-NLS-1$
      },
      defaults.getProperty("captionType"), null,   //$NON-NLS-1$
        "com.ibm.hats.doc.hats2791"));                 //$NON-NLS-1$
    v.add(HCustomProperty.new_Boolean("trimCaptions",   //$NON-NLS-1$
      bundle.getString("Trim_caption"),   //$NON-NLS-1$
      true,
      null,
      "com.ibm.hats.doc.hats1377"));                    //$NON-NLS-1$
    v.add( new HCustomProperty("layout", //$NON-NLS-1$
       4,
       bundle.getString("LAYOUT"), //$NON-NLS-1$
       false,
       new String[] {
       bundle.getString("TABLE_LAYOUT"), //$NON-NLS-1$
       bundle.getString("SEPARATED_LAYOUT")   //$NON-NLS-1$
       },
       new String[] {
       "TABLE",  //$NON-NLS-1$
       "SEPARATED"  //$NON-NLS-1$
       },
      defaults.getProperty("layout"), null, "com.ibm.hats.doc.hats2793") );   //$NON-NLS-1$ //$NON-NLS-2$
    // columnsPerRow must be a positive integer and is enabled only when its parent layout is
    // TABLE, which matches the grid path in createLayout.
    HCustomProperty hcp = HCustomProperty.new_IntGreaterZero("columnsPerRow", //$NON-NLS-1$
     bundle.getString("NUMBER_COLUMNS_PER_ROW"), //$NON-NLS-1$
     false,
     1,
     null,
     "com.ibm.hats.doc.hats1281");     //$NON-NLS-1$
    hcp.setParent("layout"); //$NON-NLS-1$
    hcp.setChildEnablementValues(new String[] {"TABLE"}); //$NON-NLS-1$
    v.add(hcp);

    // separator offers a single space or a spaced bar, and it is enabled only when layout is
    // SEPARATED.
    hcp = HCustomProperty.new_String("separator", //$NON-NLS-1$
     bundle.getString("Separator"), //$NON-NLS-1$
     false,
     new String[] {" ", " | "},   //$NON-NLS-1$ //$NON-NLS-2$
     defaults.getProperty("separator"), null, //$NON-NLS-1$
      "com.ibm.hats.doc.hats2794");     //$NON-NLS-1$
    hcp.setParent("layout"); //$NON-NLS-1$
    hcp.setChildEnablementValues(new String[] {"SEPARATED"}); //$NON-NLS-1$
    v.add(hcp);

    v.add(HCustomProperty.new_Separator());

    v.add(HCustomProperty.new_Boolean("overrideFont",    //$NON-NLS-1$
      bundle.getString("OVERRIDE_FONT"),    //$NON-NLS-1$
     false,
     null,
     "com.ibm.hats.doc.hats4744"));    //$NON-NLS-1$
    // font and the two colours below are attached under their override toggles as their parents.
    HCustomProperty c = new HCustomProperty("font", // property name //$NON-NLS-1$
      20,                               // type of property
      bundle.getString("FONT_LABEL"),       // i18n string   //$NON-NLS-1$
      false,                            // is required
      null,
      null,
      defaults.getProperty("font"),   // default value //$NON-NLS-1$
      null,
      "com.ibm.hats.doc.hats4745");              // help id  //$NON-NLS-1$
    c.setParent("overrideFont"); //$NON-NLS-1$
    v.add(c);

    v.add(HCustomProperty.new_Boolean("overrideColor",    //$NON-NLS-1$
      bundle.getString("OVERRIDE_COLOR"),    //$NON-NLS-1$
     false,
     null,
     "com.ibm.hats.doc.hats4748"));    //$NON-NLS-1$
    c = HCustomProperty.new_Color("foregroundColor",   //$NON-NLS-1$
      bundle.getString("FOREGROUND_COLOR_LABEL"),     //$NON-NLS-1$
        false,
        defaults.getProperty("foregroundColor"),  //$NON-NLS-1$
        null,
        "com.ibm.hats.doc.hats4749");                          //$NON-NLS-1$
    c.setParent("overrideColor"); //$NON-NLS-1$
    v.add(c);

    c = HCustomProperty.new_Color("backgroundColor",     //$NON-NLS-1$
      bundle.getString("BACKGROUND_COLOR_LABEL"),       //$NON-NLS-1$
      false,
      defaults.getProperty("backgroundColor"),  //$NON-NLS-1$
      null,
      "com.ibm.hats.doc.hats4750");                                //$NON-NLS-1$
    c.setParent("overrideColor"); //$NON-NLS-1$
    v.add(c);

    if (ContextAttributes.anyLogging)
    {
      try
      {
        Logger logger = (Logger)contextAttributes.get("hsrLogger"); //$NON-NLS-1$
        logger.exiting(CLASS_NAME, "getCustomProperties", v); //$NON-NLS-1$
      }
      catch (Exception e) {}
    }

    return v;
  }

  /**
   * Derives the cached layout fields after the superclass stores the settings. When null is
   * passed, the previously derived values are kept.
   */
  public void setSettings(Properties newSettings)
  {
    super.setSettings(newSettings);
    if( newSettings != null )
    {
      // Reads the field stored by the superclass rather than the argument. Any value other than
      // TABLE, ignoring case, selects the separated layout.
      tableLayout = settings.getProperty("layout", defaults.getProperty("layout")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        .equalsIgnoreCase("TABLE"); //$NON-NLS-1$

      // A missing value gives 1, and values below 1, such as 0 or -3, are raised to 1, so the grid
      // built from this value has at least one column.
      columnsPerRow = CommonScreenFunctions.getSettingProperty_int(settings,
        "columnsPerRow", 1); //$NON-NLS-1$
      if( columnsPerRow < 1 )  columnsPerRow = 1;

      separator = settings.getProperty("separator", //$NON-NLS-1$
        defaults.getProperty("separator")); //$NON-NLS-1$
    }
  }

  /**
   * Builds a separator label that the factory styles like the other controls. It always gets
   * RowData because it is only ever created in the separated layout.
   */
  protected Control createSeparatorControl(Composite parent)
  {
    Label label = new Label(parent, SWT.HORIZONTAL);
    label.setText(separator);
    label.setLayoutData(new RowData());
    elementFactory.handleControlStyling(label);
    return label;
  }
  

  // Loads a class by name for the cached class references below.
  static Class loadClass(String className) {
      try {
          // Uses the default class loader rather than the context loader. A missing class surfaces
          // as NoClassDefFoundError, which is an Error, so the catch of Exception in
          // isPropertyAllowed does not absorb it.
          return Class.forName(className);
      }
      catch (ClassNotFoundException e) {
          throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
  }
  // following fields represent cached class literals, to give the same semantics as 'Foo.class'
  static Class functionKeyComponentClass;

  /**
   * Like the other cached class fields, it is filled on first use in isPropertyAllowed and shared
   * by all instances.
   */
  static Class enptuiSelectionFieldComponentClass;

  static Class urlComponentClass;
  
  static Class selectorPenAttentionComponentClass;
}
