/*
 * Finds command-line input fields. The inherited input-field recognizer runs with caption
 * extraction forced on, and only fields whose caption holds one of the configured tokens (default
 * "==>") are kept, each at most once. The caller's own extractCaptions setting then decides
 * whether the caption stays on the field. On bidirectional host screens the tokens are mirrored
 * and widened and the caption is reordered and bracket-swapped, steered by the three RTL flags,
 * with each token restored after use. The class also supplies its property-page entries and a copy
 * of its defaults.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.BIDI.InputComponentElementBIDI;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrBidiServices;
import com.ibm.hsr.screen.HsrScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

public class CommandLineComponent extends InputComponent {

	public static final String CLASS_NAME = "com.ibm.hats.transforms.components.CommandLineComponent";
	public static final String PROPERTY_TOKEN = "token";

	/**
	 * Cloned from the parent's table, so adding the token default leaves InputComponent.defaults
	 * unchanged.
	 */
	public static Properties defaults = (Properties) InputComponent.defaults
	.clone();
	static {
		defaults.put(PROPERTY_TOKEN, "==>");
	}
	

    /**
     * These are bidi mode flags read by recognize. isrtldisplay and isrtltext choose which caption
     * reordering runs, and isrtlcomponent switches on token mirroring and start-of-caption
     * matching.
     */
    protected boolean isrtldisplay = false;
    protected boolean isrtltext = false;
    protected boolean isrtlcomponent = false;

	public CommandLineComponent(HsrScreen hsr) {
		 super(hsr);
	}

    public ComponentElement[] recognize(BlockScreenRegion bsr, Properties params) {
        // Logging failures are swallowed here and at every exit, so logging can never stop
        // recognition.
        if (ContextAttributes.anyLogging) {
            try {
                Logger logger = (Logger) contextAttributes.get("hsrLogger");
                logger.entering(CLASS_NAME, "recognize", new Object[] { bsr, params });
            } catch (Exception e) {
            }
        }
        // A token in params overrides the default. The value is split into an array, and each
        // entry is tried in order against every field.
        String delimitingContent = params.getProperty(PROPERTY_TOKEN, defaults.getProperty(PROPERTY_TOKEN));

        String tokens[] = CommonScreenFunctions.getMultipleValues(delimitingContent);
        
        // The caller's extractCaptions choice, true when unset, is kept in tempFlag. A copy of
        // params then forces captions on, because token matching needs them, and the caller's own
        // params are left unchanged.
        boolean tempFlag = CommonScreenFunctions.getSettingProperty_boolean(params, "extractCaptions", true);
        Properties tempParams = (Properties) params.clone();
        tempParams.put("extractCaptions", "true");
        tempParams.put("stripCaptions", "false");

        ComponentElement[] originalCompoonentElementArray = super.recognize(bsr, tempParams);
        if (originalCompoonentElementArray != null && originalCompoonentElementArray.length > 0) {

            List tempCompoonentElementList = new ArrayList();
            for (int x = 0; x < originalCompoonentElementArray.length; ++x) {
                InputComponentElement ice = (InputComponentElement) originalCompoonentElementArray[x];
                // Fields without a caption cannot hold a token and are dropped.
                if (ice.getCaption() == null)

                    continue;
                else {

                    // On bidi screens tokens[y] is rewritten in place. origtoken keeps its value,
                    // and every exit of this iteration on a bidi screen restores it before the
                    // next field or token.
                    for (int y = 0; y < tokens.length; ++y) {
                        
                        String origtoken=new String(tokens[y]);
                        
                        // This is a trimmed working copy of the caption that the bidi steps
                        // rebuild. It replaces the field's caption only on bidi screens with
                        // caption extraction on.
                        String newcaption=new String(ice.getCaption().trim());
                        
                        if(hostScreen.isBidi()){
                            
                        	// For an RTL component the token is reversed and its brackets are
                        	// mirrored, so "==>" becomes ">==" and then "<==".
                        	if(isrtlcomponent){
                                ((InputComponentElementBIDI)ice).setRTLComponent(true);
                                tokens[y]=new StringBuffer(tokens[y].trim()).reverse().toString();
                                
                                char [] tempcharacter=tokens[y].toCharArray();
                                swapBuffer(tempcharacter);
                                
                                tokens[y]=new String(tempcharacter);
                            }
                            
                            
                            // This is the mirrored form of the token: "==>" becomes "==<", and an
                            // RTL component's "<==" becomes ">==". It replaces the token only when
                            // the caption ends with it (LTR) or starts with it (RTL component).
                            char [] tempcharacter=tokens[y].toCharArray();
                            swapBuffer(tempcharacter);
                            String reverseToken=new String(tempcharacter);
                            
                            
                            
                            if(!isrtlcomponent && ice.getCaption().trim().endsWith(reverseToken.trim())){
                                
                                tokens[y]=reverseToken;
                                
                                
                            }
                            else if(isrtlcomponent && ice.getCaption().trim().startsWith(reverseToken.trim())){
                                
                                tokens[y]=reverseToken;
                                
                            }
                            
                            // With isrtldisplay set and isrtltext clear, the arrow tokens gain one
                            // '='. If the widened token is found, the caption is rebuilt as the
                            // text after the token, then the token reversed and mirrored, then the
                            // text before it.
                            if(isrtldisplay && !isrtltext){
                                
                                if(tokens[y].equals("==>")){
                                    
                                    tokens[y]="===>";
                                }
                                
                                if(isrtlcomponent && tokens[y].equals("<==")){
                                    
                                    tokens[y]="<===";
                                    
                                }
                                
                                if(tokens[y].equals("==<")){
                                    
                                    tokens[y]="===<";
                                    
                                }
                                
                                if(isrtlcomponent && tokens[y].equals(">==")){
                                    
                                    tokens[y]=">===";
                                }
                                
                                // If the widened token is not in the caption, index is -1 and
                                // the caption is left as it is.
                                int index=newcaption.indexOf(tokens[y]);
                                if (index != -1) {
                                
                                String tempString1=newcaption.substring(0, index);
                                String tempString2=newcaption.substring(index + tokens[y].length());
                                
                                
                                char [] tempreverse=new StringBuffer(tokens[y]).reverse().toString().toCharArray();
                                
                                
                                swapBuffer(tempreverse);
                                
                                String reversetempreverse=new String(tempreverse);
                                
                                
                                // For example, caption "Command ===>" with token "===>" gives
                                // index 8, head "Command " and an empty tail. The token reversed
                                // and mirrored is "<===", so newcaption is "<===Command ".
                                newcaption= new String ( new StringBuffer().append(tempString2).append(reversetempreverse).append(tempString1).toString());
                                }
                                                                
                            }

                            // With isrtltext set and isrtldisplay clear, the same widening
                            // applies, but the caption is reordered by reversing the text on one
                            // side of the token.
                            if(isrtltext && !isrtldisplay){
                                
                                if(tokens[y].equals("==>")){
                                    
                                    tokens[y]="===>";
                                }
                                
                                if(isrtlcomponent && tokens[y].equals("<==")){
                                    
                                    tokens[y]="<===";
                                    
                                }
                                
                                if(tokens[y].equals("==<")){
                                    
                                    tokens[y]="===<";
                                    
                                }
                                
                                if(isrtlcomponent && tokens[y].equals(">==")){
                                    
                                    tokens[y]=">===";
                                }

                                
                                int index=newcaption.indexOf(tokens[y]);
                                
                                String tempString1;
                                
                                String tempString2; 
                                
                                if(index == -1){
                                    // The caption does not hold the token and is left as it is.
                                }else if(!isrtlcomponent){
                                    
                                    // LTR component: the tail from the token onward is reversed
                                    // and moved to the front, so "Command ===>" becomes
                                    // ">===Command ".
                                    tempString1=newcaption.substring(0, index);
                                    
                                    tempString2=newcaption.substring(index);
                                    
                                    String tempReverse = new StringBuffer(tempString2).reverse().toString();                                    

                                    
                                    newcaption= new String ( new StringBuffer().append(tempReverse).append(tempString1).toString());
                                    
                                    
                                }else{
                                    
                                    // RTL component: the head up to the end of the token is
                                    // reversed and moved behind the tail, so "<===Cmd" becomes
                                    // "Cmd===<".
                                    tempString1=newcaption.substring(0, index + tokens[y].length());
                                    
                                    tempString2=newcaption.substring(index + tokens[y].length());
                                    
                                    String tempReverse = new StringBuffer(tempString1).reverse().toString();
                                   
                                  newcaption= new String ( new StringBuffer().append(tempString2).append(tempReverse).toString());

                                    
                                }                              
                                
                                
                            }
                            
                            
                            // hbs stays null when the screen or its services are missing, and in
                            // that case only the else branch below runs.
                            HsrBidiServices hbs = null;
                            if (hostScreen != null) hbs = hostScreen.getHsrBidiServices();
                            
                            // On an LTR screen with no runtime RTL, or with symmetric swapping, a
                            // caption holding ">=", "=<", ")=" or "=(" has every bracket in it
                            // mirrored. With RTL text the patterns tested are instead "<=", "=>",
                            // "(=" and "=)".
                            if ((hbs != null && !hbs.isRTLScreen() && !hbs.getRuntimeRtl()) || (hbs != null && hbs.isSymmetricSwap()) ) {
                                if(!isrtltext){
                                    char[] oldstring=newcaption.toCharArray();
                                    if((newcaption.indexOf(">=")!=-1) || (newcaption.indexOf("=<")!=-1)|| (newcaption.indexOf(")=")!=-1)|| (newcaption.indexOf("=(")!=-1)){
                                        swapBuffer(oldstring);
                                        newcaption= new String(oldstring);
                                    }
                                }else{
                                    char[] oldstring=newcaption.toCharArray();
                                    if((newcaption.indexOf("<=")!=-1) || (newcaption.indexOf("=>")!=-1)|| (newcaption.indexOf("(=")!=-1) || (newcaption.indexOf("=)")!=-1)){
                                        swapBuffer(oldstring);
                                        newcaption= new String(oldstring);
                                    }
                                }
                            }
                            else{
                                // Otherwise the two pattern sets trade places: RTL text is tested
                                // for the ">=" group and non-RTL text for the "<=" group.
                                if(isrtltext){
                                    char[] oldstring=newcaption.toCharArray();
                                    if((newcaption.indexOf(">=")!=-1) || (newcaption.indexOf("=<")!=-1)|| (newcaption.indexOf(")=")!=-1)|| (newcaption.indexOf("=(")!=-1)){
                                        swapBuffer(oldstring);
                                        newcaption= new String(oldstring);
                                    }
                                }else{
                                    char[] oldstring=newcaption.toCharArray();
                                    if((newcaption.indexOf("<=")!=-1) || (newcaption.indexOf("=>")!=-1)|| (newcaption.indexOf("(=")!=-1) || (newcaption.indexOf("=)")!=-1)){
                                        swapBuffer(oldstring);
                                        newcaption= new String(oldstring);
                                    }
                                }
                            }

                            
                        }
                        
                        // The match tests the original caption, not newcaption, against the
                        // trimmed token. The first matching token adds the field, and break stops
                        // further tokens, so a field is listed once.
                        if (ice.getCaption().indexOf(tokens[y].trim()) != -1) {
                        	
                            // On bidi screens the caption is replaced by the rebuilt form only
                            // when bidi services exist and the caller wanted captions.
                            if(hostScreen.getHsrBidiServices()!=null && hostScreen.isBidi() && tempFlag){
                                ice.setCaption(newcaption);

                            }
                        	
                            // A caller that turned off extractCaptions still gets the field, but
                            // with its caption cleared.
                            if (!tempFlag)
                            	ice.setCaption(null);
                            tempCompoonentElementList.add(ice);
                            if(hostScreen.isBidi()) tokens[y]= new String(origtoken); 
                            break;
                        } else {
                            // RTL components also match a caption that starts with the token. When
                            // neither form matches, the token is restored for the next field.
                            if (hostScreen.isBidi() && isrtlcomponent) {
                        
                                if (ice.getCaption().trim().startsWith(tokens[y].trim())) {
                                    if (tempFlag) {
                                        ice.setCaption(newcaption);
                                    }
                                    else ice.setCaption(null);
                                    tempCompoonentElementList.add(ice);
                                    tokens[y]= new String(origtoken);
                                    break;
                                }
                            }
                            // No match for this token, so on bidi screens it is restored before
                            // the next token is tried.
                            if(hostScreen.isBidi()) tokens[y]= new String(origtoken);
                        }

                    }
                }
            }
            // When no field matched, and also when the superclass found nothing, null is returned
            // rather than an empty array.
            if (tempCompoonentElementList.size() > 0) {
                ComponentElement[] componentElements;
                componentElements = (ComponentElement[]) tempCompoonentElementList.toArray(new ComponentElement[tempCompoonentElementList.size()]);
                if (ContextAttributes.anyLogging) {
                    try {
                        Logger logger = (Logger) contextAttributes.get("hsrLogger");
                        logger.exiting(CLASS_NAME, "recognize", componentElements);
                    } catch (Exception e) {
                    }
                }
                return componentElements;
            } else {
                if (ContextAttributes.anyLogging) {
                    try {
                        Logger logger = (Logger) contextAttributes.get("hsrLogger");
                        logger.exiting(CLASS_NAME, "recognize", null);
                    } catch (Exception e) {
                    }
                }
                return null;
            }
        } else {
            if (ContextAttributes.anyLogging) {
                try {
                    Logger logger = (Logger) contextAttributes.get("hsrLogger");
                    logger.exiting(CLASS_NAME, "recognize", null);
                } catch (Exception e) {
                }
            }
            return null;
        }
    }
	
	
	/**
	 * All settings fit on one property page.
	 */
	public int getPropertyPageCount() {
		return 1;
	}	
	
	 
	
	/**
	 * Lists the editable settings in order: the token text, a separator, caption extraction,
	 * caption trimming shown as a child of extraction, and clipping to the selected region. Their
	 * defaults come from this class's defaults table, and new Boolean of a missing entry gives
	 * false.
	 */
	public Vector getCustomProperties(int propPageIndex, Properties currentProperties, ResourceBundle bundle) {
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(CLASS_NAME, "getCustomProperties", new Object[] { new Integer(propPageIndex), currentProperties, bundle });
			} catch (Exception e) {
			}
		}
		Vector rets = new Vector();
		rets.add(new HCustomProperty(PROPERTY_TOKEN, 0, bundle.getString("TOKEN"), true, null, null, defaults.getProperty(PROPERTY_TOKEN), null, "com.ibm.hats.doc.hats1161"));
		rets.add(HCustomProperty.new_Separator());
	    rets.add(HCustomProperty.new_Boolean("extractCaptions", bundle.getString("Extract_field_caption"), (new Boolean(defaults.getProperty("extractCaptions"))).booleanValue(), null, "com.ibm.hats.doc.hats1152"));
		HCustomProperty hcp = HCustomProperty.new_Boolean("trimCaptions", bundle.getString("Trim_caption"), new Boolean(defaults.getProperty("trimCaptions")), null, "com.ibm.hats.doc.hats1156");
	    hcp.setParent("extractCaptions");
	    rets.add(hcp);
	    rets.add(HCustomProperty.new_Boolean("clipInputFields", bundle.getString("Clip_to_selected_region"), new Boolean(defaults.getProperty("clipInputFields")).booleanValue(), null, "com.ibm.hats.doc.hats1157"));
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.exiting(CLASS_NAME, "getCustomProperties", rets);
			} catch (Exception e) {
			}
		}
		return rets;
	}
	
	/**
	 * Returns a copy, so callers cannot alter the shared defaults.
	 */
	public Properties getDefaultValues(int propPageIndex) {
		return (Properties) defaults.clone();
	}
	
	/**
	 * Mirrors brackets in place: '<' and '>' trade places, as do '(' and ')', and all other
	 * characters stay, so "(==>" becomes ")==<". Applying it twice gives back the input.
	 */
	public void swapBuffer(char[] characters){
		for (int x=0; x<characters.length;x++){
			if(characters[x]=='<'){
				characters[x]='>';
			}else if(characters[x]=='>'){
				characters[x]='<';
			}else if(characters[x]=='('){
				characters[x]=')';
			}else if(characters[x]==')'){
				characters[x]='(';
			}
		}
	}

}
