package app.profile;

import g.o.b.b.d_2;
import g.o.b.b.e_2;
import g.o.b.b.f_2;

import java.util.ArrayList;

/**
 * Wraps one list under number 0. A null list writes nothing at all.
 */
public final class ContactList extends f_2 {

    /**
     * Holds one blank Contact, passed to the read call. It is shared, so it must not be changed.
     */
    public static ArrayList<Contact> defaultContacts = new ArrayList<Contact>();
    static {

        Contact contact = new Contact();

        ContactList.defaultContacts.add(contact);
    }

    public ArrayList<Contact> contacts;

    public ContactList() {

        this.contacts = null;
    }

    @Override
    public f_2 a() {

        return new ContactList();
    }

    @Override
    public void a(e_2 _os) {

        if(null != this.contacts) {
            _os.a(this.contacts, 0);
        }
    }

    @Override
    public void a(d_2 _is) {

        this.contacts = (ArrayList<Contact>)_is.a((Object)ContactList.defaultContacts, 0, false);
    }
}
