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

/**
 * This class is a convenience composite that renders a region of the host
 * screen through the DefaultRenderingEngine.
 */
public class DefaultRendering extends AbstractRenderingComposite {

	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	protected BlockScreenRegion region;

	protected String renderingSetName;

	protected boolean applyGlobalRules = true;

	protected boolean applyTextReplacement = true;

	protected Properties settings;

	protected RenderingSet renderingset;

	public DefaultRendering(Composite parent, int style) {
		super(parent, style);
	}

	/**
	 * Render the set to the control based on the current property settings
	 * Default rendering instances are generally rendered automatically when a
	 * property in the instance changes.
	 */
	@Override
	public void render() {
		// At design time nothing is drawn until both a region and a host screen are set; old
		// controls are cleared first so a re-render does not stack children.
		if (isDesignTime()) {
			if (!canRender()) {
				return;
			} else {
				clearContents();
			}
		}

		try {

			// The application is looked up by key first, and falls back to the RCP context
			// accessor when the key is absent.
			Application app = (Application) contextAttributes.get("application"); //$NON-NLS-1$
			if ((app== null) && (contextAttributes instanceof RcpContextAttributes)){
				app = ((RcpContextAttributes)contextAttributes).getApplication();
			}

			Hashtable classSettings = null;

			if (transformInfo != null) {
				classSettings = transformInfo.getClassProperties();
			}
			if (app != null && classSettings == null) {
				classSettings = app.getDefaultSettings();
			}

			if (app != null) {

				// The rendering set is resolved once and kept, except at design time where it is
				// looked up again on every render so name changes take effect.
				if (renderingset == null || isDesignTime()) {
					String rendername = getRenderingSetName();

					// A null or blank name falls back to the application's default rendering set
					// name.
					if (rendername == null || rendername.trim().length() == 0) {
						rendername = app.getDefaultRenderingSetName();
					}

					try {
						if (rendername != null) {
							// The set is cloned so later changes here never alter the
							// application's shared copy; any lookup failure leaves the set null
							// and the render is skipped.
							renderingset = (RenderingSet) app.getDefaultRenderingSet(rendername).clone();
						}
					} catch (Exception ex) {
						renderingset = null;
					}
				}

				/*
				 * classSettings should never be null. But if it is for some
				 * reason, get the rendering settings to be used for the
				 * preferred renderer from the Application instance set in the
				 * context attributes.
				 */
				if ((classSettings == null) || classSettings.isEmpty()) {
					classSettings = app.getDefaultSettings();
				}

			}

			if (contextAttributes instanceof RcpContextAttributes) {
				MenuManagerProvider mmp = ((RcpContextAttributes) contextAttributes).getMenuManagerProvider();
				if (mmp != null) {
					mmp.createMenuForControl(this);
				}
			}

			if (renderingset != null) {
				// Region rows and columns are 1-based, so a region starting at row 5, column 1
				// gives offsets 4 and 0 for the grid layout.
				int rowoffset = getScreenRegion().startRow - 1;
				int coloffset = getScreenRegion().startCol - 1;

				ScreenGridLayout layout = new ScreenGridLayout(rowoffset, coloffset);
				layout.setMarginHeight(0);
				layout.setMarginWidth(0);

				HsrScreen hs = this.getHostScreen();
				if (hs != null && hs.isBidi()) {
					String screenOrientation = (String) contextAttributes.get("runtimeRTL"); //$NON-NLS-1$
					String swt_style = "ltr"; //$NON-NLS-1$
					// The control's own SWT direction is compared with the requested screen
					// direction; the layout is mirrored only when they differ.
					if (((this.getStyle() & SWT.RIGHT_TO_LEFT) == SWT.RIGHT_TO_LEFT)) {
						swt_style = "rtl"; //$NON-NLS-1$
					}
					/*
					 * In GTK, the DefaultRendering container is in RTL when we
					 * wish to apply an LTR layout. The way this is used is that
					 * ScreenGridLayout.setOrientation will have to be at 'true'
					 * when the screenOrientation is LTR and should be at 'false'
					 * when the screenOrientation is RTL.
					 */
					if (SWT.getPlatform().equalsIgnoreCase("gtk")) { //$NON-NLS-1$
						layout.setOrientation("rtl".equals(screenOrientation)); //$NON-NLS-1$
					} else {
						layout.setOrientation(!swt_style.equalsIgnoreCase(screenOrientation));
					}
				}

				this.setLayout(layout);

				// A clone is changed so the flags and style providers set below do not leak into
				// the caller's context attributes.
				ContextAttributes attrs = (ContextAttributes) contextAttributes.clone();

				attrs.setIsInDefaultRendering(true);
				attrs.setApplyRenderingRules(isApplyGlobalRules());
				attrs.setApplyTextReplacement(isApplyTextReplacement());
				if (isApplyTextReplacement() && (transformInfo != null)) {
					attrs.setTextReplacements(transformInfo.getTextReplacement());
				}

				RcpTemplate rcpTemplate = null;

				if (isDesignTime() && (app != null)) {

					// At design time the template supplies styles and colors during rendering;
					// without a template the default style provider is used.
					rcpTemplate = RcpUiUtils.loadTemplate(app.getTemplate(), attrs.getClassLoader());

					if (rcpTemplate == null) {
						attrs.put("controlStyleProvider", DefaultControlStyleProvider.getInstance()); //$NON-NLS-1$
					} else {
						attrs.put("controlStyleProvider", rcpTemplate); //$NON-NLS-1$
						attrs.put("colorMapper", rcpTemplate.getColorMapper()); //$NON-NLS-1$
						attrs.put("formToolkitProvider", rcpTemplate); //$NON-NLS-1$
					}
				}

				RcpRegionManager rcpRegionMgr = new RcpRegionManager(this, this.getHostScreen(),
						this.getScreenRegion());

				DefaultRenderingEngine dre;
				if (hs != null && hs.isBidi()) {

					Properties bidiProbs = null;
					Properties probs = this.getSettings();

					// Bidi settings are passed to the engine only when the settings hold a nested
					// bidi_settings entry; the component alignment is copied into it.
					if (probs != null && probs.containsKey("bidi_settings")) //$NON-NLS-1$
					{
						bidiProbs = (Properties) probs.get("bidi_settings"); //$NON-NLS-1$
						if (probs.containsKey("componentsAlignment")) {//$NON-NLS-1$
							bidiProbs.put("componentsAlignment", probs.get("componentsAlignment")); //$NON-NLS-1$ //$NON-NLS-2$
						}
					}

					dre = new DefaultRenderingEngine(renderingset, this.getHostScreen(), this.getScreenRegion(),
							isApplyGlobalRules(), attrs, classSettings, rcpRegionMgr, bidiProbs);

				} else {
					dre = new DefaultRenderingEngine(renderingset, this.getHostScreen(), this.getScreenRegion(),
							isApplyGlobalRules(), attrs, classSettings, rcpRegionMgr);
				}

				// The engine's own settings are taken from the class settings under the engine's
				// class name.
				TableObject controlTable = new TableObject(this.getScreenRegion(), (Properties) classSettings
						.get("com.ibm.hats.transform.DefaultRenderingEngine")); //$NON-NLS-1$

				controlTable = dre.renderSetToTable(renderingset, controlTable);

				// When an application is present, the template is loaded again after rendering to
				// style this composite and then disposed.
				rcpTemplate = (app != null) ? RcpUiUtils.loadTemplate(app.getTemplate(), attrs.getClassLoader()) : null;
				if (rcpTemplate != null) {
					rcpTemplate.applyStyleToComposite(this);
					rcpTemplate.dispose();
				}

				this.layout(true);

				// This branch is reached only if the template was not yet disposed; the
				// design-time keys are removed afterwards.
				if (isDesignTime()) {
					if ((rcpTemplate != null) && !rcpTemplate.isDisposed()) {
						rcpTemplate.applyStyleToComposite(this.getParent());
						rcpTemplate.applyStyleToComposite(this);
						attrs.remove("controlStyleProvider"); //$NON-NLS-1$
						attrs.remove("colorMapper"); //$NON-NLS-1$
						attrs.remove("formToolkitProvider"); //$NON-NLS-1$
						rcpTemplate.dispose();
					}
				}

			} else {
				if (Ras.anyTracing) {
					Ras.trace(4L, getClass().getName(), "render", //$NON-NLS-1$
							"No rendering set in DefaultRendering - render operation failed"); //$NON-NLS-1$
				}
			}
		} catch (Exception e) {
			if (Ras.anyTracing)
				Ras.trace(4L, getClass().getName(), "render", "Exception: " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// The pending flag is cleared even when rendering failed or was skipped.
		needsRendered = false;
	}

	/**
	 * Determine whether to utilize global transformation rules.
	 */
	public boolean isApplyGlobalRules() {
		return applyGlobalRules;
	}

	/**
	 * Specify whether to utilize global rendering rules. If true, each matching
	 * element will be tested against rendering rules. If it qualifies against a
	 * rule, then the rule will be utlized to render the element.
	 *
	 * Upon changing this property, if needsUpdate and the autoRender property
	 * is true or isDesignTime() is true, the display will be automatically
	 * re-rendered.
	 */
	public void setApplyGlobalRules(boolean newApplyGlobalRules) {
		// A change is only recorded; a pending render already requested is kept.
		boolean changed = (applyGlobalRules != newApplyGlobalRules);
		applyGlobalRules = newApplyGlobalRules;
		needsRendered = needsRendered || changed;
		if ((getAutoRender() || isDesignTime()) && needsRendered()) {
			render();
		}
	}

	/**
	 * Determine whether text replacement should be used when generating the set
	 * of screen elements.
	 */
	public boolean isApplyTextReplacement() {
		return applyTextReplacement;
	}

	/**
	 * Sets whether text replacement should be used when generating the set of
	 * screen elements.
	 *
	 * Upon changing this property, if needsUpdate and the autoRender property
	 * is true or isDesignTime() is true, the display will be automatically
	 * re-rendered.
	 */
	public void setApplyTextReplacement(boolean newApplyTextReplacement) {
		boolean changed = (applyTextReplacement != newApplyTextReplacement);
		applyTextReplacement = newApplyTextReplacement;
		needsRendered = needsRendered || changed;
		if ((getAutoRender() || isDesignTime()) && needsRendered()) {
			render();
		}
	}

	/**
	 * The subregion on the host screen that is to be rendered within this
	 * composite. This is a required property in order to render.
	 */
	public BlockScreenRegion getScreenRegion() {
		return region;
	}

	/**
	 * Sets the region within this DefaultRendering instance
	 * This is a required property to render.
	 *
	 * Upon changing this property, if needsUpdate and the autoRender property
	 * is true or isDesignTime() is true, the display will be automatically
	 * re-rendered.
	 */
	public void setRegion(BlockScreenRegion newRegion) {
		boolean changed = hasChanged(region, newRegion);
		region = newRegion;
		needsRendered = needsRendered || changed;
		if ((getAutoRender() || isDesignTime()) && needsRendered()) {
			render();
		}
	}

	/**
	 * Returns the renderingset to be used during the default rendering
	 * operation. If the rendering set has not been set, it is retrieved
	 * internally during rendering by name. This is always
	 * null until the first render operation is performed, unless it is
	 * explicitly set.
	 */
	public RenderingSet getRenderingSet() {
		return renderingset;
	}

	/**
	 * The rendering set to be used during the default rendering operation
	 */
	public void setRenderingSet(RenderingSet renderingset) {
		this.renderingset = renderingset;
	}

	/**
	 * Name of transformation rendering set to apply to this given control.
	 *
	 * Upon changing this property, if needsUpdate and the autoRender property
	 * is true or isDesignTime() is true, the display will be automatically
	 * re-rendered.
	 */
	public String getRenderingSetName() {
		return renderingSetName;
	}

	public void setRenderingSetName(String newRenderingSetName) {
		boolean changed = hasChanged(renderingSetName, newRenderingSetName);
		renderingSetName = newRenderingSetName;
		needsRendered = needsRendered || changed;
		if ((getAutoRender() || isDesignTime()) && needsRendered()) {
			render();
		}
	}

	/**
	 * Returns the rendering settings for the rendering engine
	 */
	public Properties getSettings() {
		return settings;
	}

	/**
	 * Sets rendering settings for the rendering engine. These expose class
	 * specific functionality and are very specialized.
	 */
	public void setSettings(Properties newSettings) {
		boolean changed = hasChanged(settings, newSettings);
		settings = newSettings;
		needsRendered = needsRendered || changed;
		if ((getAutoRender() || isDesignTime()) && needsRendered()) {
			render();
		}
	}

	/**
	 * Rendering needs both a region and a host screen.
	 */
	protected boolean canRender() {
		return (region != null) && (hostScreen != null);
	}

}
