/*
 * Previews a transformation JSP by replacing HATS tags in the page with rendered output for a
 * given host screen. execute() first builds a rendering rules engine from the application's global
 * rules, any rules of the matching screen-recognition event, the optional rendering set and a
 * region covering the whole screen. It then runs a fixed chain of buffer conversions, each
 * returning a new buffer that the next one consumes. On bidirectional screens it finally adjusts
 * table direction attributes. The dynamic region must be set before run() for it to reach the
 * component and render conversions.
 */
package com.ibm.hats.studio.preview;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioContextAttributeBuilder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.transform.IRenderingRulesEngine;
import com.ibm.hats.transform.RenderingRuleSet;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;

import java.io.File;

import org.eclipse.core.resources.IProject;

@SuppressWarnings("restriction")
public class JspTransformationProcessor extends JspPreviewProcessor {

	public final static String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.preview.TransformationProcessor"; //$NON-NLS-1$

	/**
	 * May be null; passed both to the rules engine and to the default-rendering conversion.
	 */
	private RenderingSet renderingSet = null;
	/**
	 * Null unless setDynamicRegion() is called; passed to the component and render conversions.
	 */
	private ScreenRegion dynamicRegion = null;

	/**
	 * Whatever engine is supplied here is replaced when execute() runs.
	 */
	private IRenderingRulesEngine rre = null;

	public JspTransformationProcessor(IProject project, File jspFile, HostScreen hostScreen) {
		this(project, jspFile, hostScreen, null);
	}

	public JspTransformationProcessor(IProject project, File jspFile, HostScreen hostScreen, RenderingSet renderingSet) {
		super(project, jspFile, hostScreen);
		this.renderingSet = renderingSet;
	}

	public JspTransformationProcessor(IProject project, File jspFile, HostScreen hostScreen, RenderingSet renderingSet,
			IRenderingRulesEngine rre) {
		super(project, jspFile, hostScreen);
		this.renderingSet = renderingSet;
		this.rre = rre;
	}

	@Override
	public void execute() {
		HScreenRecognizeEvent sre = PreviewUtilities.getMatchingScreenRecoEvent(project, hostScreen);
		Application app = HatsResourceCache.getApplication(project);

		BlockScreenRegion region;
		// Without a host screen the region uses -1 for rows and columns; otherwise it spans row 1,
		// column 1 to the full screen size, for example 1,1,24,80 on a 24x80 screen.
		if (hostScreen == null) {
			region = new BlockScreenRegion(1, 1, -1, -1);
		} else {
			region = new BlockScreenRegion(1, 1, hostScreen.getSizeRows(), hostScreen.getSizeCols());
		}

		StudioContextAttributeBuilder scBuilder = new StudioContextAttributeBuilder(app, hostScreen, project);
		ContextAttributes contextAttributes = scBuilder.buildContextAttributes();

		if (contextAttributes == null) {
			contextAttributes = new StudioContextAttributes();
		}

		RenderingRuleSet projectLevelRules = app.getGlobalRulesSet();
		RenderingRuleSet renderingRules = null;

		// Screen-level rules are added before project-level rules in a new set, so the
		// application's global set itself is not modified.
		if (sre != null && sre.getRenderingRuleSet() != null) {
			RenderingRuleSet scLevelRules = sre.getRenderingRuleSet();
			renderingRules = new RenderingRuleSet();
			renderingRules.addAll(scLevelRules);
			renderingRules.addAll(projectLevelRules);
		} else {
			renderingRules = projectLevelRules;
		}

		// When the event says global rules do not apply, the engine receives no rule set at all,
		// including any screen-level rules.
		if (!PreviewUtilities.isApplyGlobalRules(sre)) {
			renderingRules = null;
		}

		rre = new StudioRenderingRulesEngine(project, renderingRules, renderingSet, hostScreen, region, contextAttributes);

		// Scripts are added first; the tag conversions that follow then run in sequence, each on
		// the previous result.
		content = PreviewUtilities.addEnvJS(content);

		content = PreviewUtilities.addTabbedFolderJS(content);

		content = PreviewUtilities.convertHostKeypad(content, project);

		// A new project class loader is created for each of these three conversions.
		content = PreviewUtilities.convertComponentTag(content, hostScreen, project, StudioFunctions.createProjectClassLoader(project, this.getClass()
				.getClassLoader()), getDynamicRegion(), rre, sre);

		content = PreviewUtilities.convertRenderTag(content, hostScreen, project, StudioFunctions.createProjectClassLoader(project, this.getClass()
				.getClassLoader()), getDynamicRegion(), rre, sre);

		content = PreviewUtilities.convertDefaultRenderingTag(content, hostScreen, project, renderingSet,
				StudioFunctions.createProjectClassLoader(project, this.getClass().getClassLoader()), rre, sre);

		// URI encoding is rewritten only for portlet projects, after all tags have been rendered.
		if (StudioFunctions.isPortletProject(project)) {
			content = PreviewUtilities.convertEncodeURIs(content, project);
		}

		if (hostScreen != null && hostScreen.isBidi()) {
			String contentStr = content.toString();

			HatsBIDIServices hatsBidi = (HatsBIDIServices) hostScreen.getHsrBidiServices();
			if (hatsBidi == null) {
				hatsBidi = new HatsBIDIServices(hostScreen);
			}

			// swapping dir for table tags
			if (hatsBidi.isRTLScreen()) {
				contentStr = PreviewUtilities.replaceAllOccurrencies(contentStr, 0, "<table", "hatsprepopulatedrtltable", "rtl");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				contentStr = PreviewUtilities.replaceAllOccurrencies(contentStr, 0, "<table", "hatsprepopulatedreversedrtltable", "ltr");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			} else {
				contentStr = PreviewUtilities.replaceAllOccurrencies(contentStr, 0, "<table", "hatsprepopulatedrtltable", "ltr");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				contentStr = PreviewUtilities.replaceAllOccurrencies(contentStr, 0, "<table", "hatsprepopulatedreversedrtltable", "rtl");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}

			this.content = new StringBuffer(contentStr);
		}
	}

	@Override
	public String getParentFolderPath(IProject project) {
		if (project == null)
			return ""; //$NON-NLS-1$

		return project.getLocation().toString() + File.separator + PathFinder.getTransformationFolder(project);
	}

	/**
	 * Returns the current dynamic region that is going to be used
	 * 
	 * @return ScreenRegion
	 */
	public ScreenRegion getDynamicRegion() {
		return dynamicRegion;
	}

	/**
	 * Sets the current dynamic region that is going to be used for
	 * transformation
	 * 
	 * @param region The specified region
	 */

	public void setDynamicRegion(ScreenRegion region) {
		dynamicRegion = region;
	}

	@Override
	public void setHostScreen(HostScreen hostScreen) {
		super.setHostScreen(hostScreen);
	}
}
