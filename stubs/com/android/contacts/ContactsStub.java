// Stand-in for the phone's contacts provider (authority com.android.contacts), which Robolectric
// lacks: it keeps the contacts inserted into it and answers PhoneLookup filter queries.
package com.android.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsStub extends ContentProvider {

	private final List<ContentValues> contacts = new ArrayList<>();

	@Override
	public boolean onCreate() {
		return true;
	}

	/** Keeps one contact, given as PhoneLookup.DISPLAY_NAME and PhoneLookup.NUMBER. */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Any uri is accepted and returned unchanged, unlike the real provider, which returns the
		// new row's uri.
		contacts.add(values);
		return uri;
	}

	/** The contacts whose number matches the number at the end of a PhoneLookup filter uri. */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		for (ContentValues contact : contacts) {
			if (PhoneNumberUtils.compare(uri.getLastPathSegment(), contact.getAsString(PhoneLookup.NUMBER))) {
				MatrixCursor.RowBuilder row = cursor.newRow();
				for (String column : projection) {
					row.add(contact.get(column));
				}
			}
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}
}
