package com.syrovio.generator.util

/**
 * Supplies the SIM's mobile country code to MccCountries.mccOf, ahead of DeviceUtil.
 */
interface ICreateMcc {
    fun mcc(): String?
}
