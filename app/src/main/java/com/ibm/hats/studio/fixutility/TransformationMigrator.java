package com.ibm.hats.studio.fixutility;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HATSComponentTag;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioResourceProvider;
import com.ibm.hats.studio.hpMigration.MigrationStatus;
import com.ibm.hats.studio.hpMigration.MigrationStatusReport;
import com.ibm.hats.studio.misc.CWRegistry;
import com.ibm.hats.studio.misc.ComponentInfo;
import com.ibm.hats.studio.misc.EncodingStringBuffer;
import com.ibm.hats.studio.misc.WidgetInfo;
import com.ibm.hats.studio.pdext.vct.HatsTagParser;
import com.ibm.hats.studio.preview.PreviewUtilities;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.widgets.DropdownWidget;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A utility class for migrating legacy transformations to the new syntax.
 * 
 *        <p>
 *        Legacy component and widget class names are mapped to their new names, and
 *        transformations that use the legacy class names are updated using these mappings.
 * 
 */
@SuppressWarnings({ "unchecked" })
public class TransformationMigrator {
  static public final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

  /** Name of this class for logging purposes. */
  public static final String CLASS_NAME = "com.ibm.hats.studio.fixutility.TransformationMigrator";

  // the migration report - a global object
  // which is used to add messages to the
  // report (if present)
  protected MigrationStatusReport migrationReport;

  protected IProject project;
  protected ClassLoader projectClassLoader;
  protected boolean isPortlet;
  protected String backupDirectory;
  protected String transformationBackupDirectory = null;

  /**
   * Constructor to create a TransformationMigrator object.
   * 
   * @param hatsProject
   *          the project containing the transformations to be migrated
   */
  public TransformationMigrator(HatsProject hatsProject) {
    project = hatsProject.getProject();
    isPortlet = hatsProject.isPORTLETProject();
    backupDirectory = hatsProject.backupDirectory;
    // Custom component and widget checks load classes through this loader, so the project's own
    // classes can be found.
    projectClassLoader = StudioFunctions.createProjectClassLoader(project, getClass()
        .getClassLoader());
  }

  // this hashtable contains all the legacy component and widget class names
  // as keys with their new equivalents as values
  public static Hashtable classMappings = new Hashtable();

  // this hashtable contains all the legacy setting names as keys with their
  // new equivalents as values
  public static Hashtable settingNameMappings = new Hashtable();

  // this hashtable contains all the legacy setting values as keys with their
  // new equivalents as values
  public static Hashtable settingValueMappings = new Hashtable();

  // this hashtable contains all the
  // unsupported settings are they are removed
  public static Hashtable unneededSettings = new Hashtable();

  // this hashtable contains all the components which will be
  // replaced with the new defaultRendering tag
  public static Hashtable defaultRenderingMappings = new Hashtable();
  static {

    addClassMapping("com.ibm.hats.component.CommandLineExtract",
        "com.ibm.hats.transform.components.CommandLineComponent");
    addClassMapping("com.ibm.hats.component.DefaultExtract",
        "com.ibm.hats.transform.components.FieldComponent");
    addClassMapping("com.ibm.hats.component.FieldExtract",
        "com.ibm.hats.transform.components.FieldComponent");
    addClassMapping("com.ibm.hats.component.FieldTableExtract",
        "com.ibm.hats.transform.components.FieldTableComponent");
    addClassMapping("com.ibm.hats.component.FunctionKeyExtract",
        "com.ibm.hats.transform.components.FunctionKeyComponent");
    addClassMapping("com.ibm.hats.component.InputFieldExtract",
        "com.ibm.hats.transform.components.InputComponent");
    addClassMapping("com.ibm.hats.component.MenuExtract",
        "com.ibm.hats.transform.components.FunctionKeyComponent");
    addClassMapping("com.ibm.hats.component.SelectionListExtract",
        "com.ibm.hats.transform.components.SelectionListComponent");
    addClassMapping("com.ibm.hats.component.SubfileExtract",
        "com.ibm.hats.transform.components.SubfileComponent");
    addClassMapping("com.ibm.hats.component.TextExtract",
        "com.ibm.hats.transform.components.TextComponent");
    addClassMapping("com.ibm.hats.component.VisualTableExtract",
        "com.ibm.hats.transform.components.VisualTableComponent");
    // GreenScreenExtract maps to itself, which marks tags using it as legacy while keeping the
    // same class name.
    addClassMapping("com.ibm.hats.component.GreenScreenExtract",
        "com.ibm.hats.component.GreenScreenExtract");
    addClassMapping("com.ibm.hats.widget.ButtonTableWidget",
        "com.ibm.hats.transform.widgets.ButtonTableWidget");
    addClassMapping("com.ibm.hats.widget.ButtonWidget",
        "com.ibm.hats.transform.widgets.ButtonWidget");
    addClassMapping("com.ibm.hats.widget.DefaultWidget",
        "com.ibm.hats.transform.widgets.FieldWidget");
    addClassMapping("com.ibm.hats.widget.DropDownListWidget",
        "com.ibm.hats.transform.widgets.SLDropdownWidget");
    addClassMapping("com.ibm.hats.widget.FieldWidget",
        "com.ibm.hats.transform.widgets.FieldWidget");
    addClassMapping("com.ibm.hats.widget.HorizontalBarGraphWidget",
        "com.ibm.hats.transform.widgets.HorizontalBarGraphWidget");
    addClassMapping("com.ibm.hats.widget.LabelWidget",
        "com.ibm.hats.transform.widgets.LabelWidget");
    addClassMapping("com.ibm.hats.widget.LineGraphWidget",
        "com.ibm.hats.transform.widgets.LineGraphWidget");
    addClassMapping("com.ibm.hats.widget.LinkWidget", "com.ibm.hats.transform.widgets.LinkWidget");
    addClassMapping("com.ibm.hats.widget.OptionListWidget",
        "com.ibm.hats.transform.widgets.SLRadioButtonWidget");
    addClassMapping("com.ibm.hats.widget.SubfileWidget",
        "com.ibm.hats.transform.widgets.SubfileWidget");
    addClassMapping("com.ibm.hats.widget.TableWidget",
        "com.ibm.hats.transform.widgets.TableWidget");
    addClassMapping("com.ibm.hats.widget.VerticalBarGraphWidget",
        "com.ibm.hats.transform.widgets.VerticalBarGraphWidget");
    addClassMapping("com.ibm.hats.widget.TextInputWidget",
        "com.ibm.hats.transform.widgets.InputWidget");

  }

  // TextInputWidget names
  public static final String TextInputWidget_CLASSNAME = "com.ibm.hats.widget.TextInputWidget";

  // DefaultExtract names
  public static final String DefaultExtract_CLASSNAME = "com.ibm.hats.component.DefaultExtract";

  // DefaultWidget names
  public static final String DefaultWidget_CLASSNAME = "com.ibm.hats.widget.DefaultWidget";

  // FieldExtract names
  public static final String FieldExtract_CLASSNAME = "com.ibm.hats.component.FieldExtract";

  // TextInputWidget setting names
  public static final String TextInputWidget_PROPERTY_DISPLAY_AS_DROP_DOWN = "displayAsDropDown";

  /**
   * Performs no migration work.
   * 
   * @param monitor
   *          the progress monitor that allows the operation to be stopped
   * @return always true
   */
  public boolean migrate(IProgressMonitor monitor) {
    boolean rc = true;
    // Do nothing
    return rc;
  }

  /**
   * Migrate the transformations used in a project.
   * 
   * @param monitor
   *          the progress monitor that allows the operation to be stopped
   */
  public boolean migrateLegacyTransformations(IProgressMonitor monitor) {
    // Legacy migration is exactly the full pass over all transformations in
    // migrateTransformations.
    boolean rc = true;
    // Migrate all of the transformations using the
    // migrateTransformations method
    rc = migrateTransformations(monitor);
    return rc;
  }

  /**
   * Returns a vector of the names of transformation that may contain legacy information.
   * 
   * @param monitor
   *          the progress monitor that allows the operation to be stopped
   */
  public Vector transformationsWithLegacyInformation(IProgressMonitor monitor) {
    Vector legacyTransformations = new Vector();
    Vector v = StudioFunctions.getTransformations(project);
    IFolder transformationsFolder = project.getFolder(PathFinder.getTransformationFolder(project));
    if (v != null) {
      for (int i = 0; i < v.size(); i++) {
        String filename = (String) v.get(i);
        IFile file = transformationsFolder.getFile(filename);
        // skip missing files and the default transformations
        if (file.exists() && !file.getName().equals("default.jsp") // do not
                                                                   // check
                                                                   // default
                                                                   // transformation
                && !file.getName().equals("default_transformation.jsp")) { // do
                                                                           // not
                                                                           // check
                                                                           // default
                                                                           // transformation
          if (TransformationMigrator.containsLegacyRenderingItem(file, monitor)) {
            legacyTransformations.add(filename);
          }
        }
      }
    }
    return legacyTransformations;
  }

  /**
   * Checks the transformations in a project to determine if they contain legacy tags. If so, the
   * transformations will be migrated.
   * 
   * @param monitor
   *          the progress monitor that allows the operation to be stopped
   * @return true if the transformations were checked and migrated successfully; false if not
   */
  public boolean checkTransformations(IProgressMonitor monitor) {
    boolean rc = true;
    // Check each transformation to see if any of the component tags contain
    // a class that is listed as a key in the classMappings hash table. If yes, then migrate the tag.
    Vector legacyTransformations = transformationsWithLegacyInformation(monitor);

    // The full migration pass runs only if at least one non-default transformation holds a legacy
    // class; otherwise true is returned without writing anything.
    if (!legacyTransformations.isEmpty()) {
      // Migrate only if legacy classes are found
      rc = migrateLegacyTransformations(monitor);
    }
    return rc;
  }

  /**
   * Returns true if a given file is a transformation and contains legacy rendering item tags.
   * <p>
   * This can be used by a utility to scan the transformations to determine if they contain legacy
   * rendering item tags and should be migrated.
   * 
   * @param file
   *          The transformation jsp to be scanned.
   * @return true if the transformation page contains legacy rendering item tags.
   */
  public static boolean containsLegacyRenderingItem(IFile file, IProgressMonitor monitor) {
    EncodingStringBuffer esb = PreviewUtilities.readFile(file.getLocation().toFile());
    return containsLegacyRenderingItem(esb);
  }

  /**
   * Returns true if the contents of a given inputstream contain legacy rendering item tags.
   * 
   * <p>
   * This can be used by a utility to scan an inputstream containing the .jsp contents of a
   * transformations to determine if they contain legacy rendering item tags and should be migrated.
   * <p>
   * 
   */
  public static boolean containsLegacyRenderingItem(InputStream is) {
    EncodingStringBuffer esb = PreviewUtilities.readInputStream(is);
    return containsLegacyRenderingItem(esb);
  }

  // Scans the buffer for HATS:Component tags and returns true on the first one whose component or
  // widget maps to a legacy class name.
  public static boolean containsLegacyRenderingItem(EncodingStringBuffer esb) {
    StringBuffer buffer = esb.getBuffer();

    String testStr = buffer.toString();
    boolean containsLegacy = false;
    int index = testStr.indexOf("<HATS:Component");
    while (index != -1 && !containsLegacy) {
      // A tag with no "/>" after it gives -1, so substring ends at index+1 and the parser sees
      // only "<"; every tag must be self-closing for this scan to work.
      int endIndex = testStr.indexOf("/>", index);
      String tag = testStr.substring(index, endIndex + 2); // Include "/>",
                                                           // which is 2
                                                           // characters in
                                                           // length
      HatsTagParser tagParser = new HatsTagParser(tag);
      String component = tagParser.getKeywordValue("type");
      String widget = tagParser.getKeywordValue("widget");
      // convert class name prefix into fully qualified class names
      if (HATSComponentTag.componentAliases.containsKey(component)) {
        component = (String) HATSComponentTag.componentAliases.get(component);
      }
      if (HATSComponentTag.widgetAliases.containsKey(widget)) {
        widget = (String) HATSComponentTag.widgetAliases.get(widget);
      }
      // A tag counts as legacy when either its component or its widget, after alias expansion, is
      // a key of classMappings; the first hit ends the scan.
      if (classMappings.containsKey(component) || classMappings.containsKey(widget)) {
        containsLegacy = true;
      }
      // The search resumes past the end of the current tag, so a "<HATS:Component" text inside
      // another tag's attribute is never taken as a new tag.
      index = testStr.indexOf("<HATS:Component", endIndex + 2);
    }
    return containsLegacy;
  }

  /**
   * Migrates a transformation to the new syntax.
   * 
   * @param file
   *          the transformation jsp file to be migrated
   * @param monitor
   *          the progress monitor that allows the operation to be stopped
   * @return true if the transformation was migrated; false if not
   */
  public boolean migrateTransformation(IFile file, IProgressMonitor monitor) {
    EncodingStringBuffer esb = PreviewUtilities.readFile(file.getLocation().toFile());
    StringBuffer buffer = esb.getBuffer();
    // The file is written only when at least one tag changed; the return value is false both for
    // no change and for a failed write.
    boolean ret = migrateComponentTags(file.getName(), buffer, monitor);
    if (ret) {
      ret = writeFile(file, esb);
    }
    return ret;
  }

  /**
   * Migrates all of the transformations used in a project.
   * 
   * @param monitor
   *          the progress monitor that allows the operation to be stopped
   */
  public boolean migrateTransformations(IProgressMonitor monitor) {
    Vector v = StudioFunctions.getTransformations(project);
    IFolder transformationsFolder = project.getFolder(PathFinder.getTransformationFolder(project));
    if (v != null) {
      for (int i = 0; i < v.size(); i++) {
        String filename = (String) v.get(i);
        IFile file = transformationsFolder.getFile(filename);
        if (file.exists()) {
          // The result of each migration is ignored, so this method reports true even when a file
          // fails to write.
          migrateTransformation(file, monitor);
        }
      }
    }
    return true;
  }

  // migrate component tags
  private boolean migrateComponentTags(String transformationName, StringBuffer buffer,
      IProgressMonitor monitor) {
    boolean rc = false;

    boolean customComponentPlusLegacy = false;
    boolean customWidgetPlusLegacy = false;
    boolean defaultWidgetWithSettings = false;

    String testStr = buffer.toString();
    int index = testStr.indexOf("<HATS:Component");
    while (index != -1) {
      int endIndex = testStr.indexOf("/>", index);
      String tag = testStr.substring(index, endIndex + 2); // Include "/>",
                                                           // which is 2
                                                           // characters in
                                                           // length
      HatsTagParser tagParser = new HatsTagParser(tag);
      // The four bounds are parsed with Integer.parseInt, so a tag missing row, col, erow or ecol,
      // or holding a non-numeric value, throws and stops migration of the whole file.
      int row = Integer.parseInt(tagParser.getKeywordValue("row"));
      int col = Integer.parseInt(tagParser.getKeywordValue("col"));
      int erow = Integer.parseInt(tagParser.getKeywordValue("erow"));
      int ecol = Integer.parseInt(tagParser.getKeywordValue("ecol"));
      String type = tagParser.getKeywordValue("type");
      String widget = tagParser.getKeywordValue("widget");
      String cSettingsStr = tagParser.getKeywordValue("componentSettings");
      String wSettingsStr = tagParser.getKeywordValue("widgetSettings");

      // check if we are using a component alias
      if (HATSComponentTag.componentAliases.containsKey(type)) {
        type = (String) HATSComponentTag.componentAliases.get(type);
      }
      // check if we are using a widget alias
      if (HATSComponentTag.widgetAliases.containsKey(widget)) {
        widget = (String) HATSComponentTag.widgetAliases.get(widget);
      }

      boolean isCustomComponent = TransformationFunctions.isCustomComponent(type,
          projectClassLoader);
      boolean isCustomWidget = TransformationFunctions.isCustomWidget(widget, projectClassLoader);

      // Mixing a custom class with a legacy one blocks migration of that tag; the flag only
      // records it so a warning is reported once per transformation after the loop.
      if (isCustomComponent && classMappings.containsKey(widget)) {
        customComponentPlusLegacy = true;
      }
      if (isCustomWidget && classMappings.containsKey(type)) {
        customWidgetPlusLegacy = true;
      }

      // do not migrate the component if it or the widget is custom
      String newComponentClassName = null;
      if (classMappings.containsKey(type)) {
        // Both names stay null when either side is custom, which sends the tag to the skip branch
        // below unchanged.
        if (!isCustomComponent && !isCustomWidget) {
          newComponentClassName = (String) classMappings.get(type);
        }
      }

      // do not migrate the widget if it or the component is custom
      String newWidgetClassName = null;
      if (classMappings.containsKey(widget)) {
        if (!isCustomComponent && !isCustomWidget) {
          newWidgetClassName = (String) classMappings.get(widget);
        }
      }

      // oldTag is read from buffer, not testStr, but both hold the same text here because testStr
      // is refreshed after every replacement.
      String oldTag = buffer.substring(index, endIndex + 2);

      // Nothing to migrate for this tag, so the search jumps past it without touching the buffer.
      if (newComponentClassName == null && newWidgetClassName == null) {
        index = testStr.indexOf("<HATS:Component",
            index + oldTag.length());
        continue;
      }

      Properties cSettings = CommonFunctions.stringToProperties(cSettingsStr);
      Properties wSettings = CommonFunctions.stringToProperties(wSettingsStr);
      String newTag = null;
      // If we have a default extract, then change the tag to a defaultRendering tag
      if (type.equals(DefaultExtract_CLASSNAME)) {
        if (!cSettings.isEmpty() || !wSettings.isEmpty()) {
          defaultWidgetWithSettings = true;
        }
        newTag = "<HATS:DefaultRendering" + " row=\"" + row + "\""
            + " col=\"" + col + "\"" + " erow=\"" + erow + "\"" + " ecol=\"" + ecol + "\"" + "/>";
      } // end of check for DefaultExtract

      // A legacy TextInputWidget becomes a field widget, a dropdown widget, or an input widget
      // without its old settings
      if (widget.equals(TextInputWidget_CLASSNAME)) {
        // if legacy component is field extract then use field widget
        if (type.equals(FieldExtract_CLASSNAME)) {
          newWidgetClassName = "com.ibm.hats.transform.widgets.FieldWidget";
          wSettings.clear();
        } else {
          boolean useDropDown = false;
          String value = null;
          // Retrieve value from widget
          value = wSettings.getProperty(TextInputWidget_PROPERTY_DISPLAY_AS_DROP_DOWN);
          if (value != null) {
            wSettings.remove(TextInputWidget_PROPERTY_DISPLAY_AS_DROP_DOWN);
            if (value.equals("true")) {
              useDropDown = true;
            }
          } else {
            // If not yet defined in widget, retrieve value from global settings
            Application app = HatsPlugin.getDefault().getResourceLoader().getApplication(
                project.getName(), null, false, false, false);
            Properties classSettings = app.getDefaultSettings(TextInputWidget_CLASSNAME);
            value = classSettings.getProperty(TextInputWidget_PROPERTY_DISPLAY_AS_DROP_DOWN);
            if (value != null && value.equals("true")) {
              useDropDown = true;
            }
          }
          if (useDropDown) {
            newWidgetClassName = DropdownWidget.CLASS_NAME;
          }
          // else if not converting to dropdown, remove all of widget attributes since they don't
          // correspond to properties of InputWidget
          else {
            // Settings are cleared because InputWidget has none of the legacy TextInputWidget
            // properties; newWidgetClassName keeps the InputWidget value from classMappings.
            wSettings.clear();
          }
        }
      }
      // Create the component tag
      // check if we have changed it to a defaultRendering tag
      if (newTag == null) {
        // get captionSubstitions list
        TextReplacementList textReplacement = null;
        String captionSub = wSettings
            .getProperty("captionSubstitution");
        if (captionSub != null) {
          // remove old wsetting property from widget property set
          wSettings.remove("captionSubstitution");

          // build the replacement list
          textReplacement = new TextReplacementList();
          // The legacy captionSubstitution value is a ";"-separated list; each non-empty entry
          // becomes one case-sensitive, left-to-right TextReplacementPair. For "A=B;;C=D" two
          // pairs are built and the empty middle entry is skipped.
          StringTokenizer st = new StringTokenizer(captionSub, ";");
          String theSubstitution = null;
          while (st.hasMoreElements()) {
            theSubstitution = (String) st.nextElement();
            if (theSubstitution != null && !theSubstitution.equals("")) {
              TextReplacementPair textReplacementPair = new TextReplacementPair(theSubstitution);
              textReplacementPair.setCaseSensitive(true);
              textReplacementPair.setMatchLTR(true);
              textReplacement.addPair(textReplacementPair);
            }
          }

        }
        // A side that was not legacy keeps its current class name.
        RenderingItem ri = new RenderingItem(newComponentClassName != null ? newComponentClassName
            : type, newWidgetClassName != null ? newWidgetClassName : widget, row, col,
            erow, ecol, cSettings, wSettings, textReplacement);
        // create the rendering tag
        newTag = TransformationFunctions.generateComponentTag(ri);
      }

      // rc turns true only when some tag text really changes, so an unchanged file is not
      // rewritten by migrateTransformation.
      if (!newTag.equals(oldTag)) {
        buffer.replace(index, endIndex + 2, newTag);
        rc = true;
      }
      // testStr must be rebuilt after a replace, since the new tag may differ in length and all
      // later offsets shift.
      testStr = buffer.toString();
      // Searching from index plus the new tag's length skips the tag just written, so it is never
      // migrated twice.
      index = testStr.indexOf("<HATS:Component", index + newTag.length());
    }

    if (customComponentPlusLegacy) {
      String message = HatsPlugin.getString("warning_customComponentPlusLegacy", transformationName);
      MaintenanceInstaller.messageHandler.writeMessage(message);
      // migrationReport is used without a null check, so setMigrationReport must be called before
      // any migration that can raise these warnings.
      migrationReport.add(new MigrationStatus(2,
          transformationName, message));
    }
    if (customWidgetPlusLegacy) {
      String message = HatsPlugin.getString("warning_customWidgetPlusLegacy", transformationName);
      MaintenanceInstaller.messageHandler.writeMessage(message);
      migrationReport.add(new MigrationStatus(2,
          transformationName, message));
    }
    if (defaultWidgetWithSettings) {
      String message = HatsPlugin.getString("warning_defaultWidgetWithSettings", transformationName);
      MaintenanceInstaller.messageHandler.writeMessage(message);
      migrationReport.add(new MigrationStatus(2,
          transformationName, message));
    }

    return rc;
  }

  /**
   * Removes legacy class references from the ComponentWidget registry.
   * <p>
   * Once any transformations using the legacy classes are migrated, the legacy class references
   * should be removed from the ComponentWidget registry.
   * 
   * @param monitor
   *          the progress monitor that allows the operation to be stopped
   * @return always false
   */
  public boolean removeLegacyReferencesFromRegistry(IProgressMonitor monitor) {
    boolean ret = false;
    boolean regChanged = false;
    IFile file = project.getFile("ComponentWidget.xml");
    if (file.exists()) {
      try {
        Document doc = StudioResourceProvider
            .getDocumentFromStream(file.getContents());
        NodeList components = doc.getElementsByTagName("component");
        // Removal of components is deferred to itemsToRemove because the NodeList is live;
        // removing an element inside the loop would shift later indexes and skip nodes.
        int count = components.getLength();

        // For each legacy component, remove it from the document
        // along with the widgets associated to this component
        List itemsToRemove = new ArrayList();
        for (int i = 0; i < count; i++) {
          Element e = (Element) components.item(i);
          NodeList associatedWidgetsList = e.getElementsByTagName("widget");
          String className = e.getAttribute("className");
          // A legacy component is removed as a whole with its nested widgets, so only non-legacy
          // components have their nested legacy widgets pruned.
          if (classMappings.containsKey(className)) {
            itemsToRemove.add(e); // mark the component
            // for removal
            regChanged = true;
          } else if (associatedWidgetsList != null && associatedWidgetsList.getLength() > 0) {
            // loop through all widget nodes associated to this
            // component
            for (int j = associatedWidgetsList.getLength() - 1; j >= 0; j--) {
              Element w = (Element) associatedWidgetsList.item(j);
              String widgetClassName = w.getAttribute("className");
              if (classMappings.containsKey(widgetClassName)) {
                Element p = (Element) w.getParentNode();
                // Nested widgets are removed at once; the list is walked backwards so removals
                // from this live widget list do not shift the items still to be examined.
                p.removeChild(w); // remove the legacy widget associated
                // to this component
                regChanged = true;
              }
            }
          }
        } // end of outer for loop

        // now check the widgets
        Element widgetsElement = (Element) doc.getElementsByTagName("widgets").item(0);
        NodeList widgets = widgetsElement.getElementsByTagName("widget");
        count = widgets.getLength();
        for (int i = 0; i < count; i++) {
          Element e = (Element) widgets.item(i);
          String className = e.getAttribute("className");
          if (classMappings.containsKey(className)) {
            itemsToRemove.add(e); // mark the widget for
            // removal
          }
        }

        // now we have checked the entire document, remove all
        // marked elements and write out the changes
        for (int i = 0; i < itemsToRemove.size(); i++) {
          Element e = (Element) itemsToRemove.get(i);
          Element p = (Element) e.getParentNode();
          p.removeChild(e);
        }
        // The registry file is rewritten only when something was marked or removed.
        if (itemsToRemove.size() > 0 || regChanged) {
          file.setContents(ResourceProvider.getStreamFromDocument(doc, true), true, false, null);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    // ret is never set, so callers always get false whatever happened.
    return ret;
  }

  /**
   * Adds new ComponentWidget units to the ComponentWidget registry.
   * 
   * @param monitor
   *          the progress monitor that allows the operation to be stopped
   * @return always true
   */
  public boolean addNewReferencesToRegistry(IProgressMonitor monitor) {
    // get an instance of a complete registry
    CWRegistry reg = new CWRegistry(true, false, true);
    reg.readFile(false);

    // get an instance of the registry for the project
    CWRegistry projReg = new CWRegistry(project, true, false, true, false);
    if (projReg == null) {
      return true;
    }
    projReg.readFile(false);
    Vector projComponents = projReg.getComponents();
    Hashtable projWidgets = projReg.getAllWidgets();

    // determine the registry filters
    CWRegistry.IFilter[] filters = getRegistryFilters(projReg);

    // loop through all the possible components and
    // add it if applicable
    boolean regChanged = false;
    // Every non-legacy component of the full registry missing from the project registry is
    // appended; contains relies on ComponentInfo equality.
    ListIterator i = reg.getComponents().listIterator();
    while (i.hasNext()) {
      ComponentInfo ci = (ComponentInfo) i.next();
      if (!ci.isLegacy() && !projComponents.contains(ci)) {
        projComponents.add(ci);
        regChanged = true;
      }
    }
    // loop through all the widgets and all the
    // components and associate
    // widget to all component if that is the case
    for (Enumeration e = reg.getAllWidgets().keys(); e.hasMoreElements();) {
      String widgetClassName = (String) e.nextElement();
      WidgetInfo wi = (WidgetInfo) (reg.getAllWidgets()).get(widgetClassName);
      // Only widgets absent from the project registry are added, and each is then linked to every
      // project component that the full registry associates it with.
      if (wi != null && !projWidgets.containsKey(wi.getClassName())) {
        projWidgets.put(wi.getClassName(), wi);
        ListIterator i1 = reg.getAllComponents().listIterator();
        while (i1.hasNext()) {
          ComponentInfo latestCompInfo = (ComponentInfo) i1.next();
          ListIterator j = reg.getAssociatedWidgets(latestCompInfo.getClassName()).listIterator();
          while (j.hasNext()) {
            WidgetInfo wif = (WidgetInfo) j.next();
            if (wif.getClassName().equals(wi.getClassName())) {
              // Assumes every component associating this widget in the full registry exists in the
              // project registry, which the loop above ensures for non-legacy components.
              ComponentInfo projectCompInfo = projReg.getComponentInfo(latestCompInfo
                  .getClassName());
              Vector associatedWidget = projectCompInfo.getAssociatedWidgets();
              if (null == associatedWidget) {
                associatedWidget = new Vector();
              }
              if (!(associatedWidget.contains(wif))) {
                associatedWidget.add(wif);
              }
              projectCompInfo.setAssociatedWidgets(associatedWidget);
            }
          }
        }
        regChanged = true;
      }
    }
    if (regChanged) {
      // The filters keep enptui, light pen and subfile entries out of the written file unless the
      // project already had such components.
      projReg.writeFile(filters);
    }
    return true;
  }

  // Returns a filter for each of the enptui, light pen and subfile kinds the registry has no
  // component of, or null when it has all three.
  protected CWRegistry.IFilter[] getRegistryFilters(CWRegistry aRegistry) {
    // add a filter for enptui, light pen and subfile
    // only when the registry has no such components

    // check if we have any _enptui components
    boolean hasEnptui = false;
    boolean hasLightPen = false;
    boolean hasSubfile = false;
    CWRegistry.EnptuiComponentWidgetFilter enptuiFilter = new CWRegistry.EnptuiComponentWidgetFilter();
    CWRegistry.SelectorPenComponentWidgetFilter lightPenFilter = new CWRegistry.SelectorPenComponentWidgetFilter();
    CWRegistry.SubfileComponentWidgetFilter subfileFilter = new CWRegistry.SubfileComponentWidgetFilter();
    Vector components = aRegistry.getComponents();
    ListIterator i = components.listIterator();
    while (i.hasNext()) {
      ComponentInfo ci = (ComponentInfo) i.next();
      // The else-if chain counts a component under the first filter that rejects it only, so one
      // component can set at most one flag.
      if (!enptuiFilter.isComponentAllowed(ci)) {
        hasEnptui = true;
      } else if (!lightPenFilter.isComponentAllowed(ci)) {
        hasLightPen = true;
      } else if (!subfileFilter.isComponentAllowed(ci)) {
        hasSubfile = true;
      }
    }

    ArrayList filters = null;
    if (!hasEnptui || !hasLightPen || !hasSubfile) {
      filters = new ArrayList();
    }
    if (filters != null) {
      if (!hasEnptui) {
        filters.add(enptuiFilter);
      }
      if (!hasLightPen) {
        filters.add(lightPenFilter);
      }
      if (!hasSubfile) {
        filters.add(subfileFilter);
      }
    }
    if (filters != null) {
      return (CWRegistry.IFilter[]) filters
          .toArray(new CWRegistry.IFilter[filters.size()]);
    }
    return null;
  }

  // merge the transform class settings of the predefined application
  // into the project's application, keeping existing values
  public void addNewClassSettings() {
    try {
      Application app = HatsPlugin.getDefault().getResourceLoader().getApplication(
          project.getName(), false, true);
      Application predefinedApp = getPredefinedApplication();
      boolean appChanged = false;

      Properties newProperties;
      Properties existingProperties;
      Hashtable classSettings = predefinedApp.getDefaultSettings();
      if (classSettings != null) {
        for (Enumeration e = classSettings.keys(); e.hasMoreElements(); /* empty */) {
          String className = (String) e.nextElement();
          // check for transform classname in the key
          if (className.indexOf("com.ibm.hats.transform") != -1) { // check full
                                                                   // class
                                                                   // name
            // we have a transform class setting - add it
            newProperties = (Properties) classSettings.get(className);
            existingProperties = app.getDefaultSettings(className);
            // Project values are copied over the predefined ones, so existing settings win and
            // only missing keys are added.
            newProperties.putAll(existingProperties);
            app.setDefaultSettings(className, newProperties);
            appChanged = true;
          }
        }
        if (appChanged) {
          HatsPlugin.getDefault().getResourceLoader().putApplication(app.getName(), app);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  // static : map a legacy class name to a new class name
  // ------
  private static void addClassMapping(String legacyClassName, String newClassName) {
    classMappings.put(legacyClassName, newClassName);
  }

  /**
   * Writes the contents to a file
   * 
   * @param file
   *          the file
   * @param esb
   *          the EncodingStringBuffer containing the content and encoding for the file
   * @return
   *         <ul>
   *         <li>true if file was written successfully
   *         <li>false otherwise
   *         </ul>
   */
  public boolean writeFile(IFile file, EncodingStringBuffer esb) {
    boolean ret = false;
    try {
      StringBuffer buffer = esb.getBuffer();
      String encoding = esb.getEncoding();
      ByteArrayInputStream bais = new ByteArrayInputStream(buffer.toString().getBytes(encoding));
      if (file.exists()) {
        file.setContents(bais, true, true, null);
      } else {
        file.create(bais, true, null);
      }
      ret = true;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return ret;
  }

  protected static Application getPredefinedApplication() {
    File newProjectFolder = new File(HatsPlugin.getInstallLocalDir(), "predefined/projects/new");
    File predefinedHapFile = new File(newProjectFolder + File.separator + "Web Content"
        + File.separator + "WEB-INF" + File.separator + "profiles" + File.separator
        + "application.hap");
    Application app;
    try {
      // Null is returned when the predefined profile is missing or unreadable; addNewClassSettings
      // then fails on predefinedApp and only prints the exception.
      if (!predefinedHapFile.exists()) {
        return null;
      }
      // use the predefined application from the local installation directory
      EncodingStringBuffer esb = PreviewUtilities.readFile(predefinedHapFile);
      StringBuffer contents = esb.getBuffer();
      if (contents == null) {
        return null;
      }
      Document doc = ResourceLoader.convertStringToDocument(contents.toString());
      app = new Application(doc, "", HatsPlugin.getDefault().getResourceLoader(), false, false);
      return app;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  /**
   * Backs up a transformation to the backup directory for the project.
   * <p>
   * The transformation is copied into the transformation folder below the project's backup
   * directory, which is created if it does not exist yet.
   * 
   * @param file
   *          the transformation to be backed up
   */
  protected void backupTransformation(IFile file) {
    // The backup folder path is built and created once per migrator and reused for later files;
    // mkdir creates only the last level, so the backup directory itself must exist.
    if (transformationBackupDirectory == null) {
      transformationBackupDirectory = backupDirectory + File.separator
          + PathFinder.getTransformationFolder(project);
      File backupDir = new File(transformationBackupDirectory);
      if (!backupDir.exists()) {
        backupDir.mkdir();
      }
    }
    CommonFunctions.copyFile(file.getLocation().toOSString(), transformationBackupDirectory
        + File.separator + file.getName());
  }

  // answer of the last migrate transformations question dialog
  static boolean messageAnswer = false;

  public static boolean showMigrateTransformationsMessage() {
    // The dialog must run on the UI thread; syncExec blocks until it closes, so the static field
    // holds this answer when it is read below.
    Display.getDefault().syncExec(new Runnable() {
      public void run() {
        TransformationMigrator.messageAnswer = MessageDialog.openQuestion(Display.getDefault()
            .getActiveShell(), HatsPlugin.getString("Migrate_transformations_message_title"),
            HatsPlugin.getString("Migrate_transformations_message"));
      }
    });
    return messageAnswer;
  }

  /**
   * Set the migration report for this migrator.
   * 
   * @param report
   *          the report instance
   */
  public void setMigrationReport(MigrationStatusReport report) {
    migrationReport = report;
  }
}
