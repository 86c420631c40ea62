/*
 * Empty Dagger module declaring no bindings yet.
 */
package com.cydevan.DI.modules

import dagger.Module

@Module
abstract class FragmentModule {
}
