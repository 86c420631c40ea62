package com.dorvevia.ui.screens.book

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvevia.ui.theme.DownpourTheme

@Composable
fun DropDownInfo(
    headingText: String,
    defaultOpen: Boolean = false,
    content: @Composable () -> Unit
) {
    // The state is remembered without a key, so defaultOpen only sets the first value; later
    // changes to it are ignored. Plain remember also drops the open state if the screen is
    // recreated.
    val isExpanded = remember { mutableStateOf(defaultOpen) }
    val infoIcon =
        if (isExpanded.value) {
            Icons.Filled.Remove
        } else {
            Icons.Filled.Add
        }

    Column {
        // Clickable is applied before padding, so the whole padded row, not just the text, toggles
        // the section.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(DownpourTheme.colors.uiBackground)
                    .clickable {
                        // Force State change
                        isExpanded.value = isExpanded.value.not()
                    }
                    .padding(15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = headingText,
                color = DownpourTheme.colors.textPrimary,
                style = MaterialTheme.typography.h5
            )
            val stateDescription = "Expand to view extra info"
            Icon(
                infoIcon,
                stateDescription,
                tint = DownpourTheme.colors.textPrimary
            )
        }

        // This is the content that will show when in expanded mode
        AnimatedVisibility(
            visible = isExpanded.value,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            // The same background as the heading makes the open content read as one block with it.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(DownpourTheme.colors.uiBackground)
                        .padding(start = 12.dp, top = 2.dp, end = 12.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                content()
            }
        }

        // This 1dp divider comes after the animated block, so it sits under the content when open
        // and under the heading when closed.
        Spacer(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(DownpourTheme.colors.border)
        )
    }
}
