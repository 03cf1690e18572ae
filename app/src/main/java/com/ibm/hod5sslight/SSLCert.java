/*
 * Represents an X.509 certificate, a bare public key, or a private key with a public key derived
 * from it, all read straight from DER bytes. The constructors walk the encoding once. They record
 * offsets of the signed body, serial, issuer, subject, signature and extensions in fields, and
 * decode the validity times and key integers. The accessors later slice those ranges out of x509.
 * validates and signerCertificate link certificates through the signer field, which chainLength
 * then follows. Signing and verification accept only RSA keys.
 */
package com.ibm.hod5sslight;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class SSLCert {

	/**
	 * Values returned by type(). A parsed certificate is PUBLIC, or PRIVATE once a private key is
	 * given. Anything built from a private key alone, or by the key-array constructor, is
	 * KEY_PAIR. A bare public key is KEY.
	 */
	public static final int PUBLIC=0,PRIVATE=0x00002,KEY_PAIR=0x00005,KEY=0x00006;
	/**
	 * Hash codes go in the low 16 bits of the algorithm argument of generateSignature and
	 * verifySignature. PLAIN sets a higher bit, which drops the prefix bytes.
	 */
	public static final int MD2=0x00002,MD5=0x00004,SHA1=0x00005,PLAIN=0x1000000;

	public static final int RSA=1,DSA=0;
	
	int type;
	byte[] x509;
	/**
	 * Offsets into x509 set by the constructor. con/conL cover the whole signed body, and sig/sigL
	 * the signature after the unused-bits byte. ser/serL cover the serial's content, iss/issL and
	 * sub/subL the whole issuer and subject elements, and extB the extensions' content. keyL is
	 * the key size in bytes.
	 */
	int sigAlg,alg,con,conL,sig,sigL,iss,issL,sub,subL,keyL,ser,serL,extB;
	BigInteger pubKey[],privKey[];
	SSLCert signer;
	/**
	 * Set once signerCertificate has tried self-validation, so a failed attempt is not repeated.
	 */
	boolean signerF;
	int chainL;
	Date notBefore,notAfter;
	String label,label2;
	SSLToken token;
	int flags;
	String password;

	static final int ckL(final byte[] x,final int offs,final int[] end) {
		return CL.ckL(x,offs,end);
	}

	static final int wTLV(final byte[] a,int beg,final int tag,final int cont,final byte b[]) {
		return CL.wTLV(a,beg,tag,cont,b);
	}
	
	/**
	 * Reads an AlgorithmIdentifier and returns RSA, DSA, a hash code or 0x1B, matching the OID by
	 * its rdOID hash. For keys it also fills pubKey and keyL. For hashes it leaves end[0] at the
	 * identifier's end. The code indexes x and the x509 field together, so callers pass this.x509.
	 */
	private int checkAlgorithm(final byte[] x,int offs,final int[] end,final boolean sig) {
		if (x[offs=ckL(x,offs,end)]!=0x06) throw new SSLRuntimeException(2);
		final int pos=end[0],a;
		switch (rdOID(x,offs,end)) {
			case -863830301: a=RSA;break;
			case -863830300: a=MD2;break;
			case -863830298: a=MD5;break;
			case -863830297:
			case 598560482: a=SHA1;break;
			case 598560465:
			case 1744466510: a=DSA;break;
			case 598560466:
			case 598560480:
			case 1744466512: a=0x1B;break;
			default: throw new SSLRuntimeException(2);
		}
		//signature algorithms must be hashes, key algorithms must be RSA or DSA
		if (!(sig^(a<=RSA))) throw new SSLRuntimeException(2);
		// For RSA, pos is the start of the BIT STRING, and +1 skips its unused-bits byte. DSA and
		// 0x1B read three integers from a parameter SEQUENCE right after the OID.
		if (a<=RSA||a==0x1B) {
			final int intL=a==RSA?(ckL(x,pos,end)+1):end[0];
			offs=ckL(x,intL,end);
			if (x509[intL]==0x30) {
				if (pubKey==null) pubKey=new BigInteger[a==RSA?2:4];
				for (int i=0;i<(a==RSA?2:3);i++) offs=CL.readInt(x509,offs,pubKey,i,end);
			}
			if (pubKey!=null) {
				if (a==DSA) CL.readInt(x509,ckL(x,offs,end)+1,pubKey,3,end);
				// A 1024-bit value gives (1024+7)>>3 = 128. validates compares this against the
				// signature length.
				keyL=(pubKey[0].bitLength()+7)>>3;
			}
		} else end[0]=pos;
		return a;
	}

	/**
	 * Adds 3 plus the encoding length for each certificate up the signer links. It stops at a
	 * self-signed entry or a null signer, so 500- and 700-byte certificates give 1206. The result
	 * is cached.
	 */
	int chainLength() {
		if (chainL==0) {
			SSLCert s=this;
			do chainL+=3+s.x509.length;
			while (s.signer!=s&&(s=s.signer)!=null);
		}
		return chainL;
	}

	/**
	 * Calls CL.md5, CL.md2 or CL.sha into a buffer of prepend + 16 or 20 bytes. A nonzero prepend
	 * becomes 18 or 15 leading bytes, copied from CL.ASN1 at 28 or 46. Any other algo throws code
	 * 1.
	 */
	byte[] hash(final byte[] x,final int offs,final int len,final int algo,int prepend) {
		int pre=28;
		if (algo!=MD5&&algo!=SHA1&&algo!=MD2) throw new SSLRuntimeException(1);
		if (prepend!=0) prepend=algo==SHA1?15:18;
		final byte[] sum=new byte[prepend+(algo==SHA1?20:16)];
		if (algo==MD5) CL.md5(null,x,offs,len,sum,prepend);
		else if (algo==MD2) CL.md2(null,x,offs,len,sum,prepend);
		else {CL.sha(null,x,offs,len,sum,prepend);pre=46;}
		if (prepend!=0) {
			for (int i=0;i<prepend;i++) sum[i]=CL.ASN1[pre+i];
			if (algo==MD2) sum[13]=0x02;
		}
		return sum;
	}

	/**
	 * Two public values mean RSA; any other count means DSA. encode then builds x509 from the
	 * public values.
	 */
	SSLCert(final BigInteger[] pub,final BigInteger[] priv,final String s) {
		pubKey=pub.clone();
		alg=(pub.length==2)?RSA:DSA;
		keyL=(pubKey[0].bitLength()+7)>>3;
		encode();
		if(priv!=null)privKey=priv.clone();label=s;type=KEY_PAIR;
	}

	public SSLCert(final byte[] x509,final String s) throws SSLRuntimeException {
		this(x509,null,s);
	}

	/**
	 * Takes a certificate or bare key, a private key, or both. Certificate parse failures surface
	 * as code 2.
	 */
	public SSLCert(byte[] x509,final byte[] priv,final String s) throws SSLRuntimeException {
		int beg,entry,end[]=new int[1];
		label=s;
		if (x509==null&&priv==null) throw new SSLRuntimeException(1);
		this.x509=x509;
		if(x509!=null){try{
			con=ckL(x509,0,end);
			beg=ckL(x509,con,end);conL=end[0]-con;
			// Only a bare key has an OID as the first element inside its outer SEQUENCE.
			if (x509[beg]==0x06) {
				//bare key: with a private key given, it is not checked against the key
				if (priv!=null) {x509=null;}
				else {
					alg=checkAlgorithm(x509,con,end,false);
					type=KEY;
					return;
				}
			}
			else {
				ckL(x509,end[0],end);//signature algorithm
				sig=ckL(x509,end[0],end)+1;sigL=end[0]-sig;
				// -0x60 is the byte 0xA0, the explicit [0] version tag.
				if (x509[beg]==-0x60) {
					ckL(x509,beg,end);//explicit version tag
					beg=end[0];
				}
				ser=ckL(x509,beg,end);serL=end[0]-ser;
				sigAlg=checkAlgorithm(x509,end[0],end,true);
				ckL(x509,iss=end[0],end);
				issL=end[0]-iss;
				notBefore=rdTime(x509,ckL(x509,end[0],end),end);
				notAfter=rdTime(x509,end[0],end);
				ckL(x509,sub=end[0],end);//Subject
				subL=end[0]-sub;
				// beg is the start of the key's identifier. end[0] now points past
				// subjectPublicKeyInfo, where the optional items follow.
				beg=ckL(x509,end[0],end);
				//optional issuerUniqueID, subjectUniqueID and extensions
				for(int i=-0x5F;i<-0x5C;i++){if((x509[end[0]]|0x20)==i){
					// OR-ing 0x20 lets tags [1] to [3] match in primitive or constructed form.
					// Only [3] is kept.
					entry=ckL(x509,end[0],end);
					if(i==-0x5D)extB=entry;
					}
				}
				alg=checkAlgorithm(x509,beg,end,false);
			}
		} catch (final Throwable t) {pubKey=null;}
		if (x509!=null&&pubKey==null) throw new SSLRuntimeException(2);
		}
		if (priv!=null) {try {privKey=CL.readPKCS8(priv,0,null);}
			catch (final RuntimeException t) {try {
				final BigInteger[] key=new BigInteger[8];
				int keys=0;
				beg=ckL(priv,0,end);
				if (priv[0]==0x30&&end[0]==priv.length&&CL.msbf(priv,beg,3)==0x020100) {
					//skip the version INTEGER 0
					for(beg+=3;beg<priv.length;)beg=CL.readInt(priv,beg,key,keys++,end);
					// The swap gives the order used below, where the public key comes from
					// elements 0 and 2, or from 0, 1, 2 and 4.
					if (keys==8||keys==5){
						entry=(keys==8)?1:3;
						final BigInteger swap=key[entry];
						key[entry]=key[entry+1];
						key[entry+1]=swap;
						privKey=new BigInteger[keys];
						System.arraycopy(key,0,privKey,0,keys);
					}
				}
			} catch (final Exception ignored) {}
			if (privKey==null) throw t;
		}
			// The private key's size must match the certificate: 5 values for DSA, 8 for RSA.
			if (x509!=null) if (alg==DSA&&privKey.length!=5||alg==RSA&&privKey.length!=8) throw new SSLRuntimeException(2);
			alg=(privKey.length==5)?DSA:RSA;
			type=PRIVATE;
			// pubKey is null only when x509 gave no key, so it is derived here and the object
			// becomes KEY_PAIR.
			if (pubKey==null) {
				if (privKey.length==5) {
					pubKey=new BigInteger[4];
					pubKey[0]=privKey[0];pubKey[1]=privKey[1];
					pubKey[2]=privKey[2];pubKey[3]=privKey[4];
				}
				else {
					pubKey=new BigInteger[2];
					pubKey[0]=privKey[0];pubKey[1]=privKey[2];
				}
				type=KEY_PAIR;
				if (this.x509==null) encode();
			}
		}
	}

	public final String label() {return label;}
	public final int type(){return type;}
	public SSLToken token() {return token;}
	/**
	 * Compares the full encodings byte for byte; both need x509.
	 */
	public boolean equals(final SSLCert cert) {
		return this==cert||cert!=null&&x509.length==cert.x509.length&&
			CL.cmp(x509,0,cert.x509,0,x509.length);
	}

	//this certificate will sign the other certificate
	public boolean validates(final SSLCert cert,final boolean error) throws SSLRuntimeException {
		if(type>PRIVATE||cert.type>PRIVATE)throw new SSLRuntimeException(1);
		SSLCert s=cert,p=cert;
		int v;
		check:{
			// Walks cert's signer chain. If this certificate is already in it, that link is
			// repointed at this object and only revocation is checked. Otherwise the last entry
			// reached is checked directly, unless it is self-signed and error is false.
			if(cert!=this)while(true){
				if(equals(s)){
					p.signer=p!=s?this:signer;
					if(!p.isRevoked())return true;
					v=25;break check;
				}
				if(s.signer==null)break;
				if(s.signer==s){if(!error)return false;break;}
				p=s;s=s.signerCertificate();
			}
			// Codes: 10 means the issuer bytes differ from this subject. 11 means the key is not
			// RSA, or the hash is not MD2/MD5/SHA1, or the signature is not keyL bytes. 14 means
			// verification failed, and 25 means revoked.
			if(s.issL!=subL||!CL.cmp(s.x509,s.iss,x509,sub,s.issL))
				v=10;
			else{
				int a=0;if(alg==RSA&&s.sigAlg<=5&&s.sigL==keyL){
					a=s.sigAlg;
					if(a!=4&&a!=5&&a!=2)a=0;
				}
				if(a==0)v=11;
				else if(!verifySignature(s.x509,s.con,s.conL,a,s.x509,s.sig,s.sigL))v=14;
				else{
					// This link is what signerCertificate and chainLength later follow.
					s.signer=this;
					if(!s.isRevoked())return true;
					v=25;
				}
			}
		}
		if(!error)return false;
		throw new SSLRuntimeException(v);
	}

	//check own validity
	public boolean valid(final boolean error) throws SSLRuntimeException {
		// The validity range is inclusive at both ends: code 13 after notAfter, 12 before
		// notBefore.
		if(notBefore==null)throw new SSLRuntimeException(1);
		final long now=System.currentTimeMillis();
		final int v;

		if(now>notAfter.getTime())v=13;
		else{if(now>=notBefore.getTime())return true;
		else v=12;}
		if(!error)return false;
		throw new SSLRuntimeException(v);
	}

	public int keyAlgorithm() {return alg;}
	public int keyLength() {return pubKey[0].bitLength();}
	public BigInteger[] publicKey() {return pubKey.clone();}
	public SSLName subjectName() {return subL!=0?new SSLName(x509,sub,subL):null;}
	public SSLName issuerName() {return issL!=0?new SSLName(x509,iss,issL):null;}
	/** The v3 extensions of the certificate; an empty array when it has none. */
	public Extension[] extensions() {
		if (extB==0||x509==null) return new Extension[0];
		try {return Extension.parse(x509,extB);}
		catch (final SSLRuntimeException e) {return new Extension[0];}
	}

	public Date[] validity() throws SSLRuntimeException{
		if(notBefore==null)return null;
		final Date d[]=new Date[2];
		d[0]=new Date(notBefore.getTime());
		d[1]=new Date(notAfter.getTime());
		return d;
	}

	public byte[] serialNumber(){
		if(serL==0)return null;
		final byte[] s=new byte[serL];
		System.arraycopy(x509,ser,s,0,serL);
		return s;
	}

	public byte[] fingerprint(final int h){
		return hash(x509,0,x509.length,h,0);
	}

	public SSLCert signerCertificate() {
		// Validating against itself sets signer to this only when the certificate is self-issued
		// and its signature checks.
		if(type<=PRIVATE&&!signerF&&signer==null){signerF=true;
			validates(this,false);
		}
	return signer;
	}

	public byte[] encode() {
		// Key-only objects build their encoding on the first call.
		if (x509==null) x509=CL.encodeKey(pubKey);
		return x509.clone();
	}

	public byte[] encodePublicKey() {return CL.encodeKey(pubKey);}

	public byte[] encodePrivateKey() throws SSLRuntimeException {
		if (privKey==null) throw new SSLRuntimeException(1);
		return CL.encodeKey(privKey);
	}

	public String toString() {
		final StringBuffer s=new StringBuffer(512);
		s.append(super.toString());
		if(label!=null)
			s.append("\n  label:      "+label);
		if(type==KEY)s.append("\n  type: KEY\n");
		else if(type==KEY_PAIR)s.append("\n  type: KEY PAIR\n");
		else{
			final SSLName dn=subjectName();
			s.append("\n  subject:    "+dn);
			final SSLName i=issuerName();
			s.append("\n  issuer:     "+(i.equals(dn)?"(self-signed)":i.toString()));
			s.append("\n  serial:     "+hexstr(x509,ser,serL));
			s.append("\n  valid from: "+notBefore);
			s.append("\n  valid to:   "+notAfter);
			s.append("\n  key:        "+keyLength()+"-bit "+(alg==RSA?"RSA":"DSA"));
			s.append("\n  MD5-hash:   "+hexstr(fingerprint(MD5),0, 16));
			if(token!=null)s.append("\n  token:      "+(token instanceof SSLPKCS12Token?"PKCS#12":token.getClass().getName()));
			s.append("\n");
		}
		return s.toString();
	}

	/**
	 * For example, {0x0A, 0xFF} gives 0A:FF.
	 */
	static String hexstr(final byte[] b,final int start,final int len) {
		final StringBuffer s=new StringBuffer();
		for(int i=0;i<len;i++){
			if(i>0)s.append(":");
			s.append("0123456789ABCDEF".charAt((b[start+i]&0xF0)>>>4));
			s.append("0123456789ABCDEF".charAt((b[start+i]&0xF)));
		}
		return s.toString();
	}
	
	boolean decryptionCapability() {
		return alg==RSA&&(type==PRIVATE||type==KEY_PAIR);
	}

	byte[] decrypt(final byte[] m,final int offs,final int l) {
		if(privKey==null||alg==DSA)throw new SSLRuntimeException(1);
		return CL.rsa(false,2,privKey,m,offs,l);
	}

	byte[] encrypt(final byte[] m,final int offs,final int l) {
		if(alg==DSA)throw new SSLRuntimeException(1);
		return CL.rsa(true,2,pubKey,m,offs,l);
	}

	/**
	 * The low 16 bits of a pick the hash, and 0 uses m as given. With MD5 the input becomes 18+16
	 * = 34 bytes, but with PLAIN|MD5 only 16. DSA throws code 11.
	 */
	public byte[] generateSignature(final byte[] m,final int offs,final int l,final int a) {
		if (privKey==null) throw new SSLRuntimeException(1);
		byte[] in=m;
		int len=l,is=offs,a1=a&0xFFFF;
		if(a1!=0){
			in=hash(in,is,len,alg==DSA?SHA1:a1,alg!=DSA&&(a>>>16)==0?1:0);
			len=in.length;is=0;
		}
		if(alg==DSA) throw new SSLRuntimeException(11);
		return CL.rsa(true,1,privKey,in,is,len);
	}

	/**
	 * Compares the value CL.rsa returns for the signature with the prepared input. Any exception
	 * or length mismatch gives false, and DSA always gives false.
	 */
	public boolean verifySignature(final byte[] m,final int offs,final int l,final int a,final byte[] s,final int soffs,final int sl) {
		byte[] in=m;
		int len=l,is=offs;
		boolean b=false;
		final int a1=a&0xFFFF;
		if(a1!=0){
			in=hash(in,is,len,alg==DSA?SHA1:a1,alg!=DSA&&(a>>>16)==0?1:0);
			len=in.length;is=0;
		}
		try {
			if(alg==DSA)b=false;
			else{
				byte[] r=CL.rsa(false,1,pubKey,s,soffs,sl);
				b=r!=null&&r.length==len&&CL.cmp(in,is,r,0,len);
			}
		} catch (final Exception e) {b=false;}
		return b;
	}

	public Date revokedSince(){return null;}
	public synchronized boolean isRevoked(){return false;}

	/**
	 * Returns a new String when s is null; otherwise it appends to s and returns null. Non-string
	 * tags become hex. maxL 1 writes non-string values as '#' plus hex of the whole element. It
	 * also escapes special and control characters as a backslash and two hex digits, so ',' gives
	 * \2C, and escapes '#' only when it comes first.
	 */
	static String rdStr(final int maxL,final StringBuffer s,final byte[] x,final int start,final int[] end) {
		final int tag=x[start];
		int beg=ckL(x,start,end),c;
		final StringBuffer b=(s==null)?(new StringBuffer(end[0]-beg)):s;
		if(tag!=0x0C&&tag!=0x13&&tag!=0x14&&tag!=0x15&&tag!=0x16&&tag!=0x1A&&tag!=0x1B&&tag!=0x1E){
			int shift=0x04;
			if(maxL==1){b.append('#');beg=start;}
			while(beg<end[0]){
				b.append("0123456789ABCDEF".charAt((x[beg]>>shift)&0xF));
				if((shift^=0x04)==0x04)beg++;
			}
		}
		else{String special=";+,\"#";
		while(beg<end[0]){
			if(tag==0x0C){
				c=x[beg]&0xFF;
				if(c>=0xE0){
					c=((c&0xF)<<12)|((x[beg+1]&0x3F)<<6)|(x[beg+2]&0x3F);
					beg+=3;
				}
				else if(c>=0xC0&&c<=0xF0) {
					c=((c&0x1F)<<6)|(x[beg+1]&0x3F);
					beg+=2;
				}
				else beg++;
			}
			else if(tag==0x1E){c=CL.msbf(x,beg,2);beg+=2;}
			else {c=x[beg];beg++;}
			if(maxL==1&&(special.indexOf(c)>=0||(c>=0&&c<0x20))){
				b.append('\\');
				b.append("0123456789ABCDEF".charAt((c>>>4)));
				b.append("0123456789ABCDEF".charAt((c&0xF)));
			}
			else b.append((char)c);
			special=";+,\"";
		}}
		return(s==null)?b.toString():null;
	}

	/**
	 * Each content byte updates oid = (oid>>>16) + oid*61 + byte. end[0] ends at the element's
	 * end.
	 */
	static int rdOID(final byte[] x,final int start,final int[] end) {
		int oid=0,offs=ckL(x,start,end);
		while(offs<end[0])oid=(oid>>>0x10)+oid*61+(x[offs++]&0xFF);
		return oid;
	}

	static Date rdTime(final byte[] x,int beg,final int[] end) {
		final int[] d=new int[9];
		int i=0,j,a=0;
		final int tag=x[beg];
		if(tag!=0x17&&tag!=0x18)throw new SSLRuntimeException(2);
		beg=ckL(x,beg,end);
		// The UTCTime year is read onto the preset 19: "99" gives 1999, and "05" gives 1905, which
		// later becomes 2005.
		if(tag==0x17){d[0]=19;j=2;}
		else j=4;
// 0:Year 1:Month 2:Day 3:Hour 4:Min 5:Sec 6:ms 7:tz.hour 8:tz.min
		do{
			final int c=x[beg];
			if(tag==0x17&&(i==6||(i==5&&((c<'0')||(c>'9')))))i=7;
			if(tag==0x18&&i==6){
				if(c!=46&&c!=44)i++;
				else{j=3;beg++;}
			}
			if(i==7){
				// '+' sets a to -1, so (d^a)-a negates the zone fields, and +0130 adds -1 h and
				// -30 min. Any character other than + or - ends parsing with zero offset.
				if(c=='+')a=0xFFFFFFFF;
				else if(c!='-')break;
				beg++;
			}
			for(;(x[beg]>='0')&&(x[beg]<='9');){
				d[i]=(d[i]*10)+(x[beg++]&0xF);
				if(--j<=0)break;
			}
			// Fractions are scaled by the digits left unread, so ".5" leaves j at 2 and gives 500
			// ms.
			for(int k=i==6?j:0;k>0;k--)d[i]*=10;
			d[i]=(d[i]^a)-a;i++;j=2;
		}while(i<9);
		if(tag==0x17&&d[0]<1950)d[0]+=100;//2000

		TimeZone tz=TimeZone.getTimeZone("UTC");
		if(tz==null)tz=new SimpleTimeZone(0,"UTC");
		final Calendar c=new GregorianCalendar(tz);
		c.set(d[0],d[1]-1,d[2],d[3]+d[7],d[4]+d[8],d[5]);
		c.set(Calendar.MILLISECOND,d[6]);
		return c.getTime();
	}

	//start of extnValue of the extension with the given OID hash, or 0; end[1] gets the critical flag
	static int findExt(final byte[] x,final int start,final int oid,final int[] end) {
		// start must be a SEQUENCE whose entries begin with an OID, and end needs two slots.
		int beg=ckL(x,start,end),offs;
		final int stop=end[0];
		do{
			if(beg>=stop)return 0;
			offs=ckL(x,beg,end);
			beg=end[0];
		}while(rdOID(x,offs,end)!=oid);
		if(x[end[0]]==0x01)end[1]=x[ckL(x,end[0],end)];//critical
		else end[1]=0;
		return ckL(x,end[0],end);
	}

}
