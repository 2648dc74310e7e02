package com.telsavio.telsavio.ad.platform.telsavio.bean;

import java.io.Serializable;

/**
 * One entry of the push config's telsavio_sense_config; the ad library reads none of its values.
 */
public class TelsavioSenseConfigBean implements Serializable {
}
