package com.ibm.hats.studio.preview;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.ApplicationKeypadTag;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostKeypadTag;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.PrintButtonTag;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.common.actions.ApplyAction;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.HActionList;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.events.HEventList;
import com.ibm.hats.common.events.HScreenEvent;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioContextAttributeBuilder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.EncodingStringBuffer;
import com.ibm.hats.studio.misc.HPFileReader;
import com.ibm.hats.studio.misc.JspUpdateForDojo;
import com.ibm.hats.studio.pdext.vct.HatsTagParser;
import com.ibm.hats.transform.ConsumableFieldList;
import com.ibm.hats.transform.DefaultRenderingEngine;
import com.ibm.hats.transform.IRenderingRulesEngine;
import com.ibm.hats.transform.RenderingRule;
import com.ibm.hats.transform.RenderingRuleSet;
import com.ibm.hats.transform.RenderingRulesEngine;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.components.PatternComponent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.PatternMatchComponentElement;
import com.ibm.hats.transform.html.HTMLUniqueIDManager;
import com.ibm.hats.transform.json.CEs2JSONUtil;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * Utility functions used by preview module
 * 
 */
public final class PreviewUtilities implements PreviewConstants {
    ;

    public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    public static final String CLASS_NAME = "com.ibm.hats.studio.preview.PreviewUtilities"; //$NON-NLS-1$
	
	private static final String DISABLE_EVENT = " " + //$NON-NLS-1$
		"onclick=\"event.returnValue=false\""  + //$NON-NLS-1$
		" " + //$NON-NLS-1$
		"ondragstart=\"window.event.returnValue=false\"" + //$NON-NLS-1$
		" " + //$NON-NLS-1$
		"oncontextmenu=\"window.event.returnValue=false\"" + //$NON-NLS-1$
		" " + //$NON-NLS-1$
		"onselectstart=\"event.returnValue=false\""; //$NON-NLS-1$

    // NOTE: order matters
    private static final String[][] HTML_ENTITIES_CONVERSION = {
            { "&amp;", "&" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "&quot;", "\"" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "&gt;", ">" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "&lt;", "<" } //$NON-NLS-1$ //$NON-NLS-2$
    };

    /**
     * Convert an <code>java.io.File</code> to a <code>StringBuffer</code>,
     * using "line.separator" as the new line string.
     * 
     * @param file
     *            The file to read
     * @return The <code>StringBuffer</code> with file contents
     */
    public static EncodingStringBuffer readFile(File file) {
        // The buffer is sized from the file length as a first guess. Line breaks are replaced by
        // the platform line separator, and a separator is also added after the last line.
        StringBuffer buffer = new StringBuffer((int) file.length());
        String encodingUsed = "UTF-8"; //$NON-NLS-1$
        try {
            HPFileReader hpfr = new HPFileReader(file);
            BufferedReader br = hpfr.getBufferedReader();
            encodingUsed = hpfr.getFileEncoding();
            String line;
            while ((line = br.readLine()) != null) {
                buffer.append(line).append(System.getProperty("line.separator")); //$NON-NLS-1$
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (new EncodingStringBuffer(buffer, encodingUsed));
    }
    
    /**
     * Convert an <code>java.io.InputStream</code> to a <code>StringBuffer</code>,
     * using "line.separator" as the new line string.
     * 
     * @param is
     *            The <code>java.io.InputStream</code> to read
     * @return The <code>StringBuffer</code> with file contents
     */
    public static EncodingStringBuffer readInputStream(InputStream is) {
        StringBuffer buffer = new StringBuffer();
        String encodingUsed = "UTF-8"; //$NON-NLS-1$
        try {
            HPFileReader hpfr = new HPFileReader(is);
            BufferedReader br = hpfr.getBufferedReader();
            encodingUsed = hpfr.getFileEncoding();
            String line;
            while ((line = br.readLine()) != null) {
                buffer.append(line).append(System.getProperty("line.separator")); //$NON-NLS-1$
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (new EncodingStringBuffer(buffer, encodingUsed));
    }
    
    /**
     * Write a <code>java.lang.String</code> to file
     * 
     * @param buffer
     *            The <code>java.lang.String</code> to write
     * @param file
     *            The file to write
     */
    public static void write2File(String buffer, File file, String encoding) {
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            // The string is encoded with the given encoding, which is usually the one readFile
            // reported, so a round trip keeps the file's encoding.
            fos.write(buffer.getBytes(encoding));
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the HTML Base URL tag: "<base href=../>"
     * 
     * @param basedPath
     *            The base path for URL
     * @return The base URL tag
     */
    public static String getBaseUrlHtmlTag(String basedPath) {
        // The path is made to end with the platform separator, so the browser resolves the base as
        // a folder and not as a file.
        if (!basedPath.endsWith(File.separator)) {
            basedPath = basedPath.concat(File.separator);
        }
        return "<base href=\"file:///" + basedPath + "\" />";
    }

    /**
     * Insert a Base URL tag into HTML header
     * 
     * @param content
     *            The <code>java.lang.StringBuffer</code> to modify
     * @param basedPath
     *            The base path for URL
     * @return The modified StringBuffer
     */
    public static StringBuffer addBaseUrlPath(StringBuffer content,
            String basedPath) {
        // Generate base URL tag
        String baseTag = getBaseUrlHtmlTag(basedPath);
        String contentLowerCase = content.toString().toLowerCase();
        // Get position of <head></head> in HTML
        int index = contentLowerCase.indexOf("<head>");
        // Where the base tag goes: after "<head>" if present, else in a new head after the "<html"
        // text, else in new html and head tags wrapped around everything.
        if (index == -1) {
            index = contentLowerCase.indexOf("<html");
            if (index == -1) {
                // No <html> tag - Need to insert <head><head> with the base URL
                // tag.
                content.insert(0, "<html><head>" + baseTag + "</head>");
                content.append("</html>");
            } else
                // Insert <head></head> with the base URL tag after <html>
                content.insert(index + "<html>".length(), "<head>" + baseTag
                        + "</head>");
        } else
            // Insert base URL tag after <head>
            content.insert(index + "<head>".length(), baseTag);
        return content;
    }

    /**
     * Convert all relative path to absolute path
     * 
     * @param content
     *            The <code>java.lang.StringBuffer</code> to modify
     * @param basedPath
     *            The base path for converting relative path to absolute one
     * @return The modified StringBuffer
     */
    public static StringBuffer convertRelativePath2Absolute(
            StringBuffer content, String basedPath) {
        // Type of tag and the corresponding keyword
        final String TAGS[][] = { { "BODY", "BACKGROUND" },
                { "A", "HREF" },
                { "IMG", "SRC" },
                { "INPUT", "SRC" },
                { "FRAME", "SRC" },
                { "LINK", "HREF" },
                { "SCRIPT", "SRC" },
                { "TD", "BACKGROUND" },
                { "TABLE", "BACKGROUND" } };
        String keyword = new String(""); //$NON-NLS-1$
        boolean foundTag = false;
        HatsTagParser parser = new HatsTagParser(content.toString());
        for (int i = 0; i < TAGS.length; i++) {
            // Find tag start
            int startIndex = 0;
            // Each search resumes at the end of the previous tag, so every tag of each type is
            // visited once.
            for (foundTag = parser.findTag(TAGS[i][0], startIndex); foundTag; foundTag = parser.findTag(TAGS[i][0], parser.getTagEnd())) {
                keyword = parser.getKeywordValue(TAGS[i][1]);
                // Only real relative paths are rewritten; URLs, file URLs, javascript: links, DOS
                // drive paths and values shorter than two characters are left as they are.
                if (keyword != null && isRelativePath(keyword)) {
                    // Need to convert relative path to absolute
                    parser.replaceKeywordValue(TAGS[i][1], convertRelativePath(
                            basedPath, keyword));
                }
            }
        }
        return new StringBuffer(parser.getBuffer());
    }

    /**
     * Check if the relative path is a real relative one, NOT URL nor DOS path
     * 
     * @param path
     *            The relative path to be checked
     * @return <code>true</code> if the path is a real relative path
     */
    public static boolean isRelativePath(String path) {
        String lowerCase = path.toLowerCase();
        if (lowerCase.startsWith("http://") //$NON-NLS-1$
                || lowerCase.startsWith("file:/") //$NON-NLS-1$
                || lowerCase.startsWith("ftp://") //$NON-NLS-1$
                || lowerCase.startsWith("javascript:") //$NON-NLS-1$
                || lowerCase.length() < 2)
            return false;
        // Check for DOS path
        if (Character.isLetter(lowerCase.charAt(0))
                && lowerCase.charAt(1) == ':')
            return false;
        return true;
    }

    /**
     * Convert relative path to absolute path
     * 
     * @param basedPath
     *            The base path
     * @param path
     *            The relative path to be converted
     * @return The absolute path
     */
    public static String convertRelativePath(String basedPath, String path) {
        // The base is split on both kinds of slash, and the relative path only on "/".
        StringTokenizer st = new StringTokenizer(basedPath, "\\/"); //$NON-NLS-1$
        // Non-relative path portion
        String temp[] = new String[st.countTokens()];
        int i = 0;
        while (st.hasMoreTokens()) {
            temp[i++] = st.nextToken();
        }
        // Relative path portion
        String suffix = new String(""); //$NON-NLS-1$
        st = new StringTokenizer(path, "/"); //$NON-NLS-1$
        String temp1[] = new String[st.countTokens()];
        int k = 0;
        while (st.hasMoreTokens()) {
            String next = st.nextToken();
            if (next.equals("..")) { //$NON-NLS-1$
                // Each ".." drops one base segment. For example, base "C:\a\b" with "../img/x.gif"
                // gives "C:\a\img\x.gif" on Windows.
                i--;
            } else {
                // Relative path, simply copy it
                temp1[k++] = next;
            }
        }
        // If ".." climbs to or above the base's root, an empty string is returned.
        if (i <= 0)
            return suffix;
        // Concatenation of base path portions and relative path portions
        String absPath = new String(""); //$NON-NLS-1$
        for (int j = 0; j < i; j++)
            absPath += temp[j] + File.separator;
        for (int l = 0; l < k; l++)
            absPath += temp1[l] + File.separator;
        // Remove trailing path separator
        if (absPath.endsWith("\\") || absPath.endsWith("/"))
            absPath = absPath.substring(0, absPath.length() - 1);
        
        // On Linux the absolute path needs a leading slash
        if(StudioFunctions.isLinux())
        {
                // The leading slash the tokenizer dropped is added back, since on Linux absolute
                // paths begin with "/".
                return "/"+absPath;
        }
        else
        	return absPath;
    }

    /**
     * Convert <code>HATS:Component</code> tags in the given content into HTML
     * tags.
     * 
     * @param buf
     *            The file content to be converted. It is modified and
     *            returned.
     * @param hs
     *            The HostScreen object to be used.
     * @param project
     *            The project of the application.
     * @param cl
     *            The ClassLoader to be used.
     * @param dynamicRegion
     *            The region used for tags with a dynamic region, may be null.
     * @param rre
     *            The rendering rules engine.
     * @param sre
     *            The screen recognize event, may be null.
     * @return The <code>buf</code> itself
     */
    public static StringBuffer convertComponentTag(StringBuffer buf,
            HostScreen hs, IProject project, ClassLoader cl,
            ScreenRegion dynamicRegion, IRenderingRulesEngine rre,
            HScreenRecognizeEvent sre) {

        String testStr = buf.toString();
        /*
         * Locate starting position of the "HATS:Component" tag and the ending
         * position of the end mark "/>".
         */
        int index = testStr.indexOf("<HATS:Component"); //$NON-NLS-1$
        while (index != -1) {
            String replacedTag = null;
            // The tag runs to the first "/>" after its start; a "/>" inside an attribute value
            // would end it early.
            int endIndex = testStr.indexOf("/>", index); //$NON-NLS-1$
            String tag = testStr.substring(index, endIndex + 2);
            // parse tag to get start and end coordinates
            // instantiate and execute the custom tag
            HatsTagParser tagParser = new HatsTagParser(tag);
            // Get the type and rendering set from the parsed JSP file
            int row = 1;
            int col = 1;
            // -1 when erow and ecol are not set
            int erow = -1;
            int ecol = -1;
            // The four numbers are parsed in order in one try block, so a missing or bad value
            // leaves it and all later values at their defaults. For example, with no erow, erow
            // and ecol both stay -1.
            try {
                row = Integer.parseInt(tagParser.getKeywordValue("row")); //$NON-NLS-1$
                col = Integer.parseInt(tagParser.getKeywordValue("col")); //$NON-NLS-1$
                erow = Integer.parseInt(tagParser.getKeywordValue("erow")); //$NON-NLS-1$
                ecol = Integer.parseInt(tagParser.getKeywordValue("ecol")); //$NON-NLS-1$
            } catch (Exception e) {
                // No exception handling required.
            }
            String dynamicRegionAttr = tagParser.getKeywordValue("dynamicRegion"); //$NON-NLS-1$
            boolean applyGlobalRules = true;
            String applyGRFlag = tagParser.getKeywordValue("applyGlobalRules"); //$NON-NLS-1$
            if ((applyGRFlag != null) && (!Boolean.parseBoolean(applyGRFlag))) {
                applyGlobalRules = false;
            }

            String type = tagParser.getKeywordValue("type"); //$NON-NLS-1$
            String widget = tagParser.getKeywordValue("widget"); //$NON-NLS-1$
            String cSetting = tagParser.getKeywordValue("componentSettings"); //$NON-NLS-1$
            //String to be parsed later has to escape '\' first
            cSetting = CommonFunctions.replaceString(cSetting, "\\\\n", "\\n");
            String wSetting = tagParser.getKeywordValue("widgetSettings"); //$NON-NLS-1$
            boolean applyTextReplacements = true;
            String applyTextSetting = tagParser.getKeywordValue("applyTextReplacement");
            if (applyTextSetting != null)
            	applyTextReplacements = Boolean.parseBoolean(applyTextSetting);
            String textReplacementSetting = tagParser.getKeywordValue("textReplacement");
            // parse settings, and combine them with the default settings if any
            Properties cCustomization = CommonFunctions
                    .stringToProperties(cSetting);
            Properties wCustomization = CommonFunctions
                    .stringToProperties(wSetting);
            // load properties from default properties file
            Properties componentSettings, widgetSettings;
            Application app = HatsResourceCache.getApplication(project);
            try {
                // Get default properties defined in the properties file.
                componentSettings = StudioFunctions.loadDefaultSettings(type,
                        cl, hs);
                // Combine default properties with application ones.
                componentSettings = CommonFunctions.combineProperties(
                        componentSettings, app.getDefaultSettings(type));
                // Combine the previous config properties with properties form
                // custom tag
                componentSettings = CommonFunctions.combineProperties(
                        componentSettings, cCustomization);
                widgetSettings = StudioFunctions.loadDefaultSettings(widget,
                        cl, hs);
                widgetSettings = CommonFunctions.combineProperties(
                        widgetSettings, app.getDefaultSettings(widget));
                widgetSettings = CommonFunctions.combineProperties(
                        widgetSettings, wCustomization);
            } catch (Exception e) {
                e.printStackTrace();
                // If any default cannot be loaded, only the tag's own settings are used, for the
                // component and the widget alike.
                componentSettings = cCustomization;
                widgetSettings = wCustomization;
            }
            // We need to apply text replacement if any
            TextReplacementList allTextReplacements = new TextReplacementList();

            if (applyTextReplacements && textReplacementSetting != null) {
                TextReplacementList trl = new TextReplacementList(
                        textReplacementSetting);
                allTextReplacements.addAll(trl);
            }

            if (sre != null && sre.getTextReplacements() != null
                    && applyTextReplacements) {
                allTextReplacements.addAll(sre.getTextReplacements());
            }
            if (app != null && app.getTextReplacementList() != null
                    && applyTextReplacements) {
                allTextReplacements.addAll(app.getTextReplacementList());
            }

            // app is dereferenced here without a null check, although the text replacement step
            // above checks it.
            Properties transformSettings = app.getDefaultSettings("com.ibm.hats.transform");

            String alternate = tagParser.getKeywordValue("alternate");
            String alternateRenderingSet = tagParser
                    .getKeywordValue("alternateRenderingSet");
            // check for exceptions and find defaults.
            if (transformSettings != null) {
                if (alternate == null || alternate.equals("")) {
                    alternate = transformSettings.getProperty("alternate");
                }
                if (alternateRenderingSet == null
                        || alternateRenderingSet.equals("")) {
                    alternateRenderingSet = transformSettings
                            .getProperty("alternateRenderingSet");
                }
            }
            
            ScreenRegion region = null;
            StudioContextAttributeBuilder scBuilder = new StudioContextAttributeBuilder(
                    app, hs, project);
            ContextAttributes contextAttributes = scBuilder
                    .buildContextAttributes();

            if (contextAttributes == null) {
                contextAttributes = new StudioContextAttributes();
            }

            // A dynamic region tag takes its region from the caller, or from the first global rule
            // whose pattern matches the screen; if none match, region stays null and the tag is
            // replaced with an empty string.
            if (dynamicRegionAttr != null) {
                if (applyGlobalRules) {
                    contextAttributes.put("inGlobalRules", new Boolean("true"));
                }
                // need to calculate the region based upon the
                // regrec
                if (dynamicRegion == null) {

                    RenderingRuleSet ruleSet = app.getGlobalRulesSet();
                    for (Iterator i = ruleSet.iterator(); i.hasNext();) {
                        RenderingRule renderingRule = (RenderingRule) i.next();
                        region = checkPattern(renderingRule, cl, hs);
                        if (region != null) {
                            // matched pattern
                            break;
                        }
                    }
                } else {
                    region = dynamicRegion;
                }
            } else {

                region = new BlockScreenRegion(row,
                        col,
                        erow, 
                        ecol);

                // Only apply global rules for a block defined component.
                if (applyGlobalRules) {
                    RenderingRulesEngine.setApplyRenderingRules(true,
                            contextAttributes);
                    contextAttributes.put(
                            "renderingRulesEngine",
                            rre);
                }
            }
            if (hs != null) {
                if (hs != null && hs.isBidi()) {
                    // For bidi screens the widget's dirText setting is copied into the context as
                    // "1" or "0", and "0" is used when the setting is absent.
                    if (widgetSettings.containsKey("dirText")
                            && widgetSettings.get("dirText").equals("1"))
                        contextAttributes.put("dirText", "1");
                    else
                        contextAttributes.put("dirText", "0");
                }
            }

            if (region != null) {
                ComponentElement[] cea = TransformationFunctions
                        .doComponentRecognition(type, cl, hs, region,
                                componentSettings, contextAttributes);
                if (cea != null && cea.length > 0) {
                    if (allTextReplacements != null
                            && allTextReplacements.size() > 0
                            && applyTextReplacements) {
                        TextReplacementEngine tre = TextReplacementEngine
                                .newInstance(allTextReplacements);
                        tre.processComponentElements(cea, contextAttributes);
                    }
                    if (hs != null) {
                        widgetSettings.put("isBidi", "" + hs.isBidi());
                    }

                    replacedTag = TransformationFunctions.drawWidget(widget,
                            cl, cea, widgetSettings, contextAttributes);
                    
                    // Dojo widget output gets the code page script in front and a script after it
                    // that disconnects Dijit events for every element whose id contains this
                    // form's ID, so the preview stays inert.
                    if(widget.startsWith("com.ibm.hats.transform.widgets.dojo")){
                        replacedTag = getDojoCodePageScript(Integer.toString(contextAttributes.getCodePage())).concat(replacedTag);                       
                        replacedTag = replacedTag+"<script type='text/javascript'>dojo.addOnLoad(function(){dojo.forEach(dojo.query(\"[id*="+contextAttributes.getFormID()+"]\"), \"if(isDijit(item)){disconnectAllDijitEvents(item);}\")"+
                                                      "});</script>\n";

                    }
                }

                // Fall back to default rendering only when the alternate
                // attribute is DEFAULT.
                else if (alternate != null
                        && alternate.toUpperCase().equals("DEFAULT")) {
                    if (alternateRenderingSet == null
                            || alternateRenderingSet.equals("")) {
                        alternateRenderingSet = app
                                .getDefaultRenderingSetName();
                    }
                    if (alternateRenderingSet == null) {
                        alternateRenderingSet = "main";
                    }
                    RenderingSet rs = (RenderingSet) app.getDefaultRendering()
                            .get(alternateRenderingSet);
                    if (rs != null) {
                        contextAttributes.put("inDefaultRendering",
                                new Boolean(true));
                        contextAttributes.put("inCompactRendering", new Boolean(
                                "COMPACT".equals(rs
                                        .getLayout())));
                        contextAttributes.put("classLoader", cl);
                        if (allTextReplacements != null
                                && allTextReplacements.size() > 0) {
                            contextAttributes.put("textReplacements",
                                    allTextReplacements);
                        }
                        // The cast assumes a block region; a dynamic region from a pattern match
                        // is also a BlockScreenRegion, since checkPattern returns one.
                        DefaultRenderingEngine dre = new DefaultRenderingEngine(
                                rs, hs, (BlockScreenRegion) region,
                                applyGlobalRules, contextAttributes,
                                app.getDefaultSettings());
                        replacedTag = dre.renderHTML();
                        
                    }
                }
            }

            // Then replace the JSP tag.
            buf.replace(index, endIndex + 2,
                    (replacedTag != null ? replacedTag : ""));

            testStr = buf.toString();

            // The search continues from the replaced position, so replacement output is scanned
            // again for further component tags.
            index = testStr.indexOf("<HATS:Component", index); //$NON-NLS-1$

        }
        return buf;
    }
    
	private static String replaceInnerTagsForEachComponentInRenderTag(
			String orig, String renderid, String pageRenderTagCount,
			ComponentElement[] cea, ArrayList ceArray) {
		// For each element index, every ElementId tag is filled in, then every RenderId tag, then
		// every JSON tag; each loop ends when replaceTagNoCaseForRenderTag returns null, meaning
		// none is left.
		int count = ceArray.size();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < count; i++) {
			String copy = orig;
			String lp = "";
			while (lp != null) {
				lp = replaceTagNoCaseForRenderTag(copy, "HATS:ElementId", i,
						renderid, pageRenderTagCount, cea, ceArray);
				if (lp != null) {
					copy = lp;
				}
			}
			lp = "";
			while (lp != null) {
				lp = replaceTagNoCaseForRenderTag(copy, "HATS:RenderId", i,
						renderid, pageRenderTagCount, cea, ceArray);
				if (lp != null) {
					copy = lp;
				}
			}
			lp = "";
			while (lp != null) {
				lp = replaceTagNoCaseForRenderTag(copy, "HATS:JSON", i,
						renderid, pageRenderTagCount, cea, ceArray);
				if (lp != null) {
					copy = lp;
				}
			}
			sb.append(copy);
		}
		return sb.toString();
	}

	/**
	 * 
	 * @param data
	 *            input string
	 * @param tag
	 *            tag to be replaced
	 * @param i value to assign in 'replacement' tag
	 * @param renderid render id to put in 'replacement'
	 * @param pageRenderTagCount count of rendered tags on page
	 * @param cea list of component elements
	 * @param ceArray list of array of component element
	 * 
	 * @return modified data if replacement was done otherwise null
	 */
	private static String replaceTagNoCaseForRenderTag(String data, String tag,
			int i, String renderid, String pageRenderTagCount,
			ComponentElement[] cea, ArrayList ceArray) {
		// Matching runs on a lowercased copy, but cuts are applied to the original data, so
		// offsets must line up. This holds as long as lowercasing keeps the length.
		StringBuffer dataLo = new StringBuffer(data.toLowerCase());
		String tagLo = tag.toLowerCase();
		int pt = dataLo.indexOf(tagLo);
		int startCut = -1;
		int endCut = -1;

		if (pt > -1) {

			// need to search backwards to find the < bracket
			StringBuffer sb = new StringBuffer(dataLo.substring(0, pt));
			// The tag's start is the last "<" before the name. If there is none, startCut stays
			// -1.
			int st = sb.lastIndexOf("<");
			if (st > -1) {
				// found it
				startCut = st;
			}

			// search the rest of the data for the first occurrence
			// of ">" or "/>"
			int startendoftagsearchat = pt + tagLo.length();
			StringBuffer sb2 = new StringBuffer(dataLo
					.substring(startendoftagsearchat));
			int st2 = sb2.indexOf("/>");
			int st2b = sb2.indexOf(">");
			// The self-closing form is used only when "/>" comes before the first ">"; otherwise
			// the tag is read as a paired start and end tag.
			if (st2 > -1 && st2 < st2b) {
				endCut = startendoftagsearchat + st2 + 2;
				data = handleFoundTagInRenderTag(startCut, endCut, data, i,
						renderid, pageRenderTagCount, cea, ceArray);
				return data;
			} else {
				// likely terminates with this style: <foo> ...</foo>
				if (st2b > -1) {
					StringBuffer sb3 = new StringBuffer(
							sb2.substring(st2b + 1));
					int pt2 = sb3.indexOf(tagLo);
					if (pt2 > -1) {
						// need to search backwards to find the start of the end
						// block
						StringBuffer sb4 = new StringBuffer(sb3.substring(0,
								pt2));
						int st4 = sb4.lastIndexOf("</");
						if (st4 > -1) {
							// The search for ">" starts on the last character of the closing name,
							// one before its end.
							int endendoftagsearchat = pt2 + tagLo.length() - 1;
							StringBuffer sb5 = new StringBuffer(sb3
									.substring(endendoftagsearchat));
							int st5 = sb5.indexOf(">");
							if (st5 > -1) {
								// endCut is an offset into data. It adds the name end, the ">" of
								// the opening tag plus one, the offset into the closing name, and
								// one past its ">".
								endCut = startendoftagsearchat + st2b + 1
										+ endendoftagsearchat + st5 + 1;
								// for <HATS:Render> only the inner content is returned
								if(tag.equalsIgnoreCase("HATS:Render")) {
									
									StringBuffer total = new StringBuffer(data);
									// For HATS:Render only the inner body is returned, with the
									// tag markup left out.
									data = total.substring(startendoftagsearchat + st2b + 1,
											startendoftagsearchat + st2b + 1 + st4 - 1);
									return data;
									
								} else {
									data = handleFoundTagInRenderTag(startCut, endCut,
											data, i, renderid, pageRenderTagCount, cea,
											ceArray);
									return data;
								}
							}
						}
					}
				}
			}
		}

		return null;
	}

	private static String handleFoundTagInRenderTag(int start, int end,
			String base, int i, String renderId, String pageRenderTagCount,
			ComponentElement[] cea, ArrayList ceArray) {
		// The element id is the index of the component element within this Render tag.
		String elementId = "" + i;
		StringBuffer s = new StringBuffer(base);
		String str = s.substring(start, end);

		try {
			Document d = ResourceLoader.convertStringToDocument(str);
			Element elem = d.getDocumentElement();
			if (elem.getNodeName().equalsIgnoreCase("HATS:RenderId")) {

				// "#" is the default when the tag has no renderId or elementId attribute.
				String renderIdTemplate = "#";
				if (elem.hasAttribute("renderId")) {
					String parm = elem.getAttribute("renderId");
					if (parm != null) {
						renderIdTemplate = parm;
					}
				}
				str = HTMLUniqueIDManager.createRenderIdName(renderIdTemplate,
						renderId);

			} else if (elem.getNodeName().equalsIgnoreCase("HATS:ElementId")) {
				String elementIdTemplate = "#";
				if (elem.hasAttribute("elementId")) {
					String parm = elem.getAttribute("elementId");
					if (parm != null) {
						elementIdTemplate = parm;
					}
				}
				// The id is prefixed with "r" and the page's render tag count, then "i". For
				// example, render tag 2 gives "r2i" followed by the generated name.
				str = "r"+pageRenderTagCount+"i"+HTMLUniqueIDManager.createComponentElementIdName(elementIdTemplate,
						elementId, renderId);
			} else if (elem.getNodeName().equalsIgnoreCase("HATS:JSON")) {
				boolean createVariable = false;
				boolean createScriptTag = false;
				boolean createOneJSONObject = false;
				String variableName = "HATSJSON_$";
				if (elem.hasAttribute("createVariable")) {
					String parm = elem.getAttribute("createVariable");
					if (parm != null) {
						createVariable = Boolean.parseBoolean(parm);
					}
				}
				if (elem.hasAttribute("createScriptTag")) {
					String parm = elem.getAttribute("createScriptTag");
					if (parm != null) {
						createScriptTag = Boolean.parseBoolean(parm);
					}
				}
				if (elem.hasAttribute("createOneJSONObject")) {
					String parm = elem.getAttribute("createOneJSONObject");
					if (parm != null) {
						createOneJSONObject = Boolean.parseBoolean(parm);
					}
				}
				if (elem.hasAttribute("variableName")) {
					String parm = elem.getAttribute("variableName");
					if (parm != null) {
						variableName = parm;
					}
				}
				String jsonName = HTMLUniqueIDManager
				.createJSONVariableName(variableName, elem.hashCode()+"",renderId,elementId);

				String json = "";
				// With createOneJSONObject set, every element of the tag is serialized together;
				// otherwise only element i is.
				if (createOneJSONObject) {
					json = CEs2JSONUtil.toJSON(cea);

				} else {
					ComponentElement ce = ((ComponentElement) ceArray.get(i));
					json = ce.toJSON();
				}
				str = (createScriptTag ? "<script>" : "")
						+ ((createVariable ? "var " + jsonName + " = " : "")
								+ json + (createVariable ? ";" : ""))
						+ (createScriptTag ? "</script>" : "");
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		StringBuffer ret = s.replace(start, end, str);
		return ret.toString();

	}

    /**
     * Convert <code>HATS:Render</code> tags in the given content into HTML
     * tags.
     * 
     * @param buf
     *            The file content to be converted. It is modified and
     *            returned.
     * @param hs
     *            The HostScreen object to be used.
     * @param project
     *            The project of the application.
     * @param cl
     *            The ClassLoader to be used.
     * @param dynamicRegion
     *            Not used by this conversion.
     * @param rre
     *            The rendering rules engine.
     * @param sre
     *            The screen recognize event, may be null.
     * @return The <code>buf</code> itself
     */
    public static StringBuffer convertRenderTag(StringBuffer buf,
            HostScreen hs, IProject project, ClassLoader cl,
            ScreenRegion dynamicRegion, IRenderingRulesEngine rre,
            HScreenRecognizeEvent sre) {
        
        String testStr = buf.toString();
        // The count is raised only when a tag produced output, so render ids and element id
        // prefixes stay unique across rendered tags on the page. For example, the first gives
        // "HATSForm_tag0" and the prefix "r0".
        int pageRenderTagCount = 0;
        int index = testStr.indexOf("<HATS:Render"); //$NON-NLS-1$
        while (index != -1) {
            // The opening tag runs to its first ">", and the body runs from there to the next
            // "</HATS:Render>".
            int endIndex = testStr.indexOf(">", index); //$NON-NLS-1$
            String tag = testStr.substring(index, endIndex + 1);
            //
            //We need to parse any strings to put the new created renderId in place
            //and replace the elmentId in piece and put in place
            String orig = "";
            // If there is no closing tag, endex is -1, the body is empty, and the replace below
            // uses -1 plus the closing tag's length as its end.
            int endex = testStr.indexOf("</HATS:Render>", endIndex);
            if(endex != -1) {
            	orig = testStr.substring(endIndex + 1, endex);
            }

            // parse tag to get start and end coordinates
            // instantiate and execute the custom tag
            HatsTagParser tagParser = new HatsTagParser(tag);
            // Get the type and rendering set from the parsed JSP file
            int row = 1;
            int col = 1;
            // -1 when erow and ecol are not set
            int erow = -1;
            int ecol = -1;

            try {
                row = Integer.parseInt(tagParser.getKeywordValue("row")); //$NON-NLS-1$
                col = Integer.parseInt(tagParser.getKeywordValue("col")); //$NON-NLS-1$
                erow = Integer.parseInt(tagParser.getKeywordValue("erow")); //$NON-NLS-1$
                ecol = Integer.parseInt(tagParser.getKeywordValue("ecol")); //$NON-NLS-1$
            } catch (Exception e) {
                // No exception handling required.
            }

            String type = tagParser.getKeywordValue("type"); //$NON-NLS-1$
            String cSetting = tagParser.getKeywordValue("componentSettings"); //$NON-NLS-1$
            //String to be parsed later has to escape '\' first
            cSetting = CommonFunctions.replaceString(cSetting, "\\\\n", "\\n");
            boolean applyTextReplacements = true;
            String applyTextSetting = tagParser.getKeywordValue("applyTextReplacement");
            if (applyTextSetting != null)
            	applyTextReplacements = Boolean.parseBoolean(applyTextSetting);
            String textReplacementSetting = tagParser.getKeywordValue("textReplacement");
            // parse settings, and combine them with the default settings if any
            Properties cCustomization = CommonFunctions
                    .stringToProperties(cSetting);
            // load properties from default properties file
            Properties componentSettings;
            Application app = HatsResourceCache.getApplication(project);
            try {
                // Get default properties defined in the properties file.
                componentSettings = StudioFunctions.loadDefaultSettings(type,
                        cl, hs);
                // Combine default properties with application ones.
                componentSettings = CommonFunctions.combineProperties(
                        componentSettings, app.getDefaultSettings(type));
                // Combine the previous config properties with properties form
                // custom tag
                componentSettings = CommonFunctions.combineProperties(
                        componentSettings, cCustomization);
            } catch (Exception e) {
                e.printStackTrace();
                componentSettings = cCustomization;
            }
            // We need to apply text replacement if any
            TextReplacementList allTextReplacements = new TextReplacementList();

            if(applyTextReplacements && textReplacementSetting!=null){
            	TextReplacementList trl = new TextReplacementList(textReplacementSetting);
            	allTextReplacements.addAll(trl);
            }
            	
            
            if (sre != null && sre.getTextReplacements() != null && applyTextReplacements) {
                allTextReplacements.addAll(sre.getTextReplacements());
            }
            if (app != null && app.getTextReplacementList() != null && applyTextReplacements) {
                allTextReplacements.addAll(app.getTextReplacementList());
            }

            Properties transformSettings = app
                    .getDefaultSettings("com.ibm.hats.transform");
            String alternate = tagParser.getKeywordValue("alternate");
            String alternateRenderingSet = tagParser
                    .getKeywordValue("alternateRenderingSet");
            // check for exceptions and find defaults.
            if (transformSettings != null) {
                if (alternate == null || alternate.equals("")) {
                    alternate = transformSettings.getProperty("alternate");
                }
                if (alternateRenderingSet == null
                        || alternateRenderingSet.equals("")) {
                    alternateRenderingSet = transformSettings
                            .getProperty("alternateRenderingSet");
                }
            }
            
            ScreenRegion region = null;
            StudioContextAttributeBuilder scBuilder = new StudioContextAttributeBuilder(
                    app, hs, project);
            ContextAttributes contextAttributes = scBuilder
                    .buildContextAttributes();

            if (contextAttributes == null) {
                contextAttributes = new StudioContextAttributes();
            }

            // A Render tag always uses a block region; the dynamicRegion parameter is never read.
            region = new BlockScreenRegion(row,
                    col,
                    erow, 
                    ecol);

            String replacedTag = null;
            if (region != null) {
                ComponentElement[] cea = TransformationFunctions
                        .doComponentRecognition(type, cl, hs, region,
                                componentSettings, contextAttributes);
                if (cea != null && cea.length > 0) {
                    if (allTextReplacements != null
                            && allTextReplacements.size() > 0 && applyTextReplacements) {
                        TextReplacementEngine tre = TextReplacementEngine
                                .newInstance(allTextReplacements);
                        tre.processComponentElements(cea, contextAttributes);
                    }
                                       
            		// Each component element is rendered separately so its
            		// ElementId, RenderId and JSON tags can be filled in

            		ArrayList ceArray = new ArrayList();
            		for (int i = 0; i < cea.length; i++) {
            			ceArray.add(cea[i]);
            		}
        			String formID = "HATSForm";
 		       		String renderId = formID + "_tag" + pageRenderTagCount;
		        	// The disconnect script holds an ElementId tag, so it is filled in for each
		        	// component element along with the body.
		        	String disconnectEvents = "<script type='text/javascript'>dojo.addOnLoad(function(){dojo.forEach(dojo.query(\"[id*=" + "<HATS:ElementId/>"
		        	+"]\"), \"if(isDijit(item)){disconnectAllDijitEvents(item);}\");});</script>";
		        	// The body plus the script is copied once per component element, and the
		        	// copies are joined in element order.
		        	replacedTag = replaceInnerTagsForEachComponentInRenderTag(orig+disconnectEvents, renderId, pageRenderTagCount+"", cea, ceArray);
		        	pageRenderTagCount++;
        	  }
            }
            // Then replace the JSP tag.
            buf.replace(index, endex+"</HATS:Render>".length(),
                    (replacedTag != null ? replacedTag : ""));

            testStr = buf.toString();

            index = testStr.indexOf("<HATS:Render", index); //$NON-NLS-1$

        }
        return buf;
    }

    /**
     * @param renderingRule
     * @param cl
     * @param hs
     * @return The dynamic region of the first match; <code>null</code> if
     *         nothing matched
     */
    public static BlockScreenRegion checkPattern(RenderingRule renderingRule,
            ClassLoader cl, HostScreen hs) {

        ConsumableFieldList cfl = new ConsumableFieldList(hs, true,
                false);
        PatternComponent component = PatternComponent.newInstance(renderingRule
                .getComponentClassName(), cl, hs, cfl);
        // Recognition runs over the whole screen, from 1,1 to the last row and column, and only
        // the first result's dynamic region is used.
        ComponentElement[] cea = component.recognize(new BlockScreenRegion(1,
                1, hs.getSizeRows(), hs.getSizeCols()), renderingRule
                .getComponentSettings());
        // A non-null but empty result array would fail on cea[0].
        if (cea != null) {
            return (BlockScreenRegion) ((PatternMatchComponentElement) cea[0])
            .getDynamicRegion();
        } else {
            return null;
        }
    }

    /**
     * Convert <code>HATS:DefaultRendering</code> tags in the given content
     * into HTML tags.
     * 
     * @param buf
     *            The file content to be converted.
     * @param hs
     *            The HostScreen object to be used.
     * @param project
     *            The project for rendering set resource resolution.
     * @param renderingSet
     *            The RenderingSet object to be used.
     * @param cl
     *            The ClassLoader to be used.
     * @return The <code>buffer</code>
     */
    public static StringBuffer convertDefaultRenderingTag(StringBuffer buf,
            HostScreen hs, IProject project, RenderingSet renderingSet,
            ClassLoader cl, IRenderingRulesEngine rre,
            HScreenRecognizeEvent sre) {

        String testStr = buf.toString();
        /*
         * Locate start position of the "HATS:DefaultRendering" tag and if it
         * exists, it's ending position.
         */
        int index = testStr.indexOf("<HATS:DefaultRendering"); //$NON-NLS-1$
        Application app = null;
        if (index != -1) {
            app = HatsResourceCache.getApplication(project);
        }
        RenderingSet renderingSet2Use = null;
        if (renderingSet != null) {
            renderingSet2Use = renderingSet;
        }
        while (index != -1) {
            // A paired closing tag, if present anywhere after the start, wins over the
            // self-closing form.
            int endIndex = testStr.indexOf("</HATS:DefaultRendering>", index); //$NON-NLS-1$
            int endIndexOffset;
            if (endIndex == -1) {
                endIndex = testStr.indexOf("/>", index); //$NON-NLS-1$
                endIndexOffset = 2;
                // Count the quotation marks before the found "/>"
                int quotationCount = 0;
                String tempStr = testStr.substring(index, endIndex);
                // Counts the double quotes before the first "/>". An odd count means that "/>" is
                // inside an attribute value, so the next "/>" is taken as the real end.
                for (int quotationIndex = tempStr.indexOf("\""); quotationIndex != -1; quotationIndex = tempStr
                        .indexOf("\"", quotationIndex + 1)) //$NON-NLS-1$
                    quotationCount++;
                if (quotationCount % 2 > 0)
                    // The tag has an odd number of quotation, need to find
                    // another close tag
                    endIndex = testStr.indexOf("/>", endIndex + endIndexOffset); //$NON-NLS-1$
            } else
                endIndexOffset = "</HATS:DefaultRendering>".length(); //$NON-NLS-1$
            String tag = testStr.substring(index, endIndex + endIndexOffset);
            // instantiate and execute the customer tag
            HatsTagParser tagParser = new HatsTagParser(tag);
            // Get the rendering set from the parsed JSP file
            String renderingSetName = tagParser.getKeywordValue("renderingSet"); //$NON-NLS-1$
            if (renderingSetName == null) {
                // app is loaded only when at least one tag exists, so it is set whenever this loop
                // runs.
                renderingSetName = app.getDefaultRenderingSetName();
            }
            // Get coordinates from the parsed JSP file.
            String rowS = tagParser.getKeywordValue("row"); //$NON-NLS-1$
            String colS = tagParser.getKeywordValue("col"); //$NON-NLS-1$
            String erowS = tagParser.getKeywordValue("erow"); //$NON-NLS-1$
            String ecolS = tagParser.getKeywordValue("ecol"); //$NON-NLS-1$
            // parse settings.
            int row, col, erow, ecol;
            try {
                row = Integer.parseInt(rowS);
            } catch (Exception e) {
                row = 1;
            }
            try {
                col = Integer.parseInt(colS);
            } catch (Exception e) {
                col = 1;
            }
            // A missing erow or ecol defaults to the last row or column of the screen, so a tag
            // with no coordinates covers the whole screen.
            try {
                erow = Integer.parseInt(erowS);
            } catch (Exception e) {
                erow = hs.getSizeRows();
            }
            try {
                ecol = Integer.parseInt(ecolS);
            } catch (Exception e) {
                ecol = hs.getSizeCols();
            }
            boolean applyGlobalRules = true;
            String applyGRFlag = tagParser.getKeywordValue("applyGlobalRules"); //$NON-NLS-1$
            if ((applyGRFlag != null) && (!Boolean.parseBoolean(applyGRFlag))) {
                applyGlobalRules = false;
            }
            boolean applyTextReplacement = true;
            String applyTRFlag = tagParser.getKeywordValue("applyTextReplacement"); //$NON-NLS-1$
            if ((applyTRFlag != null) && (!Boolean.parseBoolean(applyTRFlag))) {
                applyTextReplacement = false;
            }

            BlockScreenRegion bsr = new BlockScreenRegion(row, 
                    col, 
                    erow,
                    ecol);

            StudioContextAttributeBuilder scBuilder = new StudioContextAttributeBuilder(
                    app, hs, project);

            ContextAttributes contextAttributes = scBuilder
                    .buildContextAttributes();
            if (contextAttributes == null) {
                contextAttributes = new StudioContextAttributes();
            }
            contextAttributes.put("inDefaultRendering", new Boolean(true));
            contextAttributes.put("classLoader", cl);
            // A rendering set passed in by the caller overrides every tag's renderingSet
            // attribute; otherwise each tag looks up its own set.
            if (renderingSet == null) {
                renderingSet2Use = app
                        .getDefaultRenderingSet(renderingSetName);
            }

            contextAttributes.put("inCompactRendering", new Boolean(
                    "COMPACT".equals(renderingSet2Use
                            .getLayout())));

            contextAttributes.put("applyTextReplacement", new Boolean(
                    applyTextReplacement));
            if (applyGlobalRules) {
                RenderingRulesEngine.setApplyRenderingRules(true,
                        contextAttributes);
                contextAttributes.put(
                        "renderingRulesEngine", rre);
            }
            if (applyTextReplacement) {
                String textReplacementSetting = tagParser
                        .getTextReplacementAttribute();
                TextReplacementList trl = getAllTextReplacementList(
                        textReplacementSetting, project, hs, app, sre);
                contextAttributes.put("textReplacements", trl);
            }

            DefaultRenderingEngine dre = new DefaultRenderingEngine(
                    renderingSet2Use, hs, bsr, applyGlobalRules,
                    contextAttributes, app.getDefaultSettings());

            String replacedTag = dre.renderHTML();

            // Then replace the JSP tag.
            buf.replace(index, endIndex + endIndexOffset, replacedTag);
            testStr = buf.toString();
            // The search goes on from the same index because the replaced HTML now starts there;
            // rendered output containing "<HATS:DefaultRendering" would be found again.
            index = testStr.indexOf("<HATS:DefaultRendering", index); //$NON-NLS-1$
        }
        return buf;
    }

    /**
     * Convert all HATS print button tags in the given content
     * 
     * @param buf
     * @param project
     * @return The modified buffer
     */
    public static StringBuffer convertPrintButton(StringBuffer buf,
            IProject project) {

        String testStr = buf.toString();
        /*
         * Locate start position of the "HATS:PrintButton" tag and the ending
         * position of either "/>" or "</HATS:PrintButton>".
         */
        int index = testStr.indexOf("<HATS:PrintButton"); //$NON-NLS-1$
        while (index != -1) {
            // The closing tag is searched from the start of the content, not from index, so a
            // closing tag on an earlier button would be used. The search also restarts at the
            // start, because tags already replaced are gone from the buffer.
            int endIndex = testStr.indexOf("</HATS:PrintButton>"); //$NON-NLS-1$
            if (endIndex == -1)
                endIndex = testStr.indexOf("/>", index) + 2; //$NON-NLS-1$
            else
                endIndex += "</HATS:PrintButton>".length(); //$NON-NLS-1$
            String jspTag = testStr.substring(index, endIndex);
            Properties properties = new Properties();
            Application app = HatsResourceCache.getApplication(project);
            if (app != null)
                properties = app
                        .getDefaultSettings("com.ibm.hats.common.PrintButtonTag");
            HatsTagParser tagParser = new HatsTagParser(jspTag);
            String settings = tagParser.getKeywordValue("settings"); //$NON-NLS-1$
            // Tag settings are parsed with the application defaults as the base, then combined
            // over those defaults.
            if (settings != null)
                properties = CommonFunctions.combineProperties(properties,
                        CommonFunctions
                        .stringToProperties(settings, properties));
            StringWriter sw = new StringWriter();
            PrintButtonTag tag = new PrintButtonTag();
            tag.draw(sw, properties, HatsPlugin.getDefault().getResourceBundle()
                    .getLocale(), true);
            buf.replace(index, endIndex, sw.toString());
            testStr = buf.toString();
            index = testStr.indexOf("<HATS:PrintButton"); //$NON-NLS-1$
        }
        return buf;
    }
    
    /**
     * Convert all HATS host keypad tags in the given content
     * 
     * @param buf
     * @param project
     * @return The modified buffer
     */
    public static StringBuffer convertHostKeypad(StringBuffer buf,
            IProject project) {

        String testStr = buf.toString();
        /*
         * Locate start position of the "HATS:HostKeypad" tag and the ending
         * position of either "/>" or "</HATS:HostKeypad>".
         */
        int index = testStr.indexOf("<HATS:HostKeypad"); //$NON-NLS-1$
        while (index != -1) {
            int endIndex = testStr.indexOf("</HATS:HostKeypad>"); //$NON-NLS-1$
            if (endIndex == -1)
                endIndex = testStr.indexOf("/>", index) + 2; //$NON-NLS-1$
            else
                endIndex += "</HATS:HostKeypad>".length(); //$NON-NLS-1$
            String keypadTag = testStr.substring(index, endIndex);
            Properties properties = new Properties();
            Application app = HatsResourceCache.getApplication(project);
            if (app != null)
                properties = app
                        .getDefaultSettings("com.ibm.hats.common.HostKeypadTag");
            HatsTagParser tagParser = new HatsTagParser(keypadTag);
            String settings = tagParser.getKeywordValue("settings"); //$NON-NLS-1$
            if (settings != null)
                properties = CommonFunctions.combineProperties(properties,
                        CommonFunctions.stringToProperties(settings,
                                properties));
            StringWriter sw = new StringWriter();
            HostKeypadTag tag = new HostKeypadTag();
            tag.draw(sw, properties, HatsPlugin.getDefault().getResourceBundle()
                    .getLocale());
            buf.replace(index, endIndex, sw.toString());
            testStr = buf.toString();
            index = testStr.indexOf("<HATS:HostKeypad"); //$NON-NLS-1$
        }
        return buf;
    }
    
    public static StringBuffer convertApplicationKeypad(StringBuffer buf,
            IProject project) {

        String testStr = buf.toString();
        /*
         * Locate start position of the "HATS:ApplicationKeypad" tag and the ending
         * position of either "/>" or "</HATS:ApplicationKeypad>".
         */
        // find the tag
        int index = testStr.indexOf("<HATS:ApplicationKeypad"); //$NON-NLS-1$
        // Only the first application keypad tag is converted.
        if (index == -1)
            return buf;

        int endIndex = testStr.indexOf("</HATS:ApplicationKeypad>"); //$NON-NLS-1$
        if (endIndex == -1) {
            endIndex = testStr.indexOf("/>", index);
            if (endIndex == -1)
                return buf;

            endIndex += 2;
        } else
            endIndex += "</HATS:ApplicationKeypad>".length(); // add length of end of the tag.

        // get the application keypad tag string
        String appTagString = testStr.substring(index, endIndex);
        // get the application
        Application app = HatsResourceCache.getApplication(project);
        Properties properties = new Properties();
        if (app != null)
            properties = app
                    .getDefaultSettings("com.ibm.hats.common.ApplicationKeypadTag");
        
        // get the tag and its settings
        HatsTagParser tagParser = new HatsTagParser(appTagString);
        // get the settings.
        String settings = tagParser.getKeywordValue("settings"); //$NON-NLS-1$
        // A tag with no settings gets a vertical layout.
        if (settings == null)
            settings = "layout:vertical";
        properties = CommonFunctions.combineProperties(properties,
                CommonFunctions.stringToProperties(settings, properties));
        StringWriter sw = new StringWriter();
        ApplicationKeypadTag akTag = new ApplicationKeypadTag();
        
        // determine host connection enabled and codepage.
        boolean printSupport = false;
        // Code page 31 and no print support are used when the default connection cannot be found.
        // A code page that is not a decimal number throws from parseInt.
        int codepage = 31;
        // app is dereferenced here, though properties above allow it to be null.
        String connectionName = app.getDefaultHostConnectionName();
        HodPoolSpec defaultConnection = (HodPoolSpec) HatsPlugin.getDefault()
                .getResourceLoader().getConnection(app.getName(),
                        connectionName);
        if (defaultConnection != null) {
            codepage = Integer.parseInt(defaultConnection
                    .getCodePage(), 10);
            printSupport = defaultConnection.getPrintSupportEnabled();
        }
        akTag.draw(sw, properties, HatsPlugin.getDefault().getResourceBundle()
                .getLocale(), printSupport, codepage);
        buf.replace(index, endIndex, sw.toString());
        return buf;
    }

    /**
     * @param project
     * @return The screen recognize events of the project's application;
     *         <code>null</code> if it cannot be loaded
     */
    public static HEventList getEventList(IProject project) {
        if (project == null)
            return null;
        ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
        Application app = null;
        try {
            app = loader.getApplication(project.getName(), true, false);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        HEventList eventList = app.getScreenRecognizeEventList();
        return eventList;
    }

    /**
     * Get the HScreenRecognizeEvent which screen matches the current one in the
     * HPS
     * 
     * @param project
     * @param hostScreen
     * @return The matching event; <code>null</code> if none matches
     */
    public static HScreenRecognizeEvent getMatchingScreenRecoEvent(
            IProject project, HostScreen hostScreen) {
        // The event list comes from getEventList, which returns null for a null project or when
        // loading fails.
        HEventList eventList = getEventList(project);
        int size = eventList.size();
        int i = 0;
        HScreenRecognizeEvent recEvent = null;

        String applicationName = project.getName();
        HatsBIDIServices hatsBidi = null;
        if (hostScreen != null) {
            hatsBidi = (HatsBIDIServices) hostScreen.getHsrBidiServices();
            if (hatsBidi == null) {
                hatsBidi = new HatsBIDIServices(hostScreen);
            }
        } else {
            hatsBidi = new HatsBIDIServices();
        }
        for (; i < size; i++) {
            recEvent = (HScreenRecognizeEvent) eventList.get(i);
            ECLScreenDesc eclScreenDesc = recEvent.getScreenDescription();
            /*
             * For BIDI screens whose saved direction differs from the current
             * one, the strings of the screen description are reshaped and
             * reversed before matching.
             */

            boolean isrtlsaved = recEvent.isRTLScreen();
            boolean isrtlscreen = hatsBidi.isRTLScreen();
            // hostScreen is also read here, so the hostScreen == null branch above still reaches
            // this call.
            if (hostScreen.isBidi()) {
                // Reshaping runs only for logical-order descriptions whose saved direction differs
                // from the live screen's; the XOR is true when exactly one of the two is
                // right-to-left.
                if (!eclScreenDesc.isMatchVisual() && (isrtlsaved ^ isrtlscreen)) {
                    HODbidiShape hbs = new HODbidiShape();
                    HODbidiAttribute inAttr =
                        new HODbidiAttribute(16987135L, 16777232L);
                    HODbidiAttribute outAttr = null;
                    if (isrtlscreen) {
                        outAttr =
                            new HODbidiAttribute(16987135L, 78080L);
                    } else {
                        outAttr =
                            new HODbidiAttribute(16987135L, 12544L);
                    }

                    Vector descriptors = eclScreenDesc.GetDescriptors();
                    for (int j = 0; j < descriptors.size(); j++) {
                        ECLScreenDescriptor dtor = (ECLScreenDescriptor) descriptors
                        .elementAt(j);
                        // Each string descriptor is removed, reversed and added back, so the
                        // event's stored description is changed in place and later calls see the
                        // reversed text.
                        if (dtor instanceof ECLSDString) {
                            eclScreenDesc.RemoveDescriptor(dtor);
                            String mystr = ((ECLSDString) dtor).GetString();
                            char[] orderbuff = mystr.toCharArray();
                            if (hostScreen.isArabic()) {
                                // a space after U+0633..U+0636 becomes a zero-width space
                                for (int n = 0; n < orderbuff.length; n++)
                                    if ((orderbuff[n] >= 0x633)
                                        && (orderbuff[n] <= 0x636)
                                        && ((n + 1 < orderbuff.length) && (orderbuff[n + 1] == ' ')))
                                        orderbuff[n + 1] = 0x200b;
                                orderbuff = hbs.CompressLamAlef(orderbuff);
                                hbs.shape(inAttr, outAttr, orderbuff);
                            }
                            StringBuffer mybuff = new StringBuffer(new String(orderbuff));
                            // Reversal comes after Arabic shaping, so shaping sees the characters
                            // in their saved order.
                            mybuff.reverse();
                            mystr = mybuff.toString();
                            ((ECLSDString) dtor).SetString(mystr);
                            eclScreenDesc.AddDescriptor(dtor);
                        } else if (dtor instanceof ECLSDBlock) {
                            eclScreenDesc.RemoveDescriptor(dtor);
                            String[] mystrings = ((ECLSDBlock) dtor).GetStrings();
                            StringBuffer mybuff = null;
                            for (int k = 0; k < mystrings.length; k++) {
                                char[] orderbuff = mystrings[k].toCharArray();
                                if (hostScreen.isArabic()) {
                                    for (int n = 0; n < orderbuff.length; n++)
                                        if ((orderbuff[n] >= 0x633)
                                            && (orderbuff[n] <= 0x636)
                                            && ((n + 1 < orderbuff.length) && (orderbuff[n + 1] == ' ')))
                                            orderbuff[n + 1] = 0x200b;
                                    orderbuff = hbs.CompressLamAlef(orderbuff);
                                    hbs.shape(inAttr, outAttr, orderbuff);
                                }
                                mybuff = new StringBuffer(new String(orderbuff));
                                mybuff.reverse();
                                mystrings[k] = mybuff.toString();
                            }
                            ((ECLSDBlock) dtor).SetStrings(mystrings);
                            eclScreenDesc.AddDescriptor(dtor);
                        }
                    }
                    // The changed description is written back to the event, so the reshaping lasts
                    // beyond this match attempt.
                    recEvent.setScreenDescription(eclScreenDesc);
                }
            }
            try {
                if (eclScreenDesc != null
                        && HostScreenUtil.IsMatch(hostScreen, eclScreenDesc)) {
                    break;
                }
            } catch (ECLErr e) {
                e.printStackTrace();
            }
        }

        // The loop breaks on the first match, so i < size means recEvent holds the match; with no
        // match the last event tried would be in recEvent, so null is returned instead.
        if (i < size) {
            return recEvent;
        } else {

            return null;
        }
    }

    /**
     * Get the HScreenRecognizeEvent by a given transformation name
     * 
     * @param project
     * @param transformationName
     * @return The matching event; <code>null</code> if none matches
     */
    public static HScreenRecognizeEvent getMatchingScreenRecoEvent(
            IProject project, String transformationName) {
        HEventList eventList = getEventList(project);
        int size = eventList.size();
        int i = 0;
        HScreenRecognizeEvent recEvent = null;

        String applicationName = project.getName();
        String testTransformation = null;
        for (; i < size; i++) {
            recEvent = (HScreenRecognizeEvent) eventList.get(i);
            testTransformation = getTransformationFileName(recEvent);
            if (testTransformation != null
                    && isTransformationNamesMatch(transformationName,
                            testTransformation)) {
                break;
            }
        }

        if (i < size) {
            return recEvent;
        } else {
            return null;
        }
    }

    /**
     * Get the related template file from a given transformation file.
     * 
     * @param project
     * @param transformationFile
     *            The <code>org.eclipse.core.resources.IFile</code> object
     *            representing the transformation file. Its path should be
     *            relative to project root.
     * @return The <code>org.eclipse.core.resources.IFile</code> object
     *         represeting the template file; <code>null</code> if no template
     *         file is found.
     */
    public static IFile getTemplateFile(IProject project,
            IFile transformationFile) {
        if (project == null || transformationFile == null)
            return null;
        
        String filePath = transformationFile.getProjectRelativePath()
        .toOSString().replace('\\', '/');
        String transformationFolderPath = PathFinder.getTransformationFolder(
                project).replace('\\', '/');
        String transformationName = filePath;
        if (filePath.startsWith(transformationFolderPath))
            transformationName = filePath.substring(
                    transformationFolderPath.length() + 1, filePath.length());
        
        HScreenRecognizeEvent event = getMatchingScreenRecoEvent(project,
                transformationName);
        if (event == null)
            return null;
        String templateName = getTemplateFileName(event);
        if (templateName == null
                || templateName.trim().length() == 0)
            return null;
        IFile templateFile = project
        .getFile(new Path(PathFinder.getTemplateFolder(project)
                + File.separator + templateName));
        if (!templateFile.exists()) {
        	return null;
        }
        else return templateFile;        
    }

    /**
     * Check whether two transformation file names match. Needs to be
     * OS-independent.
     * 
     * @param tOne
     *            Transformation name one
     * @param tTwo
     *            Transformation name two
     * @return <code>true</code> if the two match; <code>false</code>
     *         otherwise
     */
    public static boolean isTransformationNamesMatch(String tOne, String tTwo) {
        String test1 = tOne.replace('\\', '/');
        String test2 = tTwo.replace('\\', '/');
        return (test1.equalsIgnoreCase(test2));
    }

    /**
     * Get the <code>Apply</code> action template file property
     * 
     * @param event
     *            The HScreenRecognizeEvent object
     * @return The template file name; <code>null</code> if no template file
     *         could be found
     */
    public static String getTemplateFileName(HScreenEvent event) {
        // Get the list of actions from the appropriate event
        if (event == null)
            return null;
        HActionList actionList = event.getActionList();
        // enumerate the elements
        Enumeration enumActions = actionList.elements();
        // step thru each action until an enabled apply action is found
        while (enumActions.hasMoreElements()) {
            HAction action = (HAction) enumActions.nextElement();
            if (action.getType().equals("apply")
                    && action.isEnabled()) { //$NON-NLS-1$
                return ((ApplyAction) action).getTemplateProperty();
            }
        }
        return null;
    }

    /**
     * Get the <code>Apply</code> action transformation file property
     * 
     * @param event
     *            The HScreenRecognizeEvent object
     * @return The transformation file name; <code>null</code> if no
     *         transformation file could be found
     */
    public static String getTransformationFileName(HScreenEvent event) {
        // Get the list of actions from the appropriate event
        if (event == null)
            return null;
        HActionList actionList = event.getActionList();
        // enumerate the elements
        Enumeration enumActions = actionList.elements();
        // step thru each action until an enabled apply action is found
        while (enumActions.hasMoreElements()) {
            HAction action = (HAction) enumActions.nextElement();
            if (action.getType().equals("apply")
                    && action.isEnabled()) { //$NON-NLS-1$
                return ((ApplyAction) action).getTransformationProperty();
            }
        }
        return null;
    }

    /**
     * Get the <code>Apply</code> action apply global rules property
     * 
     * @param event
     *            The HScreenRecognizeEvent object
     * @return The apply global rules setting; <code>true</code> if no
     *         enabled apply action could be found
     */
    public static boolean isApplyGlobalRules(HScreenEvent event) {
        // Get the list of actions from the appropriate event
        if (event != null) {
            HActionList actionList = event.getActionList();
            // enumerate the elements
            Enumeration enumActions = actionList.elements();
            // step thru each action until an enabled apply action is found
            while (enumActions.hasMoreElements()) {
                HAction action = (HAction) enumActions.nextElement();
                if (action.getType().equals("apply") //$NON-NLS-1$
                        && action.isEnabled()) { 
                    return ((ApplyAction) action).getApplyGlobalRules();
                }
            }
        }
        return true;
    }

    /**
     * Add disable all event handler to <code>&lt;BODY&gt;</code> tag
     * 
     * @param buf
     * @return The StringBuffer itself, if no body tag is found, it will be
     *         returned directly
     */
    public static StringBuffer addDisableEventHandler(StringBuffer buf) {
        String content = buf.toString().toLowerCase();
        // Find <body reg
        int sIndex = content.indexOf("<body");
        if (sIndex == -1)
            return buf;
        // Find the end position of body (the end of <body> token)
        int eIndex = content.indexOf(">", sIndex);
        if (eIndex == -1)
            return buf;
        // Insert disable event handler after <body
        buf = buf.insert(sIndex + "<body".length(), DISABLE_EVENT);
        return buf;
    }

    public static URL generatePreviewFile(String content) {
        return generatePreviewFile(content, null);
    }
    
    /**
     * @param content
     * @param templateBasePath
     * @return The URL of the generated preview file
     */
    public static URL generatePreviewFile(String content, File templateBasePath) {
        URL url = null;
        try {
            File prevDir = new File(PreviewProcessor
                    .getRuntimePreviewTempDir());
            if (!prevDir.exists()) {
                prevDir.mkdirs();
            }

            File f = new File(PreviewProcessor.getRuntimePreviewTempDir()
                    + "hatsPreview.html"); //$NON-NLS-1$
            // Every preview writes to the same hatsPreview.html, so a new preview overwrites the
            // last.
            url = f.toURL();

            BufferedOutputStream bos = new BufferedOutputStream(
                    new java.io.FileOutputStream(f));
            
            bos.write(addAdditionalPreviewContent(content, templateBasePath).toString().getBytes("UTF-8")); //$NON-NLS-1$

            bos.close();
        } catch (Exception e) {
        }
        return url;
    }

    /**
     * @param content
     * @param templateBasePath
     * @return The content with base URL, dummy scripts and window event
     *         handlers added
     */
    private static String addAdditionalPreviewContent(String content, File templateBasePath) {
        // Add dummy scripts that simulate the runtime browser environment
        // in the preview.
        try {
            StringBuffer buffer = new StringBuffer(content);
            if (templateBasePath != null) {
                buffer = addBaseUrlPath(buffer, templateBasePath.getAbsolutePath());
            }
            buffer = addPreviewDummyScripts(buffer);
            buffer = addWindowEventScript(buffer);
            return buffer.toString();
        } catch (Exception e) {
            // If adding anything fails, the content is returned unchanged.
            return content;
        }        
    }

    /**
     * @param buffer
     * @return The modified buffer
     */
    public static StringBuffer addPreviewDummyScripts(StringBuffer buffer) {
        String toLower = buffer.toString().toLowerCase();
        int index = toLower.indexOf("</head>"); //$NON-NLS-1$
        // With no "</head>", the scripts go at the very start; otherwise they go right after the
        // head closes.
        if (index == -1)
            buffer.insert(0, getDummyEnvVars() + "\n" + getDummyJScript()
                    + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
        else
            buffer.insert(index + "</head>".length(), getDummyEnvVars() //$NON-NLS-1$
                    + "\n" + getDummyJScript() + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
        return buffer;
    }

    /**
     * Disable drag on image etc. Also disable mouse-down
     * selection and the context menu.
     * 
     * @param buffer
     * @return The modified buffer
     */
    private static StringBuffer addWindowEventScript(StringBuffer buffer) {
        String script = "ondragstart=\"window.event.returnValue=false\" "
            + "oncontextmenu=\"window.event.returnValue=false\" "
            + "onselectstart=\"event.returnValue=false\"";
        String toLower = buffer.toString().toLowerCase();
        // First try to append it to existing <body> tag
        int index = toLower.indexOf("<body "); //$NON-NLS-1$
        // Insertion order is: inside an existing "<body " tag, then an attribute-free "<body>",
        // then a new body tag after "</head>", then a new body tag at the start.
        if (index > -1) {
            buffer.insert(index + "<body ".length(), script + " ");
            return buffer;
        }
        // Second, try to append it to <body>
        index = toLower.indexOf("<body>"); //$NON-NLS-1$
        if (index > -1) {
            buffer.insert(index + "<body>".length(), " " + script);
            return buffer;
        }
        // Third, insert <body> tag after </head>, like:
        // </head>\n<body ....../>\n
        index = toLower.indexOf("</head>"); //$NON-NLS-1$
        if (index > -1) {
            buffer.insert(index + "</head>".length(), "\n<body " + script + "/>\n");
            return buffer;
        }
        // Can't find </head> tag, simply insert <body> tag at the very
        // beginning of the file
        buffer.insert(0, "<body " + script + "/>\n");
        return buffer;
    }

    /**
     * @param project
     * @param contents
     * @return The URL of the generated preview file
     */
    public static URL generateWidgetPreviewFile(IProject project, String contents) {
        return generateWidgetPreviewFile(project, "", contents, null, new HashSet(), new Vector());
    }
    
    public static URL generateWidgetPreviewFile(IProject project, String cssContent, String contents, File templateBasePath, Set dojoRequires, Vector dojoStyleSheets) {
        URL url = null;
        try {
            File prevDir = new File(PreviewProcessor
                    .getRuntimePreviewTempDir());
            if (!prevDir.exists()) {
                prevDir.mkdirs();
            }
            File f = new File(PreviewProcessor.getRuntimePreviewTempDir()
                    + "hatsPreview.html"); //$NON-NLS-1$
            url = f.toURL();

            StringBuffer buffer = new StringBuffer(contents.length());

            buffer.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n");
            buffer.append("<html lang=\"en\">\n<head><title>HATS Preview</title>\n");
            buffer
                    .append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n");
            if (templateBasePath != null)
                buffer.append(getBaseUrlHtmlTag(templateBasePath
						.getAbsolutePath()) + "\n");
            buffer.append(cssContent);

            // add Dojo to the head contents when a dojo widget is used
            HeadContents hc = new HeadContents(project, templateBasePath != null ? templateBasePath.getAbsolutePath() : null, contents);
            String dojoThemeName = null;
            String searchableContents = contents.toLowerCase();
            // Dojo is added only when the project is known and the content mentions a Dijit form,
            // a Dojox grid, bidi Dojo or a dojoType attribute, compared in lowercase.
            if ( (project != null) && (searchableContents.contains("dijit.form.")
                    || searchableContents.contains("dojox.grid.")
                    || searchableContents.contains("bidi.dojo")
                    || searchableContents.contains("dojotype")) ) {
                hc.addDojo(dojoRequires, dojoStyleSheets);
                dojoThemeName = JspUpdateForDojo.getThemeName(project);
            }
            buffer.append(hc.getHeadContents());
            buffer.append("</head>\n");
            // hatsdojo.js is included exactly when Dojo was detected, since the theme name is set
            // only in that branch.
            buffer.append(getJavaScriptIncludes(dojoThemeName != null));
            buffer.append(getDummyJScript());
            buffer.append("<body ");
            if (dojoThemeName != null) {
                buffer.append("class=\""+dojoThemeName+"\" ");
            }
            buffer
                    .append("ondragstart=\"window.event.returnValue=false\" "
                            + "oncontextmenu=\"window.event.returnValue=false\" "
                            + "onselectstart=\"event.returnValue=false\">\n");
            buffer
                    .append("<table border=\"0\" cellpadding=\"0\">\n<tr>\n<td>\n");
            buffer.append("<form name=\"HATSForm\">");
            buffer.append(contents);
            buffer.append("\n</form>\n");
            buffer.append("</td>\n</tr>\n");
            buffer.append("</table>");
            buffer.append("\n</body>\n</html>");

            BufferedOutputStream bos = new BufferedOutputStream(
                    new java.io.FileOutputStream(f));
            bos.write(buffer.toString().getBytes("UTF-8"));

            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * @param includeDojo
     *            Whether hatsdojo.js is included
     * @return The script include tags for the preview
     */
    public static String getJavaScriptIncludes(boolean includeDojo) {
        
        StringBuffer includes = new StringBuffer();
        includes.append("<script type=\"text/javascript\" src=\"../common/env.js\"></script>\n");
        includes.append("<script type=\"text/javascript\" src=\"../common/lxgwfunctions.js\">\n");
    	// These globals match the portlet id, active id and form name the preview uses. The form
    	// written later is named "HATSForm".
    	includes.append("portletID=\"hatsportletid\";activeID=\"default\";formID=\""  + "HATSForm" +"\";\n");
        includes.append("</script>\n"); 
        
        //need to load KBS in case we have text fields
        includes.append("<script type=\"text/javascript\" src=\"../common/KBS.js\">\n");
        // KBS is loaded marked as not yet set up for the preview portlet, so text field key
        // handling can start.
        includes.append("PortletKBInited['hatsportletid']=false;\n</script>\n");
        
        //need to bring in dojo lib if we are using dojo widget
        if (includeDojo) {
            includes.append("<script type=\"text/javascript\" src=\"../common/hatsdojo.js\"></script>\n");
        }
        
        includes.append("<script type=\"text/javascript\" src=\"../common/HatsJS.js\"></script>\n");
        return includes.toString();
    }

    /**
     * Generate Widget Preview
     * 
     * @param contents
     * @return The preview HTML
     */
    public static String generateWidgetPreview(String contents) {
        return generateWidgetPreview(contents, null);
    }
    
    /**
     * Generate Widget Preview
     * 
     * @param contents
     * @param templateBasePath
     * @return The preview HTML; <code>null</code> on error
     */
    public static String generateWidgetPreview(String contents, File templateBasePath) {
        String ret = null;
        try {
            File prevDir = new File(PreviewProcessor
                    .getRuntimePreviewTempDir());
            if (!prevDir.exists()) {
                prevDir.mkdirs();
            }
            StringBuffer buffer = new StringBuffer(contents.length());

            buffer.append("<html>\n<head><title>HATS Preview</title>\n");
            buffer
                    .append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n");
            if (templateBasePath != null)
                buffer.append(getBaseUrlHtmlTag(templateBasePath.getAbsolutePath()) + "\n");
            
            buffer.append("</head>\n");
            buffer.append(getDummyJScript());
            buffer.append("<body ondragstart=\"window.event.returnValue=false\" oncontextmenu=\"window.event.returnValue=false\" onselectstart=\"event.returnValue=false\">\n");
            buffer.append("<form name=\"HATSForm\">");
            buffer.append(contents);
            buffer.append("\n</form>\n</body>\n</html>");

            ret = buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static IStructuredDocument parseJSPFile(IFile file) {
        IDOMModel model = null;
        try {
            ModelManagerUtil mmu = new ModelManagerUtil(null, "");
            // The model is released in finally, so the structured document returned may belong to
            // a model that is no longer held.
            model = (IDOMModel) mmu.getModelForRead(file);
            if (model == null)
                return null;
            return model.getStructuredDocument();
        } catch (Exception e) {
            return null;
        } finally {
            if (model != null)
                model.releaseFromRead();
        }
    }
    
    public static Document parseJSPFileToDocument(IFile file){
    	IDOMModel model = null;
        try {
        	ModelManagerUtil mmu = new ModelManagerUtil(null, "");
            model = (IDOMModel) mmu.getModelForRead(file);
            if (model == null)
                return null;
            // Like parseJSPFile, the DOM returned comes from a model released on return.
            return model.getDocument();
        } catch (Exception e) {            
            return null;
        } finally {
            if (model != null)
                model.releaseFromRead();
        }
    }

    public static StringBuffer convertEncodeURIs(StringBuffer content, IProject project){
        File webAppFolder = project.getFolder(PathFinder.getWebContentFolder()).getLocation().toFile();
        URL webAppUrl = null;
        try {
            webAppUrl = webAppFolder.toURL();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the folder cannot become a URL, webAppUrl stays null and toString() throws.
        return convertEncodeURIs(content, webAppUrl.toString());
    }
    
    /**
     * Replace scriptlets calling response.encodeURL with paths under the
     * given base path.
     * PLEASE NOTE THIS METHOD IS NOT ROBUST WHEN EXCEPTION HAPPENS, SO PLEASE USE WITH CAUTION.
     * @param content
     * @param basePath
     * 
     * @return StringBuffer
     */
    public static StringBuffer convertEncodeURIs(StringBuffer content, String basePath){        
        String tmp = content.toString();
        // Backslashes become forward slashes and one trailing slash is dropped, so joining with a
        // path that starts with "/" gives exactly one separator.
        String tempBasePath = basePath.replace('\\', '/');
        if(tempBasePath.endsWith("/"))
            tempBasePath = tempBasePath.substring(0, tempBasePath.length()-1);
        
        int startBlock = tmp.indexOf("<%=");
        boolean codeReplaced;
        int endBlock, startCode, startPath, endPath;
        
        while (startBlock != -1) {
            // Reset boolean
            codeReplaced = false;
            
            // Get end block
            endBlock = tmp.indexOf("%>", startBlock);
            
            // Get start code and if in scriptlet
            // Support both renderResponse and response encodeURL
            startCode = tmp.indexOf("response.encodeURL", startBlock);
            // response.encodeURL is tried first. "renderResponse.encodeURL" also contains
            // "response.encodeURL", so the first search also finds the render form, one offset in.
            if (startCode == -1)
                startCode = tmp.indexOf("renderResponse.encodeURL", startBlock);
            // The call must lie inside this scriptlet, before its "%>"; a match in a later block
            // is ignored.
            if(startCode != -1 && startCode < endBlock){
                // Get start and end number
                startPath = tmp.indexOf("\"", startCode);
                endPath = tmp.indexOf("\")", startPath);
                
                if(startPath != -1 && endPath != -1){
                    // startPath + 2 skips the opening quote and the character after it. For
                    // "x\"/img/a.gif\")" the path taken is "img/a.gif", and a leading slash is
                    // added below.
                    String curPath = tmp.substring(startPath+2, endPath);
                    
                    if(!curPath.startsWith("/")){
                        curPath = "/"+curPath;
                    }
                    
                    // The whole "<%= ... %>" block becomes the base path plus the path, for
                    // example "file:/C:/web" + "/img/a.gif".
                    tmp = tmp.substring(0, startBlock)+
                    tempBasePath+curPath+
                    tmp.substring(endBlock+2);
                    codeReplaced = true;
                }
            }
            // After a replacement the search restarts at the same startBlock, because the text
            // there is now the base path; otherwise it moves one character on so the same "<%=" is
            // not found again.
            startBlock = tmp.indexOf("<%=", codeReplaced ? startBlock : startBlock+1);
        }
        return new StringBuffer(tmp);
    }
    
    /**
     * Return head content with style and link tags.
     * @param file
     * @return The string inside head tag.
     */
    public static String getStyleReferences(IFile file){        
        StringBuffer ret = new StringBuffer(128);
        
        Document doc = parseJSPFileToDocument(file);
        if(doc == null)
            return "";
        
        // Add style sheet imports found anywhere in file
        NodeList list = doc.getElementsByTagName("link");
        if(list != null && list.getLength() > 0){
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element)list.item(i);               
                ret.append(ResourceLoader.convertElementToString(e));
                ret.append("\n");
            }
        }
        
        // Add style tags found anywhere in file
        list = doc.getElementsByTagName("style");
        if(list != null && list.getLength() > 0){
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element)list.item(i);
                
                // Need to do this to avoid adding namespace textArea
                if(e.getChildNodes().getLength() > 0 && e.getFirstChild().getNodeType() == Node.TEXT_NODE){
                    ret.append("<style>")
                        .append(e.getFirstChild().getNodeValue())
                        .append("</style>");
                }else{
                    ret.append(ResourceLoader.convertElementToString(e));
                }
            }
        }
               
        return ret.toString();
    }    
    
    
    /**
     * @param textReplacementTagLevel
     * @param project
     * @param hs
     * @param app
     * @param sre
     * @return The tag, event and application text replacements combined
     */
    public static TextReplacementList getAllTextReplacementList(
            String textReplacementTagLevel, IProject project, HostScreen hs,
            Application app, HScreenEvent sre) {

        // Text replacements are combined tag level first, then the event's, then the
        // application's. The application is loaded from the project when none is passed.
        TextReplacementList allTextReplacements = new TextReplacementList(
                textReplacementTagLevel);
        if (sre != null && sre.getTextReplacements() != null) {
            allTextReplacements.addAll(sre.getTextReplacements());
        }
        if (app == null) {
            app = HatsResourceCache.getApplication(project);
        }
        if (app != null && app.getTextReplacementList() != null) {
            allTextReplacements.addAll(app.getTextReplacementList());
        }

        return allTextReplacements;

    }

    public static String removeAllOccurrencies(String content, String beginTag,
            String endTag) {
        // beginTag and endTag are searched in lowercased content, so they must be given in
        // lowercase to match.
        String str = content.toLowerCase();
        int beginTagLength = beginTag.length();
        int endTagLength = endTag.length();
        int beginIndex = str.indexOf(beginTag);
        if (beginIndex == -1)
            return content;
        int endIndex = str.indexOf(endTag, beginIndex + beginTagLength);
        if (endIndex == -1)
            return content;
        String one = content.substring(0, beginIndex);
        String two = content.substring(endIndex + endTagLength);
        // Each step removes the first begin-to-end span, tags included, and then runs again on the
        // result until no complete pair is left.
        return removeAllOccurrencies(one + two, beginTag, endTag);

    }

    /**
     * The replacement keeps the text's length, so the recursion goes on from endIndex in the
     * result.
     */
    public static String replaceAllOccurrencies(String content, int beginIndex,
            String beginTag, String endTag, String dir) {
        String str = content.toLowerCase();
        int beginTagLength = beginTag.length();
        int endTagLength = endTag.length();
        int newbeginIndex = str.indexOf(beginTag, beginIndex);
        if (beginIndex == -1 || newbeginIndex == -1)
            return content;
        int endIndex = str.indexOf(endTag, newbeginIndex + beginTagLength);
        if (endIndex == -1)
            return content;
        String one = content.substring(0, newbeginIndex);
        String replacedpart = content.substring(newbeginIndex, endIndex);
        if (dir.equals("ltr")) {
            // Inside each span, dir attributes in single quotes are set to the requested
            // direction; any other dir value changes nothing.
            replacedpart = replacedpart.replaceAll("dir='rtl'", "dir='ltr'");
        } else if (dir.equals("rtl")) {
            replacedpart = replacedpart.replaceAll("dir='ltr'", "dir='rtl'");
        }
        String two = content.substring(endIndex);
        return replaceAllOccurrencies(one + replacedpart + two, endIndex,
                beginTag, endTag, dir);
    }
    
    public static StringBuffer addTabbedFolderJS(StringBuffer buffer){
        String content = buffer.toString();
        // The scripts are inserted right before the first "<HATS:Form>" tag, which is matched
        // case-sensitively. Without that tag the buffer is unchanged.
        int index = content.indexOf("<HATS:Form>");
        if(index == -1)
            return buffer;
        String includeTabbedFolderScript = "<SCRIPT type=\"text/javascript\" language=\"javascript\" src=\"../common/TabbedFolder.js\">HTInfoInit(null,false,null,\"hatsportletid\");</SCRIPT>\n";
        buffer.insert(index, includeTabbedFolderScript);
        return buffer;
    }
    
    public static StringBuffer addEnvJS(StringBuffer buffer){
        String content = buffer.toString();
        int index = content.indexOf("<HATS:Form>");
        if(index == -1)
            return buffer;
        String includeEnvScript = "<SCRIPT type=\"text/javascript\" language=\"javascript\" src=\"../common/env.js\"></SCRIPT>\n";
        buffer.insert(index, includeEnvScript);
        return buffer;
    }

    public static StringBuffer addHatsDojoJS(StringBuffer buffer){
        String content = buffer.toString();
        int index = content.indexOf("<HATS:Form>");
        if(index == -1)
            return buffer;
        String tag = "<SCRIPT type=\"text/javascript\" language=\"javascript\" src=\"../common/hatsdojo.js\"></SCRIPT>\n";
        buffer.insert(index, tag);
        return buffer;
    }

    public static String getDummyEnvVars() {
     
        return "<SCRIPT type=\"text/javascript\"> " + //$NON-NLS-1$
               "var brwsapname = navigator.appName;" +           //$NON-NLS-1$
               "var brwsusragent = navigator.userAgent;" +       //$NON-NLS-1$
               "var isLinux = false;"+              //$NON-NLS-1$
               "var NN = false; "+ 
               "var MAC = false; "+	
               "var NNCOMPAT = false;"+
               "var OPERA = false;"+
               "var MOZILLA = false;"+
               "var KONQUEROR = false;"+
               "var SAFARI = false;"+
               "var isIE = false;"+      
               "var isNS4 = false;" +
               "var isIE4 = false;" +
               "var isIE5 = false;" +
               "var isNS6 = false;" +
               "var isOtherBrowser = false;" +  //$NON-NLS-1$
               "function getBrowserAppName()"+ //$NON-NLS-1$
               "{return brwsapname;} "+ //$NON-NLS-1$
               "function getBrowserUserAgent()"+  //$NON-NLS-1$
               "{return brwsusragent;} "+
               "</SCRIPT> \n"; //$NON-NLS-1$
    } // end of getDummyEnvVars method
     
    public static String getDummyJScript() {
        return "<SCRIPT type=\"text/javascript\">\n" +
               "function ms(input1, input2){} " +                  //$NON-NLS-1$
               "function popup(input){} " +                        //$NON-NLS-1$
               "function setFocus(obj,portlet_ID) {} " +  //$NON-NLS-1$
               "function keyDown(event) {} " +                     //$NON-NLS-1$
               "function keyPress(event) {} " +                    //$NON-NLS-1$
               "function keyUp(event) {} " +                       //$NON-NLS-1$
               "function handleSelect(event) {} " +                //$NON-NLS-1$
               "function mouseLeave(obj) {} " +                    //$NON-NLS-1$
               "function mouseUp(event) {}  "+ //$NON-NLS-1$
               "function checkInput(obj) {} " +                    //$NON-NLS-1$
               "function mouseDown(event) {} " +                   //$NON-NLS-1$
               "function mouseDblClick() {} " + //$NON-NLS-1$
               "function killFocus(obj) {} " +             //$NON-NLS-1$
               "function setCursorPosition(arg1,arg2) {} " +       //$NON-NLS-1$
               "function close(arg1) {} " +                        //$NON-NLS-1$
               "function setSubfileCheckboxAndSend(choice,key,formId){} \n " +
               // exactCursor does nothing in the preview
               "function exactCursor(iden, caret){}" +                        //$NON-NLS-1$
               "</SCRIPT> \n"; //$NON-NLS-1$
    } // end of getDummyJScript method
    
    public static String getDojoCodePageScript(String codePage) {
        // The code page is inserted as a bare JavaScript number.
        return "<SCRIPT type=\"text/javascript\">var dojoCodePage =" +codePage+";</SCRIPT> \n"; //$NON-NLS-1$
    } // end of getDojoCodePageScript method
    
	public static String convertHtmlEntities(String content){
		String str = content;
		// The pairs run in array order, each over the result of the previous one, so "&amp;" is
		// decoded before the others.
		for(int i = 0; i < HTML_ENTITIES_CONVERSION.length; i++)
			str = replaceString(str, HTML_ENTITIES_CONVERSION[i][0], HTML_ENTITIES_CONVERSION[i][1]);
		return str;
	}	
	
	public static String replaceString(String content, String oldStr, String newStr){
	    // oldStr is compiled as a regular expression and newStr is used as a replacement pattern.
	    // The entity strings used here have no special characters, so they match literally.
	    Pattern p = Pattern.compile(oldStr);
	    Matcher m = p.matcher(content);
		return m.replaceAll(newStr);	
	}
}
