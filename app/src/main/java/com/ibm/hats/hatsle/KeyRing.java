/*
 * Keeps a set of certificates inside a generated Java class file, called the container. It loads
 * the container's key rings through an SSL context and lets the user verify, delete, add or fetch
 * certificates, or change the password. do_main drives each command, keeping the three rings in
 * the static keyRings array; getPasswd, fingerPrint and add serve it, and writeContainer builds
 * the class bytes. For connect, a KeyRing instance is used only as a handshake callback that
 * stores the server chain in the static chain field. Commands that reach the end of do_main export
 * the rings under the static pass and rewrite the container.
 */
package com.ibm.hats.hatsle;

import com.ibm.hats.util.Util;
import com.ibm.hodsslight.SSLCert;
import com.ibm.hodsslight.SSLContext;
import com.ibm.hodsslight.SSLSocket;
import com.ibm.sslight.SSLightKeyRing;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

/**
 * Extends SSLContext only so that an instance can be handed to SSLSocket and receive the server
 * chain through handleCertificateChain; all tool logic is static.
 */
public class KeyRing extends SSLContext
{
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * do_main returns RC_OK on success and reports failures as exceptions, so main exits with
	 * RC_ERROR for usage errors as well.
	 */
	public static final int RC_OK = 0, RC_USAGE_ERROR = 1, RC_ERROR = 2;

	/**
	 * Entry for callers inside a program: runs do_main in automated mode, where getPasswd answers
	 * with an empty password instead of prompting, and passes exceptions on to the caller.
	 */
	public static int keyrng(String[] args) throws Exception
	{
		int rc;

		rc = KeyRing.do_main(args, true);
		return rc;
	}

	/**
	 * Command-line entry: ends the JVM with do_main's code, or with RC_ERROR after printing the
	 * stack trace of any exception.
	 */
	public static void main(String[] args)
	{
		int rc = 0;

		try
		{
			if (RC_OK != (rc = KeyRing.do_main(args, false)))
				System.out.println("Bad RC=" + (rc));
		}
		catch (Exception e)
		{
			e.printStackTrace(System.err);
			rc = RC_ERROR;
		}
		System.exit(rc);
	}

	/**
	 * Set by each do_main call before any password is requested; read only by getPasswd.
	 */
	private static boolean automatedCall = false;

	/**
	 * Synchronized because every call works on the same static state (keyRings, pass, chain,
	 * automatedCall). args[0] names the container class and args[1] the command. Steps: check the
	 * arguments, import the existing key ring data, run the command, then export the rings and
	 * write the container.
	 */
	public static synchronized int do_main(String[] args, boolean isAutomated)
			throws Exception
	{
		// Set by the verify/delete test below; it makes every entry prompt, not just entries that
		// fail a check.
		boolean deleteRequested = false;

		//-------------------------------------------------------------------------
		// Process command line arguments
		//-------------------------------------------------------------------------

		if (!(args.length >= 2 && (args[1].compareTo("add") == 0
				|| args[1].compareTo("verify") == 0
				|| args[1].compareTo("connect") == 0
				|| args[1].compareTo("password") == 0
				|| args[1].compareTo("delete") == 0) && ((args.length & 1) == 0 || args[1]
				.compareTo("connect") == 0)))
		{
			// Reached unless there are at least two arguments, the command is one of the five, and
			// the count is even. Only connect may have an odd count: 'Ring connect host:port' has
			// three arguments, while 'Ring add --site a.der' has four.
			throw new Exception(
					"usage: keyrng FullyQualifiedClassName add "
							+ "[{[--site|--ca] BinaryX509CertFile}|{--class KeyRingClass}] ...\n"

							+ "       keyrng FullyQualifiedClassName connect {address}\n" +

							"       keyrng FullyQualifiedClassName password\n" +

							"       keyrng FullyQualifiedClassName verify\n" +

							"       keyrng FullyQualifiedClassName delete");
		}

		automatedCall = isAutomated;

		try
		{
			//-------------------------------------------------------------------------
			// Initialize SSLight processing and import any pre-existing key ring data
			//-------------------------------------------------------------------------

			SSLContext context = new com.ibm.hodsslight.SSLContext();

			try
			{
				// Loads the existing container by instantiating the class named args[0]. Its data
				// is tried first with no password, then with one read from the user, which is kept
				// in pass for the later export.
				SSLightKeyRing pre = (SSLightKeyRing) Class.forName(args[0])
						.newInstance();
				String keyRingData = pre.getKeyRingData();
				if (!context.importKeyRings(keyRingData, null))
				{
					if (!context.importKeyRings(keyRingData, (pass = getPasswd(args[0]))))
					{
						throw new Exception("Cannot import key rings");
					}
				}
			}
			catch (Exception e)
			{
				// A missing container class is tolerated only for add and connect, which can
				// create a new container. Every other failure, including a failed import, stops
				// the command. A new container gets its password here unless pass is already set.
				if ((args[1].compareTo("add") != 0 && args[1].compareTo("connect") != 0)
						|| !(e instanceof ClassNotFoundException))
				{
					throw new Exception("keyrng: Cannot retrieve key ring data: " + e);
				}

				if (pass == null)
				{
					pass = getPasswd(args[0]);
				}
			}

			// Fills the three rings from the context, using an empty Vector where the context has
			// none, so later code can index them directly. Index 0 holds CA certificates, 1 site
			// certificates and 2 private certificate chains.
			for (int i = 0; i < 3; i++)
			{
				if ((keyRings[i] = context.getKeyRing(i)) == null)
				{
					keyRings[i] = new Vector();
				}
			}

			//-------------------------------------------------------------------------
			// Do the command
			//-------------------------------------------------------------------------

			if (args[1].compareTo("verify") == 0
					|| (deleteRequested = (args[1].compareTo("delete") == 0)))
			{
				// Becomes true once any entry is removed; only then is the container rewritten.
				boolean deleted = false;

				//-------------------------------------------------------------------------
				// Verify existing key ring entries or mark for deletion
				//-------------------------------------------------------------------------

				Vector[] nextRings = new Vector[3]; // For deletion of items
				// i numbers entries from 1 across all three rings, so the printed numbers continue
				// from ring to ring.
				for (int i = 1, ringID = 0; ringID < 3; ringID++)
				{
					for (int ringIndex = 0; keyRings[ringID] != null
							&& ringIndex < keyRings[ringID].size(); ringIndex++, i++)
					{
						System.out
								.println("-------------------------- Key ring entry: "
										+ (i)
										+ " --------------------------\n");

						boolean keep = true;

						if (ringID == 2)
						{
							// Entries of ring 2 are Object arrays whose first element is the
							// certificate chain, with the owner's certificate first.
							SSLCert[] certs = (SSLCert[]) ((Object[]) keyRings[ringID]
									.elementAt(ringIndex))[0];
							System.out.println("  Entry type: Private " + "Certificate Chain\n");

							for (int c = 0; c < certs.length; c++)
							{
								System.out.println(" Certificate: "
										+ ((c == 0) ? ("Yours") : ("Issuer CA")));
								keep &= fingerPrint(certs[c]);

								// Each certificate is checked against the next one in the chain as
								// its issuer; any nonzero result marks the chain invalid.
								if (c != 0 && certs[c - 1].verify(certs[c]) != 0)
								{
									keep = false;
									System.out.println("    WARNING : Invalid certificate chain");
								}
							}
						}
						else
						{
							System.out.println("  Entry type: "
									+ ((ringID == 1) ? ("Site") : ("CA"))
									+ " Certificate\n");
							keep = fingerPrint((SSLCert) keyRings[ringID].elementAt(ringIndex));
						}
						// Delete asks about every entry; verify asks only about entries that
						// failed a check.
						if (deleteRequested || !keep)
						{
							String answer = null;
							DataInputStream dis = new DataInputStream(System.in);
							for (;;)
							{
								System.out
										.print("Enter \"d\" to delete the entry or RETURN to continue: ");
								System.out.flush();
								// An empty line keeps the entry, a single 'd' deletes it, and
								// anything else asks again.
								if ((answer = dis.readLine()).length() == 0)
								{
									break;
								}
								else if (answer.length() == 1 && answer.charAt(0) == 'd')
								{
									deleted = true;
									// A ring's replacement list is created on its first deletion
									// by copying the entries before it. Later kept entries are
									// appended below, and the deleted one is skipped by the
									// continue. Example: with ring A, B, C and B deleted, the list
									// is [A] at B and [A, C] at the end. Rings without deletions
									// keep a null entry and stay unchanged.
									if (nextRings[ringID] == null)
									{
										nextRings[ringID] = new Vector();
										for (int copyIndex = 0; copyIndex < ringIndex; copyIndex++)
										{
											nextRings[ringID].addElement(keyRings[ringID]
													.elementAt(copyIndex));
										}
									}
									break;
								}
								else
								{
									System.out.println("Invalid input");
								}
							}
							// answer is non-empty here only when 'd' was given, so the continue
							// leaves this entry out of its replacement list.
							if (answer.length() != 0)
							{
								System.out.println("Item deleted\n");
								continue;
							}
							System.out.println();
						}
						if (nextRings[ringID] != null)
						{
							nextRings[ringID].addElement(keyRings[ringID].elementAt(ringIndex));
						}
					}
				}

				// If nothing was deleted, the tool returns without rewriting the container.
				if (!deleted)
				{
					// Nothing was removed, so the container file is left untouched.
					return RC_OK;
				}
				else
				{
					// Only rings that had deletions are replaced.
					for (int ringID = 0; ringID < 3; ringID++)
					{
						if (nextRings[ringID] != null)
						{
							keyRings[ringID] = nextRings[ringID];
						}
					}
				}
			}
			else if (args[1].compareTo("password") == 0)
			{
				//-------------------------------------------------------------------------
				// Change privacy password
				//-------------------------------------------------------------------------

				pass = getPasswd(args[0]);
			}
			else if (args[1].compareTo("connect") == 0)
			{
				//-------------------------------------------------------------------------
				// Connect to a given machine to import server certs
				//-------------------------------------------------------------------------

				if (args.length < 3)
				{
					System.err.println("keyrng: address not specified");
					// System.exit ends the JVM even when called through keyrng.
					System.exit(1);
				}

				String address;
				int port = 443;
				int i;

				// An optional ':port' suffix overrides the default 443. For example, 'host:8443'
				// gives address 'host' and port 8443; a non-numeric port ends the tool.
				if ((i = (address = args[2]).indexOf(':')) != -1)
				{
					try
					{
						port = Integer.parseInt(address.substring(i + 1));
						address = address.substring(0, i);
					}
					catch (Exception e)
					{
						System.err.println("keyrng: wrong address format");
						System.exit(1);
					}
				}

				System.out.println("Connecting to " + address + ":" + (port));

				try
				{
					// The new KeyRing acts as the socket's context, so the handshake passes the
					// server chain to handleCertificateChain, which stores it and rejects it. The
					// resulting exception is expected and ignored.
					new SSLSocket(address, port, new KeyRing(), false,
							new Object());
				}
				catch (Exception e)
				{
				}

				// chain is still null only if no certificate chain was received.
				if (chain == null)
				{
					System.err
							.println("keyrng: cannot establish a SSL connection to server");
					System.exit(1);
				}

				System.out.println("\n-------------------------- Server Certificate "
						+ "Chain --------------------------\n");
				// Index 0 is the server's own certificate; the rest are CA certificates.
				for (int serverID = 0; serverID < chain.length; serverID++)
				{
					System.out.println((serverID != 0 ? "CA" : "Site") + " Certificate"
							+ " - Number " + (serverID) + "\n");
					fingerPrint(chain[serverID]);
				}
				System.out.println("------------------------------------------------------------------------------\n");

				for (;;)
				{
					System.out.print("Enter the number of the certificate to be added to "
							+ (args[0]) + ".class (q to quit): ");
					System.out.flush();
					DataInputStream dis = new DataInputStream(System.in);
					int answer;
					// Only the first character is read, so the choices are the digits 0 to 9. For
					// example, '2' minus '0' gives 2, which is valid when the chain has at least
					// three certificates.
					if ((answer = dis.readLine().charAt(0)) == 'q')
					{
						System.exit(1);
					}
					answer -= '0';
					if (answer >= 0 && answer < chain.length)
					{
						System.out.println("Adding the "
								+ ((answer != 0) ? ("CA") : ("Site")) + " Certificate - "
								+ (answer) + " to " + (args[0]) + ".class");
						// The server's own certificate goes to the site ring (1) and any CA
						// certificate to the CA ring (0); add skips a certificate already present.
						add(keyRings[(answer != 0) ? (0) : (1)],
								chain[answer]);
						break;
					}
					else
					{
						System.out.println("Invalid input");
					}
				}
			}
			else if (args[1].compareTo("add") == 0)
			{
				//-------------------------------------------------------------------------
				// Parse all arguments
				//-------------------------------------------------------------------------

				for (int i = 2; i < args.length; i += 2)
				{
					// Options come in pairs, each flag followed by its value, which the even-count
					// check guarantees.
					if (args[i].compareTo("--site") == 0 || args[i].compareTo("--ca") == 0)
					{
						//-------------------------------------------------------------------------
						// Read an X.509 certificate from a binary file
						//-------------------------------------------------------------------------

						SSLCert cert = null;
						try
						{
							File certFile = new File(args[i + 1]);
							// The whole file is read into a buffer of its length, cast to int.
							int len = (int) certFile.length();
							byte[] buf = new byte[len];

							FileInputStream fis = new FileInputStream(certFile);
							fis.read(buf, 0, len);
							fis.close();

							cert = new SSLCert(buf);
						}
						catch (IOException e)
						{
							// Read failures and parse failures are reported separately; the
							// IOException handler must come first because it is the narrower type.
							throw new IOException("keyrng: Could not read certificate `"
									+ args[i + 1] + "': " + e);
						}
						catch (Exception e)
						{
							throw new Exception("keyrng: Could not parse certificate `"
									+ args[i + 1] + "': " + e);
						}

						if (cert != null)
						{
							// --site certificates go to ring 1 and --ca certificates to ring 0.
							add(keyRings[args[i].compareTo("--site") == 0 ? 1
									: 0], cert);
						}
					}
					else if (args[i].compareTo("--class") == 0)
					{
						//-------------------------------------------------------------------------
						// Instantiate a class and extract certificate data from it
						//-------------------------------------------------------------------------

						try
						{
							// The context gets the rings gathered so far before the import, and
							// all three are read back afterwards, so keyRings reflects whatever
							// the import left in the context.
							for (int ringID = 0; ringID < 3; ringID++)
							{
								context.setKeyRing(ringID, keyRings[ringID]);
							}

							SSLightKeyRing pre = (SSLightKeyRing) Class.forName(args[i + 1])
									.newInstance();
							String certData = pre.getKeyRingData();
							// Same order as for the container: no password first, then a prompt.
							// The password asked here belongs to the source class and is not kept.
							if (!context.importKeyRings(certData, null))
							{
								if (!context.importKeyRings(certData,
										getPasswd(args[i + 1])))
								{
									throw new Exception("Cannot import key rings");
								}
							}

							for (int ringID = 0; ringID < 3; ringID++)
							{
								keyRings[ringID] = context.getKeyRing(ringID);
							}
						}
						catch (Exception e)
						{
							throw new Exception("keyrng: Cannot open " + args[i + 1] + ":"
									+ Util.getStackTrace(e));
						}
					}
				}
			}

			//-------------------------------------------------------------------------
			// Export new key ring data into the container
			//-------------------------------------------------------------------------

			for (int i = 0; i < 3; i++)
			{
				// Rings are pushed back into the context just before export, because verify/delete
				// or add may have replaced them. The export uses pass, which may be null, empty in
				// automated mode, or a typed password.
				context.setKeyRing(i, keyRings[i]);
			}
			byte[] keyRingData = context.exportKeyRings(pass);

			writeContainer(args[0], keyRingData, keyRingData.length);

			return RC_OK;
		}
		catch (Exception e)
		{
			// Any failure in the command steps is wrapped together with its stack trace.
			throw new Exception("keyrng: Unexpected exception: "
					+ Util.getStackTrace(e));
		}
	}

	//-------------------------------------------------------------------------
	// Callback implementation for class integration with SSLSocket
	//-------------------------------------------------------------------------

	protected boolean handleCertificateChain(Object handle, SSLCert[] data)
	{
		// Runs during the handshake started in the connect branch. Storing the chain in the static
		// field lets do_main read it after the socket call fails, and returning false rejects the
		// chain.
		chain = data;
		return false; // Do not accept
	}

	/**
	 * Written only by handleCertificateChain.
	 */
	private static SSLCert[] chain;

	//-------------------------------------------------------------------------
	// Get the password for encrypting class files
	//-------------------------------------------------------------------------

	private static String getPasswd(String container)
	{
		// Automated calls never prompt and use an empty password.
		if (automatedCall)
			return "";

		try
		{
			System.out.print("Password for " + container + ".class: ");
			System.out.flush();
			DataInputStream dis = new DataInputStream(System.in);

			String passwd = dis.readLine();
			// An empty line means no password (null); a read failure also gives null.
			return passwd.length() > 0 ? passwd : null;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private static int putByte(byte[] data, int val, int p)
	{
		data[p++] = (byte) val;
		return p;
	}

	private static int putShort(byte[] data, int val, int p)
	{
		// Writes the low 16 bits big-endian, shifting by 8 and then 0; for example, 0x1234 gives
		// 0x12 then 0x34. Like every put helper, it returns the position after the bytes it wrote.
		int i;

		for (i = 8; i >= 0; i -= 8)
		{
			data[p++] = (byte) (val >> i);
		}
		return p;
	}

	private static int putLong(byte[] data, long val, int p)
	{
		int i;

		// Writes all eight bytes big-endian.
		for (i = 56; i >= 0; i -= 8)
		{
			data[p++] = (byte) (val >> i);
		}
		return p;
	}

	private static int putLong(byte[] data, long val, int bytes, int p)
	{
		int i;

		// Writes only the low 'bytes' bytes, big-endian; with bytes 3 the shifts are 16, 8 and 0.
		for (i = bytes * 8 - 8; i >= 0; i -= 8)
		{
			data[p++] = (byte) (val >> i);
		}
		return p;
	}

	private static int putString(byte[] data, String s, int p)
	{
		int slen = s.length();

		// This deprecated getBytes overload keeps only the low eight bits of each char, so the
		// byte count equals the string length only for ASCII, which the container name check
		// enforces.
		s.getBytes(0, slen, data, p);
		return p + slen;
	}

	//-------------------------------------------------------------------------
	// Write a binary representation of the added data to class file
	//-------------------------------------------------------------------------

	private static void writeContainer(String container, byte[] in, int inlen)
			throws Exception
	{
		// Fixed 40 KB buffer; the encoded data is capped at 0x7FFF bytes below.
		byte[] data = new byte[40 * 0x400]; // container footprint should be about 32k
		int len, tot, p, q;

		//-------------------------------------------------------------------------
		// Leading fixed part of the class file template
		//-------------------------------------------------------------------------

		p = 0;
		// Fixed leading template bytes, written verbatim; each call advances p by 8.
		p = putLong(data, -3819410108756852691L, p);
		p = putLong(data, 7608620649218062L, p);
		p = putLong(data, 504428477099346432L, p);
		p = putLong(data, 288238111387942920L, p);
		p = putLong(data, 864705422274854938L, p);
		p = putLong(data, 5630599384017228L, p);
		p = putLong(data, 7665538200540832110L, p);
		p = putLong(data, 7435253269412802151L, p);
		p = putLong(data, 4251679536773158401L, p);

		//-------------------------------------------------------------------------
		// Write an encoded version of the byte[] in 7-bit characters,
		// preceded by a 2-byte length
		//-------------------------------------------------------------------------

		q = p;
		// q marks where the two-byte length goes; the space is reserved now and filled once the
		// encoded size is known.
		p += 2;

		// Bit accumulator: each input byte is shifted in, and whole 7-bit groups are taken from
		// the top of the unused bits. Only the low savedBits bits matter, at most 14, so older
		// bits pushed past the int's width do no harm.
		int saved = 0, savedBits = 0;

		// Example: the single byte 0x41 sets savedBits to 8 and emits (0x41 >>> 1) & 127 = 0x20,
		// keeping 1 bit. The input then ends with fewer than 7 bits, so the loop stops and the
		// tail below emits (0x41 << 6) & 127 = 0x40.
		for (len = 0;; len++)
		{
			if (len < inlen)
			{
				saved = (saved << 8) | (in[len] & 0xff);
				savedBits += 8;
			}
			else if (savedBits < 7)
			{
				break;
			}

			while (savedBits >= 7)
			{
				savedBits -= 7;
				byte b = (byte) ((saved >>> savedBits) & 127);

				// Zero is written as the two-byte sequence 0xC0 0x80
				if (b == (byte) 0)
				{
					// A zero group becomes 0xC0 0x80, as in modified UTF-8, so the encoded text
					// never contains a zero byte. Because such a group takes two bytes, the stored
					// length is computed from p, not from the number of groups.
					p = putShort(data, 0xc080, p);
				}
				else
				{
					data[p++] = b;
				}
			}
		}

		// The 1 to 6 leftover bits are left-aligned in a final 7-bit group, padded with zero bits.
		if (savedBits > 0)
		{
			byte b = (byte) (saved << (7 - savedBits) & 127);
			if (b == (byte) 0)
			{
				p = putShort(data, 0xc080, p);
			}
			else
			{
				data[p++] = b;
			}
		}

		//-------------------------------------------------------------------------
		// Write the length in front of encoded data
		//-------------------------------------------------------------------------

		tot = p - q - 2;
		// tot is the encoded byte count, not counting the two length bytes.
		if (tot > 0x7fff)
		{
			throw new Exception("Container size too big: " + (tot) + " >= 0x7FFF");
		}

		// putShort's return value is ignored because p already points past the encoded data.
		putShort(data, tot, q);

		//-------------------------------------------------------------------------
		// Fixed bytes following the encoded data
		//-------------------------------------------------------------------------

		p = putLong(data, 72066649497037166L, p);
		p = putLong(data, 7598766645297167465L, p);
		// The 5-byte form writes only the low five bytes of the constant.
		p = putLong(data, 474215628289L, 5, p);

		// The check walks the name from its last character to its first.
		tot = container.length();
		container = container.substring(0, tot);

		for (len = tot, tot--; tot >= 0; tot--)
		{
			char ch = container.charAt(tot);
			// Letters and '_' are allowed anywhere; a digit or '.' is allowed only after the first
			// position and not directly after a '.'. So 'a.b1' passes, while '1a', 'a..b' and
			// 'a.1b' fail.
			if ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || ch == '_'
					|| ((ch >= '0' && ch <= '9') || ch == '.') && tot > 0
					&& container.charAt(tot - 1) != '.')
			{
				continue;
			}
			throw new Exception(
					"Illegal container name.  Name must comply with Java naming "
							+ "rules and may only consist of ASCII characters");
		}

		// After this replace the package parts are separated by '/', so the source file name
		// below is the part after the last '/'.
		container = container.replace('.', '/');

		// Fully qualified class name
		if ((q = container.lastIndexOf('/')) >= 0)
		{
			// len is the full slash-separated length and tot the length of the simple name after
			// the last '/'; for example, 'com/x/Ring' gives len 10, q 5 and tot 4.
			tot = (len = container.length()) - q - 1;
		}
		else
		{
			// No package: q stays -1, so substring(q + 1) below returns the whole name.
			tot = len = container.length();
		}

		p = putShort(data, len, p);
		p = putString(data, container, p);

		// A single fixed template byte between the two names.
		p = putByte(data, 0x01, p);

		// Source file name
		p = putShort(data, tot + 5, p);
		// The 5 added to tot above is the length of '.java'; for example, 'Ring' gives 9 for
		// 'Ring.java'.
		p = putString(data, container.substring(q + 1) + ".java", p);

		//-------------------------------------------------------------------------
		// Remaining fixed part of the class file template
		//-------------------------------------------------------------------------

		p = putLong(data, 72062281716098305L, p);
		p = putLong(data, 3733320570729569L, p);
		p = putLong(data, 7959081417901958401L, p);
		p = putLong(data, 2891133133090932L, p);
		p = putLong(data, 7597412536614391628L, p);
		p = putLong(data, 7597121009072562789L, p);
		p = putLong(data, 8238316693720727808L, p);
		p = putLong(data, 1318545757743165292L, p);
		p = putLong(data, 7020662322078446185L, p);
		p = putLong(data, 7955392142255213679L, p);
		p = putLong(data, 7161124000753674593L, p);
		p = putLong(data, 7092155057814112851L, p);
		p = putLong(data, 8031451281711589740L, p);
		// Only the low two bytes of this constant are written.
		p = putLong(data, 25857L, 2, p);

		// The length is taken from the dotted name, which matches the slashed name because replace
		// keeps the character count.
		p = putShort(data, "com.ibm.sslight.SSLightKeyRing".length(), p);
		p = putString(data, "com.ibm.sslight.SSLightKeyRing".replace('.', '/'), p);

		p = putLong(data, 72073431284468581L, p);
		p = putLong(data, 8742165749579407732L, p);
		p = putLong(data, 6989868167159969377L, p);
		p = putLong(data, 3417213344072814434L, p);
		p = putLong(data, 7666643290552273771L, p);
		p = putLong(data, 7311966082790016097L, p);
		p = putLong(data, 8385984122874626052L, p);
		p = putLong(data, 281487861678089L, p);
		p = putLong(data, 7318435293822979L, p);
		p = putLong(data, 281578056515585L, p);
		p = putLong(data, 4503599629205505L, p);
		p = putLong(data, 281474977018368L, p);
		p = putLong(data, 481885160128708627L, p);
		p = putLong(data, 25769869312L, p);
		p = putLong(data, 2251804109504522L, p);
		p = putLong(data, 281543696187421L, p);
		p = putLong(data, 281479271677957L, p);
		p = putLong(data, 3077928894775427072L, p);
		p = putLong(data, 72078484758857216L, p);
		p = putLong(data, 72057594054707200L, p);
		p = putLong(data, 864702123588194304L, p);
		p = putLong(data, 41781458632704L, p);
		p = putLong(data, 6674407686150L, p);
		p = putLong(data, -5692549928979524864L, p);
		p = putLong(data, 15393213120512L, p);
		p = putLong(data, 216174981170595072L, p);
		p = putLong(data, 72058693918654464L, p);
		// Only the low three bytes of this last constant are written, ending the template.
		p = putLong(data, 131087L, 3, p);

		//-------------------------------------------------------------------------
		// Write the container to file
		//-------------------------------------------------------------------------

		try
		{
			// The file is written at the slash path relative to the working directory, for example
			// 'com/x/Ring.class'. FileOutputStream fails if those directories do not exist, and
			// the error is rethrown with the name.
			container += ".class";
			FileOutputStream f = new FileOutputStream(container);
			// Only the first p bytes of the buffer form the file.
			f.write(data, 0, p);
			f.close();
		}
		catch (Exception e)
		{
			throw new Exception("Cannot write container: " + (container) + ": "
					+ Util.getStackTrace(e));
		}
	}

	/**
	 * Appends cert unless an equal certificate is already in v, and returns whether it was added.
	 * Every element is cast to SSLCert, so it is only called on rings 0 and 1.
	 */
	private static boolean add(Vector v, SSLCert cert)
	{
		for (int i = 0; i < v.size(); i++)
		{
			if (((SSLCert) v.elementAt(i)).equals(cert))
			{
				return false;
			}
		}
		v.addElement(cert);
		return true;
	}

	/**
	 * Prints the key size, subject, issuer, validity and fingerprint of cert. Returns true only if
	 * cert.verify(null) returns 0; any exception prints an error line and returns false.
	 */
	private static boolean fingerPrint(SSLCert cert)
	{
		boolean retVal = false;
		try
		{
			boolean first;
			StringBuffer dbuf = new StringBuffer(100);

			dbuf.append("        Key : " + cert.getKeyInfo() + " bits\n");

			// fidx selects the name (1 printed as Subject, 0 as Issuer) and nidx the components
			// printed, in this order; missing components are skipped.
			int[] nidx =
			{ 3, 7, 11, 10, 6 };
			int[] fidx =
			{ 1, 0 };

			for (int p = 0; p < fidx.length; p++)
			{
				dbuf.append((p != 0) ? ("      Issuer: ") : ("     Subject: "));
				first = false;

				for (int certIndex = 0; certIndex < nidx.length; certIndex++)
				{
					String dname = cert.getNameComponent(fidx[p], nidx[certIndex]);
					if (dname != null)
					{
						// first becomes true once a component has been written, so commas appear
						// only between components.
						if (first)
						{
							dbuf.append(", ");
						}
						first = true;
						dbuf.append(dname);
					}
				}
				dbuf.append("\n");
			}

			Date[] validity = cert.getValidity();
			if (validity != null)
			{
				dbuf.append("  Valid from: " + validity[0] + "\n");
				dbuf.append("    Valid to: " + validity[1] + "\n");
			}

			dbuf.append("Finger print: ");

			byte[] fingerprint = cert.fingerprint();
			String hexChars = "0123456789ABCDEF";
			for (int i = 0; i < fingerprint.length; i++)
			{
				if (i > 0)
				{
					dbuf.append(':');
				}
				// b is the sign-extended byte, but both nibbles are masked with 0xf; for example,
				// byte -1 gives 'F' and 'F'.
				int b = fingerprint[i];
				dbuf.append(hexChars.charAt(b >> 4 & 0xf));
				dbuf.append(hexChars.charAt(b & 0xf));
			}
			dbuf.append("\n");

			if ((retVal = (cert.verify(null) == 0)) != true)
			{
				dbuf.append("    WARNING : Certificate not valid\n");
			}
			// The text is built in a buffer and printed at once, so an exception part way through
			// prints only the error line.
			System.out.println(dbuf);
		}
		catch (Exception e)
		{
			System.out.println("ERROR: bad certificate.");
		}

		return retVal;
	}

	/**
	 * Password for the final export; set by the import paths or the password command.
	 */
	private static String pass = null;
	/**
	 * Ring 0 holds CA certificates, 1 site certificates and 2 private chains; filled at the start
	 * of each do_main call.
	 */
	private static Vector[] keyRings = new Vector[3];
	private static boolean changed;
}
