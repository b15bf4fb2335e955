/*
 * Appends an optional field's maybe() value and a following separator to a builder, returning the
 * builder for chaining.
 */
package com.socdm.d.adgeneration.adresponse;

import jp.obnotia.sscore.type.Optional;

public abstract class ResponseFormatter {
    public static StringBuilder appendOptional(Optional field, StringBuilder builder, String next) {
        return builder.append(field.maybe())
                .append(next);
    }
}
