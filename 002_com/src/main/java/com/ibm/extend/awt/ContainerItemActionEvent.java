package com.ibm.extend.awt;

//H2SKEL
public class ContainerItemActionEvent extends java.util.EventObject {
}
