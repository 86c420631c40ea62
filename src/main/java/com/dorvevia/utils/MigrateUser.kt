package com.dorvevia.utils

import migrations.User

/**
 * Links a user's old id to its migrated User record.
 */
data class MigrateUser(val oldUserId: String, val newUser: User)
