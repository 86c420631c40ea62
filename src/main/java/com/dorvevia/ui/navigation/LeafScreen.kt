/*
 * Defines every navigation destination as a singleton holding its route template, where brace
 * placeholders mark arguments the navigation host fills in. Destinations with arguments add
 * createRoute, which builds the concrete route that should match that template. Free-text and enum
 * values go through encodeBase64 before insertion, while IDs, the Int category and the Boolean
 * flag go in as they are.
 */
package com.dorvevia.ui.navigation

import com.dorvevia.domain.book.requests.AboutBookType

/**
 * Each route must be unique among destinations registered in the same graph, because the host
 * resolves a destination by matching the route string.
 */
sealed class LeafScreen(
    val route: String
) {

    data object SignIn : LeafScreen("account/signin")

    data object CreateAccount : LeafScreen("account/create")

    data object ResetPassword : LeafScreen("account/signin/ressetpassword")

    data object Account : LeafScreen("account")

    data object Settings : LeafScreen("account/settings")

    data object TermsOfService : LeafScreen("account/settings/terms-of-service")

    data object PrivacyPolicy : LeafScreen("account/settings/privacy-policy")

    data object UserStats: LeafScreen("account/settings/user-stats")

    data object Library: LeafScreen("library")

    data object LibraryFilters: LeafScreen("library/filters")

    data object LibrarySeriesFilter: LeafScreen("library-filters/series")

    /**
     * The bookId placeholder is filled by path position, so createRoute("42") yields
     * "book/42/nowplaying" and must keep the same segment order as the template.
     */
    data object NowPlaying: LeafScreen("book/{bookId}/nowplaying") {
        fun createRoute(
            bookId: String
        ) = "book/$bookId/nowplaying"
    }

    data object TrackList: LeafScreen("book/tracklist")

    data object Browse: LeafScreen("browse")

    /**
     * The title is encoded, so the receiving screen gets the encoded form under "title" and has to
     * decode it before display.
     */
    data object BrowsBookAbout: LeafScreen("browse/book/{bookId}/about?title={title}") {
        fun createRoute(
            title: String,
            bookId: String
        ) = "browse/book/$bookId/about?title=${title.encodeBase64()}"
    }

    /**
     * aboutBookType is sent as its toString() name, then encoded, so the receiver must decode it
     * and map it back by that name; categoryId goes in as plain digits.
     */
    data object BrowseCreateReview: LeafScreen("browse/book/{bookId}/about/review/create?bookTitle={bookTitle}&aboutBookType={aboutBookType}&categoryId={categoryId}") {
        fun createRoute(
            bookTitle: String,
            bookId: String,
            aboutBookType: AboutBookType,
            categoryId: Int
        ) = "browse/book/$bookId/about/review/create?bookTitle=${bookTitle.encodeBase64()}" +
                "&aboutBookType=${aboutBookType.toString().encodeBase64()}&categoryId=$categoryId"
    }

    data object Search: LeafScreen("search")

    /**
     * playerView defaults to false, so createRoute("T", "abc") gives
     * "library/book/abc/about?playerView=false&title=" followed by the encoded "T".
     */
    data object LibraryBookAbout: LeafScreen("library/book/{sku}/about?playerView={playerView}&title={title}") {
        fun createRoute(
            title: String,
            sku: String,
            playerView: Boolean = false
        ) = "library/book/$sku/about?playerView=$playerView&title=${title.encodeBase64()}"
    }

    data object SearchSuggestions: LeafScreen("search/suggestions")

    data object SearchBookAbout: LeafScreen("search/book/{bookId}/about?title={title}") {
        fun createRoute(
            title: String,
            bookId: String
        ) = "search/book/$bookId/about?title=${title.encodeBase64()}"
    }

    data object SearchCreateReview: LeafScreen("search/book/{bookId}/about/review/create?bookTitle={bookTitle}&aboutBookType={aboutBookType}&categoryId={categoryId}") {
        fun createRoute(
            bookTitle: String,
            bookId: String,
            aboutBookType: AboutBookType,
            categoryId: Int
        ) = "search/book/$bookId/about/review/create?bookTitle=${bookTitle.encodeBase64()}" +
                "&aboutBookType=${aboutBookType.toString().encodeBase64()}&categoryId=$categoryId"
    }

    /**
     * The four review-creation routes differ only in their leading segment, so the same screen can
     * sit under several parents; any change to the argument list has to be made in every one of
     * them.
     */
    data object CreateReview: LeafScreen("book/{bookId}/about/review/create?bookTitle={bookTitle}&aboutBookType={aboutBookType}&categoryId={categoryId}") {
        fun createRoute(
            bookTitle: String,
            bookId: String,
            aboutBookType: AboutBookType,
            categoryId: Int
        ) = "book/$bookId/about/review/create?bookTitle=${bookTitle.encodeBase64()}" +
                "&aboutBookType=${aboutBookType.toString().encodeBase64()}&categoryId=$categoryId"
    }

    data object Wishlist: LeafScreen("wishlist")

    data object WishlistBookAbout: LeafScreen("wishlist/book/{bookId}/about?title={title}") {
        /**
         * bookId is inserted without encoding, so it must not contain "/", "?" or "&", which would
         * change how the route is split.
         */
        fun createRoute(
            title: String,
            bookId: String
        ) = "wishlist/book/$bookId/about?title=${title.encodeBase64()}"
    }

    data object WishlistCreateReview: LeafScreen("wishlist/book/{bookId}/about/review/create?bookTitle={bookTitle}&aboutBookType={aboutBookType}&categoryId={categoryId}") {
        fun createRoute(
            bookTitle: String,
            bookId: String,
            aboutBookType: AboutBookType,
            categoryId: Int
        ) = "wishlist/book/$bookId/about/review/create?bookTitle=${bookTitle.encodeBase64()}" +
                "&aboutBookType=${aboutBookType.toString().encodeBase64()}&categoryId=$categoryId"
    }
}
