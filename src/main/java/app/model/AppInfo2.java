/*
 * Carries application and build details through the struct codec: readFrom assigns each field from
 * its numbered tag and writeTo emits the same tags in the same order. Strings are skipped on write
 * only when null, so an empty string still produces its tag.
 */
package app.model;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class AppInfo2 extends PushMessage {

    public String packageName = "";
    public String versionName = "";
    public String buildId = "";
    public String platform = "";
    public boolean debugMode = false;
    public String locale = "";

    @Override
    public void readFrom(StructInputStream reader) {
        this.packageName = reader.readString(0, false);
        this.versionName = reader.readString(1, false);
        this.buildId = reader.readString(2, false);
        this.platform = reader.readString(3, false);
        // Tag 4 is used by neither method, so debugMode sits at tag 5 and locale at tag 6; any new
        // field must pick a number both methods agree on.
        this.debugMode = reader.read(this.debugMode, 5, false);
        this.locale = reader.readString(6, false);
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        if (null != this.packageName) {
            writer.write(this.packageName, 0);
        }
        if (null != this.versionName) {
            writer.write(this.versionName, 1);
        }
        if (null != this.buildId) {
            writer.write(this.buildId, 2);
        }
        if (null != this.platform) {
            writer.write(this.platform, 3);
        }
        writer.write(this.debugMode, 5);
        if (null != this.locale) {
            writer.write(this.locale, 6);
        }
    }

}
