/*
 * Builds a fresh default list on each call, holding one unbound Google entry and one unbound
 * Facebook entry whose types match the adapter's icon cases.
 */
@file:JvmName("AccountLoginInfoKt")

package com.syrovio.generator.module.login.bean.response

fun getAccountLoginList(): List<AccountLoginInfo> {
    return listOf(
        AccountLoginInfo(
            type = "Google"
        ),
        AccountLoginInfo(
            type = "Facebook"
        ),
    )
}
