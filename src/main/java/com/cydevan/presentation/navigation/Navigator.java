/*
 * Singleton that keeps the screen requested by goTo and lets it open its activity. Later it lets
 * that screen build fragments in the new activity and posts it on the UI event bus. goBack pops
 * one back stack entry, rebuilds the Screen named by the entry that will show, and posts that too.
 * Only the latest activity's FragmentManager and listener are kept, and they are dropped when that
 * activity is destroyed.
 */
package com.cydevan.presentation.navigation;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.cydevan.domain.utilities.EventBus;
import com.cydevan.presentation.navigation.screen.Screen;
import com.cydevan.presentation.view.activity.BookLongDescriptionActivity;
import com.cydevan.presentation.view.activity.LibraryFilterActivity;
import com.cydevan.presentation.view.activity.MainActivity;
import com.cydevan.presentation.view.activity.NowPlayingActivity;
import com.cydevan.presentation.view.activity.TrackListBookmarkActivity;

import java.lang.reflect.InvocationTargetException;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import polanski.option.Option;

@Singleton
public class Navigator {
	/**
	 * Last screen passed to goTo; goBack clears it.
	 */
	private Option<Screen> screenOption = Option.none();

	/**
	 * Null before the first activityCreated and after that activity is destroyed; goBack requires
	 * it non-null.
	 */
	private FragmentManager fm = null;
	private FragmentManager.OnBackStackChangedListener onBackStackChangedListener = null;
	/**
	 * Lets the listener finish the activity only after a back press empties the stack.
	 */
	private boolean wasBackPressed = false;

	private EventBus eventBus;

	@Inject
	public Navigator(@Named("UiEventBus") EventBus eventBus) {
		this.eventBus = eventBus;
	}

	public void goTo(Screen screen, Activity activity) {
		wasBackPressed = false;
		screenOption = Option.ofObj(screen);
		screen.goToActivity(this, (AppCompatActivity) activity);
	}

	public void goBack(final Activity activity) {
		wasBackPressed = true;
		// Get the screen that we will be showing.
		Screen screen = null;
		// Looked up before the pop, while the current entry is still on top; reflection failures
		// leave screen null, so nothing is posted.
		try {
			screen = getScreen(fm);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		fm.popBackStack();
		screenOption = Option.none();

		// If we know which screen is displayed next, post it on the event bus.
		if (screen != null) {
			eventBus.post(screen);
		}

		// The listener from activityCreated also finishes the activity when a back press empties
		// the stack.
		if ((fm.getBackStackEntryCount() <= 0) && !activity.isFinishing()) {
			activity.finish();
		}
	}

	/**
	 * Reads the entry second from the top, for example index 1 of 3 entries, and instantiates the
	 * screen-package class with that simple name through a public no-argument constructor. It
	 * returns null for a null manager, fewer than two entries, or an unnamed entry.
	 */
	private Screen getScreen(FragmentManager fm) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
		if (fm == null) {
			return null;
		}
		// get screen for the one that will be displayed after we come back.
		int backStackEntryIndex = fm.getBackStackEntryCount() - 2;
		if (backStackEntryIndex >= 0) {
			String name = fm.getBackStackEntryAt(backStackEntryIndex).getName();
			if (name != null) {
				return (Screen) Class.forName(String.format("com.cydevan.presentation.navigation.screen.%s", name)).getConstructor().newInstance();
			}
		}
		return null;
	}

	/**
	 * Detaches the listener from the previous manager before switching to this activity's, so only
	 * one back stack is watched at a time.
	 */
	public void activityCreated(AppCompatActivity activity) {
		// Because the Navigator is a singleton, we need this listener to be removed when it's not needed anymore.
		if (fm != null && onBackStackChangedListener != null) {
			fm.removeOnBackStackChangedListener(onBackStackChangedListener);
		}

		fm = activity.getSupportFragmentManager();

		// These two activities do not get the pending screen replayed or posted.
		if (!(activity instanceof NowPlayingActivity) && !(activity instanceof TrackListBookmarkActivity)) {
			screenOption.ifSome(screen -> {
				screen.activityCreated(new FragmentBuilder(activity), this);
				eventBus.post(screen);
			});
		}

		// If the user goes back past the first screen in the back stack, finish the activity.
		onBackStackChangedListener = () -> {
			if (wasBackPressed && fm.getBackStackEntryCount() <= 0) {
				activity.finish();
			}
		};

		fm.addOnBackStackChangedListener(onBackStackChangedListener);

		// Drop the references to this activity once it is destroyed, unless another activity has
		// registered since.
		final FragmentManager activityFm = fm;
		activity.getLifecycle().addObserver(new LifecycleEventObserver() {
			@Override
			public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
				if (event == Lifecycle.Event.ON_DESTROY) {
					source.getLifecycle().removeObserver(this);
					if (fm == activityFm) {
						fm.removeOnBackStackChangedListener(onBackStackChangedListener);
						onBackStackChangedListener = null;
						fm = null;
					}
				}
			}
		});
	}

	/**
	 * The create methods start an activity with a plain explicit intent and no extras.
	 */
	public void createMainActivity(Activity activity) {
		activity.startActivity(new Intent(activity, MainActivity.class));
	}

	public Option<Screen> getScreen() {
		return screenOption;
	}

	public void createNowPlayingActivity(Activity activity) {
		activity.startActivity(new Intent(activity, NowPlayingActivity.class));

	}

	public void createBookLongDescriptionActivity(Activity activity) {
		activity.startActivity(new Intent(activity, BookLongDescriptionActivity.class));

	}

	public void createTrackListBookmarkActivity(Activity activity) {
		activity.startActivity(new Intent(activity, TrackListBookmarkActivity.class));

	}

	public void createFilterLibraryActivity(Activity activity) {
		activity.startActivity(new Intent(activity, LibraryFilterActivity.class));

	}

}
