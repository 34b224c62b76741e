/*
 * Starts the MdidSdkHelper SDK with this object as listener. When the SDK reports back through
 * OnSupport with a non-null supplier, the supplier's OAID is passed to the callback given at
 * construction.
 */
package app.support;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class OaidHelper implements IIdentifierListener {
    public interface OaidCallback {
        void onOaidResult(@NonNull String oaid);
    }

    public OaidCallback mOaidCallback = null;

    public OaidHelper(OaidCallback callback) {
        mOaidCallback = callback;
    }

    @Override
    public void OnSupport(boolean fuc, IdSupplier supplier) {
        // A null supplier ends here, and the callback is not invoked.
        if (supplier == null) {
            return;
        }
        String oaid = supplier.getOAID();
        if (mOaidCallback != null) {
            mOaidCallback.onOaidResult(oaid);
        }
    }

    public final int initSdk(Context context) {
        // Returns the SDK's init result code unchanged. The OAID itself arrives later through
        // OnSupport.
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    public void requestOaid(Context context) {
        //定义调用前开始时间戳
        long startTime = System.currentTimeMillis();
        initSdk(context);
        //定义调用后完成时间戳
        long endTime = System.currentTimeMillis();
    }

}
