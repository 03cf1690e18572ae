/*
 * Gathers the fixed strings and numbers that studio code shares: plug-in, view and editor IDs,
 * relative folder paths under predefined, project nature IDs for each version, icon paths,
 * preference and dialog-setting keys with some of their defaults, file names and default EAR
 * project names. Many values are built from others at compile time, so PLUGIN_ID feeds the IDs and
 * natures, and PREDEFINED_FOLDER, NEW_FOLDER and WEBAPP_FOLDER chain into the deeper template
 * paths. Only two fields are not compile-time constants: TRANSFORM_TEMPORARY_PATH, read from a
 * system property when the interface is initialized, and the TIPS_KEYS array. There are no
 * methods; code simply reads the fields.
 */
package com.ibm.hats.studio;

/**
 * Holds shared studio constants. Most fields are compile-time constants, which Java copies into
 * every class that reads them, so changing a value means rebuilding those classes as well. An
 * interface field is always public, static and final, so none of these can be reassigned.
 */
public interface StudioConstants {

	public static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";

	/**
	 * Typed out by hand rather than taken from StudioConstants.class.getName(), so moving or
	 * renaming this interface leaves this text out of step until it is edited too. Being a
	 * literal, it stays a compile-time constant and is inlined into readers.
	 */
	public static final String CLASSNAME = "com.ibm.hats.studio.StudioConstants";

	/**
	 * Has no trailing dot, and each value built from it appends a piece that starts with its own
	 * dot, so the join always yields exactly one separator, e.g. PLUGIN_ID +
	 * ".studio.views.HatsProjectView".
	 */
	public static final String PLUGIN_ID = "com.ibm.hats";

	/**
	 * This gives "com.ibm.hats.studio.perspective.HPerspective". All IDs built from PLUGIN_ID
	 * change when it changes, and lookups compare the full string.
	 */
	public static final String PERSPECTIVE_ID = PLUGIN_ID
			+ ".studio.perspective.HPerspective";

	public static final String HATS_PROJECT_VIEW_ID = PLUGIN_ID
			+ ".studio.views.HatsProjectView";
	
	/**
	 * Sits one package deeper than the project view ID, under .studio.views.ejb, and ends in a
	 * different class part, so the two view IDs never match each other.
	 */
	public static final String HATS_EJB_PROJECT_VIEW_ID = PLUGIN_ID
	+ ".studio.views.ejb.EjbProjectView";

	/**
	 * An editor ID, not a view ID, built the same way; the welcome page file name and its related
	 * key are the separate WELCOME_PAGE and WELCOME_PAGE_OPEN constants further down.
	 */
	public static final String WELCOME_PAGE_EDITOR_ID = PLUGIN_ID
			+ ".studio.perspective.welcome.HWelcomeEditor";

	/**
	 * Every PREDEFINED_* path below starts with this relative segment and uses "/" separators,
	 * whatever the host OS.
	 */
	public static final String PREDEFINED_FOLDER = "predefined";

	/**
	 * A bare segment with no slash. Its only use in this interface is as the last part of
	 * PREDEFINED_NEW_PROJECT_FOLDER, where "/projects/" is placed before it.
	 */
	public static final String NEW_FOLDER = "new";

	/**
	 * Spelled out as PREDEFINED_FOLDER plus "/projects/websettings" rather than built on
	 * PREDEFINED_PROJECT_FOLDER, so editing the project folder constant would not move this or the
	 * other /projects/ paths; each would need its own edit.
	 */
	public static final String PREDEFINED_WEBSETTINGS_FOLDER = PREDEFINED_FOLDER
			+ "/projects/websettings";

	public static final String PREDEFINED_CLASSPATH_FOLDER = PREDEFINED_FOLDER
			+ "/projects/classpath";

	// path to HATS project
	public static final String PREDEFINED_PROJECT_FOLDER = PREDEFINED_FOLDER
			+ "/projects";

	/**
	 * Each rcp path below types out "/rcp/" again after PREDEFINED_FOLDER. With no shared rcp-root
	 * constant, renaming that level means editing all eight rcp constants.
	 */
	public static final String PREDEFINED_RCP_TEMPLATE_FOLDER = PREDEFINED_FOLDER
			+ "/rcp/templates";

	public static final String PREDEFINED_RCP_TRANSFORMATION_FOLDER = PREDEFINED_FOLDER
			+ "/rcp/transformations";

	public static final String PREDEFINED_RCP_VIEW_FOLDER = PREDEFINED_FOLDER
			+ "/rcp/views";

	public static final String PREDEFINED_RCP_COMPOSITE_FOLDER = PREDEFINED_FOLDER
			+ "/rcp/composites";

	public static final String PREDEFINED_RCP_MACRO_HANDLERS_FOLDER = PREDEFINED_FOLDER
			+ "/rcp/macroHandlers";

	public static final String PREDEFINED_RCP_APPLICATION_FOLDER = PREDEFINED_FOLDER
			+ "/rcp/application";

	public static final String PREDEFINED_RCP_PERSPECTIVE_FOLDER = PREDEFINED_FOLDER
			+ "/rcp/perspectives";

	/**
	 * Gives "predefined/rcp/images", a different folder from the "images/..." icon paths further
	 * down, which carry no predefined prefix.
	 */
	public static final String PREDEFINED_RCP_IMAGE_FOLDER = PREDEFINED_FOLDER
			+ "/rcp/images";

	/**
	 * With NEW_FOLDER this gives "predefined/projects/new". The lib and common folder paths are
	 * built from this value.
	 */
	public static final String PREDEFINED_NEW_PROJECT_FOLDER = PREDEFINED_FOLDER
			+ "/projects/" + NEW_FOLDER;

	/**
	 * Gives "predefined/projects/struts", a sibling of the new folder rather than a folder inside
	 * it.
	 */
	public static final String PREDEFINED_STRUTS_SUPPORT_FOLDER = PREDEFINED_FOLDER
			+ "/projects/struts";

	public static final String PREDEFINED_EAR_PROJECT_FOLDER = PREDEFINED_FOLDER
			+ "/projects/earProject";

	/**
	 * WEBAPP_FOLDER is declared further down, but it is a constant, so Java inlines it here. The
	 * result is "predefined/projects/new/Web Content/WEB-INF/lib". It contains a space, so any
	 * code that splits paths on whitespace will break it.
	 */
	public static final String PREDEFINED_LIB_FOLDER = PREDEFINED_NEW_PROJECT_FOLDER
			+ "/" + StudioConstants.WEBAPP_FOLDER + "/WEB-INF/lib";

	/**
	 * The admin and EJB folders are likewise siblings of new, so they do not include the "Web
	 * Content" part that the lib and common paths take from WEBAPP_FOLDER.
	 */
	public static final String PREDEFINED_ADMIN_PROJECT_FOLDER = PREDEFINED_FOLDER
			+ "/projects/admin";

	public static final String PREDEFINED_EJB_PROJECT_FOLDER = PREDEFINED_FOLDER
			+ "/projects/ejb";

	/**
	 * This builds the same way as the lib path above, giving "predefined/projects/new/Web
	 * Content/common".
	 */
	public static final String PREDEFINED_COMMON_FOLDER = PREDEFINED_NEW_PROJECT_FOLDER
			+ "/" + StudioConstants.WEBAPP_FOLDER + "/common";
	
	/**
	 * The three portlet folders each type out "predefined/projects/portlet/". Nothing in this
	 * interface ties PORTLET_TYPE_LEGACY or the JSR portlet types to a particular folder.
	 */
	public static final String PREDEFINED_PORTLET_COMMON_FOLDER = PREDEFINED_FOLDER
			+ "/projects/portlet/common";
	
	public static final String PREDEFINED_PORTLET_LEGACY_FOLDER = PREDEFINED_FOLDER
			+ "/projects/portlet/legacy";
	
	public static final String PREDEFINED_PORTLET_JSR_FOLDER = PREDEFINED_FOLDER
    + "/projects/portlet/jsr";
	
	/**
	 * The leading "/" means this is appended to a base path, not resolved on its own. The bidi
	 * folder below becomes "/dojo/bidi".
	 */
	public static final String DOJO_FOLDER = "/dojo";
	
	public static final String BIDI_DOJO_FOLDER = DOJO_FOLDER + "/bidi";

	// HATS Project Constants
	public static final String PROJECT_DESCRIPTION = "This is HATS project";

	/**
	 * Each version has its own nature ID, and they do not share a pattern. Those before 6.0
	 * contain ".studio." and those from 6.0 on do not. For example, 4.0 is
	 * "com.ibm.hats.studio.HatsNature" and 6.0 is "com.ibm.hats.HATS6Nature".
	 */
	public static final String PROJECT_40_NATURE = PLUGIN_ID
			+ ".studio.HatsNature";

	public static final String PROJECT_50_NATURE = PLUGIN_ID
			+ ".studio.HATS5Nature";

	/**
	 * From 6.0 on, the last segment puts the version digits right after the name with the dot
	 * dropped, so 7.1 becomes .HATS71Nature and 8.5 becomes .HATS85Nature.
	 */
	public static final String PROJECT_60_NATURE = PLUGIN_ID
			+ ".HATS6Nature";

	public static final String PROJECT_70_NATURE = PLUGIN_ID
			+ ".HATS7Nature";

	public static final String PROJECT_71_NATURE = PLUGIN_ID
			+ ".HATS71Nature";

	public static final String PROJECT_75_NATURE = PLUGIN_ID
	        + ".HATS75Nature";

	public static final String PROJECT_80_NATURE = PLUGIN_ID
			+ ".HATS80Nature";
	
	public static final String PROJECT_85_NATURE = PLUGIN_ID
			+ ".HATS85Nature";
	
    /**
     * This is the newest web nature. PROJECT_CURRENT_NATURE below names this field, so a check
     * against the current nature and one against PROJECT_90_NATURE compare the same text.
     */
    public static final String PROJECT_90_NATURE = PLUGIN_ID
            + ".HATS90Nature";
	
	/**
	 * This points to the newest web project nature. When a new version's nature is added, move
	 * this alias to it. The older constants stay so existing projects can still be recognized.
	 */
	public static final String PROJECT_CURRENT_NATURE = PROJECT_90_NATURE;
	
	// EJB project natures
	public static final String HATS5_EJB_NATURE = PLUGIN_ID + ".studio.HatsEjbNature";

	/**
	 * All EJB natures keep the .studio. segment, unlike the web natures from 6.0 on, and the 5 one
	 * above has no digits at all. EJB IDs therefore do not follow the web pattern, and each is
	 * written out.
	 */
	public static final String HATS6_EJB_NATURE = PLUGIN_ID + ".studio.Hats6EjbNature";

	public static final String HATS7_EJB_NATURE = PLUGIN_ID + ".studio.Hats7EjbNature";

	public static final String HATS71_EJB_NATURE = PLUGIN_ID + ".studio.Hats71EjbNature";

	public static final String HATS75_EJB_NATURE = PLUGIN_ID + ".studio.Hats75EjbNature";

	public static final String HATS80_EJB_NATURE = PLUGIN_ID + ".studio.Hats80EjbNature";
	
	public static final String HATS85_EJB_NATURE = PLUGIN_ID + ".studio.Hats85EjbNature";
	
	public static final String HATS90_EJB_NATURE = PLUGIN_ID + ".studio.Hats90EjbNature";
	
	/**
	 * This is the same alias rule for EJB project natures. It always names the newest
	 * HATS*_EJB_NATURE.
	 */
	public static final String EJB_CURRENT_NATURE = HATS90_EJB_NATURE;

	// ADMIN Constants
	public static final String HATS_ADMIN_NATURE = PLUGIN_ID + ".studio.HatsAdminNature";

	/**
	 * Admin natures go from the unnumbered HATS_ADMIN_NATURE straight to 7.1. This interface gives
	 * six admin nature IDs in all, and every one keeps the .studio. segment.
	 */
	public static final String HATS71_ADMIN_NATURE = PLUGIN_ID + ".studio.Hats71AdminNature";
	
	public static final String HATS75_ADMIN_NATURE = PLUGIN_ID + ".studio.Hats75AdminNature";

	public static final String HATS80_ADMIN_NATURE = PLUGIN_ID + ".studio.Hats80AdminNature";
	
	public static final String HATS85_ADMIN_NATURE = PLUGIN_ID + ".studio.Hats85AdminNature";
	
	public static final String HATS90_ADMIN_NATURE = PLUGIN_ID + ".studio.Hats90AdminNature";
	
	/**
	 * This is the same alias rule for admin project natures.
	 */
	public static final String ADMIN_CURRENT_NATURE = HATS90_ADMIN_NATURE;
	
	// Folder names
	public static final String SOURCE_LOCATION = "Java Source";

	/**
	 * Contains a space. It is inlined into PREDEFINED_LIB_FOLDER and PREDEFINED_COMMON_FOLDER, so
	 * renaming it changes both of those predefined paths too.
	 */
	public static final String WEBAPP_FOLDER = "Web Content";

	/**
	 * These folder names are single segments with no separator. SOURCE_LOCATION above, like
	 * WEBAPP_FOLDER, contains a space, while the rest here have none.
	 */
	public static final String BMS_MAPS_FOLDER = "bmsmaps";

	public static final String EJB_MODULE_FOLDER = "ejbModule";

	public static final String EJB_IMPORTED_CLASS_FOLDER = "imported_classes";

	public static final String EJB_BUILD_FOLDER = "build";

	public static final String RCP_SOURCE_FOLDER = "src";
	
	public static final String SCHEMA_FOLDER = "schema";

	// Images
	public static final String IMG_TREE_MENU = "images/hMenuIcon.gif";

	/**
	 * Icon paths are relative, have no leading slash and use "/" on every OS. Several constants
	 * name the same file; this one and IMAGE_MACRO both give "images/macro.gif", so replacing that
	 * image changes both.
	 */
	public static final String IMG_MACRO_FILE = "images/macro.gif";

	public static final String IMG_MACRO_FOLDER = "images/macroFolder.gif";

	public static final String IMG_WEB_CONTENT_FOLDER = "images/webContentFolder.gif";

	public static final String IMG_TRANSFORMATION_FILE = "images/transformation.gif";

	public static final String IMG_TRANSFORMATION_FOLDER = "images/transformationFolder.gif";

	/**
	 * Same file as IMG_TRANSFORMATION_FILE, so fragment files and transformation files share one
	 * icon while their folder icons differ.
	 */
	public static final String IMG_TRANSFORMATION_FRAGMENT_FILE = "images/transformation.gif";

	public static final String IMG_TRANSFORMATION_FRAGMENT_FOLDER = "images/transformationFragmentFolder.gif";

	public static final String IMG_SCREENRECO_FILE = "images/screenRecoFile.gif";

	public static final String IMG_SCREENRECO_FOLDER = "images/screenRecoFolder.gif";

	public static final String IMG_SCREENCOMBO_FILE = "images/combinedScreenFile.gif";

	public static final String IMG_SCREENCOMBO_FOLDER = "images/combinedScreenFolder.gif";

	public static final String IMG_TEMPLATE_FILE = "images/template.gif";

	public static final String IMG_TEMPLATE_FOLDER = "images/templateFolder.gif";

	public static final String IMG_COMMON_FOLDER = "images/commonFolder.gif";

	public static final String IMG_COMMON_FILE = "images/file.gif";

	public static final String IMG_FILE_FOLDER = "images/fileFolder.gif";

	public static final String IMG_BL_FOLDER = "images/javaFolder.gif";

	public static final String IMG_BL_FILE = "images/businesslogicwiz.gif";

	public static final String IMG_COMP_WIZ_FILE = "images/componentwiz.gif";

	public static final String IMG_WIDGET_WIZ_FILE = "images/widgetwiz.gif";

	public static final String IMG_CAPTUREDSCREEN_FOLDER = "images/capturedScreenFolder.gif";

	public static final String IMG_CAPTUREDSCREEN_FILE = "images/capturedScreenFile.gif";

	/**
	 * Same file as IMG_MACRO_FOLDER, so macro handler folders and macro folders show the same
	 * icon.
	 */
	public static final String IMG_MACROHANDLER_FOLDER = "images/macroFolder.gif";

	public static final String IMG_MACROHANDLER_FILE = "image/macro.gif";

	public static final String IMG_CONNECTION_FOLDER = "images/connectionsFolder.gif";

	public static final String IMG_CONNECTION_FILE = "images/connection.gif";

	public static final String IMG_DEFAULT_CONNECTION_FILE = "images/defaultConnection.gif";

	public static final String IMG_NEW_APP = "images/newApp.gif";

	public static final String IMG_PROJECT_FOLDER = "images/projectFolder.gif";

	public static final String IMG_PORTLET_FOLDER = "images/portletFolder.gif";

	public static final String IMG_EJB_FOLDER = "images/ejbFolder.gif";

	public static final String IMG_APPLICATION_FILE = "images/application.gif";

	public static final String IMG_RCP_PROJECT_FOLDER = "images/rcpProjectFolder.gif";

	public static final String IMG_GROUP = "images/folder.gif";

	public static final String IMG_NEW_FOLDER = "images/newFolder.gif";
	
	public static final String IMG_CLOSE = "images/close_view.gif";

	public static final String IMG_PROJECT_VIEW = "images/projectView.gif";

	public static final String IMG_EDITOR_HEADER = "images/editorHeader.gif";

	public static final String IMG_EDITOR_HELP = "images/editorHelp.gif";

	public static final String IMG_TERMINAL = "images/terminal.gif";

	public static final String IMG_CONNECT_ITEM = "images/connect.gif";

	public static final String IMG_DISCONNECT_ITEM = "images/disconnect.gif";

	public static final String IMG_CAPTURE_SCREEN_ITEM = "images/newCapturedScreen.gif";

	public static final String IMG_MACRO_PLAY_ITEM = "images/macroPlay.gif";

	public static final String IMG_MACRO_STOP_ITEM = "images/macroStop.gif";

	public static final String IMG_MACRO_RECORD_ITEM = "images/macroRecord.gif";

	public static final String IMG_MACRO_PROMPT_ITEM = "images/macroPrompt.gif";

	public static final String IMG_MACRO_PROMPT_ALL = "images/macroPromptAll.gif";

	public static final String IMG_MACRO_EXTRACT_ITEM = "images/macroExtract.gif";

	public static final String IMG_MACRO_EXTRACT_ALL = "images/macroExtractAll.gif";

	public static final String IMG_NEW_TRANSFORMATION_ITEM = "images/newTransformation.gif";

	public static final String IMG_NEW_SCREENRECO_ITEM = "images/newScreenRec.gif";

	public static final String IMG_NEW_SCREENCOMBO_ITEM = "images/newScreenCombo.gif";

	public static final String IMG_MACRO_SAVE_ITEM = "images/macroSave.gif";

	public static final String IMG_MACRO_DEFINE_SCREEN_ITEM = "images/defineScreen.gif";

	public static final String IMG_MACRO_OPEN_ITEM = "images/macroOpen.gif";

	public static final String IMG_MACRO_LOOP_ITEM = "images/loop.gif";

	public static final String IMG_MACRO_LOOP_SCREEN = "images/loopscreen1.gif";

	public static final String IMG_MACRO_STEP_INTO_ITEM = "images/stepinto.gif";

	public static final String IMG_MACRO_STEP_OVER_ITEM = "images/stepover.gif";

	public static final String IMG_MACRO_STEP_RETURN_ITEM = "images/stepreturn.gif";

	public static final String IMG_MACRO_RESUME_ITEM = "images/resume.gif";

	public static final String IMG_DEFINED_SCREEN = "images/definedscreen.gif";

	public static final String IMG_UNDEFINED_SCREEN = "images/undefinedscreen.gif";

	public static final String IMG_SCREEN = "images/screen.gif";

	public static final String IMG_GLOBAL_SCREEN = "images/globalscreen.gif";

	public static final String IMG_MACRO_SCREEN_FOLDER = "images/macroScreenFolder.gif";

	public static final String IMG_MACRO_INPUT = "images/macroinput.gif";

	public static final String IMG_MACRO_MOUSE = "images/macromouse.gif";

	public static final String IMG_MACRO_EXPAND = "images/expandall.gif";
	
	public static final String IMG_MACRO_COLLAPSE = "images/collapseall.gif";

	public static final String IMG_USER_MGMNT = "images/userMgmnt.gif";

	public static final String IMG_SET_TRACE = "images/set_trace.gif";

	public static final String IMG_ADD = "images/add.gif";

	public static final String IMG_DELETE = "images/delete.gif";

	public static final String IMG_PROPERTY = "images/property.gif";

	public static final String IMG_COMPONENT_PROPERTY = "images/componentProperty.gif";

	public static final String IMG_WIDGET_PROPERTY = "images/widgetProperty.gif";

	public static final String IMG_ZOOMOUT = "images/zoomout.gif";

	public static final String IMG_TEXT_REPLACE = "images/textReplace.gif";

	public static final String IMG_ALTERNATE_RENDERING = "images/alternateRendering.gif";

	public static final String IMG_PERSPECTIVE = "images/perspective.gif";

	/**
	 * Same file as IMG_PERSPECTIVE, so the perspective icon and this shell icon change together if
	 * that image is replaced.
	 */
	public static final String IMG_SHELL_ICON = "images/perspective.gif";

	public static final String IMG_WELCOME_PAGE = "images/welcomePage.gif";

	public static final String IMG_WELCOME_ITEM_EXPAND = "images/welcomeItemExpand.gif";

	public static final String IMG_WELCOME_ITEM_COLLAPSE = "images/welcomeItemCollapse.gif";

	public static final String IMG_STYLESHEET_FOLDER = "images/stylesheetFolder.gif";

	public static final String IMG_IMAGES_FOLDER = "images/imagesFolder.gif";

	public static final String IMG_INSERT_HOST_COMPONENT = "images/insertHostComponent.gif";

	public static final String IMG_EDIT_HOST_COMPONENT = "images/editHostComponent.gif";

	public static final String IMG_INSERT_DEFAULT_RENDERING = "images/insertDefaultRendering.gif";

	public static final String IMG_INSERT_MACRO = "images/insertMacro.gif";

	public static final String IMG_INSERT_GLOBAL_VARIABLE = "images/insertGlobalVariable.gif";

	public static final String IMG_INSERT_HOST_KEY = "images/insertIndividualHostKey.gif";

	public static final String IMG_INSERT_APPLICATION_KEY = "images/insertIndividualAppKey.gif";
	
	public static final String IMG_INSERT_HOST_RENDER = "images/insertHostRender.gif";

	public static final String IMG_EDIT_HOST_RENDER = "images/editHostRender.gif";

	public static final String IMG_REFRESH = "images/refresh.gif";

	public static final String IMG_JAVA_PACKAGE = "images/package.gif";
	
	public static final String IMG_JAVA_CLASS = "images/class.gif";
	
	public static final String IMG_HATS_WIZARD = "images/hats_wiz.gif";
	
	public static final String IMG_GLOBAL_RULE_WIZARD = "images/globalrule_wizlg.gif";

	public static final String IMG_LINKAGE_WIZARD = "images/linkedProjectWiz.gif";
	
	public static final String IMG_RUN = "images/run.gif";
	
	public static final String IMG_DEBUG = "images/debug.gif";
	
	public static final String IMG_PROFILE = "images/profile.gif";
	
	public static final String IMG_RUN_ON_SERVER = "images/run_on_server.gif";
	
	public static final String IMG_DEBUG_ON_SERVER = "images/debug_on_server.gif";
	
	public static final String IMG_PROFILE_ON_SERVER = "images/profile_on_server.gif";
	
	public static final String IMG_CREATE_WS = "images/createWebService.gif";
	
	public static final String IMG_IMPORT_TEMPLATE = "images/importTemplage.gif";
	
	public static final String IMG_SHOW_KEYPAD = "images/keypad.gif";
	
	public static final String IMG_SHOW_TEXTOIA = "images/textOIA.gif";
	
	public static final String IMG_SHOW_PREVIEW = "images/previewTerm.gif";
	
	public static final String IMG_MIGRATION_FAILED = "images/migrationFailed.gif";
	
	public static final String IMG_MIGRATION_SUCCESS = "images/migrationSuccess.gif";
	
	public static final String IMG_HATS = "images/hats.gif";

	public static final String IMG_BMS_FOLDER = "images/bmsfolder.gif";

	public static final String IMG_BMS_SOURCE_FILE = "images/bmsFile.gif";

	public static final String IMG_BMS_FILE = "images/bmsmap_file.gif";

	public static final String IMG_BMS_GEN_SCREEN_CAPTURE = "images/bmsgeneratescreen.gif";
	
	public static final String IMG_BMS_WIZARD = "images/bms_wiz.gif";

	public static final String IMG_SHARED_GV = "images/sharedGV.gif";

	public static final String IMG_LOCAL_GV = "images/localGV.gif";
	
	public static final String IMG_3270_HOST = "images/tn_s390.gif";
	
	public static final String IMG_5250_HOST = "images/tn_as400.gif";
	
	public static final String IMG_VT_HOST = "images/tn_vt.gif";
	
	public static final String IMG_UNKNOWN_HOST = "images/tnhelp.gif";
	
	public static final String IMG_CSS_STYLE_BROWSE = "images/cssStyle.gif";

	public static final String IMG_CSS_CLASS_BROWSE = "images/cssClass.gif";
	
	public static final String IMG_HOST_SIMULATION_FILE = "images/hostsim.gif";

	public static final String IMG_HOST_SIMULATION_FOLDER = "images/hostsimFolder.gif";
	
	public static final String IMG_HOST_SIMULATION_WIZ = "images/hostsimwiz.gif";

	public static final String IMG_HOST_SIMULATION_STOP_ITEM = "images/hostsimstop.gif";
	
	/**
	 * Reuses the play icon of IMG_MACRO_PLAY_ITEM. The next two reuse connect.gif and
	 * disconnect.gif, the files of IMG_CONNECT_ITEM and IMG_DISCONNECT_ITEM.
	 */
	public static final String IMG_HOST_SIMULATION_RESTART_ITEM = "images/macroPlay.gif";
	
	public static final String IMG_HOST_SIMULATION_CONNECT_ITEM = "images/connect.gif";
	
	public static final String IMG_HOST_SIMULATION_DISCONNECT_ITEM = "images/disconnect.gif";
	
	public static final String IMG_COMPONENT_RECOGNITION_SUCCESS = "images/recognized.gif";
	
	public static final String IMG_COMPONENT_RECOGNITION_FAILED = "images/unrecognized.gif";
	
	public static final String IMG_COMPONENT_RECOGNITION_UNKNOWN = "images/unknown.gif";
	
	public static final String IMG_UDC_WIZ = "images/udcmapping_wiz.gif";
	
	public static final String IMG_CREATE_IO_WIZ = "images/createintegobj.gif";
	
	public static final String IMG_CREATE_CHAINED_IO_WIZ = "images/chainedIO.gif";

	public static final String IMG_CREATE_MODEL1_WIZ = "images/model1pg.gif";

	public static final String IMG_CREATE_STRUTS_WIZ = "images/model2pg.gif";
	
	public static final String IMG_CREATE_JSF_WIZ = "images/jsfpg.gif";
	
	public static final String IMG_PREFILLED_FIELDS_PATTERN = "images/prefilledFieldsPattern.gif";
	
	public static final String IMG_PREFILLED_DEFAULT_RENDERING_PATTERN = "images/prefilledDefaultRenderingPattern.gif";
	
	public static final String IMG_DEFAULT_RENDERING_PATTERN = "images/defaultRenderingPattern.gif";
	
	public static final String IMG_BLANK_PATTERN = "images/blankPattern.gif";
	
	public static final String IMG_WARNING_ICON = "images/warningIcon.gif";
	
	public static final String IMG_WARNING_SMALL = "images/warning.gif";

	/**
	 * A plain int, not a "#rrggbb" string like the highlight colour defaults further down, so
	 * values of the two kinds cannot stand in for each other without conversion.
	 */
	public static final int EDITOR_BACKGROUND_COLOR = 25;

	public static final int EDITOR_SECTION_LINE_COLOR = 9;

	// Welcome Page name
	public static final String WELCOME_PAGE = "Welcome2Hats.html";

	// Preferences names
	public static final String HIDE_FILE_EXT_PREF = "HIDE_FILE_EXT_PREF";

	/**
	 * These preference keys are matched by exact text. Renaming a constant is harmless, but
	 * changing its string value makes earlier stored settings unreachable.
	 */
	public static final String DISPLAY_TIPS_PREF = "DISPLAY_TIPS_PREF";

	public static final String DISPLAY_TRANSFORMATION_PREF = "DISPLAY_TRANSFORMATION_PREF";

	public static final String DISPLAY_EVENT_PREF = "DISPLAY_EVENT_PREF";

	public static final String DISPLAY_TEMPLATE_PREF = "DISPLAY_TEMPLATE_PREF";

	public static final String DISPLAY_MACRO_PREF = "DISPLAY_MACRO_PREF";

	public static final String DISPLAY_CAPTURED_SCREEN_PREF = "DISPLAY_CAPTURED_SCREEN_PREF";

	/**
	 * The key text is "DISPLAY_SOURCE", without the _PREF suffix that the constant name carries.
	 * Readers match the text, not the name.
	 */
	public static final String DISPLAY_SOURCE_PREF = "DISPLAY_SOURCE";

	public static final String DISPLAY_COMMON_PREF = "DISPLAY_COMMON_PREF";

	public static final String DISPLAY_CONNECTION_PREF = "DISPLAY_CONNECTION_PREF";

	public static final String DISPLAY_MACRO_EVENT_PREF = "DISPLAY_MACRO_EVENT_PREF";

	public static final String DISPLAY_WELCOME_PAGE_PREF = "DISPLAY_WELCOME_PAGE_PREF";

	public static final String TERMINAL_FIXED_FONT_PREF = "TERMINAL_FIXED_FONT_PREF";

	public static final String TERMINAL_FIXED_FONT_SIZE_PREF = "TERMINAL_FIXED_FONT_SIZE_PREF";
	
	/**
	 * Constant name and key text differ: the stored key is "HIGHLIGHT_INPUT_HILITE_ALL_EDITORS".
	 * Writers and readers must both use this constant, or that exact text.
	 */
	public static final String HIGHLIGHT_ALL_EDITORS = "HIGHLIGHT_INPUT_HILITE_ALL_EDITORS";
	
	/**
	 * The four HIGHLIGHT_*_COLOR keys end in _PREF in their text, though not in their constant
	 * names.
	 */
	public static final String HIGHLIGHT_INPUT_FIELD_COLOR = "HIGHLIGHT_INPUT_FIELD_COLOR_PREF";
	
	public static final String HIGHLIGHT_PROTECTED_FIELD_COLOR = "HIGHLIGHT_PROTECTED_FIELD_COLOR_PREF";
	
	public static final String HIGHLIGHT_PATTERN_MATCH_COLOR = "HIGHLIGHT_PATTERN_MATCH_COLOR_PREF";
	
	public static final String HIGHLIGHT_HIDDEN_FIELD_COLOR = "HIGHLIGHT_HIDDEN_FIELD_COLOR_PREF";

	public static final String DISPLAY_MIGRATION_WARNING_PREF = "DISPLAY_MIGRATION_WARNING_PREF";
	
	public static final String MACRO_PROMPT_ALL_PREF = "MACRO_PROMPT_ALL_PREF";
	
	public static final String DISPLAY_NAME_WARNING_PREF = "DISPLAY_NAME_WARNING_PREF";
	
	public static final String OPEN_PROPERTIES_PREF = "OPEN_PROPERTIES_PREF";
	
	/**
	 * The text is "NO_SHOW_WF_REQUIREMENTS", without the _PREF that the constant name ends with.
	 */
	public static final String NO_SHOW_WF_REQUIREMENTS_PREF = "NO_SHOW_WF_REQUIREMENTS";
	
	/**
	 * The Java package-name keys drop _PREF from their text, and some add a word the name lacks;
	 * for example, JAVA_WIDGET_NAME_PREF stores under "JAVA_WIDGET_PACKAGE_NAME".
	 */
	public static final String JAVA_TRANSFORMATION_PACKAGE_NAME_PREF = "JAVA_TRANSFORMATION_PACKAGE_NAME"; 

	public static final String JAVA_TEMPLATE_PACKAGE_NAME_PREF = "JAVA_TEMPLATE_PACKAGE_NAME"; 

	public static final String JAVA_MACRO_HANDLER_PACKAGE_NAME_PREF = "JAVA_MACRO_HANDLER_PACKAGE_NAME"; 

	public static final String JAVA_BUSINESS_LOGIC_NAME_PREF = "JAVA_BUSINESS_LOGIC_PACKAGE_NAME"; 
	
	public static final String JAVA_WIDGET_NAME_PREF = "JAVA_WIDGET_PACKAGE_NAME"; 
	
	public static final String JAVA_COMPONENT_NAME_PREF = "JAVA_COMPONENT_PACKAGE_NAME";
	
	public static final String JAVA_RESTFUL_NAME_PREF = "JAVA_RESTFUL_PACKAGE_NAME";

	public static final String JAVA_VIEW_PACKAGE_NAME_PREF = "JAVA_VIEW_PACKAGE_NAME"; 

	public static final String JAVA_COMPOSITE_PACKAGE_NAME_PREF = "JAVA_COMPOSITE_PACKAGE_NAME"; 

	public static final String JAVA_APPLICATION_PACKAGE_NAME_PREF = "JAVA_APPLICATION_PACKAGE_NAME"; 

	public static final String JAVA_PERSPECTIVE_PACKAGE_NAME_PREF = "JAVA_PERSPECTIVE_PACKAGE_NAME";

	/**
	 * The text adds EXTEND, giving "JAVA_EXTEND_PORTLET_PACKAGE_NAME", which no other constant
	 * shares.
	 */
	public static final String JAVA_PORTLET_PACKAGE_NAME_PREF = "JAVA_EXTEND_PORTLET_PACKAGE_NAME";
	
	/**
	 * From here to BMS_PREF_FILE_CODEPAGE, each key's text equals its constant name exactly.
	 */
	public static final String AUTO_GENERATE_IO = "AUTO_GENERATE_IO";

	public static final String AUTO_GENERATE_EJB_ACCESS = "AUTO_GENERATE_EJB_ACCESS";
	
	public static final String HOD_BEAN_TEMPLATE_PATH = "HOD_BEAN_TEMPLATE_PATH";
	
	public static final String HOD_BEAN_INFO_TEMPLATE_PATH = "HOD_BEAN_INFO_TEMPLATE_PATH";

	public static final String ALLOW_GENERATE_STRUTS = "ALLOW_GENERATE_STRUTS";

	public static final String BMS_PREF_HOST_CODEPAGE = "BMS_PREF_HOST_CODEPAGE";
	
	/**
	 * These are not the same keys as BMS_IMPORT_CODEPAGE and BMS_IMPORT_FILE_CODEPAGE further
	 * down. The texts differ, so a value saved under one pair is not seen under the other.
	 */
	public static final String BMS_PREF_FILE_CODEPAGE = "BMS_PREF_FILE_CODEPAGE";
	
	/**
	 * These are keys in the dotted form, unlike the upper-case preference keys above. The last
	 * four are bare upper-case names.
	 */
	public static final String QUALNAME_BMS_MODIFIED_PROPSHEET = "bms.map.bmc.usermod";
	
	public static final String QUALNAME_BMS_IMPORT_FILE_CODEPAGE = "bms.map.localcp";
	
	public static final String QUALNAME_BMS_IMPORT_HOST_CODEPAGE = "bms.map.hostcp";
	
	public static final String QUALNAME_BMS_IMPORT_HOST_SYMSWAP = "SYMMETRICSWAP";
	
	public static final String QUALNAME_BMS_IMPORT_HOST_NUMSWAP = "NUMERICSWAP";
	
	public static final String QUALNAME_BMS_IMPORT_HOST_ORIENTATION = "ORIENTATION";
	
	public static final String QUALNAME_BMS_IMPORT_HOST_TEXTTYPE =	"TEXTTYPE";
	
	public static final String SC_USE_DEFAULTS = "SC_USE_DEFAULTS";
	
	/**
	 * Dialog-setting keys whose text drops the DLG_SETTING_ prefix. They share no text with the
	 * HIGHLIGHT_*_COLOR preference keys ("HIGHLIGHT_INPUT_FIELDS" against
	 * "HIGHLIGHT_INPUT_FIELD_COLOR_PREF"), so the two sets never clash in one store.
	 */
	public static final String DLG_SETTING_HIGHLIGHT_INPUT_FIELDS = "HIGHLIGHT_INPUT_FIELDS";
	
	public static final String DLG_SETTING_HIGHLIGHT_PROTECTED_FIELDS = "HIGHLIGHT_PROTECTED_FIELDS";
	
	public static final String DLG_SETTING_HIGHLIGHT_HIDDEN_FIELDS = "HIGHLIGHT_HIDDEN_FIELDS";
	
	public static final String DLG_SETTING_HIGHLIGHT_MATCHES = "HIGHLIGHT_MATCHES";
	
	public static final String HP_EAR_FILE_LOCATION = "HP_EAR_FILE_LOCATION";
	
	public static final String DO_NOT_SHOW_AUTO_GEN_IO = "DO_NOT_SHOW_AUTO_GEN_IO";
		
	public static final String SHOW_DISPLAY_TERMINAL_PREF = "SHOW_DISPLAY_TERMINAL_PREF";
	
	public static final String SHOW_EXTRACT_HIDDEN_FIELD_PREF = "SHOW_EXTRACT_HIDDEN_FIELD_PREF";
	
	public static final String SHOW_QUALIFIED_CLASS_NAME_PREF = "SHOW_QUALIFIED_CLASS_NAME_PREF";
	
	public static final String DEPLOY_HATS_RUNTIME_FEATURE_OPTION = "DEPLOY_HATS_RUNTIME_FEATURE_OPTION";
	
	public static final String DEPLOY_HATS_RUNTIME_FEATURE_DESTINATION = "DEPLOY_HATS_RUNTIME_FEATURE_DESTINATION";
	
	/**
	 * The FLT include option and its mobile variant are two separate keys with different text.
	 */
	public static final String INCLUDE_FLT_OPTION = "INCLUDE_FLT_OPTION";
	
	public static final String INCLUDE_FLT_MOBILE_OPTION = "INCLUDE_FLT_MOBILE_OPTION";
	
	public static final String FLT_WIDTH = "FLT_WIDTH";
	
	public static final String FLT_HEIGHT = "FLT_HEIGHT";
	
	/**
	 * Width and height each have their own unit key, so a width in percent can be stored alongside
	 * a height in pixels.
	 */
	public static final String FLT_WIDTH_MEASUREMENT_UNIT = "FLT_WIDTH_MEASUREMENT_UNIT";
	
	public static final String FLT_HEIGHT_MEASUREMENT_UNIT = "FLT_HEIGHT_MEASUREMENT_UNIT";
	
	/**
	 * These values say which unit FLT_WIDTH and FLT_HEIGHT are in. 0 means pixels and 1 means
	 * percent.
	 */
	public static final int MEASUREMENT_IN_PIXEL = 0;
	
	public static final int MEASUREMENT_IN_PERCENTAGE = 1;	
	
	public static final String ACCESSIBILITY_ERROR_ALERT = "ACCESSIBILITY_ERROR_ALERT";

	// File name
	public static final String DEFAULT_TRANSFORMATION = "default_transformation.jsp";
	
	/**
	 * These are bare file names with the .jsp extension and no folder part.
	 */
	public static final String BLANK_TRANSFORMATION = "blank.jsp";
	
	public static final String BLANK_LEGACY_PORTLET_TRANSFORMATION = "blankLegacyPortlet.jsp";
	
	public static final String BLANK_JSR_PORTLET_TRANFSORMATION = "blankJsrPortlet.jsp";
	
	/**
	 * This is not a compile-time constant. It is computed once, when the interface is first
	 * initialized, from the JVM's java.io.tmpdir property, as a child of that folder whether or
	 * not it ends with a separator. Changing the property later in the run has no effect on this
	 * value.
	 */
	public static final String TRANSFORM_TEMPORARY_PATH = new java.io.File(System.getProperty("java.io.tmpdir"), "studio_Transform").getPath();
	
	/**
	 * Its text is unrelated to NEW_FOLDER; the two "new" values are separate constants.
	 */
	public static final String NEW_TEMPLATE = "new.jsp";

	// EAR project names
	public static final String DEFAULT_EAR_PROJECT_NAME = "HATS_EAR";

	/**
	 * There is one default EAR name per target. In these, the digits of the constant name end the
	 * value; for example, DEFAULT_EAR_WAS51_PROJECT_NAME is "HATS_EAR51".
	 */
	public static final String DEFAULT_EAR_WAS51_PROJECT_NAME = "HATS_EAR51";
	
	public static final String DEFAULT_EAR_WAS6_PROJECT_NAME = "HATS_EAR6";
	
	public static final String DEFAULT_EAR_WAS61_PROJECT_NAME = "HATS_EAR61";
	
	public static final String DEFAULT_EAR_WAS7_PROJECT_NAME = "HATS_EAR7";
	
	public static final String DEFAULT_EAR_WAS8_PROJECT_NAME = "HATS_EAR8";
	
	public static final String DEFAULT_EAR_WAS85_PROJECT_NAME = "HATS_EAR85";
	
	public static final String DEFAULT_EAR_WPS50_PROJECT_NAME = "WPS50_EAR";
	
	public static final String DEFAULT_EAR_WPS51_PROJECT_NAME = "WPS51_EAR";
	
        public static final String DEAFULT_EAR_WPS6_PROJECT_NAME = "WPS6_EAR";

        public static final String DEAFULT_EAR_WPS61_PROJECT_NAME = "WPS61_EAR";

        public static final String DEAFULT_EAR_WPS7_PROJECT_NAME = "WPS7_EAR";
	
        public static final String DEAFULT_EAR_WPS8_PROJECT_NAME = "WPS8_EAR";
        
        /**
         * From here the target code sits between HATS_ and _EAR, as in "HATS_LIB85_EAR", unlike
         * the HATS_EAR forms above, where the digits come last.
         */
        public static final String DEFAULT_EAR_LIB85_PROJECT_NAME = "HATS_LIB85_EAR";
        
        public static final String DEFAULT_EAR_GER21_PROJECT_NAME = "HATS_GER21_EAR";
        
        public static final String DEFAULT_EAR_GER22_PROJECT_NAME = "HATS_GER22_EAR";
        
        public static final String DEFAULT_EAR_GER30_PROJECT_NAME = "HATS_GER30_EAR";
        
        public static final String DEFAULT_EAR_WEBLOGIC12_PROJECT_NAME = "HATS_WL12_EAR";

	/**
	 * These are default EAR project names for admin projects.
	 */
	public static final String DEFAULT_ADMIN_EAR_PROJECT_NAME = "HAdmin_EAR";

	/**
	 * Admin EAR names start with "HAdmin_EAR", so none equals a DEFAULT_EAR_* name. Only three
	 * admin defaults are defined here.
	 */
	public static final String DEFAULT_ADMIN_EAR_WAS51_PROJECT_NAME = "HAdmin_EAR51";
	
	public static final String DEFAULT_ADMIN_EAR_WAS6_PROJECT_NAME = "HAdmin_EAR6";
	
	/**
	 * These nature IDs lie outside PLUGIN_ID's namespace. They are full literals and do not move
	 * if PLUGIN_ID changes.
	 */
	public static final String EAR_PROJECT_NATURE = "org.eclipse.jst.j2ee.internal.EARNature";
	
	/**
	 * The //$NON-NLS-1$ marker tells Eclipse's string-externalization check that the first literal
	 * on the line is not text to translate. It has no effect at run time.
	 */
	public static final String EAR13_PROJECT_NATURE = "org.eclipse.jst.j2ee.internal.EAR13Nature"; //$NON-NLS-1$

	public static final String SERVER13_PROJECT_NATURE = "com.ibm.etools.server.core.nature"; //$NON-NLS-1$
	
	/**
	 * This is the web.xml DOCTYPE for Servlet 2.2 (web-app_2_2.dtd). Parsers match the public
	 * identifier text exactly, so it must not be reformatted.
	 */
	public static final String WEBXML_12_DOCTYPE = "<!DOCTYPE web-app PUBLIC \"-//Sun Microsystems, Inc.//DTD Web Application 2.2//EN\" \"http://java.sun.com/j2ee/dtds/web-app_2_2.dtd\">"; //$NON-NLS-1$

	/**
	 * This is the DOCTYPE for Servlet 2.3 (web-app_2_3.dtd). The exact-text rule above applies
	 * here too.
	 */
	public static final String WEBXML_13_DOCTYPE = "<!DOCTYPE web-app PUBLIC \"-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN\" \"http://java.sun.com/dtd/web-app_2_3.dtd\">"; //$NON-NLS-1$
	
	/**
	 * Tips string ids.
	 */
	public static final String TIPS_KEY_PREFIX = "TIPS_KEY_";
	/**
	 * PNG rather than GIF like the icons above. The RTL constant below names a separate, mirrored
	 * image.
	 */
	public static final String IMG_TIPS_BG = "images/hatstip.png";
	public static final String IMG_TIPS_BG_RTL = "images/hatstip_mirrored.png";

	/**
	 * Every key is TIPS_KEY_PREFIX followed by a suffix, for example "TIPS_KEY_START_PLUGIN". Only
	 * the array reference is final. Its elements are shared by every reader, so writing to one
	 * element changes it for all of them. The array's order is the order in which the keys are
	 * read.
	 */
	public static final String[] TIPS_KEYS = {
		TIPS_KEY_PREFIX + "START_PLUGIN",
		TIPS_KEY_PREFIX + "CLOSE_PW",
		TIPS_KEY_PREFIX + "START_ROS",
		TIPS_KEY_PREFIX + "CLOSE_ICW",
		TIPS_KEY_PREFIX + "START_TERM",
		TIPS_KEY_PREFIX + "START_ICW",
		TIPS_KEY_PREFIX + "IMPORT_TEMPLATE",
		TIPS_KEY_PREFIX + "TRANS_MACRO",
		TIPS_KEY_PREFIX + "EDIT_FRAG",
		TIPS_KEY_PREFIX + "CREATE_IO",
		TIPS_KEY_PREFIX + "CREATE_JSF",
		TIPS_KEY_PREFIX + "INSERT_2_FLT",
		TIPS_KEY_PREFIX + "CHANGE_CLP",
		TIPS_KEY_PREFIX + "START_RC"
	};
	
	public static final String TERMINAL_KEYPAD_VISIBLE_PREF = "TERMINAL_KEYPAD_VISIBLE_PREF";
	
	public static final String TERMINAL_TEXTOIA_VISIBLE_PREF = "TERMINAL_TEXTOIA_VISIBLE_PREF";
	
	public static final String BMS_MERGE_OVERWRITE = "BMS_MERGE_OVERWRITE";
	
	public static final String BMS_MERGE_MERGE = "BMS_MERGE_MERGE";	
	
	public static final String BMS_IMPORT_OVERWRITE_MAP = "BMS_IMPORT_OVERWRITE_MAP";
	
	/**
	 * The text ends in "_CAP", not "_CAPTURE" as the name does, so both writers and readers must
	 * use the constant.
	 */
	public static final String BMS_IMPORT_OVERWRITE_CAPTURE = "BMS_IMPORT_OVERWRITE_CAP";	
	
	public static final String BMS_IMPORT_CREATE_SCRCAP = "BMS_IMPORT_CREATE_SCRCAP";
	
	public static final String BMS_IMPORT_CREATE_RTL_SCRCAP = "BMS_IMPORT_CREATE_RTL_SCRCAP";
	
	public static final String BMS_IMPORT_CODEPAGE = "BMS_IMPORT_CODEPAGE";
	
	public static final String BMS_IMPORT_FILE_CODEPAGE = "BMS_IMPORT_FILE_CODEPAGE";
	
	/**
	 * The _RESOLVED keys are separate entries from BMS_IMPORT_CODEPAGE and
	 * BMS_IMPORT_FILE_CODEPAGE, so writing one does not change the other.
	 */
	public static final String BMS_IMPORT_CODEPAGE_RESOLVED = "BMS_IMPORT_CODEPAGE_RESOLVED";
	
	public static final String BMS_IMPORT_FILE_CODEPAGE_RESOLVED = "BMS_IMPORT_FILE_CODEPAGE_RESOLVED";
	
	/**
	 * The text is mixed case and unrelated to BMS_MAPS_FOLDER's "bmsmaps"; the two are not
	 * interchangeable.
	 */
	public static final String BMS_MAPS_NODE = "BMS_Maps_node";
	
	/**
	 * These camel-case keys end in DialogPath, unlike the upper-case preference keys. Each file
	 * kind has its own key.
	 */
	public static final String BMS_FILE_DIALOG_FULLPATH = "BMSFileDialogPath";

	public static final String MACRO_FILE_DIALOG_FULLPATH = "MacroFileDialogPath";

	public static final String HOST_SIMULATION_FILE_DIALOG_FULLPATH = "HostSimulationFileDialogPath";
	
	/**
	 * These suffixes are appended to a base name, for example "Foo" plus "_Helper" gives
	 * "Foo_Helper".
	 */
	public static final String DEFAULT_CLIENT_EJB11 = "_Access";
	
	public static final String DEFAULT_HELPER = "_Helper"; //$NON-NLS-1$
	
	public static final String DEFAULT_PROPERTIES_OBJ = "_Properties"; //$NON-NLS-1$ 
	
	/**
	 * The input and output suffixes both end with DEFAULT_PROPERTIES_OBJ, so
	 * "Foo_Input_Properties".endsWith("_Properties") is true. A test on the shorter suffix
	 * therefore also matches these longer names.
	 */
	public static final String DEFAULT_INPUT_PROPERTIES_OBJ = "_Input_Properties"; //$NON-NLS-1$
	
	public static final String DEFAULT_OUTPUT_PROPERTIES_OBJ = "_Output_Properties"; //$NON-NLS-1$
	
	/**
	 * A whole name, not a suffix: unlike the entries above, it has no leading underscore.
	 */
	public static final String DEFAULT_EJB_ENV_REF = "HPubEJB2_Reference"; //$NON-NLS-1$
	
	/**
	 * A single lower-case segment that is a valid Java package name on its own.
	 */
	public static final String WS_PACKAGE_NAME = "webserviceclasses";

    /**
     * These are HTML hex colour strings, "#" followed by six hex digits, used as defaults for the
     * HIGHLIGHT_*_COLOR keys above.
     */
    public static final String DEFAULT_HIGHLIGHT_INPUT_FIELD_COLOR = "#0080ff";

    /**
     * Each pair of hex digits is one channel. "#550000" is red 0x55 = 85, green 0, blue 0, and
     * "#0080ff" above is red 0, green 0x80 = 128, blue 0xff = 255.
     */
    public static final String DEFAULT_HIGHLIGHT_PROTECTED_FIELD_COLOR = "#550000";
    
    public static final String DEFAULT_HIGHLIGHT_PATTERN_MATCH_COLOR = "#009600";

    public static final String DEFAULT_HIGHLIGHT_HIDDEN_FIELD_COLOR = "#555555";
    
    /**
     * The start and end of the simulator port range are stored under two separate keys.
     */
    public static final String HOSTSIM_PREF_PORT_RANGE_START = "HOSTSIM_PREF_PORT_RANGE_START";
    
    public static final String HOSTSIM_PREF_PORT_RANGE_END = "HOSTSIM_PREF_PORT_RANGE_END";
    
    public static final String HOSTSIM_PREF_TIME_DELAY = "HOSTSIM_PREF_TIME_DELAY";
    
    /**
     * The random delay has its own min and max keys, apart from the single HOSTSIM_PREF_TIME_DELAY
     * key above.
     */
    public static final String HOSTSIM_PREF_TIME_DELAY_RANDOM_MIN = "HOSTSIM_PREF_TIME_DELAY_RANDOM_MIN";

    public static final String HOSTSIM_PREF_TIME_DELAY_RANDOM_MAX = "HOSTSIM_PREF_TIME_DELAY_RANDOM_MAX";
    
    public static final String HOSTSIM_PREF_CLOSE_TERMINAL_WHEN_STOP_RECORDING = "HOSTSIM_PREF_CLOSE_TERMINAL_WHEN_STOP_RECORDING";
    
    /**
     * The port defaults are strings and must be parsed before use. 7021 to 7050 inclusive gives
     * 7050 - 7021 + 1 = 30 ports.
     */
    public static final String DEFAULT_HOSTSIM_PORT_RANGE_START = "7021";
    
    public static final String DEFAULT_HOSTSIM_PORT_RANGE_END = "7050";
    
    /**
     * A minimum and maximum of "0" both mean the random delay range has zero width by default.
     */
    public static final String DEFAULT_HOSTSIM_TIME_DELAY_RANDOM_MIN = "0";
    
    public static final String DEFAULT_HOSTSIM_TIME_DELAY_RANDOM_MAX = "0";
    
	/**
	 * The key text reads "CREATE_SCREENS_CAPTURES_PREF", which differs from the constant name.
	 * Keep the text as it is so existing settings still match.
	 */
	public static final String CREATE_SCREEN_CAPTURES_PREF = "CREATE_SCREENS_CAPTURES_PREF";

	/**
	 * The DS_ keys keep the DS_ prefix in their text, unlike the DLG_SETTING_HIGHLIGHT_* keys,
	 * whose text drops DLG_SETTING_.
	 */
	public static final String DS_PREV_SELECTED_TARGET_SERVER = "DS_PREV_SELECTED_TARGET_SERVER";

	public static final String WELCOME_PAGE_OPEN = "WELCOME_PAGE_OPEN";

	public static final String DS_RCP_DEPLOYMENT_SELECTED = "DS_RCP_DEPLOYMENT_SELECTED";
	
	public static final String DS_PREV_SELECTED_TARGET_PLATFORM = "DS_PREV_SELECTED_TARGET_PLATFORM";

	public static final String DS_PREV_SELECTED_TARGET_PLATFORM_VERSION = "DS_PREV_SELECTED_TARGET_PLATFORM_VERSION";

	public static final String DS_ADD_ADMIN_SUPPORT = "DS_ADD_ADMIN_SUPPORT";
	
	public static final String DS_PREV_SELECTED_TRANSFORMATION_PATTERN = "DS_PREV_SELECTED_TRANSFORMATION_PATTERN";

	public static final String DS_MOBILE_SUPPORT_SELECTED = "DS_MOBILE_SUPPORT_SELECTED";

	public static final String DS_ADD_DOJO_SUPPORT = "DS_ADD_DOJO_SUPPORT";

	public static final String DISPLAY_AS = "DISPLAY_AS";

	/**
	 * A mixed-case value. String.equals is case-sensitive, so "button" does not equal
	 * DISPLAY_AS_BUTTON.
	 */
	public static final String DISPLAY_AS_BUTTON = "Button";
	
	public static final String DISPLAY_AS_LINK = "Link";
	
	/**
	 * These three display-style names line up with the indexes that follow. Button is 0, Link is 1
	 * and DropdownList is 2. Keep the names and indexes in step if either list changes.
	 */
	public static final String DISPLAY_AS_DROPDOWN_LIST = "DropdownList";
	
	//Index to identify Mobile Buttons/Links/DropdownList
	public static final int DISPLAY_AS_BUTTON_INDEX = 0; 
	
	public static final int DISPLAY_AS_LINK_INDEX = 1;
	
	public static final int DISPLAY_AS_DROPDOWN_LIST_INDEX = 2;
	
	// Graph file extension
	public static final String GRAPH_EXTENSION = "gph";
	
	/**
	 * A full editor ID outside PLUGIN_ID's namespace, written as one literal.
	 */
	public static final String JVE_ID = "org.eclipse.ve.internal.java.codegen.editorpart.JavaVisualEditor";
	
	/**
	 * Java requires every platform to support UTF-8, so Charset.forName(UTF8) never throws
	 * UnsupportedCharsetException.
	 */
	public static final String UTF8 = "UTF-8";
	
	public static final String SHOW_INCOMPATIBLE_JRE_WARNING_PREF = "SHOW_INCOMPATIBLE_JRE_WARNING_PREF"; //$NON-NLS-1$
	
	/**
	 * A primitive boolean constant, inlined into the classes that read it just like the strings.
	 */
	public static final boolean DEFAULT_SHOW_INCOMPATIBLE_JRE_WARNING_PREF = true;
	
	/**
	 * This is a literal placeholder, braces included, that is replaced with a project name. For
	 * example, "{project name}_EAR" with project "App" gives "App_EAR".
	 */
	public static final String PROJECT_NAME_TOKEN = "{project name}";
	
	/**
	 * These portlet type values are compared as whole strings and saved under
	 * DLG_SETTING_PORTLET_TYPE.
	 */
	public static final String PORTLET_TYPE_JSR168 = "JSR168_PORTLET";
	
	public static final String PORTLET_TYPE_JSR286 = "JSR286_PORTLET";
	
	public static final String PORTLET_TYPE_LEGACY = "LEGACY_PORTLET";
	
	/**
	 * This dialog key keeps its DLG_SETTING_ prefix in the text, unlike the
	 * DLG_SETTING_HIGHLIGHT_* keys.
	 */
	public static final String DLG_SETTING_PORTLET_TYPE = "DLG_SETTING_PORTLET_TYPE";
	
	// IBM VME 
	public static final String IMAGE_MACRO = "images/macro.gif";
	
	/**
	 * The IMAGE_ constants form a separate set from the IMG_ ones. Four of them name files already
	 * used above: IMAGE_MACRO, IMAGE_SCREEN, IMAGE_CONNECT and IMAGE_DISCONNECT.
	 */
	public static final String IMAGE_VME = "images/vme.gif";
	
	public static final String IMAGE_NEW_MACRO = "images/new_macro.gif";
	
	public static final String IMAGE_VME_MACRO_PLAY_ITEM = "images/vmeMacroPlay.gif";
	
	public static final String IMAGE_VME_MACRO_STOP_ITEM = "images/vmeMacroStop.gif";
	
	public static final String IMAGE_SCREEN = "images/screen.gif";
	
	public static final String IMAGE_ACTION = "images/action.gif";
	
	public static final String IMAGE_ENTRY_INDICATOR = "images/entry_screen_indicator_4.gif";
	
	public static final String IMAGE_EXIT_INDICATOR = "images/exit_screen_indicator.gif";
	
	public static final String IMAGE_TRANSIENT_INDICATOR = "images/transient_screen_indicator.gif";
	
	public static final String IMAGE_PRIORITY_BLANK = "images/priority_blank.gif";
	
	public static final String IMAGE_PREVIEW = "images/preview.gif";
	
	public static final String IMAGE_PALETTE_ADD_SCREEN = "images/add_screen.gif";
	
	public static final String IMAGE_PALETTE_NEXT_SCREEN = "images/next_screen_palette.gif";
	
	public static final String IMAGE_TOGGLE_OPEN = "images/toggle_open.gif";
	
	public static final String IMAGE_TOGGLE_CLOSE = "images/toggle_close.gif";
	
	public static final String IMAGE_ACTION_PROMPT = "images/action_prompt.gif";
	
	public static final String IMAGE_ACTION_INPUT = "images/action_input.gif";
	
	public static final String IMAGE_ACTION_EXTRACT = "images/action_extract.gif";
	
	public static final String IMAGE_ACTION_MOUSE_CLICK = "images/action_mouseClick.gif";
	
	public static final String IMAGE_ACTION_PAUSE = "images/action_pause.gif";
	
	public static final String IMAGE_ACTION_PLAY_MACRO = "images/action_playMacro.gif";
	
	public static final String IMAGE_CONNECT = "images/connect.gif";

	public static final String IMAGE_DISCONNECT = "images/disconnect.gif";
	
	public static final String IMAGE_MIN_VIEW = "images/thin_min_view.gif";
	
	public static final String IMAGE_MAX_VIEW = "images/thin_max_view.gif";
	
	public static final String IMAGE_RESTORE_VIEW = "images/thin_restore_view.gif";
	
	/**
	 * Has the same single lower-case segment form as WS_PACKAGE_NAME, so either can be placed
	 * after a dot in a qualified package name.
	 */
	public static final String RESTFUL_PACKAGE_NAME = "restfulserviceclasses";

	/**
	 * These are HTTP method names. They are upper case, as HTTP requires.
	 */
	public static final String HTTP_METHOD_GET = "GET";

	public static final String HTTP_METHOD_POST = "POST";

	public static final String HTTP_METHOD_PUT = "PUT";

	public static final String HTTP_METHOD_DELETE = "DELETE";

	/**
	 * This is a file name only, with no folder part.
	 */
	public static final String RESTFUL_RESOURCE_LIST_FILE_NAME = "wink-resources.lst";
	
}
