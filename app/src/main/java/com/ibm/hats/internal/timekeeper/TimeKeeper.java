/*
 * Pairs each timed code point with an int slot number and a string constant. Callers such as
 * DefaultRenderingEngine and DefaultRenderingTag pass the int to TimeKeeperHelper.start and stop
 * around the work being timed.
 */
package com.ibm.hats.internal.timekeeper;

public class TimeKeeper
{
	private static final String Copyright = "(C) Copyright Sample Vendor 2003.";

	/**
	 * The int values run from 0 to 10 with no gaps or repeats, each followed by its string
	 * constant.
	 */
	final static public int EntryServlet_doGet = 0;
	final static public String EntryServlet_doGetStr = "EntryServlet.doGet";
	/**
	 * Used by DefaultRenderingTag.doEndTag around its whole rendering.
	 */
	final static public int DefaultRenderingTag_doEngTag = 1;
	final static public String DefaultRenderingTag_doEngTagStr = "DefaultRenderingTag.doEngTag";
	final static public int EntryServlet_subReq = 2;
	final static public String EntryServlet_subReqStr = "EntryServlet.subsequentRequest";
	final static public int ApplyAction_Execute = 3;
	final static public String ApplyAction_ExecuteStr = "ApplyAction.Execute";
	final static public int AppProcessingEngine_getNewHostScreen = 4;
	final static public String AppProcessingEngine_getNewHostScreenStr = "AppProcessingEngine.getNewHostScreen";
	final static public int Component_recognize = 5;
	final static public String Component_recognizeStr = "Component.recognize";
	final static public int HatsTransformTag_doStartTag = 6;
	final static public String HatsTransformTag_doStartTagStr = "HatsTransformTag.doStartTag";
	/**
	 * Passed to TimeKeeperHelper.start and stop around the table rendering in
	 * DefaultRenderingEngine.renderHTML.
	 */
	final static public int DefaultRenderingEngine_renderHTMLBuffer = 7;
	final static public String DefaultRenderingEngine_renderHTMLBufferStr = "DefaultRenderingEngine.renderHTMLBuffer";
	final static public int RenderingItem_runComponent = 8;
	final static public String RenderingItem_runComponentStr = "RenderingItem.runComponent";
	final static public int RegionManager_runConsumptionComponent = 9;
	final static public String RegionManager_runConsumptionComponentStr = "RegionManager.runConsumptionComponent";
	final static public int RenderingItem_runWidget = 10;
	final static public String RenderingItem_runWidgetStr = "RenderingItem_runWidget";
}
