/*
 * Local implementation of UserData backed by a DBFlow SQLite User table and the session cache. The
 * logged-in user is whichever row has isLoggedIn set: getLoggedInUser and getNumberOfCredits read
 * that row, and logOutUser clears the flag. The network operations (login, registration and
 * password reset) throw UnsupportedOperationException, so those belong to the cloud store.
 */
package com.cydevan.data.repository.user;

import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.entity.api.Session;
import com.cydevan.data.entity.db.User;
import com.cydevan.data.entity.db.User_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Single;

import polanski.option.Option;

public class UserDiskDataStore implements UserData
{
    private final ISessionCache session;

    public UserDiskDataStore(ISessionCache session)
    {
        this.session = session;
    }

    /**
     * Starting values for a new user row: skip amount index 3, play speed index 2, no active book,
     * cellular downloads off, sync prompt on, not logged in, lastSort 0 and isAsc false.
     */
    private User createDefaultUser()
    {
        User user = new User();
        user.skipAmountIndex = 3;
        user.playSpeedIndex = 2;
        user.cellDownloadsAllowed = false;
        user.activeBook = null;
        user.askToSync = true;
        user.isLoggedIn = false;
        user.isAsc = false;
        user.lastSort = 0;
        return user;
    }

    @Override
    public Single<Option<Session>> getUserSession(String userName, String password)
    {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public User addUser(Session response, String userName, boolean storeBooksOnSD)
    {
        User loggedInUser = createDefaultUser();

        loggedInUser.userName = userName;
        loggedInUser.sessionID = response.getSessionID();
        loggedInUser.credits = response.getCredits();
        loggedInUser.storeBooksOnSD = storeBooksOnSD;
        // The row is saved with isLoggedIn still false from the defaults, so getLoggedInUser does
        // not return it until a caller sets the flag and calls updateUser.
        loggedInUser.save();
        return loggedInUser;
    }

    @Override
    public Single<Option<User>> lookupUser(String userName)
    {
        // The query runs when this method is called, not on subscription; querySingle yields null
        // when no row matches, and Option.ofObj turns that null into an empty option.
        return Single.just(Option.ofObj(
            SQLite.select().from(User.class).where(User_Table.userName.eq(userName)).querySingle()));
    }

    @Override
    public Single<Boolean> registerUser(String userName, String password, String confirmPassword, String referralCode)
    {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public Single<Boolean> resetUserPassword(String email)
    {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public Single<Option<User>> getLoggedInUser()
    {
        // Reads the row flagged as logged in, with the same eager query and empty-on-no-match
        // behaviour as lookupUser.
        return Single.just(Option.ofObj(SQLite.select().from(User.class).where(User_Table.isLoggedIn.eq(true)).querySingle()));
    }

    @Override
    public void logOutUser()
    {
        // Clears the flag on every flagged row in one update, so even several logged-in rows all
        // end up logged out.
        SQLite.update(User.class).set(User_Table.isLoggedIn.eq(false)).where(User_Table.isLoggedIn.eq(true)).executeUpdateDelete();
    }

    @Override
    public void updateUser(User loggedInUser)
    {
        loggedInUser.save();
    }

    @Override
    public void updateCache(User loggedInUser)
    {
        // Copies only the user's active book into the session cache.
        session.setActiveBook(loggedInUser.getActiveBook());
    }

    @Override
    public Single<Integer> getNumberOfCredits()
    {
        // Yields the logged-in user's credits, or 0 when no row is flagged; for example, a flagged
        // user with 5 credits gives 5.
        return getLoggedInUser().map(userOption -> userOption.map(input -> input.credits).orDefault(() -> 0));
    }
}
