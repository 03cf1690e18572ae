package com.ibm.eNetwork.pdf;

/**
 * Emits the PDF Differences array for this code page, applied on top of WinAnsiEncoding. The
 * leading 128 sets the code of the first name; every following name takes the next code, so the
 * names form one unbroken run from 128 to 255.
 */
class PDFDifferencesCp874 extends PDFDifferences
{
	public String toString()
	{
		// Order is the encoding itself: inserting, dropping or reordering any single name shifts
		// every later code by one. The hex tails on the grouped lines give the code of each name,
		// and the list must total 128 names to end at 255.
		return("[" 
			+ "128  "
			+ "/BT200001 "
			+ "/BI100400 "
			+ "/BI200400 "
			+ "/BU100400 "
			+ "/BU200400 "
			+ "/ellipsis "
			+ "/BZ100700 "
			+ "/BZ200700 "
			+ "/BZ300700 "
			+ "/BZ400700 "
			+ "/BZ500700 "
			+ "/BZ100300 "
			+ "/BZ200300 "
			+ "/BZ300300 "
			+ "/BZ400300 "
			+ "/BZ500300 "
			+ "/BY100001 "
			+ "/quoteleft "
			+ "/quoteright "
			+ "/quotedblleft "
			+ "/quotedblright "
			+ "/bullet "
			+ "/endash "
			+ "/emdash "
			+ "/BA100400 "
			+ "/BN400400 "
			+ "/BE100400 "
			+ "/BZ100400 "
			+ "/BZ200400 "
			+ "/BZ300400 "
			+ "/BZ400400 "
			+ "/BZ500400 "
			+ "/.notdef " + "/afii59681 " + "/afii59682 " + "/afii59683 "		// a0	a1	a2	a3
			+ "/afii59684 " + "/afii59685 " + "/afii59686 " + "/afii59687 "	// a4	a5	a6	a7
			+ "/afii59688 " + "/afii59689 " + "/afii59690 " + "/afii59691 "	// a8	a9	aa	ab
			+ "/afii59692 " + "/afii59693 " + "/afii59694 " + "/afii59695 "	// ac	ad	ae	af
			+ "/afii59696 " + "/afii59697 " + "/afii59698 " + "/afii59699 "	// b0	b1	b2	b3
			+ "/afii59700 " + "/afii59701 " + "/afii59702 " + "/afii59703 "	// b4	b5	b6	b7
			+ "/afii59704 " + "/afii59705 " + "/afii59706 " + "/afii59707 "	// b8	b9	ba	bb
			+ "/afii59708 " + "/afii59709 " + "/afii59710 " + "/afii59711 "	// bc	bd	be	bf
			+ "/afii59712 " + "/afii59713 " + "/afii59714 " + "/afii59715 "	// c0	c1	c2	c3
			+ "/afii59716 " + "/afii59717 " + "/afii59718 " + "/afii59719 "	// c4	c5	c6	c7
			+ "/afii59720 " + "/afii59721 " + "/afii59722 " + "/afii59723 "	// c8	c9	ca	cb
			+ "/afii59724 " + "/afii59725 " + "/afii59726 " + "/afii59727 "	// cc	cd	ce	cf
			+ "/afii59728 " + "/afii59729 " + "/afii59730 " + "/afii59731 "	// d0	d1	d2	d3
			+ "/afii59732 " + "/afii59733 " + "/afii59734 " + "/afii59735 "	// d4	d5	d6	d7
			+ "/afii59736 " + "/afii59737 " + "/afii59738 " + "/.notdef "	// d8	d9	da	db
			+ "/BU300300 "
			+ "/BU400300 "
			+ "/BQ300300 "
			+ "/afii59743 " + "/afii59744 " + "/afii59745 " + "/afii59746 "	// df	e0	e1	e2
			+ "/afii59747 " + "/afii59748 " + "/afii59749 " + "/afii59750 "	// e3	e4	e5	e6
			+ "/afii59751 " + "/afii59752 " + "/afii59753 " + "/afii59754 "	// e7	e8	e9	ea
			+ "/afii59755 " + "/afii59756 " + "/afii59757 " + "/afii59758 "	// eb	ec	ed	ee
			+ "/afii59759 "
			+ "/ND100002 "
			+ "/ND010002 "
			+ "/ND020002 "
			+ "/ND030002 "
			+ "/ND040002 "
			+ "/ND050002 "
			+ "/ND060002 "
			+ "/ND070002 "
			+ "/ND080002 "
			+ "/ND090002 "
			+ "/afii59770 " + "/afii59771 "		// fa fb
			+ "/cent " + "/logicalnot " + "/brokenbar "
			+ "/.notdef"
			+ "]");
	}
}
