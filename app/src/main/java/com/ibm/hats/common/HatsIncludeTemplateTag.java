package com.ibm.hats.common;

import com.ibm.hats.runtime.AppProcessingEngine;
import com.ibm.hats.web.runtime.WebRequest;
import com.ibm.hats.web.runtime.WebResponse;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Processes a template file to include during runtime.  
 */
public class HatsIncludeTemplateTag extends TagSupport {
    
    private String templatePath = "";
    
    /**
     * On the first pass, records this page as the transformation and forwards to the template,
     * skipping the rest of this page. When the template re-includes the page, the attribute is
     * already set, so the tag does nothing.
     */
    public int doEndTag(){
        HttpServletRequest request = (HttpServletRequest)super.pageContext.getRequest();
        HttpServletResponse response = (HttpServletResponse)super.pageContext.getResponse();
        
        String fileImportName = (String)request.getAttribute("Transformation");        
        if(fileImportName==null){
            
            //record this page as the transformation to include in the template
            request.setAttribute("Transformation",request.getServletPath());
            //Let the render tag know that they are using templatePath to avoid duplicating and 
            //overwritting Application keypads
            request.setAttribute("DoNotShowAppKeypad","");
            
            try{            
	            String template = getTemplatePath();
	            
	            // A null or empty path is passed on as "".
	            if( template == null || template.equals("") ){
	                template = "" ;
	            }
	            
	            AppProcessingEngine.forwardBrowserToURL(new WebRequest(request),new WebResponse(response),template);
            }catch(Exception e){
                e.printStackTrace();
            }
            return Tag.SKIP_PAGE;
        }else{
            return Tag.SKIP_BODY;
        }
    }
    
    /**
     * Sets the template file path to include at runtime.
     */
    public void setTemplatePath(String templatePath){
        this.templatePath = templatePath;
    }
    
    /**
     * Returns the template file path to include at runtime.
     */
    public String getTemplatePath(){
        return this.templatePath;
    }
        
}
