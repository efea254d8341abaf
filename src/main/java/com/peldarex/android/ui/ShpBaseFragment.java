package com.peldarex.android.ui;

import androidx.fragment.app.Fragment;

import com.peldarex.android.utils.ClassLoggers;

/**
 * Base of the older screens' fragments: a fragment with its class's logger.
 */
public class ShpBaseFragment extends Fragment {
    public final ClassLoggers.ClassLogger logger = ClassLoggers.forClass(getClass());
}
