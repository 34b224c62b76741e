package app.profile;

import g.o.b.b.d_2;
import g.o.b.b.e_2;
import g.o.b.b.f_2;

/**
 * Strings are written unless null. The age is skipped when 0, so an age of 0 cannot be told apart
 * from unset.
 */
public final class Contact extends f_2 {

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

    @Override
    public f_2 a() {

        // Returns a new blank Contact, not a copy of this one.
        return new Contact();
    }

    @Override
    public void a(e_2 _os) {

        if(null != this.firstName) {
            _os.a(this.firstName, 0);
        }

        if(null != this.lastName) {
            _os.a(this.lastName, 1);
        }

        if(null != this.email) {
            _os.a(this.email, 2);
        }

        if(null != this.phone) {
            _os.a(this.phone, 3);
        }

        if(0 != this.age) {
            _os.a(this.age, 4);
        }

        if(null != this.address) {
            _os.a(this.address, 5);
        }
    }

    @Override
    public void a(d_2 _is) {

        // The string reads take no current value. Only the number is passed.
        this.firstName = _is.a(0, false);
        this.lastName = _is.a(1, false);
        this.email = _is.a(2, false);
        this.phone = _is.a(3, false);
        this.age = _is.a(this.age, 4, false);
        this.address = _is.a(5, false);
    }
}
