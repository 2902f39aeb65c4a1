/*
 * Searches device contacts by name and opens a contact in the system editor. findByContactName
 * queries the contacts filter URI; for each row it calls getPhoneNumbersForContact and
 * getOtherDataForContact, keeping only named contacts that have a phone number. Each kept contact
 * becomes a Contact2 holding its first number and the other data rows. Those rows are serialised
 * as a JSON array string of objects keyed "contact.id", "contact.title", "contact.account.name",
 * "contact.account.type" and "contact.mime".
 */
package rk.android.app.pixelsearch.utils.search;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rk.android.app.pixelsearch.constants.Constants;
import rk.android.app.pixelsearch.database.contact.Contact2;

public class ContactsUtils {
    /**
     * contactId must be a decimal row id, or Long.parseLong throws NumberFormatException. The
     * extra asks the editor to finish once the contact is saved.
     */
    public static void launchContactEdit(Context context, String contactId) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        Uri contactUri = ContentUris.withAppendedId(
                ContactsContract.Contacts.CONTENT_URI,
                Long.parseLong(contactId));

        intent.setData(contactUri);
        intent.putExtra("finishActivityOnSaveCompleted", true);
        context.startActivity(intent);
    }

    public static List<Contact2> findByContactName(ContentResolver resolver, String searchQuery, int limit) {
        // Keyed by contact id, the LinkedHashMap preserves the cursor's sort order and holds one
        // entry per id.
        Map<String, Contact2> resultMap = new LinkedHashMap<>();
        // The query is URI-encoded into the filter path, so spaces or slashes in it stay part of
        // the search text.
        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI,
                Uri.encode(searchQuery));

        String[] projection = {
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.PHOTO_URI,
                ContactsContract.Contacts.SORT_KEY_PRIMARY
        };

        // Starred contacts come first, then contacts ordered by their primary sort key.
        String sortOrder = ContactsContract.Contacts.STARRED + " DESC, " +
                ContactsContract.Contacts.SORT_KEY_PRIMARY + " ASC";

        // try-with-resources closes the cursor on every path, including the early return.
        try (Cursor cursor = resolver.query(uri, projection, null, null, sortOrder)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return new ArrayList<>();
            }
            do {
                // The limit is checked before each row, so a limit of zero or less returns an
                // empty list; skipped rows do not count toward it.
                if (resultMap.size() >= limit) break;
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String photoUri = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI));
                if (TextUtils.isEmpty(name)) continue;
                // Each named row costs at least one more provider query for phones, and each row
                // that has a number costs another for the other data.
                List<String> phoneNumbers = getPhoneNumbersForContact(resolver, contactId);
                if (phoneNumbers.isEmpty()) continue;
                // The phone query passes no sort order, so the "primary" number is whichever row
                // the provider returns first.
                String primaryPhone = phoneNumbers.get(0);
                String firstLetter = String.valueOf(name.charAt(0));
                JSONArray otherAccounts = getOtherDataForContact(resolver, contactId);
                resultMap.put(contactId, new Contact2(contactId, name, primaryPhone, firstLetter, photoUri, otherAccounts.toString()));
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>(resultMap.values());
    }


    /**
     * Returns the non-empty numbers stored for the contact, possibly none. Exceptions are not
     * caught here and reach the catch in findByContactName.
     */
    private static List<String> getPhoneNumbersForContact(ContentResolver resolver, String contactId) {
        List<String> phoneNumbers = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
        String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
        String[] selectionArgs = {contactId};
        try (Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, selectionArgs, null)) {
            if (phones != null && phones.moveToFirst()) {
                do {
                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        phoneNumbers.add(phoneNumber);
                    }
                } while (phones.moveToNext());
            }
        }
        return phoneNumbers;
    }

    private static JSONArray getOtherDataForContact(ContentResolver resolver, String contactId) {
        JSONArray accountsArray = new JSONArray();
        // Phone and group-membership rows are excluded in SQL; the two placeholders after NOT IN
        // are bound to those MIME types in args.
        String sel = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " NOT IN (?, ?)";
        String[] args = {contactId, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE};
        String[] proj = {ContactsContract.Data._ID, ContactsContract.Data.MIMETYPE,
                ContactsContract.RawContacts.ACCOUNT_TYPE, ContactsContract.RawContacts.ACCOUNT_NAME,
                ContactsContract.Data.DATA3,
                ContactsContract.Data.DATA5};
        try (Cursor other = resolver.query(ContactsContract.Data.CONTENT_URI, proj, sel, args, null)) {
            if (other != null && other.moveToFirst()) {
                do {
                    String mime = other.getString(other.getColumnIndex(ContactsContract.Data.MIMETYPE));
                    // Constants.EXCLUDED_MIME_TYPES filters further in code, and its list view is
                    // rebuilt for every row.
                    if (Arrays.asList(Constants.EXCLUDED_MIME_TYPES).contains(mime))
                        continue;
                    String contactTitle = other.getString(other.getColumnIndex(ContactsContract.Data.DATA3));
                    if (contactTitle == null) {
                        contactTitle = other.getString(other.getColumnIndex(ContactsContract.Data.DATA5));
                    }
                    if (contactTitle == null) continue;
                    // A JSONException drops only this row; the array keeps the rows already added.
                    try {
                        JSONObject accountJson = new JSONObject();
                        // Data._ID is the id of this data row, not the contact id.
                        String id = other.getString(other.getColumnIndex(ContactsContract.Data._ID));
                        String accountType = other.getString(other.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_TYPE));
                        String accountName = other.getString(other.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_NAME));
                        accountJson.put("contact.id", id);
                        accountJson.put("contact.title", contactTitle);
                        accountJson.put("contact.account.name", accountName);
                        accountJson.put("contact.account.type", accountType);
                        accountJson.put("contact.mime", mime);
                        accountsArray.put(accountJson);
                    } catch (JSONException ignored) {
                    }
                } while (other.moveToNext());
            }
        }
        return accountsArray;
    }
}
