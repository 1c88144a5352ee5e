package com.eltaria.sms.battery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;
import android.text.TextUtils;

/**
 * Contact lookups for incoming calls and messages.
 */
public class PhoneUtils {

	/**
	 * The display name of the contact with this number, or null when none has it.
	 */
	public static String getDisplayNameForNumber(Context context, String number) {
		if (TextUtils.isEmpty(number)) {
			return null;
		}
		// Uri.encode keeps characters such as + or # from breaking the lookup path.
		Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { PhoneLookup.DISPLAY_NAME }, null, null, null);
		// query can return null, for example when no contacts provider answers.
		if (cursor == null) {
			return null;
		}
		try {
			// When several contacts share the number, only the first row's name is used.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
