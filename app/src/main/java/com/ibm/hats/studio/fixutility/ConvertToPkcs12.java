/*
 * Reads a key ring from a stream, opens it with the password as an SSLightToken, and writes the
 * token's encoding to the target file. The input is either raw key-ring bytes or a compiled class,
 * loaded through the KeyRingLoader, whose instance holds the data packed as 7-bit characters. Each
 * failure writes a message through MaintenanceInstaller.messageHandler and returns false.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.eNetwork.security.ssl.HODSSLRuntimeException;
import com.ibm.eNetwork.security.ssl.SSLightToken;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.sslight.SSLightKeyRing;

import java.io.FileOutputStream;
import java.io.InputStream;

import org.eclipse.core.resources.IProject;

public class ConvertToPkcs12 {
	
	KeyRingLoader keyRingLoader = null;
	IProject theProject;
	public ConvertToPkcs12(ClassLoader classLoader)
	{
		keyRingLoader = new KeyRingLoader(classLoader);
	}
		
	/**
	 * Returns true only after the file is written, and false at once for any null argument.
	 */
	public boolean convert(InputStream is, String targetName, String password) {
		if(is == null)return false;
		if(targetName == null)return false;
		if(password == null)return false;
		SSLightToken p12 = new SSLightToken();
		Class clazz = null;
		byte[] data = null;
		try {
			// The buffer is sized by available(), and reading stops when it is full or the stream
			// ends.
			byte[] d = new byte[is.available()];
			int n, i = 0;
			while ((n = is.read(d, i, d.length - i)) > 0 && i < d.length) {
				i += n;
			}

			data = d;

			if (data.length > 4) {
				// Packs the first four bytes big-endian, so bytes CA FE BA BE give 0xcafebabe.
				int magic = 0;
				for (i = 0; i < 4; i++) {
					magic = (magic << 8) + (data[i] & 0xff);
				}

				// Java class file signature
				if (magic == 0xcafebabe) {
					try
					{
						// A load failure leaves clazz null, so the raw bytes are opened instead.
						clazz = keyRingLoader.loadKeyRingClass(d);
					}
					catch(Throwable t)
					{
						t.printStackTrace();
					}
					
				}
			}

			if (clazz != null) {
				try {
					// Unpack the key ring data stored as 7 bits per character
					String repository = ((SSLightKeyRing) clazz.newInstance()).getKeyRingData();
					byte[] d1 = new byte[(repository.length() * 7 / 8)];
					int n1, i1, j;
					n1 = i1 = j = i = 0;

					do {
						// Each character adds 7 bits, and once 8 are pending the top byte is
						// emitted, so 8 characters give 56 bits, or 7 bytes.
						i = (i << 7) + repository.charAt(j++);
						n1 += 7;
						if (n1 >= 8) {
							n1 -= 8;
							d1[i1++] = (byte) (i >>> n1);
						}
					} while (i1 < d1.length);

					data = d1;
				} catch (Exception e1) {
					// data still holds the raw bytes here, so it falls back to them.
					clazz = null;
					if (data == null) {
						throw e1;
					}
				}
			}
		} catch (Exception e) {
			MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("errorLoadKeyRing"));
			return false;
		}
		try{
			p12.openSSLight(data, password);
		}catch (Exception e)
		{
			// Reason 0x3 is reported as a wrong password, and any other failure as an invalid
			// class.
			if (e instanceof HODSSLRuntimeException && ((HODSSLRuntimeException) e).reason == 0x3)
			{
				MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("errorWrongPassword"));
				return false;
			}
			else
			{
				e.printStackTrace();
				p12 = null;
			}
		}
		if (p12 == null) {
			MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("errorInvalidClass"));
			return false;
		}
		FileOutputStream out = null;
		try{
			out = new FileOutputStream(targetName);
			out.write(p12.encode(password));
		}catch (Exception e) {
			MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("errorWriteKeyRingFile", targetName));
			return false;
		}finally{
			try{
				out.close();
			}catch(Exception ex2){
				
			}
		} 
		MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("keyRingWritten", targetName));
		return true;
	}
}
