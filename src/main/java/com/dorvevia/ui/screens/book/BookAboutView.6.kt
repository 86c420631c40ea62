package com.dorvevia.ui.screens.book

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvevia.domain.book.model.CustomerReviewDao
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.utils.simpleFormat
import com.gowtham.ratingbar.RatingBar
import com.gowtham.ratingbar.RatingBarStyle
import com.gowtham.ratingbar.StepSize

@Composable
fun ReviewRow(
    review: CustomerReviewDao
) {
    // Every gap in the row is a multiple of this 8.dp, so changing it rescales the whole layout.
    val standardMargin = 8.dp

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(vertical = standardMargin)
    ) {

        // Each review draws its own divider above it, so consecutive rows are separated, and so is
        // the first row from what sits above it.
        Divider(color = DownpourTheme.colors.borderLight)

        // The top padding of 8.dp × 2 = 16.dp sets the header apart from the divider. SpaceBetween
        // pins the nickname to the start and the date to the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = standardMargin * 2),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            Text(
                text = review.nickname,
                color = DownpourTheme.colors.textPrimary,
                style = MaterialTheme.typography.body2
            )

            Text(
                text = simpleFormat(review.createdAt),
                color = DownpourTheme.colors.textPrimary,
                style = MaterialTheme.typography.body2
            )

        }

        Spacer(modifier = Modifier.height(standardMargin))

        // SpaceBetween spreads the three category columns evenly across the full width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            RatingCategory(categoryTitle = "Over All Performance", rating = review.overallPerformance)
            RatingCategory(categoryTitle = "Narration", rating = review.narration)
            RatingCategory(categoryTitle = "Story", rating = review.story)

        }

        // This gap is 8.dp × 1.5 = 12.dp, between the 8.dp above the ratings and the 16.dp above
        // the header row.
        Spacer(modifier = Modifier.height(standardMargin * 1.5f))

        Text(
            text = review.detail,
            color = DownpourTheme.colors.textPrimary,
            style = MaterialTheme.typography.body2
        )
    }
}

@Composable
fun RatingCategory(
    categoryTitle: String,
    rating: Float
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
    ) {

        Text(
            text = categoryTitle,
            color = DownpourTheme.colors.textSecondary,
            style = MaterialTheme.typography.subtitle2
        )

        // Both callbacks ignore changes, so the bar only ever shows the rating passed in and taps
        // do not change it.
        RatingBar(
            value = rating,
            modifier = Modifier
                .background(DownpourTheme.colors.uiBackground),
            size = 24.dp,
            spaceBetween = 0.5.dp,
            stepSize = StepSize.ONE,
            style = RatingBarStyle.Fill(
                DownpourTheme.colors.ratingStar,
                DownpourTheme.colors.iconSecondary
            ),
            onValueChange = { },
            onRatingChanged = { }
        )
    }
}
