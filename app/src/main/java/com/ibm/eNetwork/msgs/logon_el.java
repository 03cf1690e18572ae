/*
 * Supplies the Greek logon-screen messages (field labels, button captions, descriptions and error
 * texts) as a ListResourceBundle. Key/value strings are written as one flat alternating list, and
 * a static initializer regroups them into the two-column table that getContents hands to the
 * bundle machinery. Some values hold %1 markers where a runtime value is meant to appear.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class logon_el extends ListResourceBundle
{
	/**
	 * Elements alternate key then value, so the array must have even length and every key must sit
	 * at an even index; inserting a lone string shifts every later pair so keys and values swap
	 * roles.
	 */
	static private final Object keyValuePairs[] =
	{

		"KEY_CHANGE_PASSWORD",
		"Αλλαγή κωδικού πρόσβασης",

		"KEY_PASSWORD_NOT_CONFIRMED",
		"Ο κωδικός πρόσβασης δεν επικυρώθηκε, προσπαθήστε ξανά.",

		"KEY_ACCESS_DENIED",
		"Απερρίφθη η αίτηση πρόσβασης.",

		"KEY_LOGON_PANEL_DESC",
		"Παράθυρο σύνδεσης του Host On-Demand",

		"KEY_GUEST",
		"Επισκέπτης",

		"KEY_SYSTEM_PROBLEM",
		"Πρόβλημα συστήματος. Επικοινωνήστε με το διαχειριστή. Σφάλμα = %1",

		"KEY_CONFIRM_PASSWORD",
		"Επικύρωση κωδικού πρόσβασης",

		"KEY_USERID",
		"Ταυτότητα χρήστη",

		"KEY_PASSWORD_CHANGED_SUCCESSFULLY",
		"Η αλλαγή του κωδικού πρόσβασης ολοκληρώθηκε με επιτυχία.",

		"KEY_LOGON_IN_PROGRESS",
		"Σύνδεση σε εξέλιξη . . .",

		"KEY_UNKNOWN_USER",
		"Άγνωστος χρήστης. Προσπαθήστε ξανά.",

		"KEY_PW_DESC",
		"Κωδικός πρόσβασης για τη σύνδεση στο Host On-Demand",

		"KEY_PASSWORD_CHANGE_NOT_ALLOWED",
		"Δεν επιτρέπεται η αλλαγή του κωδικού πρόσβασης για το χρήστη %1.",

		"KEY_PMP_SERVER_READ_FAILED",
		"Δεν διαθέτετε την απαραίτητη εξουσιοδότηση για την εκτέλεση αυτής της μικροεφαρμογής. Επικοινωνήστε με το διαχειριστή.",

		"KEY_LOGON_DESC",
		"Χρησιμοποιήστε αυτή την επιλογή για να συνδεθείτε στο Host On-Demand",

		"KEY_OK_DESC",
		"Χρησιμοποιήστε αυτή την επιλογή αν συμπληρώσατε τις ζητούμενες πληροφορίες",

		"KEY_LOGON",
		"Σύνδεση χρήστη",

		"KEY_HELP",
		"Βοήθεια",

		"KEY_NEW_PASSWORD",
		"Νέος κωδικός πρόσβασης",

		"KEY_HELP_DESC",
		"Χρησιμοποιήστε αυτή την επιλογή αν θέλετε να εμφανιστούν βοηθητικές πληροφορίες",

		"KEY_OK",
		"OK",

		"KEY_CH_PW_DESC",
		"Χρησιμοποιήστε αυτή την επιλογή αν θέλετε να αλλάξετε τον κωδικό πρόσβασης",

		"KEY_PASSWORD_CHANGED_FAILED",
		"Απέτυχε η αλλαγή του κωδικού πρόσβασης. Κωδικός σφάλματος = %1",

		"KEY_CANCEL",
		"Ακύρωση",

		"KEY_PASSWORD_INCORRECT",
		"Λανθασμένος κωδικός πρόσβασης. Προσπαθήστε ξανά.",

		"KEY_USERID_DESC",
		"Ταυτότητα χρήστη για τη σύνδεση στο Host On-Demand",

		"KEY_GUEST_DESC",
		"Χρησιμοποιήστε αυτή την επιλογή αν θέλετε να συνδεθείτε ως επισκέπτης (guest)",

		"KEY_PASSWORD",
		"Κωδικός πρόσβασης",

		"LOG0002",
		"Το σύστημα πελάτη Host On-Demand χρησιμοποιεί τη διεύθυνση URL μιας μικροεφαρμογής εξυπηρετητή ρυθμίσεων (configuration servlet): \"%1\" και δεν επικοινωνεί με τη Διαχείριση υπηρεσιών του Host On-Demand για έναν από τους ακόλουθους λόγους: \n1. Η μικροεφαρμογή εξυπηρετητή ρυθμίσεων δεν έχει εγκατασταθεί, είναι απενεργοποιημένη ή δεν έχει ρυθμιστεί με το σωστό όνομα υπολογιστή (hostname) και αριθμό θύρας της Διαχείρισης υπηρεσιών. \n2. Η παράμετρος ConfigServerURL του συστήματος πελάτη δεν παραπέμπει στη μικροεφαρμογή εξυπηρετητή ρυθμίσεων ή δεν έχει την πρόεκταση \"/hod\" στο τέλος της διεύθυνσης URL. \n3. Δεν πραγματοποιήθηκε σύνδεση εξαιτίας κάποιου προβλήματος του δικτύου. \n4. Δεν έχει γίνει έναρξη της Διαχείρισης υπηρεσιών ή η Διαχείριση υπηρεσιών είναι απενεργοποιημένη. \nΕπικοινωνήστε με το διαχειριστή του συστήματος.",

		"LOG0001",
		"Το σύστημα πελάτη Host On-Demand δεν επικοινωνεί με τη Διαχείριση υπηρεσιών του Host On-Demand για έναν από τους ακόλουθους λόγους: \n1. Η Διαχείριση υπηρεσιών βρίσκεται από την άλλη πλευρά του τείχους ασφαλείας (firewall), το οποίο δεν επιτρέπει τη σύνδεση. \n2. Οι ρυθμίσεις ενδιάμεσου εξυπηρετητή (proxy settings) του προγράμματος πλοήγησης εμποδίζουν την επικοινωνία.\n3. Δεν πραγματοποιήθηκε σύνδεση εξαιτίας κάποιου προβλήματος του δικτύου. \n4. Δεν έχει γίνει έναρξη της Διαχείρισης υπηρεσιών ή η Διαχείριση υπηρεσιών είναι απενεργοποιημένη. \nΕπικοινωνήστε με το διαχειριστή του συστήματος."

	};

	/**
	 * Built once when the class loads and shared by every instance of the bundle.
	 */
	static private Object[][] contents;

	static
	{
		// Integer division yields one row per key/value pair: the 30 pairs here give 60 elements
		// and 30 rows, and an odd trailing element would be silently dropped.
		contents = new Object[keyValuePairs.length / 2][];
		for (int i = 0; i < contents.length; i++)
		{
			contents[i] = new Object[2];
			// Row i takes elements 2i and 2i+1, so row 1 gets KEY_PASSWORD_NOT_CONFIRMED and its
			// message from elements 2 and 3.
			contents[i][0] = keyValuePairs[2 * i];
			contents[i][1] = keyValuePairs[2 * i + 1];
		}
	}

	/**
	 * Called by ListResourceBundle to build its key lookup; because it returns the shared table,
	 * every call and every instance see the same rows, and if a key appeared twice the later row
	 * would overwrite the earlier one.
	 */
	public Object[][]
		getContents()
	{
		return contents;
	}
}
