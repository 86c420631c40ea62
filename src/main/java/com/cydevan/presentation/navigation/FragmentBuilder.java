package com.cydevan.presentation.navigation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cydevan.R;
import com.orhanobut.logger.Logger;

import java.lang.reflect.InvocationTargetException;

/**
 * Fluent helper: create() must be called first, because it sets fragment, fm and ft, which every
 * other method uses.
 */
public class FragmentBuilder {
	private FragmentManager fm;
	private Fragment fragment;
	private FragmentTransaction ft;
	private AppCompatActivity activity;

	public FragmentBuilder(AppCompatActivity activity) {
		this.activity = activity;
	}

	public FragmentBuilder create(Class<?> klass) {
		// Needs a public no-arg constructor. On failure the error is only logged and fragment
		// keeps its previous value (null on first use).
		try {
			fragment = (Fragment) klass.getConstructor().newInstance();
		} catch (InstantiationException e) {
            Logger.e(e, "");
		} catch (IllegalAccessException e) {
            Logger.e(e, "");
		} catch (InvocationTargetException e) {
            Logger.e(e, "");
		} catch (NoSuchMethodException e) {
            Logger.e(e, "");
		}
		fm = activity.getSupportFragmentManager();
		ft = fm.beginTransaction();
		return this;
	}

	public FragmentBuilder replaceAllWith() {
		// A null name with POP_BACK_STACK_INCLUSIVE pops every entry, emptying the back stack.
		fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		return this;
	}

	/**
	 * Adds the screen to the back stack if no fragment with its tag exists yet.
	 * Otherwise, when more than two entries are on the back stack, pops back to
	 * (and including) the second entry.
	 */
	public FragmentBuilder addToBackStack(String backStackName) {
		if (activity.isFinishing()) {
			return this;
		}
		Fragment existingScreen = fm.findFragmentByTag(fragment.getClass().getSimpleName());
		if (existingScreen == null) {
			// Place this item at the top of the back stack.
			ft.addToBackStack(backStackName == null ? fragment.getClass().getSimpleName() : backStackName);
		} else {
			// The screen already exists; drop the entries above the root screen.
			if (fm.getBackStackEntryCount() > 2) {
				// The flag 1 equals POP_BACK_STACK_INCLUSIVE: with four entries, indexes 1 to 3
				// are popped and only index 0 remains.
				fm.popBackStack(fm.getBackStackEntryAt(1).getName(), 1);
			}
		}

		return this;
	}

	public void commit() {
		Fragment existingScreen = fm.findFragmentByTag(fragment.getClass().getSimpleName());
		// The tag is the simple class name, so any fragment of the same class counts as this
		// screen. commitAllowingStateLoss avoids the exception commit() throws after the state is
		// saved.
		if (!activity.isFinishing() && (existingScreen == null || !existingScreen.isVisible())) {
			// not finishing and current screen is not showing
			// proceed to the selected screen.
			ft.replace(R.id.main_content_frame, fragment, fragment.getClass().getSimpleName())
					.commitAllowingStateLoss();
		}
	}


	public FragmentBuilder setData(Bundle data) {
		// Must be called before commit(); the arguments are attached to the fragment instance
		// being committed.
		fragment.setArguments(data);
		return this;
	}
}
