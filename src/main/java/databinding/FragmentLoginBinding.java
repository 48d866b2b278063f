/*
 * Keeps the login layout's views in fields, each found once by id in the private constructor;
 * inflate builds it from fragment_login without a parent, and getRoot returns the LinearLayout
 * root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zenretix.app.R;

/**
 * Views of fragment_login that app.login2.LoginFragment uses.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;
  /**
   * A ComposeView, so this slot shows composable content rather than classic child views.
   */
  @NonNull
  public final ComposeView googleLogin;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView phoneLogin;
  @NonNull
  public final ComposeView composeView;
  @NonNull
  public final TextView agree;

  private FragmentLoginBinding(@NonNull LinearLayout root) {
    this.root = root;
    this.googleLogin = root.findViewById(R.id.google_login);
    this.icon = root.findViewById(R.id.icon);
    this.phoneLogin = root.findViewById(R.id.phone_login);
    this.composeView = root.findViewById(R.id.compose_view);
    this.agree = root.findViewById(R.id.agree);
  }

  @NonNull
  @Override
  public View getRoot() {
    // Declared as View; the root field gives the same object typed as LinearLayout.
    return root;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast needs the layout's root element to be a LinearLayout; any other type throws here.
    return new FragmentLoginBinding((LinearLayout) inflater.inflate(R.layout.fragment_login, null, false));
  }
}
