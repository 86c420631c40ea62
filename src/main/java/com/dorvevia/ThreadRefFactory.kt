/*
 * Supplies a new ThreadRef each time the container runs this definition.
 */
package com.dorvevia

import co.touchlab.stately.concurrency.ThreadRef
import org.koin.core.definition.Definition

internal val ThreadRefFactory: Definition<ThreadRef> = {
    ThreadRef()
}
