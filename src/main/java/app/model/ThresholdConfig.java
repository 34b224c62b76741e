/*
 * Holds an enabled flag and eleven double thresholds and ratios under tags 0 to 11, with readFrom
 * and writeTo walking the tags in the same order. Each double is written only when it differs
 * exactly from its initializer, so a fresh object encodes just the enabled flag.
 */
package app.model;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class ThresholdConfig extends PushMessage {

    public boolean enabled = true;
    public double lowThreshold = -2.55d;
    public double highThreshold = 2.03d;
    public double midThreshold = 0.93d;
    public double peakValue = 13.4d;
    public double troughValue = -7.37d;
    public double baseline = -3.99d;
    /**
     * ratioA to ratioD start as short decimal literals such as 0.167, which are not exact binary
     * fractions, so only values assigned from the same literals match them in writeTo.
     */
    public double ratioA = 0.167d;
    public double ratioB = 0.333d;
    public double halfway = 0.5d;
    public double ratioC = 0.667d;
    public double ratioD = 0.833d;

    @Override
    public PushMessage newInstance() {
        return new ThresholdConfig();
    }

    @Override
    public void readFrom(StructInputStream reader) {
        this.enabled = reader.read(this.enabled, 0, false);
        this.lowThreshold = reader.read(this.lowThreshold, 1, false);
        this.highThreshold = reader.read(this.highThreshold, 2, false);
        this.midThreshold = reader.read(this.midThreshold, 3, false);
        this.peakValue = reader.read(this.peakValue, 4, false);
        this.troughValue = reader.read(this.troughValue, 5, false);
        this.baseline = reader.read(this.baseline, 6, false);
        this.ratioA = reader.read(this.ratioA, 7, false);
        this.ratioB = reader.read(this.ratioB, 8, false);
        this.halfway = reader.read(this.halfway, 9, false);
        this.ratioC = reader.read(this.ratioC, 10, false);
        this.ratioD = reader.read(this.ratioD, 11, false);
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        // enabled is written on every call, true or false, so tag 0 is always present.
        writer.write(this.enabled, 0);
        // The comparison is exact: a lowThreshold set from the literal -2.55 is omitted, but one
        // computed by arithmetic may differ in its last bit and then gets written.
        if (- 2.55d != this.lowThreshold) {
            writer.write(this.lowThreshold, 1);
        }
        if (2.03d != this.highThreshold) {
            writer.write(this.highThreshold, 2);
        }
        if (0.93d != this.midThreshold) {
            writer.write(this.midThreshold, 3);
        }
        if (13.4d != this.peakValue) {
            writer.write(this.peakValue, 4);
        }
        if (- 7.37d != this.troughValue) {
            writer.write(this.troughValue, 5);
        }
        if (- 3.99d != this.baseline) {
            writer.write(this.baseline, 6);
        }
        if (0.167d != this.ratioA) {
            writer.write(this.ratioA, 7);
        }
        if (0.333d != this.ratioB) {
            writer.write(this.ratioB, 8);
        }
        if (0.5d != this.halfway) {
            writer.write(this.halfway, 9);
        }
        if (0.667d != this.ratioC) {
            writer.write(this.ratioC, 10);
        }
        if (0.833d != this.ratioD) {
            writer.write(this.ratioD, 11);
        }
    }

}
