/*
 * Wraps FragmentManager transactions for one container view. addFragment stacks a new fragment
 * over the current one with slide animations, replaceFragment swaps without animation, and
 * removeFragment pops and removes by tag. Every commit allows state loss, so a transaction issued
 * after state is saved is not rejected but can be lost.
 */
package app.util;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jallavio.cloud_keyuan.R;

public final class FragmentUtil {

	/**
	 * 向Activity中加入一个Fragment
	 * 
	 * @param fragment
	 *            要添加的fragment
	 * @param tag
	 *            fragment的tag
	 * @param containerViewId
	 *            android.R.id.content
	 */
	public static void addFragment(FragmentManager fm, Fragment fragment,
								   String tag, int containerViewId) {
		FragmentTransaction transaction = fm.beginTransaction();

		transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);

		// The current fragment is hidden rather than removed, so it is shown again when the new
		// back-stack entry is popped.
		Fragment fr = fm.findFragmentById(containerViewId);
		if (fr != null) {
			if (fr instanceof FragmentManager.OnBackStackChangedListener) {
				// Removing before adding keeps the listener registered only once, even when
				// addFragment runs repeatedly over the same fragment; the observer drops it on
				// ON_DESTROY.
				final FragmentManager.OnBackStackChangedListener listener = (FragmentManager.OnBackStackChangedListener) fr;
				fm.removeOnBackStackChangedListener(listener);
				fm.addOnBackStackChangedListener(listener);
				fr.getLifecycle().addObserver(new LifecycleEventObserver() {
					@Override
					public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
						if (event == Lifecycle.Event.ON_DESTROY) {
							fm.removeOnBackStackChangedListener(listener);
							source.getLifecycle().removeObserver(this);
						}
					}
				});
			}
			transaction.hide(fr);
		}
		transaction.add(containerViewId, fragment, tag);
		// With a null or empty tag the new fragment is not put on the back stack, so back
		// navigation cannot undo this add.
		if (!TextUtils.isEmpty(tag)) {
			transaction.addToBackStack(tag);
		}
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 向Activity中加入一个Fragment
	 * 
	 * @param fragment
	 *            要添加的fragment
	 * @param tag
	 *            fragment的tag
	 * @param containerViewId
	 *            android.R.id.content
	 */
	public static void replaceFragment(FragmentManager fm, Fragment fragment,
									   String tag, int containerViewId) {
		Fragment fr = fm.findFragmentById(containerViewId);

		FragmentTransaction transaction = fm.beginTransaction();
		transaction.setCustomAnimations(0, 0, 0, 0);
		// The fragment is replaced if one is in the container and added otherwise; nothing goes on
		// the back stack.
		if (fm.findFragmentById(containerViewId) != null) {
			transaction.replace(containerViewId, fragment, tag);
		} else {
			transaction.add(containerViewId, fragment, tag);
		}

		transaction.commitAllowingStateLoss();
	}

	/**
	 * 移除指定的fragment
	 * 
	 * @param tag
	 *            fragment的tag
	 */
	public static void removeFragment(FragmentManager fm, String tag) {
		if (fm.findFragmentByTag(tag) != null) {
			// popBackStack is asynchronous, so the fragment is usually still found below; the
			// explicit remove plus executePendingTransactions runs the queued work now.
			fm.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}

		Fragment f = fm.findFragmentByTag(tag);
		if (f != null) {

			FragmentTransaction transaction = fm.beginTransaction();
			transaction.remove(f);
			transaction.commitAllowingStateLoss();
			fm.executePendingTransactions();
		}
	}
}
