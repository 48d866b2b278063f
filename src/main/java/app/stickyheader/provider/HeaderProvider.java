package app.stickyheader.provider;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** Gives the header view of the section an item belongs to. */
public interface HeaderProvider {
    View getItemView(int position, RecyclerView parent);
}
