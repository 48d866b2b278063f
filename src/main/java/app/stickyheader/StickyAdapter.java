/*
 * Adapter contract for sticky headers: getHeaderId groups positions into sections, and a negative
 * id gives the item no header.
 */
package app.stickyheader;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenretix.nearby.app.login.country.HeaderHolder;

public interface StickyAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int pos);

    HeaderHolder createHeaderHolder(ViewGroup parent);

    void bindHeaderHolder(VH holder, int pos);

    int getItemCount();
}
