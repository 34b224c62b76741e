/*
 * Wraps a list of Contact entries at tag 0 as a pushed struct message. writeTo sends the list only
 * when it is not null. readFrom reads tag 0 with false as the third argument and casts the result
 * to an ArrayList of Contact, passing the shared one-element defaultContacts list as the list
 * argument.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

import java.util.ArrayList;

public final class ContactList extends PushMessage {

    /**
     * Built once when the class loads, holding one Contact made by its constructor. Every readFrom
     * call passes this same list object to read.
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
    public PushMessage newInstance() {

        return new ContactList();
    }

    @Override
    public void writeTo(StructOutputStream _os) {

        if(null != this.contacts) {
            _os.write(this.contacts, 0);
        }
    }

    @Override
    public void readFrom(StructInputStream _is) {

        this.contacts = (ArrayList<Contact>)_is.read((Object)ContactList.defaultContacts, 0, false);
    }
}
