package com.ibm.hats.studio.composites;

// H15-SKELETON
public class HActionListComposite {
}
