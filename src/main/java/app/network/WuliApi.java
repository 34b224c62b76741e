/*
 * Retrofit service whose two GET calls return RxJava Observables of WuliResp envelopes: one lists
 * feed channels, the other fetches messages for a channel and user.
 */
package app.network;

import com.elrodex.freewifi.api.bean.WuliFeedsChannel;
import com.elrodex.freewifi.api.bean.WuliFeedsMessage;
import com.elrodex.freewifi.api.bean.WuliResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WuliApi {

    @GET("/v1/wuli/channel")
    Observable<WuliResp<WuliFeedsChannel>> getChannels();

    @GET("/v1/wuli/message")
    Observable<WuliResp<WuliFeedsMessage>> getMessages(@Query("channelId") String channelId,
                                                         @Query("userId") String userId);


}
