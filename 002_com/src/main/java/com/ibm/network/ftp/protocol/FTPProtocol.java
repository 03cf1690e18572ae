package com.ibm.network.ftp.protocol;

//H2SKEL
public class FTPProtocol {
}
