/*
 * Plain holder for one contact's fields, filled through the constructor; title is left null and
 * selected starts false, so callers set both afterwards.
 */
package rk.android.app.pixelsearch.database.contact;

public class Contact2{

    public String title;

    public String contact_id;
    public String name;
    public String number;
    public String phonebook_label;
    public String uri;
    public String packages;

    public boolean selected = false;

    public Contact2(String contact_id, String name, String number, String phonebook_label,
                    String uri, String packages) {
        this.contact_id = contact_id;
        this.name = name;
        this.number = number;
        this.phonebook_label = phonebook_label;
        this.uri = uri;
        this.packages = packages;
    }
}
