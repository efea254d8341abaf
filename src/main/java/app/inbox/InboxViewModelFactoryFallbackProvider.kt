/*
 * A no-argument lambda that returns the host activity's default ViewModel provider factory;
 * requireActivity throws if the fragment is detached.
 */
package app.inbox

import com.peldarex.android.myinbox.MyInboxFragment
import kotlin.jvm.internal.Lambda

class InboxViewModelFactoryFallbackProvider(val fragment: MyInboxFragment) : Lambda<Any?>(0), () -> Any? {
        override fun invoke(): Any {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
