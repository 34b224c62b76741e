/*
 * Reduces a send's transport code and server code to one result: 0 on success, otherwise -1, -2,
 * -3 or -4. The reply's expected class comes from the message passed to the constructor.
 */
package app.recommend2;

import sdk.protocol.codec.struct.PushMessage;

public class ResultParser {

    public PushMessage response;
    public ResultParser(int cmd, PushMessage resp) {
        this.response = resp;
    }

    /**
     * Maps the transport and server return codes to a result code.
     */
    public int parseResult(int cmdId, int sharkRet, int respRet, PushMessage resp) {
        int ret;
        switch(sharkRet) {
        case 0:
            // Success needs a zero server code and a non-null reply of exactly the prototype's
            // class; a subclass counts as a mismatch and gives -3.
            if (respRet == 0 && resp != null && resp.getClass().equals(this.response.getClass())) {
                ret = 0;
            } else {
                ret = -3;
            }
            break;
        case -6:
        case -3:
        case -2:
            ret = -1;
            break;
        case -4:
            ret = -4;
            break;
        default:
            // Java's % keeps the sign, so -104 gives -4 and maps to -4, -302 gives -2 and maps to
            // -1, and anything unmatched, positive codes included, gives -2.
            int v2 = sharkRet % 100;
            switch(v2) {
            case -6:
            case -3:
            case -2:
                ret = -1;
                break;
            case -4:
                ret = -4;
                break;
            default:
                ret = -2;
            }
        }

        return ret;
    }
}
