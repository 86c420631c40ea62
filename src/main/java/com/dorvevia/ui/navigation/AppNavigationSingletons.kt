package com.dorvevia.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import com.dorvevia.domain.book.requests.AboutBookType
import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.ui.screens.account.CreateAccountView
import com.dorvevia.ui.screens.account.ResetPasswordView
import com.dorvevia.ui.screens.account.UserStatView
import com.dorvevia.ui.screens.book.CreateReviewView
import com.dorvevia.ui.utils.BSAContext
import com.dorvevia.ui.utils.asState

@Suppress("ktlint:standard:class-naming")
internal object `ComposableSingletons$AppNavigationKt` {
    /**
     * Reset-password destination. The view shows busy while userState.status is LOADING, and the
     * entered email is dispatched unchanged in UserRequest.ResetPassword.
     */
    internal val `lambda-1`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backStackEntry ->
            val store = BSAContext.store
            val userState by store.asState(
                { subscription -> subscription.select { it.userState } },
                store.state.userState,
            )
            ResetPasswordView(
                userState.status == LoadingState.LOADING,
                { email ->
                    store.dispatch(UserRequest.ResetPassword(email))
                },
            )
        }

    /**
     * All five form values go to UserRequest.CreateUserAccount unchanged; nothing here compares
     * password with confirmPassword.
     */
    internal val `lambda-2`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backStackEntry ->
            val store = BSAContext.store
            val userState by store.asState(
                { subscription -> subscription.select { it.userState } },
                store.state.userState,
            )
            CreateAccountView(
                userState.status == LoadingState.LOADING,
                { firstName, lastName, email, password, confirmPassword ->
                    store.dispatch(
                        UserRequest.CreateUserAccount(
                            firstName,
                            lastName,
                            email,
                            password,
                            confirmPassword,
                        ),
                    )
                },
            )
        }

    /**
     * Shows userPlayTimeStats and recomposes whenever userState changes.
     */
    internal val `lambda-3`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backStackEntry ->
            val store = BSAContext.store
            val userState by store.asState(
                { subscription -> subscription.select { it.userState } },
                store.state.userState,
            )
            UserStatView(
                userState.userPlayTimeStats,
            )
        }

    /**
     * Every route argument is required: a missing bundle, bookId, bookTitle or aboutBookType
     * throws on !!. The decoded aboutBookType must match an AboutBookType name exactly or valueOf
     * throws. A missing categoryId reads as 0. The editor is prefilled with the first review
     * marked isMine, or null when there is none.
     */
    internal val `lambda-4`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backStackEntry ->
            val bookId = backStackEntry.arguments!!.getString("bookId")!!
            val bookTitle = backStackEntry.arguments!!.getString("bookTitle")!!.decodeBase64()
            val aboutBookType =
                backStackEntry.arguments!!
                    .getString("aboutBookType")!!
                    .decodeBase64()
                    .let { AboutBookType.valueOf(it) }
            val categoryId = backStackEntry.arguments!!.getInt("categoryId")
            val store = BSAContext.store
            // Reviews are read from the part of the state the book screen was opened from
            val reviewsState =
                when (aboutBookType) {
                    AboutBookType.BROWSE -> {
                        // Each branch pairs a selector with the same path read from store.state
                        // now, so both must name the same field.
                        store.asState(
                            { subscription ->
                                subscription.select { appState -> appState.storeCategories.bookInfo.customerReviews }
                            },
                            store.state.storeCategories.bookInfo.customerReviews,
                        )
                    }

                    AboutBookType.WISHLIST -> {
                        store.asState(
                            { subscription ->
                                subscription.select { appState -> appState.wishlist.bookInfo.customerReviews }
                            },
                            store.state.wishlist.bookInfo.customerReviews,
                        )
                    }

                    AboutBookType.LIBRARY -> {
                        store.asState(
                            { subscription ->
                                subscription.select { appState -> appState.userLibrary.bookInfo.customerReviews }
                            },
                            store.state.userLibrary.bookInfo.customerReviews,
                        )
                    }

                    AboutBookType.SEARCH -> {
                        store.asState(
                            { subscription ->
                                subscription.select { appState -> appState.searchResults.bookInfo.customerReviews }
                            },
                            store.state.searchResults.bookInfo.customerReviews,
                        )
                    }

                    // The playing book keeps its reviews on playingBook itself, not under
                    // bookInfo.
                    AboutBookType.PLAYING -> {
                        store.asState(
                            { subscription ->
                                subscription.select { appState -> appState.activeBooks.playingBook.customerReviews }
                            },
                            store.state.activeBooks.playingBook.customerReviews,
                        )
                    }

                    // Only this branch uses categoryId, as the key into categories, so it must
                    // point at an existing category.
                    AboutBookType.BROWSE_EMBEDDED -> {
                        store.asState(
                            { subscription ->
                                subscription.select { appState ->
                                    appState.storeCategories.categories[categoryId].bookAbout.customerReviews
                                }
                            },
                            store.state.storeCategories.categories[categoryId].bookAbout.customerReviews,
                        )
                    }
                }
            val review = reviewsState.value.reviews.firstOrNull { r -> r.isMine }
            CreateReviewView(
                review,
                reviewsState.value.isMyReviewSubmitting,
                { newReview ->
                    store.dispatch(
                        BookRequest.SubmitUserReview(
                            bookId,
                            bookTitle,
                            newReview,
                            aboutBookType,
                        ),
                    )
                },
            )
        }
}
