/*
 * Holds a track as a message with a required string key at index 0, optional text and numeric
 * fields, and an optional nested TrackHeader at index 9. writeTo and readFrom convert it to and
 * from the struct stream format. Both methods walk indices 0 to 20 in the same order and must
 * agree on the field and type at each index. The header prototype used for reading is a static
 * shared by all instances, created the first time any instance reads.
 */
package app.sync;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class TrackMetadata extends PushMessage {
    // Lazily created prototype handed to the reader for the nested header.
    public static TrackHeader defaultHeader;
    public String key;
    public String title;
    public String artist;
    public String album;
    public String genre;
    public String publisher;
    public String coverUrl;
    public int durationSec;
    public int trackNumber;
    public TrackHeader metadata;
    public String lyrics;
    public String comment;
    public int bitrate;
    public int sampleRate;
    public int channels;
    public int codec;
    public String fingerprint;
    /**
     * These field types fix the overloads both methods use: short for rating, double for latitude
     * and longitude, int for the other numbers.
     */
    public short rating;
    public double latitude;
    public double longitude;
    public String note;

    public TrackMetadata() {
        super();
        this.key = "";
        this.title = "";
        this.artist = "";
        this.album = "";
        this.genre = "";
        this.publisher = "";
        this.coverUrl = "";
        this.durationSec = 0;
        this.trackNumber = 0;
        this.metadata = null;
        this.lyrics = "";
        this.comment = "";
        this.bitrate = 0;
        this.sampleRate = 0;
        this.channels = 0;
        this.codec = 0;
        this.fingerprint = "";
        this.rating = 0;
        this.latitude = 0.0;
        this.longitude = 0.0;
        this.note = "";
    }

    @Override
    public void writeTo(final StructOutputStream output) {
        // key is the only field written without a check and the only one read with the flag set to
        // true.
        output.write(this.key, 0);
        if (this.title != null) {
            output.write(this.title, 1);
        }
        if (this.artist != null) {
            output.write(this.artist, 2);
        }
        if (this.album != null) {
            output.write(this.album, 3);
        }
        if (this.genre != null) {
            output.write(this.genre, 4);
        }
        if (this.publisher != null) {
            output.write(this.publisher, 5);
        }
        if (this.coverUrl != null) {
            output.write(this.coverUrl, 6);
        }
        if (this.durationSec != 0) {
            output.write(this.durationSec, 7);
        }
        if (this.trackNumber != 0) {
            output.write(this.trackNumber, 8);
        }
        // metadata starts null in the constructor, so index 9 is written only once a header has
        // been assigned.
        if (this.metadata != null) {
            output.write(this.metadata, 9);
        }
        if (this.lyrics != null) {
            output.write(this.lyrics, 10);
        }
        if (this.comment != null) {
            output.write(this.comment, 11);
        }
        if (this.bitrate != 0) {
            output.write(this.bitrate, 12);
        }
        if (this.sampleRate != 0) {
            output.write(this.sampleRate, 13);
        }
        if (this.channels != 0) {
            output.write(this.channels, 14);
        }
        if (this.codec != 0) {
            output.write(this.codec, 15);
        }
        if (this.fingerprint != null) {
            output.write(this.fingerprint, 16);
        }
        // The short is widened to int for the comparison; a rating of 5 is written, 0 is not.
        if (this.rating != 0) {
            output.write(this.rating, 17);
        }
        // Under ==, -0.0 equals 0.0 and is skipped, while NaN differs from 0.0 and is written.
        if (this.latitude != 0.0) {
            output.write(this.latitude, 18);
        }
        if (this.longitude != 0.0) {
            output.write(this.longitude, 19);
        }
        if (this.note != null) {
            output.write(this.note, 20);
        }
    }

    @Override
    public void readFrom(final StructInputStream input) {
        this.key = input.readString(0, true);
        this.title = input.readString(1, false);
        this.artist = input.readString(2, false);
        this.album = input.readString(3, false);
        this.genre = input.readString(4, false);
        this.publisher = input.readString(5, false);
        this.coverUrl = input.readString(6, false);
        this.durationSec = input.read(this.durationSec, 7, false);
        this.trackNumber = input.read(this.trackNumber, 8, false);
        // No TrackHeader is built until a track is read; later calls find the prototype set and
        // skip this step.
        if (TrackMetadata.defaultHeader == null) {
            TrackMetadata.defaultHeader = new TrackHeader();
        }
        this.metadata = (TrackHeader) input.read(TrackMetadata.defaultHeader, 9, false);
        this.lyrics = input.readString(10, false);
        this.comment = input.readString(11, false);
        this.bitrate = input.read(this.bitrate, 12, false);
        this.sampleRate = input.read(this.sampleRate, 13, false);
        this.channels = input.read(this.channels, 14, false);
        this.codec = input.read(this.codec, 15, false);
        this.fingerprint = input.readString(16, false);
        this.rating = input.read(this.rating, 17, false);
        this.latitude = input.read(this.latitude, 18, false);
        this.longitude = input.read(this.longitude, 19, false);
        this.note = input.readString(20, false);
    }
}
