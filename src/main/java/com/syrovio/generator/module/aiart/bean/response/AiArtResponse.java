/*
 * Empty final response type with no fields, so it carries no data.
 */
package com.syrovio.generator.module.aiart.bean.response;

public final class AiArtResponse {
}
