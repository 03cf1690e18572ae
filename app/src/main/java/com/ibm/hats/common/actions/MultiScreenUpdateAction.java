/*
 * Writes the data submitted for a combined view of several host screens back into the live host
 * session, one screen at a time. execute takes the first ScreenAggregate from the combined-screens
 * table and uses the ScreenNavigation copied from a ScreenCombinationEvent to move among those
 * screens with navigationMovement. Wherever the RequestScreenGenerator has a request screen for
 * the current index, updateToHost applies it. matchScreenUp and its two text helpers test whether
 * the submitted command repeats the screen-up sequence, and if so execute replays the upward moves
 * with that request screen attached. Refresh is switched off at the start and is switched back on,
 * with combined screens cleared, only at the normal end.
 */
package com.ibm.hats.common.actions;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.RequestScreen;
import com.ibm.hats.common.RequestScreenField;
import com.ibm.hats.common.RequestScreenGenerator;
import com.ibm.hats.common.RuntimeSettings;
import com.ibm.hats.common.ScreenAggregate;
import com.ibm.hats.common.ScreenCommand;
import com.ibm.hats.common.ScreenCommandContainer;
import com.ibm.hats.common.ScreenNavigation;
import com.ibm.hats.common.SetCursorScreenCommand;
import com.ibm.hats.common.TextScreenCommand;
import com.ibm.hats.common.events.ScreenCombinationEvent;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.IResponse;
import com.ibm.hats.runtime.NextScreenBean;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.util.Ras;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class MultiScreenUpdateAction extends HAction {

    private static final String CLASSNAME = MultiScreenUpdateAction.class.getName();
    private final static String C = "\u00A9 Copyright Example Vendor 2007, 2011.";

    public final static String ACTION_TYPE = "multiScreenUpdate";
    /**
     * Set only by setCombinationEvent, and the other two constructors leave it null; execute and
     * matchScreenUp read it whenever navigation or a post-navigation check is needed, so the event
     * must be supplied first.
     */
    private ScreenNavigation navigation;
    private ECLScreenDesc end_sd;
    private ECLScreenDesc sd;
    private String combinationType;
    private RenderingItem renderingItem;

    public MultiScreenUpdateAction(ScreenCombinationEvent sce) {
        setCombinationEvent(sce);
    }

    /**
     * Copies the five values out of the event rather than keeping the event itself, so later
     * changes to the event do not reach this action.
     */
    public void setCombinationEvent(ScreenCombinationEvent sce) {
        sd = sce.getScreenDescription();
        end_sd = sce.getEndScreenDescription();
        navigation = sce.getNavigation();
        combinationType = sce.getCombinationType();
        renderingItem = sce.getCombinationItem();
    }

    /**
     * Default constructor.
     */
    public MultiScreenUpdateAction() {
    }

    /**
     * Constructs a MultiScreenUpdateAction from properties.
     * @param properties the action properties
     */
    public MultiScreenUpdateAction(Properties properties) {
        super(properties);
    }

    /**
     * Applies the submitted request screens to the combined host screens,
     * navigating between them as needed.
     * @param env the action environment
     * @return 1 when performed, 3 on error
     */
    public int execute(Hashtable env) {
        final String METHODNAME = "execute";

        // The request, response, application-specific info and application are all looked up in
        // env by fixed keys; execute casts them without checking.
        IRequest request = (IRequest) env.get("HttpServletRequest");
        ApplicationSpecificInfo asi = (ApplicationSpecificInfo) env.get("ApplicationSpecificInfo");
        IResponse response = (IResponse) env.get("HttpServletResponse");

        request.getSession(true).getContext();
        // Refresh stays off while the host screens are driven and is turned back on only after all
        // updates and moves have finished.
        asi.setCanRefresh(false);
        Hashtable combinedScreens = asi.getCombinedScreens();

        if (combinedScreens == null) {
            if (Ras.anyTracing) {
                Ras.trace(524288L, CLASSNAME, METHODNAME, "null combinedScreens error");
            }
            // 3 is the error result; refresh is left off and the combined screens are kept on this
            // path.
            return 3;
        }

        if (combinedScreens.isEmpty()) {
            if (Ras.anyTracing) {
                Ras.trace(524288L, CLASSNAME, METHODNAME, "empty combinedScreens error");
            }
            return 3;
        }

        Application app = (Application) env.get("Application");
        RequestScreenGenerator rsg = new RequestScreenGenerator(request);
        int updateCount=0;
        // One less than the number of submitted request screens, so one submitted screen gives 0
        // and three give 2; the walk below stops once updateCount reaches this value.
        int updateLimit=rsg.countRequestScreens()-1;
        if (Ras.anyTracing) {
            	Ras.trace(524288L, CLASSNAME, METHODNAME, "updatecount="+updateCount+" of "+updateLimit);
        }
        // navigate up to top, then down to bottom checking for rs's along the way and try do updates.
        ScreenAggregate sa = (ScreenAggregate) combinedScreens.elements().nextElement();
        // Only the first aggregate in the table's enumeration order is used, even if the table
        // holds several.
        if (sa == null) {
            if (Ras.anyTracing) {
                Ras.trace(524288L, CLASSNAME, METHODNAME, "no screenarea error");
            }
            return 3;
        }
        // top of stack
        int screenCounter = sa.size() - 1;
        // The session is taken to be on the screen with the highest index, and each screen-up move
        // lowers id by one until index 0; for an aggregate of 4 screens id starts at 3.
        int id = screenCounter;

        // make sure we update "the top of the stack"

        if (updateLimit == 0) {
    		// just process this one screen
        	RequestScreen rs = rsg.getRequestScreen();
       		if (rs != null) {
    			// The -1 only appears in trace output; updateToHost uses id for nothing else.
    			updateToHost(asi,-1,rs);
                if (Ras.anyTracing) {
	                Ras.trace(524288L, CLASSNAME, METHODNAME, "No screen to update. Send command" + rs.getCommand());
    			}
    		}
        } else {
            // Limits other than 1 go all the way up to index 0 and then walk back down. For 4
            // screens with request screens at 0, 1 and 3 (limit 2): three moves up, update 0, move
            // down, update 1, then updateCount equals 2 and the loop breaks with id at 1.
            if (updateLimit != 1) {
            	// navigate to the top of stack
            	for (; id > 0; --id) {
            		if (Ras.anyTracing) {
                    	Ras.trace(524288L, CLASSNAME, METHODNAME, "navigate upward to top "+id+"=id of"+screenCounter+" and update:"+updateCount+"of"+updateLimit);
            		}
            		navigationMovement(navigation.getScreenUp(), asi, app, null);
            	}
            	for (; id <= screenCounter; id++) {
            		if (Ras.anyTracing) {
                		Ras.trace(524288L, CLASSNAME, METHODNAME, "top of loop "+id+"=id of"+screenCounter+" and update:"+updateCount+"of"+updateLimit);
            		}
            		RequestScreen rs = rsg.getRequestScreen(id);
                	// process rs, if available.
            		if (rs!=null) {
                    	updateToHost(asi, id, rs);
            			++updateCount;
                		if (Ras.anyTracing) {
                    		Ras.trace(524288L, CLASSNAME, METHODNAME, "rs!=null, after update"+id+"=id of"+screenCounter+" and update:"+updateCount+"of"+updateLimit);
            			}
                	}
                	// A move down happens only while there are still updates to make and a lower
                	// screen exists, so the session is never moved past the last index.
                	if (id != screenCounter && updateCount < updateLimit) {
                		if (Ras.anyTracing) {
                    		Ras.trace(524288L, CLASSNAME, METHODNAME, "navigate back downward from top "+id+"=id of"+screenCounter+" and update:"+updateCount+"of"+updateLimit);
                		}
                		// No request screen is passed along, so nothing is replayed on the
                		// screen reached on the way down.
                		navigationMovement(navigation.getScreenDown(), asi, app, null);
                	} else {
                		// screen counter already handled.
                		if (Ras.anyTracing) {
                    		Ras.trace(524288L, CLASSNAME, METHODNAME, "break because "+id+"=id of"+screenCounter+" and update:"+updateCount+"of"+updateLimit);
                		}
                		break;
                	}
                	
                }
            } else {
            	// check if the top screen was the user screen
                RequestScreen rs = rsg.getRequestScreen(id);
                if (rs==null) {
                	--id;
        			// Moves up before the loop so the loop's first lookup matches the screen now
        			// shown. For 3 screens with a request screen at 0 only: up to 1, no match, up
        			// to 0, update, break with id at 0.
        			navigationMovement(navigation.getScreenUp(),asi,app,null);
                	while(id>=0) {
                        rs = rsg.getRequestScreen(id);
                        if (rs==null) {
                    		if (Ras.anyTracing) {
                        		Ras.trace(524288L, CLASSNAME, METHODNAME, "rs==null and limit is 1 and "+id+"=id of"+screenCounter+" and update:"+updateCount+"of"+updateLimit);
                    		}
                			navigationMovement(navigation.getScreenUp(),asi,app,null);
                			// If no request screen is found, id ends at -1 after one move per
                			// screen, so the replay loop below makes no moves.
                			--id;
                        } else {
                	        // process rs, if available.
                    		updateToHost(asi,id,rs);
                   			++updateCount;
                    		if (Ras.anyTracing) {
                        		Ras.trace(524288L, CLASSNAME, METHODNAME, "rs!=null and limit is 1 so "+id+"=id of"+screenCounter+" and update:"+updateCount+"of"+updateLimit);
                   			}
	                		break;
                        }
                	}
                } else {
        	        // process rs, if available.
                	updateToHost(asi,id,rs);
           			++updateCount;
            		if (Ras.anyTracing) {
                		Ras.trace(524288L, CLASSNAME, METHODNAME, "rs!=null and limit is 1 and screen is 1 so "+id+"=id of"+screenCounter+" and update:"+updateCount+"of"+updateLimit);
       				}
                }
            }
        }
        
        // Refresh back to host from top screen or after an up navigation
        RequestScreen rs = rsg.getRequestScreen();
        // The no-argument lookup supplies the request screen whose command may repeat the
        // screen-up sequence.
        if (rs != null) {
        	// When it does, the session is moved up id times. Each move carries rs, so the request
        	// cursor and command are replayed on every screen reached; with id 2 that is two
        	// passes.
        	if (matchScreenUp(rs, asi.getHostScreen())) {
            	for (int j = id; j > 0; j--) {
            		navigationMovement(navigation.getScreenUp(), asi, app, rs);
            	}
        	}
        }
        
        asi.setCanRefresh(true);
        // Switching dynamic combined screens off and clearing the table marks this combined update
        // as finished.
        asi.setUseDynamicCombinedScreens(false);
        asi.getCombinedScreens().clear();
        // 1 is the success result, reached even if individual navigation steps failed inside
        // navigationMovement.
        return 1;
    }

    /**
     * Recognizes four screen-up shapes: one key, cursor plus key, text plus key, and cursor plus
     * text plus key. It is true only when rs's command equals the final key and, for the longer
     * shapes, the cursor position or the text also match.
     */
    private boolean matchScreenUp(RequestScreen rs, HostScreen hs) {
        ScreenCommandContainer screenUp = navigation.getScreenUp();
    	String command = rs.getCommand();
    	int commandCount = screenUp.size();
    	if (commandCount == 1) {
    		ScreenCommand sc = (ScreenCommand)screenUp.get(0);
    		// A lone text or cursor command has no key to compare the submitted command with.
    		if ((sc instanceof TextScreenCommand) || (sc instanceof SetCursorScreenCommand)) {
    			// can not check for post-navigation option with this kind of screen command
    			return false;
    		}
			return (command != null) && command.equals(sc.getCommand());
    	} else if (commandCount == 2) {
    		ScreenCommand sc0 = (ScreenCommand)screenUp.get(0);
    		ScreenCommand sc1 = (ScreenCommand)screenUp.get(1);
    		if (sc0 instanceof SetCursorScreenCommand && !(sc1 instanceof TextScreenCommand) && !(sc1 instanceof SetCursorScreenCommand)) {
				SetCursorScreenCommand cursorCommand = (SetCursorScreenCommand)sc0;
				int cursor = rs.getCursorPosition();
				int caret = rs.getInsertionPoint();
				// The set-cursor row and column become a linear position, and the request cursor
				// or insertion point must equal it before the keys are compared.
				int suCursor = hs.ConvertRowColToPos(cursorCommand.getPositionY(), cursorCommand.getPositionX());
				if (suCursor == cursor || suCursor == caret) {
	    			return (command != null) && command.equals(sc1.getCommand());
				} else {
					return false;
				}
    		} else if (sc0 instanceof TextScreenCommand && !(sc1 instanceof TextScreenCommand) && !(sc1 instanceof SetCursorScreenCommand) && command != null && command.equals(sc1.getCommand())) {
    			String strMatch = sc0.getCommand();
    			if (strMatch == null) {
    				return false;
    			}
    			int matchLen = strMatch.length();
    			// This is where the text would start if it had just been typed before the host
    			// cursor; with the cursor at 85 and a one-character text it gives 84.
    			int cursor = hs.getCursorPos() - matchLen;
    			// The request screen's fields are checked first; the host screen is checked only
    			// if they do not match.
    			if (checkRequestScreenAgainstStringForTextNavigation(rs, strMatch, cursor)) {
    				return true;
    			}
    			if (checkHostScreenAgainstStringForTextNavigation(hs, strMatch, cursor)) {
    				return true;
    			}
    		} 
    	} else if (commandCount == 3) {
    		ScreenCommand sc0 = (ScreenCommand)screenUp.get(0);
    		ScreenCommand sc1 = (ScreenCommand)screenUp.get(1);
    		ScreenCommand sc2 = (ScreenCommand)screenUp.get(2);
    		if (sc0 instanceof SetCursorScreenCommand && sc1 instanceof TextScreenCommand && !(sc2 instanceof TextScreenCommand) && !(sc2 instanceof SetCursorScreenCommand)) {
    			if (command != null && command.equals(sc2.getCommand())) {
    				SetCursorScreenCommand cursorCommand = (SetCursorScreenCommand)sc0;
    				// In this shape the text is expected to start at the position named by the
    				// leading set-cursor command.
    				int cursor = hs.ConvertRowColToPos(cursorCommand.getPositionX(), cursorCommand.getPositionY());
    				String strMatch = sc1.getCommand();
        			if (checkRequestScreenAgainstStringForTextNavigation(rs, strMatch, cursor)) {
        				return true;
        			}
        			if (checkHostScreenAgainstStringForTextNavigation(hs, strMatch, cursor)) {
        				return true;
        			}
    			}
    		}
    	}
    	
    	return false;
    }

	/**
	 * Finds each request field whose span covers cursor and compares the text from cursor onward,
	 * padded with spaces and cut to the match length, ignoring case.
	 */
	private boolean checkRequestScreenAgainstStringForTextNavigation(RequestScreen rs, String strMatch, int cursor) {
		if (rs == null) {
			return false;
		}
		if (strMatch == null) {
			return false;
		}
		int matchLen = strMatch.length();
		Vector fields = rs.getFieldList();
		for (int i=0; i<fields.size(); i++) {
			RequestScreenField rsf = (RequestScreenField)fields.get(i);
			if (rsf != null) {
	    		int start = rsf.getStart();
	    		int len = rsf.getLength();
	    		// start and len describe the field's span, so a field at 100 with length 10 covers
	    		// 100 to 109 inclusive.
	    		int end = start + len - 1;
	    		if (start <= cursor && end >= cursor) {
	    			// The cursor is in this field. Check if the command string matches the content starting at the cursor
	    			String strText = rsf.getText();
	    			if (strMatch != null && strText != null) {
		    			StringBuffer strRsf = new StringBuffer(strText);
	    				int offset =  cursor - start;
	    				// The number of blank positions after the text when the text is shorter
	    				// than the field, and 0 when it is not.
	    				int lenContr = ((len - strRsf.length()) > 0) ? (len - strRsf.length()) : 0;
	    				int realLen = len + lenContr - offset;
	    				// Requires the text to extend past offset. With text "ABCD" at 100, cursor
	    				// 102 and match "CD": offset 2, realLen 14, the first two characters are
	    				// dropped, leaving "CD", which matches. With text "AB" nothing is
	    				// compared.
	    				if (matchLen <= realLen && strRsf.length() > offset) {
			    			if (offset > 0) {
				    			strRsf.delete(0, offset);
			    			}
			    			// Padding lets a match that ends in spaces succeed against text that
			    			// stops short of the field end.
			    			while(strRsf.length() < matchLen) {
			    				strRsf.append(' ');
			    			}
			    			strRsf.setLength(matchLen);
			    			if (strMatch.equalsIgnoreCase(strRsf.toString())) {
			    				return true;
			    			}
	    				}
	    			}
	    		}
			}
		}
		return false;
	}
	
	private boolean checkHostScreenAgainstStringForTextNavigation(HostScreen hs, String strMatch, int cursor) {
		if (hs == null) {
			return false;
		}
		if (strMatch == null) {
			return false;
		}
		// Reads exactly as many host characters as the text is long, starting at cursor, and
		// compares them ignoring case.
		String hsVal = hs.GetString(cursor, strMatch.length());
		return strMatch.equalsIgnoreCase(hsVal);
	}
    /**
     * Applies rs to the current HostScreen first and then pushes that screen into the session's
     * presentation space using the runtime settings, so the host sees the submitted values before
     * any navigation key is sent.
     */
    private void updateToHost(ApplicationSpecificInfo asi, int id, RequestScreen rs) {
        HostScreen hs = asi.getHostScreen();

        if (Ras.anyTracing) {
            Ras.trace(524288L, CLASSNAME, "updateToHost", id+"=id before update hs:\n"+hs == null ? "" : HostScreen.getBlockScreenRegionString(new BlockScreenRegion(1, 1, hs.getSizeRows(), hs.getSizeCols()), hs));
        }
        
        hs.updateFromRequestScreen(rs);

        Hashtable conn_ht = asi.getConnectionHashtable();
        // The Session comes from the connection table under the key "Session"; updateToHost and
        // navigationMovement both use it.
        Session s = (Session) conn_ht.get("Session");
        Properties hsSettings = (Properties) asi.getSettings().get(RuntimeSettings.CLASS_NAME);
        ECLPS ps = s.getECLSession().GetPS(); 
        hs.updateECLPS(ps, hsSettings);

        if (Ras.anyTracing) {
            Ras.trace(524288L, CLASSNAME, "updateToHost", id+"=id after update hs:\n"+hs == null ? "" : HostScreen.getBlockScreenRegionString(new BlockScreenRegion(1, 1, hs.getSizeRows(), hs.getSizeCols()), hs));
        }
        
    }

    /**
     * Sends each command in direction in order. A set-cursor command only moves the cursor. Any
     * other command is sent as keys, waited on, and the resulting screen is stored in asi. A null
     * direction does nothing.
     */
    public void navigationMovement(ScreenCommandContainer direction, ApplicationSpecificInfo asi, Application app, RequestScreen rs) {
        Session s = (Session) asi.getConnectionHashtable().get("Session");

        // Any Throwable is printed and ends the remaining steps. The caller carries on with
        // whatever screen was last stored.
        try {
            if (direction == null)
                return;

            for (int i = 0; i < direction.size(); i++) {
                // Re-read on every step because the previous step may have stored a new
                // HostScreen.
                HostScreen hs = asi.getHostScreen();
                if (Ras.anyTracing) {
                    Ras.trace(524288L, CLASSNAME, "navigationMovement", i+" enter hs:\n"+hs == null ? "" : HostScreen.getBlockScreenRegionString(new BlockScreenRegion(1, 1, hs.getSizeRows(), hs.getSizeCols()), hs));
                }
                NextScreenBean nsb = NextScreenBean.getInstance(false, s, hs, app.getDefaultHostConnection());
                ScreenCommand key = (ScreenCommand) direction.get(i);
                if (key instanceof SetCursorScreenCommand) {
                    int newCurPosX = ((SetCursorScreenCommand) key).getPositionX();
                    int newCurPosY = ((SetCursorScreenCommand) key).getPositionY();
                    // The cursor is set both in the bean's host screen and in its presentation
                    // space so the two agree; no wait follows because no key reaches the host.
                    nsb.getHostScreen().SetCursorPos(newCurPosX, newCurPosY);
                    nsb.getECLPS().SetCursorPos(newCurPosX, newCurPosY);
                    if (Ras.anyTracing) {
                        Ras.trace(524288L, CLASSNAME, "navigationMovement", i+"-key click:"+newCurPosX+","+newCurPosY);
                    }        
                } else {
                    if (Ras.anyTracing) {
                        Ras.trace(524288L, CLASSNAME, "navigationMovement", i+"-key:"+key.getCommand());
                    }        
                    hs.SendKeys(key.getCommand());
                    nsb.setHostScreen(hs);
                    nsb.setKeyToSend(key.getCommand());
                    // Sending the key, then waiting, lets the host reach its next screen before
                    // the presentation space is read again.
                    nsb.doWait();
    
                    // A fresh HostScreen is built from the presentation space, keeping the old
                    // plane, so later steps see the screen that followed the key.
                    hs = new HostScreen((s.getECLSession().GetPS()), hs.plane);
                    Properties tempProp = app.getDefaultSettings("com.ibm.hats.common.DBCSSettings");
                    if (tempProp != null) {
                        // Defaults to true; only the exact value "false" in the DBCS settings
                        // turns shift processing off.
                        boolean showUnprotectedSISOSpace = true;
                        String value = tempProp.getProperty("showUnprotectedSISOSpace");
                        if (value != null) {
                            if (value.equals("false")) {
                                showUnprotectedSISOSpace = false;
                            }
                        }
                        hs.setProcessShifts(showUnprotectedSISOSpace);
                    }
    
                        if (Ras.anyTracing) {
                            Ras.trace(524288L, CLASSNAME, "navigationMovement", i+" exit hs:\n"+hs == null ? "" : HostScreen.getBlockScreenRegionString(new BlockScreenRegion(1, 1, hs.getSizeRows(), hs.getSizeCols()), hs));
    					}
    				if (rs != null) {
	    				// When rs is given, its cursor is placed and its command sent on each
	    				// newly reached screen; no wait follows that send here.
	    				hs.setCursorPos(rs.getCursorPosition());
    				}
                    if (rs != null) {
		  				hs.SendKeys(rs.getCommand());
                    }
     				// Stored in asi so the next step and later calls in execute start from this
     				// screen.
     				asi.putHostScreen(hs);
				}
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Gets the action type.
     * @return The action type.
     */
    public String getType() {
        return ACTION_TYPE;
    }

    /**
     * Indicates that this action requires a host screen.
     */
    public boolean isScreenRequired() {
        return true;
    }
}
