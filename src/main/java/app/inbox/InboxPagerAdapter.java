/*
 * Supplies ViewPager2 with one page per InboxTab constant, building a chats fragment at the chats
 * tab's ordinal and a notifications fragment at every other position.
 */
package app.inbox;

import kotlin.collections.AbstractList;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.peldarex.android.myinbox.MyInboxChatsFragment;
import com.peldarex.android.myinbox.MyInboxNotificationsFragment;

public final class InboxPagerAdapter
extends FragmentStateAdapter {

	@Override
	public final Fragment createFragment(int position) {
		// Matching on the ordinal ties page order to enum declaration order, so reordering the
		// constants moves the chats page.
		int chatsPosition = InboxTab.TAB_CHATS.ordinal();
		if (position == chatsPosition) {
			return new MyInboxChatsFragment();
		}
		return new MyInboxNotificationsFragment();
	}

	@Override
	public final int getItemCount() {
		return ((AbstractList)InboxTab.getEntries()).size();
	}

	public InboxPagerAdapter(Fragment fragment) {
		super(fragment);
	}
}
