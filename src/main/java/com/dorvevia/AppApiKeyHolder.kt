/*
 * Defines a thread-safe, mutable holder for an optional string, which starts out null until
 * something sets it.
 */
package com.dorvevia

import java.util.concurrent.atomic.AtomicReference
import org.koin.core.definition.Definition

internal val AppApiKeyHolder: Definition<AtomicReference<String?>> = {
    AtomicReference(null)
}
