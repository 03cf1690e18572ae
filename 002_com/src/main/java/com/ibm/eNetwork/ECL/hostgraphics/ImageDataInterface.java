package com.ibm.eNetwork.ECL.hostgraphics;

public interface ImageDataInterface {
}
