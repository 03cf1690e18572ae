/*
 * Finds the word under a mouse click on the host screen, turns it into a URL and fires a screen
 * event carrying it, with extra handling for right-to-left screens. checkForURL reads the whole
 * presentation space into a char array and widens the clicked cell out to the nearest spaces. It
 * trims surrounding punctuation and passes the rest to createURL, which adds a scheme when the
 * text starts with WWW or FTP. On right-to-left screens the column is mirrored first, and the
 * reversed text is tried if the text does not parse.
 */
package com.ibm.eNetwork.beans.HOD.BIDI;

import com.ibm.eNetwork.HOD.common.Tools;
import com.ibm.eNetwork.beans.HOD.MouseMgr;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;

import java.net.MalformedURLException;
import java.net.URL;

public class MouseMgrBIDI extends MouseMgr
{
    public MouseMgrBIDI(Screen screen)
    {
        super(screen);
   }

    /**
     * Returns false for a blank cell under the cursor, a position that cannot be converted, a
     * token shorter than four characters, or text that parses in neither order; otherwise it
     * returns true.
     */
    public boolean checkForURL(int row, int col)
    {
        int screenSize = aPS.GetSize();

        char [] screenContent = new char[screenSize + 1];
        String screenString;
        try {
            if (Tools.isInstanceOf (aPS, "")) {
                screenContent = aPS.GetScreen(1, screenContent.length - 1, 1).GetText();
                // Mirrors the column for right-to-left screens, so with 80 columns a click at
                // column 10 is looked up at column 70.
                if(aPS.isRTLScreen())
                    col = screen.getColumns() - col;
            } else
                aPS.GetString(screenContent, screenContent.length, 1, screenSize);
        } catch (Exception gse) { gse.printStackTrace(); }

        screenString = new String(screenContent);

        int startPos = -1;
        try {
 			startPos = aPS.ConvertRowColToPos (row, col);
        } catch (Exception e) {
            return (false);
        }

        // startPos-1 serves as the array index of the clicked cell, and clicking a blank cell ends
        // the search.
        if (screenContent[startPos-1]==' ')
            return (false);

        // These defaults apply when no space is found: the backward scan stops above index 0, so
        // the token then starts at 0, and with no space after it the token runs to the end of the
        // screen.
        int startI = 0;
        int endI = screenSize;

        // stop looking for potential URL when a space is hit
        for(int i = startPos-1; i > 0; i--)
        {
            if (screenContent[i] == ' ')
            {
                startI = i+1;
                break;
            }
        }

        for (int i = startPos-1; i < screenSize; i++)
        {
            if (screenContent[i] == ' ')
            {
                endI = i;
                break;
            }
        }

		// skip punctuation around the URL
		while(screenContent[startI]=='"'
		     ||screenContent[startI]=='('
			 ||screenContent[startI]==')'
			 ||screenContent[startI]=='<'
			 ||screenContent[startI]=='>'
			 ||screenContent[startI]==':'
			 ||screenContent[startI]==';'
			 ||screenContent[startI]==','
             ||screenContent[startI]=='\''
			 ||screenContent[startI]=='.')
         {
          startI++;
   
         }
		 
		// Trims the same punctuation from the end, so a token such as (abc.de). shrinks to abc.de.
		while(screenContent[endI-1]=='"'
			 ||screenContent[endI-1]==')'
			 ||screenContent[endI-1]=='('
			 ||screenContent[endI-1]=='<'
			 ||screenContent[endI-1]=='>'
             ||screenContent[endI-1]==','
			 ||screenContent[endI-1]=='\''
			 ||screenContent[endI-1]==':'
			 ||screenContent[endI-1]==';'
			 ||screenContent[endI-1]=='.')
		   {
             endI--;
		   }
            // Rejects tokens under four characters, which also guarantees createURL can take its
            // three-character prefix.
            if (endI - startI < 4)      // too short to be a URL
               return (false);

        String str = "";

        // Maps the Arabic-Indic digit three (U+0663) to ASCII '3' before parsing.
        str = screenString.substring(startI,endI).replace('\u0663', '3');
                URL url = createURL(str);
                try
                {
                        // Right-to-left screens may hold the text in reversed order, so the
                        // reversed string gets a second try.
                        if ( (url == null) && (aPS.isRTLScreen()) )   // we didn't find a URL so try reverse
                        {
                                String revUrl = new String((new StringBuffer(str)).reverse());
                                url = createURL(revUrl);
                        }
                } catch (Exception e)
                {
                        return (false);
                }
                // there's still some chance that there's not a URL
                if (url == null)
            return(false);

                // Failures while firing the event are ignored, and true is still returned.
                try {
                        ScreenEvent se  = new ScreenEvent(screen, 2, url);
                        screen.fireScreenEvent(se);
                } catch (Exception e)
                {
                }
                return (true);

    }

    public URL createURL(String urlString) {
	String urlType = urlString.substring(0, 3).toUpperCase();
	URL newURL = null;

	try
	{
		if(urlType.equals("WWW") || urlType.equals("")) {
            urlString = "http://" + urlString;
        }
		// if user types in "ftp.<domain> then we'll let it pass
		else

		if (urlString.toUpperCase().startsWith("FTP."))
		{
			urlString = "ftp://" + urlString;
		}

		newURL = new URL(urlString);
	} catch (MalformedURLException e)
	{
		int index = urlString.indexOf("");

		if (index == -1)
			return null;

		try
		{
			newURL = new URL("http://" + urlString.substring(index));
		}

		catch (MalformedURLException e2) { return null; }
	}

	return newURL;
   }

}
