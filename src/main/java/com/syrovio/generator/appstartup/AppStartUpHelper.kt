/*
 * Holds process-wide startup timestamps in milliseconds, which the record calls fill in as launch
 * proceeds, plus a tag that collects one suffix for each process name appended.
 */
package com.syrovio.generator.appstartup

object AppStartUpHelper {

    private const val TAG: String = "AppStartUpHelper"

    var appStartTime: Long = 0

    var attachTime: Long = 0

    var createTime: Long = 0

    var coldStartTime: Long = 0

    var createDuration: Long = 0

    var coldStart: Boolean = false

    var processTag: String = ""

    object StartupStages {
        var attachToCreate: String = "attachToCreate"
        var createToCreateEnd: String = "createToCreateEnd"
        var createEndToWindowFocus: String = "createEndToWindowFocus"
    }

    fun recordAppStart() {
        appStartTime = System.currentTimeMillis()
    }

    fun recordAttach() {
        attachTime = System.currentTimeMillis()
    }

    /**
     * Expects recordAppStart to have run first. With appStartTime 1000 and create at 1450,
     * createDuration is 450; if appStartTime is still 0, the result is the whole wall-clock time.
     */
    fun recordCreate() {
        createTime = System.currentTimeMillis()
        createDuration = createTime - appStartTime
    }

    fun recordColdStart(isColdStart: Boolean) {
        // Only the first report counts
        if (coldStartTime != 0L) return

        coldStart = isColdStart
        coldStartTime = System.currentTimeMillis()
    }

    fun appendProcess(processName: String) {
        processTag += getSuffixFromProcessName(processName)
    }

    /**
     * "light" is tested before "bg", so a name such as "app:light_bg" yields ":light", and a name
     * matching neither yields ":main".
     */
    fun getSuffixFromProcessName(processName: String): String {
        val suffix = when {
            processName.contains("light") -> ":light"
            processName.contains("bg") -> ":bg"
            else -> ":main"
        }
        return "${suffix}"
    }

    fun isLightProcess(): Boolean {
        return processTag.contains("light")
    }
}
