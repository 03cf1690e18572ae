/*
 * Builds a combined view from a run of host screens. For each screen it runs a rendering item's
 * component, appends the extracted elements to a per-component ScreenAggregate kept in
 * ApplicationSpecificInfo, and sends navigation keys (down is preferred over right) to reach the
 * next screen. execute picks the screen limit, turns refresh off, calls runMultiScreenLoad, and
 * then restores refresh and applet or ajax update state. runMultiScreenLoad navigates before every
 * screen after the first, loads each screen with loadNextScreenIntoCombination, and stops when
 * matchEndScreen reports the end screen. The event fields must be set through the event
 * constructor or setCombinationEvent before execute runs.
 */
package com.ibm.hats.common.actions;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLScreenReco;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ScreenAggregate;
import com.ibm.hats.common.ScreenCommand;
import com.ibm.hats.common.ScreenCommandContainer;
import com.ibm.hats.common.ScreenNavigation;
import com.ibm.hats.common.SetCursorScreenCommand;
import com.ibm.hats.common.UniqueScreenIdentifier;
import com.ibm.hats.common.customlogic.CombinationCountScreenReco;
import com.ibm.hats.common.customlogic.HatsCustomListener;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.common.events.ScreenCombinationEvent;
import com.ibm.hats.runtime.AppletSocketManager;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.BundleClassLoaderProvider;
import com.ibm.hats.runtime.HATSAppletStateController;
import com.ibm.hats.runtime.IClassLoaderProvider;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.NextScreenBean;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.transform.AbstractRenderingRulesEngine;
import com.ibm.hats.transform.IRenderingRuleSet;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingRuleSet;
import com.ibm.hats.transform.RenderingRulesEngine;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.util.Ras;
import com.ibm.hsr.screen.HsrScreen;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class MultiScreenLoadAction extends HAction {

	// RAS vars

	private static final String CLASSNAME = "com.ibm.hats.common.actions.MultiScreenLoadAction";
	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2011.";

	// The type of action.
	public static final String ACTION_TYPE = "multiScreenLoad"; //$NON-NLS-1$

	/**
	 * Return Codes
	 */
	public static final int SUCCESS = 0;
	/**
	 * Returned by execute and by matchEndScreen once the end screen description matches the
	 * current presentation space.
	 */
	public static final int DONE = 1;
	/**
	 * runMultiScreenLoad returns this when navigation is null or a Throwable is caught, and
	 * matchEndScreen returns it when end screen testing throws.
	 */
	public static final int FAILURE_EXCEPTION = 2;
	/**
	 * runMultiScreenLoad returns this when a loaded screen yields no component elements.
	 */
	public static final int FAILURE_COMPONENT_RECOGNITION = 2;

	/**
	 * Commands that move to the next screen; the down commands are used whenever present,
	 * otherwise the right commands.
	 */
	private ScreenNavigation navigation;

	/**
	 * Describes the screen on which the combination stops; it may hold a combination count custom
	 * rule that takes precedence over the other criteria.
	 */
	private ECLScreenDesc end_sd;

	private ECLScreenDesc sd;

	/**
	 * The value "dynamic" makes execute load only one screen per request outside a portal.
	 */
	private String combinationType;
	
	/**
	 * Template item; each run works on a clone of it, so this object is not initialized with
	 * screen data.
	 */
	private RenderingItem renderingItem;
 

	public MultiScreenLoadAction(ScreenCombinationEvent sce) {
		
		this.setCombinationEvent(sce);

	}
	
	/**
	 * Copies all combination values from the event; a null navigation later makes
	 * runMultiScreenLoad return FAILURE_EXCEPTION without touching the host.
	 */
	public void setCombinationEvent (ScreenCombinationEvent sce) {
		
		this.sd = sce.getScreenDescription();
		this.end_sd = sce.getEndScreenDescription();
		this.navigation = sce.getNavigation();
		this.combinationType = sce.getCombinationType();
		this.renderingItem = sce.getCombinationItem();
	}

	public MultiScreenLoadAction() {
	}

	/**
	 * Leaves the combination fields null, so setCombinationEvent must be called before execute,
	 * which reads combinationType.
	 */
	public MultiScreenLoadAction(Properties properties) {
		super(properties);
	}

	/**
	 * Loads the combined screens and prepares the applet refresh state.
	 * 
	 * @param h
	 *            table holding the request, application and session information
	 * @return always DONE
	 */
	public int execute(Hashtable h) {

		// Acts as an upper bound only; the loop normally ends on an end screen match or a
		// recognition failure.
		int screenLimit = 999;
		// Starting at 0 makes the first iteration load the current screen without sending any
		// navigation.
		int screenStart = 0;
		
		ApplicationSpecificInfo asi = (ApplicationSpecificInfo) h
		.get("ApplicationSpecificInfo");
		
		//check for combinationtype
		if (combinationType.equals("dynamic")){
		
			if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME,
				    "execute", "setting for dynamic combination");
			
			IRequest req = (IRequest) h
					.get("HttpServletRequest");
			
			// rule out portal at this point
			boolean inPortal = req.getAttribute("inPortal") != null;
			// Portal requests keep the full load; elsewhere only one screen is loaded and asi is
			// flagged to use dynamic combined screens.
			if (!inPortal){
				asi.setUseDynamicCombinedScreens(true);
				screenLimit = 1;
			}
		}

		Application app = (Application) h.get("Application");
		// Refresh stays off while the host is being driven; it is turned back on at the end only
		// for non-dynamic combinations.
		asi.setCanRefresh(false);
		runMultiScreenLoad(asi, app, screenStart, screenLimit);
		
		//
		// If we are running in an Applet and updating screens asynchronously
		// we should start an refresh
		//
		if (AppletSocketManager.getInstance().isAppletEnabled(asi.getAppName())) {
			HATSAppletStateController hsc = asi
					.getHATSAppletStateController();
			if (hsc != null) {
				int refNumber = hsc.processingStarted();
				if (Ras.anyTracing)
					Ras.trace(1048576L, CLASSNAME,
							"execute", "asi got refnumber "
									+ refNumber);
				// A negative reference number leaves the request without a "refreshnumber"
				// attribute.
				if (refNumber > -1) {

					IRequest request = (IRequest) h
							.get("HttpServletRequest");
					request.setAttribute("refreshnumber", new Integer(refNumber));
				}
			} else {
				if (Ras.anyTracing)
					Ras.trace(1048576L, CLASSNAME,
							"execute", "hsc was null!!");
			}

		}
		
		//	Reset the last update time when browser refresh is enabled with ajax.
		Hashtable ht = asi.getSettings();
		Properties asyncSettings = (Properties) ht
				.get("com.ibm.hats.common.AppletSettings");
		String temp;
		// Ajax counts as enabled only when the "enable" property equals "ajax", ignoring case;
		// browser refresh also needs "browserRefreshEnabled", which defaults to false.
		boolean ajaxEnabled = (temp = asyncSettings.getProperty("enable")) != null && temp.equalsIgnoreCase("ajax");
		boolean browserRefreshEnabled = ajaxEnabled && CommonFunctions.getSettingProperty_boolean(asyncSettings,
				"browserRefreshEnabled", Boolean.valueOf("false"));
		if (browserRefreshEnabled){
			asi.resetLastUpdateTime();
		}
		
		//allow refresh.
		if (!asi.isUseDynamicCombinedScreens()){
			asi.setCanRefresh(true);
		}
		// The status from runMultiScreenLoad is not passed on; execute returns DONE in every path
		// that does not throw.
		return DONE;
	}
	

	
	/**
	 * executes worksheet navigation for the combined screen
	 * 
	 * @param asi
	 * @param app
	 * @param screenStart
	 * @param screenLimit
	 * @return
	 */
	public int runMultiScreenLoad(ApplicationSpecificInfo asi, Application app, int screenStart, int screenLimit) {
		
		String traceId = "runMultiScreenLoad";
		
		if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME,
			    traceId, "starting load...");

		int status = SUCCESS;
		if (this.navigation == null){
			status = FAILURE_EXCEPTION;
		}
		else{
			try{
				// When both directions are configured, down wins and right is never used.
				boolean down = navigation.getScreenDown() != null;
				boolean right = navigation.getScreenRight() != null;

				// A single clone is reused for every screen in this run, so createComponent and
				// init on it leave the stored template unchanged.
				RenderingItem clonedRenderingItem = (RenderingItem) this.renderingItem.clone();
				for (int screenCounter = screenStart; screenCounter < screenLimit; screenCounter++) {
					if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME,
						    traceId, "screen counter" + screenCounter);

					
					// For example, with screenStart 0 and screenLimit 3, iteration 0 loads the
					// current screen and iterations 1 and 2 navigate first; with a limit of 1, no
					// navigation happens.
					if (screenCounter > 0 ){	
						if (down)
						{	
							// The boolean result is ignored; a failed movement shows up only if
							// the following load finds no elements.
							navigationMovement(navigation.getScreenDown(), asi, app);
						}
						else if (right){
							navigationMovement(navigation.getScreenRight(), asi, app);
						}
						
						if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME,
							    traceId, ">0 navigation");
					}
					
					
					boolean success = loadNextScreenIntoCombination(asi, app, clonedRenderingItem);
					
					// The screen's identifier has already been added to the aggregate when this
					// failure ends the loop.
					if (!success){
						if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME,
							    traceId, "no recognition of screen");
						status=FAILURE_COMPONENT_RECOGNITION;
						break;
					}
					else{
						if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME,
							    traceId, "recognition of screen");
					}
					// The test runs after the load, so the end screen itself becomes part of the
					// combination; a FAILURE_EXCEPTION from matchEndScreen does not stop the loop.
					if (DONE == matchEndScreen(asi)) {
													
						break;
					}
				}
			}
			catch (Throwable t)
			{
				t.printStackTrace();
				// Errors as well as exceptions are caught here, so callers see only the status
				// code.
				status = FAILURE_EXCEPTION;
			}
		}
		if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME,
			    traceId, "... finishing load with status code " + status);
		return status;
	}

	/**
	 * See if end screen in combination has been reached.
	 * This is checked with a custom rule (combinationCountRule) OR
	 * with a screenDescription.
	 * @param asi
	 * @return
	 */
	public int matchEndScreen(ApplicationSpecificInfo asi) {
		String traceId = "matchEndScreen";
		int status = SUCCESS;
		Session s = (com.ibm.eNetwork.beans.HOD.Session) (asi.getConnectionHashtable())
				.get("Session");
		ECLPS ps = s.getECLSession().GetPS();
		
		if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME,
			    traceId, "adding listener");
		try{
	
			// A description that uses a logic expression is matched as a whole; the count rule is
			// separated out only when no logic is used.
			if (!end_sd.useLogic()){
			
				//note if there is an end condition rule, it takes precedence.
				ECLScreenDesc end_sd_clone = new ECLScreenDesc(end_sd.toString());
				ECLSDCustom combinedScreenDesc = null;
				Vector customs = end_sd_clone.GetSDCustom();
				if (customs != null){
					for (Enumeration e = customs.elements(); e.hasMoreElements();){
						ECLSDCustom eclsdc = (ECLSDCustom)e.nextElement();
						// The first custom descriptor whose ID starts with the count recognizer's
						// class name is treated as the count rule.
						if (eclsdc.GetID().startsWith(CombinationCountScreenReco.CLASSNAME)){
							combinedScreenDesc = eclsdc;
							break;
						}
					}	
				}
					
				if (combinedScreenDesc != null){
					// The count rule is tested alone in a new description; removing its OIA
					// descriptor leaves the count as the only criterion.
					ECLScreenDesc combinedCount = new ECLScreenDesc();
					combinedCount.AddDescriptor(combinedScreenDesc);
					HatsCustomListener hcrl = new HatsCustomListener(asi);
					combinedScreenDesc.SetListener(hcrl);
					combinedCount.RemoveDescriptor(combinedCount.GetSDOIA());
					
					// A count match ends the combination regardless of the other criteria.
					if (ECLScreenReco.IsMatch(ps, combinedCount)){
						if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME,
							    traceId, "matched count");
						status = DONE;
					}
					else{
						if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME,
							    traceId, "did not match count");
						//remove the false count rule.
						end_sd_clone.RemoveDescriptor(combinedScreenDesc);
						
						//check if there are other rules besides the count rule
						if (end_sd_clone.isUseText() || end_sd_clone.isUseAttrib() 
								|| end_sd_clone.isUseNumFields() || end_sd_clone.isUseNumInputFields() 
								|| end_sd_clone.isUseBlockText() || end_sd_clone.isUseCustom() 
								|| end_sd_clone.isUseCursor() || end_sd_clone.isUseChecksum()){
							
								//set listener for other rules
								Vector v = end_sd_clone.GetSDCustom();
								if (v != null)
								{
									for (int g=0; g<v.size(); g++)
									{
										ECLSDCustom custom = (ECLSDCustom) v.elementAt(g);
										if (custom != null)
										{
											custom.SetListener(hcrl);
										}
									}
								}
							//test OTHER rules
							if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME,
								    traceId, "end screen test");
								if (ECLScreenReco.IsMatch(ps, end_sd_clone))
								{
									if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME,
										    traceId, "matched end screen with eclscreenreco");
									
									status = DONE;
								}
								else{
									if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME, 
											traceId, "did not match end screen with eclscreenreco");
								}
						}
						else{
							if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME,
								    traceId, "did not have other recos");
							//don't listen for any more matches, false.
						}
						
					}
					
				}
				else{
					//test WITHOUT count 
					HatsCustomListener hcrl = new HatsCustomListener(asi);
					// Without a count rule, the original description is tested, with the listener
					// attached to each non-null custom descriptor so that custom recognizers get
					// asi.
					Vector v = end_sd.GetSDCustom();
					if (v != null)
					{
						for (int g=0; g<v.size(); g++)
						{
							ECLSDCustom custom = (ECLSDCustom) v.elementAt(g);
							if (custom != null)
							{
								custom.SetListener(hcrl);
							}
						}
					}
					if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME,
						    traceId, "end screen test");
					if (ECLScreenReco.IsMatch(ps, end_sd))
					{
						if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME,
							    traceId, "matched end screen with eclscreenreco");
						
						status = DONE;
					}
					else{
						if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME, 
								traceId, "did not match end screen with eclscreenreco");
					}
				}

			
			}
			else{
				//treat end screen like regular screen; result should be true
				HatsCustomListener hcrl = new HatsCustomListener(asi);
				// Same test as the non-logic case without a count rule; the logic expression
				// decides the match inside IsMatch.
				Vector v = end_sd.GetSDCustom();
				if (v != null)
				{
					for (int g=0; g<v.size(); g++)
					{
						ECLSDCustom custom = (ECLSDCustom) v.elementAt(g);
						if (custom != null)
						{
							custom.SetListener(hcrl);
						}
					}
				}
				if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME,
					    traceId, "end screen test");
				if (ECLScreenReco.IsMatch(ps, end_sd))
				{
					if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME,
						    traceId, "matched end screen with eclscreenreco");
					
					status = DONE;
				}
				else{
					if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME, 
							traceId, "did not match end screen with eclscreenreco");
				}
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			// A failed test yields FAILURE_EXCEPTION, which runMultiScreenLoad treats as not
			// reaching the end.
			status = FAILURE_EXCEPTION;
		}
		return status;
		
	}
	
	/**
	 * Built on the first call and then kept for the life of this action instance, so later screens
	 * reuse it.
	 */
	private RenderingRuleSet renderingRules = null;


	
	
	/**
	 * Creates and returns a RenderingRuleSet for these aspects of the combined screen.
	 * 
	 * @return the RenderingRuleSet to use for this screen.
	 */
	public RenderingRuleSet getRenderingRuleSet(Application app, ApplicationSpecificInfo asi) {
		if (renderingRules == null) {
			RenderingRuleSet projectLevelRules = app.getGlobalRulesSet();
			// When the current event is a screen recognize event, its rules are added before the
			// project-level rules into a new set; otherwise the global set object is returned
			// directly.
			if (asi.getCurrentState()
					.getEvent() instanceof HScreenRecognizeEvent) {

				RenderingRuleSet scLevelRules = ((HScreenRecognizeEvent) asi
						.getCurrentState().getEvent()).getRenderingRuleSet();
				renderingRules = new RenderingRuleSet();
				renderingRules.addAll(scLevelRules);
				renderingRules.addAll(projectLevelRules);
			} else {
				renderingRules = projectLevelRules;
			}
		}
		return renderingRules;
	}
	
	/**
	 * In the rich client platform the engine class is created reflectively through a bundle class
	 * loader, and any exception yields null; elsewhere the standard engine is constructed
	 * directly.
	 */
	protected AbstractRenderingRulesEngine createRenderingRulesEngine(
			IRenderingRuleSet ruleSet, HsrScreen hostScreen,
			BlockScreenRegion region, ContextAttributes contextAttributes,
			int screenId) {

		AbstractRenderingRulesEngine rre = null;

		if (RuntimeFunctions.isInRCP()) {
			String rreClassName = "com.ibm.hats.rcp.transform.RcpRenderingRulesEngine";
			try {
				IClassLoaderProvider rcpClassLoaderProvider = new BundleClassLoaderProvider(
						"com.ibm.hats.rcp.ui",
						"com.ibm.hats.rcp.transform.RcpRenderingRulesEngine");
				if (rcpClassLoaderProvider != null) {
					rre = (AbstractRenderingRulesEngine) AbstractRenderingRulesEngine.newInstance(rreClassName,
							rcpClassLoaderProvider.getClassLoader(), ruleSet,
							hostScreen, region, contextAttributes, screenId);
				}

			} catch (Exception ex) {
				// exceptions are ignored; no engine is returned
			}
		} else {
			rre = new RenderingRulesEngine(ruleSet, hostScreen,
					region, contextAttributes, screenId);
		}
		return rre;
	}
	
	
	/**
	 * execute renderingItem component and put data in combinationhandler
	 * @param asi
	 * @param app
	 * @param renderingItem
	 * @return
	 */
	public boolean loadNextScreenIntoCombination(ApplicationSpecificInfo asi, Application app, RenderingItem renderingItem){
		boolean screenMatched = false;
		HostScreen hs = asi.getHostScreen();
		ContextAttributes contextAttributes = new ContextAttributes();
		
		try {
			
			// The component is created and initialized for each screen so that it reads the host
			// screen currently stored in asi.
			renderingItem.createComponent(hs);
			renderingItem.init(hs, contextAttributes, asi.getSettings());
			ComponentElement[] ceArray = renderingItem
					.runComponent();
			// Aggregates are keyed by component identifier; the first screen creates and registers
			// one, and later screens, including those of later dynamic requests, append to it.
			ScreenAggregate sa = asi.getCombinedScreen(renderingItem
					.getComponentIdentifier());
			if (sa == null) {
				sa = new ScreenAggregate(renderingItem
						.getComponentIdentifier(),
						renderingItem.component,
						renderingItem.getComponentSettings());
				asi.addCombinedScreen(sa);
			}
			// The number of screens already stored becomes this screen's zero-based index; for
			// example, the third screen gets 2, which is also passed to the engine as the screen
			// id.
			int screenCount = sa.size();
			
			
			UniqueScreenIdentifier usi = new UniqueScreenIdentifier(
					screenCount, hs, ceArray);
			// The identifier is added even when ceArray is null or empty, before the match result
			// is decided.
			sa.add(usi);
			if (ceArray == null) {
				screenMatched = false;
			}
			else if (ceArray.length < 1){
				screenMatched = false;
			}
			else{
					screenMatched = true;
					
					RenderingRuleSet ruleSet = getRenderingRuleSet(app, asi);
					if (ruleSet != null) {
						// the region covers the entire screen
						BlockScreenRegion region = new BlockScreenRegion(1, 1, hs
								.getSizeRows(), hs.getSizeCols());

						AbstractRenderingRulesEngine arre = sa
								.getRenderingRulesEngine();
						// The first matched screen creates the engine and stores it on the
						// aggregate; every later screen reuses that engine through processScreen.
						if (arre == null) {
							arre = createRenderingRulesEngine(ruleSet, hs, region,
									contextAttributes, screenCount);

							if (arre != null) {
								sa.setRenderingRulesEngine(arre);
							}
						} else {
							arre.processScreen(ruleSet, hs, region,
									contextAttributes, screenCount);
						}
						
						arre.preProcessHostTransformation(hs, app,
								contextAttributes, asi.getSettings(), screenCount);
					}
		
				}
		}catch (Throwable t)
		{
			// Any Throwable reports the screen as unmatched, which ends runMultiScreenLoad's loop.
			t.printStackTrace();
			screenMatched = false;
		}
		return screenMatched;
	}
	
	/**
	 * sends the navigation commands for one step of the combination (right or down)
	 * 
	 * @param direction
	 * @param asi
	 * @param app
	 * @return false if there is no direction or an error occurred
	 */
	public boolean navigationMovement(ScreenCommandContainer direction, ApplicationSpecificInfo asi, Application app){
		
		try{
			HostScreen hs = asi.getHostScreen();
			
			Session s = (com.ibm.eNetwork.beans.HOD.Session) (asi
						.getConnectionHashtable()).get("Session");
			// The bean is used to wait for the host's response after each key is sent.
			NextScreenBean nsb = NextScreenBean.getInstance(false, s,
					asi.getHostScreen(), app.getDefaultHostConnection());
			// A null direction returns false after the bean is obtained but before any key is
			// sent.
			if (direction == null){
				return false;
			}
			
			for (int i=0; i<direction.size(); i++)
			{
				if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME,
					    "navigationMovement", i + " enter hs:\n" + HostScreen.getBlockScreenRegionString(new BlockScreenRegion(1, 1, 24, 80), hs));

				ScreenCommand key = (ScreenCommand) direction.get(i);
				
				// Cursor commands only move the cursor in both the host screen and the
				// presentation space; no key is sent and no wait happens.
				if (key instanceof SetCursorScreenCommand){
					int newCurPosX = ((SetCursorScreenCommand)key).getPositionX();
					int newCurPosY = ((SetCursorScreenCommand)key).getPositionY();
					
					nsb.getHostScreen().SetCursorPos(newCurPosX, newCurPosY);
					nsb.getECLPS().SetCursorPos(newCurPosX, newCurPosY);

					if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME,
					    "navigationMovement", i + "-key click:" + newCurPosX + "," + newCurPosY);
					
				}else{
					if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME,
						    "navigationMovement", i + "-key click:" + key.getCommand());
					
					hs.SendKeys(key.getCommand());
					nsb.setHostScreen(hs);
					nsb.setKeyToSend(key.getCommand());
					// doWait blocks until the host answers the key, so the screen read next
					// reflects the key's effect.
					nsb.doWait();
					
					// in case there's a delay in the screen, ensure we get
					// the
					// updated screen, since we need the property in
					// HostScreen to
					// be set in the HostScreen constructor.
					hs = new HostScreen(s.getECLSession().GetPS(), hs.plane);
					//now get the DBCS properties
					Properties tempProp = app
							.getDefaultSettings("com.ibm.hats.common.DBCSSettings");
					// The setting defaults to true and becomes false only for the exact value
					// "false"; setProcessShifts is applied only when DBCS settings exist.
					boolean	showUnprotectedSISOSpace = true;
					if (tempProp != null) {
						String value = tempProp.getProperty("showUnprotectedSISOSpace");
						if (value != null && value.equals("false")) {
							showUnprotectedSISOSpace = false;
						}
						hs.setProcessShifts(showUnprotectedSISOSpace);
					}
					//put in asi
					if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME,
						    "navigationMovement", i + " exit hs:\n" + HostScreen.getBlockScreenRegionString(new BlockScreenRegion(1, 1, 24, 80), hs));
					
					asi.putHostScreen(hs);
					
				}
			}
			// True means every command was processed; it does not mean the expected screen
			// appeared.
			return true;
		}catch (Throwable t)
		{
			t.printStackTrace();
			return false;
		}
	}
	
	public ScreenNavigation getNavigation(){
		return navigation;
	}

	/**
	 * Not used.
	 */
	public int resumeExecute(Hashtable h) {
		// Nothing is resumed; it returns DONE without work.
		return DONE ;
	}

	public String getType() {
		return ACTION_TYPE;
	}

	public boolean isScreenRequired() {
		// The action always needs a host screen, since every load reads the screen stored in asi.
		return true;
	}

}
