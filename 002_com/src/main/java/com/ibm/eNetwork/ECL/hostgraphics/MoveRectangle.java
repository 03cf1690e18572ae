package com.ibm.eNetwork.ECL.hostgraphics;

public class MoveRectangle {
}
