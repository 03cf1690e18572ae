package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to generate the event handler attributes of a text area.
 */
public class TextAreaActions extends ScriptAction {
    
    private static final String CLASSNAME = TextAreaActions.class.getName();


    /**
     * Returns the event handler attributes for a text area element
     * 
     * @return String:  script text fragment
     */
    public String generateScript(String scriptLanguage, ContextAttributes contextAttributes) {
        if(!contextAttributes.isScriptingDisabled()) {
            // Returns a space-led, space-ended run of event attributes to splice inside an element
            // tag; all handlers share the form id through setFocus.
            return " onfocus=\"setFocus(this, " +
                  "'" +
                  contextAttributes.getFormID() + "'" +
                  ")\" " +
                  "onkeydown=\"keyDown(event)\" " +
                  "onkeyup=\"keyUp(event)\" " +
                  "onmousemove=\"mouseEnter()\" " +
                  "onmouseout=\"mouseLeave(this)\" " +
                  "onmouseup=\"mouseUp(event,this)\" " +
                  "onmousedown=\"mouseDown(event)\" " +
                  "ondblclick=\"mouseDblClick()\" " +
                  "onblur=\"killFocus(this,event)\" " +
                  "oncut=\"cutText(this)\" " + 
                  "oncopy=\"copyText(this)\" " + 
                  "onpaste=\"pasteText(this)\" ";
        }
        
        return "";
    }
}
