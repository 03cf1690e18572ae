package com.ibm.hats.common;

import com.ibm.hats.runtime.IRequest;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Splits the input posted from a page that shows several host screens at once (a combined
 * screen) into one request screen per host screen.
 *
 * Fields of a combined screen are posted under names of the form
 * &LT;Prefix&GT;_&LT;Offset&GT;_&LT;Length&GT;_&LT;ScreenId&GT; ("in" or "in5E" for an ENPTUI
 * field), which RequestScreen itself skips. Fields without a screen id, the command key and the
 * cursor position make up the plain request screen, as RequestScreen reads them.
 */
public class RequestScreenGenerator {

	private RequestScreen requestScreen;

	/** Request screens by screen id (Integer). */
	private Hashtable screens = new Hashtable();

	public RequestScreenGenerator(IRequest request) {
		requestScreen = new RequestScreen(request);
		Enumeration names = request.getParameterNames();
		if (names == null)
			return;
		while (names.hasMoreElements()) {
			String name = (String) names.nextElement();
			// This is a quick filter; names that fail it are left to the plain request screen.
			if (!name.startsWith("in") || name.indexOf('_') == -1)
				continue;
			StringTokenizer st = new StringTokenizer(name, "_");
			// The name must split into exactly four parts: "in_245_10_2" is a field at 245, 10
			// long, for screen 2. StringTokenizer skips empty parts, so "in__245_10_2" also
			// passes.
			if (st.countTokens() != 4)
				continue;
			try {
				// Any other prefix that starts with "in" is treated as a plain field.
				boolean isEnptui = st.nextToken().equals("in5E");
				int start = Integer.parseInt(st.nextToken());
				int length = Integer.parseInt(st.nextToken());
				// A non-numeric screen id throws here and the name is skipped.
				Integer id = Integer.valueOf(st.nextToken());
				String text = request.getParameter(name);
				if (text == null)
					text = "";
				RequestScreen rs = (RequestScreen) screens.get(id);
				if (rs == null) {
					// Every combined screen copies the plain screen's command, cursor, session and
					// keyboard toggle, so all of them go with the same key.
					rs = new RequestScreen();
					rs.setCommand(requestScreen.getCommand());
					rs.setCursorPosition(requestScreen.getCursorPosition());
					rs.setSessionNumber(requestScreen.getSessionNumber());
					rs.setKeyboardToggle(requestScreen.getKeyboardToggle());
					screens.put(id, rs);
				}
				if (isEnptui)
					rs.addEnptuiField(start, length, text);
				else
					rs.addField(start, length, text);
			} catch (NumberFormatException e) {
				// not a field name, skip it
			}
		}
	}

	/**
	 * Number of host screens the post holds input for: the number of screen ids found, or 1 when
	 * the post holds only the plain request screen.
	 */
	public int countRequestScreens() {
		// With no screen ids the plain screen counts as one.
		return screens.isEmpty() ? 1 : screens.size();
	}

	/** The plain request screen: fields without a screen id, command key and cursor. */
	public RequestScreen getRequestScreen() {
		return requestScreen;
	}

	/** The request screen of the host screen with the given id, or null when none was posted. */
	public RequestScreen getRequestScreen(int id) {
		// The keys are Integer objects, so the id is boxed before the lookup.
		return (RequestScreen) screens.get(Integer.valueOf(id));
	}
}
