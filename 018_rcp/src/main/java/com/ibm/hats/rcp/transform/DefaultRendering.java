/*
 * A composite that draws one block region of a host screen through the application's rendering
 * set. render() finds the application, class settings and rendering set, then installs a
 * ScreenGridLayout offset to the region's corner. It hands a cloned set of context attributes to a
 * DefaultRenderingEngine with an RcpRegionManager, which fills a TableObject, and then lays the
 * composite out. Each property setter compares old and new values, raises needsRendered, and calls
 * render() when auto-render is on or at design time. Exceptions inside render() are only traced;
 * the flag is cleared afterwards unless the design-time precondition check returned early.
 */
package com.ibm.hats.rcp.transform;

import com.ibm.hats.common.Application;
import com.ibm.hats.rcp.transform.context.RcpContextAttributes;
import com.ibm.hats.rcp.transform.regions.RcpRegionManager;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.layout.ScreenGridLayout;
import com.ibm.hats.rcp.ui.misc.DefaultControlStyleProvider;
import com.ibm.hats.rcp.ui.misc.MenuManagerProvider;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.transform.DefaultRenderingEngine;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.TableObject;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.util.Ras;
import com.ibm.hsr.screen.HsrScreen;

import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class DefaultRendering extends AbstractRenderingComposite {
	
	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2008.";

	/**
	 * Block of the host screen to draw; its startRow and startCol minus one become the layout
	 * offsets, so a region starting at row 5, column 10 gives offsets 4 and 9.
	 */
	protected BlockScreenRegion region;
	/**
	 * A null or blank name makes render() fall back to the application's default rendering set
	 * name.
	 */
	protected String renderingSetName;
	protected boolean applyGlobalRules = true;
	protected boolean applyTextReplacement = true;
	protected Properties settings;

	/**
	 * Cached clone; render() rebuilds it only when it is null or at design time, so at runtime the
	 * first set found is reused.
	 */
	protected RenderingSet renderingset; 

	
	public DefaultRendering(Composite parent, int style){
		super(parent,style);
	}
	
	public void render(){
		// At design time a render without both region and host screen returns early, and the old
		// children are cleared before new ones are built.
		if(isDesignTime()){
			if (!canRender()) return;
			clearContents(); // clear contents before we perform operations below
		}
		try {			
			// The "application" attribute wins; RcpContextAttributes is asked only when that key
			// holds nothing.
			Application app = (Application)contextAttributes.get("application");
			if (app==null && contextAttributes instanceof RcpContextAttributes) {
				app = ((RcpContextAttributes)contextAttributes).getApplication();
			}

			// Class properties from transformInfo take precedence; the application's defaults are
			// used when there is no transformInfo or it returns null.
			Hashtable classSettings = (transformInfo!=null)? transformInfo.getClassProperties():null;
			if (app!=null && classSettings==null) {
				classSettings = app.getDefaultSettings();		
			}
			// start calculating the rendering set
			if (null != app) {
				if (renderingset == null || isDesignTime()) {
					String rendername = getRenderingSetName();
					
					if (rendername==null || rendername.trim().length()==0) {
						rendername = app.getDefaultRenderingSetName();
					}
					try {
						// Any failure while fetching or cloning, including a null set for an
						// unknown name, leaves renderingset null, which leads to the trace branch
						// below.
						if(rendername!=null)
							renderingset = (RenderingSet)app.getDefaultRenderingSet(rendername).clone();
						// work on a copy of the application's rendering set
					} catch (Exception ex) {
						renderingset = null;
					}
				}
				// An empty settings table is treated like a missing one and also replaced by the
				// application defaults.
				if (null == classSettings || classSettings.isEmpty()) {
					classSettings = app.getDefaultSettings();
				}
			}
			if (contextAttributes instanceof RcpContextAttributes){
				// The context menu is attached to this composite before any child controls are
				// created.
				MenuManagerProvider mmp=((RcpContextAttributes) contextAttributes).getMenuManagerProvider(); 
				if(mmp!=null)
					mmp.createMenuForControl(this);
			}
			if (renderingset != null) {				
				//determine the row and column offsets
				int rowoffset = getRegion().startRow - 1;
				int coloffset = getRegion().startCol - 1;

				ScreenGridLayout layout;
				// set layout offset for host section
				layout = new ScreenGridLayout(rowoffset, coloffset);
				layout.setMarginHeight(0);
				layout.setMarginWidth(0);
				HsrScreen hs= getHostScreen();
				// Orientation is only adjusted for bidi screens. On GTK the grid is right-to-left
				// exactly when runtimeRTL is "rtl". Elsewhere it flips when the composite's own
				// SWT direction differs from runtimeRTL: a RIGHT_TO_LEFT composite with runtimeRTL
				// "ltr" gets true, and a missing runtimeRTL also gives true.
				if(hs!=null && hs.isBidi()){
					String screenOrientation =
						(String)contextAttributes.get("runtimeRTL");
					String swt_style = ((getStyle() & SWT.RIGHT_TO_LEFT) == SWT.RIGHT_TO_LEFT) ? "rtl" : "ltr";					
					// set the grid orientation from the screen orientation
					if (SWT.getPlatform().equalsIgnoreCase("gtk")) {
						layout.setOrientation("rtl".equals(screenOrientation));
					} else {
						layout.setOrientation(!swt_style.equalsIgnoreCase(screenOrientation));
					}
				}
				setLayout(layout);
				
				// The flags below go on a clone so the shared contextAttributes object is not
				// changed by this render.
				ContextAttributes attrs = (ContextAttributes)contextAttributes.clone();
				// work on a copy of the context attributes
				attrs.setIsInDefaultRendering(true);
				attrs.setApplyRenderingRules(isApplyGlobalRules());
				attrs.setApplyTextReplacement(isApplyTextReplacement());
				if(isApplyTextReplacement() && transformInfo!=null)
					attrs.setTextReplacements(transformInfo.getTextReplacement());
				RcpTemplate rcpTemplate= null;
				// The template is loaded only at design time to supply style, color and
				// form-toolkit providers; without one, the default style provider is used.
				if(isDesignTime() && app!=null){
					 rcpTemplate = RcpUiUtils.loadTemplate(app.getTemplate(),attrs.getClassLoader());
					 if(rcpTemplate==null){
						 attrs.put("controlStyleProvider", DefaultControlStyleProvider.getInstance());
					 }else{
						 attrs.put("controlStyleProvider",rcpTemplate);
						 attrs.put("colorMapper", rcpTemplate.getColorMapper());
						 attrs.put("formToolkitProvider",rcpTemplate);
					 }
				}				  
				RcpRegionManager rcpRegionMgr = new RcpRegionManager(this,getHostScreen(), getRegion()); 
				
				
            	DefaultRenderingEngine dre; 
            	if(hs!=null && hs.isBidi()){
            		// bidiProbs stays null unless the settings carry a nested "bidi_settings"
            		// Properties. componentsAlignment is copied into that same nested object, so
            		// the copy stays in settings after this render.
            		Properties bidiProbs = null;
            		// Read the properties from the control
            		Properties probs = getSettings();
            		if(probs!=null && probs.containsKey("bidi_settings")){
            			bidiProbs= (Properties)probs.get("bidi_settings");
            			if(probs.containsKey("componentsAlignment")){
            				bidiProbs.put("componentsAlignment",probs.get("componentsAlignment"));
            			}
            		}
            		dre = new DefaultRenderingEngine(renderingset,getHostScreen(),
										   getRegion(), isApplyGlobalRules(),
										   attrs, classSettings, rcpRegionMgr,bidiProbs);
            	}else{
            		dre = new DefaultRenderingEngine(renderingset,getHostScreen(),
            										getRegion(), 
            										isApplyGlobalRules(), 
            										attrs, 
            										classSettings,
            										rcpRegionMgr);
            	}
                          
                // The table takes its defaults from the class settings entry keyed by the engine's
                // class name.
                TableObject controlTable = new TableObject(getRegion(), 
                      (Properties)classSettings.get("com.ibm.hats.transform.DefaultRenderingEngine"));
                
                controlTable = dre.renderSetToTable(renderingset,controlTable);
                
                // Children created by the engine are positioned only after this forced layout
                // pass.
                layout(true);
                // After rendering, the design-time template styles both the parent and this
                // composite. Its entries are then removed from attrs and the template is disposed,
                // so nothing keeps it past this call.
                if(isDesignTime() && rcpTemplate!=null){
                	if(!rcpTemplate.isDisposed()){
                		rcpTemplate.applyStyleToComposite(getParent());
                		rcpTemplate.applyStyleToComposite(this);
                		attrs.remove("controlStyleProvider");
                		attrs.remove("colorMapper");
                		attrs.remove("formToolkitProvider");
                		rcpTemplate.dispose();
                	}
                }
            } else {
                if (Ras.anyTracing) {
                	Ras.trace(4L, this.getClass().getName(), "render", "No rendering set in DefaultRendering - render operation failed");
                }
            }
        } catch (Exception e) {
			// Any exception ends the render silently apart from the trace, and partially built
			// children remain.
			if (Ras.anyTracing) {
				Ras.trace(4L, this.getClass().getName(), "render", "Exception: " + e.getMessage()); 
			}
		}
		// clearing the 'needsRendered' flag
		needsRendered = false;			
	}

	/**
	 * @return Returns the applyGlobalRules.
	 */
	public boolean isApplyGlobalRules() {
		return applyGlobalRules;
	}
	/**
	 * @param newApplyGlobalRules The applyGlobalRules to set.
	 */
	public void setApplyGlobalRules(boolean newApplyGlobalRules) {
		// changed is OR-ed into needsRendered so an earlier pending change is not lost when this
		// value is unchanged; render() runs only with auto-render on or at design time.
		boolean changed = applyGlobalRules!=newApplyGlobalRules;
		applyGlobalRules = newApplyGlobalRules;
		needsRendered = needsRendered || changed;
		if ((getAutoRender()||isDesignTime()) && needsRendered()) {
			render();
		}
	}
	/**
	 * @return Returns the applyTextReplacement.
	 */
	public boolean isApplyTextReplacement() {
		return applyTextReplacement;
	}
	/**
	 * @param newApplyTextReplacement The applyTextReplacement to set.
	 */
	public void setApplyTextReplacement(boolean newApplyTextReplacement) {
		boolean changed = applyTextReplacement!=newApplyTextReplacement;
		applyTextReplacement = newApplyTextReplacement;
		needsRendered = needsRendered || changed;
		if ((getAutoRender()||isDesignTime()) && needsRendered()) {
			render();
		}
	}
	/**
	 * @return Returns the region.
	 */
	public BlockScreenRegion getRegion() {
		return region;
	}
	/**
	 * @param newRegion The region to set.
	 */
	public void setRegion(BlockScreenRegion newRegion) {
		boolean changed = hasChanged(region, newRegion);
		region = newRegion;
		needsRendered = needsRendered || changed;
		if ((getAutoRender()||isDesignTime()) && needsRendered()) {
			render();
		}
	}
	  /**
	    * Retrieve the RenderingSet that this component is using.
	    * @return com.ibm.hats.transform.RenderingSet
	    */
	   public RenderingSet getRenderingSet() {
	      return renderingset;
	   }
	   /**
	    * Sets the RenderingSet that this rendering component uses. <p>
	    * This method makes a reference to the passed RenderingSet.
	    * 
	    * @param renderingset com.ibm.hats.transform.RenderingSet
	    */
	   public void setRenderingSet(RenderingSet renderingset) {
	      // The reference is stored as given and triggers no render; because it is non-null, a
	      // later runtime render() uses it instead of looking one up by name.
	      this.renderingset = renderingset;
	   }

	/**
	 * @return Returns the renderingSetName.
	 */
	public String getRenderingSetName() {
		return renderingSetName;
	}
	/**
	 * @param newRenderingSetName The renderingSetName to set.
	 */
	public void setRenderingSetName(String newRenderingSetName) {
		boolean changed = hasChanged(renderingSetName, newRenderingSetName);
		renderingSetName = newRenderingSetName;
		needsRendered = needsRendered || changed;
		if ((getAutoRender()||isDesignTime()) && needsRendered()) {
			render();
		}
	}
	/**
	 * @return Returns the settings.
	 */
	public Properties getSettings() {
		return settings;
	}
	/**
	 * @param newSettings The settings to set.
	 */
	public void setSettings(Properties newSettings) {
		boolean changed = hasChanged(settings, newSettings);
		settings = newSettings;
		needsRendered = needsRendered || changed;
		if ((getAutoRender()||isDesignTime()) && needsRendered()) {
			render();
		}
	}
	/**
	 * At design time, render() draws only when both a region and a host screen are present.
	 */
	protected boolean canRender() {
		return ((region!=null)&&(hostScreen!=null));
	}
}
