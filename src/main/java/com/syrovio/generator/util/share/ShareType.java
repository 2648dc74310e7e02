/*
 * MIME types that Share accepts; the switch in buildIntent matches only these exact strings.
 */
package com.syrovio.generator.util.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareType {
    String ALL = "*/*";
    String AUDIO = "audio/*";
    String VIDEO = "video/*";
    String IMAGE = "image/*";
    String TEXT = "text/plain";
}
