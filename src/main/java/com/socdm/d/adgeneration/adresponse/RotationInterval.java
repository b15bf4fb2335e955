/*
 * Holds an ad rotation interval in milliseconds, parsed from the "rotation" key of a JSON object.
 * Non-positive values become 0, and other values are clamped into a fixed range. Equality and
 * hashing use only the stored milliseconds.
 */
package com.socdm.d.adgeneration.adresponse;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

final public class RotationInterval {
    final public long inMilliseconds;

    public RotationInterval(long inMilliseconds) {
        // Zero or negative input stays 0 instead of being raised to the 15000 floor.
        if(inMilliseconds <= 0) {
            this.inMilliseconds = 0;
        }else {
            // For example, 5000 becomes 15000, 200000 becomes 125000, and 60000 is kept.
            this.inMilliseconds = Math.min(Math.max(inMilliseconds, 15000), 125000);
        }
    }

    @NonNull
    static public RotationInterval fromJSON(@NonNull JSONObject source) {
        if(source.has("rotation")) {
            try {
                return new RotationInterval(source.getLong("rotation"));
            } catch (JSONException ignored) {
            }
        }
        // Reached when the key is absent or getLong throws because the value cannot be read as a
        // long.
        return zero();
    }

    @NonNull
    static public RotationInterval zero() {
        return new RotationInterval(0);
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) return true;
        if(object == null || RotationInterval.class != object.getClass()) return false;
        return Long.compare(((RotationInterval)object).inMilliseconds, inMilliseconds) == 0;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(inMilliseconds);
    }

    @Override
    @NonNull
    public String toString() {
        return String.valueOf(inMilliseconds);
    }
}
