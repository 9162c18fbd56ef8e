// Stand-in for the context-wrapping library's ContextHelper: the context is used as given.
package com.context.wrapper;

import android.content.Context;

public class ContextHelper {
    public static Context wrap(Context context) {
        return context;
    }
}
