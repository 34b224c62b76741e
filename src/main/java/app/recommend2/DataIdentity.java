/*
 * Pairs a data type with a data ID as one value that can be ordered, compared for equality,
 * hashed, cloned and carried through the struct codec. compareWith, equals and hashCode all look
 * at the same two fields, so ordering, equality and hashing agree on which instances match.
 * writeTo and readFrom use the same tags, so a written value reads back field for field.
 */
package app.recommend2;

import sdk.protocol.codec.struct.StructDisplayer;
import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.StructUtil;
import sdk.protocol.codec.struct.PushMessage;

import java.util.Arrays;

/**
 * 由数据类型和数据ID组成的标识
 */
public final class DataIdentity extends PushMessage implements Cloneable, Comparable {
    public int dataType = 0;
    public int dataId = 0;

    public DataIdentity() {
    }

    /**
     * The dataType comparison decides unless it is zero, in which case the dataId comparison is
     * returned; both zero gives 0.
     */
    public int compareWith(DataIdentity o) {
        int a[] = {
                StructUtil.compare(this.dataType, o.dataType),
                StructUtil.compare(this.dataId, o.dataId)
        };

        for (int i = 0; i < 2; i++) {
            if (0 != a[i]) {
                return a[i];
            }
        }

        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // If super.clone throws, the assertion fires only when assertions are enabled, and the
            // method returns null.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    @Override
    public int compareTo(Object obj) {
        return this.compareWith((DataIdentity) obj);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;

        DataIdentity t = (DataIdentity) o;
        return (StructUtil.isEqual(this.dataType, t.dataType)
                && StructUtil.isEqual(this.dataId, t.dataId));
    }

    @Override
    public int hashCode() {
        int a[] = {
                StructUtil.hash(this.dataType),
                StructUtil.hash(this.dataId)
        };

        return Arrays.hashCode(a);
    }

    @Override
    public void writeTo(StructOutputStream _os) {
        _os.write(this.dataType, 0);
        _os.write(this.dataId, 1);
    }

    @Override
    public void readFrom(StructInputStream _is) {
        // Tags 0 and 1 must match those used in writeTo, or values would be read into the wrong
        // fields.
        this.dataType = _is.read(this.dataType, 0, false);
        this.dataId = _is.read(this.dataId, 1, false);
    }

    @Override
    public void appendFields(StringBuilder _ds, int _level) {
        StructDisplayer displayer = new StructDisplayer(_ds, _level);
        displayer.display(this.dataType, "dataType");
        displayer.display(this.dataId, "dataId");
    }
}
