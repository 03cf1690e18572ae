package com.ibm.hats.studio.misc;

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
 * <p>
 * Command line tool that manages the key rings stored in a key ring container
 * class.
 * </p>
 * 
 * <p>
 * It loads the container class, imports its current key rings, adds or
 * deletes certificates, and then writes a new container class.
 * <BR>
 * The user is asked for the container password when one is needed.
 * <BR>
 * Supported commands:
 * <ul>
 * <li>keyrng {classname} add [{[--site|--ca] BinaryX509CertFile}|{--class KeyRingClass}] ...
 * <li>keyrng {classname} connect {address}
 * <li>keyrng {classname} password
 * <li>keyrng {classname} verify
 * <li>keyrng {classname} delete
 * </ul>
 */

public class KeyRing extends SSLContext {
	private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$

	// To indicate successful completion
	public static final int RC_OK = 0;

	// To indicate a usage error
	public static final int RC_USAGE_ERROR = 1;

	// To indicate a processing error
	public static final int RC_ERROR = 2;

	/**
	 * Runs the key ring tool in automated mode: no password is asked for.
	 * 
	 * @param strParm
	 *            - String array containing program parameters
	 * @return RC_OK for OK, non zero RC for error
	 * @throws Exception
	 *             - If a problem occurs..
	 **/

	public static int keyrng(String[] strParm) throws Exception {
		int rc = RC_OK;
		rc = do_main(strParm, true);
		return rc;
	}

	/**
	 * keyrng
	 * 
	 * <br>
	 * Command line entry point. Runs the tool interactively and exits with its
	 * return code.
	 **/

	public static void main(String[] strParm) {
		int rc = 0;
		try {
			if (0 != (rc = do_main(strParm, false)))
				System.out.println("Bad RC=" + rc); //$NON-NLS-1$
		}
		catch (Exception e) {
			e.printStackTrace(System.err);
			rc = RC_ERROR;
		}
		System.exit(rc);
	}

	/**
	 * do_main
	 * 
	 * <br>
	 * The main body of the program<br>
	 * 
	 * Synchronized because the key rings are held in static variables.
	 * 
	 * <ul>
	 * <li>
	 * add: adds certificate files to the site (--site) or CA (--ca) key ring,
	 * or merges the key rings of another key ring class (--class).</li>
	 * <li>
	 * connect: connects to a server over SSL, shows the certificate chain it
	 * sends and adds the chosen certificate to the key rings.</li>
	 * <li>
	 * verify: shows the fingerprint of every key ring entry and offers to
	 * delete entries that do not verify.</li>
	 * <li>
	 * password: asks for a new password for the container.</li>
	 * <li>
	 * delete: shows every key ring entry and offers to delete it.</li>
	 * </ul>
	 */
	public synchronized static int do_main(String[] argv, boolean isAutomatedCall) throws Exception {
		// Only "connect" may have an odd argument count; every other command takes options in
		// pairs, e.g. "cls add --ca f.der" has 4 arguments.
		if (argv.length < 2
				|| (argv[1].compareTo("add") != 0 && argv[1].compareTo("verify") != 0 && argv[1].compareTo("connect") != 0 && argv[1].compareTo("password") != 0 && argv[1].compareTo("delete") != 0)
				|| ((argv.length & 1) != 0 && argv[1].compareTo("connect") != 0))
			throw new Exception("usage: keyrng FullyQualifiedClassName add [{[--site|--ca] BinaryX509CertFile}|{--class KeyRingClass}] ...\n" + "       keyrng FullyQualifiedClassName connect {address}\n" + "       keyrng FullyQualifiedClassName password\n" + "       keyrng FullyQualifiedClassName verify\n"
					+ "       keyrng FullyQualifiedClassName delete");

		boolean add = argv[1].compareTo("add") == 0;
		boolean verify = argv[1].compareTo("verify") == 0;
		boolean delete = argv[1].compareTo("delete") == 0;
		boolean passwd = argv[1].compareTo("password") == 0;
		boolean connect = argv[1].compareTo("connect") == 0;
		try {
			// Stored statically so getPasswd, which is static, can see it.
			automatedCall = isAutomatedCall;

			SSLContext cur = new SSLContext();
			try {
				SSLightKeyRing skr = (SSLightKeyRing) Class.forName(argv[0]).newInstance();

				String krd = skr.getKeyRingData();
				// Tries an unprotected import first and asks for a password only if that fails;
				// the password entered is kept in pass for the export.
				if (!cur.importKeyRings(krd, null) && !cur.importKeyRings(krd, pass = getPasswd(argv[0])))
					throw new Exception("Cannot import key rings");
			}
			catch (Exception x) {
				// a missing container is only acceptable when it is going to be created
				if ((add || connect) && x instanceof ClassNotFoundException) {
					// When the container class does not exist yet, a password is still asked for
					// so the new container can be written.
					if (pass == null)
						pass = getPasswd(argv[0]);
				}
				else
					throw new Exception("keyrng: Cannot retrieve key ring data: " + x);
			}
			// Slot 0 is the CA ring, slot 1 the site ring and slot 2 the private certificate
			// chains; empty slots get a Vector so later code never meets null.
			for (int j = 0; 3 > j; j++)
				if ((kr[j] = cur.getKeyRing(j)) == null)
					kr[j] = new Vector();

			if (verify || delete) {
				int tot = 1;
				boolean items = false;
				// A new ring is built only for slots where something is deleted; untouched slots
				// keep their original Vector.
				Vector[] newkr = new Vector[3];

				for (int i = 0; i < 3; i++)
					for (int j = 0; kr[i] != null && j < kr[i].size(); j++) {
						System.out.println("-------------------------- Key ring entry: " + tot++ + " --------------------------\n"); //$NON-NLS-1$ //$NON-NLS-2$
						boolean valid = true;
						if (i == 2) {
							// Each private-chain entry is an Object array whose first element is
							// the certificate chain, starting with the owner's certificate.
							SSLCert[] cl = (SSLCert[]) ((Object[]) kr[i]
									.elementAt(j)) [0];

							System.out.println("  Entry type: Private Certificate Chain\n"); //$NON-NLS-1$
							for (int k = 0; k < cl.length; k++) {
								System.out.println(" Certificate: " + (0 != k ? "Issuer CA" : "Yours")); //$NON-NLS-1$//$NON-NLS-2$
								valid &= fingerPrint(cl[k]);
								// Each certificate must verify against the next one up the chain.
								if (0 != k && cl[k - 1].verify(cl[k]) != 0) {
									valid = false;
									System.out.println("    WARNING : Invalid certificate chain"); //$NON-NLS-1$
								}
							}
						}
						else {
							System.out.println("  Entry type: " + (1 == i ? "Site" : "CA") + " Certificate\n"); //$NON-NLS-1$//$NON-NLS-2$
							valid = fingerPrint((SSLCert) kr[i].elementAt(j));
						}

						// In verify mode, only entries that fail verification offer the delete
						// prompt; delete mode asks for every entry.
						if (delete || !valid) {
							DataInputStream in = new DataInputStream(System.in);
							String boom = null;
							while (true) {
								System.out.print("Enter \"d\" to delete the entry or RETURN to continue: "); //$NON-NLS-1$
								System.out.flush();
								// An empty line keeps the entry; only a single "d" deletes it, and
								// anything else prompts again.
								if ((boom = in.readLine()).length() == 0)
									break;
								if (boom.length() == 1 && boom.charAt(0) == 'd') {
									items = true;
									// start the new ring with the entries kept so far
									if (newkr[i] == null) {
										newkr[i] = new Vector();
										for (int k = 0; k < j; k++)
											newkr[i].addElement(kr[i].elementAt(k));
									}
									break;
								}
								System.out.println("Invalid input"); //$NON-NLS-1$
							}
							// boom is non-empty only when "d" was entered, so the entry is left
							// out of the new ring.
							if (boom.length() != 0) {
								System.out.println("Item deleted\n"); //$NON-NLS-1$
								continue;
							}
							System.out.println();
						}
						// Once a ring is being rebuilt, every kept entry after the deletion point
						// is copied into it.
						if (newkr[i] != null)
							newkr[i].addElement(kr[i].elementAt(j));
					}

				// Nothing was deleted, so the tool returns without rewriting the container.
				if (!items)
					return RC_OK;

				for (int i = 0; i < 3; i++)
					if (newkr[i] != null)
						kr[i] = newkr[i];
			}
			else {
				if (passwd)
					pass = getPasswd(argv[0]);
				else
					if (connect) {
						if (argv.length < 3) {
							System.err.println("keyrng: address not specified"); //$NON-NLS-1$
							System.exit(RC_USAGE_ERROR);
						}
						String addr = argv[2];
						// The address is host or host:port, with 443 used when no port is given;
						// e.g. "h:8443" connects to port 8443.
						int port = 443;
						int sep = addr.indexOf(':');
						if (sep != -1) {
							try {
								port = Integer.parseInt(addr.substring(sep + 1));
								addr = addr.substring(0, sep);
							}
							catch (Exception x) {
								System.err.println("keyrng: wrong address format"); //$NON-NLS-1$
								System.exit(RC_USAGE_ERROR);
							}
						}
						System.out.println("Connecting to " + addr + ":" + port); //$NON-NLS-1$ //$NON-NLS-2$
						try {
							// The handshake is expected to fail, because handleCertificateChain
							// rejects the chain; the only aim is to capture the server's chain
							// into the static field.
							new SSLSocket(addr, port, new KeyRing(), false, new Object());
						}
						catch (Exception x) {
							// Ignore any error we get - a null chain will be
							// enough
						}
						if (chain == null) {
							System.err.println("keyrng: cannot establish a SSL connection to server"); //$NON-NLS-1$
							System.exit(RC_USAGE_ERROR);
						}
						System.out.println("\n" + "-------------------------- Server Certificate Chain --------------------------" + "\n"); //$NON-NLS-1$  //$NON-NLS-2$
						for (int i = 0; i < chain.length; i++) {
							System.out.println((0 != i ? "CA" : "Site") + " Certificate - Number " + i + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							fingerPrint(chain[i]);
						}
						System.out.println("------------------------------------------------------------------------------" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
						DataInputStream in = null;
						while (true) {
							System.out.print("Enter the number of the certificate to be added to " //$NON-NLS-1$
									+ argv[0] + ".class (q to quit): "); //$NON-NLS-1$
							System.out.flush();
							in = new DataInputStream(System.in);
							String line = in.readLine();
							if (line.length() == 0) {
								System.out.println("Invalid input"); //$NON-NLS-1$
								continue;
							}
							int n;
							if ((n = line.charAt(0)) == 'q')
								System.exit(RC_USAGE_ERROR);
							// Only a single digit is read, so chain entries 0 to 9 are the only
							// ones that can be chosen.
							if (0 <= (n = n - '0') && chain.length > n) {
								System.out.println("Adding the " + //$NON-NLS-1$
										(0 != n ? "CA" : "Site") + //$NON-NLS-1$ //$NON-NLS-2$
										" Certificate" + " - " + n + " " + "to " + argv[0] + ".class");//$NON-NLS-1$//$NON-NLS-2$
								// Entry 0 is the server's own certificate and goes to the site
								// ring; higher numbers are CA certificates.
								add(kr[0 != n ? 0 : 1], chain[n]);
								break;
							}
							System.out.println("Invalid input"); //$NON-NLS-1$
						}
					}
					else
						if (add)
							for (int i = 2; i < argv.length; i += 2) {
								if (argv[i].compareTo("--site") == 0 || argv[i].compareTo("--ca") == 0) {
									SSLCert cert = null;
									try {
										File f = new File(argv[i + 1]);
										// The whole file is read as one DER certificate.
										byte[] cd = new byte[(int) f.length()];
										FileInputStream fis = new FileInputStream(f);
										fis.read(cd, 0, cd.length);
										fis.close();
										cert = new SSLCert(cd);
									}
									catch (IOException e) {
										throw new IOException("keyrng: Could not read certificate `" + argv[i + 1] + "': " + e);
									}
									catch (Exception e) {
										throw new Exception("keyrng: Could not parse certificate `" + argv[i + 1] + "': " + e);
									}
									// --site goes to ring 1 and --ca to ring 0; add skips
									// certificates that are already present.
									if (null != cert)
										add(kr[(0 == argv[i].compareTo("--site")) ? 1 : 0], cert);
								}
								else
									if (argv[i].compareTo("--class") == 0) {
										try {
											// Loads the rings edited so far into cur before the
											// other class's rings are imported into it, then reads
											// all three rings back.
											for (int j = 0; 3 > j; j++)
												cur.setKeyRing(j, kr[j]);

											SSLightKeyRing skr = (SSLightKeyRing) Class.forName(argv[i + 1]).newInstance();

											String krd = skr.getKeyRingData();
											if (!cur.importKeyRings(krd, null) && !cur.importKeyRings(krd, getPasswd(argv[i + 1]))) {
												throw new Exception("Cannot import key rings");
											}
											for (int j = 0; 3 > j; j++)
												kr[j] = cur.getKeyRing(j);
										}
										catch (Exception x) {
											throw new Exception("keyrng: Cannot open " + argv[i + 1] + ":" + Util.getStackTrace(x));
										}
									}
							}
			}

			// The final rings are exported with pass, so the password command changes only the
			// export password.
			for (int j = 0; 3 > j; j++)
				cur.setKeyRing(j, kr[j]);

			// Export the keys
			byte[] buf = cur.exportKeyRings(pass);

			// Write the container
			writeContainer(argv[0], buf, buf.length);
		}
		catch (Exception e) {
			throw new Exception("keyrng: Unexpected exception: " + Util.getStackTrace(e));
		}
		// rc = OK
		return 0;
	}

	/**
	 * Keeps the certificate chain sent by the server so that it can be shown
	 * to the user and added to the key ring.
	 * 
	 * @return - always false
	 **/
	protected boolean handleCertificateChain(Object ssl, SSLCert[] certs) {
		// Returning false refuses the connection once the chain has been recorded; connect needs
		// only the chain.
		chain = certs;
		return false;
	}

	/**
	 * getPasswd
	 * 
	 * <br>
	 * Ask for the user password. Returns an empty string for automated calls
	 * and null when the input is empty or cannot be read.
	 **/

	private static String getPasswd(String cl) {

		// Automated runs never read stdin; they use an empty password.
		if (automatedCall) {
			return "";
		}

		try {
			System.out.print("Password for " + cl + ".class: "); //$NON-NLS-1$ //$NON-NLS-2$
			System.out.flush();
			DataInputStream in = new DataInputStream(System.in);
			String str = in.readLine();
			// An empty line gives null, the same as no password.
			return str.length() <= 0 ? (String) null : str;
		}
		catch (Exception x) {
			return null;
		}
	}

	// ------------------------
	// Big-endian writers used in container generation
	// ------------------------

	private static int putByte(byte[] str, int val, int off) {
		str[off++] = (byte) val;
		return off;
	}

	private static int putShort(byte[] str, int val, int off) {
		for (int shift = 8; shift >= 0; shift -= 8)
			str[off++] = (byte) (val >> shift);
		return off;
	}

	private static int putLong(byte[] str, long val, int off) {
		for (int shift = 56; shift >= 0; shift -= 8)
			str[off++] = (byte) (val >> shift);
		return off;
	}

	private static int putLong(byte[] str, long val, int num, int off) {
		// Writes only the low num bytes, most significant first; with num 8 this is the same as
		// putLong.
		for (int shift = num * 8 - 8; shift >= 0; shift -= 8)
			str[off++] = (byte) (val >> shift);
		return off;
	}

	private static int putString(byte[] str, String val, int off) {
		int l = val.length();
		// Uses the deprecated getBytes, which keeps the low byte of each char, so val must be
		// ASCII; the name check below ensures this for class names.
		val.getBytes(0, l, str, off);
		return off + l;
	}

	private static void writeContainer(String cn, byte[] key, int len) throws Exception {
		int eLen = 0;
		// The output must fit in this fixed 40 KB buffer.
		byte[] ckArray = new byte[40 * 1024];

		int curIndex = 0;
		// magic number and version
		curIndex = putLong(ckArray, -3819410108756852691L, curIndex);
		curIndex = putLong(ckArray, 7608620649218062L, curIndex);
		curIndex = putLong(ckArray, 504428477099346432L, curIndex);
		curIndex = putLong(ckArray, 288238111387942920L, curIndex);
		curIndex = putLong(ckArray, 864705422274854938L, curIndex);
		curIndex = putLong(ckArray, 5630599384017228L, curIndex);
		curIndex = putLong(ckArray, 7665538200540832110L, curIndex);
		curIndex = putLong(ckArray, 7435253269412802151L, curIndex);
		curIndex = putLong(ckArray, 4251679536773158401L, curIndex);

		// Key ring data, packed 7 bits per byte; zero groups are written as 0xc080
		int clen = 0, mnp = 0;
		int skp = curIndex;
		// Reserves two bytes for the length, which is filled in once the packed size is known.
		curIndex += 2;
		for (int input = 0; (input < len) || (clen >= 7); input++) {
			mnp = mnp << 8 | (key[input] & 0xff);
			for (clen += 8; clen >= 7;) {
				byte b = (byte) ((mnp >>> (clen -= 7)) & 0x7f);
				if (b == 0)
					curIndex = putShort(ckArray, 0xc080, curIndex);
				else
					ckArray[curIndex++] = b;
			}
		}
		if (clen > 0) {
			// Left-aligns the remaining clen bits within the final 7-bit group.
			byte b = (byte) ((mnp << (7 - clen)) & 0x7f);
			if (b == 0)
				curIndex = putShort(ckArray, 0xc080, curIndex);
			else
				ckArray[curIndex++] = b;
		}
		clen = curIndex - skp - 2;
		// The length is stored in two bytes; the limit also keeps it below the fixed buffer size.
		if (clen > 0x7fff)
			throw new Exception("Container size too big: " + clen + " >= 0x7FFF"); //$NON-NLS-1$ //$NON-NLS-2$

		// Data size count, written in front of the data
		putShort(ckArray, clen, skp);

		curIndex = putLong(ckArray, 72066649497037166L, curIndex);
		curIndex = putLong(ckArray, 7598766645297167465L, curIndex);
		curIndex = putLong(ckArray, 474215628289L, 5, curIndex);

		// The name may only hold ASCII letters, '_', and digits or '.' that are
		// neither first nor right after a '.'
		eLen = cn.length();
		cn = cn.substring(0, eLen);
		// Scans from the end; e.g. "a.b" passes, while "1a", ".a" and "a..b" fail.
		while (--eLen >= 0) {
			char c = cn.charAt(eLen);
			if ((c < 'A' || c > 'Z') && (c < 'a' || c > 'z') && c != '_'
					&& ((c < '0' || c > '9') && c != '.' || eLen <= 0 || cn.charAt(eLen - 1) == '.')) {
				throw new Exception("Illegal container name.  Name must comply with Java naming rules and may only consist of ASCII characters");
			}
		}
		// Class files store names with '/' separators; the file is written in the working
		// directory under sn plus ".class".
		cn = cn.replace('.', '/');
		String sn = (eLen = cn.lastIndexOf('/')) >= 0 ? cn.substring(eLen + 1) : cn;

		// class name
		curIndex = putShort(ckArray, cn.length(), curIndex);
		curIndex = putString(ckArray, cn, curIndex);
		ckArray[curIndex++] = 1;

		// SourceFile
		curIndex = putShort(ckArray, sn.length() + 5, curIndex);
		curIndex = putString(ckArray, sn, curIndex);
		curIndex = putString(ckArray, ".java", curIndex); //$NON-NLS-1$
		curIndex = putLong(ckArray, 72062281716098305L, curIndex);
		curIndex = putLong(ckArray, 3733320570729569L, curIndex);
		curIndex = putLong(ckArray, 7959081417901958401L, curIndex);
		curIndex = putLong(ckArray, 2891133133090932L, curIndex);
		curIndex = putLong(ckArray, 7597412536614391628L, curIndex);
		curIndex = putLong(ckArray, 7597121009072562789L, curIndex);
		curIndex = putLong(ckArray, 8238316693720727808L, curIndex);
		curIndex = putLong(ckArray, 1318545757743165292L, curIndex);
		curIndex = putLong(ckArray, 7020662322078446185L, curIndex);
		curIndex = putLong(ckArray, 7955392142255213679L, curIndex);
		curIndex = putLong(ckArray, 7161124000753674593L, curIndex);
		curIndex = putLong(ckArray, 7092155057814112851L, curIndex);
		curIndex = putLong(ckArray, 8031451281711589740L, curIndex);
		curIndex = putLong(ckArray, 25857L, 2, curIndex);

		// SSLight interface
		eLen = "com.ibm.sslight.SSLightKeyRing".length(); //$NON-NLS-1$
		curIndex = putShort(ckArray, eLen, curIndex);
		curIndex = putString(ckArray, "com.ibm.sslight.SSLightKeyRing".replace('.', '/'), curIndex); //$NON-NLS-1$

		curIndex = putLong(ckArray, 72073431284468581L, curIndex);
		curIndex = putLong(ckArray, 8742165749579407732L, curIndex);
		curIndex = putLong(ckArray, 6989868167159969377L, curIndex);
		curIndex = putLong(ckArray, 3417213344072814434L, curIndex);
		curIndex = putLong(ckArray, 7666643290552273771L, curIndex);
		curIndex = putLong(ckArray, 7311966082790016097L, curIndex);
		curIndex = putLong(ckArray, 8385984122874626052L, curIndex);
		curIndex = putLong(ckArray, 281487861678089L, curIndex);
		curIndex = putLong(ckArray, 7318435293822979L, curIndex);
		curIndex = putLong(ckArray, 281578056515585L, curIndex);
		curIndex = putLong(ckArray, 4503599629205505L, curIndex);
		curIndex = putLong(ckArray, 281474977018368L, curIndex);
		curIndex = putLong(ckArray, 481885160128708627L, curIndex);
		curIndex = putLong(ckArray, 25769869312L, curIndex);
		curIndex = putLong(ckArray, 2251804109504522L, curIndex);
		curIndex = putLong(ckArray, 281543696187421L, curIndex);
		curIndex = putLong(ckArray, 281479271677957L, curIndex);
		curIndex = putLong(ckArray, 3077928894775427072L, curIndex);
		curIndex = putLong(ckArray, 72078484758857216L, curIndex);
		curIndex = putLong(ckArray, 72057594054707200L, curIndex);
		curIndex = putLong(ckArray, 864702123588194304L, curIndex);
		curIndex = putLong(ckArray, 41781458632704L, curIndex);
		curIndex = putLong(ckArray, 6674407686150L, curIndex);
		curIndex = putLong(ckArray, -5692549928979524864L, curIndex);
		curIndex = putLong(ckArray, 15393213120512L, curIndex);
		curIndex = putLong(ckArray, 216174981170595072L, curIndex);
		curIndex = putLong(ckArray, 72058693918654464L, curIndex);
		curIndex = putLong(ckArray, 131087L, 3, curIndex);

		// file
		try {
			sn = sn + ".class"; //$NON-NLS-1$
			// Overwrites any existing file of that name.
			FileOutputStream fos = new FileOutputStream(sn);
			fos.write(ckArray, 0, curIndex);
			fos.close();
		}
		catch (Exception e) {
			throw new Exception("Cannot write container: " + sn + ": " + Util.getStackTrace(e)); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	// ------------------------
	// Certificate container manipulation
	// ------------------------

	/**
	 * Add a certificate to a key ring.
	 * 
	 * @param ring
	 *            - key ring where to add the certificate
	 * @param cert
	 *            - certificate to register
	 * @return true if the certificate was added, false if it was already
	 *         registered
	 **/
	private static boolean add(Vector ring, SSLCert cert) {

		// first make sure the cert is not already exist in the key ring
		for (int i = 0; i < ring.size(); i++) {

			// Assumes the ring holds only SSLCert entries, as the CA and site rings do; equality
			// decides whether the certificate is a duplicate.
			SSLCert certInTheRing = (SSLCert) ring.elementAt(i);

			if (certInTheRing.equals(cert)) {
				return false;
			}
		}

		ring.addElement(cert);
		return true;
	}

	/**
	 * fingerPrint
	 * 
	 * <br>
	 * Prints the key size, names, validity and finger print of a certificate.
	 * 
	 * @param cert
	 *            - a valid certificate
	 * @return - true if the certificate verifies
	 **/
	private static boolean fingerPrint(SSLCert cert) {

		boolean verified = false;
		try {
			StringBuffer str = new StringBuffer(100);
			str.append("        Key : " + cert.getKeyInfo() + " bits\n"); //$NON-NLS-1$ //$NON-NLS-2$
			
			// Name components are printed in this order, joined by ", ", and absent ones are
			// skipped; type 1 is printed as Subject and 0 as Issuer.
			int[] nameIDs = {3, 7, 11, 10, 6};
			int[] certNameTypes = {1, 0};
			
			for (int nt = 0; nt < certNameTypes.length; nt++) {
				str.append((0 != nt ? "      Issuer: " : "     Subject: ")); //$NON-NLS-1$ //$NON-NLS-2$
				boolean comma = false;
				
				for (int i = 0; i < nameIDs.length; i++) {
					String s = cert.getNameComponent(certNameTypes[nt], nameIDs[i]);
					if (s != null) {
						if (comma) {
							str.append(", "); //$NON-NLS-1$
						}
						comma = true;
						str.append(s);
					}
				}
				str.append("\n"); //$NON-NLS-1$
			}
			
			Date[] dates = cert.getValidity();
			if (dates != null) {
				str.append("  Valid from: " + dates[0] +"\n"); //$NON-NLS-1$ //$NON-NLS-2$
				str.append("    Valid to: " + dates[1] +"\n"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			str.append("Finger print: "); //$NON-NLS-1$
			byte[] i = cert.fingerprint();
			
			for (int j = 0; j < i.length; j++) {
				if (j > 0)
					str.append(':');
				byte b = i[j];

				// Masking with 0xf drops the sign extension, so byte -1 prints as "FF"; bytes are
				// separated by ':'.
				str.append("0123456789ABCDEF".charAt((b >> 4) & 0xf)); //$NON-NLS-1$
				str.append("0123456789ABCDEF".charAt(b & 0xf)); //$NON-NLS-1$
			}
			str.append("\n"); //$NON-NLS-1$

			// Returns false whenever parsing or printing throws, so a certificate that cannot be
			// read never counts as valid.
			if ((verified = (cert.verify(null) == 0) ? true : false) == false)
				str.append("    WARNING : Certificate not valid\n"); //$NON-NLS-1$

			System.out.println(str);
		}
		catch (Exception x) {
			System.out.println("ERROR: bad certificate."); //$NON-NLS-1$
		}

		return verified;
	}

	// ------------------------
	// Variable initialization
	// ------------------------
	private static boolean automatedCall = false; // set when called through keyrng()

	private static String pass = null; // The key ring password

	private static boolean changed = false;

	private static SSLCert[] chain = null; // The certificate chain sent by the server

	private static Vector[] kr = new Vector[3]; // The different key ring
												// categories
}
