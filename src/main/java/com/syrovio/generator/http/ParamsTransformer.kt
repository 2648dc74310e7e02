/*
 * Maps one request parameter map to a new one, and can be written as a lambda.
 */
package com.syrovio.generator.http

fun interface ParamsTransformer {
	fun transform(params: Map<String, Any>): Map<String, Any>
}
