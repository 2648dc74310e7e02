/*
 * Holds a single public string constant reached through static access.
 */
package com.syrovio.generator.constants;

public class Constants {
    public static final String VALUE = "YOUR_APP_KEY";

}
