package com.ibm.hats.component.BIDI;

import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.component.ComponentExtract;
import com.ibm.hats.component.FunctionKeyExtract;

import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Function key extractor that can mirror its layout and restore reversed key commands such as "1F"
 * into "F1" on bidirectional sessions.
 */
public class FunctionKeyExtractBIDI extends FunctionKeyExtract
{

    			
	/**
	 *<p>
	 *Returns a ComponentElementPool containing the function key definitions from the
	 *provided region in the host screen. Additional properties may be provided in the
	 *<code>Properties</code> settings object, which will then be set in the returned component
	 *element pool.
	 *</p>
	 * 
	 * @param hostScreen a HostScreen object representing the entire emulator screen
	 * @param startRow the starting row of the component
	 * @param startCol the starting column of the component
	 * @param endRow the ending row of the component
	 * @param endCol the ending column of the component
	 * @param label a string label for the section, or null if no label specified
	 * @param settings any options or properties associated with this component
	 * @return a ComponentElementPool containing the data found by this extractor
	 */
	public ComponentElementPool recognize(
		HostScreen hostScreen,
		int startRow,
		int startCol,
		int endRow,
		int endCol,
		String label,
		Properties settings)
	{
		// Only the presence of a "dir" key matters, not its value; orientation is set but never
		// reset to false here.
		if (settings.containsKey("dir"))
		{
			setComponentOrientation(true);  
		}
				
		// This is set before super.recognize so that caption building during recognition can
		// restore reversed commands.
		isBidiReverseCommand = hostScreen.isBIDISession();
		
		ComponentElementPool cep =
			super.recognize(
				hostScreen,
				startRow,
				startCol,
				endRow,
				endCol,
				label,
				settings);
		if (getComponentOrientation())
		{	
			// The element order is swapped only after recognition, so the extractor sees the
			// screen in its own order.
			cep.swapComponentElements();
		}

		return cep;
	}
	
	/**
	 * Returns the representation of this function key component extractor in the delimited string
	 * format.
	 * 
	 * @return a delimited string representation of the data found in this extractor
	 */
	public String getOutputString()  
	{
		StringBuffer optString = new StringBuffer(1024);
		int vectorElementCount, counteri;
		String hostKey;

		if (hostComponentData == null)
			hostComponentData =  recognize(
								hostScreen,
								startRow,
								startCol,
								endRow,
								endCol,
								label,
								settings);


		Vector vectorElements = hostComponentData.getComponentElements();
		vectorElementCount = vectorElements.size();

		// Return each function key and its respective text in string output
		for (counteri = 0; counteri < vectorElementCount; counteri++)
		{
			ComponentElement cpe = (ComponentElement)vectorElements.elementAt(counteri);
			hostKey = cpe.getCaptionString();
			
			// FOR BIDI HAT REVERSE GUI
			if (getComponentOrientation())
			{
				StringBuffer tmpKey1 = new StringBuffer(hostKey);
				tmpKey1 = tmpKey1.reverse();
				hostKey = new String(tmpKey1);
			}
				
            hostKey = hostComponentData.ArabicDataExchange(hostKey,!hostComponentData.getbIsScreenRTL(),
                true,false);
            
            if(hostComponentData.getbIsScreenRTL()==true){
                StringBuffer tmpKey = new StringBuffer(hostKey);
                tmpKey = tmpKey.reverse();
                hostKey = new String(tmpKey);
            }

            if (!hostScreen.isWSAD5()){
                hostKey=hostScreen.ConvertVisualToLogical( hostKey,true,true, true);
                // convert Arabic-Indic digits to ASCII digits
                char[] buffer=hostKey.toCharArray();
                for (int loop = 0; loop < buffer.length; ++loop)
                {
                    if(buffer[loop]>=0x0660 && buffer[loop]<=0x0669)
                        buffer[loop]-=0x0660-0x0030;
                    // check for unicode 0x200b
                    // Replace any instance of this by spaces   
     				if (buffer[loop]==(char)0x200b)
					    buffer[loop]=' ';   
                }
                
                hostKey = new String(buffer);
            } else {
				hostKey = new String(new StringBuffer().append((char)0x202d).append(hostKey).toString());
			}

			// Mask the key text for a non-display field when password protection is on
			hostKey = ComponentExtract.convertToHidden(
				hostKey, 
				"*", 
				(!cpe.getIsDisplay() && pwProtect));
				
			// Each key goes on its own line, with no tab.
			optString.append(new StringBuffer().append(hostKey).append("\n").toString());		
		}
		return optString.toString();
	}
	/**
	 * For right aligned, the fk cmd must be reverse to be in the right order.
	 *
	 * @param s the function key caption
	 * @return the caption with its key command reversed, or an empty string on failure
	 */
	public String RestoreFunctionKey(String s){

        int lastpos =0; 
        int counter =0;
		int len = s.length();
        StringBuffer tmpKey = new StringBuffer(s);			

        try{
	        //restore fk cmd
	        for (counter = 0; counter < len; counter++){
	
	            if ( (s.charAt(counter)=='P') || (s.charAt(counter)=='F')){
	                lastpos = counter;
	                counter++;
	                if (counter < len && s.charAt(counter)=='F')
	                    counter++;
	
	                while ( (counter < len) && ((Character.isDigit(s.charAt(counter))) || 
                           (s.charAt(counter)>=0x0660 && s.charAt(counter)<=0x0669)))
	                    counter++;
	                // A bare "F" with no digits is not reversed and the scan continues.
	                if (s.charAt(counter-1) != 'F'){
	                    StringBuffer tmp = new StringBuffer(s.substring(lastpos, counter));
	                    tmp = tmp.reverse();				        
	                    tmpKey.replace(lastpos,counter,tmp.toString());			        
	                    break;
	                }
	            }
	        }
        } catch(RuntimeException e){
            return "";
        }		
	    return tmpKey.toString();
	}
	/**
	 * For left aligned, the fk cmd must be reverse to be in the right order.
	 *
	 * @param s the function key caption
	 * @param fkSeparator the separators that seperates the command from the real name
	 * @return the caption with its key commands reversed, or an empty string if none was found
	 */
	public String NormaliseFunctionKey(String s,String fkSeparator){
        
        int lastpos =0; 
        int counter =0;
		int len = s.length();
        boolean isMatch =false;
		StringTokenizer st;
		String sepa = new String();
        StringBuffer tmpKey = new StringBuffer(s); 
        	
		// This field is reset on every call, so a later caption can switch restoring off for
		// makeComponentElementfromStringArrayBIDI.
		isBidiReverseCommand = false; // default value
		
		try{
	        //normalise fk cmd
	        for (counter = 0; counter < len; counter++){
	
	            if ((Character.isDigit(s.charAt(counter))) || 
                   (s.charAt(counter)>=0x0660 && s.charAt(counter)<=0x0669)){
	                lastpos = counter;
	                counter++;
	
	                while ( (counter < len) && ((Character.isDigit(s.charAt(counter))) || 
                           (s.charAt(counter)>=0x0660 && s.charAt(counter)<=0x0669)))
	                    counter++;
	
	                if (counter < len && s.charAt(counter) == 'F' ){
	                    counter++;
	
	                    // the P of a reversed PF is optional
	                    if (s.charAt(counter) == 'P')
	                        counter++;		
	
	                    st = new StringTokenizer(fkSeparator,"|");
	
	                    isMatch =false;
	
	 		            while(st.hasMoreTokens()){
				            sepa =  st.nextToken();
				            int seplen =sepa.length();
				            // substring throws when a separator would run past the end, and the
				            // catch then returns "" for the whole caption.
				            if (sepa.equals(s.substring(counter, counter+seplen))){
				                //matched
                                isMatch =true;
				                break;
				            }                                
	                    }
                              
	                    if (isMatch == true)  {
	                        StringBuffer tmp = new StringBuffer(s.substring(lastpos, counter));
	                        tmp = tmp.reverse();
	                        tmpKey.replace(lastpos,counter,tmp.toString());
	                        isBidiReverseCommand = true;	
	                        // This skips past the matched separator; the for loop then advances
	                        // once more.
	                        counter += sepa.length();
	                    }
	
	                                            
	                }
	            }
	        }
        } catch(RuntimeException e){
            return "";
        }		

		
        if (isBidiReverseCommand == true){
		    return tmpKey.toString();	
        }else{
		    return "";	
		}

	}
	
	/* Convenience method to directly construct and return a ComponentElement object from a string 
		array of delimited key information, taking the caption from the screen text when possible
	*/
	public ComponentElement makeComponentElementfromStringArrayBIDI(String[] fieldAttrs, int startPos, String screen)
	{
		if (!FunctionKeyExtract.validateStringArrayFunctionKeys(fieldAttrs))
			return null;
			
		ComponentElement eComponentElement = new ComponentElement();
		String sCaption = "";
		int captionLength = 0;
		try{
			Integer tmp1 = new Integer(fieldAttrs[0]);
			captionLength = tmp1.intValue();
			// captionLength is only compared with the screen length, so startPos + captionLength
			// can still overflow and throw; the catch then falls back to fieldAttrs[3].
			if ( (startPos < screen.length()) && (captionLength < screen.length()) ) {
                sCaption = screen.substring(startPos, startPos + captionLength);

                // only a non-blank caption is restored and trimmed
				if (!sCaption.trim().equals("")){
					if (isBidiReverseCommand == true){
						sCaption = RestoreFunctionKey(sCaption);
					}
					sCaption = sCaption.trim();
				}		
                eComponentElement.setCaptionString(sCaption);
            } else {
    			if (isBidiReverseCommand == true){
    				// This overwrites the caller's array entry with the restored caption.
    				fieldAttrs[3]=RestoreFunctionKey(fieldAttrs[3]);
    			}
    			eComponentElement.setCaptionString(fieldAttrs[3]);
			}
		} catch (Exception exc){
			eComponentElement.setCaptionString(fieldAttrs[3]);
		}	 

		eComponentElement.setFunctionCommand(fieldAttrs[2]);
		
		eComponentElement.setActionInput("");	

		return eComponentElement;
	}

}
