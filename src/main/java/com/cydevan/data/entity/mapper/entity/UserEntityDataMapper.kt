/*
 * Maps the stored User to a UserEntity and back. The reverse transform merges into the given User
 * in place. Each non-null entity setting overwrites the matching field, each null one keeps the
 * stored value, and the same User instance is returned.
 */
package com.cydevan.data.entity.mapper.entity

import com.cydevan.data.entity.db.User
import com.cydevan.domain.entity.UserEntity
import javax.inject.Inject

class UserEntityDataMapper @Inject constructor() {

    /**
     * Transform a [User] to an [UserEntity].
     *
     * @param user Object to be transformed.
     * @return [UserEntity] if valid [User] otherwise null.
     */
    fun transform(user: User?): UserEntity? {
        if (user == null) {
            return null
        }
        return UserEntity().apply {
            id = user.id
            userName = user.userName
            playSpeedIndex = user.playSpeedIndex
            skipAmountIndex = user.skipAmountIndex
            setCellDownloadsAllowed(user.cellDownloadsAllowed)
            setAskToSync(user.askToSync)
            activeBook = user.activeBook
            setSort(user.lastSort)
            setFilter(user.lastFilter)
            setSortAsc(user.isAsc)
            setHasBeenMigrated(user.hasBeenMigrated)
            setStoreBooksOnSD(user.storeBooksOnSD)
            numCredits = user.credits
        }
    }

    /**
     * id, userName and credits are never written back; a null userEntity returns the user
     * unchanged.
     */
    fun transform(userEntity: UserEntity?, user: User): User {

        userEntity?.apply {
            // E.g. a null skipAmountIndex with a stored 2 keeps 2, while an entity value of 3
            // replaces it.
            user.skipAmountIndex = skipAmountIndex ?: user.skipAmountIndex
            user.playSpeedIndex = playSpeedIndex ?: user.playSpeedIndex
            user.cellDownloadsAllowed = isCellDownloadsAllowed ?: user.cellDownloadsAllowed
            user.askToSync = isAskToSync ?: user.askToSync
            user.activeBook = activeBook ?: user.activeBook
            user.lastSort = sort ?: user.lastSort
            user.lastFilter = filter ?: user.lastFilter
            user.isAsc = isSortAsc ?: user.isAsc
            user.storeBooksOnSD = isStoreBooksOnSD ?: user.storeBooksOnSD
            user.hasBeenMigrated = isHasBeenMigrated ?: user.hasBeenMigrated
        }
        return user
    }
}
