package reader.sdk.base.util;

import java.util.UUID;

/**
 * Fresh ids for the novel ad reports.
 */
public class IdUtil {

    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
