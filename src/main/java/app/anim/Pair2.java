/*
 * Mutable pair whose equality and hash use both fields, with null allowed in either.
 */
package app.anim;

public class Pair2<F, S> {
    public F first;
    public S second;

    /**
     * Equality that allows null: two nulls are equal, and a null and a non-null are not.
     */
    public static boolean objectsEqual(Object o1, Object o2) {
        if (o1 == o2) {
            return true;
        } else if (o1 == null) {
            return false;
        } else {
            return o1.equals(o2);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Pair2)) {
            return false;
        } else {
            Pair2<?, ?> p = (Pair2<?, ?>) obj;
            return objectsEqual(p.first, this.first) && objectsEqual(p.second, this.second);
        }
    }

    @Override
    public int hashCode() {
        int secondHash = 0;
        int firstHash;
        if (this.first == null) {
            firstHash = 0;
        } else {
            firstHash = this.first.hashCode();
        }

        if (this.second != null) {
            secondHash = this.second.hashCode();
        }

        // XOR makes (a, b) and (b, a) hash alike, and a pair with equal halves hashes to 0.
        // Because the fields are public and mutable, a pair must not be changed while it is a key
        // in a hash-based collection.
        return firstHash ^ secondHash;
    }

    @Override
    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
