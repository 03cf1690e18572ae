/*
 * Builds markup for a user-chosen set of application keys and inserts it as text. promptForInputs
 * opens InsertAppKeyDialog and records the button-or-link choice on HtmlKeypadUtil. It then passes
 * the dialog's semicolon-separated key list to getAppKeys, whose joined output becomes a
 * StringFactory for createInsertCommand.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.studio.dialogs.InsertAppKeyDialog;
import com.ibm.hats.studio.misc.HtmlKeypadUtil;
import com.ibm.hats.studio.pdext.commands.InsertHatsCommand;
import com.ibm.hats.studio.pdext.commands.InsertStringCommand;
import com.ibm.hats.studio.pdext.factories.HatsFactory;
import com.ibm.hats.studio.pdext.factories.StringFactory;

import java.util.StringTokenizer;

import org.eclipse.jface.window.Window;

public class InsertIndividualApplicationKeysAction extends
		InsertWithPromptAction {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.InsertIndividualApplicationKeysAction"; //$NON-NLS-1$
	
	public InsertIndividualApplicationKeysAction() {
		super();
	}

	protected HatsFactory promptForInputs() {
		InsertAppKeyDialog dlg = new InsertAppKeyDialog(getShell());
		if (dlg.open() == Window.OK) {
			// The draw type is set through a static HtmlKeypadUtil call before getAppKeys asks
			// that same class for any key markup.
			if (dlg.displayAsButton())
				HtmlKeypadUtil.setAppKeyDrawType("buttons"); //$NON-NLS-1$
			else
				HtmlKeypadUtil.setAppKeyDrawType("links"); //$NON-NLS-1$
			String str = getAppKeys(dlg.getSelectedKeys());
			return (new StringFactory(str));
		}
		else return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.pdext.actions.InsertWithPromptAction#createInsertCommand(com.ibm.hats.studio.pdext.factories.HatsFactory)
	 */
	protected InsertHatsCommand createInsertCommand(HatsFactory hf) {
		return new InsertStringCommand(
				(StringFactory)hf);
	}

	/**
	 * Splits keys on semicolons and appends the markup for each recognised name in the given
	 * order, with no separator between entries. A null list returns null, and the tokenizer skips
	 * empty tokens. Unknown names add nothing, and a repeated name is emitted twice. For example
	 * "APP_KEY_RESET;APP_KEY_VIEW_PRINT_JOB" yields getAppKeyHtml(0) followed by the print button
	 * tag.
	 */
	private String getAppKeys(String keys) {
		if (keys == null) return null;
		StringBuffer buf = new StringBuffer();
		StringTokenizer st = new StringTokenizer(keys, ";", false); //$NON-NLS-1$
		while (st.hasMoreTokens()) {
			String next = st.nextToken();
			if (next.equals("APP_KEY_REVERSE_SCREEN")) { //$NON-NLS-1$
				buf.append(HtmlKeypadUtil.getBidiReverseKeyHtml());
			}
			else if (next.equals("APP_KEY_VIEW_PRINT_JOB")) { //$NON-NLS-1$
				// The print job key is the only name here written as a literal tag instead of
				// being fetched from HtmlKeypadUtil.
				buf.append("<HATS:PrintButton />"); //$NON-NLS-1$
			}
			else if (next.equals("APP_KEY_DISCONNECT")) { //$NON-NLS-1$
				buf.append(HtmlKeypadUtil.getAppKeyHtml(3));
			}
			else if (next.equals("APP_KEY_REFRESH")) { //$NON-NLS-1$
				buf.append(HtmlKeypadUtil.getAppKeyHtml(2));
			}
			else if (next.equals("APP_KEY_RESET")) { //$NON-NLS-1$
				buf.append(HtmlKeypadUtil.getAppKeyHtml(0));
			}
			else if (next.equals("APP_KEY_DEFAULT")) { //$NON-NLS-1$
				buf.append(HtmlKeypadUtil.getAppKeyHtml(1));
			}
			else if (next.equals("UCD_26_PE")) { //$NON-NLS-1$
				buf.append(HtmlKeypadUtil.getAppKeyHtml(5));
			}
		}
		return buf.toString();
	}
}
