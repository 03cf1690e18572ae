/*
 * Turns SSH authentication errors reported on a session's communication events into user prompts
 * and feeds the answers back to the session. CommEvent either shows a message for a server
 * disconnect, using the reason and description from the transport's connection status, or maps the
 * error number to a dialog type and opens a modal PasswordDialog prefilled from the session. The
 * chosen type is kept in a field shared with passwordDialogAction. The dialog calls
 * passwordDialogAction back to store what was typed or, on cancel or close, to stop communication
 * or pass an empty value.
 */
package com.ibm.eNetwork.beans.HOD.ssh;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.HOD.common.PasswordDialog;
import com.ibm.eNetwork.HOD.common.PasswordDialogListener;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.security.intf.SSHIntf;

import java.awt.Frame;
import java.beans.PropertyVetoException;
import java.util.Properties;

public class SSHSupport implements CommListener, PasswordDialogListener
{
	private Session session;
	private Terminal terminal;

	private PasswordDialog passwordDialog = null;
	/**
	 * Set by CommEvent and read later by passwordPrompt and passwordDialogAction, so it must match
	 * the dialog currently open; it starts at 0.
	 */
	private int passwordDialogType;

	private Environment env;

	/**
	 * Alias shown in the public key dialog when the session has none set.
	 */
	private static final String DEFAULT_KEY = "mykey";

	public SSHSupport(Terminal terminal, Session session)
	{
		this.session = session;
		this.terminal = terminal;

		env = Environment.createEnvironment();
	}

	public void CommEvent(CommEvent event)
	{
		ECLErr eclErr = event.getECLErr();

		// Events without an error, or with errors that Transport does not class as SSH
		// authentication errors, are ignored.
		if (eclErr != null && Transport.isSSHAuthErr(eclErr.GetMsgNumber()))
		{
			int msgNumber = eclErr.GetMsgNumber();

			// 508: the server disconnected
			if (msgNumber == 508)
			{
				SSHIntf sshIntf = session.getECLSession().getTransport().getSSHIntf();
				Properties status = sshIntf.getConnectionStatus();

				// Missing properties become empty strings, so the message always gets two non-null
				// arguments.
				String reasonStr = status.getProperty("KEY_SSH_DISCONNECT_REASON");
				if (reasonStr == null)
					reasonStr = "";

				String descStr = status.getProperty("KEY_SSH_DISCONNECT_DESC");
				if (descStr == null)
					descStr = "";

				String msg = env.getMessage("hod", "KEY_SSH_ERROR_003",
				                            new String[] { reasonStr, descStr });

				popupMsgDialog(msg, env.getMessage("hod", "KEY_SSH"));
			}
			else
			{
				// map the error number to the password dialog type
				switch (msgNumber)
				{
					case 500:
						passwordDialogType = 0;
						break;
					case 501:
					case 502:
						passwordDialogType = 1;
						break;
					case 503:
						passwordDialogType = 2;
						break;
					case 504:
						passwordDialogType = 3;
						break;
					case 505:
					case 506:
						passwordDialogType = 4;
						break;
					case 507:
						passwordDialogType = 5;
						break;
					case 509:
						passwordDialogType = 6;
						break;
					default:
						break;
				}

				passwordPrompt(passwordDialogType);
			}
		}
	}

	private void passwordPrompt(int type)
	{
		// Only type 6 builds its dialog from the info request content fetched from the transport.
		if (type == 6)
		{
			SSHIntf sshIntf = session.getECLSession().getTransport().getSSHIntf();
			Object[] content = sshIntf.getUserauthInfoRequest();

			passwordDialog = new PasswordDialog(env,
			                                    getFrameToUse(),
			                                    type,
			                                    content);
		}
		else
		{
			passwordDialog = new PasswordDialog(env,
			                                    getFrameToUse(),
			                                    type);
		}
		passwordDialog.setModal(true);

		// Registering before showing lets the dialog's OK, Cancel or Close reach
		// passwordDialogAction.
		passwordDialog.addPasswordDialogListener(this);

		String init;

		// Switches on the field, which equals the argument here. Stored passwords are decrypted
		// with PasswordCipher before being shown; type 0 fills only the user id, and type 4 only
		// the password.
		switch (passwordDialogType)
		{
			case 0:
				passwordDialog.setUserId(session.getUserID());
				break;

			case 1:
			case 2:
			case 3:
				passwordDialog.setUserId(session.getUserID());
				init = PasswordCipher.decrypt(session.getUserPassword());
				passwordDialog.setPassword(init);
				break;

			case 4:
				init = PasswordCipher.decrypt(session.getKeyStorePassword());
				passwordDialog.setPassword(init);
				break;

			case 5:
				String alias = session.getSSHPublicKeyAlias();
				// A null or empty alias falls back to "mykey".
				if (alias == null || alias.length() == 0)
					alias = DEFAULT_KEY;

				passwordDialog.setUserId(alias);
				init = PasswordCipher.decrypt(session.getSSHPublicKeyAliasPassword());
				passwordDialog.setPassword(init);
				break;

			case 6:
				break;

			default:
				break;
		}

		passwordDialog.setVisible(true);
	}

	public void passwordDialogAction(String actionCommand)
	{
		try
		{
			// The match ignores case, so "ok" also counts; nothing happens if no dialog has been
			// created.
			if (actionCommand.equalsIgnoreCase("OK") && passwordDialog != null)
			{
				switch (passwordDialogType)
				{
					case 0:
						session.setUserID(passwordDialog.getUserId());
						break;

					case 1:
					case 3:
						session.passUserPassword(passwordDialog.getPassword());
						break;

					case 2:
						session.setUserID(passwordDialog.getUserId());
						session.passUserPassword(passwordDialog.getPassword());
						break;

					case 6:
					{
						// Type 6 answers go straight to the transport, followed by
						// notifyUserAction.
						SSHIntf sshIntf = session.getECLSession().getTransport().getSSHIntf();
						sshIntf.setUserauthInfoResponse(passwordDialog.getUserauthInfoResponse());
						sshIntf.notifyUserAction();
						break;
					}

					case 4:
						session.passKeyStorePassword(passwordDialog.getPassword());
						break;

					case 5:
						session.passSSHPublicKeyAliasPassword(passwordDialog.getPassword());
						break;

					default:
						break;
				}
			}
			else if ((actionCommand.equalsIgnoreCase("CANCEL") || actionCommand.equalsIgnoreCase("CLOSE"))
					 && passwordDialog != null)
			{
				// Cancelling types 0 to 3 or 6 stops communication, while types 4 and 5 pass an
				// empty password instead.
				switch (passwordDialogType)
				{
					case 0:
					case 1:
					case 2:
					case 3:
					case 6:
						session.stopCommunication();
						break;

					case 4:
						session.passKeyStorePassword("");
						break;

					case 5:
						session.passSSHPublicKeyAliasPassword("");
						break;

					default:
						break;
				}
			}
		}
		catch (PropertyVetoException e)
		{
		}
	}

	private void popupMsgDialog(String msg, String header)
	{
		// A non-modal, centred dialog with a single OK button.
		HODDialog dlg = new HODDialog(msg, getFrameToUse());

		dlg.setTitle(header);
		dlg.setModal(false);
		dlg.addButton(new HButton(env.nls("KEY_OK")));
		dlg.pack();

		AWTUtil.center(dlg);
		dlg.show();
	}

	private Frame getFrameToUse()
	{
		// if we're WCT, we get the parent frame w/ the handy-dandy call,
		// otherwise we need to figure out our own frame here
		if (BaseEnvironment.inWCT())
			return env.getProgHODParentFrame();
		else
		{
			Frame frame = null;
			if (terminal != null)
				frame = AWTUtil.findParentFrame(terminal);

			if (frame != null)
				return frame;
			else
				return new Frame();
		}
	}
}
