package com.dorvevia.ui.screens.book

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvevia.domain.book.state.ActiveBook
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.ui.components.BSAOutlineButton
import com.dorvevia.ui.components.HtmlText
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.utils.authorBioFormatter
import com.dorvevia.utils.narratorInfoFormatter

// Lays out the description, praise, reviews, details and author and narrator bio drop-downs for a book.
@Composable
private fun DropDownInformation(
    book: ActiveBook,
    openCreateReview: () -> Unit
) {
    val activeBook = book.book
    DropDownInfo("Description", false) {
        if (activeBook == null) {
            MultipleTextLinePlaceholder()
        } else {
            HtmlText(activeBook.description)
        }
    }

    DropDownInfo("Praise", false) {
        if (activeBook == null) {
            MultipleTextLinePlaceholder()
        } else {
            if (activeBook.editorialQuotes.isEmpty()) {
                HtmlText("There are no quotes, currently, for this title")
            } else {
                HtmlText(
                    activeBook.editorialQuotes.joinToString(
                        separator = "<br /><br />",
                        transform = { quote ->
                            val bio = quote.bio
                            buildString {
                                append("\"")
                                append(quote.quote)
                                append("\"")
                                // A null or blank bio adds nothing, so no trailing break is left.
                                // For example, quote Great with bio Critic gives
                                // "Great"<br>Critic, and quotes are split by two breaks.
                                if (bio != null && bio.isNotBlank()) {
                                    append("<br>")
                                    append(bio)
                                }
                            }
                        }
                    )
                )
            }
        }
    }

    DropDownInfo("Reviews", false) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label is chosen before the loading check, so while reviews are still loading and
            // the list is empty it reads "Write a Review" even if the user has one.
            val myReviews = book.customerReviews.reviews.find { it.isMine }
            BSAOutlineButton(
                openCreateReview,
                if (myReviews == null) "Write a Review" else "Update My Review",
                Modifier.padding(bottom = 20.dp)
            )
            // The button stays visible in every state; only the list below it switches to a
            // placeholder while the book is null or reviews are loading.
            if (activeBook == null || book.customerReviews.loadingState == LoadingState.LOADING) {
                MultipleTextLinePlaceholder()
            } else {
                if (book.customerReviews.reviews.isEmpty()) {
                    Text(
                        "There are no customer reviews for this title",
                        modifier = Modifier.align(Alignment.Start),
                        color = DownpourTheme.colors.textPrimary,
                        style = MaterialTheme.typography.h6
                    )
                } else {
                    book.customerReviews.reviews.forEach {
                        ReviewRow(it)
                    }
                }
            }
        }
    }

    DropDownInfo("Details", false) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each value is null while the book is absent; the publisher, imprint and ISBNs are
            // also null when there is no active product.
            InfoItem("Category", activeBook?.category)
            InfoItem("Publisher", activeBook?.activeProduct?.provider)
            InfoItem("Imprint", activeBook?.activeProduct?.imprint)
            InfoItem("ISBN 10", activeBook?.activeProduct?.isbn10)
            InfoItem("ISBN 13", activeBook?.activeProduct?.isbn13)
        }
    }

    DropDownInfo("Author Bio", false) {
        val authorInfo = book.book?.authorInfo
        // With no book or no author, the formatter gets "N/A" and a null bio.
        val author = book.book?.author ?: "N/A"
        HtmlText(authorBioFormatter(authorInfo, author))
    }

    DropDownInfo("Narrator Bio", false) {
        val narratorInfo = book.book?.narratorInfo
        val narrator = book.book?.narrator ?: "N/A"
        HtmlText(narratorInfoFormatter(narratorInfo, narrator))
    }
}
