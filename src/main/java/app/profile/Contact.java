/*
 * Carries one person's name, email, phone, age and address as six tagged fields, 0 to 5 in
 * declaration order. writeTo leaves a field out when it is null or, for age, zero. readFrom reads
 * every tag with false as the third argument, so each one may be missing from the stream.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class Contact extends PushMessage {

    public String firstName;
    public String lastName;
    public String email;
    public String phone;
    public int age;
    public String address;

    public Contact() {

        this.firstName = "";
        this.lastName = "";
        this.email = "";
        this.phone = "";
        this.age = 0;
        this.address = "";
    }

    /**
     * Returns a new Contact holding the constructor's defaults, not a copy of this one.
     */
    @Override
    public PushMessage newInstance() {

        return new Contact();
    }

    @Override
    public void writeTo(StructOutputStream _os) {

        if(null != this.firstName) {
            _os.write(this.firstName, 0);
        }

        if(null != this.lastName) {
            _os.write(this.lastName, 1);
        }

        if(null != this.email) {
            _os.write(this.email, 2);
        }

        if(null != this.phone) {
            _os.write(this.phone, 3);
        }

        // A zero age is not written. For example, a contact with age 0 sends only the five string
        // tags, and a contact with age 30 also sends tag 4.
        if(0 != this.age) {
            _os.write(this.age, 4);
        }

        if(null != this.address) {
            _os.write(this.address, 5);
        }
    }

    /**
     * Strings go through readString and age goes through read with the current age, so the tag
     * order here must match writeTo for each field to land in the right place.
     */
    @Override
    public void readFrom(StructInputStream _is) {

        this.firstName = _is.readString(0, false);
        this.lastName = _is.readString(1, false);
        this.email = _is.readString(2, false);
        this.phone = _is.readString(3, false);
        this.age = _is.read(this.age, 4, false);
        this.address = _is.readString(5, false);
    }
}
