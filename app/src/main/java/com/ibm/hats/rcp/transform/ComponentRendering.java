package com.ibm.hats.rcp.transform;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ComponentTagConstants;
import com.ibm.hats.common.ScreenAggregate;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.rcp.transform.widgets.AbstractSwtSubfileWidget;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.misc.DefaultControlStyleProvider;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.rcp.ui.transformations.RcpTransformationFragment;
import com.ibm.hats.transform.BaseTransformationFunctions;
import com.ibm.hats.transform.IRenderingRulesEngine;
import com.ibm.hats.transform.ITextReplacementFilter;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class ComponentRendering extends AbstractRenderingComposite implements
        ComponentTagConstants {
    private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013.";

    protected BlockScreenRegion region;

    protected String component;

    protected String widget;

    protected java.util.Properties componentSettings;

    protected java.util.Properties widgetSettings;

    protected String textReplacements;

    protected boolean applyTextReplacement;

    protected boolean applyGlobalRules;

    protected String alternate;

    protected String alternateRenderingSet;

    protected String dynamicRegionName;

    protected String componentIdentifier;
    
    
    protected String BIDIOpposite=null;
    public static final String PROPERTY_BIDI_OPPOSITE = "BIDIOpposite";

    /**
     * The one-column layout has no margins or spacing, so the drawn widget fills this composite
     * exactly. Both replacement and global rules start enabled.
     */
    public ComponentRendering(Composite parent, int style) {
        super(parent, style);
        GridLayout layout = new GridLayout(1, true);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.verticalSpacing = 0;
        layout.horizontalSpacing = 0;
        setLayout(layout);

        GridData data = new GridData();
        setLayoutData(data);
        this.applyTextReplacement = true;
        this.applyGlobalRules = true;
    }
    
    public String getAlternate() {
        return alternate;
    }
    /**
     * @return the bIDIOpposite
     */
    public String getBIDIOpposite() {
		return BIDIOpposite;
	}

	public void setAlternate(String newAlternate) {
        // Every setter below follows one pattern: a pending render stays pending even when this
        // value is unchanged, and the render runs at once only when auto-render is on or at design
        // time.
        boolean changed = hasChanged(alternate, newAlternate);
        alternate = newAlternate;
        needsRendered = needsRendered || changed;
        if ((getAutoRender() || isDesignTime()) && needsRendered()) {
            render();
        }
    }
	public void setBIDIOpposite(String newBIDIOpposite) {
        boolean changed = hasChanged(BIDIOpposite, newBIDIOpposite);
        BIDIOpposite = newBIDIOpposite;
        needsRendered = needsRendered || changed;
        if ((getAutoRender() || isDesignTime()) && needsRendered()) {
            render();
        }
    }


    public String getAlternateRenderingSet() {
        return alternateRenderingSet;
    }

    public void setAlternateRenderingSet(String newAlternateRenderingSet) {
        boolean changed = hasChanged(alternateRenderingSet, newAlternateRenderingSet);
        alternateRenderingSet = newAlternateRenderingSet;
        needsRendered = needsRendered || changed;
        if ((getAutoRender() || isDesignTime()) && needsRendered()) {
            render();
        }
    }

    public boolean isApplyGlobalRules() {
        return applyGlobalRules;
    }

    public void setApplyGlobalRules(boolean newApplyGlobalRules) {
        // Primitive flags are compared directly; object values go through hasChanged.
        boolean changed = this.applyGlobalRules != newApplyGlobalRules;
        applyGlobalRules = newApplyGlobalRules;
        needsRendered = needsRendered || changed;
        if ((getAutoRender() || isDesignTime()) && needsRendered()) {
            render();
        }
    }

    public boolean isApplyTextReplacement() {
        return applyTextReplacement;
    }

    public void setApplyTextReplacement(boolean newApplyTextReplacement) {
        boolean changed = applyTextReplacement != newApplyTextReplacement;
        applyTextReplacement = newApplyTextReplacement;
        needsRendered = needsRendered || changed;
        if ((getAutoRender() || isDesignTime()) && needsRendered()) {
            render();
        }
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String newComponent) {
        boolean changed = hasChanged(component, newComponent);
        component = newComponent;
        needsRendered = needsRendered || changed;
        if ((getAutoRender() || isDesignTime()) && needsRendered()) {
            render();
        }
    }

    public java.util.Properties getComponentSettings() {
        return componentSettings;
    }

    public void setComponentSettings(java.util.Properties newComponentSettings) {
        boolean changed = hasChanged(componentSettings, newComponentSettings);
        componentSettings = newComponentSettings;
        needsRendered = needsRendered || changed;
        if ((getAutoRender() || isDesignTime()) && needsRendered()) {
            render();
        }
    }

    public BlockScreenRegion getScreenRegion() {
        return region;
    }

    public void setRegion(BlockScreenRegion newRegion) {
        boolean changed = hasChanged(region, newRegion);
        region = newRegion;
        needsRendered = needsRendered || changed;
        if ((getAutoRender() || isDesignTime()) && needsRendered()) {
            render();
        }
    }

    public String getTextReplacementList() {
        return textReplacements;
    }

    public void setTextReplacementList(String newTextReplacements) {
        boolean changed = hasChanged(textReplacements, newTextReplacements);
        textReplacements = newTextReplacements;
        needsRendered = needsRendered || changed;
        if ((getAutoRender() || isDesignTime()) && needsRendered()) {
            render();
        }
    }

    public String getWidget() {
        return widget;
    }

    public void setWidget(String newWidget) {
        boolean changed = hasChanged(widget, newWidget);
        widget = newWidget;
        needsRendered = needsRendered || changed;
        if ((getAutoRender() || isDesignTime()) && needsRendered()) {
            render();
        }
    }

    public java.util.Properties getWidgetSettings() {
        return widgetSettings;
    }

    public void setWidgetSettings(java.util.Properties newWidgetSettings) {
        boolean changed = hasChanged(widgetSettings, newWidgetSettings);
        widgetSettings = newWidgetSettings;
        needsRendered = needsRendered || changed;
        if ((getAutoRender() || isDesignTime()) && needsRendered()) {
            render();
        }
    }

    public String getComponentIdentifier() {
        return componentIdentifier;
    }

    public void setComponentIdentifier(String newComponentIdentifier) {
        boolean changed = hasChanged(componentIdentifier, newComponentIdentifier);
        componentIdentifier = newComponentIdentifier;
        needsRendered = needsRendered || changed;
        if ((getAutoRender() || isDesignTime()) && needsRendered()) {
            render();
        }
    }

    public void render() {
        // At design time attributes arrive one by one through the setters, so rendering waits
        // until canRender() reports all required values present. At runtime render proceeds
        // without that check.
        if (isDesignTime()) {
            // Don't do anything while we are still waiting for all the
            // required attributes to be set
            if (!canRender()) {
                return;
            }

            // clear previously drawn widget(s)
            clearContents();
        }

        try {
            java.util.Properties biditransformSettings=new java.util.Properties();
            // The context attributes are cloned because the keys put below belong to this render
            // only and must not leak into the shared attributes.
            ContextAttributes attrs = (ContextAttributes) contextAttributes.clone();
            attrs.put("componentClassName", component);
            attrs.put("widgetClassName", widget);
            attrs.setApplyRenderingRules(isApplyGlobalRules());
            // This is considered to be a normal component rendering, not a
            // default rendering.
            attrs.setIsInDefaultRendering(false);

            java.util.Properties newComponentSettings = new java.util.Properties();
            java.util.Properties newWidgetSettings = new java.util.Properties();

            Application app = null;

            // This code retrieves application specific default component and
            // widget settings and uses them as the base for the new component
            // and widget settings.
            if (attrs != null) {
                app = (Application) attrs.get("application");
                if (app != null) {
                	
                    if( hostScreen != null && hostScreen.isBidi()){
                    	
                    	Hashtable hashtemp=app.getDefaultSettings();
                    	if (hashtemp != null){
                    		// If the map has no "com.ibm.hats.transform" entry, this yields null
                    		// and the BIDIOpposite fallback below is skipped.
                    		biditransformSettings = (java.util.Properties) hashtemp.get("com.ibm.hats.transform");
                    	}
                    	// BIDI changes
                    	if(biditransformSettings != null && (BIDIOpposite==null ||  BIDIOpposite.equals("")))
                    	{
                    		// get opposite bidi from application settings..
                    		BIDIOpposite=biditransformSettings.getProperty(PROPERTY_BIDI_OPPOSITE);
                    	}
                    }
                    // Application defaults go in first so that the settings set on this rendering,
                    // added next, override them key by key.
                    newComponentSettings.putAll(app.getDefaultSettings(getComponent()));
                    newWidgetSettings.putAll(app.getDefaultSettings(getWidget()));
                }
            }

            if (getComponentSettings() != null) {
                newComponentSettings.putAll(getComponentSettings());
            }

            if (getWidgetSettings() != null) {
                newWidgetSettings.putAll(getWidgetSettings());
            }

            /* Load the template file and set up the ControlStyleProvider and FormToolkitProvider if we are at design time*/
            RcpTemplate rcpTemplate = null;
            if (this.isDesignTime() && (app != null)) {
            	
                rcpTemplate = RcpUiUtils.loadTemplate(app.getTemplate(), attrs.getClassLoader());
                if(rcpTemplate == null) {
                    /* No template could be loaded, so use the default style provider */
                    attrs.put("controlStyleProvider", DefaultControlStyleProvider.getInstance());
                } else {
                    attrs.put("controlStyleProvider", rcpTemplate);
                    attrs.put("colorMapper", rcpTemplate.getColorMapper());
                    attrs.put("formToolkitProvider", rcpTemplate);
                }
            }
            
            // Attempt to get pre-rendered elements first. If we have elements, use them.
            // If we don't, try to get elements using a component identifier.
            ComponentElement[] componentElements = null;
            if (getParent() instanceof RcpTransformationFragment) {
                ComponentElement[][] preRenderedElements = ((RcpTransformationFragment) getParent()).getPreRenderedComponentElements();
                if (preRenderedElements != null) {
                    List children = RcpUiUtils.getAllDescendentsByType(getParent(), ComponentRendering.class);
                    if (children != null) {
                        // The position of this rendering among all ComponentRendering descendants
                        // of the fragment selects its row of pre-rendered elements, so adding,
                        // removing or reordering sibling renderings changes which row each one
                        // uses. An index past the array end leaves the elements null and falls
                        // through to the identifier lookup.
                        int index = children.indexOf(this);
                        if (index >= 0 && index < preRenderedElements.length) {
                            componentElements = preRenderedElements[index];
                        }
                    }
                }
            }

            if ((componentElements == null) && (componentIdentifier != null) && (!componentIdentifier.trim().equals("")) //$NON-NLS-1$
                    && transformInfo != null) {
                ScreenAggregate sa = transformInfo.getCombinedScreen(componentIdentifier);
                if (sa != null) {
                    componentElements = sa.getCombinedElements();
                    attrs.put("inScreenCombination", Boolean.TRUE);

                    // are there any rendering rules we should be using?
                    IRenderingRulesEngine rre = sa.getRenderingRulesEngine();
                    if (rre != null) {
                        attrs.setRenderingRulesEngine(rre);
                    }
                }
                if (componentElements == null) {
                    // An empty array, not null, marks that the screen-combination path was taken,
                    // so the recognition steps below that test for null are skipped and the
                    // alternate handling runs instead.
                    componentElements = new ComponentElement[0];
                }
            }
            
            
            // This branch needs componentElements still null, but the identifier block above
            // always leaves a non-null array whenever its own conditions hold, which are the same
            // identifier and transformInfo conditions repeated here.
            if(hostScreen != null && hostScreen.isBidi() && (componentElements == null) && (componentIdentifier != null) && (!componentIdentifier.trim().equals("")) //$NON-NLS-1$
                    && transformInfo != null 
                    && BIDIOpposite != null && newWidgetSettings!=null && newComponentSettings!=null && BIDIOpposite.equalsIgnoreCase("true") ){
            	// This is to fix the case of use of component only of the screen with applying bidi opposite.. 	
            	  boolean widgetSetFlag=newWidgetSettings.containsKey("dir");
                  boolean componentSetFlag=newComponentSettings.containsKey("dir");
                  // component/opposite dir is not set in widget setting by user.. 
				if (!widgetSetFlag && !componentSetFlag) {
					//applying bidi opposite..
					String strDirection="1";// RTL by default
					newWidgetSettings.put("dir",strDirection);
					newComponentSettings.put("dir", strDirection);
					// Recognition is retried only when neither the widget nor the component
					// settings already carry "dir", so a value the user set is never overwritten.
					// Both maps get the same value so that the drawn widget matches the recognized
					// elements.
					componentElements = BaseTransformationFunctions.doComponentRecognition(getComponent(), attrs.getClassLoader(), hostScreen, region,newComponentSettings,  attrs);
				}

            }
            // Figure out alternate and alternate rendering set
            String tempAlternate = alternate;
            String tempAlternateRenderingSet = alternateRenderingSet;
            java.util.Hashtable classSettings = null;
            java.util.Properties transformSettings = null;
            if (transformInfo != null) {
                classSettings = transformInfo.getClassProperties();
                transformSettings = (java.util.Properties) transformInfo.getClassProperties().get(
                        "com.ibm.hats.transform");
            } else if (app != null) {
                classSettings = app.getDefaultSettings();
                transformSettings = app
                        .getDefaultSettings("com.ibm.hats.transform");
            }

            // Alternate values set on this rendering take precedence. An empty string counts as
            // unset and falls back to the transform settings.
            if (transformSettings != null) {
                // fall back to the transform settings when not set on this rendering
                if (tempAlternate == null || tempAlternate.equals("")) { //$NON-NLS-1$
                    tempAlternate = transformSettings
                            .getProperty("alternate");
                }
                if (tempAlternateRenderingSet == null || tempAlternateRenderingSet.equals("")) { //$NON-NLS-1$
                    tempAlternateRenderingSet = transformSettings
                            .getProperty("alternateRenderingSet");
                }
            }

            if (componentElements == null) {
            	// no elements from fragment pre-processing and none
                // from going out to the screen.  Attempt to recognize
                // the component from the screen element.
                componentElements = BaseTransformationFunctions.doComponentRecognition(getComponent(), attrs.getClassLoader(), hostScreen, region,newComponentSettings,  attrs);
                
            }
            
            // This runs after plain recognition, so the forced "dir" retry happens only when
            // recognition returned null on a bidi screen with BIDIOpposite set to "true", compared
            // without regard to case.
            if (hostScreen != null && hostScreen.isBidi() && componentElements == null &&  BIDIOpposite != null && newWidgetSettings!=null && newComponentSettings!=null && BIDIOpposite.equalsIgnoreCase("true") ){
            	// This is to fix the component only of the screen with applying bidi opposite.. 	
            	  boolean widgetSetFlag=newWidgetSettings.containsKey("dir");
                  boolean componentSetFlag=newComponentSettings.containsKey("dir");
                  // component/opposite dir is not set in widget setting by user.. 
				if (!widgetSetFlag && !componentSetFlag) {
					//applying bidi opposite..
					String strDirection="1";// RTL by default to apply opposite.
					newWidgetSettings.put("dir",strDirection);
					newComponentSettings.put("dir", strDirection);
					componentElements = BaseTransformationFunctions.doComponentRecognition(getComponent(), attrs.getClassLoader(), hostScreen, region,newComponentSettings,  attrs);
				}
            }
            if (newWidgetSettings.containsKey("dirText") && ((String)newWidgetSettings.get("dirText")).equals("1")){
            	// for RTL and enforce register text..
            	attrs.put("dirText", "1");
            }
            
            if (isApplyTextReplacement()) {
                TextReplacementEngine tre = getTextReplacementEngine();
                if (tre != null) {
                    // The SWT filter is set on every render before the elements are processed.
                    tre.setTextReplacementFilters(new ITextReplacementFilter[]{SwtTextReplacementFilter.getInstance()});
                    tre.processComponentElements(componentElements, attrs);

                    // If we are rendering a subfile widget, then we need to set
                    // the text replacement list in the context attributes so
                    // that the subfile widget can do further text replacements.
                    if (AbstractSwtSubfileWidget.isSwtSubfileWidget(getWidget())) {
                        attrs.put("textReplacementsForSwtSubfile",
                                tre.getTextReplacementList());
                    }
                }
            }

            // Only a non-empty element array is drawn. An empty or null result goes to the
            // alternate path, and when no alternate resolves, nothing is drawn.
            if ((componentElements != null) && (componentElements.length > 0)) {
                SwtTransformationFunctions.drawWidget(this, getWidget(), attrs.getClassLoader(),
                        componentElements, newWidgetSettings, attrs);
            } else if (tempAlternate != null) {
                // The alternate name is compared without regard to case, so "default" and
                // "Default" both select default rendering.
                if (tempAlternate.toUpperCase().equals("DEFAULT")) { //$NON-NLS-1$
                    // If there were no elements found from doComponentRecognition
                    // then render the region using default rendering instead of
                    // failing
                    String ars = tempAlternateRenderingSet;

                    // When no alternateRenderingSet is set for this rendering, determine
                    // which alternate rendering set to use in this scenario via the application default rendering.
                    if (ars == null || ars.trim().equals("")) { //$NON-NLS-1$
                        java.util.Properties p = (java.util.Properties) classSettings
                                .get("com.ibm.hats.transform.DefaultRendering");
                        if (p != null) {
                            ars = p
                                    .getProperty("applicationDefaultRenderingSetName");
                        }
                    }
                    if (ars == null) {
                        // If we can not find this property set default to main.
                        ars = "main"; //$NON-NLS-1$
                    }

                    RenderingSet rs = null;
                    if (transformInfo != null)
                        rs = (RenderingSet) transformInfo.getDefaultRendering().get(ars);
                    else
                        rs = app.getDefaultRenderingSet(ars);

                    if (rs != null) {
                        // clone it so we don't affect the original
                        rs = (RenderingSet) rs.clone();

                        // The flag is put into the same cloned attrs handed to the
                        // DefaultRendering, so that rendering sees itself as in default rendering
                        // while this component's own flag, set earlier, stays false.
                        attrs.put("inDefaultRendering", new Boolean(
                                true));

                        // build a default rendering.
                        DefaultRendering dr = new DefaultRendering(this, 0);
                        // Auto-render is turned off before the setters run, so the single explicit
                        // render() below happens only after every attribute is in place.
                        dr.setAutoRender(false);
                        dr.setApplyGlobalRules(isApplyGlobalRules());
                        dr.setApplyTextReplacement(isApplyTextReplacement());
                        dr.setContextAttributes(attrs);
                        dr.setHostScreen(hostScreen);
                        dr.setRenderingSet(rs);
                        dr.setRegion(region);
                        dr.setTransformInfo(transformInfo);
                        dr.render();
                    }

                } else if (tempAlternate.toUpperCase().equals("ERROR")) { //$NON-NLS-1$
                }
            }

            // Ensure that the template is still in a valid state
            if (this.isDesignTime() && rcpTemplate != null && !rcpTemplate.isDisposed()) {
                // ApplyStyle on the Parent and reapply the style on this composite so
                // that any rendered controls have the proper background/foreground/etc
                rcpTemplate.applyStyleToComposite(this.getParent());
                rcpTemplate.applyStyleToComposite(this);
                // Clear out ControlStyleProvider and FormToolkitProvider from the attrs.
                attrs.remove("controlStyleProvider");
                attrs.remove("colorMapper");
                attrs.remove("formToolkitProvider");
                // Since we no longer need the template we are done with it.  dispose it
                rcpTemplate.dispose();
            }
            
            // When an application is present, a fresh template is loaded here at every render,
            // including runtime, and is disposed once the style has been applied.
            rcpTemplate = (app != null) ? RcpUiUtils.loadTemplate(app.getTemplate(), attrs.getClassLoader()) : null;
            if (rcpTemplate != null) {
                // Now that we are done, we reapply the style on this composite so that any rendered controls 
                // have the proper background/foreground/etc
                rcpTemplate.applyStyleToComposite(this);
                rcpTemplate.dispose();
            }
            
            layout(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is reached even when rendering threw, because the exception is caught above, so a
        // failed render does not stay pending.
        needsRendered = false;
    }

    /**
     * Returns null when there is nothing to apply. With transformInfo, an engine is built only if
     * an engine class is configured or the merged list is non-empty. Without it, one is built at
     * design time or when this rendering has a non-blank list.
     */
    protected TextReplacementEngine getTextReplacementEngine() {
        TextReplacementEngine tre = null;
        if (transformInfo != null) {
            java.util.Properties transformSettings = (java.util.Properties) transformInfo
                    .getClassProperties().get("com.ibm.hats.transform");
            TextReplacementList allTextReplacements = null;

            //If applyTextReplacement is true then we also need to apply any text replacements retrieved from
            //the transform info.
            if (applyTextReplacement) {
                // Obtain text replacement list from text replacements list
                if (textReplacements != null) {
                    allTextReplacements = new TextReplacementList(textReplacements);
                } else {
                    allTextReplacements = new TextReplacementList();
                }

                //Now add any text replacements held by the transform info.
                if (transformInfo.getTextReplacement() != null) {
                    allTextReplacements.addAll(transformInfo.getTextReplacement());
                }

                String treClassName = null;
                if (transformSettings != null) {
                    treClassName = transformSettings
                            .getProperty("textReplacementEngineClass");
                }
                if (treClassName != null || (allTextReplacements != null && allTextReplacements.size() > 0)) {
                    // A null class name is passed through when only replacements exist.
                    tre = TextReplacementEngine.newInstance(treClassName, null, allTextReplacements);
                }
            }

        } else if (isDesignTime() || (textReplacements != null && !textReplacements.trim().equals(""))) { //$NON-NLS-1$
            TextReplacementList allTextReplacements = null;
            if (textReplacements != null) {
                allTextReplacements = new TextReplacementList(textReplacements);
            } else {
                allTextReplacements = new TextReplacementList();
            }

            tre = TextReplacementEngine.newInstance(null, null, allTextReplacements);
        }
        return tre;
    }

    /**
     * Gets the name of the sub-region to use for this rendering.
     * 
     * @return the dynamicRegionName
     */
    public String getDynamicRegion() {
        return dynamicRegionName;
    }

    /**
     * Sets the name of the sub-region to use for this rendering.
     * 
     * @param dynamicRegionName
     *            the dynamicRegionName to set
     */
    public void setDynamicRegion(String dynamicRegionName) {
        this.dynamicRegionName = dynamicRegionName;
    }

    /**
     * Only these four values are required. Settings, alternate and identifier may stay null.
     */
    protected boolean canRender() {
        if (component == null || widget == null || region == null || hostScreen == null) {
            return false;
        } else {
            return true;
        }
    }

}
