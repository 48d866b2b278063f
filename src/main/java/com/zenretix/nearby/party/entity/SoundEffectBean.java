/*
 * Holds identifiers, a nickname and a sounder name for one sound effect.
 */
package com.zenretix.nearby.party.entity;

import com.zenretix.nearby.core.platform.BaseBean;

public class SoundEffectBean implements BaseBean {
    public String user_id;
    public String virtual_uid;
    public String nickname;
    public String sounder_name;
}
