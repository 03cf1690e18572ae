package com.ibm.hats.common;

import com.ibm.hats.component.CommandLineExtract;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.component.ComponentExtract;
import com.ibm.hats.component.InputFieldExtract;
import com.ibm.hats.transform.RenderingRulesEngine;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.HsrLogExtension;
import com.ibm.hats.util.Ras;
import com.ibm.hats.widget.Widget;

import java.io.File;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

/**
 * Tag that renders a region of the host screen using a component and a
 * widget.
 * 
 */
public class HATSComponentTag extends HatsBaseTag
{
   private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

   /**
    * Holds the hash table of componentAliases
    */
   public static Hashtable componentAliases = new Hashtable();

   /**
    * Holds the hash table of widgetAliases
    */
   public static Hashtable widgetAliases;

   private String widget = "";

   private String type = "";
   
   private String dynamicRegion = "";

   private int row = 1;

   private int col = 1;

   private int erow = -1;

   private int ecol = -1;

   private String label = "";

   private String componentSettings = "";

   private String widgetSettings = "";

   private String root = "";

   private String relativePath = "";

   private String bgroot = "";

   private String markup = "html";

   private String scriptLanguage = "javascript";

   private String textReplacement = "";
   
   private boolean applyGlobalRules = true;
   
   private boolean applyTextReplacement = true;

   private HttpSession session;

   private HttpServletRequest request;

   private HttpServletResponse response;

   private JspWriter out;

   Locale clientLocale;

   final String MSG_COMPONENT = "runtime";

   HatsMsgs msg;

   /*
    * Initializing the current component and widget aliases
    */
   static
   {
      componentAliases.put("CommandLine",
            "com.ibm.hats.component.CommandLineExtract");
      componentAliases.put("Default",
            "com.ibm.hats.component.DefaultExtract");
      componentAliases.put("Field",
            "com.ibm.hats.component.FieldExtract");
      componentAliases.put("FieldTable",
            "com.ibm.hats.component.FieldTableExtract");
      componentAliases.put("FunctionKey",
            "com.ibm.hats.component.FunctionKeyExtract");
      componentAliases.put("InputField",
            "com.ibm.hats.component.InputFieldExtract");
      componentAliases.put("Menu",
            "com.ibm.hats.component.MenuExtract");
      componentAliases.put("SelectionList",
            "com.ibm.hats.component.SelectionListExtract");
      componentAliases.put("Text",
            "com.ibm.hats.component.TextExtract");
      componentAliases.put("VisualTable",
            "com.ibm.hats.component.VisualTableExtract");
      componentAliases.put("Subfile",
            "com.ibm.hats.component.SubfileExtract");

      widgetAliases = new Hashtable();
      widgetAliases.put("ButtonTable",
            "com.ibm.hats.widget.ButtonTableWidget");
      widgetAliases.put("Button",
            "com.ibm.hats.widget.ButtonWidget");
      widgetAliases.put("Default",
            "com.ibm.hats.widget.DefaultWidget");
      widgetAliases.put("DropDownList",
            "com.ibm.hats.widget.DropDownListWidget");
      widgetAliases.put("Field",
            "com.ibm.hats.widget.FieldWidget");
      widgetAliases.put("HorizontalBarGraph",
            "com.ibm.hats.widget.HorizontalBarGraphWidget");
      widgetAliases.put("Label",
            "com.ibm.hats.widget.LabelWidget");
      widgetAliases.put("LineGraph",
            "com.ibm.hats.widget.LineGraphWidget");
      widgetAliases.put("Link",
            "com.ibm.hats.widget.LinkWidget");
      widgetAliases.put("OptionList",
            "com.ibm.hats.widget.OptionListWidget");
      widgetAliases.put("Subfile",
            "com.ibm.hats.widget.SubfileWidget");
      widgetAliases.put("TextInput",
            "com.ibm.hats.widget.TextInputWidget");
      widgetAliases.put("Table",
            "com.ibm.hats.widget.TableWidget");
      widgetAliases.put("VerticalBarGraph",
            "com.ibm.hats.widget.VerticalBarGraphWidget");
   }

   /*
    * (non-Javadoc)
    * 
    * @see javax.servlet.jsp.tagext.Tag#doStartTag()
    */
   private int componentTagInstanceNumber = -1;

   /** The number of this component tag among the component tags of the page. */
   protected int getComponentTagInstanceNumber() {
      return componentTagInstanceNumber;
   }

   public int doStartTag()
   {
      // When a redirection is pending, nothing is rendered and the page state is left untouched.
      if (pageContext.getRequest().getAttribute("Redirection") != null)
         return SKIP_BODY;
      this.skipbody = true;
      // number this component tag on the page, as the element id tags inside it read it
      Object tagCount = pageContext.getAttribute(AbstractHATSComponentTag.PAGECOMPONENTTAGCOUNTER);
      componentTagInstanceNumber = tagCount instanceof Integer ? ((Integer) tagCount).intValue() : 0;
      pageContext.setAttribute(AbstractHATSComponentTag.PAGECOMPONENTTAGCOUNTER, Integer.valueOf(componentTagInstanceNumber + 1));

      // invoke the start method on superclass; any failure falls back to
      // SKIP_BODY.

      int resp = SKIP_BODY;

      // A failure in start() is swallowed; rendering still goes ahead and the tag returns
      // SKIP_BODY.
      try
      {
         resp = start();
      }
      catch (Exception e)
      {
         resp = SKIP_BODY;
      }

      out = pageContext.getOut();
      session = pageContext.getSession();

      request = (HttpServletRequest) pageContext.getRequest();
      response = (HttpServletResponse) pageContext.getResponse();

      // TransformInfo must already be on the request; without it the calls below throw a
      // NullPointerException, which is not caught.
      TransformInfo tInfo = (TransformInfo) request.getAttribute("TransformInfo");

      HostScreen hostScreen = tInfo.getHostScreen();
      tInfo.getSessionNumber();
      TextReplacementList textReplacements = tInfo.getTextReplacement();
      Hashtable globalVariables = tInfo.getGlobalVariables();
      // Images in the generated pages are stored in a client specific folder.
      // The HATS_GV_ClientFolderPath variable is used if present; otherwise
      // a relative path is built from the session.

      root = new StringBuffer().append(
            pageContext.getServletContext().getRealPath("/")).append(
            File.separator).toString();

      IGlobalVariable pathGV;
      pathGV = (IGlobalVariable) globalVariables.get("HATS_GV_ClientFolderPath");

      // A client folder global variable overrides the default temp/<session id> location for
      // generated images.
      if (pathGV != null)
         relativePath = pathGV.getString();
      else
      {
         relativePath = session.getId();
         relativePath = new StringBuffer().append("temp").append(
               File.separator).append(relativePath).toString();
      }

      bgroot = pageContext.getServletContext().getRealPath("/");

      bgroot = new StringBuffer().append(bgroot).append(File.separator).append(
            "common").append(File.separator).append("images").append(
            File.separator).toString();

      // The locale is resolved once for each tag instance and then reused if the handler is
      // pooled.
      if (clientLocale == null)
      {
         msg = new HatsMsgs(MSG_COMPONENT);
         clientLocale = msg.getLocale();

      }
      else

      {
         msg = new HatsMsgs(MSG_COMPONENT, clientLocale);
      }

      String extractName = getType();
      String widgetName = getWidget();

      try
      {
         // The marker is written before any rendering, so it appears even when recognition finds
         // nothing or fails.
         out.write("<!--dynamicCapable-->\n\n");
         // Legacy components use the older ComponentExtract and Widget path; all others go through
         // TransformationFunctions with a context attribute table.
         if (TransformationFunctions.isLegacyComponent(type,
               getClass().getClassLoader()))
         {
            ComponentExtract componentObject;
            Widget widgetObject;

            // Short alias names map to full class names; any other value is loaded as a class name
            // as given.
            if (componentAliases.containsKey(extractName))
               extractName = (String) componentAliases.get(extractName);
            componentObject = (ComponentExtract) (Class.forName(extractName)
                  .newInstance());

            // In a BIDI session a variant named package.BIDI.ClassBIDI is tried, for example
            // com.ibm.hats.component.BIDI.TextExtractBIDI; if it cannot be loaded the plain class
            // is kept.
            if (hostScreen.isBIDISession())
            {
               // An alias-free name with no dot gives -1 here, and substring then throws before
               // the BIDI lookup, which is not caught locally.
               int compindex = extractName.lastIndexOf(".");

               String bidiextractname = new String(new StringBuffer().append(
                     extractName.substring(0, compindex)).append(".BIDI")
                     .append(extractName.substring(compindex)).append("BIDI")
                     .toString());

               try
               {
                  ComponentExtract bidicomponentobject = (ComponentExtract) (Class
                        .forName(bidiextractname).newInstance());
                  if (bidicomponentobject != null)
                     componentObject = bidicomponentobject;
               }
               catch (Exception e)
               {
               }
            }

            componentObject.setGlobalVariables(globalVariables);

            if (widgetAliases.containsKey(widgetName))
               widgetName = (String) widgetAliases.get(widgetName);
            widgetObject = (Widget) (Class.forName(widgetName).newInstance());

            if (hostScreen.isBIDISession())
            {
               int compindex = widgetName.lastIndexOf(".");

               String bidiwidgetname = new String(new StringBuffer().append(
                     widgetName.substring(0, compindex)).append(".BIDI")
                     .append(widgetName.substring(compindex)).append("BIDI")
                     .toString());

               Widget bidiwidgetobject = new Widget();
               try
               {
                  bidiwidgetobject = (Widget) (Class.forName(bidiwidgetname)
                        .newInstance());
                  if (bidiwidgetobject != null)
                  {
                     widgetObject = bidiwidgetobject;
                     // Only the BIDI widget is given the request.
                     widgetObject.setRequest(request);
                  }
               }
               catch (Exception e)
               {
               }
            }

            widgetObject.setGlobalVariables(globalVariables);

            // Passes the form id to the widget.
            widgetObject.setFormID(formID);

            Properties settings = new Properties();

            // A page count of -1 is treated as a single page; defaults from a page that fails to
            // load are skipped.
            int count = componentObject.getPropertyPageCount();
            for (int i = 1; i <= (count == -1 ? 1 : count); i++)
            {
               try
               {
                  settings = CommonFunctions.combineProperties(settings,
                        componentObject.getDefaultValues(i));
               }
               catch (Exception x)
               {
               }
            }

            count = widgetObject.getPropertyPageCount();

            for (int i = 1; i <= (count == -1 ? 1 : count); i++)
            {
               try
               {
                  settings = CommonFunctions.combineProperties(settings,
                        widgetObject.getDefaultValues(i));
               }
               catch (Exception e)
               {
               }

            }

            // Precedence, lowest first: component defaults, widget defaults, class-level
            // properties, then the tag's own settings strings, and last the fixed runtime keys set
            // below.
            if (tInfo.getClassProperties() != null)
            {
               settings = CommonFunctions.combineProperties(settings,
                     (Properties) tInfo.getClassProperties().get(extractName));

               // The vertical bar and line graph widgets take their class settings from the
               // horizontal bar graph entry instead of their own.
               if (!widgetName
                     .equalsIgnoreCase("com.ibm.hats.widget.VerticalBarGraphWidget")
                     && !widgetName
                           .equalsIgnoreCase("com.ibm.hats.widget.LineGraphWidget"))
                  settings = CommonFunctions.combineProperties(settings,
                        (Properties) tInfo.getClassProperties().get(widgetName));
               else
                  settings = CommonFunctions.combineProperties(
                        settings,
                        (Properties) tInfo
                              .getClassProperties()
                              .get(
                                    (Object) "com.ibm.hats.widget.HorizontalBarGraphWidget"));
            }

            settings = CommonFunctions.stringToProperties(componentSettings,
                  settings);
            settings = CommonFunctions.stringToProperties(widgetSettings,
                  settings);
            settings.setProperty("markup", markup);
            settings.setProperty("root", root);
            settings.setProperty("relativePath", relativePath);
            settings.setProperty("bgroot", bgroot);
            settings.setProperty(
                  "extractName",
                  extractName);
            settings.setProperty(
                  "widgetName",
                  widgetName);
            settings.setProperty(
                  "contextRoot",
                  request.getContextPath());

            ComponentElementPool cep = null;
            // An end row or column of -1 means the far edge of the screen. The value is resolved
            // into locals, so a reused tag instance keeps -1 rather than the resolved size.
            int erow = this.erow == -1 ? hostScreen.GetSizeRows() : this.erow;
            int ecol = this.ecol == -1 ? hostScreen.GetSizeCols() : this.ecol;

            cep = componentObject.recognize(hostScreen, row, col, erow, ecol,
                  label, settings);

            // When recognition returns null, no widget output is written.
            if (cep != null)
            {
               cep.setRuntimertl(tInfo.getScreenOrientation());

               if (hostScreen.isBIDISession())
               {
                  handleTextReplacementBIDI(hostScreen, textReplacements, cep,
                        componentObject);
               }
               else
                  handleTextReplacement(textReplacements, cep, componentObject);
               cep.setLocale(clientLocale);
               widgetObject.draw(out, cep, settings);
            }
         }
         else
         {
            Hashtable contextAttributes = new ContextAttributes();
            // the engine the apply action left in the request, read by the widgets through the context
            ((ContextAttributes) contextAttributes).setRenderingRulesEngine(RenderingRulesEngine.getRenderingRulesEngine(request));
            // the logger the widgets and components trace through, handed on as the context builder does
            ContextAttributes.anyLogging = Ras.anyTracing;
            if (Ras.anyTracing)
               contextAttributes.put(ContextAttributes.ATTR_HSR_LOGGER, new HsrLogExtension(getClass().getName(), null));

            contextAttributes.put(
                  "globalVariables",
                  globalVariables);
            contextAttributes.put(
                  "sharedGlobalVariables",
                  tInfo.getSharedGlobalVariables());
            contextAttributes.put(
                  "httpRequest",
                  request);
            contextAttributes.put(
                  "httpResponse",
                  response);
            contextAttributes.put(
                  "pageContext",
                  pageContext);
            contextAttributes.put(
                  "servletContext",
                  pageContext.getServletContext());
            contextAttributes.put(
                  "transformInfo",
                  tInfo);
            contextAttributes.put(
                  "formID",
                  formID);
            contextAttributes.put(
                  "scriptLanguage",
                  getScriptLanguage());
            contextAttributes.put(
                  "classSettings",
                  tInfo.getClassProperties());
            contextAttributes.put(
                  "componentClassName",
                  type);
            contextAttributes.put(
                  "widgetClassName",
                  widget);
            contextAttributes.put(
                  "codepage",
                  new Integer(hostScreen.GetCodePage()));

            if (hostScreen.isBIDISession())
            {
               contextAttributes.put(
                     "screen_orientation",
                     new String(hostScreen.isRTLScreen() ? "rtl" : "ltr"));
               contextAttributes.put(
                     "symmetricSwapping",
                     new Boolean(hostScreen.isSymmetricSwapping()));
               contextAttributes.put(
                     "numericSwapping",
                     new Boolean(hostScreen.isNumericSwapping()));
               if (hostScreen.getArabicOrientation() != null)
                  contextAttributes.put(
                        "arabicOrientation",
                        hostScreen.getArabicOrientation());
               if (tInfo.getScreenOrientation() != null)
               {
                  contextAttributes.put(
                        "runtimeRTL",
                        new String(tInfo.getScreenOrientation()));
               }
            }

            // These locals hide the fields of the same name; the tag's settings strings are
            // reached through this. below.
            Properties componentSettings = new Properties();
            Properties widgetSettings = new Properties();

            if (tInfo.getClassProperties() != null)
            {
               componentSettings = CommonFunctions.combineProperties(
                     componentSettings,
                     (Properties) tInfo.getClassProperties().get(type));
               widgetSettings = CommonFunctions.combineProperties(
                     widgetSettings,
                     (Properties) tInfo.getClassProperties().get(widget));

               if (widget
                     .equalsIgnoreCase("com.ibm.hats.transform.widgets.VerticalBarGraphWidget")
                     || widget
                           .equalsIgnoreCase("com.ibm.hats.transform.widgets.LineGraphWidget"))
                  widgetSettings = CommonFunctions.combineProperties(
                        widgetSettings,
                        (Properties) tInfo
                              .getClassProperties()
                              .get(
                                    "com.ibm.hats.transform.widgets.HorizontalBarGraphWidget"));
            }

            // The merged result is not reassigned here, so the tag-level settings count only if
            // stringToProperties fills in the Properties passed to it.
            CommonFunctions
                  .stringToProperties(
                        this.componentSettings != null ? this.componentSettings
                              : "",
                        componentSettings);
            CommonFunctions
                  .stringToProperties(
                        this.widgetSettings != null ? this.widgetSettings : "",
                        widgetSettings);
            
            
            BlockScreenRegion bsr = null;

            // Global rendering rules are applied only when no dynamic
            // region is specified.
            if (this.getDynamicRegion() != null 
            		&& !this.getDynamicRegion().trim().equals("")) {
            	bsr = (BlockScreenRegion)request.getAttribute(
            			this.getDynamicRegion());
            	RenderingRulesEngine.setApplyRenderingRules(false, contextAttributes);
            } else {
            	bsr = new BlockScreenRegion(row, col, erow, ecol);
            	RenderingRulesEngine.setApplyRenderingRules(
            			this.getApplyGlobalRules(),contextAttributes);
            }
                       
            
            com.ibm.hats.transform.elements.ComponentElement cea[] = TransformationFunctions
                  .doComponentRecognition(type, getClass().getClassLoader(),
                        hostScreen, bsr, componentSettings, contextAttributes);

            if (cea != null)
            {
               // Global replacements come first and tag-level replacements second, so tag pairs
               // are applied after the global ones.
               TextReplacementList allTextReplacements = new TextReplacementList();
               
               if(textReplacements != null){
                  allTextReplacements.addAll(textReplacements);
               }

               if(this.textReplacement != null){
                  TextReplacementList componentTextReplacements = 
                     new TextReplacementList(textReplacement);
                  allTextReplacements.addAll(componentTextReplacements);
               }
               
               if(applyTextReplacement && allTextReplacements != null 
            		   && allTextReplacements.size() > 0)
               {
                  // The transform settings are read only when class properties are present, as in
                  // the earlier branches.
                  Properties transformSettings = tInfo.getClassProperties() == null ? null
                        : (Properties)tInfo
                        .getClassProperties().get("com.ibm.hats.transform");
                  String treClassName = null;
                  if (transformSettings != null) {
                	  treClassName = transformSettings
                      .getProperty("textReplacementEngineClass");
                  }
                  
                  TextReplacementEngine tre = 
                     TextReplacementEngine.newInstance(treClassName,
                     null,
                     allTextReplacements);
                  tre.processComponentElements(cea, (ContextAttributes) contextAttributes);
               }

               out.print(TransformationFunctions.drawWidget(widget, 
            		   getClass().
                  		getClassLoader(), cea, widgetSettings, contextAttributes));
            }
         }
      }
      catch (Exception e)
      {
         // Any rendering failure is only printed; the page goes on and the return value from
         // start() is kept.
         e.printStackTrace();
      }
      return resp;
   }

   /**
    * Replaces the string present in a ComponentElementPool in accordance with
    * the text replacement list.
    * 
    * @param trl
    *           The text replacement list used to figure out how text strings
    *           should be replaced
    * @param cep
    *           The componentElementPool that holds the recognized elements to
    *           be rendered
    * @param theComponent
    *           The component extract
    */
   public void handleTextReplacement(TextReplacementList trl,
         ComponentElementPool cep, ComponentExtract theComponent)
   {
      // Nothing is done when there are no pairs or replacement is turned off for this tag.
      if ((trl == null) || (trl.size() == 0) || (trl.isEmpty())
            || (!applyTextReplacement))
         return;

      boolean isSpecialExtract = false; // For InputFieldExtract, CommandLine,
                                        // every element is handled, not only
                                        // protected ones.
      if ((theComponent instanceof InputFieldExtract)
            || (theComponent instanceof CommandLineExtract))
         isSpecialExtract = true;

      int i;
      Vector v_elements = null;
      // Both the main and the alternate element vectors get the same replacements; the BIDI
      // variant handles only the main vector.
      for (int vectorCounter = 0; vectorCounter < 2; vectorCounter++)
      {

         if (vectorCounter == 0)
            v_elements = cep.getComponentElements();
         else
            v_elements = cep.getAlternateComponentElements();

         for (i = 0; i < v_elements.size(); i++)
         {
            ComponentElement ce = (ComponentElement) v_elements.elementAt(i);

            // Only protected elements have their captions replaced; for input and command-line
            // extracts the field description is replaced on every element.
            if (ce.getIsProtected() || isSpecialExtract)
            {
               String str;

               if (isSpecialExtract)
                  str = ce.getFieldDescription();
               else
                  str = ce.getCaptionString();

               boolean flag_changed = false;

               int j;
               for (j = 0; j < trl.size(); j++)
               {
                  TextReplacementPair trp = trl
                        .getPair(j);
                  String key = trp.getFrom();
                  String val = trp.getTo();

                  String key_case, str_case;
                  if (!trp.isCaseSensitive())
                  {
                     key_case = key.toLowerCase();
                     str_case = str.toLowerCase();
                  }
                  else
                  {
                     key_case = key;
                     str_case = str;
                  }

                  // Pairs are applied in list order, each to the result of the previous one, so an
                  // earlier replacement can create or remove a match for a later pair.
                  if (str_case.indexOf(key_case) != -1)
                  {
                     flag_changed = true;
                     StringBuffer sb = new StringBuffer();
                     int len = str.length();
                     for (int k = 0; k < len; k++)
                     {
                        // Replacement scans the original-case string but matches against the
                        // case-folded copy, so text outside matches keeps its case; the position
                        // jumps past the key to avoid overlapping matches. This assumes
                        // lowercasing keeps the length the same, otherwise indexes would drift.
                        if (str_case.startsWith(key_case, k))
                        {
                           sb.append(val);
                           k += key.length() - 1;
                        }
                        else
                        {
                           sb.append(str.charAt(k));
                        }
                     }
                     str = sb.toString();
                  }
               }

               if (flag_changed)
               {
                  if (isSpecialExtract)
                  {
                     ce.setFieldDescription(str);
                  }
                  else
                  {
                     ce.setCaptionString(str);
                     // Caption replacement can change the text length, so the field length is kept
                     // in line with the new caption; field descriptions carry no length.
                     ce.setFieldLength(str.length());
                  }
               }
            }
         }
      }
   }

   /**
    * Replace the String present in a componentElementPool in accordance with
    * the text replacement list (Logic for BIDI Content)
    * 
    * @param ps
    *           The playscreen which has the screen specific details.
    * @param trl
    *           The text replacement list used to figure out how text strings
    *           should be replaced
    * @param cep
    *           The componentElementPool that holds the recognized elements to
    *           be rendered
    * @param theComponent
    *           The component extract
    */
   public void handleTextReplacementBIDI(HostScreen ps,
         TextReplacementList trl, ComponentElementPool cep,
         ComponentExtract theComponent)
   {
      if (trl == null)
         return;
      if (trl.size() == 0)
         return;
      if (trl.isEmpty())
         return;
      if (!applyTextReplacement)
         return;

      boolean isSpecialExtract = false; // For InputFieldExtract, CommandLine,
                                        // every element is handled, not only
                                        // protected ones.
      if ((theComponent instanceof InputFieldExtract)
            || (theComponent instanceof CommandLineExtract))
         isSpecialExtract = true;

      int i;
      Vector v_elements = null;

      v_elements = cep.getComponentElements();

      boolean flag_changed = false;

      // getRuntimertl must be non-null here; it is set from the screen orientation just before
      // this method is called.
      boolean isrtlscreen = cep.getRuntimertl().equals("rtl");

      for (i = 0; i < v_elements.size(); i++)
      {
         ComponentElement ce = (ComponentElement) v_elements.elementAt(i);

         if (ce.getIsProtected() || isSpecialExtract)
         {
            String str;

            if (isSpecialExtract)
               str = ce.getFieldDescription();
            else
               str = ce.getCaptionString();

            // flag_changed is reset for each element but not for each pair, so after any pair
            // matches, later pairs rebuild str even without a match of their own; the element is
            // then written back if the last pair set it.
            flag_changed = false;
            int j;
            for (j = 0; j < trl.size(); j++)
            {
               TextReplacementPair trp = trl.getPair(j);
               String key = trp.getFrom();
               String val = trp.getTo();

               String key_case, str_case;
               if (!trp.isCaseSensitive())
               {
                  key_case = key.toLowerCase();
                  str_case = str.toLowerCase();
               }
               else
               {
                  key_case = key;
                  str_case = str;
               }

               // Replace zero-width spaces with blanks
               char buffer[] = str_case.toCharArray();
               char comparebuffer[] = str_case.toCharArray();
               for (int n = 0; n < buffer.length; n++)
               {
                  if (buffer[n] == (char) 0x200B)
                     buffer[n] = ' ';
                  if (comparebuffer[n] == (char) 0x200B)
                     comparebuffer[n] = ' ';
               }

               // Expansion can change the array length, so str_case is rebuilt from buffer after
               // this point while str keeps its original length.
               buffer = ps.ExpandLamAlef(buffer, buffer.length, !isrtlscreen);
               ps.HandleFEData(buffer);

               ps.HandleFEData(comparebuffer);

               str_case = new String(buffer);

               // The key and value are brought into logical order so they can be compared with the
               // screen text; the reversed copies below serve right-to-left matching.
               key_case = ps.ConvertVisualToLogical(
                     key_case,
                     true,
                     true);

               val = ps.ConvertVisualToLogical(
                     val,
                     true,
                     true,
                     true);

               String key_casereverse = new StringBuffer(key_case).reverse()
                     .toString();
               String valreverse = new StringBuffer(val).reverse().toString();

               // Symmetric characters in the reversed key and value are swapped only for pairs
               // that match right to left: on an RTL screen, or on an LTR screen when reverse
               // matching is allowed.
               if (ps.isSymmetricSwapping()
                     && ((!isrtlscreen && trp.isMatchRTL() && trp
                           .isMatchReverse()) || (isrtlscreen && trp
                           .isMatchRTL())))
               {
                  key_casereverse = cep.symSwap(key_casereverse);
                  valreverse = cep.symSwap(valreverse);
               }

               // This only detects whether a match exists; on an LTR screen forward matches need
               // matchLTR and reversed matches need both matchRTL and matchReverse, and the roles
               // are exchanged on an RTL screen.
               if (!isrtlscreen)
               {
                  if ((trp.isMatchLTR()) && (str_case.indexOf(key_case) != -1))
                     flag_changed = true;

                  if ((trp.isMatchRTL()) && (trp.isMatchReverse())
                        && (str_case.indexOf(key_casereverse) != -1))
                     flag_changed = true;
               }
               else
               {
                  if ((trp.isMatchRTL())
                        && (str_case.indexOf(key_casereverse) != -1))
                     flag_changed = true;

                  if ((trp.isMatchLTR()) && (trp.isMatchReverse())
                        && (str_case.indexOf(key_case) != -1))
                     flag_changed = true;
               }

               if (flag_changed)
               { // there was match, do
                  // replacement
                  StringBuffer sb = new StringBuffer();
                  int len = str.length();
                  int diff = 0;
                  for (int k = 0; k < len; k++)
                  {
                     boolean matched = false;

                     // Matches are tested at k + diff in the lam-alef-expanded buffer, while
                     // characters are copied from str at k; diff is the running number of extra
                     // positions the expansion added before the current point, and it only grows.
                     if (str_case.startsWith(
                           key_case,
                           k + diff)
                           & ((trp.isMatchLTR() & !isrtlscreen) | (trp
                                 .isMatchLTR()
                                 & isrtlscreen & trp.isMatchReverse())))
                     {
                        // Match, replacement
                        sb.append(val);
                        int increment = 0;
                        for (int var = 0; var < key.length(); var++)
                        {
                           // Walks the matched key through both buffers; where the expanded buffer
                           // differs from the unexpanded one, the expansion added a position, so
                           // an extra step is counted. The index k + diff + var must stay inside
                           // buffer, so a key that runs past the end of the expanded text throws
                           // here.
                           if (buffer[k + diff + var] != comparebuffer[k + var
                                 - increment])
                           {
                              var++;
                              increment++;
                           }
                        }
                        diff += increment;
                        // Skips the consumed source characters: for a 4-character key with one
                        // extra expanded position, k advances by 4 - 1 - 1 = 2 here and by 1 more
                        // from the loop, so 3 source characters are consumed for 4 expanded ones.
                        k += key.length() - 1 - increment;
                        matched = true;
                     }
                     else if (str_case.startsWith(
                           key_casereverse,
                           k + diff)
                           & ((trp.isMatchRTL() & isrtlscreen) | (trp
                                 .isMatchRTL()
                                 & !isrtlscreen & trp.isMatchReverse())))
                     {
                        // Match, replacement
                        sb.append(valreverse);
                        int increment = 0;
                        for (int var = 0; var < key.length(); var++)
                        {
                           if (buffer[k + diff + var] != comparebuffer[k + var
                                 - increment])
                           {
                              var++;
                              increment++;
                           }
                        }
                        diff += increment;
                        k += key.length() - 1 - increment;
                        matched = true;
                     }

                     if (!matched)
                        sb.append(str.charAt(k));
                  }
                  str = sb.toString();
               }
            }
            if (flag_changed)
            {
               if (isSpecialExtract)
               {
                  ce.setFieldDescription(str);
               }
               else
               {
                  ce.setCaptionString(str);
                  ce.setFieldLength(str.length());
               }
            }
         }
      }

      return;
   }

   /**
    * Sets the number of the row where the component is located
    * 
    * @param row
    */
   public void setRow(int row)
   {
      this.row = row;
   }

   /**
    * Sets the number of the column where the component is located
    * 
    * @param col
    */
   public void setCol(int col)
   {
      this.col = col;
   }

   /**
    * Sets the end row (indicated by the person using the tag) to support using
    * the component recognizers for subsections of the screen
    * 
    * @param erow
    */
   public void setErow(int erow)
   {
      this.erow = erow;
   }

   /**
    * Sets the end column (indicated by the person using the tag) to support
    * using the component recognizers for subsections of the screen
    * 
    * @param ecol
    */
   public void setEcol(int ecol)
   {
      this.ecol = ecol;
   }

   /**
    * Sets the label name for this component if specified by the user
    * 
    * @param label
    */
   public void setLabel(String label)
   {
      this.label = label;
   }

   /**
    * Sets the component recognizer used in the recognition of the component
    * 
    * @param type
    */
   public void setType(String type)
   {
      this.type = type;
   }

   /**
    * Sets the Widget to be used.
    * 
    * @param widget
    *           Widget
    */
   public void setWidget(String widget)
   {
      this.widget = widget;
   }

   /**
    * Sets the component specific settings
    * 
    * @param componentSettings
    *           The String of properties specific to this component (in the
    *           String format property=value, separated with ;)
    */
   public void setComponentSettings(String componentSettings)
   {
      this.componentSettings = componentSettings;
   }

   /**
    * Sets the Widget-specific settings to be used.
    * 
    * @param widgetSettings
    */
   public void setWidgetSettings(String widgetSettings)
   {
      this.widgetSettings = widgetSettings;
   }

   /**
    * Gets the row number as indicated by the user for the component
    * 
    * @return row
    */
   public int getRow()
   {
      return row;
   }

   /**
    * Gets the column number as indicated by the user for the component
    * 
    * @return col
    */
   public int getCol()
   {
      return col;
   }

   /**
    * Gets the end row number as indicated by the user for the component
    * 
    */
   public int getErow()
   {
      return erow;
   }

   /**
    * Gets the end column number as indicated by the user for the component
    * 
    */
   public int getEcol()
   {
      return ecol;
   }

   /**
    * Gets the current label name for this component
    * 
    */
   public String getLabel()
   {
      return label;
   }

   /**
    * Gets the current component recognizer name
    * 
    */
   public String getType()
   {
      return type;
   }

   /**
    * Gets the Widget to be used.
    * 
    * @return Widget
    */
   public String getWidget()
   {
      return widget;
   }

   /**
    * Set the markup language to be used. Only "xhtml" changes the default.
    *
    * @param markup
    */

   public void setMarkup(String markup)
   {
      // Any value other than xhtml, in any case, leaves the current markup as it was; a null
      // argument throws.
      if (markup.toLowerCase().equals("xhtml"))
         this.markup = markup.toLowerCase();
   }

   /**
    * Get the markup language to be used.
    *
    * @return markup
    */

   public String getMarkup()
   {
      return markup;
   }

   /**
    * Gets the current string of text replacements
    *
    */
   public String getTextReplacement()
   {
      return this.textReplacement;
   }

   /**
    * Sets a string of text replacements to be used for this component
    *
    * @param s
    *           The string containing the text replacements
    */
   public void setTextReplacement(String s)
   {
      textReplacement = s;
   }
   
   /**
    * Gets the current dynamic region name associated with this component
    *
    */
   public String getDynamicRegion()
   {
      return this.dynamicRegion;
   }

   /**
    * Sets the dynamic region name associated with this component.
    *
    * @param s
    *           The name of the dynamic region
    */
   public void setDynamicRegion(String s)
   {
      dynamicRegion = s;
   }
   
   /**
    * Gets whether or not to apply global rendering rules.
    * This value is ignored when using dynamic region.
    *
    */
   public boolean getApplyGlobalRules()
   {
      return this.applyGlobalRules;
   }

   /**
    * Sets whether or not to apply global rendering rules.
    * This value is ignored when using dynamic region.
    *
    * @param b
    *           True applies the rules, false does not.
    */
   public void setApplyGlobalRules(boolean b)
   {
      applyGlobalRules = b;
   }
   
   /**
    * Gets whether or not to apply global text replacement rules.
    *
    */
   public boolean getApplyTextReplacement()
   {
      return this.applyTextReplacement;
   }

   /**
    * Sets whether or not to apply global text replacement rules.
    *
    * @param b
    *           True applies rules, false does not.
    */
   public void setApplyTextReplacement(boolean b)
   {
      this.applyTextReplacement = b;
   }

   /**
    * Gets the current script language in use.
    * 
    * @return script language
    */
   public String getScriptLanguage()
   {
      return scriptLanguage;
   }
   
   /**
    * Sets the script language to use.
    * @param string
    */
   public void setScriptLanguage(String string)
   {
      scriptLanguage = string;
   }
}
