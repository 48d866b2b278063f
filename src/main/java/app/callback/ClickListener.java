package app.callback;

import android.view.View;

import com.inmobi.media.W6;
import com.inmobi.media.x7_2;
import com.zenretix.nearby.app.im.hx.official.OfficialMessageChatRow;
import com.zenretix.nearby.app.im.official.SystemMessage;

import analyse.EventBuilder;

import app.di.AppState;
import app.files.JsonUtils;
import app.route.RouteUri;

/**
 * which 0 forwards to x7_2.a; any other value expects a route string and a SystemMessage.
 */
public final class ClickListener implements View.OnClickListener {

     public final int which;
     public final Object first;
     public final Object second;

     public ClickListener(int which, Object first, Object second) {
        this.which = which;
        this.first = first;
        this.second = second;
     }

     @Override
     public final void onClick(View view) {
         int which = this.which;
         Object second = this.second;
         Object first = this.first;
         switch (which) {
             case 0:
                 x7_2.a((x7_2) first, (W6) second, view);
                 return;
             default:
                 String str = (String) first;
                    SystemMessage msg = (SystemMessage) second;
                 int itemType = OfficialMessageChatRow.ITEM_TYPE;

                     // Navigation happens first, so tracking runs only if navigate returns without
                     // throwing.
                     RouteUri.INSTANCE.buildUri(str)
                            .start(null);

                     // The label is fixed for the daily first visitor route and taken from the
                     // message otherwise; the other fields are the same.
                     if (str.contains("daily_first_visitor")) {

                         EventBuilder e = new EventBuilder("admin_im").putString("action", "click_IM_msg");
                         // in_background is the inverse of AppState.isForeground at click time.
                         e.putBoolean("in_background",!AppState.isForeground);
                         e.putString("msg_json", JsonUtils.INSTANCE.toJson(msg));
                         e.putString("admin_id",msg.getAdmin_id());
                         e.putBoolean("is_from_skynet",msg.is_from_skynet());
                         e.putString("label","daily_first_visitor");
                         e.track();
                     }
                     else{
                             EventBuilder e1 = new EventBuilder("admin_im").putString("action", "click_IM_msg");
                             e1.putBoolean("in_background", !AppState.isForeground);
                             e1.putString("msg_json", JsonUtils.INSTANCE.toJson(msg));
                             e1.putString("admin_id", msg.getAdmin_id());
                             e1.putBoolean("is_from_skynet", msg.is_from_skynet());
                             e1.putString("label", msg.getLabel());
                             e1.track();
                         }
         }
     }
}
