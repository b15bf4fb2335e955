/*
 * Signals a failed ad response parse, either from JSON of the wrong shape (invalidJSON) or from a
 * missing required key (keyNotFound). Only keyNotFound sets key; e.g.
 * keyNotFound("location_params.option") carries the message "Key not found:
 * location_params.option".
 */
package com.socdm.d.adgeneration.adresponse;

import jp.obnotia.sscore.type.Optional;

public final class ResponseParserException extends Exception {
    public final Optional<String> key;

    private ResponseParserException(String message) {
        super(message);
        this.key = Optional.empty();
    }

    private ResponseParserException(String message, String key) {
        super(message);
        this.key = Optional.of(key);
    }

    public static ResponseParserException invalidJSON(Throwable e) {
        if (e != null) {
            return new ResponseParserException("Invalid JSON: " + e);
        } else {
            return new ResponseParserException("Invalid JSON");
        }
    }

    public static ResponseParserException keyNotFound(String key) {
        return new ResponseParserException("Key not found: " + key, key);
    }
}
