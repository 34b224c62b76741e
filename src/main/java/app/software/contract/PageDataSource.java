/*
 * A page's data source: its provider and renderer, a codec-based value lookup with a default, and
 * position and count queries over request parameters.
 */
package app.software.contract;

import java.util.List;

import app.software.data.RequestParams;
import sdk.wire.codec.text.StringCodec;
import app.sync.DataProvider;
import app.sync.TrackMetadata;

public interface PageDataSource {

    DataProvider getDataProvider();

    TrackMetadata getRenderer();

    Object getValue(StringCodec decoder, String key, Object defaultValue);

    int indexOf(RequestParams param);

    int countItems(List<RequestParams> store);
}
