/*
 * Groups two lists of SettingsConfig, an autoSave flag and a notes string under tags 0 to 3, with
 * readFrom and writeTo keeping the same tag order.
 */
package app.model;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;
import java.util.ArrayList;

public final class SettingsBundle extends PushMessage {

    public ArrayList<SettingsConfig> sections = null;
    /**
     * autoSave starts true, and writeTo emits it every time, so both true and false reach the
     * output as tag 1.
     */
    public boolean autoSave = true;
    public ArrayList<SettingsConfig> fallbacks = null;
    public String notes = "";

    public static ArrayList<SettingsConfig> defaultSections = new ArrayList<SettingsConfig>();
    static {

        SettingsConfig defaultSettingsConfig = new SettingsConfig();
        defaultSections.add(defaultSettingsConfig);
    }

    /**
     * The two default lists are built with separate SettingsConfig objects, so defaultSections and
     * defaultFallbacks start out sharing no element.
     */
    public static ArrayList<SettingsConfig> defaultFallbacks = new ArrayList<SettingsConfig>();
    static {

        SettingsConfig defaultSettingsConfig = new SettingsConfig();
        defaultFallbacks.add(defaultSettingsConfig);
    }

    @Override
    public PushMessage newInstance() {
        return new SettingsBundle();
    }

    @Override
    public void readFrom(StructInputStream reader) {
        this.sections = (ArrayList<SettingsConfig>) reader.read((Object) defaultSections, 0, false);
        this.autoSave = reader.read(this.autoSave, 1, false);
        // fallbacks uses the same Object-overload cast as sections, with its own default list for
        // tag 2.
        this.fallbacks = (ArrayList<SettingsConfig>) reader.read((Object) defaultFallbacks, 2, false);
        this.notes = reader.readString(3, false);
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        if (null != this.sections) {
            writer.write(this.sections, 0);
        }
        writer.write(this.autoSave, 1);
        if (null != this.fallbacks) {
            writer.write(this.fallbacks, 2);
        }
        if (null != this.notes) {
            writer.write(this.notes, 3);
        }
    }

}
