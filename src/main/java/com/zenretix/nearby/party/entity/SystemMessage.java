/*
 * System message text with a type, highlighted segments that may carry a link and user data, and
 * extra colored text pieces. Both lists start empty, so they are non-null unless reassigned.
 */
package com.zenretix.nearby.party.entity;

import com.zenretix.nearby.app.login.entity.UserInfo;
import com.zenretix.nearby.core.platform.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class SystemMessage implements BaseBean {
    public String message;
    public String type;
    public List<HighlightBean> highlights = new ArrayList<>();
    public List<Extra> extras = new ArrayList<>();

    public UserInfo fromUser;

    public static class HighlightBean implements BaseBean {
        public String text;
        public ActionBean action;

        public static class ActionBean implements BaseBean {
            public String link;
            public UserInfo data;
        }
    }

    public static class Extra implements BaseBean {
        public String text;
        /**
         * Stored as a plain int color value.
         */
        public int color;
        public HighlightBean highlight;
    }
}
