package com.ibm.eNetwork.ECL;

public interface HftpConstants {
}
