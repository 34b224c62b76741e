/*
 * Wraps the list of CidInfo entries sent in one recommendation pull; RcmdSdk.requestCids sets
 * cidInfos and passes the request to the article service as command 6005. The list is the only
 * field, at tag 0, written without a null check and read with the flag true, using defaultCidInfos
 * as the decoder's sample.
 */
package app.recommend2;

import java.util.ArrayList;

import sdk.protocol.codec.struct.StructUtil;
import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.StructDisplayer;
import sdk.protocol.codec.struct.PushMessage;

public final class GetCidsRequest extends PushMessage implements Cloneable {

    public static ArrayList<CidInfo> defaultCidInfos;
    public ArrayList<CidInfo> cidInfos = null;

    public GetCidsRequest() {
    }

    public void writeTo(StructOutputStream encoder) {
        // No null check here, unlike the optional tags of CidInfo, so cidInfos must be set before
        // the request is encoded.
        encoder.write(this.cidInfos, 0);
    }
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return o;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            GetCidsRequest that = (GetCidsRequest)o;
            return StructUtil.isEqual(this.cidInfos, that.cidInfos);
        }
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(StructInputStream decoder) {
        this.cidInfos = (ArrayList)decoder.read((Object) defaultCidInfos, 0, true);
    }


    public void appendFields(StringBuilder sb, int indentLevel) {
        StructDisplayer fap = new StructDisplayer(sb, indentLevel);
        // Shown under the label vecCidInfo, not the field name, in display output.
        fap.display(this.cidInfos, "vecCidInfo");
    }

    static {
        // The sample list holds one blank CidInfo.
        defaultCidInfos = new ArrayList();
        CidInfo temp_cidInfos = new CidInfo();
        defaultCidInfos.add(temp_cidInfos);
    }
}
