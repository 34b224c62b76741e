package net.sydalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class ApiResponseTest {

    @Test
    public void startupParamsReplyIsReadWithItsStatus() {
        ParamsResponse ok = new Gson().fromJson(
                "{\"resp_common\":{\"ret\":0,\"msg\":\"ok\"},\"params\":{\"value\":\"{\\\"mute\\\":1}\"}}",
                ParamsResponse.class);
        assertTrue(ok.isSuccessful());
        assertEquals("{\"mute\":1}", ok.getParams().getValue());
    }

    @Test
    public void aFailedStatusGivesItsCodeAndLogLine() {
        ParamsResponse failed = new Gson().fromJson("{\"resp_common\":{\"ret\":-3,\"msg\":\"bad sign\"}}", ParamsResponse.class);
        assertFalse(failed.isSuccessful());
        assertEquals(-3, failed.getRespCommon().getRetCode());
        assertEquals("-3, msg:bad sign", failed.getRespCommon().logError());
    }
}
