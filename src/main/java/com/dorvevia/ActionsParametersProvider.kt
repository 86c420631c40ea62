/*
 * Supplies a Koin parameter holder containing the single string "actions".
 */
package com.dorvevia

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal object ActionsParametersProvider: ()-> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf("actions")
}
