/*
 * App-wide constants: service addresses, topic name strings, date and time patterns with two
 * shared formatters built from them, intent extra keys and request codes. Sender and receiver of
 * an intent must use the same ActivityBundleKey entry; WebViewActivity reads HEK_URL and Welcome
 * reads IsFromSplash.
 */
package de.evvenix.apps.hek.common;

import java.text.SimpleDateFormat;

// This part consists of all default declarations used in the Application
public class Constants {
	
	//Declaration of "HEK_URL".
	public static final String HEK_URL = "http://www.insurer.example";
	//Declaration of "HEK_24_URL".
	public static final String HEK_24_URL = "https://portal.insurer24.example/";
	// Declaration of "CALL_BACK_SERVICE_URL".
	public static final String CALL_BACK_SERVICE_URL = "https://secure.insurer.example/Formulare/callback.php";
	//Declaration of "EMAIL_SERVICE_URL".
	public static final String EMAIL_SERVICE_URL = "https://secure.insurer.example/Formulare/forml_email.php";

	/**
	 * Declared long so it compares directly with the values of NameID.getID().
	 */
	public static final long INVALID_ID = -1;

	// Declaration of Prefs_Name.
	public static final String PREFS_NAME = "FIRST_START";
	public static final String HOME = "home";
	public static final String VORSORGE = "Vorsorge";
	public static final String VIP_PROGRAM = "Das VIP-Baby Programm";
	public static final String MONITOR = "Entwicklungsmonitor";
	public static final String IMPFUNG = "Impfung";
	public static final String BABY_CARE = "BabyCare";
	public static final String OFFER = "Leistungen";
	public static final String MedicalPrevention = "MedicalPrevention";
	public static final String VORSORGE_UNTERSUCHUNGEN = "Vorsorgeuntersuchungen";
	public static final String VaccinationSchedule = "VaccinationSchedule";

	/**
	 * SimpleDateFormat patterns: dd is the day, MM the month, yyyy the four-digit year, HH the
	 * 0-23 hour, mm the minutes and ss the seconds.
	 */
	public static final String DATE_DISPLAY_FORMAT = "dd.MM.yyyy";
	public static final String DATETIME_DISPLAY_FORMAT = "dd/MM/yyyy HH:mm:ss";

	/**
	 * SQL_DATE_FORMAT puts the year first, so its text sorts in time order;
	 * DISPLAY_DATETIME_FORMAT and DATETIME_FORMAT hold the same pattern.
	 */
	public static final String SQL_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	public static final String DISPLAY_DATETIME_FORMAT = "dd.MM.yyyy HH:mm:ss";

	/**
	 * Unlike the other patterns, this one separates the time with dots and has no seconds.
	 */
	public static final String NEWS_DATETIME_FORMAT = "dd.MM.yyyy.HH.mm";
	public static final String DATETIME_FORMAT = "dd.MM.yyyy HH:mm:ss";

	/**
	 * One shared formatter, built once at class load from the pattern above, using the default
	 * locale and time zone.
	 */
	public static final SimpleDateFormat DATE_DISPLAY_FORMATTER = new SimpleDateFormat(
			Constants.DATE_DISPLAY_FORMAT);

	public static final SimpleDateFormat SQL_DATE_FORMATTER = new SimpleDateFormat(
			Constants.SQL_DATE_FORMAT);

	/**
	 * The keys used in activity bundle for intent
	 */
	public interface ActivityBundleKey {
		
		String NO_SEARCH = "no_search";
		String NO_ALPHABET_INDEXER = "no_alphabet";
		/**
		 * This is only the name of an extra, and the address travels as its value; the outer
		 * HEK_URL constant, by contrast, holds an address.
		 */
		String HEK_URL = "hek_url";
		String LATITUDE = "latitude";
		String LONGITUDE = "longitude";
		String MONITOR_STATUS = "monitor_status";
		String GROUP_TYPE = "group_type";
		String NO_BANNER = "no_banner";
		String NO_DETAIL_VIEW = "no_detail_view";
		String TITLE = "title";
		String GROUP_ID = "group_id";
		String GROUP_NAME = "group_name";
		String RISK = "risk";
		String IS_AGREED = "is_agreed";
		String IsFromHome = "isFromHome";
		String IsFromSplash = "isFromSplash";
		String DUE_DATE = "due_date";
		String INSTALL_DATE = "install_date";
		String REMINDER_ID = "reminder_id";
		String RATED = "rated";
		String OLD_DUE_DATE = "old_due_date";
		String RATING_QUESTION_DATE = "r_q_date";
		String KnowledgeID = "kID";
		String OfficeID = "oID"; 
		
	}

	/**
	 * Request codes for startActivityForResult; the values 200 and 300 differ so that a returned
	 * result can be told apart.
	 */
	public interface REQUEST_CODE {
		int APPOINTMENT = 200;
		int AGREE_APPOINTMENT = 300;
	}
}
