/*
 * DataEntity subclass that adds only an integer rank field.
 */
package app.software.detail;

import app.data.DataEntity;

public class SoftwareDetailExtended extends DataEntity {

    public int rank;

}
