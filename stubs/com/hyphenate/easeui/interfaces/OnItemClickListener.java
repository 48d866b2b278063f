// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): a tap on a list row.
package com.hyphenate.easeui.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
