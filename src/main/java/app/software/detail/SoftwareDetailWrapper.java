package app.software.detail;

import app.data.DataEntity;

/**
 * @ClassName SoftwareDetailWrapper
 */
public class SoftwareDetailWrapper extends DataEntity {
}
