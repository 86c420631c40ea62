/*
 * Renders the "about" part of a book screen. It shows a cover header with an optional sample-play
 * overlay, then either a shimmering placeholder or the title, credits and purchase controls, then
 * collapsible sections for description, praise, reviews, details and bios. Book data flows one
 * way, from the ActiveBook passed to BookAbout down through the private composables. Every user
 * action flows back up through the callback lambdas that BookAbout receives and forwards
 * unchanged. The only state held here is local UI state: the scroll position, each section's
 * expanded flag and the series menu's open flag. SeriesDropdown stands apart and lists a series'
 * books, highlighting the one whose sku matches the current one.
 */
package com.dorvevia.ui.screens.book

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dorvevia.domain.book.model.AudioBook
import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.CustomerReviewDao
import com.dorvevia.domain.book.model.GlobalPlayProgress
import com.dorvevia.domain.book.model.Product
import com.dorvevia.domain.book.state.ActiveBook
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.networking.data.SeriesInfo
import com.dorvevia.networking.data.datatypes.Credit
import com.dorvevia.networking.data.datatypes.ImageUrl
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.ui.components.AddToWishlistButton
import com.dorvevia.ui.components.BSAActionButton
import com.dorvevia.ui.components.BSAOutlineButton
import com.dorvevia.ui.components.HeaderCoverImage
import com.dorvevia.ui.components.HtmlText
import com.dorvevia.ui.components.PlaySampleButton
import com.dorvevia.ui.components.primaryLongDescriptionButtonColors
import com.dorvevia.ui.components.secondaryButtonColors
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.utils.authorBioFormatter
import com.dorvevia.utils.createBookDetails
import com.dorvevia.utils.narratorInfoFormatter
import com.dorvevia.utils.simpleFormat
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import com.gowtham.ratingbar.RatingBar
import com.gowtham.ratingbar.RatingBarStyle
import com.gowtham.ratingbar.StepSize
import com.soywiz.klock.DateTime
import com.soywiz.klock.days

/**
 * Tags let UI tests find nodes through testTag; among these four, only the column tag is attached
 * by the shown code, on BookAbout's scrolling root.
 */
const val BOOK_ABOUT_BORROW_BUTTON_TEST_TAG = "book-about-borrow-button-test-tag"
const val BOOK_ABOUT_COLUMN_TEST_TAG = "book-about-cover-image-test-tag"
const val PLAY_NOW_BUTTON_TEST_TAG: String = "PLAY_NOW_BUTTON_TEST_TAG"
const val DOWNLOAD_BUTTON_TEST_TAG: String = "DOWNLOAD_BUTTON_TEST_TAG"

/**
 * Preview that renders BookAbout in its loaded layout, with a single audio product and no-op
 * callbacks.
 */
@Composable
@Preview
fun BookLongDescriptionViewPreview() {
    // The AudioBook arguments are positional, so they must follow the constructor's order; the
    // same instance becomes both activeProduct and the only list entry, so the product selector
    // shows it as selected because the skus match.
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
            false
        )
    )
    // The theme wrapper is required because every composable below reads DownpourTheme.colors.
    DownpourTheme {
        // LoadingState.FINISHED together with a non-null book takes BookAbout down its
        // BookAboutInfo branch, where the book is force-unwrapped.
        BookAbout(
            bookInfoState = ActiveBook(
                book = BookDao(
                    bookId = "",
                    title = "My Book Title",
                    author = "James Bonds",
                    narrator = "Billy Bob",
                    category = "Fiction",
                    imageUrl = ImageUrl("https://covers.example/b/t/sample/sample-square-400.jpg"),
                    activeProduct = products[0],
                    runtime = PlayTime(100000),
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

/**
 * Entry point of the section, composing header, info or placeholder, and drop-downs in one
 * vertical scroll. It never changes bookInfoState; purchase, wishlist, review, product and sample
 * actions are all handed to the caller's lambdas. Precondition: once loadingState is FINISHED,
 * book must be non-null, because the info branch uses !! and would throw otherwise.
 */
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
    // ScrollState(60) starts the column 60 pixels down its content, and remember keeps the same
    // instance across recompositions so the position is not reset on every redraw.
    val scrollState = remember { mutableStateOf(ScrollState(60)) }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .verticalScroll(state = scrollState.value)
            .background(color = DownpourTheme.colors.uiBackgroundAccent)
            .testTag(tag = BOOK_ABOUT_COLUMN_TEST_TAG)
    ) {
        // Screens wider than 600dp show the cover at half width and narrower ones at 85%; a 411dp
        // phone gets 0.85 and an 800dp tablet 0.5, while exactly 600dp still counts as narrow.
        val screenWidthFraction = when (LocalConfiguration.current.screenWidthDp > 600) {
            true -> 0.50f
            false -> 0.85f
        }

        // imageUrl is null until a book is present, and sampleOverlay is either a composable that
        // receives HeaderCoverImage's modifier as `it` or null for no overlay.
        HeaderCoverImage(
            imageUrl = bookInfoState.book?.imageUrl?.toString(),
            imageWidthPresent = screenWidthFraction,
            // The sample button is only offered when a sample exists and the product isn't a pre-order
            sampleOverlay = when (
                bookInfoState.book?.sampleUrl != null &&
                    bookInfoState.book?.activeProduct?.isPreorder == false
            ) {
                // The test is written as `isPreorder == false` rather than a negation, so a
                // missing book or active product makes the comparison false and the overlay is
                // dropped in those cases too.
                true -> {
                    {
                        // isPlaying only mirrors the caller's flag, and the click reads sampleUrl
                        // again at tap time, turning it into a String for loadAndPlaySample and
                        // doing nothing if it has since become null.
                        PlaySampleButton(
                            isPlaying = isSamplePlaying,
                            modifier = it,
                            onClick = {
                                bookInfoState.book?.sampleUrl?.let { sampleUrl ->
                                    loadAndPlaySample(sampleUrl.toString())
                                }
                            }
                        )
                    }
                }
                // Passing null leaves the cover without any overlay.
                false -> {
                    null
                }
            }
        )

        // Every state other than FINISHED shows the shimmer block, so only a finished load reaches
        // the !! on book.
        when (bookInfoState.loadingState == LoadingState.FINISHED) {
            false -> BookAboutLoading()
            true -> {
                // The wishlist lambda is adapted to take no arguments and reads bookInfoState.book
                // when tapped, so the caller receives the book current at that moment.
                BookAboutInfo(
                    dao = bookInfoState.book!!,
                    isShowingFromPlayerView = isShowingFromPlayerView,
                    onProductSelected = onProductSelected,
                    onOpenProductClick = onOpenProductClick,
                    onWishlistButtonClick = { onWishlistButtonClick(bookInfoState.book!!) },
                    onPurchaseWithCreditsButtonClicked = onPurchaseWithCreditsButtonClicked,
                    onInAppPurchaseButtonClicked = onInAppPurchaseButtonClicked
                )
            }
        }

        // The drop-downs render in every loading state, since each section checks for a null book
        // itself and falls back to placeholders or "N/A".
        DropDownInformation(bookInfoState, openCreateReview)
    }
}

// Lays out the book's about information: the basic details, then either a spacer
// (when shown from the player) or the purchase/wishlist action buttons.
@Composable
private fun BookAboutInfo(
    dao: BookDao,
    onProductSelected: (Product) -> Unit,
    onOpenProductClick: (Product) -> Unit,
    onWishlistButtonClick: () -> Unit,
    onPurchaseWithCreditsButtonClicked: () -> Unit,
    onInAppPurchaseButtonClicked: () -> Unit,
    isShowingFromPlayerView: Boolean
) {
    // The details line is built by dao.createBookDetails(), and the narrator may be null, in which
    // case BasicBookInformation leaves out the "Read by" line.
    BasicBookInformation(
        title = dao.title,
        author = dao.author,
        details = dao.createBookDetails(),
        narrator = dao.narrator,
        isShowingFromPlayerView = isShowingFromPlayerView
    )

    // Inside the player the action area becomes a plain 16dp gap. With an empty product list
    // nothing is drawn, including the wishlist button, because that button lives inside
    // ActionButtons.
    if (isShowingFromPlayerView) {
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(16.dp))
    } else if (dao.products.isNotEmpty()) {
        // activeProduct decides which product the spinner, library and purchase buttons refer to,
        // while the full list feeds the product selector.
        ActionButtons(
            products = dao.products,
            isInWishlist = dao.inWishlist,
            selectedProduct = dao.activeProduct,
            onProductSelected = onProductSelected,
            onOpenProductClick = onOpenProductClick,
            onWishlistButtonClick = onWishlistButtonClick,
            onPurchaseWithCreditsButtonClicked = onPurchaseWithCreditsButtonClicked,
            onInAppPurchaseButtonClicked = onInAppPurchaseButtonClicked,
        )
    }
}


// Shimmering placeholder shown while the book's about information loads.
@Composable
private fun BookAboutLoading() {
    // The dummy strings only give each shimmer bar a realistic width; placeholder(visible = true)
    // paints over the text, so it is never readable. The three bars stand in for the title, author
    // and details lines of the loaded layout.
    Text(
        text = "My Great Book Title: Sub title",
        modifier = Modifier
            .padding(1.dp)
            .placeholder(
                visible = true,
                color = DownpourTheme.colors.textSecondary.copy(alpha = .2f),
                highlight = PlaceholderHighlight.shimmer(
                    highlightColor = DownpourTheme.colors.textSecondary.copy(alpha = .3f),
                )
            ),
        style = MaterialTheme.typography.body1,
    )
    Text(
        text = "MyAuthor Name",
        modifier = Modifier
            .padding(1.dp)
            .placeholder(
                visible = true,
                color = DownpourTheme.colors.textSecondary.copy(alpha = .2f),
                highlight = PlaceholderHighlight.shimmer(
                    highlightColor = DownpourTheme.colors.textSecondary.copy(alpha = .3f),
                )
            ),
        style = MaterialTheme.typography.body1,
    )
    Text(
        text = "20 hours * 1/12/08 * Unabridged",
        modifier =
        Modifier
            .padding(1.dp)
            .placeholder(
                visible = true,
                color = DownpourTheme.colors.textSecondary.copy(alpha = .2f),
                highlight = PlaceholderHighlight.shimmer(
                    highlightColor = DownpourTheme.colors.textSecondary.copy(alpha = .3f),
                )
            ),
        style = MaterialTheme.typography.body1,
    )
    // A disabled, empty button at 80% width stands in for the purchase button, so onClick can
    // never fire.
    BSAActionButton(
        onClick = {},
        text = "",
        modifier = Modifier
            .fillMaxWidth(0.8f)
            .padding(vertical = 10.dp)
            .placeholder(
                visible = true,
                color = DownpourTheme.colors.textSecondary.copy(alpha = .2f),
                highlight = PlaceholderHighlight.shimmer(
                    highlightColor = DownpourTheme.colors.textSecondary.copy(alpha = .3f),
                )
            ),
        enabled = false,
    )
}

// Lays out the description, praise, reviews, details and author and narrator bio drop-downs for a book.
@Composable
private fun DropDownInformation(
    book: ActiveBook,
    openCreateReview: () -> Unit
) {
    // A null book here means the section content is not loaded yet, and every section below
    // branches on it.
    val activeBook = book.book
    // Every section is created with defaultOpen false, so each starts collapsed.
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
            // An empty quote list shows a fixed sentence rather than an empty area.
            if (activeBook.editorialQuotes.isEmpty()) {
                HtmlText("There are no quotes, currently, for this title")
            } else {
                // All quotes are joined into one HTML string with a blank line between them. Each
                // quote is wrapped in double quotes, with its attribution on the next line when
                // present. For example, A with attr "X" followed by B with null attr gives
                // "A"<br>X<br /><br />"B" (with the quote marks included in the string).
                HtmlText(
                    activeBook.editorialQuotes.joinToString(
                        separator = "<br /><br />",
                        transform = { quote ->
                            val bio = quote.attr
                            buildString {
                                append("\"")
                                append(quote.quote)
                                append("\"")
                                // A null or blank attribution adds no line break, so a quote
                                // without one ends right after its closing quote mark.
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
            // The first review flagged isMine switches the button to "Update My Review". The
            // button is shown even while reviews load or the book is absent, and either way it
            // calls openCreateReview.
            val myReviews = book.customerReviews.reviews.find { it.isMine }
            BSAOutlineButton(
                openCreateReview,
                if (myReviews == null) "Write a Review" else "Update My Review",
                Modifier.padding(bottom = 20.dp)
            )
            // Reviews show placeholders while the book is missing or while the review list itself
            // is LOADING. Any other review state falls through, so an empty list then shows the
            // "no reviews" message.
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
                    // Reviews are drawn in list order, each starting with its own divider.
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
            // Category comes from the book and the other four fields from the active product. A
            // null at any step gives InfoItem a null, which it shows as a shimmering "N/A".
            InfoItem("Category", activeBook?.category)
            InfoItem("Publisher", activeBook?.activeProduct?.provider)
            InfoItem("Imprint", activeBook?.activeProduct?.imprint)
            InfoItem("ISBN 10", activeBook?.activeProduct?.isbn10)
            InfoItem("ISBN 13", activeBook?.activeProduct?.isbn13)
        }
    }

    DropDownInfo("Author Bio", false) {
        // Without a book the name passed to the formatter falls back to "N/A". The formatter's
        // string is rendered as HTML, and the narrator section below follows the same pattern.
        val authorInfo = book.book?.authorInfo
        val author = book.book?.author ?: "N/A"
        HtmlText(authorBioFormatter(authorInfo, author))
    }

    DropDownInfo("Narrator Bio", false) {
        val narratorInfo = book.book?.narratorInfo
        val narrator = book.book?.narrator ?: "N/A"
        HtmlText(narratorInfoFormatter(narratorInfo, narrator))
    }
}

/**
 * Builds the product selector, the buy or play row and the wishlist button for the selected
 * product. While that product is being purchased, a spinner replaces both the selector and the
 * action row, but the wishlist button stays. The callbacks are only forwarded to the child
 * composables.
 */
@Composable
private fun ActionButtons(
    products: List<Product>,
    isInWishlist: Boolean,
    selectedProduct: Product,
    onProductSelected: (Product) -> Unit,
    onOpenProductClick: (Product) -> Unit,
    onWishlistButtonClick: () -> Unit,
    onPurchaseWithCreditsButtonClicked: () -> Unit,
    onInAppPurchaseButtonClicked: () -> Unit
) {
    // This one 16dp value pads the action row sideways and also sets the height of the spacers
    // above and below the block.
    val horizontalPadding = 16.dp

    Spacer(modifier = Modifier.height(horizontalPadding))

    // On wide screens the buttons take only half of the width
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The action row takes half the width on screens wider than 600dp and the full width
    // otherwise.
    val buttonWidthFraction = if (screenWidthDp > 600) 0.5f else 1f

    // Only the selected product's isBeingPurchased flag is checked, so a purchase in progress on
    // another product does not show the spinner.
    if (selectedProduct.isBeingPurchased) {
        CircularProgressIndicator(
            modifier = Modifier.size(36.dp),
            color = DownpourTheme.colors.primary
        )
    } else {
        // - Multiple products button
        AvailableProducts(
            products = products,
            selected = selectedProduct,
            onProductSelected = onProductSelected
        )

        // - Purchase or In Library Actions buttons
        Row(
            modifier = Modifier
                .fillMaxWidth(buttonWidthFraction)
                .padding(horizontal = horizontalPadding, vertical = 4.dp)
        ) {
            // A product already in the user's library gets its play action; any other product gets
            // purchase buttons.
            if (selectedProduct.isInUserLibrary) {
                InLibraryActions(
                    product = selectedProduct,
                    onOpenProductClick = onOpenProductClick
                )
            } else {
                PurchaseButtons(
                    selectedProduct,
                    onPurchaseWithCreditsButtonClicked,
                    onInAppPurchaseButtonClicked
                )
            }
        }
    }

    // The wishlist row sits outside the spinner branch, so it stays visible and usable while a
    // purchase is in progress.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        AddToWishlistButton(
            onClick = onWishlistButtonClick,
            modifier = Modifier.padding(top = 8.dp),
            isInWishlist
        )
    }

    Spacer(modifier = Modifier.height(horizontalPadding))
}

/**
 * One label and value line in the Details section. The label has a fixed 100dp width so values
 * line up across rows. A null value shows "N/A" under an active shimmer, so it reads as still
 * loading rather than as text.
 */
@Composable
private fun InfoItem(dataTitle: String, value: String?) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = "$dataTitle:",
            modifier = Modifier.width(100.dp),
            color = DownpourTheme.colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.h6
        )

        Text(
            text = value ?: "N/A",
            modifier = Modifier.placeholder(
                visible = value == null,
                color = DownpourTheme.colors.textSecondary.copy(alpha = 0.2f),
                highlight = PlaceholderHighlight.shimmer(
                    highlightColor = DownpourTheme.colors.textSecondary.copy(alpha = 0.3f)
                )
            ),
            color = DownpourTheme.colors.textPrimary,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * Collapsible section: tapping the header flips a local flag that shows or hides content with a
 * vertical expand or shrink animation. The flag is created by remember, so defaultOpen is read
 * only on first composition and later changes to it have no effect. Each call site keeps its own
 * flag, and a 1dp border line closes every section.
 */
@Composable
fun DropDownInfo(
    headingText: String,
    defaultOpen: Boolean = false,
    content: @Composable () -> Unit
) {
    val isExpanded = remember { mutableStateOf(defaultOpen) }
    // The icon shows a minus while open and a plus while closed, hinting what a tap will do.
    val infoIcon =
        if (isExpanded.value) {
            Icons.Filled.Remove
        } else {
            Icons.Filled.Add
        }

    Column {
        // clickable comes before padding in the modifier chain, so the tap target covers the whole
        // padded header, not just the text.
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
            // The content description is the same fixed text whether the section is open or
            // closed.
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
            // Content is only composed while visible or animating, so composables passed in as
            // content do not run for a collapsed section.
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

        // A 1dp bar in the border color separates this section from the next.
        Spacer(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(DownpourTheme.colors.border)
        )
    }
}

/**
 * One customer review, laid out top to bottom: a divider, then a row with nickname and date at
 * opposite ends, then three star ratings, then the review text. standardMargin (8dp) is scaled to
 * space the blocks.
 */
@Composable
fun ReviewRow(
    review: CustomerReviewDao
) {
    val standardMargin = 8.dp

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(vertical = standardMargin)
    ) {

        Divider(color = DownpourTheme.colors.borderLight)

        // standardMargin * 2 puts 16dp between the divider and the name row.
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

            // The creation date is shown through simpleFormat(), the same formatter used for the
            // preorder release date.
            Text(
                text = review.createdAt.simpleFormat(),
                color = DownpourTheme.colors.textPrimary,
                style = MaterialTheme.typography.body2
            )

        }

        Spacer(modifier = Modifier.height(standardMargin))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            // SpaceBetween spreads the three rating columns across the full width, with the outer
            // two at the edges.
            RatingCategory(categoryTitle = "Over All Performance", rating = review.overallPerformance)
            RatingCategory(categoryTitle = "Narration", rating = review.narration)
            RatingCategory(categoryTitle = "Story", rating = review.story)

        }

        // 8dp times 1.5 gives a 12dp gap before the review text.
        Spacer(modifier = Modifier.height(standardMargin * 1.5f))

        Text(
            text = review.detail,
            color = DownpourTheme.colors.textPrimary,
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * Read-only star display with a caption above it. Both change callbacks are empty, so a tap never
 * writes a value back into rating; the bar always shows the value it was given.
 */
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

// Series dropdown: a tappable label that opens a menu listing the books in the series.
@Composable
fun SeriesDropdown(seriesInfo: SeriesInfo, openSeriesBook: (String) -> Unit, sku: String) {
    // openSeriesList is local to this call site, starts false, is set true by tapping the label
    // and false on dismiss or selection.
    val books = seriesInfo.booksInSeries
    val openSeriesList = remember { mutableStateOf(false) }

    // The outer box takes 20% of the available width, and the label inside is a rounded, bordered
    // "Book N" chip built from numInSeries.
    Box(modifier = Modifier.fillMaxWidth(0.2f).padding(top = 17.dp)) {
        Box(
                modifier =
                        Modifier.border(
                                        0.5.dp,
                                        DownpourTheme.colors.border,
                                        RoundedCornerShape(50.dp)
                                )
                                .padding(horizontal = 9.dp, vertical = 4.dp)
                                .clickable { openSeriesList.value = true }
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                        text = "Book ${seriesInfo.numInSeries}",
                        color = DownpourTheme.colors.textPrimary,
                        style = MaterialTheme.typography.body2
                )
                Icon(
                        Icons.Default.ExpandMore,
                        null,
                        modifier = Modifier.padding(top = 1.dp),
                        tint = DownpourTheme.colors.textPrimary
                )
            }
        }
        // The menu is composed only while open, and expanded is bound to the same flag so that
        // dismissing it collapses the menu.
        if (openSeriesList.value) {
            DropdownMenu(
                    expanded = openSeriesList.value,
                    onDismissRequest = { openSeriesList.value = false },
                    modifier =
                            Modifier.background(DownpourTheme.colors.uiBackground)
                                    .border(1.dp, DownpourTheme.colors.border)
                                    .heightIn(max = 125.dp)
                                    .fillMaxWidth(0.2f)
            ) {
                // The entry whose sku equals the sku argument is drawn with the primary color
                // behind inverted text, so the current book stands out; the other entries use the
                // normal colors.
                books.forEach { book ->
                    val selected = book.sku == sku

                    val itemBackground =
                            when {
                                selected -> DownpourTheme.colors.primary
                                else -> DownpourTheme.colors.uiBackground
                            }

                    // The click closes the menu first and then hands the chosen sku to
                    // openSeriesBook, so the menu is already closing whatever the callback does.
                    DropdownMenuItem(
                            onClick = {
                                openSeriesList.value = false
                                openSeriesBook(book.sku)
                            },
                            modifier =
                                    Modifier.heightIn(max = 30.dp)
                                            .background(itemBackground)
                    ) {
                        val itemTextColor =
                                when {
                                    selected -> DownpourTheme.colors.uiBackground
                                    else -> DownpourTheme.colors.textPrimary
                                }

                        Text(
                                text = "Book ${book.numberInSeries}",
                                color = itemTextColor,
                                style = MaterialTheme.typography.body2
                        )
                    }
                }
            }
        }
    }
}

/**
 * These helpers read and write the expanded flag through MutableState, so a write recomposes
 * whatever reads that state.
 */
private fun isSeriesDropdownExpanded(state: MutableState<Boolean>): Boolean = state.value

private fun setSeriesDropdownExpanded(
    state: MutableState<Boolean>,
    expanded: Boolean,
) {
    state.value = expanded
}

/**
 * Draws the title, author, optional narrator and details, each forced onto one line (softWrap
 * false, maxLines 1) and cut off with an ellipsis, so long values never push the layout down.
 */
@Composable
private fun BasicBookInformation(
    title: String,
    author: String,
    details: String,
    narrator: String? = null,
    isShowingFromPlayerView: Boolean,
) {
    Text(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 1.dp),
        text = title,
        color = DownpourTheme.colors.textPrimary,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        style = MaterialTheme.typography.body1,
    )

    val modifier = Modifier.padding(horizontal = 16.dp, vertical = 1.dp)

    // The author row stacks padding(start = 12.dp) on the shared 16dp horizontal padding, so the
    // author starts 28dp in while the other lines start 16dp in.
    Row(
        modifier = modifier
            .padding(start = 12.dp, ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = author,
            color = DownpourTheme.colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.body1,
        )
    }

    // A null narrator drops the whole "Read by" line instead of showing an empty name.
    if (narrator != null) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 1.dp),
            text = "Read by $narrator",
            color = DownpourTheme.colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.body1,
        )
    }

    val detailsModifier = Modifier.padding(horizontal = 16.dp, vertical = 1.dp)

    Text(
        modifier = detailsModifier,
        text = details,
        color = DownpourTheme.colors.textSecondary,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        style = MaterialTheme.typography.body1,
    )
}

// Multiple-line placeholder for the loading state.
@Composable
fun MultipleTextLinePlaceholder(
    lineCount: Int = 4,
    linePadding: Dp = 5.dp,
    fontSize: Dp = 16.dp,
) {
    // Stack of shimmering bars used while text content loads; lineCount sets how many bars appear.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        repeat(lineCount) {
            // The height is set before the bottom padding, so the padding is taken from inside it.
            // With the defaults each bar is drawn 11dp tall with a 5dp gap below, and four lines
            // take 64dp in total.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height = fontSize)
                    .padding(bottom = linePadding)
                    .placeholder(
                        visible = true,
                        color = DownpourTheme.colors.textSecondary.copy(alpha = 0.2f),
                        highlight = PlaceholderHighlight.shimmer(
                            highlightColor = DownpourTheme.colors.textSecondary.copy(alpha = 0.3f),
                        ),
                    ),
            )
        }
    }
}

@Composable
private fun AvailableProducts(
    products: List<Product>,
    selected: Product,
    onProductSelected: (Product) -> Unit
) {
    // Only AudioBook products get a selectable option; any other Product type adds nothing.
    // Selection is matched by sku, so a different instance with the same sku still counts as
    // selected.
    products.forEach { product ->
        when (product) {
            is AudioBook -> {
                // An owned product reads "In Library"; otherwise its price string gets a dollar
                // sign in front, so "20.99" shows as "$20.99".
                ProductOption(
                    productName = "Digital Audio",
                    status = if (product.isInUserLibrary) {
                        "In Library"
                    } else {
                        "\$${product.price}"
                    },
                    isSelected = selected.sku == product.sku,
                    onClick = {
                        onProductSelected(product)
                    }
                )
            }

            else -> Unit
        }
    }
}

@Composable
private fun InLibraryActions(
    product: Product,
    onOpenProductClick: (Product) -> Unit
) {
    // Only an AudioBook gets the full-width "Play Now" button, which hands that product to
    // onOpenProductClick; other types leave the action row empty.
    when (product) {
        is AudioBook -> BSAActionButton(
            onClick = {
                onOpenProductClick(product)
            },
            text = "Play Now",
            modifier = Modifier.fillMaxWidth()
        )
        else -> Unit
    }
}

@Composable
private fun PurchaseButtons(
    product: Product,
    onPurchaseWithCreditsButtonClicked: () -> Unit,
    onInAppPurchaseButtonClicked: () -> Unit
) {
    // The preorder check runs before the type check, so any preorder product gets a single button
    // that uses the in-app purchase callback. Its label carries the formatted release date, or
    // "N/A" when there is none.
    if (product.isPreorder) {
        BSAActionButton(
            onClick = onInAppPurchaseButtonClicked,
            text = "Preorder Now (${product.releaseDate?.simpleFormat() ?: "N/A"}) ",
            modifier = Modifier.fillMaxWidth(),
            colors = secondaryButtonColors()
        )
    } else {
        when (product) {
            is AudioBook -> {
                // This is the product's credit price. When it is above zero, "Buy Now" takes half
                // the row with a 4dp end gap and the credits button fills the rest after a 4dp
                // start gap. At zero, "Buy Now" takes the full row and no credits button is shown.
                // A price of 2 reads "Apply 2 Credits".
                val availableCredits = product.creditPrice.credits
                // In-app purchase button
                BSAActionButton(
                    onClick = onInAppPurchaseButtonClicked,
                    text = "Buy Now",
                    modifier = Modifier
                        .padding(end = if (availableCredits > 0) 4.dp else 0.dp)
                        .fillMaxWidth(if (availableCredits > 0) 0.5f else 1f),
                    colors = secondaryButtonColors()
                )
                if (availableCredits > 0) {
                    BSAActionButton(
                        onClick = onPurchaseWithCreditsButtonClicked,
                        text = "Apply $availableCredits Credits",
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .fillMaxWidth(),
                        colors = primaryLongDescriptionButtonColors()
                    )
                }
            }

            else -> Unit
        }
    }
}

@Composable
private fun ProductOption(
    productName: String,
    status: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // clickable comes after the outer 16dp padding but before the border and the inner 12dp
    // padding, so the tap area is exactly the bordered box. The border turns the primary color and
    // the name turns semibold when the option is selected.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 4.dp)
            .fillMaxWidth()
            .clickable {
                onClick()
            }
            .border(
                width = 1.5.dp,
                color = if (isSelected) {
                    DownpourTheme.colors.primary
                } else {
                    DownpourTheme.colors.border
                },
                shape = RoundedCornerShape(4.dp)
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = productName,
            style = MaterialTheme.typography.body1,
            color = DownpourTheme.colors.textPrimary,
            fontWeight = if (isSelected) {
                FontWeight.SemiBold
            } else {
                FontWeight.Medium
            }
        )

        Text(text = status, color = DownpourTheme.colors.textPrimary)
    }
}
