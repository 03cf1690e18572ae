/*
 * Lets the user choose host keys in a dialog and inserts the generated keypad markup as a string.
 * promptForInputs looks up the project's application and, when both exist, seeds
 * InsertHostKeyDialog with that application's default HostKeypadTag settings. After OK it stores
 * the button-or-link draw type on HtmlKeypadUtil and asks getHostKeys to turn the selected names
 * and custom keys into markup. The resulting text goes into a StringFactory, which
 * createInsertCommand wraps in an InsertStringCommand. Cancelling the dialog yields no factory.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.common.Application;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.dialogs.InsertHostKeyDialog;
import com.ibm.hats.studio.misc.HtmlKeypadUtil;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.commands.InsertHatsCommand;
import com.ibm.hats.studio.pdext.commands.InsertStringCommand;
import com.ibm.hats.studio.pdext.factories.HatsFactory;
import com.ibm.hats.studio.pdext.factories.StringFactory;

import java.util.Properties;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;

public class InsertIndividualHostKeysAction extends
		InsertWithPromptAction {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.InsertIndividualHostKeysAction"; //$NON-NLS-1$

	public InsertIndividualHostKeysAction() {
		super();
	}

	protected HatsFactory promptForInputs() {
		IProject project = PDExtUtil.getCurrentProject();
		Properties properties = null;
		Application application = null;
		// With no project, or no application cached for it, the dialog is opened with null
		// properties instead of the application's defaults.
		if (project != null) {
			application = HatsResourceCache.getApplication(project);
			if (application != null) {
				properties = application.getDefaultSettings("com.ibm.hats.common.HostKeypadTag"); //$NON-NLS-1$
			}
		}	
		// The dialog receives the defaults (or null) and exposes the user's edited settings
		// through getProperties after OK.
		InsertHostKeyDialog dlg = new InsertHostKeyDialog(getShell(), properties);
		if (dlg.open() == Window.OK) {
			properties = dlg.getProperties();
			// The draw type is set on HtmlKeypadUtil before getHostKeys requests any key markup
			// from it.
			if (dlg.displayAsButton())
				HtmlKeypadUtil.setHostKeyDrawType("buttons"); //$NON-NLS-1$
			else
				HtmlKeypadUtil.setHostKeyDrawType("links"); //$NON-NLS-1$
			String str = getHostKeys(dlg.getSelectedKeys(), dlg.getCustomKeys());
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
	 * Tokenizes keys on semicolons and appends, in the user's order, the HtmlKeypadUtil markup for
	 * each recognised bracketed name, each followed by a newline. Unrecognised names and empty
	 * tokens add nothing, and repeats are emitted each time. Every row of customKeys follows in
	 * array order. A null keys string returns null before customKeys is read. Example: keys
	 * "[enter];[pf3]" with one custom row {a, b} gives getOtherHostKeyHtml(0, 0),
	 * getFunctionHostKeyHtml(3) and getCustomHostKeyHtml(a, b), each on its own line.
	 */
	private String getHostKeys(String keys, String[][] customKeys) {
		if (keys == null) return null;
		StringBuffer buf = new StringBuffer();
		StringTokenizer st = new StringTokenizer(keys, ";", false); //$NON-NLS-1$
		while (st.hasMoreTokens()) {
			String next = st.nextToken();
			// Matching uses String.equals, so names must match exactly as written, and "[PF1]"
			// adds nothing. Non-function keys map to a fixed index pair for getOtherHostKeyHtml,
			// and changing a pair changes which markup that name produces.
			if (next.equals("[altview]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getOtherHostKeyHtml(5, 1)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[attn]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getOtherHostKeyHtml(3, 0)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[clear]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getOtherHostKeyHtml(1, 0)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[enter]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getOtherHostKeyHtml(0, 0)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf1]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(1)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf2]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(2)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf3]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(3)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf4]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(4)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf5]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(5)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf6]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(6)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf7]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(7)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf8]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(8)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf9]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(9)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf10]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(10)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf11]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(11)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf12]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(12)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf13]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(13)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf14]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(14)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf15]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(15)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf16]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(16)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf17]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(17)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf18]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(18)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf19]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(19)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf20]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(20)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf21]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(21)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf22]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(22)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf23]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(23)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pf24]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getFunctionHostKeyHtml(24)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[help]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getOtherHostKeyHtml(0, 1)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pa1]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getOtherHostKeyHtml(2, 1)+"\n");//$NON-NLS-1$
			}
			else if (next.equals("[pa2]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getOtherHostKeyHtml(3, 1)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pa3]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getOtherHostKeyHtml(4, 1)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pageup]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getOtherHostKeyHtml(4, 0)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[pagedn]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getOtherHostKeyHtml(5, 0)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[printhost]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getOtherHostKeyHtml(1, 1)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[sysreq]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getOtherHostKeyHtml(2, 0)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[reset]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getOtherHostKeyHtml(0, 3)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[fldext]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getOtherHostKeyHtml(1, 3)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[field+]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getOtherHostKeyHtml(2, 3)+"\n"); //$NON-NLS-1$
			}
			else if (next.equals("[field-]")) { //$NON-NLS-1$ 
				buf.append(HtmlKeypadUtil.getOtherHostKeyHtml(3, 3)+"\n"); //$NON-NLS-1$
			}
		}
		// Custom keys are appended after all named keys, whatever their place in the selection.
		// customKeys must be non-null whenever keys is, and each row must hold at least two
		// entries: the first and second are passed to getCustomHostKeyHtml.
		for (int i=0; i<customKeys.length; i++) {
			buf.append(HtmlKeypadUtil.getCustomHostKeyHtml(
					customKeys[i][0], customKeys[i][1])+"\n"); //$NON-NLS-1$
		}
		return buf.toString();
	}

}
