/*
 * Contract for a carousel host exposing item and column counts, recycler binding, scrolling and
 * refresh.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

public interface CarouselCallbacks {

	int getItemCount();

	int getColumnCount();

	void bindRecycler(RecyclerView rv, int index);

	void attachTo(RecyclerView rv, int index);

	void scrollToPosition(int width);

	RecyclerView getRecyclerView();

	void refresh();
}
