package app.data;

import java.io.Serializable;

/**
 * Base of the market's request and result records (SoftwareDetailWrapper, SoftwareDetailExtended).
 */
public class DataEntity implements Serializable {
}
