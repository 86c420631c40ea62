/*
 * Provides TimeReportDb as a TimeReportDbImp backed by the shared BlackstoneDB singleton.
 */
package com.dorvevia

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.player.timereport.TimeReportDb
import com.dorvevia.player.timereport.TimeReportDbImp
import org.koin.core.definition.Definition

internal val TimeReportDbDefinition: Definition<TimeReportDb> = {
    TimeReportDbImp(
        get<BlackstoneDB>()
    )
}
