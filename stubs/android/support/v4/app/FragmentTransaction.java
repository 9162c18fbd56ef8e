// Stand-in for the support library's android.support.v4.app.FragmentTransaction (committed synchronously).
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Object[]> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        ops.add(new Object[]{false, 0, fragment, tag});
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        ops.add(new Object[]{true, containerViewId, fragment, null});
        return this;
    }

    public int commit() {
        for (Object[] op : ops) manager.add((Boolean) op[0], (Integer) op[1], (Fragment) op[2], (String) op[3]);
        ops.clear();
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }
}
