package com.ibm.hats.studio.misc;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.perspective.preferences.PrefUtils;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.wtp.J2eeUtils;

import java.util.Properties;

import org.eclipse.core.resources.IProject;

/**
 * This class creates the HTML content to be output on newly created JSP pages.
 * 
 * 
 */
public class NewTransformationContentGenerator {
	public static final String Copyright = 
			"© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.misc.NewTransformationContentGenerator";

	protected IProject project;
	
	protected HostScreen hostScreen;
	
	protected BlockScreenRegion region;
	
	protected Properties BIDIWidgetSettings;

	/**
	 * Creates an instance.
	 * 
	 * @param project
	 *            The project the new page is to be created in.
	 * @param hostScreen
	 *            The host screen represented by the new page.
	 */
	public NewTransformationContentGenerator(IProject project,
			HostScreen hostScreen) {
		this.project = project;
		this.hostScreen = hostScreen;
		// A region of -1 for the end row and column, starting at 1,1, is passed as the default
		// covering the screen.
		this.region = new BlockScreenRegion(1, 1, -1, -1);
	}
	
	/**
	 * Creates an instance.
	 * 
	 * @param project
	 *            The project the new page is to be created in.
	 * @param hostScreen
	 *            The host screen represented by the new page.
	 * @param BIDIWidgetSettings
	 *            widget settings for the BIDI
	 */
	public NewTransformationContentGenerator(IProject project,
			HostScreen hostScreen, Properties BIDIWidgetSettings) {
		this(project, hostScreen);
		this.BIDIWidgetSettings = BIDIWidgetSettings;
	}


	/**
	 * Sets the project
	 * 
	 * @param project
	 *            The project to set.
	 */
	public void setProject(IProject project) {
		this.project = project;
	}

	/**
	 * Sets the host screen.
	 * 
	 * @param hostScreen
	 *            The host screen to set.
	 */
	public void setHostScreen(HostScreen hostScreen) {
		this.hostScreen = hostScreen;
	}

	/**
	 * Sets the region.
	 * 
	 * @param region
	 *            The region to set.
	 */
	public void setRegion(BlockScreenRegion region) {
		this.region = region;
	}

	public String getDefaultRenderingContent() {
		Application app = HatsResourceCache.getApplication(project);
		String defaultName = app.getDefaultRenderingSetName();
		return getDefaultRenderingContent(defaultName);
	}

	public String getDefaultRenderingContent(String selectedRenderingSet) {
		Application app = HatsResourceCache.getApplication(project);
		RenderingSet renderingSet = app
				.getDefaultRenderingSet(selectedRenderingSet);

		// Filtered first so the BIDI settings below are applied only to items that will be
		// rendered.
		renderingSet = removeUnsupportedRenderingItem(renderingSet);
		// Items are modified in place, and these are the same item objects held by the
		// application's rendering set, since the filtered copy does not clone them; their
		// original values are restored once the output is produced.
		Object[] savedDirText = new Object[renderingSet.size()];
		Object[] savedDirWidget = new Object[renderingSet.size()];
		if(hostScreen != null && hostScreen.isBidi()){
		int rsIndex = 0;
		for(;rsIndex < renderingSet.size(); rsIndex++){
			RenderingItem item = (RenderingItem)renderingSet.get(rsIndex);
			savedDirText[rsIndex] = item.widgetSettings.get("dirText");
			savedDirWidget[rsIndex] = item.widgetSettings.get("dirWidget");
			// Each item gets "dirText" only when the BIDI settings hold it as "1"; otherwise any
			// inherited value is removed, so a stale setting never leaks through.
			if(BIDIWidgetSettings !=null && BIDIWidgetSettings.containsKey("dirText") && ((String)BIDIWidgetSettings.get("dirText")).equals("1")){
				item.widgetSettings.put("dirText", "1");
			}
			else{
				item.widgetSettings.remove("dirText");
			}
			if(BIDIWidgetSettings !=null &&BIDIWidgetSettings.containsKey("dirWidget") && ((String)BIDIWidgetSettings.get("dirWidget")).equals("1")){
				item.widgetSettings.put("dirWidget", "1");
			}
			else{
				item.widgetSettings.remove("dirWidget");
			}	
		}
		}
		String output;
		try {
		ClassLoader projectClassLoader = StudioFunctions
				.createProjectClassLoader(project, this.getClass()
						.getClassLoader());
		// Rendering uses a class loader over the project so project-defined components and widgets
		// can be loaded.
		output = TransformationFunctions.getDefaultRenderingTagsOutput(
				renderingSet, hostScreen, region, true,
				app.getDefaultSettings(), projectClassLoader, true, BIDIWidgetSettings);
		} finally {
			if(hostScreen != null && hostScreen.isBidi()){
				for(int i = 0; i < savedDirText.length; i++){
					RenderingItem item = (RenderingItem)renderingSet.get(i);
					restoreSetting(item, "dirText", savedDirText[i]);
					restoreSetting(item, "dirWidget", savedDirWidget[i]);
				}
			}
		}
		return output;
	}

	private static void restoreSetting(RenderingItem item, String key, Object value) {
		if (value == null) {
			item.widgetSettings.remove(key);
		} else {
			item.widgetSettings.put(key, value);
		}
	}

	public String getFieldRenderingContent() {
		Application app = HatsResourceCache.getApplication(project);
		RenderingItem item = new RenderingItem(
				"com.ibm.hats.transform.components.FieldComponent",
				"com.ibm.hats.transform.widgets.FieldWidget", region,
				new Properties(), new Properties(), new TextReplacementList());
		RenderingSet renderingSet = new RenderingSet();
		renderingSet.add(item);
		ClassLoader projectClassLoader = StudioFunctions
				.createProjectClassLoader(project, this.getClass()
						.getClassLoader());
		String output = TransformationFunctions.getDefaultRenderingTagsOutput(
				renderingSet, hostScreen, region, true,
				app.getDefaultSettings(), projectClassLoader, true);
		return output;
	}

	public String getBlankContent() {
		// Only when the FLT preference is on, and the project is not mobile or the mobile FLT
		// option is off, is a table produced; otherwise the content is empty.
		if (PrefUtils.getFLTOptionPreference() && 
				(!(J2eeUtils.isHatsMobileProject(project)) ||
						!(PrefUtils.getFLTOptionPreference()) || 
						!(PrefUtils.getFLTMobileOptionPreference())))
		{
		int width = PrefUtils.getFLTWidthPreference();
		int height = PrefUtils.getFLTHeightPreference();
		int wunit = PrefUtils.getFLTWidthMeasurementUnitPreference();
		int hunit = PrefUtils.getFLTHeightMeasurementUnitPreference();
		String wmu = PrefUtils.convertMeasurementUnitSelection2Html(wunit);
		String hmu = PrefUtils.convertMeasurementUnitSelection2Html(hunit);

		StringBuffer buffer = new StringBuffer("");

		// Falls back to new BIDI services when the screen has none, so the RTL check below always
		// has an object.
		HatsBIDIServices hatsBidi = (HatsBIDIServices)hostScreen.getHsrBidiServices();
		
		if (hatsBidi == null){
			hatsBidi = new HatsBIDIServices(hostScreen);
		}

		if (hostScreen.isBidi() && hatsBidi.isRTLScreen()) {            
			// Width and height join their HTML unit, for example 100 with "%" giving width="100%".
			buffer = new StringBuffer("<TABLE width=\"" + width + wmu + "\" height=\"" + height + hmu
					+ "\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" dir = 'rtl' id='hatsPrepopulatedRTLTable'>");
		
		} else {
			buffer = new StringBuffer("<TABLE width=\"" + width + wmu + "\" height=\"" + height + hmu
					+ "\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">");
		}
		buffer.append("\n<!-- flm:table -->\n<TBODY>\n<TR>\n<TD>\n</TD>\n</TR>\n</TBODY>\n</TABLE>");
		return buffer.toString();
		}
		return "";
	}

	/**
	 * Removes any enabled field table and dialog rendering items, which
	 * cannot be created in a new JSP.
	 * 
	 * @param renderingSet
	 *            The rendering set.
	 * 
	 * @return A new rendering set without the unsupported items.
	 */
	protected RenderingSet removeUnsupportedRenderingItem(
			RenderingSet renderingSet) {
		// A new set carrying the same name; the items themselves are shared, not copied.
		RenderingSet tempSet = new RenderingSet(renderingSet.getName());
		int size = renderingSet.size();
		for (int i = 0; i < size; ++i) {
			RenderingItem item = (RenderingItem) renderingSet.get(i);
			// Leave out any enabled Field Table and Dialog items.
			if (!(item.isEnabled() && ((item.getComponentClassName()
					.equals("com.ibm.hats.transform.components.FieldTableComponent")) || 
					(item.getComponentClassName()
							.equals("com.ibm.hats.transform.components.DialogComponent"))))) {

				tempSet.add(item);
			}
		}
		return tempSet;
	}
}
