/*
 * Builds a two-pane settings editor: a tree of setting categories on the left and, on the right, a
 * scrolled area whose StackLayout shows one property page at a time. Each tree leaf carries a
 * class name string. Selecting a leaf makes updateSelection build the matching page on the first
 * visit, mostly by loading supplier and composite classes through a project class loader, and then
 * cache it in compositeMap under that name. getClassSettings gathers Properties from the cached
 * pages into classSettings, and setClassSettings pushes a table back into them. The close-tags
 * value is kept in step between the default and advanced rendering settings, and every child page
 * event is relayed to this composite's own listeners. setProject must run before the tree is
 * filled, because it supplies the class loader and the project type the tree depends on.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.common.ICustomPropertySupplier2;
import com.ibm.hats.common.IPropertyValueSupplier;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.rcp.ui.views.ToolBarSettings;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.CWRegistry;
import com.ibm.hats.studio.misc.ComponentInfo;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.studio.misc.WidgetInfo;
import com.ibm.hats.transform.RenderingRuleSet;
import com.ibm.hats.transform.components.Component;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.widgets.Widget;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Listens for selections on its own tree and for property changes on every page it creates, so
 * each page edit reaches this composite before it is passed on.
 */
public class RenderingSettingsComposite extends Composite implements SelectionListener, IPropertyChangeListener {

    public final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.composites.RenderingSettingsComposite";


    /**
     * Single-selection tree. Each leaf's data is a class name string that also serves as the key
     * into compositeMap and classSettings; category nodes carry no data.
     */
    private Tree tree;

    /**
     * Kept so updateSelection can recognise the fixed pages by identity and the select methods can
     * jump to an item. dojoWidgetItem, toolbarItem and dbcsItem stay null when the constructor
     * skips them.
     */
    private TreeItem defaultRenderingItem, advancedRenderingItem, globalRulesItem, textReplacementItem, componentItem,
            widgetItem, dojoWidgetItem, toolbarItem, applicationKeypadItem, hostKeypadItem, dbcsItem, oiaSupportItem;

    /**
     * Right-hand pane. Its layout is stackLayout, and its scrolled content is the page currently
     * shown.
     */
    private HScrolledComposite propertyComposite;

    /**
     * Filled lazily by updateSelection and read by getClassSettings, setClassSettings,
     * validateValues and setProject, so a page that was never opened plays no part in those calls.
     */
    private Hashtable compositeMap; // each property has its composite

    /**
     * Null whenever the empty page is shown, so the next selection fetches or builds its page
     * instead of taking the early return.
     */
    private String currentClass;

    private StackLayout stackLayout;

    /**
     * Maps a class name to its Properties. The advanced rendering page is stored under the
     * transform package key, and the DefaultRenderingEngine entry carries the closeTags value
     * shared by both rendering pages.
     */
    private Hashtable classSettings;

    /**
     * Set by setDefaultRenderingSets; the getters read the rendering sets back from
     * defaultRenderingComposite, not from this field.
     */
    private ArrayList defaultRenderingSetList;

    /**
     * Set by setGlobalRulesSet; getGlobalRulesSet reads from globalRulesComposite instead.
     */
    private RenderingRuleSet globalRulesSet;

    /**
     * Set by setTextReplacementList; getTextReplacementList reads from textReplacementComposite
     * instead.
     */
    private TextReplacementList textReplacementList;

    /**
     * Blank page shown when nothing is selected, when a category node is chosen, or when building
     * a page fails.
     */
    private Composite emptyComposite;

    /**
     * This page and the three below are created eagerly in the constructor and never go through
     * the reflective path in updateSelection.
     */
    private DefaultRenderingComposite defaultRenderingComposite;

    private AdvancedRenderingComposite advancedRenderingComposite;

    private GlobalRulesComposite globalRulesComposite;

    private TextReplacementComposite textReplacementComposite;

    /**
     * Receives every event forwarded by propertyChange.
     */
    private ListenerList propChangeListeners = new ListenerList();

    public static final String PROP_RENDERING = "rendering";

    private IProject project;

    /**
     * Computed in setProject. It decides whether the toolbar item exists, which text-replacement
     * description is shown, and which flags are passed to the keypad and OIA pages.
     */
    private boolean isRcpProject;

    /**
     * Built in setProject over the project, with this class's loader as parent. Every
     * Class.forName here goes through it, so project-defined components, widgets and suppliers
     * resolve.
     */
    private ClassLoader myCL;

    /**
     * Passed to every page and, as an isBidi=true entry, to widgets instantiated for context
     * checks.
     */
    private boolean isBidi;

    private boolean isDBCS=false;

    /**
     * Builds the tree first, then the fixed pages. setProject runs before anything else so that
     * project, isRcpProject and myCL are ready for the registry lookups and getContextDependent
     * calls below. At that point the page fields are still null, so setProject skips its page
     * updates.
     */
    public RenderingSettingsComposite(Composite parent, IProject proj, boolean isBidi, boolean isDBCS) {
        super(parent, SWT.NONE);
        setProject(proj);
		this.isBidi = isBidi;

        GridLayout layout = new GridLayout();
        // Two columns: the tree keeps its natural width and the property pane takes the remaining
        // horizontal space.
        layout.numColumns = 2;
        layout.makeColumnsEqualWidth = false;
        setLayout(layout);

        GridData data = new GridData(GridData.FILL_BOTH);
        setLayoutData(data);

        // tree on the left:
        tree = new Tree(this, SWT.BORDER | SWT.SINGLE);
        tree.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_VERTICAL));
        // default rendering
        defaultRenderingItem = new TreeItem(tree, SWT.NONE);
        defaultRenderingItem.setText(HatsPlugin
                .getString("PROJECT_EDITOR_RENDERING_DEFAULT_RENDERING")); //$NON-NLS-1$
        // The engine class name is the key under which this page's settings live in classSettings.
        defaultRenderingItem.setData("com.ibm.hats.transform.DefaultRenderingEngine"); //$NON-NLS-1$

        // advanced rendering
        advancedRenderingItem = new TreeItem(defaultRenderingItem, SWT.NONE);
        // Created as a child of the default rendering item, so advanced rendering sits under
        // default rendering rather than at the top level.
        advancedRenderingItem.setText(HatsPlugin
                .getString("PROJECT_EDITOR_RENDERING_ADVANCED_RENDERING")); //$NON-NLS-1$
        // getClassSettings and setClassSettings recognise this page by the AdvancedRendering
        // substring in this name and map it to the transform package key.
        advancedRenderingItem.setData("com.ibm.hats.studio.composites.AdvancedRenderingComposite"); //$NON-NLS-1$

        // global rules
        globalRulesItem = new TreeItem(tree, SWT.NONE);
        globalRulesItem.setText(HatsPlugin.getString("PROJECT_EDITOR_RENDERING_GLOBAL_RULES")); //$NON-NLS-1$
        globalRulesItem.setData("com.ibm.hats.transform.GlobalRulesEngine"); //$NON-NLS-1$

        // text replacement
        textReplacementItem = new TreeItem(tree, SWT.NONE);
        textReplacementItem.setText(HatsPlugin.getString("PROJECT_EDITOR_RENDERING_TEXT_REPLACEMENT")); //$NON-NLS-1$
        textReplacementItem.setData(TextReplacementComposite.CLASS_NAME);

        // component item has all components
        // in alpha order & context dependent ones removed
        componentItem = new TreeItem(tree, SWT.NONE);
        componentItem.setText(HatsPlugin.getString("WIDGET_PROPERTIES_COMPONENTS")); //$NON-NLS-1$
        // get the components
        CWRegistry registry = HatsResourceCache.getComponentWidgetRegistry(project);
        StudioContextAttributes contextAttributes = new StudioContextAttributes();
        // Children appear in the order sortVector returns.
        Vector components = CWRegistry.sortVector(registry.getComponents());
        ComponentInfo ci;
        IContextDependent dependent;
        for (int i = 0; i < components.size(); i++) { // need to filter out the ones that are contained in pattern
            // component types.
            ci = (ComponentInfo) components.get(i);
            // Pattern components are skipped outright. Any other component is added when it is not
            // context dependent, when it reports itself allowed, or when getContextDependent
            // returns null because loading or instantiating it failed.
            if (!ci.isPatternComponent()) {
                dependent = getContextDependent(ci.getClassName());
                if (dependent == null || dependent.isAllowed(contextAttributes)) {
                    TreeItem newItem = new TreeItem(componentItem, SWT.NONE);
                    newItem.setText(ci.getDisplayName());
                    newItem.setData(ci.getClassName());
                }
            }
        }

        // Category clicks also reach updateSelection, which then clears the property pane.
        tree.addSelectionListener(this);

        // added for double click to expand
        tree.addMouseListener(new MouseAdapter() {
            public void mouseDoubleClick(MouseEvent e) {
                // Toggles expansion of the item under the pointer; a double click on empty space
                // finds no item and does nothing.
                TreeItem item = tree.getItem(new org.eclipse.swt.graphics.Point(e.x, e.y));
                if (item != null) {
                    item.setExpanded(!item.getExpanded());
                }
            }
        });

        widgetItem = new TreeItem(tree, SWT.NONE);
        widgetItem.setText(HatsPlugin.getString("WIDGET_PROPERTIES_WIDGETS")); //$NON-NLS-1$
        // widget item has all widgets; line and vertical bar graphs are left out
        Vector widgets = CWRegistry.sortVector(registry.getHTMLWidgets());
        WidgetInfo wi;
        TreeItem newItem;
        String wClassName;
        for (int i = 0; i < widgets.size(); i++) {
            wi = (WidgetInfo) widgets.get(i);
            wClassName = wi.getClassName();

            dependent = getContextDependent(wClassName);
            if ((dependent == null || dependent.isAllowed(contextAttributes)) &&
                    !wClassName.equals("com.ibm.hats.transform.widgets.LineGraphWidget") && 
                    !wClassName.equals("com.ibm.hats.transform.widgets.VerticalBarGraphWidget")) {
                {
                    newItem = new TreeItem(widgetItem, SWT.NONE);
                    newItem.setData(wi.getClassName());
                    // combine horizontal/line/vertical into graph widgets node
                    if (wClassName.equals("com.ibm.hats.transform.widgets.HorizontalBarGraphWidget")) {
                        newItem.setText(HatsPlugin.getString("WIDGET_PROPERTIES_GRAPH_WIDGETS")); //$NON-NLS-1$

                    }
                    else {
                        newItem.setText(wi.getDisplayName());
                    }
                }
            }
        }

        // The Dojo node appears only when the project has the Dojo facet. Its widgets are filtered
        // by context alone, with no graph exclusions.
        if (StudioFunctions.isDojoFacetInstalled(project)) {
            dojoWidgetItem = new TreeItem(tree, SWT.NONE);
            dojoWidgetItem.setText(HatsPlugin.getString("WIDGET_PROPERTIES_WIDGETS") + " (Dojo)"); //$NON-NLS-1$ //$NON-NLS-2$

            widgets = CWRegistry.sortVector(registry.getDojoWidgets());
            for (int i = 0; i < widgets.size(); i++) {
                wi = (WidgetInfo) widgets.get(i);
                wClassName = wi.getClassName();

                dependent = getContextDependent(wClassName);
                if ((dependent == null || dependent.isAllowed(contextAttributes))) {
                    newItem = new TreeItem(dojoWidgetItem, SWT.NONE);
                    newItem.setData(wi.getClassName());
                    newItem.setText(wi.getDisplayName());
                }
            }
        }


        // isRcpProject is already known here because setProject ran at the start of the
        // constructor.
        if (isRcpProject) // toolbar item for RCP
        {
            toolbarItem = new TreeItem(tree, SWT.NONE);
            toolbarItem.setText(HatsPlugin.getString("PROJECT_EDITOR_TOOLBAR")); //$NON-NLS-1$
            toolbarItem.setData(ToolBarSettings.class.getName());
        }

        // application keypad settings
        applicationKeypadItem = new TreeItem(tree, SWT.NONE);
        applicationKeypadItem.setText(HatsPlugin.getString("WIDGET_PROPERTIES_APP_KEYPAD")); //$NON-NLS-1$
        // Keypad item data are tag class names, which updateSelection instantiates as property
        // suppliers.
        applicationKeypadItem.setData("com.ibm.hats.common.ApplicationKeypadTag"); //$NON-NLS-1$

        // host keypad settings
        hostKeypadItem = new TreeItem(tree, SWT.NONE);
        hostKeypadItem.setText(HatsPlugin.getString("WIDGET_PROPERTIES_HOST_KEYPAD")); //$NON-NLS-1$
        hostKeypadItem.setData("com.ibm.hats.common.HostKeypadTag"); //$NON-NLS-1$
        
        // DBCS settings
        if(isDBCS){
        	// Added only when the isDBCS constructor argument is true.
        	dbcsItem = new TreeItem(tree, SWT.NONE);
        	dbcsItem.setText(HatsPlugin.getString("PROJECT_EDITOR_DBCS")); //$NON-NLS-1$
            dbcsItem.setData("com.ibm.hats.common.DBCSSettings"); //$NON-NLS-1$
        }
        
        // OIA support settings
        oiaSupportItem = new TreeItem(tree, SWT.NONE);
        oiaSupportItem.setText(HatsPlugin.getString("WIDGET_PROPERTIES_OIA_SUPPORT")); //$NON-NLS-1$
        // updateSelection appends Tag to this name to load the supplier class. The name without
        // Tag stays the key in compositeMap and classSettings.
        oiaSupportItem.setData("com.ibm.hats.common.OIA"); //$NON-NLS-1$

        compositeMap = new Hashtable();

        currentClass = null;

        // Create the property page container.
        stackLayout = new StackLayout();

        // set the dynamic page view
        propertyComposite = new HScrolledComposite(this, SWT.H_SCROLL | SWT.V_SCROLL);
        // StackLayout shows only topControl, while HScrolledComposite scrolls whichever composite
        // is set as its content. updateSelection keeps both pointing at the same page.
        propertyComposite.setLayout(stackLayout);
        propertyComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_VERTICAL | GridData.FILL_HORIZONTAL));

        // Placeholder content, so the scrolled composite has something to hold before the first
        // page is chosen.
        Composite temp = new Composite(propertyComposite, SWT.NONE);
        propertyComposite.setContent(temp);

        // Scrolls a focused control into view when focus moves inside a long page.
        propertyComposite.setShowFocusedControl(true);

        // Set the dynamic properties views
        emptyComposite = new Composite(propertyComposite, SWT.NONE);
        
        // Pages are children of propertyComposite so the stack layout can swap them. This
        // composite listens to each one so their events are relayed.
        defaultRenderingComposite = new DefaultRenderingComposite(propertyComposite, project, isBidi);
        defaultRenderingComposite.addPropertyChangeListener(this);

        advancedRenderingComposite = new AdvancedRenderingComposite(propertyComposite, 0, true, isBidi);
        advancedRenderingComposite.addPropertyChangeListener(this);

        globalRulesComposite = new GlobalRulesComposite(propertyComposite, project, isBidi, null, HatsPlugin
                .getString("PROJECT_EDITOR_RENDERING_GLOBAL_RULES_TEXT")); //$NON-NLS-1$
        globalRulesComposite.addPropertyChangeListener(this);

        // The description text differs between plug-in (RCP) projects and web projects.
        textReplacementComposite = new TextReplacementComposite(propertyComposite, project, isBidi, null, isRcpProject ? HatsPlugin
                .getString("PROJECT_EDITOR_RENDERING_TEXT_REPLACEMENT_TEXT_RC") : HatsPlugin //$NON-NLS-1$
                .getString("PROJECT_EDITOR_RENDERING_TEXT_REPLACEMENT_TEXT_WEB")); //$NON-NLS-1$
        textReplacementComposite.addPropertyChangeListener(this);

        // get the bg color from the parent
        this.setBackground(parent.getBackground());


    }

    /**
     * Returns an instance that can be asked whether a class is allowed in a context, or null when
     * the class does not implement IContextDependent. Components and widgets are created through
     * their own factory methods with myCL, and widgets get an isBidi=true setting when isBidi is
     * set. Any other class needs an accessible no-argument constructor. Any exception, such as a
     * missing class, is printed and yields null, which the constructor treats the same as not
     * context dependent.
     */
    public IContextDependent getContextDependent(String className) {
        IContextDependent supplier;
        try {
            if (!(IContextDependent.class.isAssignableFrom(Class.forName(className, true, myCL)))) {
                return null;
            }
            Class c = Class.forName(className, true, myCL);
            if (Component.class.isAssignableFrom(c)) {
                supplier = (IContextDependent) Component.newInstance(className, myCL, null);
            }
            else if (Widget.class.isAssignableFrom(c)) {
                Properties widgetSettings = null;
                if (isBidi) {
                    widgetSettings = new Properties();
                    widgetSettings.put("isBidi", "true"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                supplier = (IContextDependent) Widget.newInstance(className, myCL, null, widgetSettings);
            }
            else {
                supplier = (IContextDependent) c.newInstance();
            }
            return supplier;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // the color on all composites is not updated when parent color is changed,
    // so update it
    public void setBackground(Color c) {
        // The fixed pages are children of propertyComposite, not of this composite, so the loop
        // over direct children does not reach them and they are set one by one below.
        super.setBackground(c);
        Control[] controls = this.getChildren();
        for (int i = 0; i < controls.length; i++) {
            if (controls[i] instanceof Composite) {
                controls[i].setBackground(c);
            }
        }
        emptyComposite.setBackground(c);
        defaultRenderingComposite.setBackground(c);
        advancedRenderingComposite.setBackground(c);
        globalRulesComposite.setBackground(c);
        textReplacementComposite.setBackground(c);
    }

    /**
     * Only events whose source is the tree are handled.
     */
    public void widgetSelected(SelectionEvent event) {
        // clicking on the tree
        if (event.getSource() == tree) {
            updateSelection();
        }
    }

    /**
     * Shows the page for the selected tree item. A leaf's page is built on the first visit and
     * cached in compositeMap, and later visits reuse it. Category nodes and failures end with the
     * empty page. Before switching, the outgoing page is disabled, and the fixed pages also drop
     * their mnemonics, so only the visible page stays enabled.
     */
    private void updateSelection() {
        // Cleared first as a marker: if no branch below picks a page, the check at the end shows
        // emptyComposite.
        stackLayout.topControl = null;

        if (tree.getSelectionCount() != 0) {
            TreeItem[] items = tree.getSelection();

            // trying to change the widget page.
            if (items[0].getData() instanceof String) {
                // Leaf items carry a String; category nodes carry none and go to the else branch.
                String className = (String) items[0].getData();
                // Only the OIA item loads its class under a name that differs from its key; every
                // other key is the class name itself.
                String tagName = className.equals("com.ibm.hats.common.OIA") ? className + "Tag" : className; //$NON-NLS-1$ //$NON-NLS-2$

                // if old and new class are the same return
                if (currentClass != null) {
                    // Selecting the item already shown keeps its page and returns without relayout
                    // or a focus change.
                    if (className != null && currentClass.equals(className)) {
                        stackLayout.topControl = (Control) compositeMap.get(className);
                        return;
                    }
                }

                // No cached page exists yet, so one is built and cached below; the cached branch
                // further down only switches to an existing page.
                if (compositeMap.get(className) == null) {
                    try {
                        Composite composite = null;

                        // special case for default rendering - no interface/class
                        if (items[0] == defaultRenderingItem) {
                            composite = defaultRenderingComposite;
                        }
                        else if (items[0] == advancedRenderingItem) {
                            composite = advancedRenderingComposite;
                            // Before the advanced page is shown, it receives the current rendering
                            // set list from the default page, and the closeTags value from the
                            // DefaultRenderingEngine entry is copied into the transform package
                            // settings. Example: with DefaultRenderingEngine {closeTags=true} and
                            // no transform entry, the advanced page receives a new Properties
                            // holding only closeTags=true. When a transform entry exists, that
                            // stored Properties object itself gains the closeTags value.
                            advancedRenderingComposite.setRenderingSetList(defaultRenderingComposite.getRenderingSetList(),
                                    defaultRenderingComposite.getDefaultRenderingSetName());
                            // pass on the close tags setting - not part
                            // of the rendering engine
                            if (this.classSettings != null) {
                                Properties p = (Properties) this.classSettings.get("com.ibm.hats.transform");
                                if (p == null)
                                    p = new Properties();

                                Properties p2 = (Properties) this.classSettings.get("com.ibm.hats.transform.DefaultRenderingEngine");

                                if (p2 != null && p2.containsKey("closeTags"))
                                    p.setProperty("closeTags", p2.getProperty("closeTags"));

                                advancedRenderingComposite.setProperties(p);
                            }
                        }
                        else if (items[0] == globalRulesItem) {
                            composite = globalRulesComposite;
                        }
                        else if (items[0] == textReplacementItem) {
                            composite = textReplacementComposite;
                        }
                        else {
                            // create the custom property object

                            // Get class object from class name.
                            Class c = Class.forName(tagName, true, myCL);

                            // Create an instance of property class.
                            Constructor[] cConst = c.getDeclaredConstructors();
                            // Generic path: the supplier class is loaded through myCL, and its
                            // first declared constructor is called with one null per parameter, so
                            // a two-argument constructor is invoked as (null, null). A class that
                            // is not an ICustomPropertySupplier fails the cast below and lands in
                            // the outer catch, leaving the empty page.
                            int numArgs = cConst[0].getParameterTypes().length;
                            Object[] args = new Object[numArgs];
                            for (int i = 0; i < numArgs; i++)
                                args[i] = null;
                            ICustomPropertySupplier propertySupplier = (ICustomPropertySupplier) cConst[0].newInstance(args);

                            Properties p = null;
                            if (this.classSettings != null) // look for it in
                            // existing collection
                            {
                                // Saved settings are looked up by the item's key, so OIA settings
                                // are found under the name without Tag.
                                p = (Properties) classSettings.get(className);
                            }
                            // if don't find it use default values if this page
                            // was never opened
                            if (p == null) {
                                // With no saved settings, the page starts from defaults. For a
                                // supplier with two property pages, p = combine(combine(empty,
                                // defaults of page 0), defaults of page 1).
                                p = new Properties();
                                for (int i = 0; i < propertySupplier.getPropertyPageCount(); i++) {
                                    p = CommonFunctions.combineProperties(p, propertySupplier.getDefaultValues(i));
                                }
                            }

                            // get a page from supplier CustomComposite
                            Class valueSupplierClass = null;
                            // An ICustomPropertySupplier2 names its composite class, which is
                            // loaded through myCL; otherwise the supplier returns a Class
                            // directly. Any exception, such as an unknown name, leaves null, and a
                            // dynamic page is built instead.
                            try {
                            	// Prefer the composite class name when the supplier provides one,
                            	// otherwise use getCustomComposite()
                                if (propertySupplier instanceof ICustomPropertySupplier2) { 
                                	valueSupplierClass = Class.forName(((ICustomPropertySupplier2) propertySupplier).getCustomCompositeName(), true, myCL);
                                } else { 
                                valueSupplierClass = propertySupplier.getCustomComposite();
                                }
                            }
                            catch (Exception e) {
                                valueSupplierClass = null;
                            }
                            // build dynamic properties page if:
                            if (valueSupplierClass == null) // no custom
                            // composite is
                            // defined
                            {
                                // With no custom composite, a DynamicPropertiesComposite is built
                                // from the supplier's own page descriptions and the settings in p.
                                composite = new DynamicPropertiesComposite(propertyComposite, propertySupplier, p, 1);
                            }
                            else // custom composite is not null
                            {

                                // invoke the custom composite checking for 2
                                // possible constructors:
                                // (propertyComposite, int) or
                                // (propertyComposite, ICustomPropertySupplier,
                                // Properties)
                                Class[] paramTypes = null;
                                Constructor constructor = null;
                                Object[] params = null;

                                // keypad and OIA composites are created directly, passing isRcpProject;
                                // other custom composites are created through their constructors
                                try {
                                    // Keypad and OIA pages are created directly, with flags
                                    // derived from the project type. Comparing names rather than
                                    // Class objects also matches a class of the same name obtained
                                    // through myCL.
                                    if (valueSupplierClass.getName().equals(HostKeypadComposite.class.getName())) {
                                        composite = new HostKeypadComposite(propertyComposite, SWT.NULL, true, isRcpProject);
                                    }
                                    else if (valueSupplierClass.getName().equals(ApplicationKeypadComposite.class.getName())) {
                                        // Web projects pass true for the three flags and RCP
                                        // projects pass false. The last argument reports whether
                                        // the project is a JSR portlet project.
                                        composite = new ApplicationKeypadComposite(propertyComposite, SWT.NULL, !isRcpProject,
                                                !isRcpProject, !isRcpProject, isBidi, J2eeUtils.isJsrPortletProject(project));
                                    }
                                    else if (valueSupplierClass.getName().equals(OIASupportComposite.class.getName())) {
                                        // The OIA page also receives this composite, unlike the
                                        // other pages.
                                        composite = new OIASupportComposite(this, propertyComposite, SWT.NULL, !isRcpProject, isBidi);
                                    }
                                    else if (valueSupplierClass
                                            .equals(GraphSettingsComposite.class)) {
                                        // do nothing
                                    }
                                    else {
                                        if (valueSupplierClass
                                                .equals(SubfileSettingsCompositeV6.class)) {
                                            // Subfile and table pages get an
                                            // inComponentRenderingSetting=true marker in p before
                                            // construction. p may be the Properties object held in
                                            // classSettings, which then changes too.
                                            p.put("inComponentRenderingSetting", "true");
                                        }
                                        if (valueSupplierClass
                                                .equals(TableSettingsComposite.class)) {
                                            p.put("inComponentRenderingSetting", "true");
                                        }
                                        // The Composite class is resolved through myCL.
                                        // getConstructor matches only a public constructor with
                                        // exactly these parameter types.
                                        paramTypes = new Class[]{Class.forName("org.eclipse.swt.widgets.Composite", true, myCL),
                                                ICustomPropertySupplier.class, Properties.class};

                                        constructor = valueSupplierClass.getConstructor(paramTypes);
                                        params = new Object[]{propertyComposite, propertySupplier, p};

                                        // try constructor with
                                        // (propertyComposite,propertySupplier,Properties)
                                        composite = (BasePropertiesComposite) constructor.newInstance(params);
                                    }
                                }
                                catch (Exception ex) {
                                }

                                // Reached when the three-argument path was skipped, as for
                                // GraphSettingsComposite, or when it threw. Failures above are
                                // swallowed, so this second constructor shape is tried next, with
                                // SWT.NONE as style.
                                if (composite == null) {
                                    // try constructor with (propertyComposite, int)
                                    try {
                                        paramTypes = new Class[]{Class.forName("org.eclipse.swt.widgets.Composite", true, myCL),
                                        		Integer.TYPE};
                                        constructor = valueSupplierClass.getConstructor(paramTypes);
                                        params = new Object[]{propertyComposite, new Integer(SWT.NONE)};

                                        composite = (BasePropertiesComposite) constructor.newInstance(params);
                                    }
                                    catch (Exception ex) {
                                    }
                                }

                                // Both constructor shapes failed, so a dynamic page is built
                                // without initial settings; p is still applied by setProperties
                                // just below.
                                if (composite == null) {
                                    // fall thru, everything failed so create a dynamic composite instead
                                    composite = new DynamicPropertiesComposite(propertyComposite, propertySupplier, null, 1);
                                }
                            }

                            // Set the project, if custom composite.
                            ((BasePropertiesComposite)composite).setProject(project);
                            
                            // Every page reaching this point must be both an
                            // IPropertyValueSupplier and a BasePropertiesComposite. Otherwise the
                            // cast throws and the outer catch leaves the empty page shown.
                            IPropertyValueSupplier valueSupplier = (IPropertyValueSupplier) composite;
                            // set the properties
                            valueSupplier.setProperties(p);

                            // add the property change listener
                            ((BasePropertiesComposite) composite).addPropertyChangeListener(this);

                        }

                        // Set up the rest of the property page container.
                        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

                        // topControl is set before layout so the stack shows the new page. The
                        // page is then cached under className, the key used by later visits and by
                        // the settings methods.
                        stackLayout.topControl = composite;
                        propertyComposite.layout();

                        // put new page into the map with key =
                        // className
                        compositeMap.put(className, composite);

                        // -1 is SWT.DEFAULT for both hints, so the page is sized to its preferred
                        // size and the scrolled pane can compute its scroll range.
                        Point pt = composite.computeSize(-1, -1);
                        composite.setSize(pt);

                        // disable the mnemonics on the existing window and
                        // make this one the current one
                        Composite old = (Composite) propertyComposite.getContent();
                        // The outgoing page is disabled, and for the fixed pages mnemonics are
                        // also turned off. Leaving the default rendering page pushes its possibly
                        // edited rendering set list into the advanced page.
                        if (old != null) {
                            old.setEnabled(false);
                            if (old == textReplacementComposite) {
                                textReplacementComposite.disableMnemonics();
                            }
                            else if (old == globalRulesComposite) {
                                globalRulesComposite.disableMnemonics();
                            }
                            else if (old == defaultRenderingComposite) {
                                defaultRenderingComposite.disableMnemonics();
                                advancedRenderingComposite.setRenderingSetList(defaultRenderingComposite.getRenderingSetList(),
                                        defaultRenderingComposite.getDefaultRenderingSetName());
                            }
                            else if (old == advancedRenderingComposite) {
                                advancedRenderingComposite.disableMnemonics();
                            }
                        }
                        // Content is switched only after the old content has been read above.
                        propertyComposite.setContent(composite);
                        composite.setFocus();

                        // replace current class
                        currentClass = className;
                    }
                    catch (Exception e) {
                        // Any failure while building leaves topControl null, so the empty page is
                        // shown at the end and nothing is cached; a later click tries again.
                        System.out.println("Exception in widget select: " + e);
                        e.printStackTrace();
                    }
                }
                // page already exists => show it.
                else {
                    Composite composite = (Composite) compositeMap.get(className);
                    // A cached page may have been disabled when it was last left, so it is enabled
                    // again before being shown.
                    composite.setEnabled(true);

                    stackLayout.topControl = composite;
                    propertyComposite.layout();

                    Point pt = composite.computeSize(-1, -1);
                    composite.setSize(pt);

                    // disable the mnemonics on the existing window and make
                    // this one the current one
                    Composite old = (Composite) propertyComposite.getContent();
                    // Same switch as in the build branch, except that currentClass is updated
                    // before the old page is handled.
                    propertyComposite.setContent(composite);
                    currentClass = className;
                    if (old != null) {
                        old.setEnabled(false);
                        if (old == textReplacementComposite) {
                            textReplacementComposite.disableMnemonics();
                        }
                        else if (old == globalRulesComposite) {
                            globalRulesComposite.disableMnemonics();
                        }
                        else if (old == defaultRenderingComposite) {
                            defaultRenderingComposite.disableMnemonics();
                            advancedRenderingComposite.setRenderingSetList(defaultRenderingComposite.getRenderingSetList(),
                                    defaultRenderingComposite.getDefaultRenderingSetName());
                        }
                        else if (old == advancedRenderingComposite) {
                            advancedRenderingComposite.disableMnemonics();
                        }
                    }
                    composite.setFocus();
                }
            }
            // selected item has no class name (a category node)
            else {

                // A category node shows no page: the outgoing page is disabled here, and the tail
                // shows the empty page.
                Composite old = (Composite) propertyComposite.getContent();
                if (old != null) {
                    old.setEnabled(false);
                    if (old == textReplacementComposite) {
                        textReplacementComposite.disableMnemonics();
                    }
                    else if (old == globalRulesComposite) {
                        globalRulesComposite.disableMnemonics();
                    }
                    else if (old == defaultRenderingComposite) {
                        defaultRenderingComposite.disableMnemonics();
                    }
                    else if (old == advancedRenderingComposite) {
                        advancedRenderingComposite.disableMnemonics();
                    }
                }
            }
        }

        // Reached after a category click, a failure, or with no selection. currentClass is reset,
        // so reselecting the previous leaf takes the cached branch rather than the early return.
        if (stackLayout.topControl == null) {
            stackLayout.topControl = emptyComposite;
            propertyComposite.layout();
            propertyComposite.setContent(emptyComposite);
            currentClass = null;
        }
    }

    /**
     * Default selection needs no handling here; double-click expansion is done by the mouse
     * listener.
     */
    public void widgetDefaultSelected(SelectionEvent event) {}

    // Adds a property change listener
    public void addPropertyChangeListener(IPropertyChangeListener l) {
        propChangeListeners.add(l);
    }

    // Removes a property change listener
    public void removePropertyChangeListener(IPropertyChangeListener l) {
        propChangeListeners.remove(l);
    }

    // Fires a property change event to all registered listeners.
    private void firePropertyChangeEvent(PropertyChangeEvent e) {
        // Each registered listener receives the same event object, in the order getListeners
        // returns them.
        Object[] array = propChangeListeners.getListeners();

        for (int i = 0; i < array.length; i++) {
            ((IPropertyChangeListener) array[i]).propertyChange(e);
        }
    }

    // splits a background image path into bgroot and file name
    public Properties graphSettingFilter(Properties props) {
        // set bgroot with a file separator at the end.
        // inside image folder name
        if (props != null) {
            // Splits a background image path into a folder (bgroot) and a file name, in place, and
            // returns the same object; null stays null. Example with separator "/":
            // backgroundImage "img/bg.gif" gives bgroot "img/" and backgroundImage "bg.gif". A
            // bare file name keeps its value, and bgroot defaults to project folder + separator +
            // image folder + separator, but only if bgroot is missing or empty. A missing or empty
            // backgroundImage leaves props unchanged.
            String bgrootT = StudioFunctions.getProjectFolder(project) + File.separator + PathFinder.getImageFolder(project)
                    + File.separator;
            // if background image is set and the bgroot is not set then set
            // bgroot
            if (props.getProperty("backgroundImage") != null && !props.getProperty("backgroundImage").equals("")) {
                String bgimage = props.getProperty("backgroundImage");
                int i = bgimage.lastIndexOf(File.separator);
                // bg file contains both path and filename
                if (i != -1) {
                    String bgimagepath = bgimage.substring(0, i + 1);
                    String bgimagefile = bgimage.substring(i + 1);
                    props.put("bgroot", bgimagepath);
                    props.put("backgroundImage", bgimagefile);
                }
                else {
                    // bgroot not set then set it
                    if (props.get("bgroot") == null || props.getProperty("bgroot").equals(""))
                        props.put("bgroot", bgrootT);
                }
            }

        }
        return props;
    }


    // get the current settings from each composite and return them
    public Hashtable getClassSettings() {
        // Returns the classSettings object itself, created if absent, after overwriting its
        // entries with the current values of every cached page that is an IPropertyValueSupplier.
        // Entries for pages never opened keep whatever setClassSettings stored. Example: an
        // advanced page {closeTags=true, x=1} yields transform {x=1} and a fresh
        // DefaultRenderingEngine {closeTags=true}.
        if (classSettings == null) {
            classSettings = new Hashtable();
        }
        if (compositeMap != null) {
            Enumeration e = compositeMap.keys();
            while (e.hasMoreElements()) {
                String className = (String) e.nextElement();
                Composite composite = (Composite) compositeMap.get(className);
                if (composite instanceof IPropertyValueSupplier) {
                    IPropertyValueSupplier supplier = (IPropertyValueSupplier) composite;
                    Properties p = null;
                    p = supplier.getProperties();
                    // Matches the graph widgets node, whose key is the horizontal bar graph class
                    // name.
                    if (className.indexOf("Graph") != -1)
                        p = graphSettingFilter(p);

                    // special case for advanced rendering since it ends up
                    // in 2 engines and the close tag is part of default
                    // rendering
                    if (className.indexOf("AdvancedRendering") != -1) {
                        String closeTag = p.getProperty("closeTags");
                        if (closeTag != null && !closeTag.equals("")) {
                            Properties p2 = new Properties();
                            p2.put("closeTags", closeTag);
                            classSettings.put("com.ibm.hats.transform.DefaultRenderingEngine", p2);

                            // remove it since we set it for default
                            // rendering too
                            p.remove("closeTags");
                        }
                        // The key is renamed after the closeTags move, so the advanced page's
                        // remaining settings are stored under the transform package key.
                        className = "com.ibm.hats.transform";
                    }

                    classSettings.put(className, p);
                }
                // catering for default rendering
                else if (className.equals("com.ibm.hats.transform.DefaultRenderingEngine")) {

                }

            }
        }

        return classSettings;
    }

    // push the close tag setting of default rendering into the advanced rendering page
    public void updateCloseTag() {
        // Pushes the DefaultRenderingEngine closeTags value into the advanced page. An absent
        // entry or key gives false, and Boolean.valueOf makes only "true", in any letter case,
        // true. Does nothing while classSettings is null.
        if (this.classSettings != null) {
            Properties p = (Properties) this.classSettings.get("com.ibm.hats.transform");

            // get close tag setting from main page and push in
            Properties p2 = (Properties) this.classSettings.get("com.ibm.hats.transform.DefaultRenderingEngine");
            Boolean closeTags = new Boolean(false);
            if (p2 != null && p2.containsKey("closeTags")) {
                String value = p2.getProperty("closeTags");
                closeTags = Boolean.valueOf(value);
            }
            advancedRenderingComposite.setCloseTag(closeTags);
        }

    }

    // when this is called update all composites
    public void setClassSettings(Hashtable newSettings) {
        // Keeps the given table itself, so later getClassSettings calls write into it. Each cached
        // page whose key is present receives its Properties, with the advanced page reading the
        // transform package key. After the default rendering or advanced page is updated,
        // updateCloseTag resyncs the advanced page's close-tag control. Generic pages not yet
        // built read classSettings when first opened.
        classSettings = newSettings;
        if (compositeMap != null) {
            Enumeration e = compositeMap.keys();
            while (e.hasMoreElements()) {
                String className = (String) e.nextElement();
                String settingsKey = className.indexOf("AdvancedRendering") != -1 ? "com.ibm.hats.transform" : className; //$NON-NLS-1$ //$NON-NLS-2$
                if (classSettings.containsKey(settingsKey)) {
                    if (compositeMap.get(className) instanceof IPropertyValueSupplier) {
                        IPropertyValueSupplier supplier = (IPropertyValueSupplier) compositeMap.get(className);
                        supplier.setProperties((Properties) classSettings.get(settingsKey));
                    }
                    // special case for default rendering - which is part of
                    // advancedrendering, and holds its close tag setting
                    if (className.equals("com.ibm.hats.transform.DefaultRenderingEngine") || !settingsKey.equals(className))
                        updateCloseTag();
                }
            }
        }
    }


    // listens to the child composites and forwards their events
    public void propertyChange(PropertyChangeEvent event) {
        // if the close tag in advanced rendering changed, sync default
        // rendering's close tag with it
        if (classSettings != null) {
            // if its the advanced rendering composite
            // then synch up close tag setting
            if (event.getSource() == advancedRenderingComposite) {
                // advanced rendering
                if (event.getProperty() == "closeTags") {
                    // A closeTags change on the advanced page is mirrored into the
                    // DefaultRenderingEngine entry, which is created if absent, so classSettings
                    // holds the new value before the next getClassSettings call. Nothing is
                    // mirrored while classSettings is null, but the event is forwarded either way.
                    Properties p = (Properties) this.classSettings.get("com.ibm.hats.transform.DefaultRenderingEngine");
                    if (p == null) {
                        p = new Properties();
                        this.classSettings.put("com.ibm.hats.transform.DefaultRenderingEngine", p);

                    }
                    // if there, set it
                    p.setProperty("closeTags", event.getNewValue().toString());
                }
            }

        }

        // forward on to my listeners
        firePropertyChangeEvent(event);
    }


    /**
     * Gives the same result as getRenderingSetList.
     */
    public ArrayList getdefaultRenderingSetList() {
        return defaultRenderingComposite.getRenderingSetList();
    }


    public ArrayList getRenderingSetList() {
        return defaultRenderingComposite.getRenderingSetList();
    }

    public String getSelectedRenderingSetName() {
        return defaultRenderingComposite.getSelectedRenderingSetName();
    }

    public String getDefaultRenderingSetName() {
        return defaultRenderingComposite.getDefaultRenderingSetName();
    }

    /**
     * Rendering sets as currently held by the default rendering page.
     */
    public Hashtable getDefaultRenderingSets() {
        return defaultRenderingComposite.getRenderingSets();
    }

    /**
     * Read from the page, so edits made there are included.
     */
    public RenderingRuleSet getGlobalRulesSet() {
        return globalRulesComposite.getGlobalRulesSet();

    }


    public void setDefaultRenderingSets(ArrayList a, String defaultSetName) {
        defaultRenderingSetList = a;

        // The advanced page receives the list too, so it is current even though it was built in
        // the constructor.
        defaultRenderingComposite.setRenderingSetList(a, defaultSetName);

        // need to update page if you click on it!
        advancedRenderingComposite.setRenderingSetList(a, defaultSetName);
    }

    public void setGlobalRulesSet(RenderingRuleSet set) {
        globalRulesSet = set;
        globalRulesComposite.setGlobalRulesSet(set);
    }

    public void setTextReplacementList(TextReplacementList trl) {

        textReplacementList = trl;
        textReplacementComposite.setTextReplacementList(trl);
    }

    /**
     * Read from the page, so edits made there are included.
     */
    public TextReplacementList getTextReplacementList() {
        return textReplacementComposite.getTextReplacementList();
    }

    /**
     * Programmatic setSelection sends no SWT selection event, so each select method calls
     * updateSelection itself.
     */
    public void selectDefaultRendering() {
        tree.setSelection(new TreeItem[]{defaultRenderingItem});
        updateSelection();
    }

    public void selectGlobalRules() {
        tree.setSelection(new TreeItem[]{globalRulesItem});
        updateSelection();
    }

    public void selectApplicationKeypad() {
        tree.setSelection(new TreeItem[]{applicationKeypadItem});
        updateSelection();
    }

    public void selectHostKeypad() {
        tree.setSelection(new TreeItem[]{hostKeypadItem});
        updateSelection();
    }

    public void selectTextReplacement() {
        tree.setSelection(new TreeItem[]{textReplacementItem});
        updateSelection();
    }

    public void selectDBCS() {
        tree.setSelection(new TreeItem[]{dbcsItem});
        updateSelection();
    }

    public void selectOIASupport() {
        tree.setSelection(new TreeItem[]{oiaSupportItem});
        updateSelection();
    }

    /**
     * Returns an empty string array if OK or an array of error messages if not.
     */
    public String[] validateValues() {
        // Pages are checked in compositeMap enumeration order, and the first one with messages
        // wins; pages never opened are not validated. Only component and widget leaves are
        // searched when a failing page must be brought to the front; for other pages the messages
        // are returned and the selection stays. Example: if one cached component page reports a
        // single error, its item is selected and that one-message array is returned.
        List items = new ArrayList();
        TreeItem[] tis = componentItem.getItems();
        for (int i = 0; i < tis.length; i++) {
            items.add(tis[i]);
        }
        tis = widgetItem.getItems();
        for (int i = 0; i < tis.length; i++) {
            items.add(tis[i]);
        }

        Enumeration e = compositeMap.keys();
        while (e.hasMoreElements()) {
            Object key = e.nextElement();
            Composite composite = (Composite) compositeMap.get(key);
            if (composite instanceof BasePropertiesComposite) {
                BasePropertiesComposite bpComposite = (BasePropertiesComposite) composite;
                String[] msgs = bpComposite.validateValues();
                if (msgs != null && msgs.length > 0) {
                    // Re-enabled because pages are disabled when they are left.
                    bpComposite.setEnabled(true);

                    // bring this tab to the front
                    for (Iterator iter = items.iterator(); iter.hasNext();) {
                        TreeItem element = (TreeItem) iter.next();
                        // Item data and map keys are both class names, so equals finds the item
                        // that built this page.
                        if (element.getData().equals(key)) {
                            tree.setSelection(new TreeItem[]{element});
                            updateSelection();
                            break;
                        }
                    }
                    return msgs;
                }
            }
        }

        return new String[0];
    }

    /**
     * Called first by the constructor, while compositeMap and every page field are still null;
     * later calls recompute isRcpProject and myCL and pass the project to existing pages. The tree
     * and cached pages are not rebuilt, so they reflect the project type and class loader in
     * effect when they were created.
     */
    public void setProject(IProject project) {
        this.project = project;
        // Is it an RCP (pure java) project?
        isRcpProject = StudioFunctions.isHatsPluginProject(project);

        // Construct the class loader.
        myCL = StudioFunctions.createProjectClassLoader(project, getClass().getClassLoader());

        // Also set the project in any already instantiated property
        // composites.
        if (compositeMap != null) {
            // Only cached pages that are BasePropertiesComposite receive the project.
            Enumeration e = compositeMap.elements();
            while (e.hasMoreElements()) {
                Object o = e.nextElement();
                if (o instanceof BasePropertiesComposite) {
                    ((BasePropertiesComposite) o).setProject(project);
                }
            }
        }

        // Set in certain non-property composites.
        if (defaultRenderingComposite != null) {
            defaultRenderingComposite.setProject(project);
        }
        if (globalRulesComposite != null) {
            globalRulesComposite.setProject(project);
        }
        if (textReplacementComposite != null) {
            textReplacementComposite.setProject(project);
        }
    }

    public IProject getProject() {
        return project;
    }
}
