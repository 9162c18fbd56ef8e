// Stand-in for the support library's android.support.v4.app.FragmentManager: runs fragment lifecycles along the host's.
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    static final int DESTROYED = 0, CREATED = 1, STARTED = 2, RESUMED = 3;
    private final FragmentActivity host;
    private final List<Fragment> added = new ArrayList<>();
    private int state = CREATED;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : added) if (tag != null && tag.equals(f.tag)) return f;
        return null;
    }

    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) if (added.get(i).containerId == id) return added.get(i);
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    void add(boolean replace, int containerId, Fragment f, String tag) {
        if (replace) for (Fragment old : getFragments()) if (old.containerId == containerId && old != f) remove(old);
        if (f.added) return;
        f.host = host;
        f.manager = this;
        f.tag = tag;
        f.containerId = containerId;
        f.added = true;
        added.add(f);
        f.onAttach(host);
        f.onCreate(null);
        if (containerId != 0) {
            ViewGroup container = host.findViewById(containerId);
            f.view = f.onCreateView(host.getLayoutInflater(), container, null);
            if (f.view != null) {
                container.addView(f.view);
                f.onViewCreated(f.view, null);
            }
        }
        f.onActivityCreated(null);
        if (state >= STARTED) f.onStart();
        if (state >= RESUMED) f.onResume();
    }

    private void remove(Fragment f) {
        added.remove(f);
        f.added = false;
        if (state >= RESUMED) f.onPause();
        if (state >= STARTED) f.onStop();
        if (f.view != null) {
            f.onDestroyView();
            if (f.view.getParent() != null) ((ViewGroup) f.view.getParent()).removeView(f.view);
            f.view = null;
        }
        f.onDestroy();
        f.onDetach();
    }

    void dispatch(int newState) {
        for (Fragment f : getFragments()) {
            if (newState == DESTROYED) remove(f);
            else if (newState > state) {
                if (state < STARTED) f.onStart();
                if (newState == RESUMED) f.onResume();
            } else if (newState < state) {
                if (state == RESUMED) f.onPause();
                if (newState < STARTED) f.onStop();
            }
        }
        state = newState;
    }
}
