/*
 * Keeps the search field's text and selection as Compose state, retained across configuration
 * changes.
 */
package com.dorvevia.ui.screens

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel

public class SearchViewModel : ViewModel() {
  /**
   * Composables reading this recompose whenever a new value is assigned.
   */
  public var searchValue: TextFieldValue by mutableStateOf(value = TextFieldValue())
}
