package com.bribeza.base.auth.bean.adlimit

import java.io.Serializable

/**
 * A rule of the ad limit config; no field of it is read yet.
 */
class NotGpInstall : Serializable
