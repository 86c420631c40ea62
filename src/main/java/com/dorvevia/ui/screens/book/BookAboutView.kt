package com.dorvevia.ui.screens.book

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.dorvevia.domain.book.model.AudioBook
import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.GlobalPlayProgress
import com.dorvevia.domain.book.model.Product
import com.dorvevia.domain.book.state.ActiveBook
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.networking.data.datatypes.Credit
import com.dorvevia.networking.data.datatypes.ImageUrl
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.ui.components.HeaderCoverImage
import com.dorvevia.ui.components.PlaySampleButton
import com.dorvevia.ui.theme.DownpourTheme
import com.soywiz.klock.DateTime
import com.soywiz.klock.days

const val BOOK_ABOUT_BORROW_BUTTON_TEST_TAG = "book-about-borrow-button-test-tag"
const val BOOK_ABOUT_COLUMN_TEST_TAG = "book-about-cover-image-test-tag"
const val PLAY_NOW_BUTTON_TEST_TAG: String = "PLAY_NOW_BUTTON_TEST_TAG"
const val DOWNLOAD_BUTTON_TEST_TAG: String = "DOWNLOAD_BUTTON_TEST_TAG"

@Composable
@Preview
fun BookLongDescriptionViewPreview() {
    val products = listOf(
        AudioBook(
            GlobalPlayProgress(PlayTime(1L), PlayTime(1L), 0.0f),
            false,
            DateTime.now() + 1.days,
            "bdabcd",
            "20.99",
            Credit(1),
            false,
            false,
            "",
            "",
            null,
            null,
            "",
            "",
            false,
            null
        )
    )
    DownpourTheme {
        BookAbout(
            bookInfoState = ActiveBook(
                book = BookDao(
                    sku = "",
                    title = "My Book Title",
                    author = "James Bonds",
                    narrator = "Billy Bob",
                    category = "Fiction",
                    imageUrl = ImageUrl("https://covers.example/b/t/sample/sample-square-400.jpg"),
                    activeProduct = products[0],
                    length = PlayTime(100000),
                    subtitle = "Subtitle",
                    products = products
                ),
                loadingState = LoadingState.FINISHED
            ),
            isShowingFromPlayerView = false,
            loadAndPlaySample = {},
            onWishlistButtonClick = {},
            onOpenProductClick = {},
            onProductSelected = {},
            openCreateReview = {},
            onPurchaseWithCreditsButtonClicked = {},
            onInAppPurchaseButtonClicked = {},
            isSamplePlaying = false
        )
    }
}

@Composable
fun BookAbout(
    bookInfoState: ActiveBook,
    isSamplePlaying: Boolean,
    openCreateReview: () -> Unit,
    onProductSelected: (product: Product) -> Unit,
    onOpenProductClick: (product: Product) -> Unit,
    onWishlistButtonClick: (BookDao) -> Unit,
    onPurchaseWithCreditsButtonClicked: () -> Unit,
    onInAppPurchaseButtonClicked: () -> Unit,
    isShowingFromPlayerView: Boolean,
    loadAndPlaySample: (String) -> Unit
) {
    // The scroll position starts 60 pixels down and survives recomposition through remember.
    val scrollState = remember { mutableStateOf(ScrollState(60)) }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .verticalScroll(state = scrollState.value)
            .background(color = DownpourTheme.colors.uiBackgroundAccent)
            .testTag(tag = BOOK_ABOUT_COLUMN_TEST_TAG)
    ) {
        // Wider screens get a smaller cover fraction so the image doesn't dominate. For example,
        // 800dp gives a cover up to 400dp wide, while 360dp gives up to 306dp. Exactly 600dp
        // counts as narrow.
        val screenWidthFraction = when (LocalConfiguration.current.screenWidthDp > 600) {
            true -> 0.50f
            false -> 0.85f
        }

        HeaderCoverImage(
            bookCoverUrl = bookInfoState.book?.imageUrl?.toString(),
            maxCoverImageWidthFraction = screenWidthFraction,
            // The sample button is only offered when a sample exists and the product isn't a pre-order
            samplePlayer = when (
                bookInfoState.book?.sampleUrl != null &&
                    bookInfoState.book?.activeProduct?.isPreorder == false
            ) {
                true -> {
                    {
                        // The sample URL is read again when the button is clicked. If the book or
                        // its sample is null by then, the click does nothing.
                        PlaySampleButton(
                            isSamplePlaying = isSamplePlaying,
                            modifier = it,
                            onClick = {
                                bookInfoState.book?.sampleUrl?.let { sampleUrl ->
                                    loadAndPlaySample(sampleUrl.toString())
                                }
                            }
                        )
                    }
                }
                false -> {
                    null
                }
            }
        )

        // Only the FINISHED state reaches the book!! calls below, so a FINISHED state must always
        // carry a non-null book, or this screen throws. Any other state shows the loading
        // placeholder instead.
        when (bookInfoState.loadingState == LoadingState.FINISHED) {
            false -> BookAboutLoading()
            true -> {
                BookAboutInfo(
                    book = bookInfoState.book!!,
                    isShowingFromPlayerView = isShowingFromPlayerView,
                    onProductSelected = onProductSelected,
                    onOpenProductClick = onOpenProductClick,
                    onWishlistButtonClick = { onWishlistButtonClick(bookInfoState.book!!) },
                    onPurchaseWithCreditsButtonClicked = onPurchaseWithCreditsButtonClicked,
                    onInAppPurchaseButtonClicked = onInAppPurchaseButtonClicked
                )
            }
        }

        // The drop-down section is shown whatever the loading state, below either the info or the
        // loading view.
        DropDownInformation(bookInfoState, openCreateReview)
    }
}
