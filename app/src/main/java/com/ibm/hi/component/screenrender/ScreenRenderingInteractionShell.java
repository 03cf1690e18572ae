/*
 * Turns a host presentation space into an HTML form and applies the browser's submitted form back
 * to the host. On construction it reads the user Properties to set browser flags and optional
 * logging on a shared WebContextAttributes. It then loads rendering sets and class settings from
 * XML found on the classpath or the file system, and initializes an HsrEngine with the set named
 * "main". renderHTML assembles script tags, hidden inputs and the engine's rule-based rendering of
 * the whole screen. updateHost has the engine interpret request parameters, writes the result into
 * the presentation space and sends the pending keys. createFakeRequest builds a synthetic request
 * that fills every unprotected field.
 */
package com.ibm.hi.component.screenrender;

import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.hats.common.BasicRequestScreen;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.context.WebContextAttributes;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hsr.engine.HsrEngine;
import com.ibm.hsr.engine.HsrEngineException;
import com.ibm.hsr.screen.HsrBidiServices;
import com.ibm.hsr.screen.HsrScreen;

import hsr.common.ResourceLoader;
import hsr.context.attributes.HsrDBCSSettings;
import hsr.context.attributes.HsrEclBidiServices;
import hsr.screen.HsrEclScreen;
import hsr.screen.HsrEclScreenField;
import hsr.screen.HsrEclScreenFieldList;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ScreenRenderingInteractionShell implements Serializable
{
    /**
     * Return codes of both updateHost methods.
     */
    public static final int PASS = 0;
    public static final int FAIL = 1;
    
    public static final String  SCREENRENDER_JS_REL_PATH    = "screenRenderJSPath";
    public static final String  SCREENRENDER_DIRECTORY_LOCATION = "screenRenderWebDir";
    public static final String  SCREENRENDER_FORMID         = "screenRenderFormId";
    public static final String  SCREENRENDER_DO_LOGGING     = "screenRenderDoLogging";
    public static final String  SCREENRENDER_LOGGING_LOCATION = "screenRenderLoggingLocation";
    public static final String  SCREENRENDER_IS_IE	    = "screenRenderIsIE";
    public static final String  SCREENRENDER_IS_LINUX	    = "screenRenderIsLinux";
    public static final String  SCREENRENDER_IS_SAFARI	    = "screenRenderIsSafari";
    
        
    /**
     * Property values are compared with these case-insensitively, so "TRUE" and "True" also match.
     */
    public static final String TRUE = String.valueOf(true);
    public static final String FALSE = String.valueOf(false);
    
    private static final String VALUE_ATTR = "value";
    private static final String DEFAULT_RENDERING_SET_NAME = "main";
    private static final String NAME_ATTR = "name";
    private static final String CLASS_SETTINGS_TAG = "classSettings";
    private static final String CLASS_TAG = "class";
    private static final String SETTING_TAG = "setting";

    
    public static final String SCREENRENDER_PORTAL         = "screenRenderPortal";
    public static final String PORTAL_ON                  = String.valueOf(true);
    public static final String PORTAL_OFF                 = String.valueOf(false);
     
    
    private static String xmlClassSetFileName = "classSettings.xml";
    private static String xmlRenderSetFileName = "renderingSet.xml";
    private static String default_location = "";
    private static String default_jsrelpath = "common";
    private static String default_formname = "HSRForm";
       
    
    /**
     * Rendering sets keyed by name; init replaces this table with one parsed from renderingSet.xml
     * and passes only the "main" entry to the engine.
     */
    private Hashtable renderSet = new Hashtable();
    private Hashtable settings = new Hashtable();
    private HsrEngine engine;
    /**
     * One attribute object is shared by the engine and by every render, and createRendering
     * changes its form ID and bidi services on each call.
     */
    private WebContextAttributes attribs;
    private Properties userProps;
    
    
    public ScreenRenderingInteractionShell(Properties props) 
    {
    	init(props, null, null);
    }
    
    public ScreenRenderingInteractionShell(Properties props, Handler logHandler, Level logLevel) 
    {
        init(props, logHandler, logLevel);
    }
    
    /**
     * The order matters here. userProps must be set before initAttribs reads it. attribs must
     * exist before the engine is built from it. The engine must exist before initLogging adds
     * handlers to its logger.
     */
    private void init(Properties props, Handler logHandler, Level logLevel)
    {
        userProps = props;
        initAttribs();
        engine = new HsrEngine(attribs);
        initLogging(logHandler, logLevel);
       
        // The directory prefix is joined to the file names without a separator. The value "web/"
        // yields "web/renderingSet.xml", while "web" yields "webrenderingSet.xml".
        String location = default_location;
        if (props.containsKey(SCREENRENDER_DIRECTORY_LOCATION))
            location = props.getProperty(SCREENRENDER_DIRECTORY_LOCATION);
        renderSet= createDefaultRenderingSettingsFromSystemFile(location+xmlRenderSetFileName);
        settings = createClassSettingsFromSystemFile(location+xmlClassSetFileName);
        
        try
        {
            // Hashtable.get returns null when no set is named "main"; an unnamed renderingSet
            // element is also stored under "main". An engine exception here is only printed, and
            // construction still completes.
            engine.initializeHsrEngine((RenderingSet)renderSet.get("main"), settings);
        }
        catch (HsrEngineException e)
        {
            e.printStackTrace();
        }
       
    }
    
    /**
     * The flags have different defaults. Linux and Safari are on only when their property equals
     * "true". IE stays on unless its property equals "false", so a value such as "no" leaves it
     * on.
     */
    private void initAttribs()
    {
        attribs = new WebContextAttributes();
        attribs.setDBCSSettings(new HsrDBCSSettings());
        
        boolean isLinux = false;
        if ((userProps.containsKey(SCREENRENDER_IS_LINUX)) && userProps.getProperty(SCREENRENDER_IS_LINUX).equalsIgnoreCase(TRUE))
            isLinux = true;
        attribs.setIsLinuxOS(isLinux);
        
        boolean isIE = true;
        if ((userProps.containsKey(SCREENRENDER_IS_IE)) && userProps.getProperty(SCREENRENDER_IS_IE).equalsIgnoreCase(FALSE))
            isIE = false;
        attribs.setIsInIEViewer(isIE);
        
        
        boolean isSafari = false;
        if ((userProps.containsKey(SCREENRENDER_IS_SAFARI)) && userProps.getProperty(SCREENRENDER_IS_SAFARI).equalsIgnoreCase(TRUE))
            isSafari = true;
        attribs.setIsInSafariViewer(isSafari);
    }
    
    /**
     * Does nothing unless screenRenderDoLogging equals "true". Without a supplied handler, a
     * ConsoleHandler is created reflectively at the given level, or at FINEST when the level is
     * null. The engine's logging is then enabled at that same level.
     */
    private void initLogging(Handler handler, Level level)
    {
        
        boolean logging = false;
        if (userProps.containsKey(SCREENRENDER_DO_LOGGING) && userProps.getProperty(SCREENRENDER_DO_LOGGING).equalsIgnoreCase(TRUE))
            logging = true;
        
        
        if(logging)
        {
            if(handler==null)
            {
                Handler hsrHandler=null;
                try 
                {		  
                    Object object =null;
                    Class classDefinition = Class.forName("java.util.logging.ConsoleHandler");
                    object = classDefinition.newInstance();
                    hsrHandler = (Handler)object;    
                    hsrHandler.setLevel(level!=null?level:Level.FINEST);
                    // If creation fails, the error is printed and no handler is added, but logging
                    // is still enabled below.
                    engine.getLogger().addHandler(hsrHandler);		
                 } 
                 catch (Exception ex) 
                 {
                     System.err.println("Exception: logging handler could not be instantiated.");
                     ex.printStackTrace();
                 }
                
            }
            else
            {
                engine.getLogger().addHandler(handler);
            }
            
            Level lev=level!=null?level:Level.FINEST;
            engine.enableLogging(lev);
        }
    }
    
   
    public String renderHTML(ECLPS ps)
    {
        HsrEclScreen hs=new HsrEclScreen(ps);
        return renderHTML(hs);
    }
    
    public String renderHTML(HsrEclScreen hs)
    {       
        return renderForm(hs);
    }
    
    
    /**
     * An empty or absent form-ID property falls back to "HSRForm", and an empty or absent script
     * path falls back to "common". A portal property equal to "true" turns keyboard support off.
     * The output runs in order: script tags, an optional key-handling table, centered hidden
     * inputs, the engine's rendering, and a focus script.
     */
    protected String renderForm(HsrEclScreen hs)
    {
        String formName = default_formname;
	if ((userProps.containsKey(SCREENRENDER_FORMID)) && !((userProps.getProperty(SCREENRENDER_FORMID)).equalsIgnoreCase("")))
                formName=userProps.getProperty(SCREENRENDER_FORMID);

	String jsPath = default_jsrelpath;
	if ((userProps.containsKey(SCREENRENDER_JS_REL_PATH)) && !((userProps.getProperty(SCREENRENDER_JS_REL_PATH)).equalsIgnoreCase("")))
            jsPath=userProps.getProperty(SCREENRENDER_JS_REL_PATH);
        
        boolean enableKeyboard = true;
        if((userProps.containsKey(SCREENRENDER_PORTAL)) && (userProps.getProperty(SCREENRENDER_PORTAL)).equalsIgnoreCase(PORTAL_ON))
            enableKeyboard = false;
        
        // The region spans row 1, column 1 to the last row and column, so the whole screen is
        // rendered; for a 24x80 screen that is (1,1)-(24,80).
        BlockScreenRegion bsr= new BlockScreenRegion(1,1,hs.getSizeRows(),hs.getSizeCols());
        StringBuffer sb = new StringBuffer();

        boolean isBidi = hs.isBidi();
	
	sb.append(createJavaScriptTag(enableKeyboard, formName, jsPath, isBidi));
       
        // With the keyboard enabled, the form is wrapped in a bordered table whose key, help,
        // context-menu and click events call JavaScript handlers. The keydown handler is passed
        // the form name.
        if (enableKeyboard)
        {
     	    sb.append("<TABLE border=1 onkeydown=\"keydownhandlerHSR(event, '"+formName+"');\" " +
		      "onkeypress=\"keypresshandler(event);\" onkeyup=\"keyuphandler(event);\" " + 
		      "onhelp=\"helpfunction();\" oncontextmenu=\"contextfunction(event);\" onclick=\"clickhandler(event);\">\n");   
     	    sb.append("<TR><TD>\n");
     	}
     	
        sb.append("<BR>");
        sb.append("<CENTER>");
           
        sb.append(doStartForm(hs, formName, enableKeyboard));
        sb.append(createRendering(hs, bsr, formName));
        sb.append(doEndForm(formName));
	  
	if (enableKeyboard)
        {

            sb.append("</TD></TR>");
            sb.append("</TABLE>");
        }
            
        sb.append("<BR>");
        sb.append("</CENTER>");
        sb.append("<BR>" );
        
        
        return sb.toString();
    }
    
    
    /**
     * The engine turns the request's parameter map into a BasicRequestScreen. Any Throwable,
     * including one from the overload below, yields FAIL.
     */
    public int updateHost(ECLPS ps, HttpServletRequest request)
    {
        try 
        {
            HsrEclScreen hs=new HsrEclScreen(ps);
            BasicRequestScreen rs=engine.interpretRenderingUpdates(request.getParameterMap());
            return updateHost(hs,rs,ps,request);
        } catch (Throwable t) 
        {
            t.printStackTrace();
            return FAIL;
        }
    }
    
    
    /**
     * A "refresh" command, in any case, returns PASS without touching either screen. Otherwise hs
     * takes the request's changes first. Only when ps is non-null is it copied into ps, and the
     * last element of hs.keystext is sent as keys.
     */
    public int updateHost(HsrEclScreen hs, BasicRequestScreen rs, ECLPS ps, HttpServletRequest request)
    {
        try
        {
            if(rs.getCommand().equalsIgnoreCase("refresh"))
        	return PASS;
            
            hs.updateFromRequestScreen(rs,request);
            
            if(ps!=null)
            {
                hs.updateECLPS(ps);
                ps.SendKeys(hs.keystext.lastElement().toString());
            }
            
            return PASS;
        } catch (Throwable t)
        {
            t.printStackTrace();
            return FAIL;
        }
    }
    

    
    /**
     * uri starts empty, so a non-null path becomes the prefix directly. For example, "common"
     * gives "common/env.js", and a null or empty path leaves bare file names such as "env.js".
     * KBS.js is loaded only with the keyboard enabled, and bidishape.js only for bidirectional
     * screens.
     */
    protected String createJavaScriptTag(boolean enableKeyboard, String formName, String path, boolean isBidi)
    {
         //get the location of the standard (HSR) javascript
        String uri="";
        if(path!=null)
            uri=(uri.length()==0)?path:(uri+"/"+path);
        if(uri.length()>0)
            uri=uri+"/";
         
        StringBuffer sb = new StringBuffer();
        sb.append("<script type=\"text/javascript\" language=\"javascript\" src=\"");
        sb.append(uri);
        sb.append("env.js\"></script>\n");

        sb.append("<script type=\"text/javascript\" language=\"javascript\" src=\"");
        sb.append(uri);
        sb.append("lxgwfunctions.js\"></script>\n");

        // Emits a tag that carries activeID "default" and the form ID.
        sb.append("<activeID=\"default\"" + ";formID=\"" + formName + "\">\n");
        if (enableKeyboard)
        {
            sb.append("<script type=\"text/javascript\" language=\"javascript\"" + " src=\"");
            sb.append(uri);
            sb.append("KBS.js\"></script>\n");
        }
        else
        {
            // When the keyboard script is not loaded, only the isKeySent variable is defined, set
            // to false.
            sb.append("<script type=\"text/javascript\" language=\"javascript\">var isKeySent = false;</script>\n");
        }

        if (isBidi)
        {
            sb.append("<script type=\"text/javascript\" language=\"javascript\" src=\"");
            sb.append(uri);
            sb.append("bidishape.js\"></script>\n");
        }
        
        return sb.toString();
    }
    
    
    /**
     * Writes the hidden inputs for one screen. COMMAND defaults to [enter]. CURSORPOSITION and
     * LINESIZE come from the screen. KeyboardToggle is "1" or "0". SESSIONID is the form name, and
     * SESSIONNUMBER is left empty. createFakeRequest fills the matching request values with [pf1],
     * "0" and "1".
     */
    protected String doStartForm(HsrEclScreen hs, String formName, boolean enableKeyboard)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<INPUT TYPE=\"HIDDEN\" NAME=\"COMMAND\" VALUE=\"[enter]\" />\n");
        sb.append("<INPUT TYPE=\"HIDDEN\" NAME=\"CURSORPOSITION\" VALUE=\"");
        sb.append(hs.getCursorPos());
        sb.append("\" />\n");
        sb.append("<INPUT TYPE=\"HIDDEN\" NAME=\"KeyboardToggle\"" + " VALUE=\"");
        sb.append(enableKeyboard ? "1" : "0");
        sb.append("\" />\n");
        sb.append("<INPUT TYPE=\"HIDDEN\" NAME=\"LINESIZE\" VALUE=\"");
        sb.append(hs.getSessionSize());
        sb.append("\" />\n");
        sb.append("<INPUT TYPE=\"HIDDEN\" NAME=\"SESSIONID\" VALUE=\"");
        sb.append(formName);
        sb.append("\" />\n");
        sb.append("<INPUT TYPE=\"HIDDEN\" NAME=\"SESSIONNUMBER\" VALUE=\"\" />\n");
        
        sb.append("<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\">");
        sb.append("windowStatusEnabled=false;");
        if (enableKeyboard)
        {
            // Marks the keyboard for this form name as not yet initialized; this entry is emitted
            // only when the keyboard is enabled.
            sb.append("HATSPortletKBInited['");
            sb.append(formName);
            sb.append("']=false;");
        }
        sb.append("</SCRIPT>");
        
        return sb.toString();
    }
    
    
    /**
     * Emits a script that calls setInitHatsFocus with the form name, after the rendered fields.
     */
    protected String doEndForm(String formName)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\">\n" + "setInitHatsFocus('");
        sb.append(formName);
        sb.append("');\n" + "</script>\n");
        
        return sb.toString();
    }
    
    /**
     * Bidi services are created from the screen and given to both the shared attributes and the
     * screen, and the code page is stored as an Integer. If rendering throws, the trace is printed
     * and null is returned. renderForm's StringBuffer then appends the text "null".
     */
    private String createRendering(HsrEclScreen hostScreen, BlockScreenRegion bsr, String formID)
    {
	String output = null;
	try {
            attribs.setFormID(formID);
            HsrBidiServices hsrBidiObj;
            hsrBidiObj = new HsrEclBidiServices(hostScreen);
    	    attribs.setHsrBidiServices(hsrBidiObj);
            hostScreen.setHsrBidiServices(hsrBidiObj);      
    	    attribs.put("codepage", new Integer(hostScreen.getCodePage()));		
            output = engine.doRuleBasedRendering(hostScreen, null, null, bsr);	
            
        } catch (Exception e) 
        {
            e.printStackTrace();
        } 

	return output;
    }
    
    /**
     * Any failure yields an empty table. A missing file also ends here, because loadDocfromFile
     * returns null and the null document throws when read.
     */
    private Hashtable createClassSettingsFromSystemFile(String filename)
    {
        try 
        {
            Document doc = loadDocfromFile(filename);
            Hashtable ht = loadClassSettings(doc);
            return ht;
        }catch(Throwable t)
        {
            t.printStackTrace();
        }
        
        return new Hashtable();
    }
    
    
   
    /**
     * Any failure, including a null document, yields an empty table. In that case init passes a
     * null rendering set to the engine.
     */
    private Hashtable createDefaultRenderingSettingsFromSystemFile(String filename)
    {
        try 
        {
            Document doc = loadDocfromFile(filename);
            Hashtable ht = loadDefaultRenderingSettings(doc);        
            return ht;
        }catch(Throwable t)
        {
            t.printStackTrace();
        }
        
        return new Hashtable();
    }
 
    
    /**
     * Always reads relative to default_location and parses the text with ResourceLoader. Any error
     * is printed and null is returned.
     */
    public static Document loadDocfromFile(String filename)
    {
        try 
        {
            String strsrc=loadStringfromFile(default_location, filename);	      
            Document doc = ResourceLoader.convertStringToDocument(strsrc);	    
            return doc;
        } catch (Throwable t) 
        {
            t.printStackTrace();
        }
	return null;
    }
    
   
    /**
     * Serializes the document as indented UTF-8 XML. On an IOException it returns the empty string
     * it started with.
     */
    public static String convertDocumentToString(Document doc)
    {
        String ret="";
        try
 	{
            OutputFormat oft = new OutputFormat("XML", "UTF-8", true);
 	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
 	    XMLSerializer s = new XMLSerializer(baos, oft);
 	    s.serialize(doc);

 	    ret = baos.toString("UTF-8");

 	}
 	catch (IOException ioe)
 	{
 	    ioe.printStackTrace();
 	}
        
        return ret;
    }
    
   
    /**
     * A non-empty location is joined with "/", so "conf" and "a.xml" give "conf/a.xml". The
     * context class loader's resource is tried first and decoded as UTF-8. A missing or empty
     * resource falls back to reading the same path from the file system, character by character in
     * the platform's default charset. Null is returned if that also fails.
     */
    public static String loadStringfromFile(String location, String filename)
    {
        String filelocation = (location!="")?(location+"/"+filename):filename;
        
        try 
        {
            String threadloadedString = null;
            InputStream is =
            Thread.currentThread().getContextClassLoader().getResourceAsStream(filelocation);
            if(is != null)
            {
                BufferedInputStream bis = new BufferedInputStream(is);
                if(bis != null)
                {
                    byte[] bytes = bis.readAllBytes();
                    threadloadedString = new String(bytes,"UTF-8");
                    bis.close();
                }
            }

            if((threadloadedString != null) && ("".equalsIgnoreCase(threadloadedString) == false))
                return threadloadedString;
	    
            try
            {
                FileReader fr = new FileReader(filelocation);	
	    
                StringWriter sw = new StringWriter();
                int c=0;
                while((c=fr.read()) != -1)
                    sw.write(c);
	
                String strsrc = sw.toString();	
                return strsrc;
            } catch (Throwable t) 
            {	     		
                t.printStackTrace();
                return null;
            }           
        } catch (Throwable t) 
        {	     		
            t.printStackTrace();
            return null;
        }
        
    }
    
    
    /**
     * getElementsByTagName matches setting elements at any depth under e. A repeated name keeps
     * the last value, and a missing attribute comes back from DOM as an empty string.
     */
    private static Properties getPropertySettings(Element e)
    {
        Properties p = new Properties();
        NodeList settings = e.getElementsByTagName(SETTING_TAG);
        for (int j = 0; j < settings.getLength(); j++)
        {
            Element s = (Element) settings.item(j);
            p.put(s.getAttribute(NAME_ATTR), s.getAttribute(VALUE_ATTR));
        }
        return p;
    }  
    
    
    /**
     * Each renderingSet element anywhere in the document becomes a RenderingSet keyed by its name
     * attribute, with unnamed sets filed as "main". When two sets share a name, the later one
     * replaces the earlier.
     */
    private static Hashtable loadDefaultRenderingSettings(Document doc)
    {
        Hashtable defaultRenderingSets = new Hashtable();
        NodeList defaultRenderingSetElements = doc.getElementsByTagName("renderingSet");
        
        for(int i=0, length=defaultRenderingSetElements.getLength(); i < length; i++)
        {
            Element set = (Element) defaultRenderingSetElements.item(i);
            
            String name = set.getAttribute(NAME_ATTR);
    	    if (name == null || name.length() == 0)
    	        name = DEFAULT_RENDERING_SET_NAME;

    	    defaultRenderingSets.put(name,new RenderingSet(set,name));
        }
        
        return defaultRenderingSets;
    }
    
    
    private static Hashtable loadClassSettings(Document doc)
    {
        Hashtable defaultSettings = new Hashtable();
        NodeList defaultSettingsElements = doc.getElementsByTagName(CLASS_SETTINGS_TAG);
           
        // Only the first classSettings element is read, and item(0) is null when there is none,
        // which leaves the table empty.
        Element defaultSettingsElement = (Element) defaultSettingsElements.item(0);
        
        if (defaultSettingsElement != null )
        {
            NodeList classList = defaultSettingsElement.getElementsByTagName(CLASS_TAG);
            for (int i = 0; i < classList.getLength(); i++)
            {
                Element e = (Element) classList.item(i);
                String className = e.getAttribute(NAME_ATTR);
                // Maps each class name to its settings; getPropertySettings always returns a
                // Properties object, even when it is empty.
                Properties p = getPropertySettings(e);
                if (p != null)
                    defaultSettings.put(className, p);
            }

            return defaultSettings;
        }else
            return defaultSettings;
               
    }
 
    /**
     * Walks the fields from GetFirstField through GetNextField and skips protected ones. Each
     * unprotected field is filled to its length with "#", or with "0" when numeric, so a
     * 3-character numeric field gets "000". The cursor ends on the last character of the last
     * unprotected field; start 100 and length 5 gives 104. If an exception occurs, the request
     * built so far is still returned, with its fixed command and toggles.
     */
    public BasicRequestScreen createFakeRequest(ECLPS ps)
    {
        BasicRequestScreen rs = new BasicRequestScreen();
        int cursor=ps.GetCursorPos();
        try 
        {
            ECLFieldList fl=ps.GetFieldList();
            ECLField hsf=fl.GetFirstField();
            for (int i = 1; i <= fl.GetFieldCount(); i++) 
            {
                if (!hsf.IsProtected())  
                {
                    int start=hsf.GetStart();
                    int len=hsf.GetLength();
                    String str="";
                    if(!(hsf.isNumeric()))
                    {
                        for(int j=0; j<len; j++)
                            str=str+"#";			    
                    }else
                    {
                        for(int j=0; j<len; j++)
                            str=str+"0";
                    }				
                    cursor=start+len-1;
                    rs.addField(start, len,  str); 

                }
                // The next field is fetched only while one remains, so no call is made after the
                // last field.
                if(i<fl.GetFieldCount())
                    hsf=fl.GetNextField(hsf);
            }
        } catch (Throwable t) 
        {
            t.printStackTrace();
        }
        rs.setCommand("[pf1]");
        rs.setCursorPosition(cursor);
        rs.setSessionNumber("0");
        rs.setKeyboardToggle("1");
        
        return rs;
    }
    
    
    /**
     * Does the same as the ECLPS overload, but indexes the field list from 0. This requires the
     * screen's list to be an HsrEclScreenFieldList, and errors are not caught here.
     */
    public BasicRequestScreen createFakeRequest(HsrScreen hs)
    {
        BasicRequestScreen rs = new BasicRequestScreen();
        int cursor=hs.getCursorPos();
        HsrEclScreenFieldList fl=(HsrEclScreenFieldList)hs.getFieldList();
        for(int i=0; i<fl.getFieldCount(); i++)
        {

            HsrEclScreenField hsf=(HsrEclScreenField)fl.getField(i);
            if(!(hsf.getFieldAttributes().isProtected()))
            {
                int start=hsf.getStart();
                int len=hsf.getLength();
                String str="";
                if(!(hsf.getFieldAttributes().isNumeric()))
                {
                    for(int j=0; j<len; j++)
                        str=str+"#";			    
                }else
                {
                    for(int j=0; j<len; j++)
                        str=str+"0";
                }				
		        // Keeps the cursor on the final character of this field; if there are no
		        // unprotected fields, the screen's own cursor position remains.
		        cursor=start+len-1;

                rs.addField(start, len, str);
            }
        }
        rs.setCommand("[pf1]");
        rs.setCursorPosition(cursor);
        rs.setSessionNumber("0");
        rs.setKeyboardToggle("1");
        
        return rs;
    }



}
