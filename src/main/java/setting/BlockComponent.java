package setting;

import com.zenretix.nearby.app.setting.BlockActivity;

/** Injector of BlockActivity: the activity component implements it; the activity has no injected members. */
public interface BlockComponent {
    default void injet(BlockActivity activity) {
    }
}
