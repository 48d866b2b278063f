package app.stickyheader.orientation;

import androidx.recyclerview.widget.RecyclerView;

/** The scroll direction of a list with sticky headers (1: vertical, 0: horizontal, as LinearLayoutManager's). */
public interface OrientationProvider {
    int getOrientation(RecyclerView recyclerView);
}
