package com.bribeza.iap.server.response

import java.io.Serializable

/**
 * Data of the /pay/gp answer. Only its presence is read.
 */
class VipStatusResponse : Serializable
