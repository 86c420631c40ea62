/*
 * Holds appReducer as a function value taking an action and nullable state.
 */
package com.dorvevia

import com.dorvevia.kracken.Action
import com.dorvevia.redux.AppState
import com.dorvevia.redux.appReducer

internal val AppReducerReference: (Action, AppState?) -> AppState = ::appReducer
