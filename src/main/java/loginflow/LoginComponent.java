package loginflow;

import com.peldarex.android.ui.login.ShpLoginFragment;

/**
 * Generated injector of ShpLoginFragment: the fragment component sets its injected fields.
 */
public interface LoginComponent {
    void injectShpLoginFragment(ShpLoginFragment fragment);
}
