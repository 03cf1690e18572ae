/*
 * Upgrades a version 5 project by editing its application settings, rendering sets, widget
 * registry and transformation JSP files, then hands over to the version 6 migrator it extends.
 * migrate runs the version 5 specific steps first and ends with commonMigrationTasks. That method
 * patches the transformation files and, only when the patching succeeds, calls v6Migration, so the
 * inherited 6, 7.1 and 7.5 shared steps then run in that order. The settings steps load the
 * project Application from the plugin resource loader and compare it with the predefined
 * application. They store it back with putApplication only when something changed.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HATSComponentTag;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.CWRegistry;
import com.ibm.hats.studio.misc.ComponentInfo;
import com.ibm.hats.studio.misc.EncodingStringBuffer;
import com.ibm.hats.studio.misc.WidgetInfo;
import com.ibm.hats.studio.pdext.vct.HatsTagParser;
import com.ibm.hats.studio.preview.PreviewUtilities;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingRule;
import com.ibm.hats.transform.RenderingRuleSet;
import com.ibm.hats.transform.RenderingSet;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 *  Migrates transformations and application settings of a version 5 project 
 *
 */
public class V5TransformationMigrator extends V6TransformationMigrator {
	
	public static final String Copyright = "© Copyright Sample Works 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.fixutility.V5TransformationMigrator";

	public V5TransformationMigrator (HatsProject project) {
		super(project);
	}
	
	/**
	 * Runs only the shared tail of the chain, which is transformation patching and then the
	 * version 6 steps, and skips the registry, settings and subfile steps that migrate performs.
	 */
	public boolean v5Migration (IProgressMonitor monitor) {
		boolean rc = true;
		
		rc = commonMigrationTasks(monitor);
		return rc;
	}
	
	/**
	 * Results are joined with |=, so the method returns true if any step returned true, and every
	 * step runs even when an earlier one returned false. migrateSubfile reports nothing and cannot
	 * affect the result. Settings are migrated before the subfile step and before the
	 * transformation files are patched.
	 */
	public boolean migrate (IProgressMonitor monitor) {
		boolean rc = checkTransformations(monitor);
		rc |= removeLegacyReferencesFromRegistry(monitor);
		rc |= addNewReferencesToRegistry(monitor);
        rc |= migrateNewComponentSettings(monitor);
        migrateSubfile(monitor);
		rc |= commonMigrationTasks(monitor);
		return rc;
	}
	
	/**
	 * Calls this class's updateTransformations, which overrides the inherited one. A false result,
	 * from a failed file write, skips v6Migration entirely, and the result of v6Migration itself
	 * is discarded.
	 */
	private boolean commonMigrationTasks (IProgressMonitor monitor) {
		boolean rc = updateTransformations(monitor);
	
		if (rc) {
			v6Migration(monitor);
		} 
		
		return rc;
	}
    
    /**
     * Returns false only when an exception escapes one of the three phases, and true otherwise,
     * even when nothing changed. All changes are saved once, at the end.
     */
    public boolean migrateNewComponentSettings (IProgressMonitor monitor) {
        boolean rc = true;
        try {
            Application app = HatsPlugin.getDefault().getResourceLoader().getApplication(project.getName(), false, true);
            Application predefinedApp = getPredefinedApplication();
            boolean appChanged = false;
            
            // migrate component settings
            Hashtable classSettings = predefinedApp.getDefaultSettings();
            if (classSettings != null) {
                Enumeration e = classSettings.keys();
                while (e.hasMoreElements()) {
                    String className = (String) e.nextElement();
                    // Only classes whose name contains the transform package string are merged.
                    // For each, the predefined properties are the base and the project's existing
                    // values are copied over them, so project values win and keys new in the
                    // predefined application are added. Example: predefined {alignment=NORMAL,
                    // x=1} with project {alignment=CHAR_BY_CHAR} gives {alignment=CHAR_BY_CHAR,
                    // x=1}.
                    if (className.indexOf("com.ibm.hats.transform") != -1) {
                        Properties newProperties = (Properties) classSettings.get(className);
                        Properties existingProperties = app.getDefaultSettings(className);
                        if (className.equals("com.ibm.hats.transform.widgets.FieldWidget")) {
                            // we need to set the alignment value to either NORMAL, WORD_BY_WORD or CHAR_BY_CHAR
                            // based on the value of characterRendering and verticalSegmentAlignment.  Since
                            // alignment is a new setting, we can not assume that it is set.
                            setAlignmentValue(existingProperties);
                        }
                        // The conversion above runs on the project copy before this merge, so its
                        // computed alignment overrides the predefined default.
                        newProperties.putAll(existingProperties);
                        app.setDefaultSettings(className, newProperties);
                        // Set for every matching class whether or not any value actually differs,
                        // which also causes the rendering-set list below to be saved.
                        appChanged = true;
                    }
                } // while
            }
            
            // migrate new FieldWidget alignment setting to each rendering set
            ArrayList renderingSets = app.getDefaultRenderingSetList();
            if (renderingSets != null) {
                for (int i = 0; i < renderingSets.size(); ++i) {
                    RenderingSet set = (RenderingSet)renderingSets.get(i);
                    RenderingItem fieldItem = null;
                    Iterator j = set.iterator();
                    // The loop does not stop at a match, so when a set holds several FieldWidget
                    // items only the last one found is converted.
                    while (j.hasNext()) {
                        RenderingItem item = (RenderingItem)j.next();
                        if (item.widgetClassName.equals("com.ibm.hats.transform.widgets.FieldWidget"))
                            fieldItem = item;
                    }
                    if (fieldItem != null) {
                        setAlignmentValue(fieldItem.getWidgetSettings());
                        appChanged = true;
                    }
                }
                // appChanged here can come from the class-settings phase as well as from a
                // converted field item.
                if (appChanged) 
                    app.setDefaultRenderingSetList(renderingSets);
            }
            
            // migrate new global rule settings
            RenderingRuleSet globalRules = app.getGlobalRulesSet();
            if (globalRules != null) {
                Iterator i = globalRules.iterator();
                while (i.hasNext()) {
                    RenderingRule globalRule = (RenderingRule)i.next();
                    if (globalRule.getComponentClassName().equals("com.ibm.hats.transform.components.InputFieldByTextPatternComponent")) {
                        Properties componentSettings = globalRule.getComponentSettings();
                        String strLocation = componentSettings.getProperty("location");
                        // Rules with the text-pattern input component get a new flag chosen by
                        // their location. ABOVE or BELOW sets immediatelyNextTo, LEFT or RIGHT
                        // sets enforceImmediacy, and any other location is left unchanged.
                        if (strLocation.equals("ABOVE") || strLocation.equals("BELOW")) {
                            componentSettings.setProperty("immediatelyNextTo", "true");
                            appChanged = true;
                        }
                        if (strLocation.equals("LEFT") || strLocation.equals("RIGHT")) {
                            componentSettings.setProperty("enforceImmediacy", "true");
                            appChanged = true;
                        }
                    }
                }
            }
            
            if (appChanged)
                HatsPlugin.getDefault().getResourceLoader().putApplication(app.getName(), app);
        } catch (Exception ex) {
            // Any failure skips the final putApplication and makes the method return false, even
            // after some settings were already changed in memory.
            ex.printStackTrace();
            rc = false;
        }
        return rc;
    }
    

    /**
     * Converts the two legacy boolean flags into the single alignment key, in place, and
     * overwrites any alignment value already present. characterRendering is checked first, and
     * both old keys are removed afterwards. Example: characterRendering=true with
     * verticalSegmentAlignment=true gives CHAR_BY_CHAR, and only verticalSegmentAlignment=true
     * gives WORD_BY_WORD. Neither flag, or values other than "true", gives NORMAL.
     */
    private void setAlignmentValue(Properties widgetProperties) {
        String alignmentValue = "NORMAL";
        String characterRendering = CommonFunctions.getSettingProperty_String(widgetProperties, "characterRendering", "false");
        String verticalRendering  = CommonFunctions.getSettingProperty_String(widgetProperties, "verticalSegmentAlignment", "false");
        if (characterRendering!=null && characterRendering.equals("true")) 
            alignmentValue = "CHAR_BY_CHAR";
        else if (verticalRendering!=null && verticalRendering.equals("true"))
            alignmentValue = "WORD_BY_WORD";
        widgetProperties.put("alignment", alignmentValue);
        widgetProperties.remove("characterRendering");
        widgetProperties.remove("verticalSegmentAlignment");
    }    
    
    
    /**
     * Runs when the project's default rendering set contains the V5 subfile component. In that
     * case the V5 component and widget are registered, and if no V6 subfile item exists yet the
     * predefined one is inserted just after the V5 item. The application is saved only when that
     * insertion happened.
     */
    public void migrateSubfile (IProgressMonitor monitor) {
   	    RenderingSet set = null;
   	    RenderingItem subfileItem = null;
   	    RenderingItem v6SubfileItem = null;
    	    	
        
        Application app = HatsPlugin.getDefault().getResourceLoader().
        getApplication(project.getName(), null, false, false, true);
        Hashtable renderingSets = app.getDefaultRendering();
        if (renderingSets.size() > 0) {
            set = (RenderingSet) renderingSets.get(app.getDefaultRenderingSetName());
            if (set != null) {
            	Iterator i = set.iterator();
            	while (i.hasNext()) {
            		RenderingItem item = (RenderingItem)i.next();
                	// Both checks run on every item, so if a component appears more than once the
                	// last occurrence is the one kept.
                	if (item.componentClassName.equals("com.ibm.hats.transform.components.SubfileComponent"))
                		subfileItem = item;
                	if (item.componentClassName.equals("com.ibm.hats.transform.components.SubfileComponentV6"))
                		v6SubfileItem = item;
            	}
            }
        }
        
        if (subfileItem != null) {
        	addV5SubfileToRegistry(monitor);
        	if (v6SubfileItem == null) {
        		// The V6 item is inserted right after the V5 item and takes the V5 item's enabled
        		// state. For example, a V5 item at position 2 puts the V6 item at 3 and shifts
        		// later items down. set cannot be null here, because a V5 item was only found
        		// inside it.
        		int index = set.indexOf(subfileItem) + 1;
        		boolean setUpdated = addV6SubfileToDefaultRendering(set, index, subfileItem.isEnabled(), monitor);
            	if (setUpdated) {
                	app.setDefaultRendering(renderingSets);
                	HatsPlugin.getDefault().getResourceLoader().putApplication(project.getName(), app);
            	}
        	}
        }
    }
    
    /**
     * Ensures the registry holds the V5 subfile component and widget, creating each only when it
     * is missing. New entries borrow the display name and image of the matching V6 entries when
     * those exist. The file is written only if something was created, and the method always
     * returns true.
     */
    public boolean addV5SubfileToRegistry (IProgressMonitor monitor) {
    	boolean addComponent = false;
    	
		CWRegistry registry = new CWRegistry(project, true, false, true, false);
		registry.readFile(false);
		
		WidgetInfo subfileWidget = null;
		ComponentInfo subfileComponent = null;
		ComponentInfo ci = registry.getComponentInfo("com.ibm.hats.transform.components.SubfileComponent");
        if (ci == null)
            addComponent = true;
        WidgetInfo wi = (WidgetInfo) registry.getAllWidgets().get("com.ibm.hats.transform.widgets.SubfileWidget");
        if (wi == null) {
        	subfileWidget = new WidgetInfo("com.ibm.hats.transform.widgets.SubfileWidget",
        			"Subfile (V5)", null, false, false, null);
        	// see if there is an existing V6 Subfile widget
	        WidgetInfo v6SubfileWidget = (WidgetInfo) registry.getAllWidgets().get("com.ibm.hats.transform.widgets.SubfileWidgetV6");
	        if (v6SubfileWidget != null) {
	        	subfileWidget.setDisplayName(v6SubfileWidget.getDisplayName());
	        	subfileWidget.setImage(v6SubfileWidget.getImage());
	        }
	        wi = subfileWidget;
        }
        
        // The new component is linked to the existing V5 widget when there is one, and otherwise
        // to the widget just created above.
        if (addComponent) {
        	Vector associatedWidgets = new Vector();
        	associatedWidgets.add(wi);
        	subfileComponent = new ComponentInfo("com.ibm.hats.transform.components.SubfileComponent",
        			"Subfile (V5)", associatedWidgets, null, false, false, false, null);
        	ComponentInfo v6SubfileComponent = registry.getComponentInfo("com.ibm.hats.transform.components.SubfileComponentV6");
	        if (v6SubfileComponent != null) {
	        	subfileComponent.setDisplayName(v6SubfileComponent.getDisplayName());
	        	subfileComponent.setImage(v6SubfileComponent.getImage());
	        }	        
        }
               
        if (subfileWidget != null || subfileComponent != null) {
        	if (subfileWidget != null) {
        		Hashtable widgets = registry.getAllWidgets();
        		widgets.put("com.ibm.hats.transform.widgets.SubfileWidget", subfileWidget);
        	}
        	if (subfileComponent != null) {
        		registry.addComponent(subfileComponent);
        	}
        	registry.writeFile();
        }
        
    	return true;
    }
    
    /**
     * Copies the first SubfileComponentV6 item found in the predefined application's default
     * rendering set into the given set at index, with the given enabled flag. Returns true only
     * when such an item was found and added. The caller's set is changed in place and is not saved
     * here.
     */
    public boolean addV6SubfileToDefaultRendering (RenderingSet set, int index, boolean enabled, IProgressMonitor monitor) {
        boolean setUpdated = false;
        RenderingSet predefinedSet = null;
        RenderingItem v6SubfileItem = null;
        
        Application app = getPredefinedApplication();
        Hashtable renderingSets = app.getDefaultRendering();
        if (renderingSets.size() > 0) {
            predefinedSet = (RenderingSet) renderingSets.get(app.getDefaultRenderingSetName());
            if (predefinedSet != null) {
            	Iterator i = predefinedSet.iterator();
            	while (i.hasNext() && v6SubfileItem == null) {
            		RenderingItem item = (RenderingItem)i.next();
                	if (item.componentClassName.equals("com.ibm.hats.transform.components.SubfileComponentV6"))
                		v6SubfileItem = item;
            	}
            }
            
            if (v6SubfileItem != null) {
            	v6SubfileItem.setEnabled(enabled);
            	set.add(index, v6SubfileItem);
            	setUpdated = true;
            }
        }     	
    	return setUpdated;
    }
    

    /**
     * Patches each transformation file on disk. It adds the VCT styles link before </HEAD> and the
     * OIA tag before </BODY> when they are missing, and converts legacy FieldWidget settings in
     * HATS:Component tags to the alignment key. The loop stops after the first file whose write
     * fails, and that false result is returned. Files that need no change are not rewritten.
     */
    public boolean updateTransformations (IProgressMonitor monitor) {
    	boolean rc = true;
    	String VCTTag = "<HATS:VCTStylesLink/>\n";
    	String OIATag = "<HATS:OIA/>";
	
    	Vector v = StudioFunctions.getTransformations(project);
    	IFolder transformationsFolder = project.getFolder(PathFinder.getTransformationFolder(project));
		if (v != null) {
			for (int i = 0; i < v.size() && rc; ++i) {
				String filename = (String) v.get(i);
				IFile file = transformationsFolder.getFile(filename);
				if (file.exists()) {
					boolean writeFile = false;
					EncodingStringBuffer esb = PreviewUtilities.readFile(file.getLocation().toFile());
					StringBuffer buffer = esb.getBuffer();
					// Tag searches run on an upper-cased copy so that they ignore case. The
					// indexes found there are then used to insert into the original buffer.
					String testStr = buffer.toString().toUpperCase();
					// Check for VCTStylesLink
					int tagIndex = testStr.indexOf("<HATS:VCTSTYLESLINK");
					if (tagIndex == -1) {
						int index = testStr.indexOf("</HEAD>");
						if (index != -1) {
					    	buffer.insert(index, VCTTag);
					    	writeFile = true;
						}
					}
					// The VCT insertion shifts the text that follows it, so the copy is rebuilt
					// before its indexes are used again.
					if (writeFile)
						testStr = buffer.toString().toUpperCase();  // Refresh test string
					// Check for OIATag and insert if not there
					tagIndex = testStr.indexOf("<HATS:OIA");
					// Without a closing body tag, the OIA tag is appended at the very end of the
					// file.
					if (tagIndex == -1) {
				    	writeFile = true;
				    	int index = testStr.indexOf("</BODY>");
				    	if (index != -1)
					    	buffer.insert(index, OIATag);
				    	else 
				    		buffer.append(OIATag);
					}
					
	    		// Check that alignment has been set on all FieldWidgets in the transformations
				int index = buffer.indexOf("<HATS:Component");
				// This scan searches the buffer itself, so it is case-sensitive. Each tag runs
				// from "<HATS:Component" through the next "/>", and the next search starts just
				// past that "/>".
				while (index != -1) {
					int endIndex = buffer.indexOf("/>", index);
					String tag = buffer.substring(index, endIndex + 2);
					HatsTagParser tagParser = new HatsTagParser(tag);
					String widget = tagParser.getKeywordValue("widget");
					String wSettingsStr = tagParser.getKeywordValue("widgetSettings");
					// Short widget names are mapped through the alias table, so both aliases and
					// full class names reach the FieldWidget test.
					if (HATSComponentTag.widgetAliases.containsKey(widget)) 
						widget = (String)HATSComponentTag.widgetAliases.get(widget); // map to full classname
					
					if (widget.equals("com.ibm.hats.transform.widgets.FieldWidget")) { // We found a field widget, check for alignment attribute
						Properties wSettings = CommonFunctions.stringToProperties(wSettingsStr);
						// Tags whose widgetSettings parse to no properties are left as they are.
						if (wSettings.size() > 0) {
							setAlignmentValue(wSettings);
					    	wSettingsStr = CommonFunctions.propertiesToString(wSettings);
					    	tagParser.replaceKeywordValue("widgetSettings", wSettingsStr);
					    	String newTag = tagParser.getBuffer();
							// A changed FieldWidget tag marks the file to be written.
							if (!newTag.equals(tag))
								writeFile = true;
							// The old tag text, including its two-character "/>", is replaced. The
							// new tag's length can differ, which is why the end index is searched
							// again from the same start.
							buffer.replace(index,endIndex+2,newTag); 
							endIndex = buffer.indexOf("/>", index);  // a replace occured, so reset the endIndex
						}
					}
					index = buffer.indexOf("<HATS:Component", endIndex + 2);		
				}
					
				if (writeFile)
					rc = writeFile(file, esb);

				}
			}
		}
		
		return rc;
    }
    

}
