/*
 * Starts portal and tab loads for a feed by handing feedPid to TabParser, plus the child id and
 * page token for tabs, and TabParser answers through RequestCallback. Both methods also build a
 * session request whose blob under key 3 is the encoded context from buildRequestContext.
 */
package app.feed.loader;

import app.news.convert.TabParser;

import app.profile.ListResponse;
import app.profile.SearchResponse;
import app.profile.SessionInfo;
import app.profile.SessionState;
import app.profile.StringList;

import app.registry.TimerRegistry;

import sdk.protocol.codec.struct.PushMessage;

import app.codec.RequestEncoder;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsRequestBuilder {

    /**
     * T is bound to PushMessage. An implementation gets onResponse with the parsed message or
     * onFailure with a return code.
     */
    public interface RequestCallback<T extends PushMessage> {
        void onResponse(T response);
        void onFailure(int retCode);
    }

    public static void sendPortalRequest(int feedPid, final RequestCallback<SearchResponse> callback) {
        // The request object is built but loading is delegated to TabParser
        SessionState serverInfo = new SessionState();
        serverInfo.codes = new ArrayList();
        serverInfo.codes.add(1);
        serverInfo.codes.add(3);
        serverInfo.info = null;
        serverInfo.timestamp = feedPid;
        serverInfo.level = 0;
        serverInfo.message = "";
        serverInfo.items = new ArrayList();

        StringList requestContext = buildRequestContext(feedPid);
        serverInfo.blobs = new HashMap();
        serverInfo.blobs.put(3, RequestEncoder.encode(requestContext));

        TabParser.loadTabs(feedPid, callback);
    }

    /**
     * childId goes into the request's timestamp field and pageToken into its title, while
     * TabParser receives both directly.
     */
    public static void sendTabRequest(int feedPid, long childId, final String pageToken, final RequestCallback<ListResponse> callback) {
        SessionInfo requestInfo = new SessionInfo();
        requestInfo.codes = new ArrayList();
        requestInfo.codes.add(1);
        requestInfo.codes.add(3);
        requestInfo.info = null;
        requestInfo.timestamp = childId;
        requestInfo.flags = 0;
        requestInfo.note = "";
        requestInfo.items = new ArrayList();

        StringList requestContext = buildRequestContext(feedPid);
        requestInfo.blobs = new HashMap();
        requestInfo.blobs.put(3, RequestEncoder.encode(requestContext));
        requestInfo.title = pageToken;

        TabParser.loadTabContent(feedPid, childId, pageToken, callback);
    }

    /**
     * Wraps a single string, the getEmptyText value of this feed's timer, in a StringList for
     * encoding.
     */
    public static StringList buildRequestContext(int feedPid) {
        ArrayList<String> content = new ArrayList<>();
        String sessionId = TimerRegistry.getTimer(feedPid).getEmptyText();
        content.add(sessionId);

        StringList requestContext = new StringList();
        requestContext.values = content;
        return requestContext;
    }
}
