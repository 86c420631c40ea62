/*
 * A Compose form for writing or editing a book review: three star ratings plus a display name, a
 * title and a body text, submitted as a CustomerReviewDao. CreateReviewView keeps every field in
 * remembered MutableState seeded from the optional reviewData. It passes each rating's state
 * object down to RatingRow, which both reads it and writes taps back into it. The Submit button
 * gathers the current values only when clicked and hands the new record to the caller, and it
 * stays disabled while isSubmitting is true. The two previews render the empty form in the light
 * and dark themes.
 */
package com.dorvevia.ui.screens.book

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dorvevia.domain.book.model.CustomerReviewDao
import com.dorvevia.ui.components.BSAActionButton
import com.dorvevia.ui.components.BSATextInput
import com.dorvevia.ui.components.primaryButtonColors
import com.dorvevia.ui.theme.DownpourTheme
import com.gowtham.ratingbar.RatingBar
import com.gowtham.ratingbar.RatingBarStyle
import com.gowtham.ratingbar.StepSize
import com.soywiz.klock.DateTime

/**
 * Renders the form with no existing review and a submit handler that does nothing, so every field
 * starts empty and every rating starts at zero.
 */
@Preview
@Composable
fun CreateReviewViewLightPreview() {
    DownpourTheme(darkTheme = false) {
        CreateReviewView { }
    }
}

@Preview
@Composable
fun CreateReviewViewDarkPreview() {
    DownpourTheme(darkTheme = true) {
        CreateReviewView { }
    }
}

@Composable
fun CreateReviewView(
    reviewData: CustomerReviewDao? = null,
    isSubmitting: Boolean = false,
    onSubmitButtonClick: (dao: CustomerReviewDao) -> Unit
) {
    // remember has no key here, so reviewData is read only on first composition; a different
    // reviewData passed later does not reset fields the user has already seen.
    val nickName = remember { mutableStateOf(TextFieldValue(reviewData?.nickname ?: "")) }
    val reviewTitle = remember { mutableStateOf(TextFieldValue(reviewData?.title ?: "")) }
    val review = remember { mutableStateOf(TextFieldValue(reviewData?.detail ?: "")) }
    // A missing review gives 0f, which shows as zero filled stars; RatingRow rejects negative
    // values, so 0f is the lowest rating it accepts.
    val overallPerformanceRating =
        remember { mutableStateOf(reviewData?.overallPerformance ?: 0f) }
    val narrationRating = remember { mutableStateOf(reviewData?.narration ?: 0f) }
    val storyRating = remember { mutableStateOf(reviewData?.story ?: 0f) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = "Tap star to rate",
            style = MaterialTheme.typography.subtitle2,
            color = DownpourTheme.colors.textSecondary,
            modifier = Modifier.padding(start = 16.dp)
        )
        Divider(color = DownpourTheme.colors.borderLight)
        // The state object itself is passed rather than its value, so a tap inside RatingRow
        // updates overallPerformanceRating here and the Submit handler sees it.
        RatingRow(ratingCategory = "Overall", rating = overallPerformanceRating)
        Divider(color = DownpourTheme.colors.borderLight)
        RatingRow(ratingCategory = "Narration", rating = narrationRating)
        Divider(color = DownpourTheme.colors.borderLight)
        RatingRow(ratingCategory = "Story", rating = storyRating)
        Divider(color = DownpourTheme.colors.borderLight)
        Spacer(modifier = Modifier.height(10.dp))
        BSATextInput(
            value = nickName.value,
            onValueChange = { it: TextFieldValue -> nickName.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            label = "Display Name"
        )
        BSATextInput(
            value = reviewTitle.value,
            onValueChange = { it: TextFieldValue -> reviewTitle.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            label = "Review Title"
        )
        BSATextInput(
            value = review.value,
            onValueChange = { it: TextFieldValue -> review.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                .defaultMinSize(minHeight = 120.dp),
            label = "Write your Review",
            singleLine = false
        )
        // The record is built inside the click lambda, so it reflects the field values at the
        // moment of the tap. createdAt comes from DateTime.now() and replaces any timestamp from
        // reviewData. isMine is always true.
        BSAActionButton(
            onClick = {
                onSubmitButtonClick(
                    CustomerReviewDao(
                        createdAt = DateTime.now(),
                        title = reviewTitle.value.text,
                        detail = review.value.text,
                        nickname = nickName.value.text,
                        overallPerformance = overallPerformanceRating.value,
                        narration = narrationRating.value,
                        story = storyRating.value,
                        isMine = true
                    )
                )
            },
            text = "Submit",
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            enabled = !isSubmitting,
            colors = primaryButtonColors()
        )
    }
}

@Composable
private fun RatingRow(
    ratingCategory: String,
    rating: MutableState<Float>
) {
    // require throws IllegalArgumentException during composition, so a reviewData whose narration
    // is -1f fails the whole screen instead of drawing a bar.
    require(rating.value >= 0) { "Rating must be non negative" }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = ratingCategory,
            style = MaterialTheme.typography.h5,
            color = DownpourTheme.colors.textPrimary
        )
        // StepSize.ONE limits input to whole stars, so a tap stores 1f, 2f and so on.
        // onValueChange writes into the shared state, which recomposes this bar with the new value
        // and leaves it ready for submission.
        RatingBar(
            value = rating.value,
            modifier = Modifier
                .background(DownpourTheme.colors.uiBackground),
            style = RatingBarStyle.Fill(
                activeColor = DownpourTheme.colors.ratingStar,
                inActiveColor = DownpourTheme.colors.iconSecondary
            ),
            stepSize = StepSize.ONE,
            size = 24.dp,
            spaceBetween = 0.5.dp,
            onValueChange = {
                rating.value = it
            }
        ) {}
    }
}
