package com.cydevan.presentation.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cydevan.DI.HasComponent;

/**
 * Base of the screens' fragments: inflates layoutId(), binds its views, and injects the fragment
 * through initializeInjection() from the activity's component.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @LayoutRes
    protected abstract int layoutId();

    protected abstract void initializeInjection();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Injects once the activity's onCreate has built its component; a fragment restored with the
     * activity is created during that onCreate, before the component exists.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initializeInjection();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The component of the activity holding this fragment, which must implement HasComponent.
     */
    @SuppressWarnings("unchecked")
    protected <C> C getComponent(Class<C> componentType) {
        return componentType.cast(((HasComponent<C>) getActivity()).getComponent());
    }

    /**
     * Offers the book's page to the apps that share text; does nothing without a URL.
     */
    public void setupShareIntent(String url, String title) {
        if (url == null) return;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        sendIntent.putExtra(Intent.EXTRA_TEXT, title + "\n\n" + url);
        startActivity(Intent.createChooser(sendIntent, "Share Book"));
    }
}
